package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;

/**
 * Voice dialog listener for the corner voice at val$index.
 */
class ClickChildSceneActivity$CornerVoiceListener implements CreateElementVoiceDialogWithImport.VoiceDialogListener {
    final ClickChildSceneActivity activity;
    final int val$index;
    final boolean val$voiceEditable;

    ClickChildSceneActivity$CornerVoiceListener(ClickChildSceneActivity clickChildSceneActivity, int i, boolean z) {
        this.activity = clickChildSceneActivity;
        this.val$index = i;
        this.val$voiceEditable = z;
    }

    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onDeleteVoice(String str) {
        // Deletion waits for this confirm dialog. "否" or cancelling just closes it and keeps the
        // voice.
        new AlertDialog.Builder(this.activity, 3).setMessage("是否要删除录音？").setPositiveButton("是", new ClickChildSceneActivity$CornerVoiceListener$ConfirmListener(this, str)).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onVoiceCancel(FourCornersType fourCornersType) {
        // Corner changes are dropped when the voice is not editable.
        if (this.val$voiceEditable) {
            this.activity.updateFourCorners(this.val$index, fourCornersType);
        }
    }

    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onAddVoice(String str, FourCornersType fourCornersType) {
        // Saving does not check val$voiceEditable, so it runs even when corner changes are being
        // ignored.
        this.activity.saveCornerVoice(this.val$index, str, fourCornersType);
    }
}
