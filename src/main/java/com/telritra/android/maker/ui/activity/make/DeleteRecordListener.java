/*
 * Handles the positive button of the delete-recording confirmation built by VoiceRecordCallback:
 * it asks the activity to delete the voice at the callback's position, posts a draw-child event,
 * deletes the audio file when a path is present, and posts a DELETE_RECORDING event on the default
 * EventBus.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

class DeleteRecordListener implements DialogInterface.OnClickListener {
    final VoiceRecordCallback callback;
    final String audioPath;

    DeleteRecordListener(VoiceRecordCallback callback, String audioPath) {
        this.callback = callback;
        this.audioPath = audioPath;
    }

    /**
     * The which argument is never read, so this behaves the same for any button it is attached to.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.deleteVoice(callback.position);
        callback.activity.postDrawChildEvent();
        // TextUtils.isEmpty is true for both null and "", so deleteFile is reached only with a
        // non-empty path.
        if (!TextUtils.isEmpty(audioPath))
            FileUtils.deleteFile(audioPath);
        EventBus.getDefault().post(new BaseEvent(EventType.DELETE_RECORDING, null));
    }
}
