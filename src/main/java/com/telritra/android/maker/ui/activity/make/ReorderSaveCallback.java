package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.SceneGroup;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.utils.Logger;
import com.telritra.android.maker.MakerApp;

/**
 * Holds the drag ends for the final refresh. On success the group is saved a second time, and only
 * that second result is reported to the user.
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
        // A failed first save is only logged. The in-memory lists keep the new order.
        Logger.info("报错", "报错信息---" + message);
    }

    @Override
    public void onSuccess(SceneGroup sceneGroup) {
        MakerApp.getInstance().getSceneGroupsManager().saveSceneGroup(reorderCallback.activity.sceneGroup.getResourceFormatVersion(), reorderCallback.activity.sceneGroup, new ReorderSaveResultCallback(this));
    }
}
