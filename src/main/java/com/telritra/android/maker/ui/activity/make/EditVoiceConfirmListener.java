/*
 * Confirm-button handler for deleting a voice from the edit dialog. It removes the listener's
 * Voice at its position from the activity, posts a refresh, deletes the file at the given path and
 * broadcasts RECORDING_DELETED.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

class EditVoiceConfirmListener implements DialogInterface.OnClickListener {

    final String voicePath;

    final EditVoiceListener listener;

    EditVoiceConfirmListener(EditVoiceListener listener, String voicePath) {

        this.listener = listener;
        this.voicePath = voicePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        // Both the index and the Voice object are passed, so the activity receives the entry as
        // well as its slot.
        listener.activity.removeResource(listener.position, listener.voice);
        listener.activity.postRefreshEvent();
        FileUtils.deleteVoiceFileByPath(voicePath);

        EventBus.getDefault().post(new BaseEvent(EventType.RECORDING_DELETED, null));
    }
}
