/*
 * Finishes a view animation owned by a ViewAnimationListener. When run, it tears down the animated
 * view and clears the click board's playing flag, then fires the listener's completion callback.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.animation.Animation;

class AnimationEndRunnable implements Runnable {
    final ViewAnimationListener listener;
    final Animation animation;

    AnimationEndRunnable(ViewAnimationListener listener, Animation animation) {
        this.listener = listener;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Teardown is skipped once the fragment's view is destroyed, but the completion callback
        // below still runs in either case.
        if (!listener.outer.isViewDestroyed()) {
            //判断下这个View存在
            animation.cancel();
            // The animated view is removed from iconShower here.
            listener.animatedView.clearAnimation();
            listener.outer.iconShower.removeView(listener.animatedView);
            listener.outer.clickBoard.setPlayingVoice(false);
        }

        if (listener.callback != null) {
            listener.callback.onComplete();
        }
    }
}
