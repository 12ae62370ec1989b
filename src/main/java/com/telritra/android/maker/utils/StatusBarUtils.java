/*
 * Puts an activity into sticky immersive full screen by setting a window flag and, on the decor
 * view, a set of system UI visibility flags.
 */
package com.telritra.android.maker.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * The system bars of a screen.
 */
public class StatusBarUtils {

    /** Hides the status and navigation bars; they come back for a while on a swipe. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays the content out as if the bars were absent, so
        // it does not shift when a swipe brings them back.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
