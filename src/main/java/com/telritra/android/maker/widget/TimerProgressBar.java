package com.telritra.android.maker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * A time limit shown as a bar: it fills in the given seconds while not paused, then runs its
 * time-up action once. Without a limit (0 seconds) it is hidden and never runs out.
 */
public class TimerProgressBar extends ProgressBar {

    private static final int TICK = 100;

    private boolean paused = true;
    private Runnable onTimeUp;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!paused) setProgress(getProgress() + TICK);
            if (getProgress() >= getMax()) {
                Runnable timeUp = onTimeUp;
                stop();
                timeUp.run();
            } else {
                postDelayed(this, TICK);
            }
        }
    };

    public TimerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void start(int seconds, Runnable onTimeUp) {
        stop();
        if (seconds <= 0) return;
        this.onTimeUp = onTimeUp;
        setMax(seconds * 1000);
        setProgress(0);
        setVisibility(View.VISIBLE);
        paused = false;
        postDelayed(tick, TICK);
    }

    public void setPause(boolean pause) {
        this.paused = pause;
    }

    public void stop() {
        removeCallbacks(tick);
        onTimeUp = null;
        paused = true;
        setVisibility(View.GONE);
    }
}
