/*
 * Tells the fragment the inlay is finished once the delayed hide started by IconDelayRunnable
 * completes.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class IconDoneCallback implements FragmentLearnStoryFive.CompletionCallback {

	final IconDelayRunnable owner;

	IconDoneCallback(IconDelayRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete() {
		owner.owner.outer.onInlayFinished();
	}
	
}
