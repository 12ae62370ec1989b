/*
 * Confirm handler of the crop view on an ASR scene: it passes the crop's f to FileUtils.saveBitmap
 * under a timestamped PNG name in the app's image directory, then schedules an AsrCropSaveTask 100
 * ms later that turns the crop into points for the presenter.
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

/**
 * Saves the current crop to the image directory, then defers element creation to AsrCropSaveTask.
 */
class AsrCropSaveClickListener implements View.OnClickListener {

    final AsrChildSceneActivity activity;

    /**
     * Id of the button that opened this crop; a new listener is built per crop, so each crop keeps
     * its own id.
     */
    final int buttonId;

    AsrCropSaveClickListener(AsrChildSceneActivity activity, int buttonId) {
        this.activity = activity;
        this.buttonId = buttonId;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the crop that is current when the user confirms is the one saved.
        CropImageView.a_2 cropImage = activity.cropImageView.getCropImage();
        // With no crop, or a crop whose f is null, the click ends and nothing is saved.
        if (cropImage == null || cropImage.f == null) {
            return;
        }
        // Names only go down to the second, so two crops saved within the same second get the same
        // path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = "JPEG_" + timeStamp + "_" + "crop.png";
        // The path is the image directory, a file separator and the name built above.
        String cropSavedPath = MakerApp.getInstance()
                .getPathManager()
                .getImageDir()
                + File.separator + fileName;
        // The file is written synchronously on the click, before the delayed task is posted, so
        // the task receives a path whose write has already returned.
        FileUtils.saveBitmap(cropImage.f,
                cropSavedPath);
        // buttonId travels with this listener and decides which presenter call AsrCropSaveTask makes.
        activity.runDelayed(new AsrCropSaveTask(this,  cropImage, cropSavedPath), 100);
    }
}
