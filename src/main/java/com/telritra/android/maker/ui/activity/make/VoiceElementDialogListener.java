/*
 * Voice dialog callbacks for an existing Voice at one position. A new recording is added to that
 * position, deletion waits for confirmation by VoiceDeleteConfirmListener, and cancelling does
 * nothing.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.bean.Voice;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener;

class VoiceElementDialogListener implements VoiceDialogListener {

    final AsrChildSceneActivity activity;

    final int position;

    /**
     * The Voice to remove if deletion is confirmed; it is not used when adding.
     */
    final Voice voice;

    VoiceElementDialogListener(AsrChildSceneActivity activity, int position, Voice voice) {
        this.activity = activity;
        this.position = position;
        this.voice = voice;
    }

    @Override
    public void onDeleteVoice(String path) {
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("是否要删除录音？")
                .setPositiveButton("是", new VoiceDeleteConfirmListener(this, path))
                .setNegativeButton("否", null)
                .setCancelable(true)
                .create()
                .show();
    }

    @Override
    public void onAddVoice(String path, FourCornersType fourCornersType) {
        // The corner type from the dialog is dropped, so only the position and path reach the
        // activity.
        activity.addVoice(position, path);
    }

    @Override
    public void onVoiceCancel(FourCornersType fourCornersType) {
    }

}
