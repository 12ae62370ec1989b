package com.telritra.android.maker.ui.activity.language;

import android.content.Context;
import android.content.Intent;

import com.telritra.android.maker.R;
import com.telritra.android.ui.activity.BaseActivity;

/**
 * The learning screen: its screen is issue 8. First form, written so the story list's trial can
 * start it; it takes its IntentLearnBean from the sticky START_LEARN event.
 */
public class LearnActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LearnActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn;
    }
}
