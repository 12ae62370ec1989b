/*
 * Contract with the one call a presenter must implement to release its screen.
 */
package com.telritra.android.presenter;

/**
 * A presenter bound to one screen; detach lets the screen go.
 */
public interface FragmentPresenter {

    void detach();
}
