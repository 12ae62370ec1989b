/*
 * Works out the star score, then waits 500 ms before ScoreRunnable shows it.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class ScoreDelayCallback implements FragmentLearnStoryFive.CompletionCallback {

	final FragmentLearnStoryFive outer;
	final int index;
	final int count;
	final boolean finish;

	ScoreDelayCallback(FragmentLearnStoryFive outer, int index, int count, boolean finish) {
		this.outer = outer;
		this.index = index;
		this.count = count;
		this.finish = finish;
	}
	
	@Override
	public void onComplete() {
		
		// Stars are computed from index minus one and the configured maximum number of tries, and
		// the total multiplies by count: for example 3 stars with count 2 gives 6.
		int score = outer.calculateStars(index - 1, outer.storyConfig.getMaxTryTimes());
		int total = count * score;
		outer.runDelayed(new ScoreRunnable(this, score, total), 500);
		
	}
	
}
