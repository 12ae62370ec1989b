/*
 * Posted with a 600 ms delay by ClickBoardPlayListener for a static replacement that loops once.
 * It hides the group's replacement image and clears the click board's playing flag.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class ClickBoardDelayRunnable implements Runnable {
    final ClickBoardPlayListener listener;

    ClickBoardDelayRunnable(ClickBoardPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.clickBoard.hideReplacement(listener.group);
        listener.fragment.clickBoard.setPlayingVoice(false);
    }
}
