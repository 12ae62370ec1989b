/*
 * Shows a SceneGroup, either alone or with an int startAt; BaseView is typed on Object.
 */
package com.telritra.android.maker.editor;

import com.telritra.android.bean.SceneGroup;
import com.telritra.android.mvp.view.BaseView;

public interface SceneGroupView extends BaseView<Object> {
    void showSceneGroup(SceneGroup sceneGroup);

    void showSceneGroupAt(int startAt, SceneGroup sceneGroup);
}
