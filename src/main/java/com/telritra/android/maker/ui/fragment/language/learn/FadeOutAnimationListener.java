/*
 * Receives the end of the fade-out that FadeOutStarter begins and posts FadeOutEndRunnable to the
 * UI thread.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.animation.Animation;

class FadeOutAnimationListener implements Animation.AnimationListener {

	final FadeOutStarter owner;

	FadeOutAnimationListener(FadeOutStarter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Skips the follow-up when the fragment's view is already gone.
		if (owner.outer.isViewDestroyed())
			return;

		owner.outer.runOnUiThread(new FadeOutEndRunnable(this));
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
}
