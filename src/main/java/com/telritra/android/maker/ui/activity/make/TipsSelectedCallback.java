/*
 * Applies the tips chosen in DialogSceneClickTips to the icon groups whose positions the owning
 * SceneClickCallback captured, then resets the activity's selection state. It reaches the activity
 * only through that callback, and it depends on activity.sceneClickTipsDialog having been set
 * before the tips dialog was shown.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.maker.widget.make.DialogSceneClickTips.ClickTipsCallback;

class TipsSelectedCallback implements ClickTipsCallback {
    final SceneClickCallback callback;

    TipsSelectedCallback(SceneClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTipsSelected(ClickTips clickTips) {
        for (int j = 0; j < callback.positions.size(); j++) {
            // positions is a raw List, so each element is cast to Integer; a non-Integer element
            // throws ClassCastException here.
            IconGroup iconGroup = callback.activity.getIconGroup((Integer) callback.positions.get(j));
            for (int i = 0; i < iconGroup.getIcons().size(); i++) {
                // Uses the same filter as SceneClickCallback.onDelete. For a group that holds one
                // CheckIcon and two icons of other types, showDrawTips is called once.
                if (iconGroup.getIcons().get(i).getIconType().equals(IconType.CheckIcon) || iconGroup.getIcons().get(i).getIconType().equals(IconType.ErrorIcon) || iconGroup.getIcons().get(i).getIconType().equals(IconType.RightIcon)) {
                    callback.activity.presenter.showDrawTips(callback.activity.story, callback.activity.scene, iconGroup,
                            iconGroup.getIcons().get(i), clickTips);
                }
            }
        }
        callback.activity.btnChangeClickViewTipTypeForBackgroundDraw.setSelected(false);
        callback.activity.groupAdapter.setSelectMode(false);
        callback.activity.groupAdapter.notifyDataSetChanged();
        // Closes the tips dialog stored by onSceneClickTypeSelected; the type dialog was already
        // dismissed there.
        callback.activity.sceneClickTipsDialog.dismiss();
        callback.activity.groupAdapter.getSelectedGroups().clear();
        callback.activity.groupAdapter.getSelectedPositions().clear();
    }
}
