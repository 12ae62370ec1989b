/*
 * Receives the outcome of the permission request made by VoiceEditStarter and either shows a toast
 * or opens the voice editor for the current position.
 */
package com.telritra.android.maker.ui.activity.make;

import com.hjq.permissions.c_2;
import com.telritra.android.utils.ToastUtils;

import java.util.List;

class VoicePermissionCallback implements c_2 {

    final VoiceEditStarter starter;

    VoicePermissionCallback(VoiceEditStarter starter) {
        this.starter = starter;
    }

    @Override
    public void a(List<String> permissions, boolean never) {
        ToastUtils.show(starter.activity, "请手动开启权限");
    }

    @Override
    public void b(List<String> permissions, boolean all) {
        // Nothing happens unless all is true. The flag passed to editVoice is true only when the
        // starting view is the background voice button.
        if (all) {
            if (starter.view == starter.activity.btnEditVoiceForBackground) {
                starter.activity.editVoice(starter.activity.currentPosition, true);
            } else {
                starter.activity.editVoice(starter.activity.currentPosition, false);
            }
        }
    }
}
