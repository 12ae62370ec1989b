/*
 * Runs when the user confirms tips in DialogSceneClickTips, after StoryClickTypeListener has
 * already applied a scene click type. For every group position in the parent's list, it asks the
 * presenter to set the tips on that group's check, error and right icons. It then leaves
 * multi-select mode and closes the tips dialog. All state is reached through parent and its
 * activity, including clickTipsDialog, which the type listener stored there.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.maker.presenter.StoryEditView;
import com.telritra.android.maker.widget.make.DialogSceneClickTips;

/**
 * Applies the confirmed ClickTips to the groups chosen earlier, then exits multi-select mode.
 */
class StoryClickTipsListener implements DialogSceneClickTips.ClickTipsCallback{
	/**
	 * Gives this listener the captured positions and the activity.
	 */
	final StoryClickTypeListener parent;
	
	StoryClickTipsListener(StoryClickTypeListener parent) {
		this.parent = parent;
	}
	
	@Override
    public void onTipsSelected(ClickTips clickTips) {
        // Uses the list captured with the type dialog, not the adapter's current selection. An
        // empty list changes no icon but still resets the UI.
        for (int i = 0; i < parent.list.size(); i++) {
            IconGroup icon = parent.activity.getIconGroup((Integer) parent.list.get(i));
            for (int j = 0; j < icon.getIcons().size(); j++) {
                // Only check, error and right icons get tips.
                if (icon.getIcons().get(j).getIconType().equals(IconType.CheckIcon) || icon.getIcons().get(j).getIconType().equals(IconType.ErrorIcon) || icon.getIcons().get(j).getIconType().equals(IconType.RightIcon)) {
                    ((StoryEditView) parent.activity.presenter).setClickTips(parent.activity.story.getResourceFormatVersion(), parent.activity.currentScene, icon, icon.getIcons().get(j), clickTips);
                }
            }
        }
        // Select mode is switched off before notifyDataSetChanged so the refreshed rows draw in
        // normal mode.
        parent.activity.iconGroupAdapter.setSelectMode(false);
        parent.activity.btnChangeClickViewTipTypeForBackground.setSelected(false);
        parent.activity.iconGroupAdapter.notifyDataSetChanged();
        // This is the dialog this listener was passed to when StoryClickTypeListener opened it.
        parent.activity.clickTipsDialog.dismiss();
        parent.activity.iconGroupAdapter.clearSelection();
    }
}
