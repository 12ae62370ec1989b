/*
 * Delayed step for an inlay icon without voice: hides the icon's view, then IconDoneCallback
 * reports the inlay as finished.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class IconDelayRunnable implements Runnable {

	final GifLoopListener owner;

	IconDelayRunnable(GifLoopListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		
		owner.outer.hideInlayIcon(owner.view, new IconDoneCallback(this));
	}
	
}
