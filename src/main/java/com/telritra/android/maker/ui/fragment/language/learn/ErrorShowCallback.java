/*
 * The error sound plays first; ErrorTimerCallback follows once it ends.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import com.telritra.android.maker.R;

/**
 * A wrong answer, once the current voice has ended: the error sound plays, then (ErrorTimerCallback)
 * the icons refresh and the error icon plays. index is the number of tries left.
 */
class ErrorShowCallback implements FragmentLearnStoryFive.CompletionCallback {
	final FragmentLearnStoryFive outer;
	final int index;
	ErrorShowCallback(FragmentLearnStoryFive outer, int index) {
		this.outer = outer;
		this.index = index;
	}

	@Override
	public void onComplete() {
		// This callback is passed on so that ErrorTimerCallback can read outer and index.
		outer.playSound(outer.rawUri(R.raw.audio_error), new ErrorTimerCallback(this), null);
	}

}
