/*
 * Scene creation and update calls as an extension of FragmentPresenter, each with a long
 * positional parameter list.
 */
package com.telritra.android.maker.view.topic;

import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.presenter.FragmentPresenter;

import java.util.List;

public interface SceneView extends FragmentPresenter {
    /**
     * All seventeen arguments are positional and many are adjacent ints, so swapped values still
     * compile; completed is a nullable Boolean while completed2 is a primitive boolean.
     */
    void createScene(int sceneIndex, String area, String areaName, int type, int score, String style, int groupIndex, Boolean completed, List<Integer> types, int num, int index, String timer, boolean flag, int num2, int score2, int count, boolean completed2);

    /**
     * Unlike createScene, the order here is area, type, areaName, so arguments copied between the
     * two calls must be reordered.
     */
    void updateScene(int sceneIndex, Story scene, IconGroup group, boolean selected, List<String> elements, String area, int type, String areaName, int score, int groupIndex, int count, int index, int scoreIndex, int townIndex, int townLevel, String style, String gradeName, List<String> subjectsIds, int subjectIndex, int titleIndex, int gainedStars, int difficultyLevel);
}
