/*
 * Runs after the cropped bitmap has been saved. It builds a two-point list from the crop result's
 * a to d values, hides the activity's crop view and grid, logs the path, then asks the activity's
 * presenter to add an element for the saved file. Which presenter method is called depends on the
 * button id carried by the DrawCropSaveClickListener, and all shared state (activity, story,
 * scene, presenter) is reached through that callback.
 */
package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;

import com.telritra.android.utils.Logger;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.utils.CoordinateUtils;

import java.util.ArrayList;

/**
 * Turns the crop result into a two-point rectangle and adds a scene element for the saved image.
 */
class DrawCropSaveTask implements Runnable {
    final DrawCropSaveClickListener callback;
    final CropImageView.a_2 cropResult;
    final String filePath;

    /**
     * The result and path are the same objects the click listener used, so the element points at
     * the file it wrote.
     */
    DrawCropSaveTask(DrawCropSaveClickListener callback, CropImageView.a_2 cropResult, String filePath) {
        this.callback = callback;
        this.cropResult = cropResult;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // Holds exactly two points, the rectangle's opposite corners.
        ArrayList<Point> liShotpoint = new ArrayList<>();
        // Each of a to d is divided by e before conversion to scene coordinates.
        int lefttopx = CoordinateUtils.toInt(cropResult.a / cropResult.e);
        int lefttopy = CoordinateUtils.toInt(cropResult.b / cropResult.e);
        int rightbottomx = CoordinateUtils.toInt(cropResult.c / cropResult.e);
        int rightbottomy = CoordinateUtils.toInt(cropResult.d / cropResult.e);
        // e.g. a = 300 and e = 2 hand 150 to toInt, and lefttopx is its result; b, c and d go the
        // same way.
        Point lefttoppoint = new Point(lefttopx, lefttopy);
        Point rightbottompoint = new Point(rightbottomx, rightbottomy);
        // Top-left goes in first, bottom-right second.
        liShotpoint.add(lefttoppoint);
        liShotpoint.add(rightbottompoint);
        // The crop view is hidden before any element is added.
        callback.activity.hideCropAndGrid();
        // The log is written whatever the button id, before the branch.
        Logger.log("开始保存裁剪图准备创建元素" + filePath, callback.activity.scene);
        // Only the shot and check buttons add an element; any other id just hides the crop view.
        if (callback.buttonId == R.id.btn_add_shot_icon_for_background_draw) {
            // Shot button: addDrawPoints gets the story, the scene, the saved path and the two
            // corners.
            callback.activity.presenter.addDrawPoints(callback.activity.story, callback.activity.scene,
                    filePath,
                    liShotpoint);
        } else if (callback.buttonId == R.id.btn_add_check_icon_for_background_draw) {
            // Check button: addDrawPointList gets the same four arguments.
            callback.activity.presenter.addDrawPointList(callback.activity.story, callback.activity.scene,
                    filePath,
                    liShotpoint);
        }
    }
}
