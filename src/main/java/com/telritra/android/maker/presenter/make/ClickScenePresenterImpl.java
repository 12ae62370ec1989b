/*
 * Turns each edit from the click-scene screen into one StoryEditor call on the given scene, icon
 * or group. It then writes the whole ClickChildScene through save, under the story's subject id,
 * scene group id and UUID. Only after that does it call back the screen held in view, so the
 * screen always hears of a state already saved. Methods that create an element go through added,
 * which saves and then finds the new icon's group with groupOf before telling the screen. The
 * three icon-style methods take no story or scene and so save nothing themselves, and no method
 * may run after detach.
 */
package com.telritra.android.maker.presenter.make;

import android.content.Context;

import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.enums.AnswerType;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.NextQuestionType;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.editor.ClickScenePresenter;
import com.telritra.android.maker.editor.ClickSceneView;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a click child scene for its screen: each change goes through the StoryEditor's click and
 * child-scene calls, the scene is saved under its story (the icon-only changes are saved with the
 * scene's next save), and the screen hears the result.
 */
public class ClickScenePresenterImpl implements ClickSceneView {

    private final Context context;
    /**
     * Not final because detach clears it. Every public method below ends with a call on it, so a
     * call after detach throws NullPointerException.
     */
    private ClickScenePresenter view;
    /**
     * Fetched from the MakerApp instance once, when the presenter is constructed, and used for
     * every edit and every save after that.
     */
    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();

    public ClickScenePresenterImpl(Context context, ClickScenePresenter view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The one save path of this class. The whole scene is written with the story's three ids, so
     * every in-memory change since the last save goes with it, including changes from the
     * icon-only methods.
     */
    private void save(Story story, ClickChildScene scene) {
        editor.saveClickChildScene(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(), scene);
    }

    /**
     * Linear search over the scene's groups in their order. It returns the first group whose icon
     * list contains the icon, going by the list's contains and so by Icon equality. It returns
     * null when no group holds it, and added passes that null on to the view as is.
     */
    private static IconGroup groupOf(ChildScene scene, Icon icon) {
        for (IconGroup group : scene.getIconGroups()) {
            if (group.getIcons().contains(icon)) return group;
        }
        return null;
    }

    /** Adds the element made by an editor call to the scene and selects its new group. */
    private void added(Story story, ClickChildScene scene, Icon icon) {
        // Saving first means the group handed to the view is already stored. The editor call that
        // built the icon must have put it into a group of this scene, or groupOf finds nothing and
        // the view gets null.
        save(story, scene);
        view.addClickGroup(scene, groupOf(scene, icon));
    }

    @Override
    public void detach() {
        // After this, any other method still runs its editor change and its save, because the view
        // call always comes last. It then throws NullPointerException at that view call.
        view = null;
    }

    @Override
    public void showClickTips(Story story, ClickChildScene scene, IconGroup iconGroup, Icon icon, ClickTips clickTips) {
        editor.setClickTips(icon, clickTips);
        save(story, scene);
        view.exportClickScene(scene);
    }

    /** The "clear" of the tips dialog: the icon's click tips are dropped. */
    @Override
    public void moveClickIcon(Story story, ClickChildScene scene, IconGroup iconGroup, Icon icon) {
        editor.clearClickTips(icon);
        save(story, scene);
        view.exportClickScene(scene);
    }

    /** Takes the icon off its group; an emptied group leaves the scene. */
    @Override
    public void removeClickIcon(Story story, ClickChildScene scene, IconGroup iconGroup, Icon icon) {
        // The icon is taken straight off the group's own list, not through the editor. If the icon
        // isn't in the list, the list stays as it was.
        iconGroup.getIcons().remove(icon);
        // Checked after the removal, so taking out a group's last icon drops the group. A group of
        // one icon ends empty and leaves the scene, while a group of three keeps its other two. A
        // group that was already empty is removed as well.
        if (iconGroup.getIcons().isEmpty()) editor.removeGroupFromScene(scene, iconGroup);
        save(story, scene);
        view.deleteClickIcon(scene, icon);
    }

    @Override
    public void setClickCheckConfig(Story story, ClickChildScene scene, IconGroup iconGroup, Icon icon, ClickCheckTimes clickCheckTimes, IconTipsTimes iconTipsTimes, boolean clickFocus) {
        editor.setClickCheckAndTipsTimes(icon, clickCheckTimes, iconTipsTimes, clickFocus);
        save(story, scene);
        view.exportClickScene(scene);
    }

    @Override
    public void setClickViewType(Story story, ClickChildScene scene, List<IconGroup> iconGroups, ClickViewType viewType) {
        editor.setClickViewTypes(iconGroups, viewType);
        save(story, scene);
        view.openClickScene(scene);
    }

    /** Right, error or check answer for the groups; the orders are numbered again by the save. */
    @Override
    public void setClickAnswerType(Story story, ClickChildScene scene, List<IconGroup> iconGroups, AnswerType answerType) {
        // Runs before the save, so the renumbering of the orders that the save performs sees the
        // new answer types.
        editor.setClickAnswerTypes(scene, iconGroups, answerType);
        save(story, scene);
        view.exitClickScene(scene);
    }

    /** The free ("piano") mode, with the right items it plays. */
    @Override
    public void setClickTags(Story story, ClickChildScene scene, Boolean enabled, List<String> tags) {
        // enabled is a boxed Boolean and is handed to the editor as it is, null included.
        editor.setFreeComposeMode(scene, enabled, tags);
        save(story, scene);
        view.importClickScene(scene);
    }

    /** Whether a right answer shows its response picture; off allows one try only. */
    @Override
    public void setClickVisible(Story story, ClickChildScene scene, Boolean enabled) {
        editor.setClickQuestionRespond(scene, enabled);
        save(story, scene);
        view.loadClickScene(scene);
    }

    /** Whether the right answers must be tapped in their order. */
    @Override
    public void setClickEnabled(Story story, ClickChildScene scene, Boolean enabled) {
        editor.setClickOrder(scene, enabled);
        save(story, scene);
        // Of the Boolean setters here, this is the only one whose callback also receives the new
        // value.
        view.setClickSceneFlag(scene, enabled);
    }

    /** The number of tries. */
    @Override
    public void setClickRepeatCount(Story story, ClickChildScene scene, int clickRepeatCount) {
        // The count goes to setClickMaxTryTimes unchanged. Nothing here bounds it, so zero or a
        // negative number reaches the editor as given.
        editor.setClickMaxTryTimes(scene, clickRepeatCount);
        save(story, scene);
        view.loadClickScene(scene);
    }

    @Override
    public void setClickNextType(Story story, ClickChildScene scene, NextQuestionType nextType) {
        editor.setSceneNextQuestionType(scene, nextType);
        save(story, scene);
        view.loadClickScene(scene);
    }

    @Override
    public void setClickFlag(Story story, ClickChildScene scene, boolean flag) {
        editor.setSceneAbandon(scene, flag);
        save(story, scene);
        view.closeClickScene(scene);
    }

    /** The star multiple. */
    @Override
    public void setClickTimeLimit(Story story, ClickChildScene scene, int timeLimit) {
        editor.setSceneStarMultiple(scene, timeLimit);
        save(story, scene);
        view.saveClickScene(scene);
    }

    /** The input timeout. */
    @Override
    public void setClickPosition(Story story, ClickChildScene scene, int type, int second) {
        editor.setSceneInputTime(scene, type, second);
        save(story, scene);
        view.validateClickScene(scene);
    }

    /** The output timeout. */
    @Override
    public void setClickSize(Story story, ClickChildScene scene, int type, int second) {
        editor.setSceneOutputTime(scene, type, second);
        save(story, scene);
        view.playClickScene(scene);
    }

    /** The most clicks on any icon of the scene. */
    @Override
    public void setClickStep(Story story, ClickChildScene scene, int clickStep) {
        editor.setClickMaxIconClickTimes(scene, clickStep);
        save(story, scene);
        view.finishClickScene(scene);
    }

    /** The most readings of one group. */
    @Override
    public void setClickGroupOrder(Story story, ClickChildScene scene, IconGroup iconGroup, int index) {
        editor.setGroupMaxReadTimes(iconGroup, index);
        save(story, scene);
        // The scene-wide click limit and a group's read limit both end with the same
        // finishClickScene callback.
        view.finishClickScene(scene);
    }

    /** The group's timer. */
    @Override
    public void setClickGroupEnabled(Story story, ClickChildScene scene, IconGroup iconGroup, Boolean enabled) {
        editor.setSceneGroupTimer(scene, iconGroup, enabled);
        save(story, scene);
        view.removeClickGroup(scene, iconGroup);
    }

    /** The group's curtain (mask before). */
    @Override
    public void setClickGroupVisible(Story story, ClickChildScene scene, IconGroup iconGroup, Boolean visible) {
        editor.setGroupCurtain(iconGroup, visible);
        save(story, scene);
        view.removeClickGroup(scene, iconGroup);
    }

    @Override
    public void setClickGroups(Story story, ClickChildScene scene, List<IconGroup> iconGroups) {
        // There is no editor call. The scene is saved as it stands, and iconGroups is only handed
        // on to the view, so any new order must already be in the scene when this runs.
        save(story, scene);
        view.sortClickGroups(iconGroups, scene);
    }

    @Override
    public void onClickFinished(Story story, ClickChildScene scene) {
        // Runs before the save so that whatever the check records on the scene is in what gets
        // written.
        editor.checkClickSceneComplete(scene);
        save(story, scene);
        view.startClickScene(scene);
    }

    @Override
    public void setClickImage(Story story, ClickChildScene scene, Image image) {
        // Only the Image's name goes to the editor. A null image throws here, before anything is
        // changed or saved.
        editor.setSceneAssistIcon(scene, image.name);
        save(story, scene);
        view.copyClickScene(scene);
    }

    @Override
    public void setClickIconImage(Story story, ClickChildScene scene, Icon icon, Image image) {
        editor.setIconAssistantIcon(icon, image.name);
        save(story, scene);
        view.copyClickScene(scene);
    }

    /** A local picture as the scene's assistant icon (id: the scene's). */
    @Override
    public void setClickLabel(String id, Story story, ClickChildScene scene, String path) {
        editor.setSceneAssistIconLocal(scene, path);
        save(story, scene);
        view.copyClickScene(scene);
    }

    /** A local picture as the icon's assistant icon. */
    @Override
    public void setClickIconLabel(Story story, ClickChildScene scene, Icon icon, String path) {
        editor.setAssistantIconLocal(icon, path);
        save(story, scene);
        view.copyClickScene(scene);
    }

    /** The question's text. */
    @Override
    public void setClickText(Story story, ClickChildScene scene, String text) {
        editor.setSceneSentenceText(scene, text);
        save(story, scene);
        view.setClickSceneName(scene, text);
    }

    @Override
    public void setClickIconText(Story story, ClickChildScene scene, Icon icon, String text) {
        editor.setIconName(icon, text);
        save(story, scene);
        view.applyClickIconText(scene, icon, text);
    }

    @Override
    public void setClickGroupText(Story story, ClickChildScene scene, IconGroup iconGroup, String text) {
        editor.setGroupName(iconGroup, text);
        save(story, scene);
        view.labelClickGroup(scene, iconGroup, text);
    }

    @Override
    public void setClickName(Story story, ClickChildScene scene, String sceneName) {
        editor.setSceneName(scene, sceneName);
        save(story, scene);
        view.previewClickScene(scene);
    }

    /** The question's voice, at its corner. */
    @Override
    public void setClickTextCorners(Story story, ClickChildScene scene, String path, FourCornersType cornersType) {
        // Both editor calls run before the single save, so the voice and the corner are stored
        // together. The view then gets the sentence read back from the scene, not the raw path.
        editor.setSceneSentence(scene, path);
        editor.setSceneFourCornersType(scene, cornersType);
        save(story, scene);
        view.setClickSceneVoice(scene, scene.getSentence());
    }

    /** The question voice's corner alone. */
    @Override
    public void setClickCorners(Story story, ClickChildScene scene, FourCornersType cornersType) {
        editor.setSceneFourCornersType(scene, cornersType);
        save(story, scene);
        view.setClickSceneCorners(scene, cornersType);
    }

    @Override
    public void setClickIconCorners(Story story, ClickChildScene scene, Icon icon, String path, FourCornersType cornersType) {
        // As with the question voice, one save covers both calls. The voice the view receives is
        // read from the icon after setIconVoice has run.
        editor.setIconVoice(icon, path);
        editor.setIconFourCornersType(icon, cornersType);
        save(story, scene);
        view.setClickVoice(scene, icon, icon.getVoice());
    }

    @Override
    public void setClickGroupCorners(Story story, ClickChildScene scene, IconGroup iconGroup, String path, FourCornersType cornersType) {
        // One save covers both the group's voice and its corner. The view gets the voice read back
        // from the group.
        editor.setGroupVoice(iconGroup, path);
        editor.setGroupFourCornersType(iconGroup, cornersType);
        save(story, scene);
        view.addClickVoice(scene, iconGroup, iconGroup.getVoice());
    }

    @Override
    public void setClickVideoType(Story story, ClickChildScene scene, Icon icon, PlayVideoType videoType) {
        editor.setVideoPlayType(icon, videoType);
        save(story, scene);
        view.hideClickIcon(scene, icon);
    }

    @Override
    public void setClickFrameType(Story story, ClickChildScene scene, Icon icon, FrameType frameType) {
        editor.setVideoFrameType(icon, frameType);
        save(story, scene);
        view.selectClickIcon(scene, icon);
    }

    /** The corner radius. */
    @Override
    public void setClickIconIndex(Icon icon, int cornerRadius) {
        // Only the icon changes here. With no story or scene passed in, there is nothing to save
        // under, so the change is written by whichever method next saves the scene holding this
        // icon.
        editor.setCornerRadius(icon, cornerRadius);
        view.highlightClickIcon(icon);
    }

    @Override
    public void setClickInlayStyle(Icon icon, InlayStyleEnum inlayStyle, int color, int alpha) {
        // The style, color and alpha reach the editor unchanged. As with the corner radius,
        // nothing is saved here.
        editor.setIconStyle(icon, inlayStyle, color, alpha);
        view.stopClickIcon(icon);
    }

    /** The shot icon's background mask. */
    @Override
    public void setClickIconFlag(Icon icon, boolean flag) {
        editor.setIconBackgroundMask(icon, flag);
        view.dragClickIcon(icon);
    }

    /** A picture (or GIF, with its mode) replaces the element's own: inlay and tips icons. */
    @Override
    public void replaceClickElement(Story story, ClickChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        // This method and the two after it make the same editor call and differ only in the view
        // callback that follows. The mode is passed through untouched.
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.toggleClickGroup(scene, group);
    }

    /** A picture (or GIF, with its mode) is the click response: image response, check, right and error icons. */
    @Override
    public void setClickElementAt(Story story, ClickChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.toggleClickGroup(scene, group);
    }

    /** A video, with the frame it ends on, replaces the element's picture. */
    @Override
    public void setClickElementIndex(Story story, ClickChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.selectClickGroup(scene, group);
    }

    /** A video is the click response of an image response icon. */
    @Override
    public void addClickElement(Story story, ClickChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType) {
        // Uses the plain setReplacementImage, which takes no mode; that is the one difference from
        // the three methods above.
        editor.setReplacementImage(icon, path, elementType);
        save(story, scene);
        view.playClickGroup(scene, group);
    }

    @Override
    public void setClickImageOptions(Story story, ClickChildScene scene, Image image, boolean gif, int loopCount) {
        // The new icon comes back from the editor and goes straight to added, which saves the
        // scene and looks up the icon's group for the view.
        added(story, scene, editor.addSceneAbstractIcon(scene, image.name, gif, loopCount));
    }

    @Override
    public void setClickTextStyle(Story story, ClickChildScene scene, String path, boolean gif, int loopCount) {
        added(story, scene, editor.addSceneExAbstractIcon(scene, path, gif, loopCount));
    }

    /** A video icon. */
    @Override
    public void setClickHint(Story story, ClickChildScene scene, String videoPath) {
        // Same path as the picture icons: the editor builds the video icon and added saves it and
        // reports its group.
        added(story, scene, editor.addSceneVideoIcon(scene, videoPath));
    }

    /** A new background picture (drawn on, or picked): the file is copied in by the save. */
    @Override
    public void setClickTitle(Story story, ClickChildScene scene, String path) {
        editor.setClickBackground(scene, path);
        save(story, scene);
        view.resetClickScene(scene);
    }

    /** Cropped shot icon. */
    @Override
    public void setClickPointsSet(Story story, ClickChildScene scene, String path, ArrayList<Point> points) {
        // points must hold at least two entries. The first two are passed in order as x0, y0, x1,
        // y1, and any further points are ignored. Fewer than two throws IndexOutOfBoundsException
        // before anything changes. For example, with (10, 20) and (110, 220) the editor gets 10,
        // 20, 110, 220.
        added(story, scene, editor.addSceneShotIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    /** Cropped answer area: a check icon, made right or wrong by its answer type. */
    @Override
    public void setClickPoints(Story story, ClickChildScene scene, String path, ArrayList<Point> points) {
        // Unlike the other cropped icons, this one skips added: the view gets the check icon
        // itself rather than its group, and groupOf is never run. The same two-point rule on
        // points holds.
        Icon icon = editor.addSceneCheckIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y);
        save(story, scene);
        view.addClickIcon(scene, icon);
    }

    /** Cropped inlay icon. */
    @Override
    public void addClickPoints(Story story, ClickChildScene scene, String path, ArrayList<Point> points) {
        added(story, scene, editor.addSceneInlayIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    /** Cropped tips icon. */
    @Override
    public void addClickPointList(Story story, ClickChildScene scene, String path, ArrayList<Point> points) {
        added(story, scene, editor.addSceneTipsIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    /** Cropped image response icon. */
    @Override
    public void setClickPointList(Story story, ClickChildScene scene, String path, ArrayList<Point> points) {
        added(story, scene, editor.addSceneImageResponseIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    /** Cropped error image response icon. */
    @Override
    public void updateClickPoints(Story story, ClickChildScene scene, String path, ArrayList<Point> points) {
        // Same two-point rule as the other cropped icons: only the first two points are read.
        added(story, scene, editor.addSceneErrorImageIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }
}
