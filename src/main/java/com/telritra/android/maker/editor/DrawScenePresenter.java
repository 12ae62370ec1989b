/*
 * Sets out the actions the editor can invoke on a DrawChildScene and on its icons, icon groups and
 * voices, such as select, save, copy, play, hide and sort. It extends BaseView with DrawSceneView
 * as its type argument, pairing it with the Story-aware setter interface for the same scene type.
 * No method returns a value, and most take the scene first.
 */
package com.telritra.android.maker.editor;

import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Voice;
import com.telritra.android.mvp.view.BaseView;

import java.util.List;

public interface DrawScenePresenter extends BaseView<DrawSceneView> {
    void selectDrawGroup(DrawChildScene drawChildScene, IconGroup iconGroup);

    void renameDrawScene(DrawChildScene drawChildScene, String name);

    void setDrawIconName(DrawChildScene drawChildScene, Icon icon, String name);

    void setDrawSceneVoice(DrawChildScene drawChildScene, Voice voice);

    /**
     * stopDrawIcon, dragDrawIcon and highlightDrawIcon take an Icon with no scene argument.
     */
    void stopDrawIcon(Icon icon);

    void saveDrawScene(DrawChildScene drawChildScene);

    void validateDrawScene(DrawChildScene drawChildScene);

    void moveDrawGroup(DrawChildScene drawChildScene, IconGroup iconGroup);

    void deleteDrawIcon(DrawChildScene drawChildScene, Icon icon);

    void copyDrawScene(DrawChildScene drawChildScene);

    void toggleDrawScene(DrawChildScene drawChildScene, boolean isChecked);

    void dragDrawIcon(Icon icon);

    void selectDrawIcon(DrawChildScene drawChildScene, Icon icon);

    void addDrawGroup(DrawChildScene drawChildScene, IconGroup iconGroup);

    void playDrawScene(DrawChildScene drawChildScene);

    void labelDrawGroup(DrawChildScene drawChildScene, IconGroup iconGroup, String label);

    void hideDrawIcon(DrawChildScene drawChildScene, Icon icon);

    /**
     * attachDrawIconVoice takes an IconGroup and addDrawVoice an Icon, the reverse of
     * AsrScenePresenter, where attachAsrIconVoice takes the Icon and addAsrVoice the IconGroup.
     */
    void attachDrawIconVoice(DrawChildScene drawChildScene, IconGroup iconGroup, Voice voice);

    void addDrawVoice(DrawChildScene drawChildScene, Icon icon, Voice voice);

    void addDrawIcon(DrawChildScene drawChildScene, Icon icon);

    void resetDrawScene(DrawChildScene drawChildScene);

    void closeDrawScene(DrawChildScene drawChildScene);

    /**
     * The group list comes before the scene.
     */
    void sortDrawGroups(List<IconGroup> iconGroupList, DrawChildScene drawChildScene);

    void startDrawScene(DrawChildScene drawChildScene);

    void openDrawScene(DrawChildScene drawChildScene);

    void exportDrawScene(DrawChildScene drawChildScene);

    void previewDrawScene(DrawChildScene drawChildScene);

    void finishDrawScene(DrawChildScene drawChildScene);

    void hideDrawGroup(DrawChildScene drawChildScene, IconGroup iconGroup);

    void highlightDrawIcon(Icon icon);

    void removeDrawGroup(DrawChildScene drawChildScene, IconGroup iconGroup);
}
