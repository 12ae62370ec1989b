/*
 * Handles the three outcomes of the scene click-type dialog for a set of selected icon groups.
 * Choosing a type records it on the activity, closes this dialog and opens a DialogSceneClickTips,
 * whose confirm goes to a StoryClickTipsListener built around this object. Cancelling and deleting
 * both leave multi-select mode. Deleting first asks the presenter to remove the check, error and
 * right icons from each selected group. The two paths read different selections: tips use list,
 * which is fixed when this object is built, while delete reads the adapter's positions at the
 * moment of the call.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.enums.SceneClickType;
import com.telritra.android.enums.TimeInterValEnum;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.presenter.StoryEditView;
import com.telritra.android.maker.widget.make.DialogSceneClickTips;
import com.telritra.android.maker.widget.make.DialogSceneClickType;

import java.util.List;

/**
 * Callbacks for the click-type dialog. list must hold Integer adapter positions, because
 * StoryClickTipsListener casts each element when tips are confirmed.
 */
class StoryClickTypeListener implements DialogSceneClickType.SceneClickTypeCallback{
	final EditStoryActivity activity;
	final DialogSceneClickType dialog;
	/**
	 * Stored without copying, so any change the caller makes to this list before tips are
	 * confirmed is what StoryClickTipsListener sees.
	 */
	final List list;
	
	StoryClickTypeListener(EditStoryActivity activity, DialogSceneClickType dialog, List list)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.list = list;
	}
	
	@Override
    public void onSceneClickTypeSelected(SceneClickType type, TimeInterValEnum timeInterValEnum) {
        // The type is applied as soon as it is chosen, before the tips dialog opens.
        activity.setSceneClickType(type);
        dialog.dismiss();
        // Stored on the activity so StoryClickTipsListener can dismiss it after its own confirm.
        activity.clickTipsDialog = new DialogSceneClickTips(activity, type, timeInterValEnum);
        // The tips dialog takes its source, config and extra from activity fields. Passing this
        // object as parent lets the tips callback reach the same list and activity.
        activity.clickTipsDialog.show(activity.clickTipsSource, activity.clickTipsConfig, activity.clickTipsExtra, new StoryClickTipsListener(this));
    }

	/**
	 * Leaves multi-select mode and empties both selections so the next pick starts fresh.
	 */
	@Override
    public void onCancel() {
        activity.btnChangeClickViewTipTypeForBackground.setSelected(false);
        activity.iconGroupAdapter.setSelectMode(false);
        activity.iconGroupAdapter.notifyDataSetChanged();
        activity.iconGroupAdapter.clearSelection();
    }

	@Override
    public void onDelete() {
        // Positions are read here, before the selection is cleared below; clearing first would
        // make the loop delete nothing.
        List<Integer> iconPos = activity.iconGroupAdapter.getSelectedPositions();
        for (int i = 0; i < iconPos.size(); i++) {
            // Positions are turned into groups through getIconGroup, the same lookup the tips path
            // uses.
            IconGroup icon = activity.getIconGroup(iconPos.get(i));
            for (int j = 0; j < icon.getIcons().size(); j++) {
                // Only check, error and right icons are deleted; other icon types in the group
                // stay.
                if (icon.getIcons().get(j).getIconType().equals(IconType.CheckIcon) || icon.getIcons().get(j).getIconType().equals(IconType.ErrorIcon) || icon.getIcons().get(j).getIconType().equals(IconType.RightIcon)) {
                    ((StoryEditView) activity.presenter).deleteIcon(activity.story.getResourceFormatVersion(), activity.currentScene, icon, icon.getIcons().get(j));
                }
            }
        }
        // This is the same reset as onCancel, plus closing the dialog. The list field is not read
        // on this path.
        activity.iconGroupAdapter.setSelectMode(false);
        activity.btnChangeClickViewTipTypeForBackground.setSelected(false);
        activity.iconGroupAdapter.notifyDataSetChanged();
        dialog.dismiss();
        activity.iconGroupAdapter.clearSelection();
        // The toast shows after every delete, including one where no position was selected.
        ToastUtils.show(activity, "清除成功");
    }
}
