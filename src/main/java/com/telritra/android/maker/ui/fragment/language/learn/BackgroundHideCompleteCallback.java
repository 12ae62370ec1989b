/*
 * Completion step after a background hide: it starts the question through the owning runnable's
 * fragment.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class BackgroundHideCompleteCallback implements FragmentLearnStoryFive.CompletionCallback {
	/**
	 * The question is reached through owner.owner.outer.
	 */
	final BackgroundHideRunnable owner;
	BackgroundHideCompleteCallback(BackgroundHideRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		// The scene's background and icons are drawn anew: its question plays.
		owner.owner.outer.playQuestion();
	}

}
