/*
 * Delayed score step: when finishing, it plays the finish response and then shows the result;
 * otherwise it only shows the stars.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class ScoreRunnable implements Runnable {

	final ScoreDelayCallback delay;
	final int score;
	final int total;

	ScoreRunnable(ScoreDelayCallback delay, int score, int total) {
		this.delay = delay;
		this.score = score;
		this.total = total;
	}
	
	@Override
	public void run() {

		// Returns if the view was destroyed during the 500 ms delay.
		if (delay.outer.isViewDestroyed())
			return;
		
		if (delay.finish) {
			delay.outer.playFinishResponse(new ScoreCompleteCallback(this));
		} else {
			delay.outer.showStars(score, total, null);
		}
		
	}
	
}
