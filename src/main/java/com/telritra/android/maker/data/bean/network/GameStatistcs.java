package com.telritra.android.maker.data.bean.network;

/**
 * One row of a game's statistics list (GameStatisticsPresenter); no member is read.
 */
public class GameStatistcs {
}
