/*
 * After the finish response has played, shows the result with the score and total that
 * ScoreRunnable carries.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class ScoreCompleteCallback implements FragmentLearnStoryFive.CompletionCallback {

	final ScoreRunnable owner;

	ScoreCompleteCallback(ScoreRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete() {
		owner.delay.outer.showResult(owner.score, owner.total, null, true);
	}
	
}
