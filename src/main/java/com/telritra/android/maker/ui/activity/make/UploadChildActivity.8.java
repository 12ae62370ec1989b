package com.telritra.android.maker.ui.activity.make;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.leon.lfilepickerlibrary.utils.Constant;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telritra.android.app.AppContextHolder;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.enums.ElementType;
import com.telritra.android.helper.AudioPlayer;
import com.telritra.android.helper.EventType;
import com.telritra.android.helper.Logger;
import com.telritra.android.helper.ToastUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.R2;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.module.PavilionManager;
import com.telritra.android.maker.editor.StoryIconPresenter;
import com.telritra.android.maker.editor.StoryIconView;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.utils.VideoFileUtils;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Editor screen for one child scene: picks images and videos, turns them into icons of the current
 * group and saves the scene on exit. Every click handler first returns early while the brush tool
 * is selected.
 */
public class UploadChildActivity extends BasePresenterActivity<StoryIconView>
        implements ChildStoryGroupAdapter.GroupActionListener, StoryIconPresenter,
        FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.OnGroupSelectedListener,
        View.OnClickListener, View.OnLongClickListener {

    @BindView(R2.id.viewpager)
    DrawViewPage drawViewPage;
    @BindView(R2.id.gv_control)
    GuideBar guideBar;
    @BindView(R2.id.jz_player)
    JzvdStd jzPlayer;
    @BindView(R2.id.rl_mask)
    ShadowLayout mShadowLayout;

    AudioPlayer progressHelper;

    private CreateElementVoiceDialogWithImport voiceDialog;
    private CreateElementVoiceDialogWithImport voiceDialog2;

    /**
     * Id of the dim check box that last changed, recorded before its status is applied.
     */
    private int dimButtonId;
    /**
     * Chooses what a picked video becomes: 1 the scene title, 2 a video icon added at once
     * (file-picker path only), 6, 8 or 9 a video icon after a playback mode is chosen.
     */
    private int pendingIconIndex;
    /**
     * Chooses what a picked image becomes: 1 or 7 an overlay image, 2 or 3 an icon image, 4 and 5
     * are cropped first.
     */
    private int pendingIndex;

    /**
     * Holds the picked image until a GIF or static mode is chosen, since the mode selectors read
     * it later.
     */
    private File tempFile = null;
    UploadChildScene scene;
    Story story;
    private boolean isEditing;

    private List<RectIcon> rectIcons = new ArrayList<>();
    private int currentGroupIndex = 0;
    private PicturePickUtils picturePicker;

    @BindView(R2.id.fl_gif_mode)
    View gifModeSelector;
    @BindView(R2.id.fl_static_mode)
    View staticModeSelector;
    @BindView(R2.id.fl_video_mode)
    View videoModeSelector;

    ChildStoryGroupAdapter groupAdapter;
    /**
     * Set together with selectedVideoFile; the video selector applies nothing unless both are set.
     */
    private boolean videoReady = false;
    private File selectedVideoFile = null;

    private interface CropCallback {
        void onCropResult(Point pt1, Point pt2, String srcPath);
    }

    public interface Action {
        void onReady();
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker changes nothing; super is always called.
     * Every picker branch reads only the first result and assumes there is one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            // 102 is a PictureSelector image pick, 108 the same through the file picker; the two
            // branches behave the same.
            if (requestCode == 102) {
                // 获取单张图片
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String imagePath = selectList.get(0).getRealPath();
                File file = new File(imagePath);
                if (file.exists()) {
                    if (VideoFileUtils.isVideoFile(file.getAbsolutePath())) {
                        ToastUtils.show(this, "替换失败，不能选择视频");
                        return;
                    }
                    String mimeType = picturePicker.getMimeType(file.getPath());
                    if (mimeType != null) {
                        // For 1 and 7 a pending video choice is cleared first, so a later tap on
                        // the video selector cannot apply a video over the new image.
                        if (1 == pendingIndex || 7 == pendingIndex) {
                            videoModeSelector.setVisibility(View.GONE);
                            videoReady = false;
                            selectedVideoFile = null;
                            tempFile = file;
                            if (mimeType.equals("image/gif")) {
                                gifModeSelector.setVisibility(View.VISIBLE);
                            } else if (mimeType.equals("image/jpg") || mimeType.equals("image/jpeg") || mimeType.equals("image/png")) {
                                // 静态图片时，先展示一个动效效果选择界面
                                if (1 == pendingIndex) {
                                    staticModeSelector.setVisibility(View.VISIBLE);
                                } else {
                                    applyImageIconOverlay(getGroupAt(currentGroupIndex), tempFile.getAbsolutePath(), ElementType.STATIC, -1);
                                }
                            } else {
                                ToastUtils.show(this, "不支持该图片格式");
                            }
                        } else if (2 == pendingIndex || 3 == pendingIndex) {
                            tempFile = file;
                            if (mimeType.equals("image/gif")) {
                                gifModeSelector.setVisibility(View.VISIBLE);
                            } else if (mimeType.equals("image/jpg") || mimeType.equals("image/jpeg") || mimeType.equals("image/png")) {
                                // 静态图片时，先展示一个动效效果选择界面
                                if (3 == pendingIndex) {
                                    staticModeSelector.setVisibility(View.VISIBLE);
                                } else {
                                    applyImageIcon(getGroupAt(currentGroupIndex), tempFile.getAbsolutePath(), ElementType.STATIC, -1);
                                }
                            } else {
                                ToastUtils.show(this, "不支持该图片格式");
                            }
                        } else if (5 == pendingIndex) {
                            // These crop arguments match the size check done on the crop result:
                            // 2080 by 1000.
                            cropPicture(5, Uri.fromFile(file), 2, 1, 2080, 1000);
                        } else if (4 == pendingIndex) {
                            cropPicture(4, Uri.fromFile(file), 9999, 9998, 350, 350);
                        }
                    } else {
                        ToastUtils.show(this, "获取相册图片失败");
                    }
                } else {
                    ToastUtils.show(this, "获取相册图片失败");
                }
            } else if (requestCode == 103) {
                // 裁剪单张图片
                File file = picturePicker.getCropResultFile(this, null, requestCode, data);
                if (null != file && file.exists()) {
                    if (file != null && file.exists()) {
                        String filePath = file.getPath();
                        showLoading("请稍等", null);
                        if (4 == pendingIndex) {
                            // Group 0 takes the image as the scene description; any later group
                            // takes it as the name image of its first icon.
                            if (currentGroupIndex > 0) {
                                IconGroup group = getGroupAt(currentGroupIndex);
                                presenter.uploadIconName(story, scene, getFirstIcon(group), filePath);
                            } else {
                                presenter.uploadSceneDesc(story, scene, filePath);
                            }
                        } else if (5 == pendingIndex) {
                            // 验证图片分辨率
                            if (ImageSizeValidator.checkImageSize(filePath, 2, 1, 2080, 1000)) {
                                presenter.uploadChildSceneOption(AppContextHolder.getContext(), story, scene, filePath, false);
                            } else {
                                ToastUtils.show(this, "请选择2080*1000的图片");
                            }
                        }
                    } else {
                        ToastUtils.show(this, "裁剪图片失败");
                    }
                } else {
                    ToastUtils.show(this, "裁剪图片失败");
                }
            } else if (requestCode == 104) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                File image = new File(selectList.get(0).getRealPath());
                if (!VideoFileUtils.isVideoFile(image.getAbsolutePath())) {
                    ToastUtils.show(this, "添加失败，请选择视频文件~");
                    return;
                }
                if (pendingIconIndex == 1) {
                    presenter.uploadSceneTitle(story, scene, image.getPath());
                } else if (pendingIconIndex == 6 || 8 == pendingIconIndex || 9 == pendingIconIndex) {
                    // 显示视频参数设置框
                    videoModeSelector.setVisibility(View.VISIBLE);
                    selectedVideoFile = image;
                    videoReady = true;
                }
            } else if (requestCode == 108) {
                // 第三方库获取单张图片
                ArrayList<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
                File file = new File(list.get(0));
                if (file.exists()) {
                    if (VideoFileUtils.isVideoFile(file.getAbsolutePath())) {
                        ToastUtils.show(this, "替换失败，不能选择视频");
                        return;
                    }
                    String mimeType = picturePicker.getMimeType(file.getPath());
                    if (mimeType != null) {
                        if (1 == pendingIndex || 7 == pendingIndex) {
                            videoModeSelector.setVisibility(View.GONE);
                            videoReady = false;
                            selectedVideoFile = null;
                            tempFile = file;
                            if (mimeType.equals("image/gif")) {
                                gifModeSelector.setVisibility(View.VISIBLE);
                            } else if (mimeType.equals("image/jpg") || mimeType.equals("image/jpeg") || mimeType.equals("image/png")) {
                                // 静态图片时，先展示一个动效效果选择界面
                                if (1 == pendingIndex) {
                                    staticModeSelector.setVisibility(View.VISIBLE);
                                } else {
                                    applyImageIconOverlay(getGroupAt(currentGroupIndex), tempFile.getAbsolutePath(), ElementType.STATIC, -1);
                                }
                            } else {
                                ToastUtils.show(this, "不支持该图片格式");
                            }
                        } else if (2 == pendingIndex || 3 == pendingIndex) {
                            tempFile = file;
                            if (mimeType.equals("image/gif")) {
                                gifModeSelector.setVisibility(View.VISIBLE);
                            } else if (mimeType.equals("image/jpg") || mimeType.equals("image/jpeg") || mimeType.equals("image/png")) {
                                // 静态图片时，先展示一个动效效果选择界面
                                if (3 == pendingIndex) {
                                    staticModeSelector.setVisibility(View.VISIBLE);
                                } else {
                                    applyImageIcon(getGroupAt(currentGroupIndex), tempFile.getAbsolutePath(), ElementType.STATIC, -1);
                                }
                            } else {
                                ToastUtils.show(this, "不支持该图片格式");
                            }
                        } else if (5 == pendingIndex) {
                            cropPicture(5, Uri.fromFile(file), 2, 1, 2080, 1000);
                        } else if (4 == pendingIndex) {
                            // 裁剪图片
                            cropPicture(4, Uri.fromFile(file), 9999, 9998, 350, 350);
                        }
                    } else {
                        ToastUtils.show(this, "获取相册图片失败");
                    }
                } else {
                    ToastUtils.show(this, "获取相册图片失败");
                }
            } else if (requestCode == 109) {
                File file = new File(data.getStringArrayListExtra(Constant.RESULT_INFO).get(0));
                if (!VideoFileUtils.isVideoFile(file.getAbsolutePath())) {
                    ToastUtils.show(this, "添加失败，请选择视频文件~");
                    return;
                }
                if (pendingIconIndex == 1) {
                    presenter.uploadSceneTitle(story, scene, file.getPath());
                } else if (pendingIconIndex == 2) {
                    ToastUtils.show(this, "添加图馈视频");
                    addVideoIcon(getGroupAt(currentGroupIndex), file.getPath(), ElementType.VIDEO);
                } else if (pendingIconIndex == 6 || 8 == pendingIconIndex || 9 == pendingIconIndex) {
                    videoModeSelector.setVisibility(View.VISIBLE);
                    selectedVideoFile = file;
                    videoReady = true;
                }
            } else if (requestCode == 110) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String url = selectList.get(0).getCompressPath();
                File tempFile = new File(url);
                cropPicture(5, Uri.fromFile(tempFile), 2, 1, 2080, 1000);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R2.id.iv_step1_2)
    public void onAddInlayImageIcon(View view) {
        if (isBrushToolSelected()) return;
        progressHelper.stop();
        Logger.log("点击编辑裁剪");
        // The crop runs only after confirmBlurBeforeExit calls onReady. decodeFile returns null
        // when the background file can't be decoded.
        confirmBlurBeforeExit(true, new Action() {
            @Override
            public void onReady() {
                // 裁剪背景墙
                Bitmap bitmap = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
                cropBitmap(bitmap, new CropCallback() {
                    @Override
                    public void onCropResult(Point pt1, Point pt2, String dstPath) {
                        ArrayList<Point> keyPoints = new ArrayList<>();
                        keyPoints.add(pt1);
                        keyPoints.add(pt2);
                        Logger.logData("开始保存裁剪图准备创建元素" + dstPath, scene);
                        presenter.createInlayIcon(story, scene, dstPath, keyPoints);
                    }
                });
            }
        });
    }

    @OnClick(R2.id.iv_tips)
    public void onAddTipsIcon(View view) {
        if (isBrushToolSelected()) return;
        progressHelper.stop();
        confirmBlurBeforeExit(true, new Action() {
            @Override
            public void onReady() {
                // 裁剪背景墙
                Bitmap bitmap = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
                cropBitmap(bitmap, new CropCallback() {
                    @Override
                    public void onCropResult(Point pt1, Point pt2, String dstPath) {
                        ArrayList<Point> keyPoints = new ArrayList<>();
                        keyPoints.add(pt1);
                        keyPoints.add(pt2);
                        Logger.logData("开始保存裁剪图准备创建提示语句Icon" + dstPath, scene);
                        presenter.createTipsIcon(story, scene, dstPath, keyPoints);
                    }
                });
            }
        });
    }


    /**
     * Changes are saved before the screen closes.
     */
    @Override
    public void onBackPressed() {
        saveChanges();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        handleViewInteraction(v, false);
    }

    @OnClick({R2.id.iv_brush, R2.id.tv_1, R2.id.tv_2})
    public void onClickBrush(View view) {
        if (isBrushToolSelected()) return;
        handleBrushClick(view);
    }

    /**
     * Mode values: infinite 0, finite 3, first frame 1, dismiss 2. tv_gif_reverse has no branch,
     * so it keeps the default 1, the same as first frame.
     */
    @OnClick({R2.id.tv_gif_infinite, R2.id.tv_gif_finite, R2.id.tv_gif_first_frame, R2.id.tv_gif_dismiss, R2.id.tv_gif_reverse})
    public void onClickGifSelector(View view) {
        if (isBrushToolSelected()) return;
        if (null == tempFile) {
            ToastUtils.show(this, "错误：读取选中的GIF图片失败");
            return;
        }
        IconGroup group = getGroupAt(currentGroupIndex);
        if (!isIndependentIcon(group)) {
            ToastUtils.show(this, "错误：当前选中元素并非独立的icon元素");
        } else {
            int mode = 1;
            if (view.getId() == R.id.tv_gif_infinite) {
                mode = 0;
            } else if (view.getId() == R.id.tv_gif_finite) {
                mode = 3;
            } else if (view.getId() == R.id.tv_gif_first_frame) {
                mode = 1;
            } else if (view.getId() == R.id.tv_gif_dismiss) {
                mode = 2;
            }
            // A pendingIndex outside 1, 2, 3 and 7 applies nothing, but the selector is still
            // hidden.
            if (7 == pendingIndex || 1 == pendingIndex) {
                applyImageIconOverlay(group, tempFile.getAbsolutePath(), ElementType.DYNAMIC, mode);
            } else if (3 == pendingIndex || 2 == pendingIndex) {
                applyImageIcon(group, tempFile.getAbsolutePath(), ElementType.DYNAMIC, mode);
            }
            gifModeSelector.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.tv_static_stay, R2.id.tv_static_dismiss})
    public void onClickStaticSelector(View view) {
        if (isBrushToolSelected()) return;
        if (null == tempFile) {
            ToastUtils.show(this, "错误：读取选中图片失败");
            return;
        }
        IconGroup group = getGroupAt(currentGroupIndex);
        if (!isIndependentIcon(group)) {
            ToastUtils.show(this, "错误：当前选中元素并非独立的icon元素");
        } else {
            // Mode -1 stays on screen, 1 dismisses. Only pendingIndex 1 goes to the overlay; the
            // selector is shown only for 1 and 3.
            int mode = -1;
            if (view.getId() == R.id.tv_static_dismiss) {
                mode = 1;
            }
            if (pendingIndex == 1) {
                applyImageIconOverlay(group, tempFile.getAbsolutePath(), ElementType.STATIC, mode);
            } else {
                applyImageIcon(group, tempFile.getAbsolutePath(), ElementType.STATIC, mode);
            }
            staticModeSelector.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.tv_video_first_frame, R2.id.tv_video_tail_frame, R2.id.tv_after_playing_dismiss})
    public void onClickVideoSelector(View view) {
        if (isBrushToolSelected()) return;
        if (videoReady && null != selectedVideoFile) {
            IconGroup group = getGroupAt(currentGroupIndex);
            if (!isIndependentIcon(group)) {
                ToastUtils.show(this, "错误：当前选中元素并非独立的icon元素");
            } else {
                // Mode values: first frame 1, tail frame 2, dismiss after playing 3. Any other
                // pendingIconIndex applies nothing but still hides the selector.
                int mode = 1;
                if (view.getId() == R.id.tv_video_first_frame) {
                    mode = 1;
                } else if (view.getId() == R.id.tv_video_tail_frame) {
                    mode = 2;
                } else if (view.getId() == R.id.tv_after_playing_dismiss) {
                    mode = 3;
                }
                if(6 == pendingIconIndex){
                    applyVideoIcon(group, selectedVideoFile.getAbsolutePath(), ElementType.VIDEO, mode);
                }else if(8 == pendingIconIndex || 9 == pendingIconIndex){
                    applyVideoIcon(group, selectedVideoFile.getAbsolutePath(), ElementType.VIDEO, mode);
                }
                videoModeSelector.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.show(this, "错误：读取选中的视频失败");
        }
    }

    /**
     * The scene is saved before CHILD_SCENE_UPDATED is posted, so receivers get the saved state.
     * Audio and video playback are stopped before the views go away.
     */
    @Override
    protected void onDestroy() {
        progressHelper.stop();
        groupAdapter.release();
        Jzvd.releaseAllVideos();
        drawViewPage.destroyDrawingCache();
        Logger.logData("退出编辑界面自动保存状态", scene);
        saveChanges();
        EventBus.getDefault().post(new BaseEvent(EventType.CHILD_SCENE_UPDATED, scene));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called once a video icon is added: its first icon's replacement image path is played and the
     * player replaces the mask.
     */
    @Override
    public void setGroupOrder(UploadChildScene scene, IconGroup group) {
        ToastUtils.show(this, "添加视频成功");
        playVideo(getFirstIcon(group).getReplacementImage().getSrcPath());
        // 显示视频预览
        mShadowLayout.setVisibility(View.INVISIBLE);
        jzPlayer.setVisibility(View.VISIBLE);
        refreshAdapter();
    }

    /**
     * The id is stored before applyDimStatus so that call can tell which dim button changed.
     */
    @OnCheckedChanged({R2.id.iv_dim, R2.id.iv_dim_part})
    public void onDimButtonStatusChanged(CompoundButton button, boolean isChecked) {
        if (isBrushToolSelected()) return;
        dimButtonId = button.getId();
        setCheckBoxChecked(button.getId(), false);
        applyDimStatus(isChecked);
    }

    /**
     * Sticky, so an EDIT_CHILD_SCENE posted before this screen registered still arrives on the
     * main thread. It replaces story and scene.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        if (EventType.RECORDING_DELETED == baseEvent.eId) {
            refreshAdapter();
            saveChanges();
            Logger.logData("收到消息", "删除录音");
        } else if (EventType.EDIT_CHILD_SCENE == baseEvent.eId) {
            story = (Story) baseEvent.data;
            scene = (UploadChildScene) baseEvent.data2;
            // The topic type must be a numeric string, or parseInt throws NumberFormatException.
            isEditing = PavilionManager.getInstance().isEditableTopic(Integer.parseInt(scene.getTopicType()));
            guideBar.setOnCenterTitle(UploadChildScene.name + ": " + scene.getChildSceneName());
        } else if (EventType.REFRESH_VOICE_DIALOG == baseEvent.eId) {
            if (null != voiceDialog2) {
                voiceDialog2.refresh();
            }
            if (null != voiceDialog) {
                voiceDialog.refresh();
            }
        }
    }

    /**
     * Returning false leaves the long click unconsumed, so the same view may also get onClick on
     * release and handleViewInteraction runs again with false.
     */
    @Override
    public boolean onLongClick(View v) {
        handleViewInteraction(v, true);
        return false;
    }

    @OnCheckedChanged({R2.id.cb_palace_1, R2.id.cb_palace_2, R2.id.cb_palace_3})
    public void onUseInPalaceStatusChanged(CompoundButton button, boolean isChecked) {
        if (isBrushToolSelected()) return;
        // 更新选中group的useInPalace
        if (!hasBlurBackground(currentGroupIndex) && canUseInPalace()) {
            getFirstIcon(getGroupAt(currentGroupIndex)).setUseInPalace(isChecked);
            saveChanges();
        }
    }

    /**
     * The presenter's scene replaces the held one. The icon must carry a video icon, whose frame
     * type picks the background.
     */
    @Override
    public void setIconOrder(UploadChildScene scene, Icon icon) {
        this.scene = scene;
        setFrameTypeBackground(icon.getVideoIcon().getFrameType());
    }

    /**
     * The presenter's scene replaces the held one, and its star multiple is shown again.
     */
    @Override
    public void resetScene(UploadChildScene scene) {
        this.scene = scene;
        applyStarMultiple(scene.getStarMultiple());
    }

    @OnClick({R2.id.iv_step1_scene_desc, R2.id.iv_step3_scene_desc, R2.id.iv_step1_option_desc,
            R2.id.iv_step3_option_desc, R2.id.iv_step2_option_desc, R2.id.iv_step4_option_desc})
    public void setButtonClickLimitTimes(View view) {
        if (isBrushToolSelected()) return;
        handleStepClick(view);
    }
}
