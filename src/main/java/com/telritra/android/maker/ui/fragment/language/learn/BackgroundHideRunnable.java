/*
 * Clears and hides the fragment's background image, then refreshes the icons only when the hide
 * flag is set.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.View;

class BackgroundHideRunnable implements Runnable {

	final BackgroundHideDelayRunnable owner;

	BackgroundHideRunnable(BackgroundHideDelayRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		
		// The delayed run can arrive after the view has been torn down, so it returns early.
		if (owner.outer.isViewDestroyed())
			return;

		owner.outer.ivBackground.setImageDrawable(null);
		owner.outer.ivBackground.setVisibility(View.INVISIBLE);
		if (owner.hide) {
			owner.outer.refreshIcons(true, true, new BackgroundHideCompleteCallback(this));
		}
	}
	
}
