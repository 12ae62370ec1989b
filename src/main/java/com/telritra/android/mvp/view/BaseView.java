/*
 * Contract between a presenter and its screen in which every method is optional. isActive answers
 * true unless a screen overrides it, so presenters treat such screens as alive.
 */
package com.telritra.android.mvp.view;

import android.content.DialogInterface;

/**
 * What every screen offers its presenter. Each method has a default, so a screen overrides only
 * what it shows.
 */
public interface BaseView<T> {

    default void setPresenter(T presenter) {
    }

    default void showLoading(String message, DialogInterface.OnCancelListener cancelListener) {
    }

    default void hideLoading() {
    }

    default boolean isActive() {
        return true;
    }
}
