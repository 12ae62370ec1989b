/*
 * Last step of the error chain, run after the error image response has played.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class ErrorCompleteCallback implements FragmentLearnStoryFive.CompletionCallback {

	final ErrorIconCallback owner;

	ErrorCompleteCallback(ErrorIconCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete() {
		
		// The index held three owners up decides the outcome: 0 shows a zero result at once, and
		// any other value clears the icons and the click board and restarts.
		if (owner.owner.owner.index == 0) {
			owner.owner.owner.outer.showResult(0, 0, null, true);
		} else {
			owner.owner.owner.outer.iconShower.removeAllViews();
			owner.owner.owner.outer.clickBoard.resetState();
			owner.owner.owner.outer.restart(true);
		}
		
	}
	
}
