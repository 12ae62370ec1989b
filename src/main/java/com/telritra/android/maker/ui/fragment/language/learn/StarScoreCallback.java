/*
 * First step of the animated star count, which chains StarProgressCallback and then
 * StarCountCompleteCallback until starStep reaches targetCount.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class StarScoreCallback implements FragmentLearnStoryFive.CompletionCallback {

	final FragmentLearnStoryFive outer;
	final int baseScore;
	final int targetCount;

	StarScoreCallback(FragmentLearnStoryFive outer, int count, int targetCount) {
		this.outer = outer;
		baseScore = count;
		this.targetCount = targetCount;
	}
	
	@Override
	public void onComplete() {

		// The displayed number is baseScore plus addedStars divided by the steps left: for
		// example, base 2, addedStars 6, target 3 and step 0 give 2 + 6/3 = 4.
		int score = baseScore + (outer.addedStars / (targetCount - outer.starStep));
		outer.starStep++;
		outer.tvStarNumber.setText(String.valueOf(score));
		
		if (targetCount == outer.starStep) {
			outer.onStarsCounted(targetCount);
		} else {
			outer.animateStar(targetCount, new StarProgressCallback(this));
		}
	}
	
}
