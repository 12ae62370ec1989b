/*
 * Holds the activity, the row position and the scene group of a popup menu's delete item. onDelete
 * opens a cancelable yes/no dialog, and only its yes button acts, through a DeleteClickListener
 * that is given this object so it can read those three fields.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.bean.SceneGroup;
import com.telritra.android.maker.widget.PopupMenu;

/**
 * Delete menu of a scene group: asks for confirmation, and DeleteClickListener performs the
 * deletion.
 */
class DeleteConfirm implements PopupMenu.OnDeleteListener {
    final StoryGroupListActivity activity;
    final int position;
    final SceneGroup group;

    DeleteConfirm(StoryGroupListActivity activity, int position, SceneGroup group) {
        this.activity = activity;
        this.position = position;
        this.group = group;
    }

    @Override
    public void onDelete() {
        // The 否 button has no listener, so it and cancelling only close the dialog.
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
            .setMessage("是否确定要删除练故事？")
            .setPositiveButton("是", new DeleteClickListener(this))
            .setNegativeButton("否", null)
            .setCancelable(true)
            .create()
            .show();
    }
}
