/*
 * Listens to the voice dialog while a voice already attached at a position in DrawChildActivity is
 * being edited. A new audio path goes to activity.addTextToScene for that position. A delete
 * request shows a yes/no confirmation whose positive button runs DeleteVoiceListener with this
 * callback and the path, and cancel does nothing.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.bean.Voice;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;

/** 编辑回调 */
class VoiceEditCallback implements CreateElementVoiceDialogWithImport.VoiceDialogListener {

    final DrawChildActivity activity;
    final int position;
    /**
     * The voice being edited, which DeleteVoiceListener passes to removeVoice along with position.
     */
    final Voice voice;

    VoiceEditCallback(DrawChildActivity activity, int position, Voice voice) {
        this.activity = activity;
        this.position = position;
        this.voice = voice;
    }

    @Override
    public void onVoiceCancel(FourCornersType fourCornersType) {

    }

    @Override
    public void onAddVoice(String audioPath, FourCornersType fourCornersType) {
        // VoiceRecordCallback calls addVoice here, but an edit hands the path to addTextToScene.
        activity.addTextToScene(position, audioPath);
    }

    @Override
    public void onDeleteVoice(String audioPath) {
        // The negative button has a null listener, so choosing it only closes the dialog;
        // setCancelable(true) lets back dismiss it too.
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("是否要删除录音？")
                .setPositiveButton("是", new DeleteVoiceListener(this, audioPath))
                .setNegativeButton("否", null)
                .setCancelable(true).create().show();
    }
}
