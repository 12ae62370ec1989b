/*
 * Handles the tips chosen for an ASR scene: for each position gathered by the given
 * AsrClickTypeListener, it fetches that icon group from the activity and has the presenter, cast
 * to AsrSceneView, apply the tips to qualifying icons along with the activity's story and scene.
 * All state is read through that listener and its activity, so the positions must be filled before
 * the dialog reports a choice. Afterwards the select-mode UI and selections are reset.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.maker.editor.AsrSceneView;
import com.telritra.android.maker.widget.make.DialogSceneClickTips.ClickTipsCallback;

/**
 * Applies the tips chosen in DialogSceneClickTips to every selected position, then ends select
 * mode.
 */
class AsrClickTipsListener implements ClickTipsCallback {

    /**
     * Held by reference, so positions and activity are read at callback time, not when this
     * listener is built.
     */
    final AsrClickTypeListener sceneClickTypeListener;

    AsrClickTipsListener(AsrClickTypeListener sceneClickTypeListener) {
        this.sceneClickTypeListener = sceneClickTypeListener;
    }


    @Override
    public void onTipsSelected(ClickTips clickTips) {
        // With an empty positions list no tips are applied, but the reset below still runs.
        for (int i = 0; i < sceneClickTypeListener.positions.size(); i++) {
            // Each entry of the raw positions list must be an Integer or the cast throws.
            IconGroup iconGroup = sceneClickTypeListener.activity.getIconGroup((Integer) sceneClickTypeListener.positions.get(i));
            for (int j = 0; j < iconGroup.getIcons().size(); j++) {
                // Only CheckIcon, ErrorIcon and RightIcon get tips. A group with several such
                // icons gets one call per icon.
                if (iconGroup.getIcons().get(j).getIconType().equals(IconType.CheckIcon) ||
                        iconGroup.getIcons().get(j).getIconType().equals(IconType.ErrorIcon) ||
                        iconGroup.getIcons().get(j).getIconType().equals(IconType.RightIcon)) {
                    ((AsrSceneView) sceneClickTypeListener.activity.presenter).showAsrClickTips(sceneClickTypeListener.activity.story,
                            sceneClickTypeListener.activity.scene,
                            iconGroup,
                            iconGroup.getIcons().get(j),
                            clickTips);
                }
            }

        }
        // Same reset as AsrClickTypeListener.onCancel, plus dismissing the tips dialog.
        sceneClickTypeListener.activity.btnChangeClickViewTipTypeForBackgroundAsr.setSelected(false);
        sceneClickTypeListener.activity.iconAdapter.setSelectMode(false);
        // Rebinds every item so the selection state cleared just above disappears from the list.
        sceneClickTypeListener.activity.iconAdapter.notifyDataSetChanged();
        sceneClickTypeListener.activity.clickTipsDialog.dismiss();
        // Both selection collections are emptied so the next select mode starts with nothing
        // chosen.
        sceneClickTypeListener.activity.iconAdapter.getSelectedGroups().clear();
        sceneClickTypeListener.activity.iconAdapter.getSelectedPositions().clear();
    }
}
