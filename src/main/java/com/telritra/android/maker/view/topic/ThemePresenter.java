/*
 * Declares the requests a theme list makes of its presenter: loading a page of themes for a user,
 * student, topic type and week, and acting on one topic's selection status by finishing,
 * exchanging, loving, unlocking or favouriting it. Downloading acts on a Theme rather than a
 * status.
 */
package com.telritra.android.maker.view.topic;

import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.data.bean.network.Theme;
import com.telritra.android.maker.data.bean.network.TopicSelectedStatus;
import com.telritra.android.maker.data.bean.network.Week;
import com.telritra.android.presenter.FragmentPresenter;

/**
 * What a theme list asks of its presenter; the answers come back through ThemeView.
 */
public interface ThemePresenter extends FragmentPresenter {

    /**
     * pageNo selects which page of themes is loaded.
     */
    void loadThemes(String userId, String studentId, SchoolPavilionBean.TopicTypeBean topicType, Week week, int pageNo);

    void finishTopic(int confirm, TopicSelectedStatus status);

    /**
     * The four colour-named counts are passed through as given; what they mean is left to the
     * implementation.
     */
    void exchangeTopic(TopicSelectedStatus status, int blue, int yellow, int red, int violet);

    void downloadTheme(Theme theme);

    void loveTopic(TopicSelectedStatus status, int position);

    void unlockTopic(TopicSelectedStatus status, int position);

    void favoriteTopic(TopicSelectedStatus status, int position);
}
