/*
 * Turns each edit from a story screen into one StoryEditor call on the Story object the caller
 * holds, so the change lands in that shared object in memory. Only updateHint and refreshStory
 * save, and then report back to the view; the other setters only change the object. The
 * area-drawing calls build an icon from the first two dragged points, and the library, text and
 * caption calls build one from their argument. storyId is passed along only to saveStory.
 */
package com.telritra.android.maker.presenter;

import android.content.Context;

import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Voice;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.NextQuestionType;
import com.telritra.android.enums.PageType;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.enums.ScoreType;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.data.bean.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The story editors' presenter (voice story, story): each edit goes to StoryEditor. storyId is
 * the resource format version its callers pass, which saving takes. An element made here (crop,
 * library, video) is handed to the view (bindIcon); the screen saves the story.
 */
public class StoryPresenter implements StoryEditView {

    private final Context context;
    private final StoryChildView view;
    /**
     * Read from the MakerApp instance once, when the presenter is constructed, and not on each
     * call; every method below edits through this same editor.
     */
    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();

    public StoryPresenter(Context context, StoryChildView view) {
        this.context = context;
        this.view = view;
    }

    /** Its work is done by the time each call returns: nothing to let go. */
    @Override
    public void detach() {
    }

    /** Sets the story's sentence audio, saves the story and shows the new voice. */
    @Override
    public void updateHint(String storyId, Story story, String hint) {
        // setStorySentence returns the Voice it set, and that exact object is what the view is
        // shown below.
        Voice voice = editor.setStorySentence(story, hint);
        // Saving comes before the view update, so the screen shows the new voice only after
        // saveStory has returned.
        editor.saveStory(storyId, story);
        view.updateStoryVoice(story, voice);
    }

    /** Saves the story (its complete flag worked out again) and hands it back as done. */
    @Override
    public void refreshStory(String storyId, Story story) {
        editor.saveStory(storyId, story);
        view.cropStory(story);
    }

    /**
     * Only the icon changes; storyId and story are not read here.
     */
    @Override
    public void setPlayVideoType(String storyId, Story story, Icon icon, PlayVideoType playVideoType) {
        editor.setVideoPlayType(icon, playVideoType);
    }

    /**
     * Both counts and the enabled flag reach the icon in one editor call; iconGroup is not
     * consulted.
     */
    @Override
    public void setClickCheck(String storyId, Story story, IconGroup iconGroup, Icon icon, ClickCheckTimes clickCheckTimes, IconTipsTimes iconTipsTimes, boolean enabled) {
        editor.setIconCheckAndTipsTimes(icon, clickCheckTimes, iconTipsTimes, enabled);
    }

    @Override
    public void setCurtainType(String storyId, Story story, CurtainType curtainType) {
        editor.setStoryCurtainType(story, curtainType);
    }

    @Override
    public void updateText(String storyId, Story story, String text) {
        editor.setStorySentenceText(story, text);
    }

    @Override
    public void renameIconGroup(String storyId, Story story, IconGroup iconGroup, String name) {
        editor.setGroupName(iconGroup, name);
    }

    /**
     * Same editor call as updateHint, but its returned Voice is dropped: nothing is saved and the
     * view is not told.
     */
    @Override
    public void updateVoice(String storyId, Story story, String voice) {
        editor.setStorySentence(story, voice);
    }

    @Override
    public void setIconInlayStyle(Icon icon, InlayStyleEnum inlayStyle, int width, int height) {
        editor.setIconStyle(icon, inlayStyle, width, height);
    }

    @Override
    public void updateIconName(String storyId, Story story, Icon icon, String name) {
        editor.setIconName(icon, name);
    }

    @Override
    public void updateTitle(String storyId, Story story, String title) {
        editor.setStoryName(story, title);
    }

    /**
     * The single clickViewType goes with the whole list, so every listed group gets the same type
     * in one call; story is not touched.
     */
    @Override
    public void setClickViewType(String storyId, Story story, List<IconGroup> iconGroups, ClickViewType clickViewType) {
        editor.setClickViewTypes(iconGroups, clickViewType);
    }

    @Override
    public void setNextQuestionType(String storyId, Story story, NextQuestionType nextQuestionType) {
        editor.setStoryNextQuestionType(story, nextQuestionType);
    }

