package com.telritra.android.maker.ui.activity.make;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.Story;
import com.telritra.android.common.AppContextHolder;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.ItemType;
import com.telritra.android.helper.AudioPlayer;
import com.telritra.android.helper.Logger;
import com.telritra.android.helper.ToastUtils;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.editor.DrawScenePresenter;
import com.telritra.android.maker.editor.DrawSceneView;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.utils.VideoFileUtils;
import com.telritra.android.maker.widget.SelectRectangleImg;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DrawChildActivity extends BasePresenterActivity<DrawScenePresenter>
        implements ChildStoryGroupAdapter.GroupSelectListener, DrawSceneView, FragmentDialogSelectIcon.OnIconSelectedListener,
        ChildStoryGroupAdapter.GroupActionListener, View.OnClickListener, View.OnLongClickListener {

    Story story;


    DrawChildScene scene;

    ChildStoryGroupAdapter groupAdapter;
    @BindView(6850)
    TextView text;

    @BindView(5039)
    View btnChangeClickViewTypeForBackground;

    private int elementMode;
    private int groupIndex;

    @BindView(5850)
    View gifModeSelector;
    @BindView(6965)
    View videoModeSelector;
    @BindView(6584)
    View staticModeSelector;
    private PicturePickUtils picturePicker;

    AudioPlayer loader;
    /**
     * This is the factor from stored icon coordinates to overlay pixel coordinates, used in
     * refreshRectList.
     */
    private float scale;
    /**
     * 标记当前选中的ICON
     */
    private int currentGroupIndex = 0;

    private File imageFile = null;

    @BindView(6528)
    SelectRectangleImg selectRectangleImage;

    private interface CropResultCallback {
        void onCropResult(Point cropCenter, Point cropRadius, String filePath);
    }

    private List<RectIcon> rectIcons = new ArrayList<>();

    /**
     * Rebuilds the rectangle overlay from scratch, clearing first so repeated calls add no
     * duplicates. Only groups whose first icon is a CheckIcon are included. Stored coordinates are
     * multiplied by scale and truncated, for example 100.6 * 1.5 = 150.9 becomes 150.
     */
    public void refreshRectList() {
        rectIcons.clear();
        for (IconGroup iconGroup : scene.getIconGroups()) {
            Icon icon = getFirstIcon(iconGroup);
            if (icon.getIconType().equals(IconType.CheckIcon)) {
                RectIcon rectIcon = icon.getRectIcon();
                int x1 = (int) (icon.getX() * scale);
                int y1 = (int) (icon.getY() * scale);
                int x2 = (int) (icon.getX1() * scale);
                int y2 = (int) (icon.getY1() * scale);
                // A new RectIcon holds the scaled corners, so the scene's own RectIcon keeps its
                // unscaled values. Answer type and order are carried over.
                rectIcon = new RectIcon(x1, y1, x2, y2, rectIcon.getAnswerType(), rectIcon.getOrder());
                rectIcons.add(rectIcon);
            }
        }
        selectRectangleImage.setRectList(rectIcons);
    }


    /**
     * The current group's row and the panels are refreshed after the presenter has added the
     * animated image.
     */
    @Override
    public void hideDrawGroup(DrawChildScene scene, IconGroup icon) {

        ToastUtils.show(this, "添加动图成功");

        onIconGroupChanged(icon, currentGroupIndex);

        refreshPanels();
    }

    /**
     * The adapter takes the presenter's scene instance so its rows reflect the updated groups.
     */
    @Override
    public void setDrawIconName(DrawChildScene scene, Icon icon, String content) {
        text.setText(content);
        this.scene = scene;
        groupAdapter.setScene(this.scene);
        groupAdapter.setData(this.scene.getIconGroups());

    }

    /**
     * All previews are hidden first so only the selected group's preview shows. A group that is
     * neither single nor multiple shows nothing.
     */
    public void onGroupSelected(IconGroup group) {
        hideAllPreviews();
        if(isSingleIcon(group)){
            showSingleIconGroup(group);
        }else if(hasMultipleIcons(group)){
            showIconGroup(group);
        }
    }

    /**
     * An index above 0 sets the image on the selected group's first icon; 0 applies it to the
     * scene itself.
     */
    @Override
    public void onImageSelected(Image image) {
        loader.stop();
        if (currentGroupIndex>0){
            IconGroup iconGroup = getIconGroup(currentGroupIndex);
            presenter.setDrawIconImage(story, scene, getFirstIcon(iconGroup), image);
        }else{
            presenter.setDrawImage(story, scene, image);
        }
    }
    /**
     * A merge needs 2 to 8 selected groups at consecutive positions; the type rules differ
     * depending on whether one check icon is among them.
     */
    @OnClick(5253)
    public void mergeIconGroup(){
        if (isProcessing()) return;
        List<Integer> selectedPositions = groupAdapter.getSelectedPositions();
        if (selectedPositions.size() == 0) {
            ToastUtils.show(this, "请选择需要合并的项");

            return;
        }
        if (selectedPositions.size() == 1) {
            ToastUtils.show(this, "合并的项数必须大于1");

            return;
        }
        if (selectedPositions.size() > 8) {
            ToastUtils.show(this, "合并的项数最多为8");
            return;
        }
        boolean isConsecutive = isConsecutiveIcons(selectedPositions);
        if (!isConsecutive){
            ToastUtils.show(this,"请选择连续的Icon进行合并");
            return;
        }
        List<IconGroup> iconGroups = groupAdapter.getSelectedGroups();

        //合并点嵌时，需选中项中第一个为查看型Icon
        if (hasSingleCheckIcon(iconGroups)){
            // The first selected group's first icon must be a CheckIcon, so the loop below starts
            // at index 1 and skips it.
            Icon firstIconItem = iconGroups.get(0).getIcons().get(0);
            if (!firstIconItem.getIconType().equals(IconType.CheckIcon)){
                ToastUtils.show(this,"合并点嵌时，需选中项中第一个为查看型Icon");
                return;
            }
            // This flag enforces that inlay icons come before any other kind in the merge: an
            // inlay icon after a non-inlay icon is rejected. For example, [Inlay, Text] passes,
            // but [Text, Inlay] does not. Only the first icon of each group is checked in this
            // branch.
            boolean onlyReplacedImageIcon = true;
            for (int i = 1; i < iconGroups.size(); i++) {

                IconGroup iconGroup = iconGroups.get(i);
                // This branch rejects only ClickChildScene and ASRChildScene groups; the other
                // branch also rejects UploadChildScene and DrawChildScene.
                if (iconGroup.getItemType().equals(ItemType.ClickChildScene) || iconGroup.getItemType().equals(ItemType.ASRChildScene)){
                    ToastUtils.show(this,"合并的项中，不能包含子题");
                    return;
                }
                Icon icon = iconGroup.getIcons().get(0);
                if (icon.getIconType().equals(IconType.ImageResponseIcon)){
                    ToastUtils.show(this,"合并的项中，不能包含图馈");
                    return;
                }
                if (icon.getIconType().equals(IconType.VideoIcon)){
                    ToastUtils.show(this,"合并的项中，不能包含视频");
                    return;
                }
                if (icon.getIconType().equals(IconType.TipsIcon)){
                    ToastUtils.show(this,"合并的项中，不能包含提示语句");
                    return;
                }
                if (icon.getIconType().equals(IconType.InlayImageIcon)){
                    if (!onlyReplacedImageIcon){
                        ToastUtils.show(this,"合并的项中，必须所有都是嵌入式元素");
                        return;
                    }else if ((icon.getReplacementImage() == null )|| TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
                        ToastUtils.show(this, "合并的项中，嵌入式元素尚未完成替换");
                        return;
                    }
                    onlyReplacedImageIcon = true;
                } else {
                    onlyReplacedImageIcon = false;
                }

            }
        }else{
            // Without a single check icon, every icon of every group is checked, starting at index
            // 0, and a CheckIcon anywhere blocks the merge.
            boolean onlyReplacedImageIcon = true;
            for (int i = 0; i < iconGroups.size(); i++) {
                IconGroup iconGroup = iconGroups.get(i);
                if (iconGroup.getItemType().equals(ItemType.ClickChildScene) || iconGroup.getItemType().equals(ItemType.ASRChildScene) || iconGroup.getItemType().equals(ItemType.UploadChildScene) || iconGroup.getItemType().equals(ItemType.DrawChildScene)){
                    ToastUtils.show(this,"合并的项中，不能包含子题");
                    return;
                }
                for (Icon icon: iconGroup.getIcons()){
                    if (icon.getIconType().equals(IconType.ImageResponseIcon)){
                        ToastUtils.show(this,"合并的项中，不能包含图馈");
                        return;
                    }
                    if (icon.getIconType().equals(IconType.VideoIcon)){
                        ToastUtils.show(this,"合并的项中，不能包含视频");
                        return;
                    }
                    if (icon.getIconType().equals(IconType.CheckIcon)){
                        ToastUtils.show(this,"合并的项中，不能查看型Icon");
                        return;
                    }
                    // In this branch only shot and inlay types affect the flag. A valid ShotIcon
                    // sets it to false, so an inlay or replaced-shot icon after a shot is
                    // rejected; other icon types leave it unchanged.
                    if ((icon.getIconType().equals(IconType.ShotIcon)||icon.getIconType().equals(IconType.InlayImageIcon))||icon.getIconType().equals(IconType.ReplacedShotIcon)){
                        if (icon.getIconType().equals(IconType.ShotIcon)){
                            if (!isValidShotIcon(icon)){
                                ToastUtils.show(this,"合并的项中，截图元素必须设置录音和文字");
                                return;
                            }
                            onlyReplacedImageIcon = false;
                        }
                        if ((icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ReplacedShotIcon))){
                            if (!onlyReplacedImageIcon){
                                ToastUtils.show(this,"合并的项中，必须所有都是嵌入式元素");
                                return;
                            }else if ((icon.getReplacementImage() == null )|| TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
                                ToastUtils.show(this, "合并的项中，嵌入式元素尚未完成替换");
                                return;
                            }
                            onlyReplacedImageIcon = true;
                        }
                    }
                }
            }
        }
        // Reached only when every check above has passed; any failing check returns with a toast.
        confirmMergeIconGroups(scene, iconGroups);
    }

    /**
     * Editing mode, selection and the background toggle are reset before the new scene's groups
     * are loaded, so no stale selection carries over.
     */
    @Override
    public void openDrawScene(DrawChildScene scene) {
        this.scene = scene;
        groupAdapter.setEditable(false);
        groupAdapter.clearSelection();
        btnChangeClickViewTypeForBackground.setSelected(false);
        groupAdapter.setData(this.scene.getIconGroups());
    }

    @Override
    public void closeDrawScene(DrawChildScene drawScene) {
        this.scene = drawScene;
    }

    /**
     * With a group selected, its first icon is cleared; at index 0 the draw scene is finished
     * instead.
     */
    @Override
    public void onIconAction() {
        if (currentGroupIndex>0){
            IconGroup iconGroup = getIconGroup(currentGroupIndex);
            Icon firstIcon = getFirstIcon(iconGroup);
            presenter.clearDrawIcon(story, scene, iconGroup,firstIcon);
        }else{
            presenter.onDrawFinished(story, scene);
        }
    }


    @Override
    public void deleteDrawIcon(DrawChildScene scene, Icon icon) {
        currentGroupIndex = scene.getIconGroups().size();
        groupAdapter.setScene(scene);
        groupAdapter.removeAt(currentGroupIndex);
        groupAdapter.setData(scene.getIconGroups());

        IconGroup iconGroup = getIconGroup(currentGroupIndex) ;
        onIconGroupChanged(iconGroup, currentGroupIndex);
    }
    /**
     * Ignored while processing; otherwise the presenter stores the new flag on the scene.
     */
    @OnCheckedChanged(4887)
    public void onAbandonButtonStatusChanged(CompoundButton abandon, boolean isChecked) {
        if (isProcessing()) return;
        presenter.setDrawFlag(story, scene, isChecked);
    }

    /**
     * The scene is saved before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        saveScene();
        finish();
    }

    /**
     * Only RESULT_OK results are handled, and only the first selected item is used. Requests 108
     * and 109 repeat 102 and 104 for the file picker, and super is always called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String path = selectList.get(0).getRealPath();
                File sourceFile = new File(path);
                // elementMode 1 or 7 sends the image to tips, 2 or 3 to voice, 5 to a caption crop
                // and 4 to a label crop; any other mode drops the file. For JPG or PNG, modes 1
                // and 3 ask for a static display mode first, while modes 7 and 2 save directly.
                // GIFs always open the GIF selector.
                if (sourceFile.exists()) {
                    if(VideoFileUtils.isVideoFile(sourceFile.getAbsolutePath())){
                        ToastUtils.show(this, "替换失败，不能选择视频");
                        return;
                    }
                    // The value held in srcPath is the MIME type compared below; null means the
                    // type could not be read.
                    String srcPath = picturePicker.getImageMimeType(sourceFile.getPath());
                    if (srcPath == null) {
                        ToastUtils.show(this, "获取相册图片失败");
                    } else if (1 == elementMode || 7 == elementMode) {
                        // A chosen image replaces any video waiting for a mode choice, so the
                        // pending video state is cleared together.
                        videoModeSelector.setVisibility(View.GONE);
                        dimEnabled = false;
                        outputFile = null;

                        imageFile = sourceFile;
                        if (srcPath.equals("image/gif")) {
                            gifModeSelector.setVisibility(View.VISIBLE);


                        } else if (srcPath.equals("image/jpg") || srcPath.equals("image/jpeg") || srcPath.equals("image/png")) {
                            //显示选项弹窗
                            if (1 == elementMode) {
                                staticModeSelector.setVisibility(View.VISIBLE);
                            } else {
                                saveGroupTips(getIconGroup(currentGroupIndex), imageFile.getAbsolutePath(), ElementType.STATIC, -1);
                            }
                        } else {
                            ToastUtils.show(this, "不支持该图片格式");
                        }

                    } else if (2 == elementMode || 3 == elementMode) {
                        imageFile = sourceFile;
                        if (srcPath.equals("image/gif")) {
                            gifModeSelector.setVisibility(View.VISIBLE);

                        } else if (srcPath.equals("image/jpg") || srcPath.equals("image/jpeg") || srcPath.equals("image/png")) {
                            if (3 == elementMode) {
                                staticModeSelector.setVisibility(View.VISIBLE);
                            } else {

                                saveGroupVoice(getIconGroup(currentGroupIndex), imageFile.getAbsolutePath(), ElementType.STATIC, -1);
                            }
                        } else {
                            ToastUtils.show(this, "不支持该图片格式");
                        }
                    } else if (5 == elementMode) {
                        // The caption crop output is 2080x1000, which must match the size checked
                        // in the 103 result below.
                        startCrop(5, Uri.fromFile(sourceFile), 2, 1, 2080, 1000);
                    } else if (4 == elementMode) {
                        startCrop(4, Uri.fromFile(sourceFile), 9999, 9998, 350, 350);
                    }
                } else {
                    ToastUtils.show(this, "获取相册图片失败");
                }
            } else if (requestCode == 103) {
                // The crop result goes to mode 4 as a label or to mode 5 as a caption; the wait
                // dialog is shown before the presenter is called.
                File file = picturePicker.onCropResult(this, null, requestCode, data);
                if (file != null && file.exists()) {
                    if (file != null && file.exists()) {
                        String srcPath = file.getPath();
                        showWaitDialog("请稍等", null);
                        if (4 == elementMode) {
                            // As elsewhere, an index above 0 targets the first icon of that group,
                            // and 0 targets the draw scene itself.
                            if (currentGroupIndex>0){
                                IconGroup iconGroup = getIconGroup(currentGroupIndex);
                                presenter.setDrawIconLabel(story, scene, getFirstIcon(iconGroup), srcPath);
                            }else{
                                presenter.setDrawText(story, scene, srcPath);
                            }
                        } else if (5 == elementMode) {
                            // Caption images are accepted only if they pass the same 2080x1000
                            // check used for the crop; otherwise nothing is saved.
                            if(com.telritra.android.maker.adpater.ImageSizeValidator.isValidImageSize(srcPath, 2, 1, 2080, 1000)){
                                presenter.setDrawCaption(AppContextHolder.getContext(), story, scene, srcPath);
                            }else{
                                ToastUtils.show(this,"请选择2080*1000的图片");
                            }
                        }
                    } else {
                        ToastUtils.show(this, "裁剪图片失败");
                    }
                } else {
                    ToastUtils.show(this, "裁剪图片失败");
                }
            } else if (requestCode == 104) {
                List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
                LocalMedia file = selected.get(0);
                String path = file.getRealPath();
                File video = new File(path);
                if (!VideoFileUtils.isVideoFile(video.getAbsolutePath())) {
                    ToastUtils.show(this, "添加失败，请选择视频文件~");
                    return;
                }
                // groupIndex, not currentGroupIndex, picks the target. 1 is the scene hint, 2 is a
                // feedback video on the current group, and 6, 8 or 9 hold the video until a
                // display mode is chosen. Other values ignore the file.
                if (groupIndex == 1) {
                    presenter.setDrawHint(story, scene, video.getPath());
                } else if (groupIndex == 2) {
                    ToastUtils.show(this, "添加图馈视频");
                    saveGroupSimple(  getIconGroup(currentGroupIndex),video.getPath(), ElementType.VIDEO);
                } else if (groupIndex == 6 || 8 == groupIndex || 9 == groupIndex) {
                    //显示视频选择。
                    videoModeSelector.setVisibility(View.VISIBLE);
                    // outputFile and dimEnabled are set together and read once the video display
                    // mode is picked.
                    outputFile = video;
                    dimEnabled = true;
                }

            } else if (requestCode == 108) {
                List<String> list = data.getStringArrayListExtra(com.leon.lfilepickerlibrary.c.a_2.a);
                String path = list.get(0);
                File sourceFile = new File(path);
                if (sourceFile.exists()) {
                    if(VideoFileUtils.isVideoFile(sourceFile.getAbsolutePath())){
                       ToastUtils.show(this, "替换失败，不能选择视频");
                        return;
                    }
                    String srcPath = picturePicker.getImageMimeType(sourceFile.getPath());
                    if (srcPath == null) {
                        ToastUtils.show(this, "获取相册图片失败");
                    } else if (1 == elementMode || 7 == elementMode) {
                        videoModeSelector.setVisibility(View.GONE);
                        dimEnabled = false;
                        outputFile = null;

                        imageFile = sourceFile;
                        if (srcPath.equals("image/gif")) {
                            gifModeSelector.setVisibility(View.VISIBLE);


                        } else if (srcPath.equals("image/jpg") || srcPath.equals("image/jpeg") || srcPath.equals("image/png")) {
                            //显示选项弹窗
                            if (1 == elementMode) {
                                staticModeSelector.setVisibility(View.VISIBLE);
                            } else {
                                saveGroupTips(getIconGroup(currentGroupIndex), imageFile.getAbsolutePath(), ElementType.STATIC, -1);
                            }
                        } else {
                            ToastUtils.show(this, "不支持该图片格式");
                        }

                    } else if (2 == elementMode || 3 == elementMode) {
                        imageFile = sourceFile;
                        if (srcPath.equals("image/gif")) {
                            gifModeSelector.setVisibility(View.VISIBLE);

                        } else if (srcPath.equals("image/jpg") || srcPath.equals("image/jpeg") || srcPath.equals("image/png")) {
                            if (3 == elementMode) {
                                staticModeSelector.setVisibility(View.VISIBLE);
                            } else {

                                saveGroupVoice(getIconGroup(currentGroupIndex), imageFile.getAbsolutePath(), ElementType.STATIC, -1);
                            }
                        } else {
                            ToastUtils.show(this, "不支持该图片格式");
                        }
                    } else if (5 == elementMode) {
                        startCrop(5, Uri.fromFile(sourceFile), 2, 1, 2080, 1000);
                    } else if (4 == elementMode) {
                        startCrop(4, Uri.fromFile(sourceFile), 9999, 9998, 350, 350);
                    }
                } else {
                    ToastUtils.show(this, "获取相册图片失败");
                }



            } else if (requestCode == 109) {
                List<String> list = data.getStringArrayListExtra(com.leon.lfilepickerlibrary.c.a_2.a);
                String path = list.get(0);
                File video = new File(path);
                if (!VideoFileUtils.isVideoFile(video.getAbsolutePath())) {
                    ToastUtils.show(this, "添加失败，请选择视频文件~");
                    return;
                }
                if (groupIndex == 1) {
                    presenter.setDrawHint(story, scene, video.getPath());
                } else if (groupIndex == 2) {
                    ToastUtils.show(this, "添加图馈视频");
                    saveGroupSimple(  getIconGroup(currentGroupIndex),video.getPath(), ElementType.VIDEO);
                } else if (groupIndex == 6 || 8 == groupIndex || 9 == groupIndex) {
                    //显示视频选择。
                    videoModeSelector.setVisibility(View.VISIBLE);
                    outputFile = video;
                    dimEnabled = true;
                }
            } else if(requestCode == 110){
                // Request 110 uses the compressed path rather than the real path and always starts
                // a caption crop, whatever elementMode is.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String path = selectList.get(0).getCompressPath();
                startCrop(5, Uri.fromFile(new File(path)), 2, 1, 2080, 1000);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The background is saved first, so the bitmap decoded from its path shows the current state.
     * The crop yields a center and a radius, passed to the presenter in that order.
     */
    @OnClick(4932)
    public void onAddInlayImageIcon(View view) {
        if (isProcessing()) return;
        loader.stop();
        Logger.log("点击编辑裁剪");
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                Bitmap bitmap = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
                showCropView(bitmap, new CropResultCallback() {
                    @Override
                    public void onCropResult(Point cropCenter, Point cropRadius, String filePath) {
                        ArrayList<Point> points = new ArrayList<>();
                        points.add(cropCenter);
                        points.add(cropRadius);
                        Logger.logWithScene("开始保存裁剪图准备创建元素" + filePath, scene);
                        presenter.setDrawPoints(story, scene, filePath, points);
                    }
                });
            }
        });
    }

    /**
     * This uses the same crop flow as inlay icons, but the points create a tips icon through
     * setDrawPointsSet.
     */
    @OnClick(4990)
    public void onAddTipsIcon(View view) {
        loader.stop();

        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                Bitmap bitmap = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
                showCropView(bitmap, new CropResultCallback() {
                    @Override
                    public void onCropResult(Point cropCenter, Point cropRadius, String filePath) {
                        ArrayList<Point> points = new ArrayList<>();
                        points.add(cropCenter);
                        points.add(cropRadius);
                        Logger.logWithScene("开始保存裁剪图准备创建提示语句Icon" + filePath, scene);
                        presenter.setDrawPointsSet(story, scene, filePath, points);
                    }
                });
            }
        });
    }
    /**
     * Runs once the background has been saved and is ready to be decoded.
     */
    public interface BackgroundReadyCallback {
        void onComplete();

    }
    /**
     * The three brush buttons share this handler.
     */
    @OnClick({6418, 5017, 5007})
    public void onClickBrush(View view) {
        if (isProcessing()) return;
        showBrushStyles(view);

    }

    @Override
    public void onClick(View v) {
        selectDrawTool(v, false);

    }
    private boolean dimEnabled = false;
    private File outputFile = null;
    List<String> pathList= new ArrayList<>();
}
