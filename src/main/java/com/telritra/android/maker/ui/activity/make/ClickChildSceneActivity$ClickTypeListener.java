/*
 * Receives the result of the scene click-type dialog for the icon groups the user has selected.
 * Choosing a type stores it on the activity and chains into the tips dialog, whose callback
 * finishes the work. Cancelling only resets the selection UI. Deleting moves every check, error
 * and right icon of the selected groups through the scene view. In each case the toggle button is
 * unselected, the adapter leaves select mode and its selected groups and positions are cleared,
 * the tips path doing this in its callback.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.enums.SceneClickType;
import com.telritra.android.enums.TimeInterValEnum;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.editor.ClickSceneView;
import com.telritra.android.maker.widget.make.DialogSceneClickTips;
import com.telritra.android.maker.widget.make.DialogSceneClickType;

import java.util.List;

class ClickChildSceneActivity$ClickTypeListener implements DialogSceneClickType.SceneClickTypeCallback {
    final ClickChildSceneActivity activity;
    /**
     * Raw list of Integer group indexes, read only by the tips callback, while onDelete uses the
     * adapter's own selected positions.
     */
    final List selectedIndexes;
    final DialogSceneClickType typeDialog;

    ClickChildSceneActivity$ClickTypeListener(ClickChildSceneActivity clickChildSceneActivity, DialogSceneClickType dialogSceneClickType, List list) {
        this.activity = clickChildSceneActivity;
        this.typeDialog = dialogSceneClickType;
        this.selectedIndexes = list;
    }

    @Override // com.telritra.android.maker.widget.make.DialogSceneClickType.SceneClickTypeCallback
    public void onSceneClickTypeSelected(SceneClickType sceneClickType, TimeInterValEnum timeInterValEnum) {
        Logger.log("点击确定-------" + sceneClickType + "---" + timeInterValEnum);
        this.activity.setSceneClickType(sceneClickType);
        this.typeDialog.dismiss();
        // Stored on the activity rather than locally so the tips callback can dismiss it later.
        this.activity.tipsDialog = new DialogSceneClickTips(this.activity, sceneClickType, timeInterValEnum);
        this.activity.tipsDialog.show(this.activity.tipsText, this.activity.tipsVoice, this.activity.tipsImage, new ClickChildSceneActivity$ClickTypeListener$TipsCallback(this));
    }

    @Override // com.telritra.android.maker.widget.make.DialogSceneClickType.SceneClickTypeCallback
    public void onCancel() {
        this.activity.btnChangeClickViewTipTypeForBackgroundClick.setSelected(false);
        this.activity.iconAdapter.setSelectMode(false);
        this.activity.iconAdapter.notifyDataSetChanged();
        this.activity.iconAdapter.getSelectedGroups().clear();
        this.activity.iconAdapter.getSelectedPositions().clear();
    }

    @Override // com.telritra.android.maker.widget.make.DialogSceneClickType.SceneClickTypeCallback
    public void onDelete() {
        // Iterates the adapter's selected positions, so those must be cleared only after this
        // loop, as done below.
        List<Integer> positions = this.activity.iconAdapter.getSelectedPositions();
        for (int i = 0; i < positions.size(); i++) {
            IconGroup group = this.activity.getIconGroup(positions.get(i).intValue());
            List<Icon> icons = group.getIcons();
            for (int i2 = 0; i2 < icons.size(); i2++) {
                if (icons.get(i2).getIconType().equals(IconType.CheckIcon) || icons.get(i2).getIconType().equals(IconType.ErrorIcon) || icons.get(i2).getIconType().equals(IconType.RightIcon)) {
                    ((ClickSceneView) this.activity.clickSceneView).moveClickIcon(this.activity.story, this.activity.clickChildScene, group, icons.get(i2));
                }
            }
        }
        this.activity.btnChangeClickViewTipTypeForBackgroundClick.setSelected(false);
        this.activity.iconAdapter.setSelectMode(false);
        this.activity.iconAdapter.notifyDataSetChanged();
        this.typeDialog.dismiss();
        this.activity.iconAdapter.getSelectedGroups().clear();
        this.activity.iconAdapter.getSelectedPositions().clear();
        // Shown only after the icons are moved and the selection UI is reset.
        ToastUtils.show(this.activity, "清除成功");
    }
}
