/*
 * Removes a view from the fragment's icon container when its animation ends, by posting
 * RemoveViewRunnable to the UI thread.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.View;
import android.view.animation.Animation;

class RemoveViewAnimationListener implements Animation.AnimationListener {

	final FragmentLearnStoryFive outer;
	final View view;

	RemoveViewAnimationListener(FragmentLearnStoryFive outer, View view) {
		this.outer = outer;
		this.view = view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// No destroyed-view check is made here, because RemoveViewRunnable makes it when it runs.
		outer.runOnUiThread(new RemoveViewRunnable(this));
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
}
