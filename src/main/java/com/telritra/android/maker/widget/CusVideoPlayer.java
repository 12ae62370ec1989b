/*
 * Wraps JZVideo's standard player with no added behaviour; both constructors pass straight
 * through, so it can be created from code or inflated from a layout.
 */
package com.telritra.android.maker.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The story editor's video player (a video element or a video replacement is played here).
 */
public class CusVideoPlayer extends JzvdStd {

    public CusVideoPlayer(Context context) {
        super(context);
    }

    public CusVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
