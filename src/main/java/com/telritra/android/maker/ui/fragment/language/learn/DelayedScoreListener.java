/*
 * Audio load listener that, on load, passes DelayedScoreFinishListener to afterVoiceFinished, so
 * the two stored scores go to the score display after the voice. The progress value is ignored.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import com.telritra.android.helper.AudioPlayer;

class DelayedScoreListener implements AudioPlayer.OnLoadListener {
    final FragmentLearnStoryFive fragment;
    final int first;
    final int second;

    DelayedScoreListener(FragmentLearnStoryFive fragment, int first, int second) {
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onLoad(long progress) {
        fragment.afterVoiceFinished(new DelayedScoreFinishListener(this));
    }
}
