package com.telritra.android.maker.module.view.make;

import com.telritra.android.maker.editor.SceneGroupView;

/**
 * The scene-group list screen as StoryGroupPresenter sees it: the same contract as SceneGroupView
 * (showSceneGroup after a create, showSceneGroupAt after a delete).
 */
public interface StoryGroupView extends SceneGroupView {
}
