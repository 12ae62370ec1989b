/*
 * Confirm handler for deleting a recorded voice. It updates the activity's voice list, deletes the
 * file and announces the deletion over EventBus.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.DialogInterface;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

class StoryVoiceDeleteConfirmListener implements DialogInterface.OnClickListener{
	final String voiceIndex;

	final VoiceDialogListener parent;

	StoryVoiceDeleteConfirmListener(VoiceDialogListener parent, String voiceIndex)
	{
		this.parent = parent;
		this.voiceIndex = voiceIndex;
	}
	
	/**
	 * Clears the slot and refreshes before the file goes, then posts VOICE_DELETED. voiceIndex is
	 * passed to FileUtils.deleteFile as is.
	 */
	@Override
    public void onClick(DialogInterface dialog, int which) {
        // parent.position is read when the button is tapped, not when this listener was built.
        parent.activity.removeVoice(parent.position);
        parent.activity.refreshVoices();
        FileUtils.deleteFile(voiceIndex);
        // Posted with null data, so subscribers learn that a voice was deleted but not which one.
        EventBus.getDefault().post(new BaseEvent<Object>(EventType.VOICE_DELETED, null));
    }
}
