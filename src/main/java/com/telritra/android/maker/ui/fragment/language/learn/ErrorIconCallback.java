/*
 * Second step of the error chain: once the icons are refreshed, plays the error image response and
 * continues with ErrorCompleteCallback.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import com.telritra.android.bean.IconType;

class ErrorIconCallback implements FragmentLearnStoryFive.CompletionCallback {

	final ErrorTimerCallback owner;

	ErrorIconCallback(ErrorTimerCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete() {
		
		owner.owner.outer.playIconResponse(IconType.ErrorImageResponseIcon, new ErrorCompleteCallback(this));

	}
	
}
