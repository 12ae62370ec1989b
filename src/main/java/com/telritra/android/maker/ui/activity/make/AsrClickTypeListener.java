/*
 * Handles the three answers of the click-type dialog opened for the groups picked in select mode
 * on an ASR child-scene screen. Choosing a type sets it on the activity, closes this dialog and
 * opens a DialogSceneClickTips whose result goes to an AsrClickTipsListener built from this
 * listener. Cancelling leaves select mode, and deleting clears the check, error and right icons of
 * every selected group through the presenter. All three callbacks work directly on the activity's
 * fields, so its adapter, button and presenter must exist before the dialog can fire.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.enums.SceneClickType;
import com.telritra.android.enums.TimeInterValEnum;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.editor.AsrSceneView;
import com.telritra.android.maker.widget.make.DialogSceneClickTips;
import com.telritra.android.maker.widget.make.DialogSceneClickType;
import com.telritra.android.maker.widget.make.DialogSceneClickType.SceneClickTypeCallback;

import java.util.List;

/**
 * Callbacks of DialogSceneClickType for the positions picked in select mode.
 */
class AsrClickTypeListener implements SceneClickTypeCallback {

    /**
     * The screen whose adapter, presenter, story, scene and tips lists every callback reads or
     * changes.
     */
    final AsrChildSceneActivity activity;

    /**
     * Dismissed by onSceneClickTypeSelected and onDelete; onCancel does not call dismiss on it.
     */
    final DialogSceneClickType dialog;

    /**
     * Raw List held for AsrClickTipsListener, which is handed this listener in
     * onSceneClickTypeSelected.
     */
    final List positions;

    AsrClickTypeListener(AsrChildSceneActivity activity,
                           DialogSceneClickType dialog,
                           List positions) {
        this.activity = activity;
        this.dialog = dialog;
        this.positions = positions;
    }

    @Override
    public void onSceneClickTypeSelected(SceneClickType clickType, TimeInterValEnum time) {
        // The type goes to the activity before the tips dialog is built, and the same clickType
        // and time are then passed to that dialog.
        activity.setSceneClickType(clickType);
        // Selection is kept here because the tips dialog still needs the positions.
        // AsrClickTipsListener clears them once tips are chosen.
        dialog.dismiss();
        // Stored on the activity so AsrClickTipsListener can dismiss it.
        activity.clickTipsDialog = new DialogSceneClickTips(activity, clickType, time);
        // The tips dialog is given the activity's pathList, tipRowList and tipsBeanGroups at show
        // time, together with a listener that can reach back to this one.
        activity.clickTipsDialog.show(activity.pathList, activity.tipRowList, activity.tipsBeanGroups, new AsrClickTipsListener(this));
    }

    @Override
    public void onCancel() {
        // Leaves select mode and empties both selection lists without touching the scene.
        activity.btnChangeClickViewTipTypeForBackgroundAsr.setSelected(false);
        // Select mode is turned off and the list redrawn first; then the group and position
        // selections are both emptied, so the next pick starts with nothing marked.
        activity.iconAdapter.setSelectMode(false);
        activity.iconAdapter.notifyDataSetChanged();
        activity.iconAdapter.getSelectedGroups().clear();
        activity.iconAdapter.getSelectedPositions().clear();
    }

    @Override
    public void onDelete() {
        // Reads the adapter's current selection, not the positions given at construction.
        List<Integer> lists = activity.iconAdapter.getSelectedPositions();
        // Outer loop over the selected rows, each mapped to its group by the activity's
        // getIconGroup; the inner loop visits every icon of that group.
        for (int i = 0; i < lists.size(); i++) {
            IconGroup iconGroup = activity.getIconGroup(lists.get(i));
            for (int j = 0; j < iconGroup.getIcons().size(); j++) {
                // Only check, error and right icons are cleared; other icons in a selected group
                // stay.
                if (iconGroup.getIcons().get(j).getIconType().equals(IconType.CheckIcon) ||
                        iconGroup.getIcons().get(j).getIconType().equals(IconType.ErrorIcon) ||
                        iconGroup.getIcons().get(j).getIconType().equals(IconType.RightIcon)) {
                    ((AsrSceneView) activity.presenter).clearAsrIcon(activity.story,
                            activity.scene,
                            iconGroup,
                            iconGroup.getIcons().get(j));
                }
            }

        }
        // Same tidy-up as onCancel plus dismissing this dialog, and it runs whether or not any
        // icon was cleared.
        activity.iconAdapter.setSelectMode(false);
        activity.btnChangeClickViewTipTypeForBackgroundAsr.setSelected(false);
        activity.iconAdapter.notifyDataSetChanged();
        dialog.dismiss();
        activity.iconAdapter.getSelectedGroups().clear();
        activity.iconAdapter.getSelectedPositions().clear();
        // The success toast shows even when nothing matched or nothing was selected.
        ToastUtils.show(activity, "清除成功");
    }
}
