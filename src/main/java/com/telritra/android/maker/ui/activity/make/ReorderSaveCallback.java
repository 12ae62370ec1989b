package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.SceneGroup;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.MakerApp;

/**
 * Holds the drag ends for the final refresh. On success the group is saved a second time, whose
 * result is reported to the user; a failed first save is reported as the second's failure is.
 */
class ReorderSaveCallback implements ApiCallback<SceneGroup> {
    final ReorderCallback reorderCallback;
    final int fromPosition;
    final int toPosition;

    ReorderSaveCallback(ReorderCallback reorderCallback, int fromPosition, int toPosition) {
        this.reorderCallback = reorderCallback;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public void onError(int code, String message) {
        // The in-memory lists keep the new order.
        Logger.info("报错", "报错信息---" + message);
        ToastUtils.showShort(reorderCallback.activity, "资源已损坏");
    }

    @Override
    public void onSuccess(SceneGroup sceneGroup) {
        MakerApp.getInstance().getSceneGroupsManager().saveSceneGroup(reorderCallback.activity.sceneGroup.getResourceFormatVersion(), reorderCallback.activity.sceneGroup, new ReorderSaveResultCallback(this));
    }
}
