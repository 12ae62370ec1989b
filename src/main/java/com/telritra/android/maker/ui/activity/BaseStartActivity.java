/*
 * Supplies no-op navigation hooks for subclasses, plus a check that the screen is neither
 * finishing nor destroyed before home is entered.
 */
package com.telritra.android.maker.ui.activity;

import com.telritra.android.ui.activity.BaseActivity;

/**
 * Base of the splash and the opening video: screens that lead on to login or to the home screen.
 */
public abstract class BaseStartActivity extends BaseActivity {

    protected void navigateToLogin() {
    }

    protected void gotoHome() {
    }

    /** Home may be entered only while this screen is still in front. */
    protected boolean canEnterHome() {
        return !isFinishing() && !isDestroyed();
    }
}
