/*
 * Statistics-screen callbacks for a topic: flag setters keyed by topic id and an int index, score
 * and result display, theme groups, and two statistics views that take an android.graphics.Rect.
 * BaseView is parameterized by TopicView from this package.
 */
package com.telritra.android.maker.view.topic;

import android.graphics.Rect;

import com.telritra.android.maker.data.bean.Score;
import com.telritra.android.maker.data.bean.SpeckStory;
import com.telritra.android.maker.data.bean.network.TopicStatistics;
import com.telritra.android.maker.data.bean.theme.ThemeSceneGroup;
import com.telritra.android.maker.data.bean.theme.TopicResult;
import com.telritra.android.mvp.view.BaseView;

import java.util.List;
import java.util.Map;

public interface TopicStatisticsView extends BaseView<TopicView> {
    void hideTopic();

    void setTopicEnabled(String topicId, int pageIndex, boolean statistics);

    void setTopicFlag(String topicId, int index, boolean blocked);

    void setTopicHidden(String topicId, int index, boolean hidden);

    void setTopicLocked(String topicId, int pageIndex, boolean hidden);

    void showDetailScore(Score.Detail detail, int index);

    void showOverallStatistics(TopicStatistics topicStatistics);

    /**
     * showStatisticsDetail and showTopicStatistics take similar int runs in different orders: here
     * count comes before index, while in showTopicStatistics index comes before count, so
     * arguments cannot be passed through unchanged.
     */
    void showStatisticsDetail(TopicStatistics topicStatistics, List<Map<String, String>> list, int status, int count, int indexAction, int index, int y, int total, Rect rect);

    void showThemeGroups(List<ThemeSceneGroup> groups);

    void showTopicEmpty();

    void showTopicResult(TopicResult topicResult, SpeckStory speckStory);

    void showTopicStatistics(TopicStatistics topicStatistics, List<Map<String, String>> list, int status, int index, int count, int offsetX, int x, int y, Rect rect);
}
