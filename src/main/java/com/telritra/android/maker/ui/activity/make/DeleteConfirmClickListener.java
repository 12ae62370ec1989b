/*
 * Runs when the user confirms deletion in the dialog that SceneMenuListener shows. It logs the
 * story, asks the activity's presenter to delete it from the scene group at the menu's position,
 * then shows a toast.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;

import com.telritra.android.utils.Logger;
import com.telritra.android.utils.ToastUtils;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final SceneMenuListener menuListener;

    DeleteConfirmClickListener(SceneMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.info("删除图景", menuListener.story);
        menuListener.activity.presenter.deleteStory(menuListener.position, menuListener.activity.sceneGroup, menuListener.story);
        ToastUtils.show(menuListener.activity, "删除成功");
    }
}
