/*
 * Declares two display calls for game entries: a summary item, and a Game's detail with a key and
 * a value.
 */
package com.telritra.android.maker.game;

import com.telritra.android.maker.data.bean.network.Game;
import com.telritra.android.presenter.FragmentPresenter;

/**
 * 闯关列表项
 */
public interface GameView extends FragmentPresenter {

    void showGameItem(int pagerType, String code, String title, int gameCount);

    void showGameDetail(Game game, String key, String value, int pagerType);
}
