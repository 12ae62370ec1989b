/*
 * Runnable that asks the ViewAnimationListener's outer fragment to show its pending views.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class PendingViewRunnable implements Runnable {
    final ViewAnimationListener listener;

    PendingViewRunnable(ViewAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.outer.showPendingViews();
    }
}
