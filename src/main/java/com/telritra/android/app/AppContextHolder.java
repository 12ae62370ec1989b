/*
 * Static shortcuts that forward each call to the MakerApp instance; nothing is cached, so each
 * call reads the current values.
 */
package com.telritra.android.app;

import android.content.Context;

import com.telritra.android.maker.MakerApp;

/**
 * The application's context and storage root, for code that has neither at hand.
 */
public class AppContextHolder {

    public static Context getContext() {
        return MakerApp.getInstance().getContext();
    }

    public static String getRootPath() {
        return MakerApp.getInstance().getPathManager().getRootPath();
    }
}
