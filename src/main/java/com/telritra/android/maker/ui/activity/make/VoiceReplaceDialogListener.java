/*
 * Handles voice creation dialog callbacks when editing the icon voice at one position. Adding
 * stores the new voice through setIconVoice. Deleting asks for confirmation first, and on yes
 * VoiceReplaceConfirmListener removes the held Voice; cancel does nothing.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.bean.Voice;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;

class VoiceReplaceDialogListener implements CreateElementVoiceDialogWithImport.VoiceDialogListener{
	final EditStoryActivity activity;
	final int position;
	/**
	 * The existing voice. It is read only by VoiceReplaceConfirmListener, which passes it to
	 * removeIconVoice, and it is not used when adding.
	 */
	final Voice voice;
	
	VoiceReplaceDialogListener(EditStoryActivity activity, int position, Voice voice)
	{
		this.activity = activity;
		this.position = position;
		this.voice = voice;
	}
	
	@Override
    public void onDeleteVoice(String voiceIndex)
    {
        new AlertDialog.Builder(activity,AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("是否要删除录音？")
                .setPositiveButton("是", new VoiceReplaceConfirmListener(this, voiceIndex))
                .setNegativeButton("否", null)
                .setCancelable(true)
                .create().show();
    }

	@Override
    public void onAddVoice(String voiceIndex, FourCornersType type) {
        activity.setIconVoice(position, voiceIndex);
    }

	@Override
    public void onVoiceCancel(FourCornersType type) {
    }
}
