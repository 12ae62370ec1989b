/*
 * Schedules BackgroundHideRunnable on the fragment 50 ms later, passing on the hide flag that
 * decides whether icons are refreshed afterwards.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class BackgroundHideDelayRunnable implements Runnable {

	final FragmentLearnStoryFive outer;
	final boolean hide;

	BackgroundHideDelayRunnable(FragmentLearnStoryFive outer, boolean hide) {
		this.outer = outer;
		this.hide = hide;
	}
	
	@Override
	public void run() {
		outer.runDelayed(new BackgroundHideRunnable(this), 50);
	}
	
}
