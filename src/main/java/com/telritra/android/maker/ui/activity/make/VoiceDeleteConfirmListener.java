/*
 * Positive-button handler for deleting one Voice at a position: it removes the Voice through the
 * activity, redraws, deletes its file and posts VOICE_DELETED.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

class VoiceDeleteConfirmListener implements DialogInterface.OnClickListener {

    final VoiceElementDialogListener dialogListener;

    final String path;

    VoiceDeleteConfirmListener(VoiceElementDialogListener dialogListener, String path) {
        this.dialogListener =  dialogListener;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The Voice to remove comes from the dialog listener, so path is used only for the file
        // deletion below.
        dialogListener.activity.deleteVoice(dialogListener.position,  dialogListener.voice);
        dialogListener.activity.refreshView();
        FileUtils.deleteFile(path);
        EventBus.getDefault().post(new BaseEvent(EventType.VOICE_DELETED, null));
    }
}
