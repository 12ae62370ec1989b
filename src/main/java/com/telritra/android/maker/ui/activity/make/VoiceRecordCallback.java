/*
 * Listens to the voice dialog when a new voice is recorded for a position in DrawChildActivity. A
 * finished recording is added with activity.addVoice, and a delete request asks for confirmation
 * before DeleteRecordListener removes it. Cancel is a no-op.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;

/** 录音回调 */
class VoiceRecordCallback implements CreateElementVoiceDialogWithImport.VoiceDialogListener {

    final DrawChildActivity activity;
    /**
     * The same slot index is used by addVoice and, through DeleteRecordListener, by deleteVoice.
     */
    final int position;

    VoiceRecordCallback(DrawChildActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onVoiceCancel(FourCornersType fourCornersType) {

    }

    @Override
    public void onAddVoice(String audioPath, FourCornersType fourCornersType) {
        activity.addVoice(position, audioPath);
    }

    @Override
    public void onDeleteVoice(String audioPath) {
        // Only the positive button does any work, and DeleteRecordListener skips the file deletion
        // when audioPath is null or empty.
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("是否要删除录音？")
                .setPositiveButton("是", new DeleteRecordListener(this, audioPath))
                .setNegativeButton("否", null)
                .setCancelable(true).create().show();
    }
}
