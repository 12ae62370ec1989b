/*
 * Finishes a crop once the cropped image has been written to path. It turns the crop rectangle
 * into two points, closes the crop view and hands the points and image path to the scene-view
 * method that matches the button that started the crop. It reads the activity's story,
 * clickChildScene and clickSceneView through the owning click listener, which saves the image
 * before scheduling it.
 */
package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;

import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.editor.ClickSceneView;
import com.telritra.android.maker.utils.CoordinateUtils;

import java.util.ArrayList;

class ClickChildSceneActivity$CropClickListener$CropRunnable implements Runnable {
    final ClickChildSceneActivity$CropClickListener listener;
    /**
     * Crop result captured at click time; its fields are read here only to build the two corner
     * points.
     */
    final CropImageView.a_2 cropImage;
    final String path;

    ClickChildSceneActivity$CropClickListener$CropRunnable(ClickChildSceneActivity$CropClickListener clickChildSceneActivity$CropClickListener, CropImageView.a_2 crop, String path) {
        this.listener = clickChildSceneActivity$CropClickListener;
        this.cropImage = crop;
        this.path = path;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Holds exactly two points, first the (left, top) corner and then the (right, bottom) one.
        ArrayList<Point> arrayList = new ArrayList<>();
        // Crop rectangle corners divided by the crop scale
        CropImageView.a_2 crop = this.cropImage;
        int left = CoordinateUtils.toInt(crop.a / crop.e);
        int top = CoordinateUtils.toInt(crop.b / crop.e);
        int right = CoordinateUtils.toInt(crop.c / crop.e);
        int bottom = CoordinateUtils.toInt(crop.d / crop.e);
        arrayList.add(new Point(left, top));
        arrayList.add(new Point(right, bottom));
        // The crop view is hidden before the points are applied, whichever branch runs.
        this.listener.activity.hideCropView();
        // Id of the button that created the listener; an id matching none of the branches below
        // only hides the crop view and leaves the saved image unused.
        int i = this.listener.buttonId;
        // The button that opened the crop says what the points make: the shot-icon button a point
        // set, the check-icon button click points, and so on.
        if (i == R.id.btn_add_shot_icon_for_background_click) {
            ((ClickSceneView) this.listener.activity.clickSceneView).setClickPointsSet(this.listener.activity.story, this.listener.activity.clickChildScene, this.path, arrayList);
        } else if (i == R.id.btn_add_check_icon_for_background_click) {
            ((ClickSceneView) this.listener.activity.clickSceneView).setClickPoints(this.listener.activity.story, this.listener.activity.clickChildScene, this.path, arrayList);
        } else if (i == R.id.btn_add_inlay_icon_for_background_click) {
            this.listener.activity.clickSceneView.addClickPoints(this.listener.activity.story, this.listener.activity.clickChildScene, this.path, arrayList);
        } else if (i == R.id.btn_add_tips_icon_type_for_background_click) {
            this.listener.activity.clickSceneView.addClickPointList(this.listener.activity.story, this.listener.activity.clickChildScene, this.path, arrayList);
        } else if (i == R.id.btn_edit_image_response_for_background_click) {
            this.listener.activity.clickSceneView.setClickPointList(this.listener.activity.story, this.listener.activity.clickChildScene, this.path, arrayList);
        } else if (i == R.id.btn_image_response_error) {
            this.listener.activity.clickSceneView.updateClickPoints(this.listener.activity.story, this.listener.activity.clickChildScene, this.path, arrayList);
        }
    }
}
