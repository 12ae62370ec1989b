/*
 * Receives the tips chosen in the tips dialog and sends them to the presenter, one upload per
 * matching icon, for every group in the type listener's positions. It then turns the select-mode
 * button and the adapter back off and closes the tips dialog that UploadClickTypeListener opened.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.maker.widget.make.DialogSceneClickTips;

/**
 * Second step of the click-type flow: applies the chosen tips to the selected groups, then leaves
 * select mode.
 */
class UploadClickTipsListener implements DialogSceneClickTips.ClickTipsCallback {

    /**
     * Shared with the type step; its activity and positions are read here.
     */
    final UploadClickTypeListener listener;

    UploadClickTipsListener(UploadClickTypeListener listener) {

        this.listener = listener;
    }

    @Override
    public void onTipsSelected(ClickTips clickTips) {
        // positions holds group indexes chosen before the type dialog opened; only check, error
        // and right icons get the tips, other icon types are skipped.
        for (int i = 0; i < listener.positions.size(); i++) {
            // Entries are cast to Integer because positions is a raw List.
            IconGroup iconGroup = listener.activity.getGroupAt((Integer) listener.positions.get(i));
            for (int j = 0; j < iconGroup.getIcons().size(); j++) {
                if (iconGroup.getIcons().get(j).getIconType().equals(IconType.CheckIcon) || iconGroup.getIcons().get(j).getIconType().equals(IconType.ErrorIcon) || iconGroup.getIcons().get(j).getIconType().equals(IconType.RightIcon)) {
                    // A group with several matching icons gets one upload call per icon, each with
                    // the same clickTips.
                    listener.activity.presenter.uploadIconTips(listener.activity.story, listener.activity.scene, iconGroup, iconGroup.getIcons().get(j), clickTips);
                }
            }

        }
        listener.activity.btnChangeClickViewTipTypeForBackgroundUpload.setSelected(false);
        listener.activity.groupAdapter.setSelectMode(false);
        // notifyDataSetChanged redraws every row, so the select-mode state disappears from each
        // item.
        listener.activity.groupAdapter.notifyDataSetChanged();

        listener.activity.sceneClickTipsDialog.dismiss();

        // Both selection lists are emptied so the next select-mode session starts with nothing
        // chosen.
        listener.activity.groupAdapter.getSelectedGroups().clear();
        listener.activity.groupAdapter.getSelectedPositions().clear();
    }
}
