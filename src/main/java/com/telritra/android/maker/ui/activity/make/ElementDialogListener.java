/*
 * Receives voice dialog callbacks for one element position and forwards them to the activity.
 * Adding saves the voice along with its corner, deleting first asks for confirmation through
 * ElementDeleteConfirmListener, and cancelling reselects the corner only when refreshOnCancel was
 * set.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport.VoiceDialogListener;

class ElementDialogListener implements VoiceDialogListener {

    final AsrChildSceneActivity activity;

    final int position;

    /**
     * When false, cancelling the voice dialog leaves the activity untouched.
     */
    final boolean refreshOnCancel;

    ElementDialogListener(AsrChildSceneActivity activity, int position, boolean refreshOnCancel) {
        this.activity = activity;
        this.position = position;
        this.refreshOnCancel = refreshOnCancel;
    }

    @Override
    public void onDeleteVoice(String voicePath) {
        // Nothing is deleted here; only the positive button's listener removes the voice, while
        // the negative button or a dialog cancel leaves it in place.
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("是否要删除录音？")
                .setPositiveButton("是", new ElementDeleteConfirmListener(this, voicePath))
                .setNegativeButton("否", null)
                .setCancelable(true)
                .create()
                .show();
    }

    @Override
    public void onAddVoice(String path, FourCornersType fourCornersType) {
        activity.saveElementVoice(position, path, fourCornersType);
    }

    @Override
    public void onVoiceCancel(FourCornersType fourCornersType) {
        if (refreshOnCancel) {
            activity.selectVoiceCorner(position, fourCornersType);
        }
    }
}
