package com.telritra.android.maker.ui.fragment.language.learn;

class IconFinishCallback implements FragmentLearnStoryFive.CompletionCallback {

	final GifLoopListener owner;

	IconFinishCallback(GifLoopListener owner2) {
		this.owner = owner2;
	}
	
	@Override
	public void onComplete() {
		// Used once both the inlay GIF and the inlay voice have finished.
		owner.outer.onInlayFinished();
	}
	
}
