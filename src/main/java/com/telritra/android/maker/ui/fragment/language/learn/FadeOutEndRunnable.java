/*
 * Ends a fade-out: it sets the view held by its listener's owner to GONE, so the view also leaves
 * the layout.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.View;

class FadeOutEndRunnable implements Runnable {
	final FadeOutAnimationListener owner;
	FadeOutEndRunnable(FadeOutAnimationListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The faded view stays hidden.
		owner.owner.view.setVisibility(View.GONE);
	}

}
