package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.PictureSelectType;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.helper.AudioPlayer;
import com.telritra.android.helper.Logger;
import com.telritra.android.helper.ToastUtils;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.data.FrameResources;
import com.telritra.android.maker.editor.StoryIconPresenter;
import com.telritra.android.maker.editor.StoryIconView;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.utils.PreferenceHelper;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.SelectRectangleImg;
import com.telritra.android.maker.widget.make.DialogEditText;
import com.telritra.android.maker.widget.make.DialogSelectGridNum;
import com.telritra.android.maker.widget.make.DialogSelectPictureType;
import com.telritra.android.maker.widget.make.DialogSelectTimeOut;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Edits one child scene of a story. It covers the background, icon groups, drawing tools, grid
 * lines, tips and media replacements, and saves through the data service.
 */
public class UploadChildActivity
    extends BasePresenterActivity<StoryIconView>
    implements
        ChildStoryGroupAdapter.GroupActionListener,
        StoryIconPresenter,
        FragmentDialogSelectIcon.OnIconSelectedListener,
        ChildStoryGroupAdapter.GroupSelectListener,
        View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Multiplier from stored icon coordinates to view coordinates, as used in addRectIcon.
     */
    private float scale;
    private View pendingView;
    @BindView(6101)
    JzvdStd jzPlayer;

    @BindView(6005)
    ImageView imageView;
    @BindView(5519)
    CropImageView cropImageView;
    @BindView(6851)
    TextView text;
    @BindView(5665)
    DrawViewPage drawViewPage;
    @BindView(5870)
    GuideBar guideBar;
    @BindView(5861)
    GridView gridView;
    @BindView(5237)
    View btnGridViewForBackground;
    @BindView(5392)
    View btnSetPlayTypeForVideo;
    @BindView(5677)
    RelativeLayout editLayout;
    @BindView(5463)
    ImageView btnToolRoundEraser;
    @BindView(5464)
    ImageView btnToolSquaredEraser;
    @BindView(5461)
    ImageView btnToolPen;
    @BindView(5462)
    ImageView btnToolPencil;
    @BindView(5458)
    ImageView btnToolCrayon;
    @BindView(5460)
    ImageView btnToolFluorescentPen;
    @BindView(5534)
    ConstraintLayout clDrawTools;
    @BindView(5457)
    ImageView btnToolClean;
    @BindView(5056)
    ImageView btnToolCommitDraw;
    @BindView(5459)
    ImageView btnToolExitDraw;
    @BindView(5018)
    View btnBrushToolForInlayImage;
    @BindView(5007)
    View btnBrushToolForCheckIcon;
    @BindView(6419)
    RelativeLayout rlBrushToolForBackground;
    @BindView(6529)
    SelectRectangleImg selectRectangleImage;
    @BindView(5849)
    GifImageView gifImageView;

    DialogSelectTimeOut timeOutDialog;
    @BindView(5916)
    LinearLayout iconsShower;

    Story story;
    UploadChildScene scene;
    ChildStoryGroupAdapter groupAdapter;

    AudioPlayer progressHelper;
    /**
     * Reset to 0 whenever group selection mode ends.
     */
    private int currentGroupIndex = 0;

    private PicturePickUtils picturePicker;
    private int pendingIndex;
    private int pendingIconIndex;
    private int editWidth;
    private int editHeight;

    private File tempFile = null;
    private ArrayList<String> groupNames = new ArrayList();
    private ArrayList<String> iconNames = new ArrayList();
    private ArrayList<String> clickViewTypeNames = new ArrayList();
    private ArrayList<String> backgroundTipTexts = new ArrayList();
    private String signatureKey;
    private List<RectIcon> rectIcons = new ArrayList();

    private void handleBrushClick(View view) {
        // The selected state of a brush button means its tool panel is open. With saved strokes
        // the panel is not closed here; the clear-drawing tip is shown instead.
        if (view.isSelected()) {
            if (drawViewPage.getSavePath().size() > 0) {
                showClearDrawTip(getString(R.string.exit_draw_tips), rlBrushToolForBackground);
            } else {
                slideOutView(clDrawTools);
                // Closing an icon brush puts the preview back to the first icon's own image.
                if (view == btnBrushToolForInlayImage || view == btnBrushToolForCheckIcon) {
                    setPreviewBitmap(BitmapFactory.decodeFile(getFirstIcon(getGroupAt(currentGroupIndex)).getSrcPath()), 0);
                }

                view.setSelected(false);
            }
        } else if (view != btnBrushToolForInlayImage && view != btnBrushToolForCheckIcon) {
            setPreviewBitmap(BitmapFactory.decodeFile(scene.getBackground().getSrcPath()), 0);
            slideInView(clDrawTools);
            view.setSelected(true);
        } else {
            Icon icon = getFirstIcon(getGroupAt(currentGroupIndex));
            if (icon.getReplacementImage() == null) {
                slideInView(clDrawTools);
                view.setSelected(true);
            } else if (!icon.getReplacementImage().getElementType().equals(ElementType.STATIC)) {
                ToastUtils.showToast(this, "只能对静图使用画笔工具！");
            } else {
                setPreviewBitmap(BitmapFactory.decodeFile(icon.getReplacementImage().getSrcPath()), 0);
                slideInView(clDrawTools);
                view.setSelected(true);
            }
        }
    }

    public static void start(Context context, int sceneIndex) {
        Intent i = new Intent(context, UploadChildActivity.class);
        // The scene index travels under the KEY_INT extra.
        i.putExtra("KEY_INT", sceneIndex);
        context.startActivity(i);
    }

    private void refreshPage(int selectIndex) {
        Jzvd.E();
        showText(selectIndex);
        showContent(selectIndex);
        showPanelForPosition(selectIndex);
    }

    private void cropPicture(int pendingIndex, Uri imageUri, int x, int y, int width, int height) {
        // The index is stored before the crop starts. The picker is created once with the
        // application context and reused.
        this.pendingIndex = pendingIndex;
        if (picturePicker == null) {
            picturePicker = new PicturePickUtils(MakerApp.getInstance().getContext());
        }

        picturePicker.startCrop(this, null, imageUri, x, y, width, height);
    }

    private void showContent(int selectIndex) {
        // An index with a blurred background shows the scene background instead of an icon group.
        if (hasBlurBackground(selectIndex)) {
            saveBackground(scene.getBackground());
        } else {
            IconGroup selectGroup = getGroupAt(selectIndex);
            // A group with one icon is previewed as that icon, and larger groups use the group
            // view.
            if (hasSingleIcon(selectGroup)) {
                showIcon(selectGroup);
            } else {
                showIconGroup(selectGroup);
            }
        }

    }

    private void openImagePicker(int pendingIndex) {
        // Images record pendingIndex while videos record pendingIconIndex, so the two pickers do
        // not overwrite each other's target.
        this.pendingIndex = pendingIndex;
        new DialogSelectPictureType(this).setPictureTypeListener(new DialogSelectPictureType.PictureTypeListener() {
            public void onPictureTypeSelected(PictureSelectType type) {
                if (picturePicker == null) {
                    picturePicker = new PicturePickUtils(MakerApp.getInstance().getContext());
                }

                // Any choice other than the gallery opens the file picker.
                if (type == PictureSelectType.GALLERY) {
                    picturePicker.openImageGallery(UploadChildActivity.this);
                } else {
                    picturePicker.openFilePickerImage(UploadChildActivity.this);
                }

            }
        });
    }

    private void showText(int selectIndex) {
        text.setText(getElementText(selectIndex));
    }

    private void openVideoPicker(int pendingIconIndex) {
        this.pendingIconIndex = pendingIconIndex;
        new DialogSelectPictureType(this).setPictureTypeListener(new DialogSelectPictureType.PictureTypeListener() {
            public void onPictureTypeSelected(PictureSelectType type) {
                if (picturePicker == null) {
                    picturePicker = new PicturePickUtils(MakerApp.getInstance().getContext());
                }

                if (type == PictureSelectType.GALLERY) {
                    picturePicker.openVideoGallery(UploadChildActivity.this);
                } else {
                    picturePicker.openFilePickerVideo(UploadChildActivity.this);
                }

            }
        });
    }

    private void setItemBackground(View view, int selectedIndex) {
        // An index of -1 falls back to the first background. An index past the end of the array
        // leaves the view's background unchanged.
        if (selectedIndex == -1) {
            view.setBackgroundResource(FrameResources.itemBackgrounds[0]);
        } else if (selectedIndex < FrameResources.itemBackgrounds.length) {
            view.setBackgroundResource(FrameResources.itemBackgrounds[selectedIndex]);
        }

    }

    private void playSentence(UploadChildScene scene) {
        // Does nothing when the scene has no sentence.
        if (scene.getSentence() != null) {
            playAudio(scene.getSentence().getSrcPath(), null);
        }
    }

    private void confirmMergeGroups(ChildScene scene, List<IconGroup> groups) {
        (new AlertDialog.Builder(this, 3)).setMessage("合并操作会导致提示灯泡数据被删除，是否要合并为一组？").setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Logger.log("合并分组 - 原数据", scene.getIconGroups());
                Logger.log("合并分组", groups);
                // The merge runs first and is saved, then the adapter is cleared and refilled from
                // the scene's new group list. Choosing no or cancelling changes nothing.
                MakerApp.getInstance().getDataService().mergeIconGroups(scene, groups);
                Logger.log("合并结果", scene.getIconGroups());
                saveChanges();
                groupAdapter.clearGroups();
                groupAdapter.setData(scene.getIconGroups());
                groupAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("否", (DialogInterface.OnClickListener) null).setCancelable(true).create().show();
    }

    private void onIconGroupClickAt(int selectedIndex) {
        // An index with a blurred background plays the scene sentence instead of a group's
        // content.
        if (hasBlurBackground(selectedIndex)) {
            playSentence(scene);
        } else {
            IconGroup group = getGroupAt(selectedIndex);
            onIconGroupClick(group);
        }

    }

    private void loadGifIcon(final GifImageView view, final Icon icon, final GifLoadListener listener) {
        String imageUrl = icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : icon.getSrcPath();
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
        requestBuilder.u0(new RequestListener<GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // The listener returns true, so Glide does not set the drawable itself. The view
                // gets either the still first frame or the looping GIF with the icon's loop count.
                if (icon.isShowFirstFrameOnly()) {
                    view.setImageBitmap(resource.getFirstFrame());
                } else {
                    resource.setLoopCount(icon.getLoopCount());
                    resource.start();
                    view.setImageDrawable(resource);
                }

                return true;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false on failure lets Glide handle the failure in its usual way.
                return false;
            }
        });
        requestBuilder.load(imageUrl);
        requestBuilder.into(view);
    }

    private void showIcon(IconGroup group) {
        hideAllPreviews();
        if (hasSingleIcon(group)) {
            // The multi-icon strip is hidden whenever a single icon is shown.
            iconsShower.setVisibility(View.GONE);
            Icon icon = getFirstIcon(group);
            if (icon.isGif()) {
                // imageView is checked for null before it is hidden.
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }

                gifImageView.setVisibility(View.VISIBLE);
                loadGifIcon(gifImageView, icon, new GifLoadListener() {
                });
            } else {
                gifImageView.setVisibility(View.GONE);
                // a video replacement is not drawn as a preview bitmap
                if ((!icon.getIconType().equals(IconType.ImageResponseIcon) && !icon.getIconType().equals(IconType.InlayImageIcon))
                    || icon.getReplacementImage() == null
                    || !icon.getReplacementImage().getElementType().equals(ElementType.VIDEO)) {
                    // Absolute icons load from the validator's path, and check icons preview the
                    // scene background. Every other icon uses its own source file.
                    Bitmap bitmap = BitmapFactory.decodeFile(icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : (icon.getIconType().equals(IconType.CheckIcon) ? scene.getBackground().getSrcPath() : icon.getSrcPath()));
                    // Check icons are previewed in mode 1, all others in mode 0.
                    if (icon.getIconType().equals(IconType.CheckIcon)) {
                        setPreviewBitmap(bitmap, 1);
                    } else {
                        setPreviewBitmap(bitmap, 0);
                    }
                }
            }
        }

    }

    private void loadImageIcon(ImageView view, Icon icon) {
        String imageUrl = icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : icon.getSrcPath();
        // The signature key becomes part of the cache key. Changing signatureKey makes the same
        // path load again instead of being served from cache.
        Glide.with(this).load(imageUrl).signature(new ObjectKey(this.signatureKey)).diskCacheStrategy(DiskCacheStrategy.a).into(view);
    }

    private void playVideo(String videoUrl) {
        jzPlayer.setUp(videoUrl, "");
    }

    private void setVideoPlayType2(PlayVideoType playVideoType) {
        // getValue() starts at 1, so value 1 uses the first background in the array.
        btnSetPlayTypeForVideo.setBackgroundResource(FrameResources.videoPlayTypeBackgrounds[playVideoType.getValue() - 1]);
    }

    private void addRectIcon(Icon icon) {
        if (this.rectIcons == null) {
            this.rectIcons = new ArrayList();
        }

        RectIcon rectIcon = icon.getRectIcon();
        // Stored coordinates are multiplied by scale and truncated, so x = 205 with scale 0.5
        // becomes 102.
        int x = (int) ((float) icon.getX() * scale);
        int y = (int) ((float) icon.getY() * scale);
        int x1 = (int) ((float) icon.getX1() * scale);
        int y1 = (int) ((float) icon.getY1() * scale);
        RectIcon newRectIcon = new RectIcon(x, y, x1, y1, rectIcon.getAnswerType(), rectIcon.getOrder());
        this.rectIcons.add(newRectIcon);
        // The same RectIcon object goes into both rectIcons and the selection view's list.
        selectRectangleImage.getRectList().add(newRectIcon);
    }

    private void playAudio(String audioUrl, AudioPlayer.OnLoadListener listener) {
        progressHelper.play(audioUrl, listener, true);
    }

    private void showTimeOutDialog(String title, int currentTime, int totalTime, int type) {
        timeOutDialog = new DialogSelectTimeOut(this);
        timeOutDialog.setTimeOutListener(new DialogSelectTimeOut.TimeOutListener() {
            public void onTimeOutSelected(int outTime, int outTime2) {
                // Type 1 sends the two chosen values as a size update. Every other type sends them
                // as a range update.
                if (type == 1) {
                    ((StoryIconView) presenter).uploadSceneSize(story, scene, outTime, outTime2);
                } else {
                    ((StoryIconView) presenter).uploadSceneRange(story, scene, outTime, outTime2);
                }

            }
        });
        timeOutDialog.show(currentTime, title, totalTime);
    }

    final void addResource(int selectedIndex, String title) {
        // An index with a blurred background adds a tip to the scene background, and any other
        // index adds one to that icon group. The change is saved right away.
        if (this.hasBlurBackground(selectedIndex)) {
            Logger.log("开始添加图景提示", title);
            MakerApp.getInstance().getDataService().addBackgroundTip(this.scene, title);
            this.saveChanges();
        } else {
            Logger.log("开始添加Icon组提示", title);
            IconGroup group = this.getGroupAt(selectedIndex);
            MakerApp.getInstance().getDataService().addIconGroupTip(group, title);
            this.saveChanges();
        }

        // The open voice tip view is refreshed with the updated list for the same index.
        if (this.pendingView != null) {
            this.showVoiceTip(this.pendingView, this.findTipsVoice(selectedIndex));
        }

    }

    final void removeResource(int selectedIndex, Voice voice) {
        // Mirrors addResource. A blurred-background index removes the tip from the scene,
        // otherwise from the group, and the change is saved at once.
        if (this.hasBlurBackground(selectedIndex)) {
            Logger.log("开始删除图景提示", voice);
            MakerApp.getInstance().getDataService().removeBackgroundTip(this.scene, voice);
            this.saveChanges();
        } else {
            Logger.log("开始添加Icon组提示", voice);
            IconGroup group = this.getGroupAt(selectedIndex);
            MakerApp.getInstance().getDataService().removeIconGroupTip(group, voice);
            this.saveChanges();
        }

        if (this.pendingView != null) {
            this.showVoiceTip(this.pendingView, this.findTipsVoice(selectedIndex));
        }

    }

    private void showGridDialog() {
        DialogSelectGridNum dialog = new DialogSelectGridNum(this);
        dialog.setGridNumListener(new DialogSelectGridNum.GridNumListener() {
            public void onGridNumSelected(int gridNum) {
                PreferenceHelper.getInstance().setGridNum(gridNum);
                // A count of 1 turns the lines off in both views and leaves the stored line counts
                // as they were.
                if (gridNum == 1) {
                    gridView.setShowLine(false);
                    cropImageView.setShowLine(false);
                } else {
                    btnGridViewForBackground.setSelected(true);
                    gridView.setShowLine(true);
                    // odd counts are doubled; there are half as many horizontal lines as vertical ones
                    if (gridNum % 2 != 0) {
                        gridNum *= 2;
                    }

                    // The count is doubled when odd, so 3 gives 6 columns with 5 vertical and 2
                    // horizontal lines, and 4 gives 3 vertical and 1 horizontal. The crop view
                    // gets the same line counts as the grid.
                    int lineX = gridNum - 1;
                    int lineY = lineX / 2;
                    gridView.setLinesX(lineX);
                    gridView.setLinesY(lineY);
                    cropImageView.setShowLine(true);
                    cropImageView.setSignalWidth(lineX);
                    cropImageView.setSignalHeight(lineY);
                }

                // A hidden grid is not redrawn here; the new lines appear the next time it is
                // drawn.
                if (gridView.getVisibility() == View.VISIBLE) {
                    gridView.invalidate();
                }

            }
        });
        dialog.setCurrentGridNum(PreferenceHelper.getInstance().getGridNum());
    }

    @Override
    protected void initListeners() {
        guideBar.setOnRightClickListener(new View.OnClickListener() {

            // Only acts while groups are being selected. It leaves that mode and returns to the
            // first group.
            public void onClick(View v) {
                if (groupAdapter != null && groupAdapter.isSelecting()) {
                    currentGroupIndex = 0;
                    groupAdapter.setSelectedIndex(currentGroupIndex);
                    groupAdapter.setSelecting(false);
                    guideBar.setOnRightText("");
                    showBackgroundFunction();
                    showPanelForPosition(currentGroupIndex);
                }

            }
        });
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // While selecting, this only ends selection mode, the same as the right button.
                if (groupAdapter != null && groupAdapter.isSelecting()) {
                    currentGroupIndex = 0;
                    groupAdapter.setSelectedIndex(currentGroupIndex);
                    groupAdapter.setSelecting(false);
                    guideBar.setOnRightText("");
                    showBackgroundFunction();
                    showPanelForPosition(currentGroupIndex);
                } else if (checkUploadAllowed()) {
                    Jzvd.E();
                    saveChanges();
                    UploadChildActivity.this.finish();
                } else {
                    (new AlertDialog.Builder(UploadChildActivity.this, 3)).setMessage("幕布排序不合理,是否退出制题页面？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getFragmentManager().popBackStack();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(true).create().show();
                }

            }
        });
        guideBar.setOnCenterClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                new DialogEditText(UploadChildActivity.this)
                        .setInputListener(new DialogEditText.InputListener() {
                            @Override
                            public void onConfirm(String newName) {
                                // The new name goes to the presenter together with the current
                                // story and scene.
                                UploadChildActivity.this.presenter.uploadSceneName(story, scene, newName);
                            }
                        });
            }
        });
        this.editLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            editLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            editLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        // The width and height are set before saveBackground runs.
                        editWidth = editLayout.getWidth();
                        editHeight = editLayout.getHeight();
                        saveBackground(scene.getBackground());
                    }
                });

        this.btnToolPen.setOnClickListener(this);
        this.btnToolPencil.setOnClickListener(this);
        this.btnToolCrayon.setOnClickListener(this);
        this.btnToolFluorescentPen.setOnClickListener(this);
        this.btnToolSquaredEraser.setOnClickListener(this);
        this.btnToolRoundEraser.setOnClickListener(this);
        this.btnToolClean.setOnClickListener(this);
        this.btnToolExitDraw.setOnClickListener(this);
        this.btnToolCommitDraw.setOnClickListener(this);
        // Long clicks are registered only for pens and erasers, not for clean, exit or commit.
        this.btnToolPen.setOnLongClickListener(this);
        this.btnToolPencil.setOnLongClickListener(this);
        this.btnToolCrayon.setOnLongClickListener(this);
        this.btnToolFluorescentPen.setOnLongClickListener(this);
        this.btnToolSquaredEraser.setOnLongClickListener(this);
        this.btnToolRoundEraser.setOnLongClickListener(this);
    }

    private interface GifLoadListener {
    }
}
