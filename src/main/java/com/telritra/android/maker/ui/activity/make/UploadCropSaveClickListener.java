/*
 * Runs when the user saves in the crop view. It takes the crop result from the activity's crop
 * view, copies the result's file into the cache directory under a name stamped with the current
 * time, and schedules UploadCropSaveTask with the result and the new path.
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
 * Save handler for the crop view; viewId records which add button opened the crop and is handed on
 * to UploadCropSaveTask.
 */
class UploadCropSaveClickListener implements View.OnClickListener {

    final UploadChildActivity activity;

    final int viewId;

    UploadCropSaveClickListener(UploadChildActivity activity, int viewId) {

        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {

        CropImageView.a_2 cropResult = activity.cropImageView.getCropImage();
        // Both the result and its f must be present, because f is the source of the copy below.
        if (null == cropResult || null == cropResult.f) {
            //没有裁剪结果
            return;
        }
        //把裁剪结果保存到资源目录
        String imgName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_crop.png";
        String path = MakerApp.getInstance().getPathManager().getCacheDir() + File.separator + imgName;
        FileUtils.copyFile(cropResult.f, path);

        // Upload runs 100 ms later, after the save above has returned.
        activity.runDelayed(new UploadCropSaveTask(this, cropResult, path), 100);
    }
}
