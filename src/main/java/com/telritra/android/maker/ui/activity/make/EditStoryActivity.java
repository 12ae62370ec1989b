package com.telritra.android.maker.ui.activity.make;

import android.content.Context;
import android.content.Intent;

import com.telritra.android.maker.R;
import com.telritra.android.ui.activity.BaseActivity;

/**
 * The story editor: its screen is issue 13. First form, written so the story list can start it
 * (the story comes with the sticky EDIT_STORY event; KEY_INT is the story's number).
 */
public class EditStoryActivity extends BaseActivity {

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, EditStoryActivity.class);
        intent.putExtra("KEY_INT", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_story;
    }
}
