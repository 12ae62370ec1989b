/*
 * Starts voice editing for the activity's current position. It leaves edit mode and stops if a
 * single-icon group still lacks its replacement image. Otherwise it requests the audio recording
 * and storage permissions and passes the result to VoicePermissionCallback, which opens the
 * editor. The stored view lets that callback tell the background button apart from other views.
 */
package com.telritra.android.maker.ui.activity.make;

import android.text.TextUtils;
import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.utils.ToastUtils;

class VoiceEditStarter implements AsrChildSceneActivity.VoiceEditCallback {

    final AsrChildSceneActivity activity;

    final View view;

    VoiceEditStarter(AsrChildSceneActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onVoiceEditRequested() {
        activity.exitEditMode();
        // Background positions skip the icon check and go straight to the permission request.
        if (!activity.isBackgroundPosition(activity.currentPosition)) {
            IconGroup iconGroup = activity.getIconGroup(activity.currentPosition);
            // Only groups with exactly one icon are checked; groups with several icons are never
            // blocked here.
            if (1 == iconGroup.getIcons().size()) {
                Icon icon = activity.getFirstIcon(iconGroup);
                // Image-replacing icons need their replacement image before a voice can be edited
                if (icon.getIconType().equals(IconType.InlayImageIcon)
                        || icon.getIconType().equals(IconType.ImageResponseIcon)
                        || icon.getIconType().equals(IconType.ReplacedShotIcon)
                        || icon.getIconType().equals(IconType.AsrContentIcon)) {
                    if (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
                        ToastUtils.show(activity, "尚未完成替换");
                        // Returning here means no permission request is made, so the editor does
                        // not open.
                        return;
                    }
                }
            }
        }
        XXPermissions request = XXPermissions.with(activity);
        request.permission("android.permission.RECORD_AUDIO");
        request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
        request.request(new VoicePermissionCallback(this));
    }
}
