/*
 * Does for a draw child scene what the click-scene handler does for a click one. Each edit is one
 * StoryEditor call, then the whole DrawChildScene is saved under the story's subject id, scene
 * group id and UUID, and the screen held in view is called back last. Element-creating methods go
 * through added, which saves and then finds the new icon's group with groupOf. The scene-wide
 * click limit, the completion check and the background use draw-specific editor calls, while the
 * rest share the click ones. The three icon-style methods save nothing, and no method may run
 * after detach.
 */
package com.telritra.android.maker.presenter.make;

import android.content.Context;

import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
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
import com.telritra.android.maker.editor.DrawScenePresenter;
import com.telritra.android.maker.editor.DrawSceneView;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a draw child scene for its screen: each change goes through the StoryEditor, the scene is
 * saved under its story (the icon-only changes are saved with the scene's next save), and the
 * screen hears the result.
 */
public class DrawScenePresenterImpl implements DrawSceneView {

    private final Context context;
    /**
     * Not final because detach clears it. Every public method below ends with a call on it, so a
     * call after detach throws NullPointerException.
     */
    private DrawScenePresenter view;
    /**
     * Fetched from the MakerApp instance once, at construction, and used for every edit and save.
     */
    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();

    public DrawScenePresenterImpl(Context context, DrawScenePresenter view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The only save path here. The whole scene is written with the story's three ids, which also
     * carries any unsaved icon-only changes.
     */
    private void save(Story story, DrawChildScene scene) {
        editor.saveDrawChildScene(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(), scene);
    }

    /**
     * Returns the first group, in scene order, whose icon list contains the icon, going by Icon
     * equality. It returns null if no group holds it.
     */
    private static IconGroup groupOf(ChildScene scene, Icon icon) {
        for (IconGroup group : scene.getIconGroups()) {
            if (group.getIcons().contains(icon)) return group;
        }
        return null;
    }

    /** Adds the element made by an editor call to the scene and selects its new group. */
    private void added(Story story, DrawChildScene scene, Icon icon) {
        // Saving first means the view is told about a group that is already stored. If the editor
        // call didn't place the icon in one of this scene's groups, the view gets null.
        save(story, scene);
        view.addDrawGroup(scene, groupOf(scene, icon));
    }

    @Override
    public void detach() {
        // Later calls still run their editor change and save, then throw NullPointerException at
        // the view call that ends each method.
        view = null;
    }

    @Override
    public void showDrawTips(Story story, DrawChildScene scene, IconGroup iconGroup, Icon icon, ClickTips tips) {
        // These are the same tips calls the click scene uses. They take only the icon, so they act
        // the same whatever scene holds it.
        editor.setClickTips(icon, tips);
        save(story, scene);
        view.exportDrawScene(scene);
    }

    @Override
    public void removeDrawIcon(Story story, DrawChildScene scene, IconGroup iconGroup, Icon icon) {
        // This clears the icon's click tips and leaves the icon in its group; clearDrawIcon is the
        // method that takes an icon out.
        editor.clearClickTips(icon);
        save(story, scene);
        view.exportDrawScene(scene);
    }

    @Override
    public void setDrawCheckConfig(Story story, DrawChildScene scene, IconGroup iconGroup, Icon icon, ClickCheckTimes checkTimes, IconTipsTimes iconTipsTimes, boolean focusMode) {
        editor.setClickCheckAndTipsTimes(icon, checkTimes, iconTipsTimes, focusMode);
        save(story, scene);
        view.exportDrawScene(scene);
    }

    @Override
    public void setDrawImage(Story story, DrawChildScene scene, Image image) {
        editor.setSceneAssistIcon(scene, image.name);
        save(story, scene);
        view.copyDrawScene(scene);
    }

    @Override
    public void setDrawIconImage(Story story, DrawChildScene scene, Icon icon, Image image) {
        editor.setIconAssistantIcon(icon, image.name);
        save(story, scene);
        view.copyDrawScene(scene);
    }

    @Override
    public void setDrawText(Story story, DrawChildScene scene, String path) {
        // The scene's assistant icon is set from a local path, unlike setDrawImage just above,
        // which passes a picked Image's name.
        editor.setSceneAssistIconLocal(scene, path);
        save(story, scene);
        view.copyDrawScene(scene);
    }

    @Override
    public void setDrawIconLabel(Story story, DrawChildScene scene, Icon icon, String path) {
        editor.setAssistantIconLocal(icon, path);
        save(story, scene);
        view.copyDrawScene(scene);
    }

    @Override
    public void setDrawTitle(Story story, DrawChildScene scene, String text) {
        editor.setSceneSentenceText(scene, text);
        save(story, scene);
        view.renameDrawScene(scene, text);
    }

    @Override
    public void setDrawIconText(Story story, DrawChildScene scene, Icon icon, String text) {
        editor.setIconName(icon, text);
        save(story, scene);
        view.setDrawIconName(scene, icon, text);
    }

    @Override
    public void setDrawGroupText(Story story, DrawChildScene scene, IconGroup iconGroup, String text) {
        editor.setGroupName(iconGroup, text);
        save(story, scene);
        view.labelDrawGroup(scene, iconGroup, text);
    }

    @Override
    public void setDrawName(Story story, DrawChildScene scene, String voicePath) {
        // Only the voice is set; the draw scene has no corner type here. The view gets the
        // sentence read back from the scene after the editor call.
        editor.setSceneSentence(scene, voicePath);
        save(story, scene);
        view.setDrawSceneVoice(scene, scene.getSentence());
    }

    @Override
    public void setDrawIconCaption(Story story, DrawChildScene scene, Icon icon, String voicePath) {
        // The view receives the icon's voice as read back after setIconVoice, not the path that
        // was passed in.
        editor.setIconVoice(icon, voicePath);
        save(story, scene);
        view.addDrawVoice(scene, icon, icon.getVoice());
    }

    @Override
    public void renameDrawGroup(Story story, DrawChildScene scene, IconGroup iconGroup, String voicePath) {
        // Sets the group's voice, despite the method's name. The view gets the voice read back
        // from the group.
        editor.setGroupVoice(iconGroup, voicePath);
        save(story, scene);
        view.attachDrawIconVoice(scene, iconGroup, iconGroup.getVoice());
    }

    @Override
    public void setDrawLabel(Story story, DrawChildScene scene, String name) {
        editor.setSceneName(scene, name);
        save(story, scene);
        view.previewDrawScene(scene);
    }

    @Override
    public void setDrawFlag(Story story, DrawChildScene scene, boolean abandon) {
        editor.setSceneAbandon(scene, abandon);
        save(story, scene);
        view.closeDrawScene(scene);
    }

    @Override
    public void setDrawTimeLimit(Story story, DrawChildScene scene, int starMultiple) {
        editor.setSceneStarMultiple(scene, starMultiple);
        save(story, scene);
        view.saveDrawScene(scene);
    }

    @Override
    public void setDrawPosition(Story story, DrawChildScene scene, int inputTimeType, int second) {
        editor.setSceneInputTime(scene, inputTimeType, second);
        save(story, scene);
        view.validateDrawScene(scene);
    }

    @Override
    public void setDrawSize(Story story, DrawChildScene scene, int outputTimeType, int second) {
        editor.setSceneOutputTime(scene, outputTimeType, second);
        save(story, scene);
        view.playDrawScene(scene);
    }

    @Override
    public void setDrawStep(Story story, DrawChildScene scene, int maxClickTimes) {
        // Uses the draw scene's own editor call for the scene-wide click limit, not
        // setClickMaxIconClickTimes.
        editor.setDrawMaxIconClickTimes(scene, maxClickTimes);
        save(story, scene);
        view.finishDrawScene(scene);
    }

    @Override
    public void setDrawGroupOrder(Story story, DrawChildScene scene, IconGroup iconGroup, int maxReadTimes) {
        editor.setGroupMaxReadTimes(iconGroup, maxReadTimes);
        save(story, scene);
        // The group's read limit ends with the same finishDrawScene callback as the scene's click
        // limit.
        view.finishDrawScene(scene);
    }

    @Override
    public void setDrawGroupEnabled(Story story, DrawChildScene scene, IconGroup iconGroup, Boolean timer) {
        editor.setSceneGroupTimer(scene, iconGroup, timer);
        save(story, scene);
        // The timer toggle and the curtain toggle below both end with removeDrawGroup as their
        // callback.
        view.removeDrawGroup(scene, iconGroup);
    }

    @Override
    public void setDrawGroupVisible(Story story, DrawChildScene scene, IconGroup iconGroup, Boolean curtain) {
        editor.setGroupCurtain(iconGroup, curtain);
        save(story, scene);
        view.removeDrawGroup(scene, iconGroup);
    }

    @Override
    public void setDrawViewType(Story story, DrawChildScene scene, List<IconGroup> iconGroups, ClickViewType viewType) {
        editor.setClickViewTypes(iconGroups, viewType);
        save(story, scene);
        view.openDrawScene(scene);
    }

    @Override
    public void setDrawGroups(Story story, DrawChildScene scene, List<IconGroup> groupList) {
        // There is no editor call. The scene is saved as it stands and groupList only reaches the
        // view, so any new order must already be in the scene.
        save(story, scene);
        view.sortDrawGroups(groupList, scene);
    }

    @Override
    public void setDrawVideoType(Story story, DrawChildScene scene, Icon icon, PlayVideoType videoType) {
        editor.setVideoPlayType(icon, videoType);
        save(story, scene);
        view.hideDrawIcon(scene, icon);
    }

    @Override
    public void setDrawFrameType(Story story, DrawChildScene scene, Icon icon, FrameType frameType) {
        editor.setVideoFrameType(icon, frameType);
        save(story, scene);
        view.selectDrawIcon(scene, icon);
    }

    @Override
    public void setDrawIconIndex(Icon icon, int cornerRadius) {
        // Only the icon changes and nothing is saved here. The change is written with the next
        // save of the scene that holds the icon.
        editor.setCornerRadius(icon, cornerRadius);
        view.highlightDrawIcon(icon);
    }

    @Override
    public void setDrawInlayStyle(Icon icon, InlayStyleEnum inlayStyle, int color, int alpha) {
        editor.setIconStyle(icon, inlayStyle, color, alpha);
        view.stopDrawIcon(icon);
    }

    @Override
    public void setDrawIconFlag(Icon icon, boolean backgroundMask) {
        // Same as the corner radius: the editor changes the icon, and no save follows.
        editor.setIconBackgroundMask(icon, backgroundMask);
        view.dragDrawIcon(icon);
    }

    /** A picture (or GIF, with its mode) replaces the element's own: inlay and tips icons. */
    @Override
    public void replaceDrawElement(Story story, DrawChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        // The three replace methods from here make one editor call and pass the mode through. They
        // differ only in their view callback.
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.hideDrawGroup(scene, group);
    }

    /** A picture (or GIF, with its mode) is the click response: image response and check icons. */
    @Override
    public void moveDrawElement(Story story, DrawChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.hideDrawGroup(scene, group);
    }

    /** A video, with the frame it ends on, replaces the element's picture. */
    @Override
    public void addDrawElementAt(Story story, DrawChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType, int mode) {
        editor.setReplacementImageWithLoop(icon, path, elementType, mode);
        save(story, scene);
        view.selectDrawGroup(scene, group);
    }

    /** A video is the click response of an image response icon. */
    @Override
    public void addDrawElement(Story story, DrawChildScene scene, IconGroup group, Icon icon, String path, ElementType elementType) {
        // Uses the plain setReplacementImage, with no mode, unlike the three methods above.
        editor.setReplacementImage(icon, path, elementType);
        save(story, scene);
        view.moveDrawGroup(scene, group);
    }

    /** Takes the icon off its group; an emptied group leaves the scene. */
    @Override
    public void clearDrawIcon(Story story, DrawChildScene scene, IconGroup group, Icon icon) {
        // The icon leaves the group's list directly. If it isn't in the list, nothing changes.
        group.getIcons().remove(icon);
        // Checked after the removal, so removing a group's only icon empties the group and removes
        // it from the scene. A group that was already empty is removed too.
        if (group.getIcons().isEmpty()) editor.removeGroupFromScene(scene, group);
        save(story, scene);
        view.deleteDrawIcon(scene, icon);
    }

    @Override
    public void onDrawFinished(Story story, DrawChildScene scene) {
        // Runs before the save so that whatever the draw-specific check records on the scene is
        // written with it.
        editor.checkDrawSceneComplete(scene);
        save(story, scene);
        view.startDrawScene(scene);
    }

    @Override
    public void setDrawImageOptions(Story story, DrawChildScene scene, Image image, boolean gif, int loopCount) {
        // The editor returns the new icon, and added saves the scene and reports the icon's group.
        added(story, scene, editor.addSceneAbstractIcon(scene, image.name, gif, loopCount));
    }

    @Override
    public void setDrawTextStyle(Story story, DrawChildScene scene, String path, boolean gif, int loopCount) {
        added(story, scene, editor.addSceneExAbstractIcon(scene, path, gif, loopCount));
    }

    @Override
    public void setDrawHint(Story story, DrawChildScene scene, String videoPath) {
        added(story, scene, editor.addSceneVideoIcon(scene, videoPath));
    }

    @Override
    public void addDrawPoints(Story story, DrawChildScene scene, String path, ArrayList<Point> points) {
        // points must hold at least two entries, passed as x0, y0, x1, y1; more are ignored and
        // fewer throw IndexOutOfBoundsException. For example, (5, 5) and (45, 85) become 5, 5, 45,
        // 85.
        added(story, scene, editor.addSceneShotIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void setDrawPoints(Story story, DrawChildScene scene, String path, ArrayList<Point> points) {
        added(story, scene, editor.addSceneInlayIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void setDrawPointsSet(Story story, DrawChildScene scene, String path, ArrayList<Point> points) {
        added(story, scene, editor.addSceneTipsIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
    }

    @Override
    public void addDrawPointList(Story story, DrawChildScene scene, String path, ArrayList<Point> points) {
        // The check icon skips added, so the view receives the icon itself rather than its group.
        // The same two-point rule applies.
        Icon icon = editor.addSceneCheckIcon(scene, path, points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y);
        save(story, scene);
        view.addDrawIcon(scene, icon);
    }

    /** A new background picture (drawn on, or picked): the file is copied in by the save. */
    @Override
    public void setDrawCaption(Context context, Story story, DrawChildScene scene, String path) {
        // Within this method the context parameter hides the field of the same name. The
        // background goes through the draw-specific setDrawBackground.
        editor.setDrawBackground(scene, path);
        save(story, scene);
        view.resetDrawScene(scene);
    }
}
