/*
 * Handles voice-dialog callbacks for one slot of an UploadChildActivity, fixed by position and the
 * existing Voice. Deletion waits for a yes/no prompt whose positive button runs
 * EditVoiceConfirmListener. Adding hands the new path straight to the activity.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.bean.Voice;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;

class EditVoiceListener implements CreateElementVoiceDialogWithImport.VoiceDialogListener {

    final UploadChildActivity activity;

    final int position;

    final Voice voice;

    EditVoiceListener(UploadChildActivity activity, int position, Voice voice) {

        this.activity = activity;
        this.position = position;
        this.voice = voice;
    }

    @Override
    public void onDeleteVoice(String voicePath) {
        // The "no" button has no handler and the dialog is cancelable, so declining or dismissing
        // leaves the voice and its file in place.
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要删除录音？").setPositiveButton("是", new EditVoiceConfirmListener(this, voicePath)).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    @Override
    public void onAddVoice(String voicePath, FourCornersType border) {

        activity.addResource(position, voicePath);

    }

    /**
     * Cancelling the dialog leaves the slot unchanged.
     */
    @Override
    public void onVoiceCancel(FourCornersType type) {

    }
}
