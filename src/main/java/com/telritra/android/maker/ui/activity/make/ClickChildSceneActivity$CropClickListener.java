/*
 * Handles the crop confirm click for one of several add or edit buttons, remembered as buttonId.
 * It saves the current crop to a time-stamped PNG file in the app's image directory, then
 * schedules the runnable that applies it.
 */
package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;

import android.view.View;

import com.telritra.android.utils.FileUtils;
import com.telritra.android.maker.MakerApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ClickChildSceneActivity$CropClickListener implements View.OnClickListener {
    final ClickChildSceneActivity activity;
    final int buttonId;

    ClickChildSceneActivity$CropClickListener(ClickChildSceneActivity clickChildSceneActivity, int buttonId) {
        this.activity = clickChildSceneActivity;
        this.buttonId = buttonId;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CropImageView.a_2 cropImage = this.activity.cropImageView.getCropImage();
        // With no crop, or a crop whose f is null, nothing is saved or scheduled.
        if (cropImage == null || cropImage.f == null) {
            return;
        }
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_crop.png";
        String path = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + name;
        FileUtils.saveBitmap(cropImage.f, path);
        // The runnable receives the same crop and path, so it applies exactly what was just
        // written.
        this.activity.runDelayed(new ClickChildSceneActivity$CropClickListener$CropRunnable(this, cropImage, path), 100);
    }
}
