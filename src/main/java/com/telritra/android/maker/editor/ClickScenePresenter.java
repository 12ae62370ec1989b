/*
 * Lists the actions the editor can invoke on a ClickChildScene and on its icons, icon groups and
 * voices, including undo and redo, import and export, and play and preview. It extends BaseView
 * with ClickSceneView as its type argument, the Story-aware setter interface for the same scene
 * type. No method returns a value, so outcomes have to surface as side effects. Most methods take
 * the scene first, followed by the icon, group, voice, label, name or flag they act on.
 */
package com.telritra.android.maker.editor;

import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.mvp.view.BaseView;

import java.util.List;

public interface ClickScenePresenter extends BaseView<ClickSceneView> {
    void undoClickScene(ClickChildScene clickChildScene);

    void applyClickIconText(ClickChildScene clickChildScene, Icon icon, String s);

    void loadClickScene(ClickChildScene clickChildScene);

    void labelClickGroup(ClickChildScene clickChildScene, IconGroup iconGroup, String label);

    /**
     * playClickIconSound, highlightClickIcon, dragClickIcon and stopClickIcon receive an Icon
     * without its scene, so they cannot reach scene state through their arguments.
     */
    void playClickIconSound(Icon icon);

    void toggleClickGroup(ClickChildScene clickChildScene, IconGroup iconGroup);

    void selectClickGroup(ClickChildScene clickChildScene, IconGroup iconGroup);

    void setClickSceneName(ClickChildScene clickChildScene, String name);

    void saveClickScene(ClickChildScene clickChildScene);

    void finishClickScene(ClickChildScene clickChildScene);

    void setClickSceneCorners(ClickChildScene clickChildScene, FourCornersType cornersType);

    void highlightClickIcon(Icon icon);

    void previewClickScene(ClickChildScene clickChildScene);

    void exportClickScene(ClickChildScene clickChildScene);

    void playClickScene(ClickChildScene clickChildScene);

    /**
     * The group list comes before the scene, the reverse of the scene-first order of the other
     * methods.
     */
    void sortClickGroups(List<IconGroup> iconGroupList, ClickChildScene clickChildScene);

    void openClickScene(ClickChildScene clickChildScene);

    void addClickIcon(ClickChildScene clickChildScene, Icon icon);

    void addClickGroup(ClickChildScene clickChildScene, IconGroup iconGroup);

    void playClickGroup(ClickChildScene clickChildScene, IconGroup iconGroup);

    void copyClickScene(ClickChildScene clickChildScene);

    void dragClickIcon(Icon icon);

    void exitClickScene(ClickChildScene clickChildScene);

    void removeClickGroup(ClickChildScene clickChildScene, IconGroup iconGroup);

    /**
     * Voices are passed at three levels: setClickSceneVoice with the whole scene, setClickVoice
     * with one Icon, and addClickVoice with one IconGroup.
     */
    void setClickSceneVoice(ClickChildScene clickChildScene, Voice voice);

    void selectClickIcon(ClickChildScene clickChildScene, Icon icon);

    void setClickVoice(ClickChildScene clickChildScene, Icon icon, Voice voice);

    void startClickScene(ClickChildScene clickChildScene);

    void validateClickScene(ClickChildScene clickChildScene);

    void resetClickScene(ClickChildScene clickChildScene);

    void hideClickIcon(ClickChildScene clickChildScene, Icon icon);

    void addClickVoice(ClickChildScene clickChildScene, IconGroup iconGroup, Voice voice);

    void deleteClickIcon(ClickChildScene clickChildScene, Icon icon);

    void deleteClickScene(ClickChildScene clickChildScene);

    void stopClickIcon(Icon icon);

    void closeClickScene(ClickChildScene clickChildScene);

    void importClickScene(ClickChildScene clickChildScene);

    void redoClickScene(ClickChildScene clickChildScene);

    /**
     * The flag is a primitive boolean named isChecked, so null cannot be passed.
     */
    void setClickSceneFlag(ClickChildScene clickChildScene, boolean isChecked);
}
