/*
 * Adds a hook that runs after every BaseActivity setup step, and routes the back key through a
 * method subclasses can override.
 */
package com.telritra.android.ui.activity;

import android.os.Bundle;

/**
 * A screen that hosts fragments. The back key goes to handleBackPress; onSecondaryInit runs once
 * the first hooks are done.
 */
public abstract class BaseFragmentsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSecondaryInit();
    }

    protected void onSecondaryInit() {
    }

    protected void handleBackPress() {
        // Calls AppCompatActivity's handling, not this class's override, so the default does not
        // loop back into handleBackPress.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }
}
