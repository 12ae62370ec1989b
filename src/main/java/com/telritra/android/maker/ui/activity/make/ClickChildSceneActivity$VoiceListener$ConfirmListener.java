/*
 * Runs when the user confirms deleting a plain voice: removes the entry at the listener's index
 * from the activity, refreshes the voice list, removes the recording file and posts a
 * VOICE_DELETED event with no payload.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

class ClickChildSceneActivity$VoiceListener$ConfirmListener implements DialogInterface.OnClickListener {
    final ClickChildSceneActivity$VoiceListener listener;
    final String voicePath;

    ClickChildSceneActivity$VoiceListener$ConfirmListener(ClickChildSceneActivity$VoiceListener clickChildSceneActivity$VoiceListener, String voicePath) {
        this.listener = clickChildSceneActivity$VoiceListener;
        this.voicePath = voicePath;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // deleteVoice receives both the index and the Voice the listener was built with.
        this.listener.activity.deleteVoice(this.listener.index, this.listener.voice);
        this.listener.activity.refreshVoices();
        FileUtils.removeFile(this.voicePath);
        EventBus.getDefault().post(new BaseEvent(EventType.VOICE_DELETED, null));
    }
}
