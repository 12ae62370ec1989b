/*
 * Holds a presenter of type P, which is null until setPresenter runs, plus a loggingIn flag that
 * subclasses set and read.
 */
package com.telritra.android.ui.activity;

/**
 * A screen with a presenter of type P.
 */
public abstract class BasePresenterActivity<P> extends BaseActivity {

    protected P presenter;

    /** Set while a login (or another long request) is under way. */
    protected boolean loggingIn;

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }
}
