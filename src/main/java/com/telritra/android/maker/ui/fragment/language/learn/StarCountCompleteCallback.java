/*
 * Repeats the star counting step for the remaining steps, creating a new instance each time until
 * starStep reaches targetCount.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class StarCountCompleteCallback implements FragmentLearnStoryFive.CompletionCallback {

	final StarProgressCallback owner;

	StarCountCompleteCallback(StarProgressCallback owner) {
		this.owner = owner;
	}
	
	/**
	 * Third and later counting steps: each one counts the next until targetCount is reached.
	 */
	@Override
	public void onComplete() {
		// Uses the same formula as StarScoreCallback, with baseScore and targetCount read two
		// owners up.
		int score = owner.owner.baseScore + (owner.owner.outer.addedStars / (owner.owner.targetCount - owner.owner.outer.starStep));
		owner.owner.outer.starStep++;
		owner.owner.outer.tvStarNumber.setText(String.valueOf(score));
		
		// The loop ends only on equality, not on greater-or-equal, so starStep has to start below
		// targetCount.
		if (owner.owner.targetCount == owner.owner.outer.starStep) {
			owner.owner.outer.onStarsCounted(owner.owner.targetCount);
		} else {
			owner.owner.outer.animateStar(owner.owner.targetCount, new StarCountCompleteCallback(owner));
		}
	}
	
}
