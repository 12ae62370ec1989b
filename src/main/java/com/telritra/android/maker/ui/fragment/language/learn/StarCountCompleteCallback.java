package com.telritra.android.maker.ui.fragment.language.learn;

class StarCountCompleteCallback implements FragmentLearnStoryFive.CompletionCallback {

	final StarProgressCallback owner;

	StarCountCompleteCallback(StarProgressCallback owner2) {
		owner = owner2;
	}
	
	/**
	 * Third counting step. After updating the text, it always hands off to onStarsCounted.
	 */
	@Override
	public void onComplete() {
		int score = owner.owner.baseScore + (owner.owner.outer.addedStars / (owner.owner.targetCount - owner.owner.outer.starStep));
		owner.owner.outer.starStep++;
		owner.owner.outer.tvStarNumber.setText(String.valueOf(score));
		
		if (owner.owner.targetCount == owner.owner.outer.starStep) {
			owner.owner.outer.onStarsCounted(owner.owner.targetCount);
		} else {
			owner.owner.outer.onStarsCounted(owner.owner.targetCount);
		}
	}
	
}
