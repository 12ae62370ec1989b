/*
 * Reacts to the end of a story video. It schedules VideoPlaybackFinishListener after 300 ms and
 * makes secondView visible immediately, so that view appears before the delayed step runs.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.View;

import com.telritra.android.maker.widget.LearnStoryVideoPlayer;

class VideoPlaybackCompleteListener implements LearnStoryVideoPlayer.PlaybackCompleteListener {
    final FragmentLearnStoryFive fragment;
    final View firstView;
    final View secondView;

    VideoPlaybackCompleteListener(FragmentLearnStoryFive fragment, View firstView, View secondView) {
        this.fragment = fragment;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onComplete() {
        fragment.runDelayed(new VideoPlaybackFinishListener(this), 300);
        secondView.setVisibility(View.VISIBLE);

    }
}
