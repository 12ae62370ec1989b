/*
 * Runs a fixed setup sequence in onCreate and owns a main-thread Handler for delayed work, which
 * onDestroy clears. initParams and initExtras run before setContentView, so bound views can't be
 * used there yet. The views are bound next, then registerEvents, initViews, initListeners and
 * initData run with them in place.
 */
package com.telritra.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: shows getLayoutId(), binds its views, then runs the hooks in this order:
 * initParams, initExtras, registerEvents, initViews, initListeners, initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Posts to the main looper, whichever thread calls runDelayed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int getLayoutId();

    protected void initParams(Bundle savedInstanceState) {
    }

    protected void initExtras(Bundle savedInstanceState) {
    }

    protected void registerEvents(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initListeners() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams(savedInstanceState);
        initExtras(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks up the annotated views in the layout
        // just set.
        ButterKnife.bind(this);
        registerEvents(savedInstanceState);
        initViews(savedInstanceState);
        initListeners();
        initData(savedInstanceState);
    }

    /** Runs on the main thread after the delay, unless the screen is destroyed first. */
    public void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable posted through runDelayed, so none runs
        // against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
