/*
 * Marks the audio as loaded and, if the ASR animation has already ended, plays the finish response
 * that PlaybackCompleteCallback follows up, ignoring the loaded duration.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import com.telritra.android.helper.AudioPlayer;

class TimerReadyCallback implements AudioPlayer.OnLoadListener {

	final FragmentLearnStoryFive outer;
	final int index, count;

	TimerReadyCallback(FragmentLearnStoryFive outer, int index, int count) {
		this.outer = outer;
		this.index = index;
		this.count = count;
	}
	
	@Override
	public void onLoad(long duration) {
		outer.audioLoaded = true;
		
		if (outer.audioLoaded && outer.asrAnimationEnded) {
			outer.playFinishResponse(new PlaybackCompleteCallback(this));
		}
	}
	
}
