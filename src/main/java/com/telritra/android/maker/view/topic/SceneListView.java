/*
 * Callbacks that show a scene's index, name or title, each keyed by an int scene index.
 */
package com.telritra.android.maker.view.topic;

import com.telritra.android.mvp.view.BaseView;

public interface SceneListView extends BaseView<SceneView> {
    void showSceneIndex(int sceneIndex);

    void showSceneName(int sceneIndex, String name);

    void showSceneTitle(int sceneIndex, String title);
}
