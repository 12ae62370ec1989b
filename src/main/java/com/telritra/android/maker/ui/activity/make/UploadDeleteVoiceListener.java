/*
 * Answers the voice dialog for the element at position in UploadChildActivity. Adding a voice
 * stores its path on that element. Deleting one first asks for confirmation, then lets
 * DeleteVoiceConfirmListener act on the path.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;

/**
 * Voice dialog callbacks for the element at a fixed position; cancelling does nothing.
 */
class UploadDeleteVoiceListener implements CreateElementVoiceDialogWithImport.VoiceDialogListener {

    final UploadChildActivity activity;

    /**
     * Set at construction, so every callback acts on the same element.
     */
    final int position;

    UploadDeleteVoiceListener(UploadChildActivity activity, int position) {

        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onVoiceCancel(FourCornersType border) { }

    @Override
    public void onDeleteVoice(String voicePath) {
        // Nothing is removed until the user taps 是; 否 or back-press only closes the prompt.
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要删除录音？").setPositiveButton("是", new DeleteVoiceConfirmListener(this, voicePath)).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    @Override
    public void onAddVoice(String voicePath, FourCornersType border) {


        // The border argument is ignored; only the path is stored.
        activity.saveVoiceToElement(position, voicePath);
    }


}
