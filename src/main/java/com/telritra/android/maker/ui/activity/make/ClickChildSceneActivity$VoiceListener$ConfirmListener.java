package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm action for deleting a plain voice.
 */
class ClickChildSceneActivity$VoiceListener$ConfirmListener implements DialogInterface.OnClickListener {
    final ClickChildSceneActivity$VoiceListener this$1;
    final String val$newPath;

    ClickChildSceneActivity$VoiceListener$ConfirmListener(ClickChildSceneActivity$VoiceListener clickChildSceneActivity$VoiceListener, String str) {
        this.this$1 = clickChildSceneActivity$VoiceListener;
        this.val$newPath = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // Removes the voice by both index and Voice object. The list is refreshed before the file
        // is removed and VOICE_DELETED is posted with no payload.
        this.this$1.activity.deleteVoice(this.this$1.val$index, this.this$1.val$voice);
        this.this$1.activity.refreshVoices();
        FileUtils.removeFile(this.val$newPath);
        EventBus.getDefault().post(new BaseEvent(EventType.VOICE_DELETED, null));
    }
}
