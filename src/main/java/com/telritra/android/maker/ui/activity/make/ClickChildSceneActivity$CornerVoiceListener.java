/*
 * Handles the voice dialog for one corner voice of the click child scene, identified by index.
 * Deleting goes through a yes/no confirmation, adding saves the recording and corner type, and
 * cancelling can write the corner type back.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;

/**
 * Voice dialog listener for the corner voice at index.
 */
class ClickChildSceneActivity$CornerVoiceListener implements CreateElementVoiceDialogWithImport.VoiceDialogListener {
    final ClickChildSceneActivity activity;
    final int index;
    /**
     * When false, a cancelled dialog leaves the stored corner type as it was.
     */
    final boolean voiceEditable;

    ClickChildSceneActivity$CornerVoiceListener(ClickChildSceneActivity clickChildSceneActivity, int index, boolean voiceEditable) {
        this.activity = clickChildSceneActivity;
        this.index = index;
        this.voiceEditable = voiceEditable;
    }

    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onDeleteVoice(String voicePath) {
        // The actual deletion lives in the confirm listener; the negative button has no listener
        // and, like tapping outside, just closes the dialog.
        new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要删除录音？").setPositiveButton("是", new ClickChildSceneActivity$CornerVoiceListener$ConfirmListener(this, voicePath)).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onVoiceCancel(FourCornersType fourCornersType) {
        // The type passed on cancel replaces the one stored for this index.
        if (this.voiceEditable) {
            this.activity.updateFourCorners(this.index, fourCornersType);
        }
    }

    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onAddVoice(String voicePath, FourCornersType fourCornersType) {
        // Saving does not check voiceEditable, so it runs even when corner changes are being
        // ignored.
        this.activity.saveCornerVoice(this.index, voicePath, fourCornersType);
    }
}
