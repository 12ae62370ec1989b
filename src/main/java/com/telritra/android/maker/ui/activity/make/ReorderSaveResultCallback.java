/*
 * Reports the result of the second save started by ReorderSaveCallback. On success it redraws
 * every grid cell between the two drag ends.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.SceneGroup;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.utils.ToastUtils;

class ReorderSaveResultCallback implements ApiCallback<SceneGroup> {
    final ReorderSaveCallback reorderSaveCallback;

    ReorderSaveResultCallback(ReorderSaveCallback reorderSaveCallback) {
        this.reorderSaveCallback = reorderSaveCallback;
    }

    @Override
    public void onError(int code, String message) {
        // When this save fails, the in-memory lists keep the new order.
        ToastUtils.showShort(reorderSaveCallback.reorderCallback.activity, "资源已损坏");
    }

    @Override
    public void onSuccess(SceneGroup sceneGroup) {
        ToastUtils.showShort(reorderSaveCallback.reorderCallback.activity, "编辑顺序成功");
        // The range includes both ends: a drag from 1 to 3 or from 3 to 1 refreshes from position
        // 1 with a count of 3.
        if (reorderSaveCallback.fromPosition<reorderSaveCallback.toPosition){
            reorderSaveCallback.reorderCallback.activity.prospectsAdapter.notifyItemRangeChanged(reorderSaveCallback.fromPosition,reorderSaveCallback.toPosition-reorderSaveCallback.fromPosition+1);
        }else {
            reorderSaveCallback.reorderCallback.activity.prospectsAdapter.notifyItemRangeChanged(reorderSaveCallback.toPosition,reorderSaveCallback.fromPosition-reorderSaveCallback.toPosition+1);
        }
    }
}
