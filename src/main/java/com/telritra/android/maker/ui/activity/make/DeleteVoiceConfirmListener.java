/*
 * Confirm-button handler for deleting a recording in the upload flow. It uses the activity and
 * position held by an UploadDeleteVoiceListener to remove the entry and post a refresh, then
 * deletes the voice file and broadcasts a deletion event.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

class DeleteVoiceConfirmListener implements DialogInterface.OnClickListener {

    final String voicePath;

    final UploadDeleteVoiceListener listener;

    DeleteVoiceConfirmListener(UploadDeleteVoiceListener listener, String voicePath) {

        this.listener = listener;
        this.voicePath = voicePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        listener.activity.deleteVoiceAt(listener.position);
        listener.activity.postRefreshEvent();

        //同时也删除文件
        FileUtils.deleteVoiceFile(voicePath);

        // The event carries a null payload, so subscribers learn only that a recording was
        // deleted, not which one.
        EventBus.getDefault().post(new BaseEvent(EventType.RECORDING_DELETED, null));

    }
}
