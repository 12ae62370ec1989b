/*
 * Declares the editing and playback actions the editor can invoke on an ASRChildScene and on the
 * icons, icon groups and voices inside it. It extends BaseView with AsrSceneView as its type
 * argument, pairing it with the Story-aware setter interface in this package. No method returns a
 * value, so any outcome has to come back as a side effect rather than a return value. Most methods
 * take the scene first, followed by the icon, group, voice, name, flag or corners they act on.
 */
package com.telritra.android.maker.editor;

import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.mvp.view.BaseView;

import java.util.List;

public interface AsrScenePresenter extends BaseView<AsrSceneView> {
    void selectAsrIcon(ASRChildScene asrScene, Icon icon);

    void loadAsrGroup(ASRChildScene asrScene, IconGroup iconGroup);

    void removeAsrGroup(ASRChildScene asrScene, IconGroup iconGroup);

    void previewAsrScene(ASRChildScene asrScene);

    /**
     * dragAsrIcon, playAsrIconSound and stopAsrIcon receive an Icon without its scene, so nothing
     * about the enclosing scene reaches them through their arguments.
     */
    void dragAsrIcon(Icon icon);

    void hideAsrIcon(ASRChildScene asrScene, Icon icon);

    void playAsrIconSound(Icon icon);

    void stopAsrIcon(Icon icon);

    void setAsrVoice(ASRChildScene asrScene, Voice voice);

    void toggleAsrScene(ASRChildScene asrScene, boolean isChecked);

    void renameAsrScene(ASRChildScene asrScene, String name);

    void addAsrGroup(ASRChildScene asrScene, IconGroup iconGroup);

    void copyAsrScene(ASRChildScene asrScene);

    void validateAsrScene(ASRChildScene asrScene);

    void resetAsrScene(ASRChildScene asrScene);

    void attachAsrIconVoice(ASRChildScene asrScene, Icon icon, Voice voice);

    void deleteAsrScene(ASRChildScene asrScene);

    void openAsrScene(ASRChildScene asrScene);

    void addAsrIcon(ASRChildScene asrScene, Icon icon);

    void importAsrScene(ASRChildScene asrScene);

    void undoAsrScene(ASRChildScene asrScene);

    void closeAsrScene(ASRChildScene asrScene);

    void addAsrVoice(ASRChildScene asrScene, IconGroup iconGroup, Voice voice);

    void applyAsrCorners(ASRChildScene asrScene, FourCornersType cornersType);

    void exportAsrScene(ASRChildScene asrScene);

    void finishAsrScene(ASRChildScene asrScene);

    /**
     * The group list comes before the scene here, the reverse of the scene-first order used by the
     * other methods in this interface.
     */
    void sortAsrGroups(List<IconGroup> iconGroupList, ASRChildScene asrScene);

    void startAsrScene(ASRChildScene asrScene);

    void moveAsrGroup(ASRChildScene asrScene, IconGroup iconGroup);

    void updateAsrGroup(ASRChildScene asrScene, IconGroup iconGroup);

    void playAsrScene(ASRChildScene asrScene);

    void saveAsrScene(ASRChildScene asrScene);

    void refreshAsrScene(ASRChildScene asrScene);

    void updateAsrScene(ASRChildScene asrScene);

    void deleteAsrIcon(ASRChildScene asrScene, Icon icon);

    void setAsrIconName(ASRChildScene asrScene, Icon icon, String name);

    void setAsrGroupName(ASRChildScene asrScene, IconGroup iconGroup, String name);
}
