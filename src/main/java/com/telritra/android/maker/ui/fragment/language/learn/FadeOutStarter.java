/*
 * Fades the given view out using the alpha_out animation resource, and FadeOutAnimationListener
 * handles the end of the fade.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telritra.android.maker.R;

class FadeOutStarter implements Runnable {

	final FragmentLearnStoryFive outer;
	final View view;

	FadeOutStarter(FragmentLearnStoryFive outer, View view) {
		this.outer = outer;
		this.view = view;
	}
	
	@Override
	public void run() {
		// Returns early when the fragment's view is gone, so nothing is animated on a destroyed
		// layout.
		if (outer.isViewDestroyed())
			return;
		
		Animation alphaAnimationOut = AnimationUtils.loadAnimation(outer.getContext(), R.anim.alpha_out);
		// This fixed 500 ms replaces whatever duration the resource sets.
		alphaAnimationOut.setDuration(500);
		alphaAnimationOut.setAnimationListener(new FadeOutAnimationListener(this));
		view.startAnimation(alphaAnimationOut);
	}
	
}
