/*
 * Handles the positive button of the element-voice delete confirmation: it removes the voice at
 * the dialog listener's position through the activity, redraws, deletes the recording file when a
 * path was given, and then posts a VOICE_DELETED event.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

class ElementDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ElementDialogListener dialogListener;

    final String voicePath;

    ElementDeleteConfirmListener(ElementDialogListener dialogListener, String voicePath) {
        this.dialogListener = dialogListener;
        this.voicePath = voicePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogListener.activity.deleteElementVoice(dialogListener.position);
        dialogListener.activity.refreshView();
        // The path may be null or empty; the file deletion is then skipped, but the element's
        // voice is still removed above.
        if (!TextUtils.isEmpty(voicePath)) {
            FileUtils.deleteFile(voicePath);
        }
        EventBus.getDefault().post(new BaseEvent(EventType.VOICE_DELETED, null));
    }
}
