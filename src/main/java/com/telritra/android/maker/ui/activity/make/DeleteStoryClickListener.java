/*
 * Confirms a story deletion from a dialog. All state is read through the menu listener: its
 * activity, position and story. The scene group's UUID list and story list are logged with their
 * sizes and as JSON, and then the activity's presenter deletes the story at that position and a
 * toast is shown.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.ToastUtils;

/**
 * Same deletion as DeleteConfirmClickListener. It also logs the UUID list and the story list, with
 * their sizes, before deleting so the two can be compared.
 */
class DeleteStoryClickListener implements DialogInterface.OnClickListener {
    final DeleteMenuListener menuListener;

    DeleteStoryClickListener(DeleteMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.info("删除图景", menuListener.story);

        Gson gson = new Gson();
        // Both log lines run before deleteStory, so they show the two lists as they were;
        // serialising them takes longer as the group grows.
        Logger.info("删除前","删除成功---" + menuListener.activity.sceneGroup.getStoryUUIDs().size() + "--json--" + gson.toJson(menuListener.activity.sceneGroup.getStoryUUIDs()));
        Logger.info("删除前","删除成功---" + menuListener.activity.sceneGroup.getStories().size() + "--json--" + gson.toJson(menuListener.activity.sceneGroup.getStories()));
        // The position and story are the ones the menu listener captured when the menu opened.
        menuListener.activity.presenter.deleteStory(menuListener.position, menuListener.activity.sceneGroup, menuListener.story);
        // The toast follows the call at once; no result from the presenter is awaited.
        ToastUtils.show(menuListener.activity, "删除成功");
    }
}