    /**
     * score stays a String and is passed through with the type unparsed.
     */
    @Override
    public void setScoreType(String storyId, Story story, ScoreType scoreType, String score) {
        editor.setStoryScoreType(story, scoreType, score);
    }

    @Override
    public void setFrameType(String storyId, Story story, Icon icon, FrameType frameType) {
        editor.setVideoFrameType(icon, frameType);
    }

    @Override
    public void setPageType(String storyId, Story story, PageType pageType) {
        editor.setStoryPageType(story, pageType);
    }

    @Override
    public void updateBackground(String storyId, Story story, String background) {
        editor.setStoryBackground(story, background);
    }

    @Override
    public void setClickTips(String storyId, Story story, IconGroup iconGroup, Icon icon, ClickTips clickTips) {
        editor.setClickTips(icon, clickTips);
    }

    @Override
    public void deleteIcon(String storyId, Story story, IconGroup iconGroup, Icon icon) {
        // The click-tips dialog's "清除": the icon keeps its place, its tips go.
        editor.clearClickTips(icon);
    }

    /**
     * position is accepted but not passed on; insertElement and addElement are the variants that
     * forward it.
     */
    @Override
    public void replaceElement(String storyId, Story story, IconGroup iconGroup, Icon icon, String path, ElementType elementType, int position) {
        editor.setReplacementImage(icon, path, elementType);
    }

    /**
     * index is stored as the story's star multiple.
     */
    @Override
    public void setStoryIndex(String storyId, Story story, int index) {
        editor.setStoryStarMultiple(story, index);
    }

    /**
     * time is stored as the story's maximum try count.
     */
    @Override
    public void setStoryTime(String storyId, Story story, int time) {
        editor.setStoryMaxTryTimes(story, time);
    }

    /**
     * flag is stored as the story's abandon setting.
     */
    @Override
    public void setStoryFlag(String storyId, Story story, boolean flag) {
        editor.setStoryAbandon(story, flag);
    }

    /**
     * pageIndex is stored as the story's maximum icon click count.
     */
    @Override
    public void setPageIndex(String storyId, Story story, int pageIndex) {
        editor.setStoryMaxIconClickTimes(story, pageIndex);
    }

    /**
     * The boxed Boolean goes to setStoryGroupTimer unchanged, so a null from the caller reaches
     * the editor as null.
     */
    @Override
    public void setIconGroupEnabled(String storyId, Story story, IconGroup iconGroup, Boolean enabled) {
        editor.setStoryGroupTimer(story, iconGroup, enabled);
    }

