package com.telritra.android.maker.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The video player of the learning screen: it tells its listener when a video has played to its end.
 */
public class LearnStoryVideoPlayer extends JzvdStd {

    public interface PlaybackCompleteListener {
        void onComplete();
    }

    private PlaybackCompleteListener playbackCompleteListener;

    public LearnStoryVideoPlayer(Context context) {
        super(context);
    }

    public LearnStoryVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaybackCompleteListener(PlaybackCompleteListener listener) {
        this.playbackCompleteListener = listener;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (playbackCompleteListener != null) playbackCompleteListener.onComplete();
    }
}
