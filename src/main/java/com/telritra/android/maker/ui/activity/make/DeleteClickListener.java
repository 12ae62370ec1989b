/*
 * Handles a click in the delete-confirmation dialog by passing the DeleteConfirm's position, the
 * activity's subject and the group to the presenter's deleteSceneGroup, then showing a success
 * toast.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;

import com.telritra.android.utils.ToastUtils;

class DeleteClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirm deleteConfirm;

    DeleteClickListener(DeleteConfirm deleteConfirm) {
        this.deleteConfirm = deleteConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteConfirm.activity.presenter.deleteSceneGroup(deleteConfirm.position, deleteConfirm.activity.subject, deleteConfirm.group);
        ToastUtils.show(deleteConfirm.activity, "删除成功");
    }
}
