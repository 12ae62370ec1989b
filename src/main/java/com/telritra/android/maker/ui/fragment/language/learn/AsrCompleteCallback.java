/*
 * Runs after the finish response that AsrAnimatorListener started, and moves on to the result
 * screen, the next question or the next story step.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class AsrCompleteCallback implements FragmentLearnStoryFive.CompletionCallback {

	final AsrAnimatorListener owner;

	AsrCompleteCallback(AsrAnimatorListener owner) {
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
		
		// Both flags are cleared so that the next round waits again for both the audio load and
		// the animation end.
		owner.outer.audioLoaded = false;
		owner.outer.asrAnimationEnded = false;
		
	}
	
}
