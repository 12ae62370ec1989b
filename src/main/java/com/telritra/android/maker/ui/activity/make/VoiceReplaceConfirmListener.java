/*
 * Positive-button handler for the delete confirmation raised by VoiceReplaceDialogListener. It
 * reads that listener's activity, position and voice, removes the icon voice and refreshes the
 * voice list. It then deletes the recorded file and posts a VOICE_DELETED event on the default
 * EventBus.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

class VoiceReplaceConfirmListener implements DialogInterface.OnClickListener{
	final String voiceIndex;
	final VoiceReplaceDialogListener parent;
	
	VoiceReplaceConfirmListener(VoiceReplaceDialogListener parent, String voiceIndex)
	{
		this.parent = parent;
		this.voiceIndex = voiceIndex;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.removeIconVoice(parent.position,parent.voice);
        parent.activity.refreshVoices();
        // A null or empty index means there is no file to remove, but the event is still posted.
        if(!TextUtils.isEmpty(voiceIndex))
            FileUtils.removeFile(voiceIndex);
        EventBus.getDefault().post(new BaseEvent<Object>(EventType.VOICE_DELETED, null));
    }
}
