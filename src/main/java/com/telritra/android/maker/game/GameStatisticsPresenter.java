package com.telritra.android.maker.game;

import com.telritra.android.maker.data.bean.network.GameStatistcs;
import com.telritra.android.mvp.view.BaseListView;

/**
 * 数据统计列表
 */
public interface GameStatisticsPresenter extends BaseListView<GameStatistcs, GameStatisticsView> {
}
