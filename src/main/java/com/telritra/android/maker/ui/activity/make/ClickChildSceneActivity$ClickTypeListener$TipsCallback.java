/*
 * Applies the tip chosen in the tips dialog to every check, error and right icon of the icon
 * groups selected before the click-type dialog, then takes the icon list out of selection mode. It
 * is created by the click-type listener and reads that listener's selectedIndexes and activity. It
 * relies on the activity's tipsDialog having been stored before the dialog was shown, because it
 * dismisses that dialog.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.maker.editor.ClickSceneView;
import com.telritra.android.maker.widget.make.DialogSceneClickTips;

import java.util.List;

class ClickChildSceneActivity$ClickTypeListener$TipsCallback implements DialogSceneClickTips.ClickTipsCallback {
    final ClickChildSceneActivity$ClickTypeListener listener;

    ClickChildSceneActivity$ClickTypeListener$TipsCallback(ClickChildSceneActivity$ClickTypeListener clickChildSceneActivity$ClickTypeListener) {
        this.listener = clickChildSceneActivity$ClickTypeListener;
    }

    @Override // com.telritra.android.maker.widget.make.DialogSceneClickTips.ClickTipsCallback
    public void onTipsSelected(ClickTips clickTips) {
        // Indexes come from the listener's list, not from the adapter; an empty list skips
        // straight to the reset below.
        for (int i = 0; i < this.listener.selectedIndexes.size(); i++) {
            IconGroup group = this.listener.activity.getIconGroup(((Integer) this.listener.selectedIndexes.get(i)).intValue());
            List<Icon> icons = group.getIcons();
            int i2 = 0;
            while (i2 < icons.size()) {
                // Only these three icon types get the tip; other icons in the same group are left
                // unchanged.
                if (icons.get(i2).getIconType().equals(IconType.CheckIcon) || icons.get(i2).getIconType().equals(IconType.ErrorIcon) || icons.get(i2).getIconType().equals(IconType.RightIcon)) {
                    ((ClickSceneView) this.listener.activity.clickSceneView).showClickTips(this.listener.activity.story, this.listener.activity.clickChildScene, group, icons.get(i2), clickTips);
                }
                i2++;
            }
        }
        // Same reset as the click-type cancel path, plus dismissing the tips dialog, with the
        // adapter's selected groups and positions cleared last.
        this.listener.activity.btnChangeClickViewTipTypeForBackgroundClick.setSelected(false);
        this.listener.activity.iconAdapter.setSelectMode(false);
        this.listener.activity.iconAdapter.notifyDataSetChanged();
        this.listener.activity.tipsDialog.dismiss();
        this.listener.activity.iconAdapter.getSelectedGroups().clear();
        this.listener.activity.iconAdapter.getSelectedPositions().clear();
    }
}
