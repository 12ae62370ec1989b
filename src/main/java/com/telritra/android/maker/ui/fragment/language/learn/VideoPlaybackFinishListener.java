/*
 * A task run after a video ends, which closes the player view of the listener's fragment and takes
 * the fragment's click board out of its playing state.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.View;

class VideoPlaybackFinishListener implements Runnable {
    final VideoPlaybackCompleteListener listener;
    VideoPlaybackFinishListener(VideoPlaybackCompleteListener listener) {
        this.listener = listener;
    }

    /** 300 ms after the video ends: the player hides and clicks are taken again. */
    @Override
    public void run() {
        // The task runs on a delay, so it may run after the fragment's view is destroyed; it then
        // leaves the views alone.
        if (listener.fragment.isViewDestroyed())
            return;
        listener.firstView.setVisibility(View.GONE);
        listener.fragment.clickBoard.setPlayingVoice(false);
    }
}
