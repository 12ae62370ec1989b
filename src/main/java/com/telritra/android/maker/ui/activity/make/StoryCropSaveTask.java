/*
 * Runs once a crop has been saved. It turns the crop result into two integer points, hides the
 * crop view, and passes the saved image path and the points to one presenter update, chosen by the
 * buttonId held on StoryCropSaveClickListener. The activity and its presenter, story and current
 * scene are all reached through parent, so the task must run while that activity is still alive.
 * If the button id matches no branch, only the hide and the log happen.
 */
package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;

import com.telritra.android.utils.Logger;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.presenter.StoryEditView;
import com.telritra.android.maker.utils.CoordinateUtils;

import java.util.ArrayList;

/**
 * Builds two corner points from the crop result and hands them, with the saved image path, to the
 * presenter.
 */
class StoryCropSaveTask implements Runnable{
	/**
	 * Gives access to buttonId and to the activity whose crop view, presenter, story and current
	 * scene are used below.
	 */
	final StoryCropSaveClickListener parent;
	/**
	 * Only a, b, c, d and e are read from it here; f is not used by this task.
	 */
	final CropImageView.a_2 cropImage;
	/**
	 * Path of the saved crop image; it is logged and then passed unchanged to whichever presenter
	 * update runs.
	 */
	final String path;
	
	StoryCropSaveTask(StoryCropSaveClickListener parent, CropImageView.a_2 cropImage, String path)
	{
		this.parent = parent;
		this.cropImage = cropImage;
		this.path = path;
	}
	
	@Override
    public void run() {
        //计算裁剪区域两个角点的坐标
        ArrayList<Point> points = new ArrayList<Point>();
        // The presenter always gets exactly two points: a and b first, then c and d, each divided
        // by e.
        points.add(new Point(CoordinateUtils.toInt(cropImage.a / cropImage.e), CoordinateUtils.toInt(cropImage.b / cropImage.e)));
        points.add(new Point(CoordinateUtils.toInt(cropImage.c / cropImage.e), CoordinateUtils.toInt(cropImage.d / cropImage.e)));

        // The crop view is hidden whichever button started the crop.
        parent.activity.hideCropView();
        // Logs the path together with the current scene before the update, and that same scene is
        // then handed to the presenter.
        Logger.log("开始保存裁剪图准备创建元素" + path, parent.activity.currentScene);
        // The button that opened the crop says which element the points make.
        if (parent.buttonId == R.id.btn_add_shot_icon_for_background)// 添加区域元素
        {
            ((StoryEditView) parent.activity.presenter).updateRegionPoints(parent.activity.story.getResourceFormatVersion(), parent.activity.currentScene, path, points);
        } else if (parent.buttonId == R.id.btn_add_check_icon_for_background) {
            ((StoryEditView) parent.activity.presenter).updateAreaPoints(parent.activity.story.getResourceFormatVersion(), parent.activity.currentScene, path, points);
        } else if (parent.buttonId == R.id.btn_add_inlay_icon_for_background) {
            // The first two branches cast presenter to StoryEditView. From this branch on, the
            // update methods are called on presenter as declared, with no cast.
            parent.activity.presenter.updateShapePoints(parent.activity.story.getResourceFormatVersion(), parent.activity.currentScene, path, points);
        } else if (parent.buttonId == R.id.btn_add_tips_icon_type_for_background) {
            parent.activity.presenter.updateHotspotPoints(parent.activity.story.getResourceFormatVersion(), parent.activity.currentScene, path, points);
        } else if (parent.buttonId == R.id.btn_edit_image_response_for_background) {
            parent.activity.presenter.updateTouchPoints(parent.activity.story.getResourceFormatVersion(), parent.activity.currentScene, path, points);
        } else if (parent.buttonId == R.id.btn_image_response_error) {
            parent.activity.presenter.updateBoundaryPoints(parent.activity.story.getResourceFormatVersion(), parent.activity.currentScene, path, points);
        } else if (parent.buttonId == R.id.btn_add_asr_show_content) {
            parent.activity.presenter.updatePoints(parent.activity.story.getResourceFormatVersion(), parent.activity.currentScene, path, points);
        }
    }
}
