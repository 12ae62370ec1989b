/*
 * Connects the voice dialog for one plain voice of the click child scene to the activity. Deleting
 * asks for confirmation before the confirm listener removes the voice and its file, and adding
 * saves the recording path at index.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.bean.Voice;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;

/**
 * Voice dialog listener for the plain voice at index. Unlike the corner variant, it carries
 * the Voice object itself.
 */
class ClickChildSceneActivity$VoiceListener implements CreateElementVoiceDialogWithImport.VoiceDialogListener {
    final ClickChildSceneActivity activity;
    final int index;
    final Voice voice;

    ClickChildSceneActivity$VoiceListener(ClickChildSceneActivity clickChildSceneActivity, int index, Voice voice) {
        this.activity = clickChildSceneActivity;
        this.index = index;
        this.voice = voice;
    }

    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onDeleteVoice(String voicePath) {
        // The negative button and outside taps only close the dialog; nothing is deleted unless
        // the user confirms.
        new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要删除录音？").setPositiveButton("是", new ClickChildSceneActivity$VoiceListener$ConfirmListener(this, voicePath)).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    /**
     * Cancelling leaves the voice and the activity unchanged.
     */
    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onVoiceCancel(FourCornersType fourCornersType) {
    }

    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onAddVoice(String voicePath, FourCornersType fourCornersType) {
        // The corner type from the dialog is ignored; only the path is saved at index.
        this.activity.saveVoice(this.index, voicePath);
    }
}
