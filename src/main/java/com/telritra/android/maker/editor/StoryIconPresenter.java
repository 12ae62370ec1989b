/*
 * Declares the editing operations on a story scene, typed against StoryIconView through BaseView.
 * Most operations take the UploadChildScene first, then the Icon, IconGroup, Voice or name they
 * change. They cover syncing, adding, removing, ordering, renaming and copying of icons and
 * groups, attaching voices, and scene steps such as check, load, reset, pause, publish, reload,
 * export, lock and unlock. No call order is fixed by these declarations.
 */
package com.telritra.android.maker.editor;

import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.Voice;
import com.telritra.android.mvp.view.BaseView;

import java.util.List;

public interface StoryIconPresenter extends BaseView<StoryIconView> {
    void syncScene(UploadChildScene UploadChildScene);

    void syncIcon(UploadChildScene sceneData, Icon iconData);

    void syncGroup(UploadChildScene sceneData, IconGroup data);

    void addGroup(UploadChildScene childSceneData, IconGroup group);

    void removeGroup(UploadChildScene childSceneData, IconGroup group);

    void setGroupOrder(UploadChildScene childSceneData, IconGroup group);

    /**
     * loadIcon, saveIcon and deleteIcon take only the Icon and no scene, unlike the other icon
     * operations.
     */
    void loadIcon(Icon iconData);

    void setSceneEnabled(UploadChildScene childSceneData, boolean enabled);

    void saveIcon(Icon iconData);

    void addIcon(UploadChildScene childSceneData, Icon iconData);

    void removeIcon(UploadChildScene childSceneData, Icon iconData);

    void setIconOrder(UploadChildScene childSceneData, Icon iconData);

    /**
     * The voice is attached to one icon within the given scene; attachGroupVoice below does the
     * same for a whole group.
     */
    void attachVoice(UploadChildScene childSceneData, Icon iconData, Voice voiceData);

    void attachGroupVoice(UploadChildScene data2, IconGroup data, Voice voiceBean);

    // 删除当前场景
    void clearScene(UploadChildScene data);

    // 场景名称
    void renameScene(UploadChildScene data, String name);

    // 排序
    void sortGroups(List<IconGroup> groups, UploadChildScene data);

    void copyGroup(UploadChildScene childSceneData, IconGroup group);

    void checkScene(UploadChildScene childSceneData);

    void loadScene(UploadChildScene sceneData);

    /** 命名组件 */
    void renameIcon(UploadChildScene childSceneData, Icon iconData, String name);

    void renameGroup(UploadChildScene childSceneData, IconGroup group, String content);

    void resetScene(UploadChildScene childSceneData);

    void pauseScene(UploadChildScene childSceneData);

    void publishScene(UploadChildScene childSceneData);

    void reloadScene(UploadChildScene childSceneData);

    void deleteIcon(Icon iconData);

    void exportScene(UploadChildScene childSceneData);

    void lockScene(UploadChildScene childSceneData);

    void unlockScene(UploadChildScene childSceneData);

    /**
     * Takes a scene and a Voice with no icon or group, unlike attachVoice and attachGroupVoice.
     */
    void setVoice(UploadChildScene childScene, Voice currentVoiceData);
}
