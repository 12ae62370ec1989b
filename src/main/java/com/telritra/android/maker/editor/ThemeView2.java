/*
 * Declares the list view for Theme items, paired with ThemePresenter. Besides showing a theme, it
 * can save and show an SVG resource with its width and height, show a file, and update, delete,
 * move or replace a theme. Messages can be shown as an int resource or as plain text.
 */
package com.telritra.android.maker.editor;

import com.telritra.android.maker.data.bean.network.MFile;
import com.telritra.android.maker.data.bean.network.Theme;
import com.telritra.android.maker.view.topic.ThemePresenter;
import com.telritra.android.mvp.view.BaseListView;

public interface ThemeView2 extends BaseListView<Theme, ThemePresenter> {
    //显示测验
    void showTheme(Theme theme);

    /**
     * Both methods take the same SVG string with width and height; one saves the resource, the
     * other shows it.
     */
    void saveThemeResource(String svgString, int width, int height);
    void showThemeResource(String svgString, int width, int height);

    void showFile(MFile file);

    void updateThemeAt(int position, Theme theme);

    void deleteTheme(Theme theme);

    void showMessageRes(int message);

    void showToast(String message);

    /**
     * The direction is passed as a plain int.
     */
    void moveTheme(Theme theme,int direction);

    /**
     * Takes a list position and the Theme to put there.
     */
    void replaceTheme(int fromPosition, Theme toPosition);
}
