/*
 * Carries each edit a speech-answer scene screen makes to the shared StoryEditor, then saves the
 * whole scene under ids taken from its Story and calls back the screen. Scene-wide settings go
 * through changed, which saves and redraws the scene's settings. New elements go through added,
 * which saves and then finds the group the new icon landed in. Renames, voices and per-group edits
 * save first and then call a narrower view method.
 */
package com.telritra.android.maker.presenter.make;

import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FourCornersType;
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
import com.telritra.android.maker.editor.AsrScenePresenter;
import com.telritra.android.maker.editor.AsrSceneView;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a speech-answer child scene for its screen: each change goes through the StoryEditor, the
 * scene is saved under its story (the icon-only changes with the scene's next save), and the
 * screen hears the result.
 */
public class AsrScenePresenterImpl implements AsrSceneView {

    /**
     * Not final so that detach can drop it; the other methods call through it without a null
     * check.
     */
    private AsrScenePresenter view;
    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();

    public AsrScenePresenterImpl(AsrScenePresenter view) {
        this.view = view;
    }

    private void save(Story story, ASRChildScene scene) {
        // The scene is stored against its story's subject id, scene group id and UUID, all read
        // from the Story on each call, so the Story passed in must be the one that owns the scene.
        editor.saveAsrChildScene(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(), scene);
    }

    private static IconGroup groupOf(ChildScene scene, Icon icon) {
        // Scans the groups in the scene's own order; the first group whose icon list contains the
        // icon (by equals) wins. Null comes back when no group has it, and that null is what the
        // view is then given as the group.
        for (IconGroup group : scene.getIconGroups()) {
            if (group.getIcons().contains(icon)) return group;
        }
        return null;
    }

    /** An element made by an editor call joined the scene: save it and select its new group. */
    private void added(Story story, ASRChildScene scene, Icon icon) {
        // Saved before the lookup and the view call, so the screen is told only after the save has
        // returned.
        save(story, scene);
        view.addAsrGroup(scene, groupOf(scene, icon));
    }

    /** A setting of the scene changed: save it and show the scene's settings again. */
    private void changed(Story story, ASRChildScene scene) {
        save(story, scene);
        view.updateAsrScene(scene);
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void setAsrRepeatCount(Story story, ASRChildScene scene, int repeatCount) {
        // repeatCount becomes the scene's maximum try count.
        editor.setAsrMaxTryTimes(scene, repeatCount);
        changed(story, scene);
    }

    @Override
    public void setAsrStep(Story story, ASRChildScene scene, int maxClickTimes) {
        // maxClickTimes becomes the scene's maximum icon click count.
        editor.setAsrMaxIconClickTimes(scene, maxClickTimes);
        changed(story, scene);
    }

    @Override
    public void setAsrScoreType(Story story, ASRChildScene scene, ScoreType scoreType, String language) {
        editor.setAsrScoreType(scene, scoreType, language);
        changed(story, scene);
    }

    @Override
    public void setAsrCurtainType(Story story, ASRChildScene scene, CurtainType curtainType) {
        editor.setAsrCurtainType(scene, curtainType);
        changed(story, scene);
    }

    @Override
    public void setAsrPageType(Story story, ASRChildScene scene, PageType pageType) {
        editor.setAsrPageType(scene, pageType);
        changed(story, scene);
    }

    @Override
    public void setAsrNextType(Story story, ASRChildScene scene, NextQuestionType nextQuestionType) {
        editor.setSceneNextQuestionType(scene, nextQuestionType);
        changed(story, scene);
    }

    @Override
    public void setAsrEnabled(Story story, ASRChildScene scene, boolean abandon) {
        editor.setSceneAbandon(scene, abandon);
        changed(story, scene);
    }

    /**
     * The int is stored as the scene's star multiple through setSceneStarMultiple.
     */
    @Override
    public void setAsrTimeLimit(Story story, ASRChildScene scene, int starMultiple) {
        editor.setSceneStarMultiple(scene, starMultiple);
        changed(story, scene);
    }

    /**
     * Both ints go to the editor together: the input time type and its seconds.
     */
    @Override
    public void setAsrPosition(Story story, ASRChildScene scene, int inputTimeType, int second) {
        editor.setSceneInputTime(scene, inputTimeType, second);
        changed(story, scene);
    }

    /**
     * Same pairing as setAsrPosition, here for the output time type and its seconds.
     */
    @Override
    public void setAsrSize(Story story, ASRChildScene scene, int outputTimeType, int second) {
        editor.setSceneOutputTime(scene, outputTimeType, second);
        changed(story, scene);
    }

    @Override
    public void setAsrViewType(Story story, ASRChildScene scene, List<IconGroup> iconGroups, ClickViewType viewType) {
        // Every group in iconGroups gets the same view type in one call, and the scene is saved
        // whatever groups the list holds.
        editor.setClickViewTypes(iconGroups, viewType);
        changed(story, scene);
    }

    @Override
    public void showAsrClickTips(Story story, ASRChildScene scene, IconGroup iconGroup, Icon icon, ClickTips tips) {
        editor.setClickTips(icon, tips);
        changed(story, scene);
    }

    @Override
    public void clearAsrIcon(Story story, ASRChildScene scene, IconGroup iconGroup, Icon icon) {
        // Only the icon's tips are cleared; the icon stays in its group, unlike removeAsrIcon.
        editor.clearClickTips(icon);
        changed(story, scene);
    }

    @Override
    public void setAsrIconCheckConfig(Story story, ASRChildScene scene, IconGroup iconGroup, Icon icon, ClickCheckTimes checkTimes, IconTipsTimes tipsTimes, boolean focusMode) {
        // focusMode travels with both counts in a single setClickCheckAndTipsTimes call.
        editor.setClickCheckAndTipsTimes(icon, checkTimes, tipsTimes, focusMode);
        changed(story, scene);
    }

    /** A new background picture (drawn on, or picked); id is the scene's. The file is copied in by the save. */
    @Override
    public void setAsrText(String id, Story story, ASRChildScene scene, String path) {
        // Only the path is handed to the editor; id is not read in this method.
        editor.setAsrBackground(scene, path);
        save(story, scene);
        // The screen is told through resetAsrScene rather than the updateAsrScene used by changed.
        view.resetAsrScene(scene);
    }

    @Override
    public void setAsrTitle(Story story, ASRChildScene scene, String text) {
        editor.setSceneSentenceText(scene, text);
        save(story, scene);
        // The view receives the text that was passed in, not a value read back from the scene.
        view.renameAsrScene(scene, text);
    }

    @Override
    public void setAsrIconText(Story story, ASRChildScene scene, Icon icon, String text) {
        editor.setIconName(icon, text);
        save(story, scene);
        view.setAsrIconName(scene, icon, text);
    }

    @Override
    public void setAsrGroupText(Story story, ASRChildScene scene, IconGroup iconGroup, String text) {
        editor.setGroupName(iconGroup, text);
        save(story, scene);
        view.setAsrGroupName(scene, iconGroup, text);
    }

    @Override
    public void setAsrAudioPath(Story story, ASRChildScene scene, String voicePath) {
        editor.setSceneSentence(scene, voicePath);
        save(story, scene);
        // The sentence is read back from the scene after the set, so the view gets whatever
        // setSceneSentence stored.
        view.setAsrVoice(scene, scene.getSentence());
    }

    /** The scene's voice (if a path is given) and where it stands. */
    @Override
    public void setAsrTextCorners(Story story, ASRChildScene scene, String voicePath, FourCornersType cornersType) {
        // A null voicePath keeps the current sentence and changes only the corner; the view still
        // receives the scene's sentence, old or new.
        if (voicePath != null) editor.setSceneSentence(scene, voicePath);
        editor.setSceneFourCornersType(scene, cornersType);
        save(story, scene);
        view.setAsrVoice(scene, scene.getSentence());
    }

    @Override
    public void setAsrIconCorners(Story story, ASRChildScene scene, Icon icon, String voicePath, FourCornersType cornersType) {
        // Same null rule for the icon's own voice; icon.getVoice() is read after both edits.
        if (voicePath != null) editor.setIconVoice(icon, voicePath);
        editor.setIconFourCornersType(icon, cornersType);
        save(story, scene);
        view.attachAsrIconVoice(scene, icon, icon.getVoice());
    }

    @Override
    public void setAsrGroupCorners(Story story, ASRChildScene scene, IconGroup iconGroup, String voicePath, FourCornersType corners) {
        // Same null rule, applied to the group's voice and corner.
        if (voicePath != null) editor.setGroupVoice(iconGroup, voicePath);
        editor.setGroupFourCornersType(iconGroup, corners);
        save(story, scene);
        view.addAsrVoice(scene, iconGroup, iconGroup.getVoice());
    }

    @Override
    public void setAsrCorners(Story story, ASRChildScene scene, FourCornersType cornersType) {
        // Corner only, no voice; the view is told through applyAsrCorners with the corner value
        // passed in.
        editor.setSceneFourCornersType(scene, cornersType);
        save(story, scene);
        view.applyAsrCorners(scene, cornersType);
    }

    @Override
    public void setAsrImage(Story story, ASRChildScene scene, Image image) {
        // Only image.name is kept, as the scene's assist icon.
        editor.setSceneAssistIcon(scene, image.name);
        changed(story, scene);
    }

    @Override
    public void setAsrIconImage(Story story, ASRChildScene scene, Icon icon, Image image) {
        editor.setIconAssistantIcon(icon, image.name);
        changed(story, scene);
    }

    /** The scene's assistant icon, a picture of the device. */
    @Override
    public void setAsrName(Story story, ASRChildScene scene, String path) {
        editor.setSceneAssistIconLocal(scene, path);
        changed(story, scene);
    }

    @Override
    public void setAsrIconLabel(Story story, ASRChildScene scene, Icon icon, String path) {
        // The path is set as the icon's local assistant icon, and then the whole scene is saved
        // and redrawn.
        editor.setAssistantIconLocal(icon, path);
        changed(story, scene);
    }

    @Override
    public void setAsrGroupOrder(Story story, ASRChildScene scene, IconGroup iconGroup, int maxReadTimes) {
        // maxReadTimes goes to the group, and the view refreshes just that group rather than the
        // scene's settings.
        editor.setGroupMaxReadTimes(iconGroup, maxReadTimes);
        save(story, scene);
        view.updateAsrGroup(scene, iconGroup);
    }

    @Override
    public void setAsrGroupEnabled(Story story, ASRChildScene scene, IconGroup iconGroup, Boolean timer) {
        // A null timer is forwarded to setSceneGroupTimer unchanged.
        editor.setSceneGroupTimer(scene, iconGroup, timer);
        save(story, scene);
        view.updateAsrGroup(scene, iconGroup);
    }

    @Override
    public void setAsrIconVisible(Story story, ASRChildScene scene, IconGroup iconGroup, Boolean curtain) {
        editor.setGroupCurtain(iconGroup, curtain);
        save(story, scene);
        view.updateAsrGroup(scene, iconGroup);
    }

    @Override
    public void setAsrGroups(Story story, ASRChildScene scene, List<IconGroup> groups) {
        // Applies no order itself: the scene is saved as it stands, then the list and the scene go
        // to the view's sortAsrGroups.
        save(story, scene);
        view.sortAsrGroups(groups, scene);
    }

    @Override
    public void setAsrVideoType(Story story, ASRChildScene scene, Icon icon, PlayVideoType videoType) {
        editor.setVideoPlayType(icon, videoType);
        save(story, scene);
        view.hideAsrIcon(scene, icon);
    }

    @Override
    public void setAsrFrameType(Story story, ASRChildScene scene, Icon icon, FrameType frameType) {
        editor.setVideoFrameType(icon, frameType);
        save(story, scene);
        view.selectAsrIcon(scene, icon);
    }

    @Override
    public void setAsrIconIndex(Icon icon, int cornerRadius) {
        // The int parameter is stored as the icon's corner radius, and the view is then told with
        // the icon alone.
        editor.setCornerRadius(icon, cornerRadius);
        view.playAsrIconSound(icon);
    }

    @Override
    public void setAsrInlayStyle(Icon icon, InlayStyleEnum inlayStyle, int color, int alpha) {
        // The style and both ints go in one editor call; the view then gets stopAsrIcon.
        editor.setIconStyle(icon, inlayStyle, color, alpha);
        view.stopAsrIcon(icon);
    }

    @Override
    public void setAsrIconFlag(Icon icon, boolean backgroundMask) {
        editor.setIconBackgroundMask(icon, backgroundMask);
        view.dragAsrIcon(icon);
    }

    /** A picture (or GIF, with its mode) replaces the element's own: inlay, tips and ASR content icons. */
    @Override
    public void replaceAsrElement(Story story, ASRChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        // mode is forwarded as the fourth argument to the looping replacement; the view then
        // reloads the group.
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.loadAsrGroup(scene, group);
    }

    /** A picture (or GIF, with its mode) is the response: image response and check icons. */
    @Override
    public void moveAsrElement(Story story, ASRChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        // Same three steps as replaceAsrElement, down to the editor call and the loadAsrGroup
        // notice.
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.loadAsrGroup(scene, group);
    }

    /** A video, with the frame it ends on, replaces the element's picture. */
    @Override
    public void addAsrElementAt(Story story, ASRChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        // Same editor call as the two methods above, but the view is told through moveAsrGroup
        // instead of loadAsrGroup.
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.moveAsrGroup(scene, group);
    }

    /** A video is the response of an image response icon. */
    @Override
    public void addAsrElement(Story story, ASRChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType) {
        // No mode here: setReplacementImage takes only the path and the element type.
        editor.setReplacementImage(icon, path, elementType);
        save(story, scene);
        view.moveAsrGroup(scene, group);
    }

    /** Takes the icon off its group; an emptied group leaves the scene. */
    @Override
    public void removeAsrIcon(Story story, ASRChildScene scene, IconGroup group, Icon icon) {
        // The icon is removed from the group's list directly, not through the editor, and the
        // emptiness check has to follow that removal. For example, a group holding one icon is
        // empty afterwards and is taken off the scene before the save, so the saved scene keeps no
        // empty group.
        group.getIcons().remove(icon);
        if (group.getIcons().isEmpty()) editor.removeGroupFromScene(scene, group);
        save(story, scene);
        view.deleteAsrIcon(scene, icon);
    }

    @Override
    public void onAsrFinished(Story story, ASRChildScene scene) {
        save(story, scene);
        // The final state is saved before the view validates the scene.
        view.validateAsrScene(scene);
    }

    @Override
    public void setAsrImageOptions(Story story, ASRChildScene scene, Image image, boolean gif, int loopCount) {
        // gif and loopCount go to the editor with the picture's name; added then saves and finds
        // the new icon's group.
        added(story, scene, editor.addSceneAbstractIcon(scene, image.name, gif, loopCount));
    }

    @Override
    public void setAsrTextStyle(Story story, ASRChildScene scene, String path, boolean gif, int loopCount) {
        added(story, scene, editor.addSceneExAbstractIcon(scene, path, gif, loopCount));
    }

    @Override
    public void setAsrHint(Story story, ASRChildScene scene, String videoPath) {
        added(story, scene, editor.addSceneVideoIcon(scene, videoPath));
    }

    @Override
    public void addAsrPoints(Story story, ASRChildScene scene, String path, ArrayList<Point> points) {
        // points needs at least two entries: index 0 and index 1 give the two x,y pairs and any
        // more are ignored, so [(0,0),(50,80)] passes 0, 0, 50, 80. A shorter list throws
        // IndexOutOfBoundsException before anything is saved.
        added(story, scene, editor.addSceneShotIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void setAsrPoints(Story story, ASRChildScene scene, String path, ArrayList<Point> points) {
        // Same two-point rule; this one builds an inlay icon.
        added(story, scene, editor.addSceneInlayIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void setAsrPointsSet(Story story, ASRChildScene scene, String path, ArrayList<Point> points) {
        // Same two-point rule; this one builds a tips icon.
        added(story, scene, editor.addSceneTipsIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    /** The content the learner must say. */
    @Override
    public void setAsrAnswerPoints(Story story, ASRChildScene scene, String path, ArrayList<Point> points) {
        // Same two-point rule, for the ASR content icon.
        added(story, scene, editor.addSceneAsrContentIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void setAsrPointList(Story story, ASRChildScene scene, String path, ArrayList<Point> points) {
        // Same two-point rule; this one builds an image response icon.
        added(story, scene, editor.addSceneImageResponseIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void addAsrPointList(Story story, ASRChildScene scene, String path, ArrayList<Point> points) {
        // Same two-point rule; this one builds an error image icon.
        added(story, scene, editor.addSceneErrorImageIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void updateAsrAnswerPoints(Story story, ASRChildScene scene, String path, ArrayList<Point> points) {
        // Unlike the other drawn icons this skips added: there is no group lookup, and the screen
        // gets the icon itself through addAsrIcon.
        Icon icon = editor.addSceneCheckIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y);
        save(story, scene);
        view.addAsrIcon(scene, icon);
    }
}