    /**
     * points must hold at least two entries: index 0 gives the first x,y pair and index 1 the
     * second, any further points are ignored, and a shorter list throws IndexOutOfBoundsException
     * from ArrayList.get. For example, [(10,20),(110,220)] passes 10, 20, 110, 220. The returned
     * inlay icon goes to bindIcon with its story.
     */
    @Override
    public void updateShapePoints(String storyId, Story story, String key, ArrayList<Point> points) {
        view.bindIcon(story, editor.addInlayImageIcon(story, key, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void setPosition(String storyId, Story story, int x, int y) {
        editor.setStoryInputTime(story, x, y);
    }

    /**
     * Same two-point rule as updateShapePoints; key and points build a tips icon here.
     */
    @Override
    public void updateHotspotPoints(String storyId, Story story, String key, ArrayList<Point> points) {
        view.bindIcon(story, editor.addTipsIcon(story, key, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    /**
     * Same two-point rule; this one builds a shot icon.
     */
    @Override
    public void updateRegionPoints(String storyId, Story story, String key, ArrayList<Point> points) {
        view.bindIcon(story, editor.addShotIcon(story, key, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    /**
     * No editor call and no save: the given order is only handed to the view, which takes the
     * groups first and the story second.
     */
    @Override
    public void sortIconGroups(String storyId, Story story, List<IconGroup> iconGroups) {
        view.sortGroups(iconGroups, story);
    }

    /**
     * Only image.name reaches the editor; the Image's other fields are not read.
     */
    @Override
    public void setIconImage(String storyId, Story story, Icon icon, Image image) {
        editor.setIconAssistantIcon(icon, image.name);
    }

    /**
     * enabled and position are forwarded with the picture's name, and the new abstract icon is
     * bound to the view at once.
     */
    @Override
    public void updateImage(String storyId, Story story, Image image, boolean enabled, int position) {
        view.bindIcon(story, editor.addAbstractIcon(story, image.name, enabled, position));
    }

    /**
     * width and height go to setStoryOutputTime as its two int arguments.
     */
    @Override
    public void setSize(String storyId, Story story, int width, int height) {
        editor.setStoryOutputTime(story, width, height);
    }

    /**
     * Unlike replaceElement, position is forwarded here, to the looping variant of the
     * replacement.
     */
    @Override
    public void insertElement(String storyId, Story story, IconGroup iconGroup, Icon icon, String path, ElementType elementType, int position) {
        editor.setReplacementImageWithLoop(icon, path, elementType, position);
    }

    /**
     * Builds its icon from the text rather than from an Image name; otherwise the same flow as
     * updateImage.
     */
    @Override
    public void updateTextAudio(String storyId, Story story, String text, boolean enabled, int position) {
        view.bindIcon(story, editor.addExAbstractIcon(story, text, enabled, position));
    }

    @Override
    public void updateIconText(String storyId, Story story, Icon icon, String text) {
    }

    @Override
    public void changeIconGroupIndex(String storyId, Story story, IconGroup iconGroup, int index) {
        editor.setGroupMaxReadTimes(iconGroup, index);
    }

    /**
     * The url string is set as the icon's local assistant icon.
     */
    @Override
    public void updateIconUrl(String storyId, Story story, Icon icon, String url) {
        editor.setAssistantIconLocal(icon, url);
    }

    @Override
    public void setIconVisible(Icon icon, boolean visible) {
        editor.setIconBackgroundMask(icon, visible);
    }

    @Override
    public void updateDescription(String storyId, Story story, String description) {
    }

    /**
     * Same two-point rule; this one builds a check icon.
     */
    @Override
    public void updateAreaPoints(String storyId, Story story, String key, ArrayList<Point> points) {
        view.bindIcon(story, editor.addCheckIcon(story, key, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    /**
     * Same two-point rule; this one builds an ASR content icon.
     */
    @Override
    public void updatePoints(String storyId, Story story, String key, ArrayList<Point> points) {
        view.bindIcon(story, editor.addAsrContentIcon(story, key, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    /**
     * layer is passed through as the icon's corner radius.
     */
    @Override
    public void setIconLayer(Icon icon, int layer) {
        editor.setCornerRadius(icon, layer);
    }

    /**
     * The caption string alone builds the video icon, which is bound to the view like the drawn
     * icons.
     */
    @Override
    public void updateCaption(String storyId, Story story, String caption) {
        view.bindIcon(story, editor.addVideoIcon(story, caption));
    }

    /**
     * Same editor call as replaceElement, with no position parameter at all.
     */
    @Override
    public void updateElement(String storyId, Story story, IconGroup iconGroup, Icon icon, String path, ElementType elementType) {
        editor.setReplacementImage(icon, path, elementType);
    }

    @Override
    public void updateLabel(String storyId, Story story, String label) {
    }

    /**
     * Same two-point rule; this one builds an image response icon.
     */
    @Override
    public void updateTouchPoints(String storyId, Story story, String key, ArrayList<Point> points) {
        view.bindIcon(story, editor.addImageResponseIcon(story, key, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    /**
     * A null visible is passed on as it is, like setIconGroupEnabled's flag.
     */
    @Override
    public void setIconGroupVisible(String storyId, Story story, IconGroup iconGroup, Boolean visible) {
        editor.setGroupCurtain(iconGroup, visible);
    }

    /**
     * Same two-point rule; this one builds an error image response icon.
     */
    @Override
    public void updateBoundaryPoints(String storyId, Story story, String key, ArrayList<Point> points) {
        view.bindIcon(story, editor.addErrorImageResponseIcon(story, key, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void updateSubtitle(String storyId, Story story, String subtitle) {
    }

    @Override
    public void copyIcon(String storyId, Story story, IconGroup iconGroup, Icon icon) {
    }

    @Override
    public void renameIcon(String storyId, Story story, IconGroup iconGroup, String name) {
    }

    /**
     * Calls setLoopingReplacementImage, a different editor method from insertElement's
     * setReplacementImageWithLoop, with the same four arguments.
     */
    @Override
    public void addElement(String storyId, Story story, IconGroup iconGroup, Icon icon, String path, ElementType elementType, int position) {
        editor.setLoopingReplacementImage(icon, path, elementType, position);
    }
}
