/*
 * Receives the outcome of the scene-click-type dialog shown over DrawChildActivity. On confirm it
 * loads tips for the chosen type, closes this dialog, and opens a DialogSceneClickTips whose
 * selection goes to a TipsSelectedCallback wrapping this object. On cancel or delete it turns off
 * the toggle button and select mode and empties the adapter's selected groups and positions;
 * delete first removes the check, error and right icons of each selected group through the
 * presenter. It works directly on package-visible activity state (presenter, story, scene,
 * groupAdapter, the toggle button), which TipsSelectedCallback shares.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.enums.SceneClickType;
import com.telritra.android.enums.TimeInterValEnum;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.widget.make.DialogSceneClickTips;
import com.telritra.android.maker.widget.make.DialogSceneClickType;

import java.util.List;

class SceneClickCallback implements DialogSceneClickType.SceneClickTypeCallback {
    final DrawChildActivity activity;
    final DialogSceneClickType dialog;
    /**
     * Raw list of group positions captured at construction; TipsSelectedCallback casts each
     * element to Integer, so it must hold only Integer values.
     */
    final List positions;

    SceneClickCallback(DrawChildActivity activity, DialogSceneClickType dialog, List positions) {
        this.activity = activity;
        this.dialog = dialog;
        this.positions = positions;
    }

    @Override
    public void onSceneClickTypeSelected(final SceneClickType sceneClickType, TimeInterValEnum timeInterValEnum) {
        Logger.info("点击确定-------" + sceneClickType + "---" + timeInterValEnum);
        activity.loadClickTips(sceneClickType);
        dialog.dismiss();
        // Stored on the activity so that TipsSelectedCallback can dismiss it later through
        // activity.sceneClickTipsDialog.
        activity.sceneClickTipsDialog = new DialogSceneClickTips(activity, sceneClickType, timeInterValEnum);
        // Passing this lets the tips callback reach both the activity and the positions captured
        // when this callback was created.
        activity.sceneClickTipsDialog.show(activity.pathList, activity.tipRowList, activity.tipsBeanGroups, new TipsSelectedCallback(this));
    }

    @Override
    public void onCancel() {
        activity.btnChangeClickViewTipTypeForBackgroundDraw.setSelected(false);
        activity.groupAdapter.setSelectMode(false);
        activity.groupAdapter.notifyDataSetChanged();
        activity.groupAdapter.getSelectedGroups().clear();
        activity.groupAdapter.getSelectedPositions().clear();
    }

    @Override
    public void onDelete() {
        // Reads the adapter's current selection, not the positions field captured at construction.
        List<Integer> icons = activity.groupAdapter.getSelectedPositions();
        for (int j = 0; j < icons.size(); j++) {
            IconGroup iconGroup = activity.getIconGroup(icons.get(j));
            for (int i = 0; i < iconGroup.getIcons().size(); i++) {
                // Only CheckIcon, ErrorIcon and RightIcon entries are passed to removeDrawIcon;
                // icons of any other type are skipped.
                if (iconGroup.getIcons().get(i).getIconType().equals(IconType.CheckIcon) || iconGroup.getIcons().get(i).getIconType().equals(IconType.ErrorIcon) || iconGroup.getIcons().get(i).getIconType().equals(IconType.RightIcon)) {
                    activity.presenter.removeDrawIcon(activity.story, activity.scene, iconGroup,
                            iconGroup.getIcons().get(i));
                }
            }
        }
        activity.btnChangeClickViewTipTypeForBackgroundDraw.setSelected(false);
        activity.groupAdapter.setSelectMode(false);
        activity.groupAdapter.notifyDataSetChanged();
        // This path dismisses the type dialog itself, then clears the selection lists and shows a
        // confirmation toast.
        dialog.dismiss();
        activity.groupAdapter.getSelectedGroups().clear();
        activity.groupAdapter.getSelectedPositions().clear();
        ToastUtils.showToast(activity, "清除成功");
    }
}
