/*
 * Declares chapter operations paired with GameChapterView: load one chapter, reload all of them,
 * show a chapter's owner, and save.
 */
package com.telritra.android.maker.game;

import com.telritra.android.maker.data.bean.network.GameChapter;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.mvp.view.BaseView;

/**
 * 闯关列表
 */
public interface GameChapterPresenter extends BaseView<GameChapterView> {
    void loadChapter(GameChapter data);

    void reloadChapters();

    void showChapterOwner(User data);

    void saveChapters();
}
