/*
 * Holds two enum settings for a video icon; both stay null until their setters run.
 */
package com.telritra.android.bean;

import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.PlayVideoType;

/** How a video icon shows: which frame before playing, and when it plays. */
public class VideoIcon {

    private FrameType frameType;
    private PlayVideoType playVideoType;

    public FrameType getFrameType() {
        return frameType;
    }

    /**
     * Accepts null; nothing here requires either setting to be filled.
     */
    public void setFrameType(FrameType frameType) {
        this.frameType = frameType;
    }

    public PlayVideoType getPlayVideoType() {
        return playVideoType;
    }

    public void setPlayVideoType(PlayVideoType playVideoType) {
        this.playVideoType = playVideoType;
    }
}
