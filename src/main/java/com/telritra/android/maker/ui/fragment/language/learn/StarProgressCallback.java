/*
 * Second counting step: updates the displayed star number, then either ends the counting or
 * continues with StarCountCompleteCallback for the later steps.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class StarProgressCallback implements FragmentLearnStoryFive.CompletionCallback {

	final StarScoreCallback owner;

	StarProgressCallback(StarScoreCallback owner) {
		this.owner = owner;
	}
		
	@Override
	public void onComplete() {
		
		// Reads baseScore and targetCount from the first step through its owner.
		int score = owner.baseScore + (owner.outer.addedStars / (owner.targetCount - owner.outer.starStep));
		owner.outer.starStep++;
		owner.outer.tvStarNumber.setText(String.valueOf(score));
		
		if (owner.targetCount == owner.outer.starStep) {
			owner.outer.onStarsCounted(owner.targetCount);
		} else {
			owner.outer.animateStar(owner.targetCount, new StarCountCompleteCallback(this));
		}
	}
	
}
