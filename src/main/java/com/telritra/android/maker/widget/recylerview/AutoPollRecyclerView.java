/*
 * Drives scrolling with a Runnable that re-posts itself on the view's message queue. start posts
 * it, each run scrolls and posts again, and stop or detaching from the window clears the flag and
 * the pending post.
 */
package com.telritra.android.maker.widget.recylerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls by itself, a few pixels a frame, from start() until it is taken off
 * the screen.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * About one frame at 60 frames a second; with STEP that is 2 × 1000 / 16, or roughly 125
     * pixels a second.
     */
    private static final long FRAME = 16;
    private static final int STEP = 2;

    private boolean running;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Ends a run that was already taken from the queue when stop ran.
            if (!running) return;
            // Moves both axes by STEP; RecyclerView scrolls only along the axes its layout manager
            // can scroll.
            scrollBy(STEP, STEP);
            postDelayed(this, FRAME);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Keeps a second loop from being posted, which would double the speed.
        if (running) return;
        running = true;
        postDelayed(poll, FRAME);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
