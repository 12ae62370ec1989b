package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.bean.Voice;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;

/**
 * Voice dialog listener for the plain voice at val$index. Unlike the corner variant, it carries
 * the Voice object itself.
 */
class ClickChildSceneActivity$VoiceListener implements CreateElementVoiceDialogWithImport.VoiceDialogListener {
    final ClickChildSceneActivity activity;
    final int val$index;
    final Voice val$voice;

    ClickChildSceneActivity$VoiceListener(ClickChildSceneActivity clickChildSceneActivity, int i, Voice voice) {
        this.activity = clickChildSceneActivity;
        this.val$index = i;
        this.val$voice = voice;
    }

    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onDeleteVoice(String str) {
        // Deletion needs confirmation. The negative button or cancelling keeps the voice.
        new AlertDialog.Builder(this.activity, 3).setMessage("是否要删除录音？").setPositiveButton("是", new ClickChildSceneActivity$VoiceListener$ConfirmListener(this, str)).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    /**
     * Corner changes are ignored for plain voices.
     */
    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onVoiceCancel(FourCornersType fourCornersType) {
    }

    @Override // com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener
    public void onAddVoice(String str, FourCornersType fourCornersType) {
        // The corner type passed in is dropped; only the index and path are saved.
        this.activity.saveVoice(this.val$index, str);
    }
}
