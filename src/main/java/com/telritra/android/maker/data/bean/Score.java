package com.telritra.android.maker.data.bean;

/**
 * A score and its details, as the topic contracts pass them; no member is read.
 */
public class Score {

    /** One detail line of a score. */
    public static class Detail {
    }
}
