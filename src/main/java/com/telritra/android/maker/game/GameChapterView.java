/*
 * Declares how chapter data is shown: one full detail call with its counts, averages and paid
 * flag, plus status and name updates keyed by chapterId.
 */
package com.telritra.android.maker.game;

import com.telritra.android.presenter.FragmentPresenter;

/**
 * 游戏章节
 */
public interface GameChapterView extends FragmentPresenter {
    void showChapterDetail(String name, String visit_count, int question_count, int user_count, int user_face_cnt, int score_avg, int duration_avg, int star_cnt, boolean paid);

    void showChapterStatus(String chapterId, int status);

    void showChapterName(String chapterId, String name);
}
