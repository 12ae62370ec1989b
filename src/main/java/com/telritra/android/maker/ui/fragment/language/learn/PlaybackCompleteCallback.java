/*
 * Does the same routing as AsrCompleteCallback, but is reached when the audio load, rather than
 * the animation end, completes the handshake.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class PlaybackCompleteCallback implements FragmentLearnStoryFive.CompletionCallback {

	final TimerReadyCallback owner;

	PlaybackCompleteCallback(TimerReadyCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete() {

		if (owner.outer.isQuestionMode) {
			if (owner.outer.currentQuestion.isQuestionRespond()) {
				owner.outer.showResult(owner.index, owner.count, null, true);
			} else {
				owner.outer.onQuestionAnswered(owner.index, owner.count);
			}
		} else {
			owner.outer.onStoryAnswered(owner.index, owner.count);
		}
		
		// Both flags are reset so that the next round waits for both events again.
		owner.outer.audioLoaded = false;
		owner.outer.asrAnimationEnded = false;
		
	}
	
}
