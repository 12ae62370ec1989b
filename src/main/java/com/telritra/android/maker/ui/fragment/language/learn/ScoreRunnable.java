package com.telritra.android.maker.ui.fragment.language.learn;

class ScoreRunnable implements Runnable {

	final ScoreDelayCallback delay;
	final int score;
	final int total;

	ScoreRunnable(ScoreDelayCallback delay2, int score2, int total2) {
		delay = delay2;
		score = score2;
		total = total2;
	}
	
	@Override
	public void run() {

		// Runs 500 ms later, so the fragment may already be gone.
		if (delay.outer.isViewDestroyed())
			return;
		
		// The final round plays the finish response first.
		if (delay.finish) {
			delay.outer.playFinishResponse(new ScoreCompleteCallback(this));
		} else {
			delay.outer.showStars(score, total, null);
		}
		
	}
	
}
