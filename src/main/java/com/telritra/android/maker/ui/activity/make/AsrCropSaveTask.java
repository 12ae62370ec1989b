/*
 * Second step of an ASR crop: it turns the crop held in a CropImageView.a_2 into a two-point list,
 * leaves edit mode, logs the saved path with the scene and then makes one presenter call chosen by
 * the id of the button that started the crop. Three ids go through AsrSceneView casts and four
 * through methods of the presenter's declared type. An id matching none of the seven still leaves
 * edit mode and logs, but makes no presenter call.
 */
package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;

import com.telritra.android.utils.Logger;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.editor.AsrSceneView;
import com.telritra.android.maker.utils.CoordinateUtils;

import java.util.ArrayList;

/**
 * 保存裁剪
 */
class AsrCropSaveTask implements Runnable {

    /**
     * Runs after the crop image has been written to savedPath, turns the crop into two points and
     * hands them to the presenter.
     */
    final AsrCropSaveClickListener clickListener;

    /**
     * Only its a, b, c, d and e values are read here.
     */
    final CropImageView.a_2 cropImage;

    /**
     * Path of the PNG already written by AsrCropSaveClickListener; it is passed unchanged to
     * whichever presenter call runs.
     */
    final String savedPath;


    /**
     * Built by AsrCropSaveClickListener.onClick and run through the activity's runDelayed.
     */
    AsrCropSaveTask(AsrCropSaveClickListener clickListener,
                 CropImageView.a_2 cropImage,
                 String savedPath) {
        this.clickListener = clickListener;
        this.cropImage = cropImage;
        this.savedPath = savedPath;
    }

    @Override
    public void run() {
        // Crop rectangle corners, scaled back from the displayed image
        ArrayList<Point> p = new ArrayList<>();
        // The list always holds exactly two points: the (a, b) point first, then the (c, d) point.
        int xLeft = CoordinateUtils.toInt(cropImage.a / cropImage.e);
        int yTop = CoordinateUtils.toInt(cropImage.b / cropImage.e);
        int xRight = CoordinateUtils.toInt(cropImage.c / cropImage.e);
        int yBottom = CoordinateUtils.toInt(cropImage.d / cropImage.e);
        // The order of the two adds fixes the order the presenter receives: index 0 from a and b,
        // index 1 from c and d.
        p.add(new Point(xLeft, yTop));
        p.add(new Point(xRight, yBottom));
        // Edit mode is left before the presenter is called.
        clickListener.activity.exitEditMode();
        Logger.log("开始保存裁剪图准备创建元素" + savedPath, clickListener.activity.scene);
        // The button that opened the crop says which element the points make. The presenter must
        // be an AsrSceneView or the cast throws ClassCastException.
        if (clickListener.buttonId == R.id.btn_add_shot_icon_for_background_asr) {
            ((AsrSceneView) clickListener.activity.presenter).addAsrPoints(
                    clickListener.activity.story,
                    clickListener.activity.scene,
                    savedPath,
                    p);
        } else if (clickListener.buttonId == R.id.btn_add_check_icon_for_background_asr) {
            ((AsrSceneView) clickListener.activity.presenter).updateAsrAnswerPoints(clickListener.activity.story,
                    clickListener.activity.scene,
                    savedPath,
                    p);
        } else if (clickListener.buttonId == R.id.btn_add_inlay_icon_for_background_asr) {
            // This and the three calls below use the presenter's declared type with no cast.
            clickListener.activity.presenter.setAsrPoints(clickListener.activity.story, clickListener.activity.scene, savedPath, p);
        } else if (clickListener.buttonId == R.id.btn_add_tips_icon_for_background_asr) {
            clickListener.activity.presenter.setAsrPointsSet(clickListener.activity.story, clickListener.activity.scene, savedPath, p);
        } else if (clickListener.buttonId == R.id.btn_edit_image_response_for_background_asr) {
            clickListener.activity.presenter.setAsrPointList(clickListener.activity.story, clickListener.activity.scene, savedPath, p);
        } else if (clickListener.buttonId == R.id.btn_image_response_error) {
            clickListener.activity.presenter.addAsrPointList(clickListener.activity.story, clickListener.activity.scene, savedPath, p);
        } else if (clickListener.buttonId == R.id.btn_add_asr_show_content) {
            // There is no else branch, so any other id leaves the points list unused after edit
            // mode has been left.
            clickListener.activity.presenter.setAsrAnswerPoints(clickListener.activity.story, clickListener.activity.scene, savedPath, p);
        }
    }
}
