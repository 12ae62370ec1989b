/*
 * Declares one call that shows statistics: a title, a start Date, a User and a visit count.
 */
package com.telritra.android.maker.game;

import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.presenter.FragmentPresenter;

import java.util.Date;

/**
 * 游戏数据统计
 */
public interface GameStatisticsView extends FragmentPresenter {
    void showStatistics(String title, Date startDate, User userGroup, int visiteCount);
}
