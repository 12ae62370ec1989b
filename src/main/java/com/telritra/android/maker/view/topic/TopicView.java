/*
 * Topic-screen callbacks as an extension of FragmentPresenter: commit and scene results, four
 * views of a SceneGroupOption, score details and lists, speck prospects, statistics charts, and
 * the topic title and type.
 */
package com.telritra.android.maker.view.topic;

import android.graphics.Rect;

import com.telritra.android.bean.SceneGroup;
import com.telritra.android.maker.data.bean.SceneResult;
import com.telritra.android.maker.data.bean.Score;
import com.telritra.android.maker.data.bean.SpeckProspect;
import com.telritra.android.maker.data.bean.local.CommitScoreBean;
import com.telritra.android.maker.data.bean.local.SceneGroupOption;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.data.bean.network.Theme;
import com.telritra.android.maker.data.bean.network.TopicSelectedStatus;
import com.telritra.android.presenter.FragmentPresenter;

import java.util.List;
import java.util.Map;

public interface TopicView extends FragmentPresenter {
    /**
     * showCommitResult and showSceneResult take the same SceneResult and CommitScoreBean pair.
     */
    void showCommitResult(SceneResult sceneResult, CommitScoreBean commitScoreBean);

    /**
     * showGroupDetail, showGroupOption, showGroupStatus and showGroupSummary each receive only a
     * SceneGroupOption, so everything they show has to come from that one object.
     */
    void showGroupDetail(SceneGroupOption sceneGroupOption);

    void showGroupOption(SceneGroupOption sceneGroupOption);

    void showGroupStatus(SceneGroupOption sceneGroupOption);

    void showGroupSummary(SceneGroupOption sceneGroupOption);

    void showSceneResult(SceneResult sceneResult, CommitScoreBean commitScoreBean);

    /**
     * showScoreDetail takes name, index, score, status, while showScoreList takes a list and title
     * and then score before index, so the int arguments are not in the same order in the two
     * calls.
     */
    void showScoreDetail(Score.Detail detail, String name, int index, int score, boolean status);

    void showScoreList(Score.Detail detail, List<String> list, String title, int score, int index, boolean status);

    void showSelectedStatus(TopicSelectedStatus topicSelectedStatus);

    void showSpeckProspect(String topicId, String name, int index, SpeckProspect speckProspect, int score, int count, int status);

    /**
     * showStatistics and showStatisticsChart have identical parameter lists, ending in indexAction
     * and a Rect.
     */
    void showStatistics(List<Map<String, String>> list, int width, int height, int size, int weight, int count, int indexAction, Rect rect);

    void showStatisticsChart(List<Map<String, String>> list, int width, int height, int size, int weight, int count, int indexAction, Rect rect);

    void showTopicTitle(String title, int status, int count);

    void showTopicType(SchoolPavilionBean.TopicTypeBean topicTypeBean, String topicTitle, String scene, Theme theme, int groupCount, int sceneCount, List<SceneGroup> groups, boolean showFail);
}
