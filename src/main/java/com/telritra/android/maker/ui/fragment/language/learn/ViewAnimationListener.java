/*
 * Listens to an animation on animatedView and holds a completion callback next to it. On start it
 * marks the click board as playing and posts PendingViewRunnable. On end it posts
 * AnimationEndRunnable with the finished animation, unless the fragment's view has been destroyed.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.View;
import android.view.animation.Animation;

class ViewAnimationListener implements Animation.AnimationListener {

	final FragmentLearnStoryFive outer;
	final View animatedView;
	final FragmentLearnStoryFive.CompletionCallback callback;

	ViewAnimationListener(FragmentLearnStoryFive outer, View animatedView, FragmentLearnStoryFive.CompletionCallback callback) {
		this.outer = outer;
		this.animatedView = animatedView;
		this.callback = callback;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		outer.clickBoard.setPlayingVoice(true);
		outer.runOnUiThread(new PendingViewRunnable(this));
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationEnd(final Animation anim) {

		if (outer.isViewDestroyed())
			return;
	
		outer.runOnUiThread(new AnimationEndRunnable(this, anim));
		
	}
	
}
