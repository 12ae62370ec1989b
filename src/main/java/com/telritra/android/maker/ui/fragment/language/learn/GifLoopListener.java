/*
 * Decides, from the icon type and its loop count, whether to pause or stop the GIF drawable and
 * how to update the fragment's click board. GIF and voice playback can end in either order, so it
 * reads voiceFinished and inlayVoiceFinished and sets gifFinished, checkIconGifEnded and
 * inlayGifEnded for the other side to read. Inlay icons that have finished are hidden through
 * hideInlayIcon, either at once or after a 600 ms delay, and then reach onInlayFinished.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.View;

import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconType;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

// Reacts to a finished GIF loop depending on the icon's type and loop mode
class GifLoopListener implements AnimationListener {

	final FragmentLearnStoryFive outer;
	final Icon icon;
	final GifDrawable player;
	final GifImageView view;

	GifLoopListener(FragmentLearnStoryFive outer, Icon icon, GifDrawable player, GifImageView view) {
		this.outer = outer;
		this.icon = icon;
		this.player = player;
		this.view = view;
	}

	@Override
	public void onAnimationCompleted(int loopNumber) {
		
		// Check icons take this branch, and so does any icon once the fragment asks for icon
		// animation to stop.
		if (icon.getIconType().equals(IconType.CheckIcon) || outer.shouldStopIconAnimation()) {
			
			outer.gifFinished = true;
			
			// With loop count 2 the GIF pauses, then the click is reported as finished unless a
			// voice is still playing, in which case the board is only marked as playing.
			if (icon.getLoopCount() == 2) {
				player.pause();
				
				if (icon.getVoice() == null) {
					outer.clickBoard.onPlayFinished(outer.clickResult);
				} else {
					if (outer.voiceFinished) {
						outer.clickBoard.onPlayFinished(outer.clickResult);
					} else {
						outer.clickBoard.setPlayingVoice(true);
					}
				}
				
			} else if (icon.getLoopCount() == 3) {
				
				player.pause();

				if (icon.getIconType().equals(IconType.CheckIcon)) {
					outer.checkIconGifEnded = true;
				}
				
				outer.clickBoard.setPlayingVoice(!outer.voiceFinished);
				
			} else if (icon.getLoopCount() == 1) {
				
				if (icon.getIconType().equals(IconType.CheckIcon)) {
					outer.checkIconGifEnded = true;
				}
				
				outer.clickBoard.setPlayingVoice(!outer.voiceFinished);
				
			} else {
				outer.clickBoard.setPlayingVoice(!outer.voiceFinished);
			}
			
			// Whatever the loop count, a stop request also reports the click, pauses the GIF and
			// takes the view out of the layout.
			if (outer.shouldStopIconAnimation()) {
				outer.clickBoard.onPlayFinished(outer.clickResult);
				player.pause();
				view.setVisibility(View.GONE);
			}
			
		} else if (icon.getIconType().equals(IconType.AsrContentIcon)) {
			
			int count = icon.getLoopCount();
			
			// Count 0 stops only when the view is not visible, count 1 stops and shows the first
			// frame, and any other count just stops.
			switch (count) {
			case 0:
				if (view.getVisibility() != View.VISIBLE) {
					player.stop();
				}
			    break;
			case 1:
				player.stop();
				view.setImageBitmap(player.seekToFrameAndGet(0));
			    break;
			default:
				player.stop();
			    break;
			}
			
		} else if (icon.getIconType().equals(IconType.InlayImageIcon)) {
			
			if (icon.getLoopCount() == 2) {
				player.stop();
				outer.inlayGifEnded = true;
				
				// During a replay the icon is hidden without a callback once both the GIF and the
				// voice have finished, so onInlayFinished is not called from here.
				if (outer.isInlayReplay) {
					if (outer.inlayGifEnded && outer.voiceFinished) {
						outer.hideInlayIcon(view, null);
					}
					return;
				}
				
				// Without a voice the icon is hidden after 600 ms, and with a voice it is hidden
				// only when the inlay voice has also finished.
				if (icon.getVoice() == null) {
					outer.runDelayed(new IconDelayRunnable(this), 600);
				} else {
					if (outer.inlayGifEnded && outer.inlayVoiceFinished) {
						outer.hideInlayIcon(view, new IconFinishCallback(this));
						return;
					}
				}
				
			} else if (icon.getLoopCount() == 3) {
				player.pause();
				outer.clickBoard.setPlayingVoice(!outer.voiceFinished);
			} else {
				outer.clickBoard.setPlayingVoice(!outer.voiceFinished);
			}
			
		} else if (outer.isViewDestroyed()) {
			return;
		} else if (icon.getIconType().equals(IconType.CheckIcon)) {
			
			outer.clickBoard.setPlayingVoice(false);
			
		}
	}
	
}
