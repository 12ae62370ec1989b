/*
 * Detaches the animated view from iconShower on the UI thread, and does nothing if the fragment's
 * view has been destroyed.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class RemoveViewRunnable implements Runnable {

	final RemoveViewAnimationListener owner;

	RemoveViewRunnable(RemoveViewAnimationListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {

		if (owner.outer.isViewDestroyed())
			return;
		
		owner.outer.iconShower.removeView(owner.view);
	}
	
}
