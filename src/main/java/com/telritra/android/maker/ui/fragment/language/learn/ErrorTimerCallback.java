/*
 * First step of the error chain: when the audio has loaded, refreshes the icons and continues with
 * ErrorIconCallback, ignoring the loaded duration.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import com.telritra.android.helper.AudioPlayer;

class ErrorTimerCallback implements AudioPlayer.OnLoadListener {

	final ErrorShowCallback owner;

	ErrorTimerCallback(ErrorShowCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onLoad(long duration) {
		
		owner.outer.refreshIcons(true, false, new ErrorIconCallback(this));
		
	}
	
}
