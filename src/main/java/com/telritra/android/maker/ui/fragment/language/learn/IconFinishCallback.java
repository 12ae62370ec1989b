/*
 * Tells the fragment the inlay is finished after the icon was hidden directly, once both its GIF
 * and its voice had ended.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class IconFinishCallback implements FragmentLearnStoryFive.CompletionCallback {

	final GifLoopListener owner;

	IconFinishCallback(GifLoopListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete() {
		owner.outer.onInlayFinished();
	}
	
}
