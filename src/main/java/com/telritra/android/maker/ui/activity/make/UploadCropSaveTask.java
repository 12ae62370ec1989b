/*
 * Runs on the activity after the crop image is saved. It builds a start point and an end point
 * from the crop result, hides the edit views, and hands the cached image path and the points to
 * the presenter, together with the activity's story and scene.
 */
package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;

import com.telritra.android.utils.LogUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.utils.CoordinateUtils;

import java.util.ArrayList;

/**
 * Turns the crop bounds into a two-point track and uploads it as a shot track or a check area,
 * chosen by the button that started the crop.
 */
class UploadCropSaveTask implements Runnable {

    /**
     * Gives the viewId that selects the upload, and the activity whose views, presenter, story and
     * scene are used.
     */
    final UploadCropSaveClickListener listener;

    final CropImageView.a_2 cropResult;

    /**
     * Path of the copy made by UploadCropSaveClickListener, passed unchanged to the presenter.
     */
    final String path;

    UploadCropSaveTask(UploadCropSaveClickListener listener, CropImageView.a_2 cropResult, String path) {

        this.listener = listener;
        this.cropResult = cropResult;
        this.path = path;
    }

    @Override
    public void run() {
        ArrayList<Point> trackPoints = new ArrayList<>();
        // Each of a, b, c, d is divided by e before conversion; e.g. a = 300 and e = 2 pass 150 to
        // CoordinateUtils.toInt.
        int startX = CoordinateUtils.toInt(cropResult.a / cropResult.e);
        int startY = CoordinateUtils.toInt(cropResult.b / cropResult.e);
        int endX = CoordinateUtils.toInt(cropResult.c / cropResult.e);
        int endY = CoordinateUtils.toInt(cropResult.d / cropResult.e);
        // The start point is added first and the end point second; the presenter receives exactly
        // these two points.
        trackPoints.add(new Point(startX, startY));
        trackPoints.add(new Point(endX, endY));
        // The views are hidden before the upload call, whichever branch follows.
        listener.activity.hideEditViews();
        LogUtils.log("开始保存裁剪图准备创建元素" + path, listener.activity.scene);
        // Any other button id uploads nothing, though the edit views are already hidden.
        if (listener.viewId == R.id.btn_add_shot_icon_for_background_upload) {
            listener.activity.presenter.uploadSceneTrack(listener.activity.story, listener.activity.scene, path, trackPoints);
        } else if (listener.viewId == R.id.btn_add_check_icon_for_background_upload) {
            listener.activity.presenter.uploadSceneArea(listener.activity.story, listener.activity.scene, path, trackPoints);
        }
    }
}
