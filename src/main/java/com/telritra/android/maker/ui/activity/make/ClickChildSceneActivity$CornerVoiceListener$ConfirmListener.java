/*
 * Runs when the user confirms deleting a corner voice: removes it from the activity at the
 * listener's index, refreshes the voice list, deletes the recording file and announces the
 * deletion on the default EventBus.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

class ClickChildSceneActivity$CornerVoiceListener$ConfirmListener implements DialogInterface.OnClickListener {
    final ClickChildSceneActivity$CornerVoiceListener listener;
    final String voicePath;

    ClickChildSceneActivity$CornerVoiceListener$ConfirmListener(ClickChildSceneActivity$CornerVoiceListener clickChildSceneActivity$CornerVoiceListener, String voicePath) {
        this.listener = clickChildSceneActivity$CornerVoiceListener;
        this.voicePath = voicePath;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.listener.activity.deleteCornerVoice(this.listener.index);
        this.listener.activity.refreshVoices();
        // A null or empty path means there is no file to delete, so only the activity state
        // changes.
        if (!TextUtils.isEmpty(this.voicePath)) {
            FileUtils.deleteFile(this.voicePath);
        }
        // Posted with a null payload, so subscribers learn only that some voice was deleted.
        EventBus.getDefault().post(new BaseEvent(EventType.VOICE_DELETED, null));
    }
}
