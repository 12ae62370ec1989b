/*
 * Implements the StoryIconView callbacks for an UploadChildScene on the StoryIconPresenter held in
 * view. Nearly every method follows the same three steps: apply one StoryEditor change, save the
 * whole scene through save(), then tell view which part of the screen to refresh. The add methods
 * go through added(), which finds the group the editor put the new icon in so the screen can
 * select it. Three icon-style setters do not save. detach() clears view, and every other method
 * uses view.
 */
package com.telritra.android.maker.presenter.make;

import android.content.Context;

import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.editor.StoryIconPresenter;
import com.telritra.android.maker.editor.StoryIconView;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits an upload child scene for its screen: each change goes through the StoryEditor, the scene
 * is saved under its story (the icon-only changes are saved with the scene's next save), and the
 * screen hears the result.
 */
public class UploadChildPresenter implements StoryIconView {

    private final Context context;
    /**
     * Not final because detach() sets it to null. Every callback below dereferences it.
     */
    private StoryIconPresenter view;
    /**
     * Taken from MakerApp once, at construction. The same editor instance makes both the edits and
     * the saves.
     */
    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();

    public UploadChildPresenter(Context context, StoryIconPresenter view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Saves the whole scene under the story's subject id, scene group id and UUID. Each call
     * therefore also stores any earlier change to the scene that was made without a save.
     */
    private void save(Story story, UploadChildScene scene) {
        editor.saveUploadChildScene(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(), scene);
    }

    /**
     * Scans the scene's groups in order and checks each group's icon list with contains. The first
     * group holding the icon is returned. If no group holds it, null is returned and is passed to
     * syncGroup unchanged.
     */
    private static IconGroup groupOf(ChildScene scene, Icon icon) {
        for (IconGroup group : scene.getIconGroups()) {
            if (group.getIcons().contains(icon)) return group;
        }
        return null;
    }

    /** Adds the element made by an editor call to the scene and selects its new group. */
    private void added(Story story, UploadChildScene scene, Icon icon) {
        // The scene is saved before the screen is told, so the group it selects has already been
        // stored.
        save(story, scene);
        view.syncGroup(scene, groupOf(scene, icon));
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void uploadIconTips(Story story, UploadChildScene scene, IconGroup group, Icon icon, ClickTips tips) {
        // Sets the icon's click tips. uploadIconToScene below clears them instead. Both then save
        // and unlock the scene on screen.
        editor.setClickTips(icon, tips);
        save(story, scene);
        view.unlockScene(scene);
    }

    @Override
    public void uploadIconToScene(Story story, UploadChildScene scene, IconGroup group, Icon icon) {
        editor.clearClickTips(icon);
        save(story, scene);
        view.unlockScene(scene);
    }

    @Override
    public void uploadIconTimes(Story story, UploadChildScene scene, IconGroup group, Icon icon, ClickCheckTimes checkTimes, IconTipsTimes tipsTimes, boolean showMask) {
        // The check count, the tips count and showMask go through one editor call, so the single
        // save covers all three.
        editor.setClickCheckAndTipsTimes(icon, checkTimes, tipsTimes, showMask);
        save(story, scene);
        view.unlockScene(scene);
    }

    @Override
    public void uploadSceneImage(Story story, UploadChildScene scene, Image image) {
        // Only image.name reaches the editor. No other Image field is read here.
        editor.setSceneAssistIcon(scene, image.name);
        save(story, scene);
        view.loadScene(scene);
    }

    @Override
    public void uploadIconImage(Story story, UploadChildScene scene, Icon icon, Image image) {
        editor.setIconAssistantIcon(icon, image.name);
        save(story, scene);
        view.loadScene(scene);
    }

    @Override
    public void uploadSceneDesc(Story story, UploadChildScene scene, String path) {
        // This variant takes a file path instead of an Image name. It does so for the scene here,
        // and uploadIconName below does the same for an icon.
        editor.setSceneAssistIconLocal(scene, path);
        save(story, scene);
        view.loadScene(scene);
    }

    @Override
    public void uploadIconName(Story story, UploadChildScene scene, Icon icon, String path) {
        editor.setAssistantIconLocal(icon, path);
        save(story, scene);
        view.loadScene(scene);
    }

    @Override
    public void uploadSceneKey(Story story, UploadChildScene scene, String text) {
        editor.setSceneSentenceText(scene, text);
        save(story, scene);
        view.renameScene(scene, text);
    }

    @Override
    public void uploadIconDesc(Story story, UploadChildScene scene, Icon icon, String text) {
        editor.setIconName(icon, text);
        save(story, scene);
        view.renameIcon(scene, icon, text);
    }

    @Override
    public void uploadGroupName(Story story, UploadChildScene scene, IconGroup group, String text) {
        editor.setGroupName(group, text);
        save(story, scene);
        view.renameGroup(scene, group, text);
    }

    @Override
    public void uploadSceneContent(Story story, UploadChildScene scene, String voicePath) {
        editor.setSceneSentence(scene, voicePath);
        save(story, scene);
        // The sentence is read back from the scene after the editor has set it, so the screen gets
        // the value the editor stored rather than voicePath itself.
        view.setVoice(scene, scene.getSentence());
    }

    @Override
    public void uploadIconLabel(Story story, UploadChildScene scene, Icon icon, String voicePath) {
        editor.setIconVoice(icon, voicePath);
        save(story, scene);
        // The icon's voice is likewise read after setIconVoice. The group's voice below is read
        // after setGroupVoice.
        view.attachVoice(scene, icon, icon.getVoice());
    }

    @Override
    public void uploadGroupDesc(Story story, UploadChildScene scene, IconGroup group, String voicePath) {
        editor.setGroupVoice(group, voicePath);
        save(story, scene);
        view.attachGroupVoice(scene, group, group.getVoice());
    }

    @Override
    public void uploadSceneName(Story story, UploadChildScene scene, String name) {
        editor.setSceneName(scene, name);
        save(story, scene);
        view.publishScene(scene);
    }

    @Override
    public void uploadSceneFlag(Story story, UploadChildScene scene, boolean abandon) {
        editor.setSceneAbandon(scene, abandon);
        save(story, scene);
        view.pauseScene(scene);
    }

    @Override
    public void uploadSceneCount(Story story, UploadChildScene scene, int starMultiple) {
        editor.setSceneStarMultiple(scene, starMultiple);
        save(story, scene);
        view.resetScene(scene);
    }

    @Override
    public void uploadSceneSize(Story story, UploadChildScene scene, int inputTimeType, int second) {
        editor.setSceneInputTime(scene, inputTimeType, second);
        save(story, scene);
        view.checkScene(scene);
    }

    @Override
    public void uploadSceneRange(Story story, UploadChildScene scene, int outputTimeType, int second) {
        editor.setSceneOutputTime(scene, outputTimeType, second);
        save(story, scene);
        view.syncScene(scene);
    }

    @Override
    public void uploadSceneOrder(Story story, UploadChildScene scene, int maxClickTimes) {
        // This setter and the next three all finish with reloadScene, so the whole scene is
        // redrawn rather than one icon or group.
        editor.setUploadMaxIconClickTimes(scene, maxClickTimes);
        save(story, scene);
        view.reloadScene(scene);
    }

    @Override
    public void uploadGroupOrder(Story story, UploadChildScene scene, IconGroup group, int maxReadTimes) {
        editor.setGroupMaxReadTimes(group, maxReadTimes);
        save(story, scene);
        view.reloadScene(scene);
    }

    @Override
    public void uploadGroupEnabled(Story story, UploadChildScene scene, IconGroup group, Boolean timer) {
        // Unlike the group-only setters around it, the timer setter also takes the scene.
        editor.setSceneGroupTimer(scene, group, timer);
        save(story, scene);
        view.reloadScene(scene);
    }

    @Override
    public void uploadGroupFlag(Story story, UploadChildScene scene, IconGroup group, Boolean curtain) {
        editor.setGroupCurtain(group, curtain);
        save(story, scene);
        view.reloadScene(scene);
    }

    @Override
    public void uploadGroupsByClick(Story story, UploadChildScene scene, List<IconGroup> groups, ClickViewType clickViewType) {
        // The one click view type is applied to every group in the list, and then the scene is
        // saved once.
        editor.setClickViewTypes(groups, clickViewType);
        save(story, scene);
        view.clearScene(scene);
    }

    @Override
    public void uploadGroups(Story story, UploadChildScene scene, List<IconGroup> groups) {
        // The editor is not called here. The scene is saved as it stands, and the given list goes
        // to sortGroups, so any new order must already be in the scene.
        save(story, scene);
        view.sortGroups(groups, scene);
    }

    @Override
    public void uploadIconVideoType(Story story, UploadChildScene scene, Icon icon, PlayVideoType videoType) {
        editor.setVideoPlayType(icon, videoType);
        save(story, scene);
        view.addIcon(scene, icon);
    }

    @Override
    public void uploadIconFrameType(Story story, UploadChildScene scene, Icon icon, FrameType frameType) {
        editor.setVideoFrameType(icon, frameType);
        save(story, scene);
        view.setIconOrder(scene, icon);
    }

    @Override
    public void setIconLayer(Icon icon, int cornerRadius) {
        // This setter and the next two do not save. Their change stays in memory until another
        // method here saves the scene.
        editor.setCornerRadius(icon, cornerRadius);
        view.deleteIcon(icon);
    }

    @Override
    public void uploadIconInlayStyle(Icon icon, InlayStyleEnum inlayStyleEnum, int color, int alpha) {
        editor.setIconStyle(icon, inlayStyleEnum, color, alpha);
        view.loadIcon(icon);
    }

    @Override
    public void setIconEnabled(Icon icon, boolean backgroundMask) {
        editor.setIconBackgroundMask(icon, backgroundMask);
        view.saveIcon(icon);
    }

    /** A picture (or GIF, with its mode) replaces the element's own: inlay and tips icons. */
    @Override
    public void uploadElementInGroup(Story story, UploadChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        // This method and the next two make the same editor call. They differ only in the screen
        // refresh that follows: addGroup here and in the next method, setGroupOrder in the one
        // after.
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.addGroup(scene, group);
    }

    /** A picture (or GIF, with its mode) is the click response: image response and check icons. */
    @Override
    public void uploadIconElement(Story story, UploadChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.addGroup(scene, group);
    }

    /** A video, with the frame it ends on, replaces the element's picture. */
    @Override
    public void uploadElement(Story story, UploadChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.setGroupOrder(scene, group);
    }

    /** A video is the click response of an image response icon. */
    @Override
    public void uploadElementSimple(Story story, UploadChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType) {
        // No mode is passed in, so the plain setReplacementImage is used instead of the looping
        // variant.
        editor.setReplacementImage(icon, path, elementType);
        save(story, scene);
        view.copyGroup(scene, group);
    }

    /** Takes the icon off its group; an emptied group leaves the scene. */
    @Override
    public void uploadIconToGroup(Story story, UploadChildScene scene, IconGroup group, Icon icon) {
        // The icon is removed first, so the emptiness check sees the group without it. For
        // example, a group holding one icon becomes empty and is removed from the scene before the
        // save, so the empty group is not stored.
        group.getIcons().remove(icon);
        if (group.getIcons().isEmpty()) editor.removeGroupFromScene(scene, group);
        save(story, scene);
        view.removeIcon(scene, icon);
    }

    @Override
    public void uploadSceneEmpty(Story story, UploadChildScene scene) {
        // The check runs before the save, so whatever it changes on the scene is saved with it.
        editor.checkUploadSceneComplete(scene);
        save(story, scene);
        view.exportScene(scene);
    }

    @Override
    public void uploadSceneImageFlag(Story story, UploadChildScene scene, Image image, boolean gif, int loopCount) {
        // The editor returns the icon it created. added() then saves the scene and looks up that
        // icon's group.
        added(story, scene, editor.addSceneAbstractIcon(scene, image.name, gif, loopCount));
    }

    @Override
    public void uploadSceneVideoFlag(Story story, UploadChildScene scene, String path, boolean gif, int loopCount) {
        added(story, scene, editor.addSceneExAbstractIcon(scene, path, gif, loopCount));
    }

    @Override
    public void uploadSceneTitle(Story story, UploadChildScene scene, String videoPath) {
        added(story, scene, editor.addSceneVideoIcon(scene, videoPath));
    }

    @Override
    public void uploadSceneTrack(Story story, UploadChildScene scene, String path, ArrayList<Point> points) {
        // Only the first two points are read, giving x0, y0, x1 and y1 in that order. Further
        // points are ignored, and a list with fewer than two points throws
        // IndexOutOfBoundsException before the editor is called.
        added(story, scene, editor.addSceneShotIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void uploadTrackPoints(Story story, UploadChildScene scene, String path, ArrayList<Point> points) {
        added(story, scene, editor.addSceneInlayIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void uploadPoints(Story story, UploadChildScene scene, String path, ArrayList<Point> points) {
        added(story, scene, editor.addSceneTipsIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void uploadSceneArea(Story story, UploadChildScene scene, String path, ArrayList<Point> points) {
        // Check icons do not go through added(). The screen gets syncIcon with the icon itself
        // instead of its group.
        Icon icon = editor.addSceneCheckIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y);
        save(story, scene);
        view.syncIcon(scene, icon);
    }

    /**
     * A new background picture (drawn on, or picked). With needSave the scene is saved now, which
     * copies the file in; otherwise the scene's next save does.
     */
    @Override
    public void uploadSignIconFunc(Context context, Story story, UploadChildScene scene, String path, boolean needSave) {
        editor.setUploadBackground(scene, path);
        // Without needSave the background is set only in memory. The screen is locked in either
        // case.
        if (needSave) save(story, scene);
        view.lockScene(scene);
    }
}
