/*
 * Receives theme data for display: a title, an error string, resource and layout URLs each sized
 * by width and height, and whole Theme objects; BaseView is typed on ThemePresenter.
 */
package com.telritra.android.maker.editor;

import com.telritra.android.maker.data.bean.network.Theme;
import com.telritra.android.maker.view.topic.ThemePresenter;
import com.telritra.android.mvp.view.BaseView;

public interface ThemeView extends BaseView<ThemePresenter> {

    void showThemeTitle(String title);

    void showThemeError(String error);

    void setThemeResource(String dataImageUrl, int width, int height);

    void setThemeLayout(String dataLayoutUrl, int width, int height);

    void applyTheme(Theme theme);

    void showThemeDetail(Theme theme);
}
