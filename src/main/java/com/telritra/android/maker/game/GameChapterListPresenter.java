package com.telritra.android.maker.game;

import com.telritra.android.maker.data.bean.network.GameChapter;
import com.telritra.android.mvp.view.BaseListView;

/**
 * 闯关列表
 */
public interface GameChapterListPresenter extends BaseListView<GameChapter, GameView> {
}
