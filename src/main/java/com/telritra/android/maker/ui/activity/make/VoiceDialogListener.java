/*
 * Handles callbacks from the voice creation dialog for one item position of EditStoryActivity. An
 * added voice is stored through setVoice. A delete request first shows a yes/no dialog whose
 * positive button hands the work to StoryVoiceDeleteConfirmListener, and cancel is ignored.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;

class VoiceDialogListener implements CreateElementVoiceDialogWithImport.VoiceDialogListener{
	/**
	 * Fixed at construction, so every voice added through this listener goes to the same item.
	 */
	final int position;
	final EditStoryActivity activity;
	
	VoiceDialogListener(EditStoryActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}
	
	@Override
    public void onDeleteVoice(final String voiceIndex)
    {
        new AlertDialog.Builder(activity,AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("是否要删除录音？")
                .setPositiveButton("是", new StoryVoiceDeleteConfirmListener(this, voiceIndex))
                .setNegativeButton("否", null)
                .setCancelable(true)
                .create().show();
    }

	@Override
    public void onAddVoice(String voiceIndex, FourCornersType type) {
        activity.setVoice(position, voiceIndex);
    }

	@Override
    public void onVoiceCancel(FourCornersType type) {
    }
}
