/*
 * Confirm handler of the crop view in DrawChildActivity. It reads the crop result, writes its
 * bitmap f as a PNG into the app's cache directory, and hands the result and the path to a
 * DrawCropSaveTask that the activity runs 100 ms later. The buttonId captured at construction
 * travels with it and later decides which kind of element the task creates.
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

/** 保存裁剪图并延时创建元素 */
class DrawCropSaveClickListener implements View.OnClickListener {

    final DrawChildActivity activity;
    // 当前点击的按钮id
    final int buttonId;

    /**
     * buttonId is the id of the button that opened the crop; it is not checked here, only by the
     * task.
     */
    DrawCropSaveClickListener(DrawChildActivity activity, int buttonId) {
        this.activity = activity;
        this.buttonId = buttonId;
    }

    @Override
    public void onClick(View view) {
        CropImageView.a_2 result3 = activity.cropImageView.getCropImage();
        // Without a result or its f, nothing is saved and no element is created.
        if (result3 == null || result3.f == null)
            return;
        // Names differ only to the second, so two saves within one second share a file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name begins with JPEG_ but gets a .png extension, e.g. JPEG_yyyyMMdd_HHmmss_crop.png
        // with the pattern filled in.
        String imageFileName = "JPEG_" + timeStamp + "_crop.png";
        // The cache directory comes from the app's path manager; File.separator joins it to the
        // name.
        String file = MakerApp.getInstance().getPathManager().getCacheDir() + File.separator + imageFileName;
        FileUtils.saveBitmap(result3.f, file);
        // The element is created 100 ms later by a task holding the same result and file path.
        activity.runDelayed(new DrawCropSaveTask(this, result3, file), 100);
    }
}
