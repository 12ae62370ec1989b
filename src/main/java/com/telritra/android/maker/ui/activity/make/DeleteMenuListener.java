/*
 * Backs the one-item popup menu that StoryListActivity opens for a story whose complete flag is
 * not 1. Its only action builds the confirmation dialog, and that dialog's yes button is given
 * this listener to reach the activity, story and position.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.bean.Story;
import com.telritra.android.maker.widget.PopupMenu;

/**
 * Delete-only menu for stories that are not complete. It asks for confirmation, and
 * DeleteStoryClickListener performs the deletion.
 */
class DeleteMenuListener implements PopupMenu.OnDeleteListener {
    final StoryListActivity activity;
    final Story story;
    /**
     * Index of the story in the grid when the menu was opened, passed on to the confirmation step.
     */
    final int position;

    DeleteMenuListener(StoryListActivity activity, Story story, int position) {
        this.activity = activity;
        this.story = story;
        this.position = position;
    }

    @Override
    public void onDelete() {
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
            .setMessage("是否确定要删除图景？")
            .setPositiveButton("是", new DeleteStoryClickListener(this))
            .setNegativeButton("否", null)
            .setCancelable(true)
            .create()
            .show();
    }
}
