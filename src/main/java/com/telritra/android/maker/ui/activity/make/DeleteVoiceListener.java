/*
 * Handles the positive button of the delete confirmation built by VoiceEditCallback: it removes
 * the edited voice at the callback's position from the activity, posts a draw-child event, hands
 * the audio path to FileUtils.deletePath, and posts DELETE_RECORDING on the default EventBus.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

class DeleteVoiceListener implements DialogInterface.OnClickListener {
    final VoiceEditCallback callback;
    final String audioPath;

    DeleteVoiceListener(VoiceEditCallback callback, String audioPath) {
        this.callback = callback;
        this.audioPath = audioPath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both the position and the Voice object are passed here, whereas DeleteRecordListener
        // passes only the position.
        callback.activity.removeVoice(callback.position, callback.voice);
        callback.activity.postDrawChildEvent();
        // Unlike DeleteRecordListener, the path is handed to deleteFile without an emptiness
        // check.
        FileUtils.deletePath(audioPath);
        // This is the same event type that DeleteRecordListener posts, with a null payload, so
        // subscribers cannot tell from the event which flow deleted the audio.
        EventBus.getDefault().post(new BaseEvent(EventType.DELETE_RECORDING, null));
    }
}
