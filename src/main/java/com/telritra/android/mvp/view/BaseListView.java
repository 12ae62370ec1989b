/*
 * Extends BaseView with paged-list replies. onThemesLoaded pairs a page number with that page's
 * items, and the other hooks cover load and network failures, the end of a request and a loading
 * dialog.
 */
package com.telritra.android.mvp.view;

import android.content.DialogInterface;

import java.util.List;

/**
 * A screen showing a paged list of T: its presenter's replies. Each has a default, so a screen
 * overrides only what it shows.
 */
public interface BaseListView<T, P> extends BaseView<P> {

    default void onThemesLoaded(int pageNo, List<T> data) {
    }

    default void onLoadError() {
    }

    default void onNetworkError() {
    }

    default void onRequestFinished() {
    }

    default void showLoadingDialog(String prompting, DialogInterface.OnCancelListener cancelListener) {
    }
}
