/*
 * Handles the three outcomes of the click-type dialog shown for a group selection in
 * UploadChildActivity. Choosing a type loads the matching tips and opens the tips dialog, whose
 * answer UploadClickTipsListener handles using this object's positions. Delete uploads the check,
 * error and right icons of the selected groups again and reports success. Cancel only resets
 * select mode.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.enums.SceneClickType;
import com.telritra.android.enums.TimeInterValEnum;
import com.telritra.android.utils.LogUtils;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.widget.make.DialogSceneClickTips;
import com.telritra.android.maker.widget.make.DialogSceneClickType;

import java.util.List;

/**
 * Callbacks of the click-type dialog for the groups in positions. Cancel and delete both unselect
 * the button, leave select mode and clear both selection lists.
 */
class UploadClickTypeListener implements DialogSceneClickType.SceneClickTypeCallback {
    final UploadChildActivity activity;

    /**
     * Dismissed by onDelete and onSceneClickTypeSelected; onCancel leaves it as it is.
     */
    final DialogSceneClickType dialog;

    /**
     * Raw list of group indexes, read later by UploadClickTipsListener when the tips are chosen.
     */
    final List positions;

    UploadClickTypeListener(UploadChildActivity activity, DialogSceneClickType dialog, List positions) {

        this.activity = activity;
        this.dialog = dialog;
        this.positions = positions;

    }

    @Override
    public void onCancel() {
        activity.btnChangeClickViewTipTypeForBackgroundUpload.setSelected(false);
        activity.groupAdapter.setSelectMode(false);
        activity.groupAdapter.notifyDataSetChanged();
        activity.groupAdapter.getSelectedGroups().clear();
        activity.groupAdapter.getSelectedPositions().clear();

    }

    @Override
    public void onDelete() {
        // Works on the adapter's delete selection, not on positions, so the two lists can differ.
        List<Integer> deletePositions = activity.groupAdapter.getSelectedPositions();
        // Index loop over the adapter's live list; nothing here changes that list until the clear
        // calls after the loop.
        for (int i = 0; i < deletePositions.size(); i++) {
            int position = deletePositions.get(i);
            IconGroup iconGroup = activity.getGroupAt(position);
            for (int j = 0; j < iconGroup.getIcons().size(); j++) {
                // Only check, error and right icons are uploaded again; the toast reports this as
                // a clear.
                if (iconGroup.getIcons().get(j).getIconType().equals(IconType.CheckIcon) || iconGroup.getIcons().get(j).getIconType().equals(IconType.ErrorIcon) || iconGroup.getIcons().get(j).getIconType().equals(IconType.RightIcon)) {
                    // Called once per matching icon; for example, a group with one check icon and
                    // one error icon produces two calls.
                    activity.presenter.uploadIconToScene(activity.story, activity.scene, iconGroup, iconGroup.getIcons().get(j));
                }
            }
        }

        activity.btnChangeClickViewTipTypeForBackgroundUpload.setSelected(false);
        activity.groupAdapter.setSelectMode(false);
        activity.groupAdapter.notifyDataSetChanged();

        dialog.dismiss();

        activity.groupAdapter.getSelectedGroups().clear();
        activity.groupAdapter.getSelectedPositions().clear();

        // The toast is shown even when no group was selected and nothing was uploaded.
        ToastUtils.show(activity, "清除成功");
    }

    @Override
    public void onSceneClickTypeSelected(SceneClickType sceneClickType, TimeInterValEnum timeInterValEnum) {
        // Logs the chosen type and interval before any dialog changes.
        LogUtils.log("点击确定-------" + sceneClickType + "---" + timeInterValEnum);
        // Runs before the tips dialog is built, which is shown with the activity's sceneNames,
        // tipRows and tipLists.
        activity.loadClickTips(sceneClickType);

        dialog.dismiss();

        // Kept on the activity so UploadClickTipsListener can dismiss it; the type dialog closes
        // first so only one is open.
        activity.sceneClickTipsDialog = new DialogSceneClickTips(activity, sceneClickType, timeInterValEnum);
        // The new UploadClickTipsListener wraps this object, so its positions and activity stay
        // reachable until the tips are chosen.
        activity.sceneClickTipsDialog.show(activity.sceneNames, activity.tipRows, activity.tipLists, new UploadClickTipsListener(this));

    }


}
