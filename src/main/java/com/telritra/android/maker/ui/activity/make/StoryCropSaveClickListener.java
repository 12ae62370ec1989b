/*
 * Handles the save click in the crop view. It takes the cropped result from the activity's
 * CropImageView and writes its bitmap to the app's image directory under a timestamped name. After
 * 100 ms it hands the crop and the path to a StoryCropSaveTask, which also receives this listener
 * and therefore its buttonId.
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
 * buttonId records which button opened the crop view; StoryCropSaveTask uses it to choose which
 * element the points make.
 */
class StoryCropSaveClickListener implements View.OnClickListener{
	final EditStoryActivity activity;
	final int buttonId;
	
	StoryCropSaveClickListener(EditStoryActivity activity, int buttonId)
	{
		this.activity = activity;
		this.buttonId = buttonId;
	}
	
	@Override
    public void onClick(View v) {
        //保存裁剪后的图片
        final CropImageView.a_2 cropImage = activity.cropImageView.getCropImage();
        // With no crop result, or a null f, the click does nothing.
        if (cropImage != null && cropImage.f != null) {
            // The pattern yields eight date digits, an underscore and six time digits, in the
            // device's default locale.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.getDefault()).format(new Date());
            // The name comes from local time to the second, so two saves in the same second get
            // the same path.
            String imageFileName = "JPEG_" + timeStamp + "_crop.png";
            // The path is the image directory, a separator and the file name. It is final because
            // the delayed task captures it.
            final String savePath = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + imageFileName;

            // The bitmap is written before the delayed task is scheduled.
            FileUtils.saveBitmap(cropImage.f, savePath);

            //延迟100ms执行
            activity.runDelayed(new StoryCropSaveTask(this, cropImage, savePath), 100);
        }
    }
}
