/*
 * Per-theme state setters, each keyed by a theme id with one boolean, plus a callback for an
 * ExchangeTheme result, on top of BaseListView typed to Theme and ThemePresenter.
 */
package com.telritra.android.maker.view.topic;

import com.telritra.android.maker.data.bean.network.ExchangeTheme;
import com.telritra.android.maker.data.bean.network.Theme;
import com.telritra.android.mvp.view.BaseListView;

public interface ThemeView extends BaseListView<Theme, ThemePresenter> {
    void setThemeEnabled(String themeId, boolean enabled);

    void setThemeSelected(String themeId, boolean selected);

    void setThemeStarred(String themeId, boolean starred);

    void setThemeVisible(String themeId, boolean visible);

    void showExchangeResult(ExchangeTheme exchangeTheme);
}
