/*
 * Hides the speech-recognition animation when it ends and, if the audio is also marked loaded,
 * plays the finish response. TimerReadyCallback is the other half of this two-flag handshake, and
 * whichever side finishes last starts playFinishResponse.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.animation.Animator;
import android.view.View;

class AsrAnimatorListener implements Animator.AnimatorListener {

	final FragmentLearnStoryFive outer;
	final int index;
	final int count;

	AsrAnimatorListener(FragmentLearnStoryFive outer, int index, int count) {
		this.outer = outer;
		this.index = index;
		this.count = count;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		
		outer.lavAsrAnimation.removeAllAnimatorListeners();
		outer.lavAsrAnimation.cancelAnimation();
		outer.lavAsrAnimation.setVisibility(View.INVISIBLE);
		
		// The flag is set before the check, so a TimerReadyCallback that arrives later sees the
		// animation as done and starts the finish response itself.
		outer.asrAnimationEnded = true;
		
		if (outer.audioLoaded && outer.asrAnimationEnded) {
			outer.playFinishResponse(new AsrCompleteCallback(this));
		}
	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
	}
	
}
