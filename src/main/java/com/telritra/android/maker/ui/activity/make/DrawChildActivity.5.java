package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Voice;
import com.telritra.android.common.AudioPlayer;
import com.telritra.android.common.EventType;
import com.telritra.android.common.Logger;
import com.telritra.android.common.UuidUtils;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.PictureSelectType;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.FrameResources;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.editor.DrawScenePresenter;
import com.telritra.android.maker.editor.DrawSceneView;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.utils.PreferenceHelper;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.PageEditDialog;
import com.telritra.android.maker.widget.SelectRectangleImg;
import com.telritra.android.maker.widget.make.DialogSelectGridNum;
import com.telritra.android.maker.widget.make.DialogSelectPictureType;
import com.telritra.android.maker.widget.make.DialogSelectTimeOut;
import com.telritra.android.maker.widget.make.TitleInputDialog;
import com.telritra.android.ui.activity.BasePresenterActivity;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * Editing screen for a draw child scene: background, icon groups, tips, blur, grid and drawing
 * tools. Presenter results come back through the DrawScenePresenter callbacks, which replace the
 * held scene.
 */
public class DrawChildActivity extends BasePresenterActivity<DrawSceneView> implements ChildStoryGroupAdapter.GroupActionListener, DrawScenePresenter, FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener,
View.OnClickListener, View.OnLongClickListener {

    private View pendingView;
    private float scale;
    private boolean editing;

    DialogSelectTimeOut timeOutDialog;

    @BindView(4864)
    MosaicView blurImageView;

    @BindView(5075)
    CheckBox btnDimImageForShotImage;

    @BindView(5070)
    CheckBox btnDimImgForBackground;

    @BindView(5237)
    View btnGridViewForBackground;

    @BindView(5391)
    View btnSetPlayTypeForVideo;

    @BindView(5457)
    ImageView btnToolClean;

    @BindView(5056)
    ImageView btnToolCommitDraw;

    @BindView(5458)
    ImageView btnToolCrayon;

    @BindView(5459)
    ImageView btnToolExitDraw;

    @BindView(5460)
    ImageView btnToolFluorescentPen;

    @BindView(5461)
    ImageView btnToolPen;

    @BindView(5462)
    ImageView btnToolPencil;

    @BindView(5463)
    ImageView btnToolRoundEraser;

    @BindView(5464)
    ImageView btnToolSquaredEraser;

    @BindView(5518)
    CropImageView cropImageView;

    @BindView(5676)
    RelativeLayout editLayout;

    Story story;

    DrawChildScene scene;

    @BindView(5845)
    GifImageView gifImageView;

    @BindView(5861)
    GridView gridView;

    @BindView(5868)
    GuideBar guideBar;

    AudioPlayer loader;

    @BindView(5915)
    LinearLayout iconsShower;

    @BindView(6004)
    ImageView imageView;

    @BindView(6100)
    JzvdStd jzPlayer;

    ChildStoryGroupAdapter groupAdapter;
    private int drawMode;
    private int editLayoutWidth;
    private int elementMode;
    private int groupIndex;

    @BindView(6528)
    SelectRectangleImg selectRectangleImage;

    private String imageVersion;

    @BindView(6850)
    TextView text;

    private PicturePickUtils picturePicker;
    private int currentGroupIndex = 0;
    private ArrayList<String> iconPathList = new ArrayList<>();
    private ArrayList<String> backgroundPathList = new ArrayList<>();
    private ArrayList<String> frameOptions = new ArrayList<>();
    private ArrayList<String> clickCheckTimeOptions = new ArrayList<>();
    private List<RectIcon> rectIcons = new ArrayList<>();

    /**
     * No method is declared here, and loadGifIcon never calls the callback it receives.
     */
    private interface GifLoadCallback {

    }

    private void showPictureSelectForIcon(int i) {
        // elementMode is stored before the dialog opens, so the later pick result knows which
        // element it belongs to.
        this.elementMode = i;
        new DialogSelectPictureType(this).setOnTypeSelectListener(new DialogSelectPictureType.PictureTypeListener() {

            @Override
            public void onPictureTypeSelected(PictureSelectType pictureSelectType) {
                // The picker is created lazily, once, with the application context.
                if (DrawChildActivity.this.picturePicker == null) {
                    DrawChildActivity.this.picturePicker = new PicturePickUtils(MakerApp.getInstance().getContext());
                }
                if (pictureSelectType == PictureSelectType.GALLERY) {
                    PicturePickUtils.openImageGallery(DrawChildActivity.this);
                } else {
                    PicturePickUtils.openFilePickerImage(DrawChildActivity.this);
                }
            }
        });
    }

    private void showTitleForPage(int i) {
        this.text.setText(getDisplayName(i));
    }

    private void showPictureSelectForBackground(int i) {
        // groupIndex is stored before the picker opens. Background picks go through the video
        // gallery or the video file picker.
        this.groupIndex = i;
        new DialogSelectPictureType(this).setOnTypeSelectListener(new DialogSelectPictureType.PictureTypeListener() {

            @Override
            public void onPictureTypeSelected(PictureSelectType pictureSelectType) {
                if (DrawChildActivity.this.picturePicker == null) {
                    DrawChildActivity.this.picturePicker = new PicturePickUtils(MakerApp.getInstance().getContext());
                }
                if (pictureSelectType == PictureSelectType.GALLERY) {
                    PicturePickUtils.openVideoGallery(DrawChildActivity.this);
                } else {
                    PicturePickUtils.openFilePickerVideo(DrawChildActivity.this);
                }
            }
        });
    }

    private void setViewBackgroundByColor(View view, int i) {
        // -1 falls back to the first background resource. An index past the end of the array
        // leaves the view's background unchanged.
        if (i == -1) {
            view.setBackgroundResource(FrameResources.BACKGROUND_RESOURCES[0]);
        } else if (i < FrameResources.BACKGROUND_RESOURCES.length) {
            view.setBackgroundResource(FrameResources.BACKGROUND_RESOURCES[i]);
        }
    }

    private void playSentence(DrawChildScene drawChildScene) {
        // A scene with no sentence plays nothing.
        if (drawChildScene.getSentence() != null) {
            playAudio(drawChildScene.getSentence().getSrcPath(), null);
        }
    }

    private void confirmMergeIconGroups(final ChildScene childScene, final List<IconGroup> list) {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("合并操作会导致提示灯泡数据被删除，是否要合并为一组？").setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Logger.log("合并分组 - 原数据", childScene.getIconGroups());
                Logger.log("合并分组", list);
                MakerApp.getInstance().getDataManager().mergeIconGroups(childScene, list);
                Logger.log("合并结果", childScene.getIconGroups());
                DrawChildActivity.this.saveScene();
                // The selection is cleared before the merged list is set, so no selection from the
                // pre-merge groups carries over. Saving comes first, so the adapter shows data
                // that is already persisted.
                DrawChildActivity.this.groupAdapter.clearSelection();
                DrawChildActivity.this.groupAdapter.setData(childScene.getIconGroups());
                DrawChildActivity.this.groupAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    private void showSceneAt(int i) {
        // The default index plays the scene sentence instead of showing a group.
        if (isDefaultIndex(i)) {
            playSentence(this.scene);
        } else {
            updateGroupDisplay(getIconGroup(i));
        }
    }

    private void loadGifIcon(final GifImageView gifImageView, final Icon icon, final GifLoadCallback gifLoadCallback) {
        String absIconPath = icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : icon.getSrcPath();
        RequestBuilder<GifDrawable> gifRequest = Glide.with(this).asGif();
        gifRequest.u0(new RequestListener<GifDrawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<GifDrawable> target, boolean z) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable gifDrawable, Object obj, Target<GifDrawable> target, DataSource dataSource, boolean z) {
                // First-frame icons show a static bitmap and never start the animation. Otherwise
                // the loop count is set before start() so the first run already uses it.
                if (icon.isShowFirstFrameOnly()) {
                    gifImageView.setImageBitmap(gifDrawable.getFirstFrame());
                } else {
                    gifDrawable.setLoopCount(icon.getLoopCount());
                    gifDrawable.start();
                    gifImageView.setImageDrawable(gifDrawable);
                }
                return true;
            }
        });
        gifRequest.load(absIconPath);
        gifRequest.into(gifImageView);
    }

    private void showIconGroup2(IconGroup iconGroup) {
        hideAllPreviews();
        // Only a single-icon group gets a preview. For any other group everything stays hidden
        // after hideAllPreviews.
        if (isSingleIcon(iconGroup)) {
            this.iconsShower.setVisibility(8);
            final Icon firstIcon = getFirstIcon(iconGroup);
            if (firstIcon.isGif()) {
                ImageView imageView = this.imageView;
                if (imageView != null) {
                    imageView.setVisibility(8);
                }
                this.gifImageView.setVisibility(0);
                loadGifIcon(this.gifImageView, firstIcon, new GifLoadCallback() {
                });
                return;
            }
            this.gifImageView.setVisibility(8);
            // Image-response and inlay icons whose replacement is a video return here. Nothing is
            // previewed for them, and the GIF view and icon row are already hidden.
            if ((firstIcon.getIconType().equals(IconType.ImageResponseIcon) || firstIcon.getIconType().equals(IconType.InlayImageIcon)) && firstIcon.getReplacementImage() != null && firstIcon.getReplacementImage().getElementType().equals(ElementType.VIDEO)) {
                return;
            }
            // Source order: an abstract icon uses its key-based path, a check icon uses the scene
            // background, and anything else uses its own srcPath. A file that cannot be decoded
            // yields a null bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(firstIcon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(firstIcon.getElementType(), firstIcon.getIconKey()) : firstIcon.getIconType().equals(IconType.CheckIcon) ? this.scene.getBackground().getSrcPath() : firstIcon.getSrcPath());
            // Check icons are previewed in mode 1 and all other icons in mode 0.
            if (firstIcon.getIconType().equals(IconType.CheckIcon)) {
                showPreviewBitmap(bitmap, 1);
            } else {
                showPreviewBitmap(bitmap, 0);
            }
        }
    }

    private void loadIconImage(ImageView imageView, Icon icon) {
        String absIconPath = icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : icon.getSrcPath();
        // The signature ties cached entries to imageVersion. Giving it a new value makes this
        // request miss earlier cache entries, so a rewritten file is loaded again.
        Glide.with(this).load(absIconPath).signature(new ObjectKey(this.imageVersion)).diskCacheStrategy(DiskCacheStrategy.a).into(imageView);
    }

    private void playVideo(String str) {
        this.jzPlayer.setUp(str, "");
    }

    private void setPlayTypeIcon(PlayVideoType playVideoType) {
        // PlayVideoType values start at 1, so value 1 maps to index 0 of PLAY_TYPE_RESOURCES.
        this.btnSetPlayTypeForVideo.setBackgroundResource(FrameResources.PLAY_TYPE_RESOURCES[playVideoType.getValue() - 1]);
    }

    private void addRectIcon(Icon icon) {
        // rectIcons is created again if it has been set to null.
        if (this.rectIcons == null) {
            this.rectIcons = new ArrayList<>();
        }
        RectIcon rectIcon = icon.getRectIcon();
        // Stored icon coordinates are multiplied by scale into view pixels, and the cast
        // truncates. For example x = 101 with scale 0.75 gives 75.75, which is stored as 75.
        int x = (int) (icon.getX() * this.scale);
        int y = (int) (icon.getY() * this.scale);
        int x1 = (int) (icon.getX1() * this.scale);
        int y1 = (int) (icon.getY1() * this.scale);
        RectIcon rectIcon2 = new RectIcon(x, y, x1, y1, rectIcon.getAnswerType(), rectIcon.getOrder());

        // The same RectIcon object goes into both lists, so a later change to it shows in both.
        this.rectIcons.add(rectIcon2);
        this.selectRectangleImage.getRectList().add(rectIcon2);
    }

    private void playAudio(String str, AudioPlayer.OnLoadListener onLoadListener) {
        this.loader.play(str, onLoadListener, true);
    }

    private void showTimeOutDialog(String str, int i, int i2, final int i3) {
        this.timeOutDialog = new DialogSelectTimeOut(this);
        this.timeOutDialog.setOnTimeOutSelectedListener(new DialogSelectTimeOut.OnTimeOutSelectedListener() {

            @Override
            public void onTimeOutSelected(int i4, int i5) {
                // Type 1 sets the draw position. Every other value sets the draw size.
                if (i3 == 1) {
                    ((DrawSceneView) DrawChildActivity.this.presenter).setDrawPosition(DrawChildActivity.this.story, DrawChildActivity.this.scene, i4, i5);
                } else {
                    ((DrawSceneView) DrawChildActivity.this.presenter).setDrawSize(DrawChildActivity.this.story, DrawChildActivity.this.scene, i4, i5);
                }
            }
        });
        this.timeOutDialog.setValues(i, str, i2);
    }

    final void addTextToScene(int i, String str) {
        if (isDefaultIndex(i)) {
            Logger.log("开始添加图景提示", str);
            MakerApp.getInstance().getDataManager().addBackgroundTip(this.scene, str);
            saveScene();
        } else {
            Logger.log("开始添加Icon组提示", str);
            IconGroup iconGroup = getIconGroup(i);
            MakerApp.getInstance().getDataManager().addIconGroupTip(iconGroup, str);
            saveScene();
        }
        // The data is saved before the tip view is refreshed. With no pending view, only the data
        // changes.
        View view = this.pendingView;
        if (view != null) {
            updateVoiceBackground(view, getTipVoice(i));
        }
    }

    final void removeVoice(int i, Voice voice) {
        if (isDefaultIndex(i)) {
            Logger.log("开始删除图景提示", voice);
            MakerApp.getInstance().getDataManager().removeBackgroundVoice(this.scene, voice);
            saveScene();
        } else {
            Logger.log("开始添加Icon组提示", voice);
            IconGroup iconGroup = getIconGroup(i);
            MakerApp.getInstance().getDataManager().removeIconGroupVoice(iconGroup, voice);
            saveScene();
        }
        View view = this.pendingView;
        // The voice view is refreshed from the tip voice read after the removal.
        if (view != null) {
            updateVoiceBackground(view, getTipVoice(i));
        }
    }

    private void showGridNumDialog() {
        DialogSelectGridNum dialogSelectGridNum = new DialogSelectGridNum(this);
        dialogSelectGridNum.setOnGridNumSelectedListener(new DialogSelectGridNum.OnGridNumSelectedListener() {
            @Override
            public void onGridNumSelected(int i) {
                PreferenceHelper.getInstance().setGridNum(i);
                // A grid count of 1 turns the lines off on both views but leaves the grid button's
                // selected state as it was.
                if (i == 1) {
                    DrawChildActivity.this.gridView.setShowLine(false);
                    DrawChildActivity.this.cropImageView.setShowLine(false);
                } else {
                    DrawChildActivity.this.btnGridViewForBackground.setSelected(true);
                    DrawChildActivity.this.gridView.setShowLine(true);
                    // odd grid counts are doubled before the line counts are derived
                    int i2 = (i % 2 != 0 ? i * 2 : i) - 1;
                    // For example a grid count of 3 is doubled to 6, so i2 = 5 vertical lines and
                    // i3 = 2 horizontal ones; a count of 4 gives 3 and 1, and a count of 2 gives 1
                    // and 0. The crop view gets the same pair, so both overlays draw the same
                    // grid.
                    int i3 = i2 / 2;
                    DrawChildActivity.this.gridView.setLinesX(i2);
                    DrawChildActivity.this.gridView.setLinesY(i3);
                    DrawChildActivity.this.cropImageView.setShowLine(true);
                    DrawChildActivity.this.cropImageView.setSignalWidth(i2);
                    DrawChildActivity.this.cropImageView.setSignalHeight(i3);
                }
                // 0 is View.VISIBLE. A hidden grid is not redrawn here and shows the new line
                // counts when it is next made visible.
                if (DrawChildActivity.this.gridView.getVisibility() == 0) {
                    DrawChildActivity.this.gridView.invalidate();
                }
            }
        });
        dialogSelectGridNum.setCurrentGridNum(PreferenceHelper.getInstance().getGridNum());
    }

    @Override
    protected void bindListeners() {
        this.guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving edit mode resets the selection to index 0 first, so the background panel
                // and group 0 are shown afterwards.
                if (DrawChildActivity.this.groupAdapter != null && DrawChildActivity.this.groupAdapter.isEditMode()) {
                    DrawChildActivity.this.currentGroupIndex = 0;
                    DrawChildActivity.this.groupAdapter.setCurrentIndex(DrawChildActivity.this.currentGroupIndex);
                    DrawChildActivity.this.groupAdapter.setEditMode(false);
                    DrawChildActivity.this.guideBar.setOnRightText("");
                    DrawChildActivity.this.showBackgroundPanel();
                    DrawChildActivity drawChildActivity = DrawChildActivity.this;
                    drawChildActivity.showGroupAt(drawChildActivity.currentGroupIndex);
                }
            }
        });
        this.guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DrawChildActivity.this.groupAdapter != null && DrawChildActivity.this.groupAdapter.isEditMode()) {
                    DrawChildActivity.this.currentGroupIndex = 0;
                    DrawChildActivity.this.groupAdapter.setCurrentIndex(DrawChildActivity.this.currentGroupIndex);
                    DrawChildActivity.this.groupAdapter.setEditMode(false);
                    DrawChildActivity.this.guideBar.setOnRightText("");
                    DrawChildActivity.this.showBackgroundPanel();
                    DrawChildActivity drawChildActivity = DrawChildActivity.this;
                    drawChildActivity.showGroupAt(drawChildActivity.currentGroupIndex);
                } else if (!DrawChildActivity.this.isLayoutValid()) {
                    new AlertDialog.Builder(DrawChildActivity.this, AlertDialog.THEME_HOLO_LIGHT).setMessage("幕布排序不合理,是否退出制题页面？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            DrawChildActivity.this.getFragmentManager().popBackStack();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setCancelable(true).create().show();
                } else {
                    // Videos are released before finishing, so player playback does not outlive
                    // the screen.
                    Jzvd.releaseAllVideos();
                    DrawChildActivity.this.finish();
                }
            }
        });
        this.guideBar.setOnCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TitleInputDialog(DrawChildActivity.this).setOnTitleInputListener(new TitleInputDialog.OnTitleInputListener() {
                    @Override
                    public void onTitleInput(String str) {
                        ((DrawSceneView) DrawChildActivity.this.presenter).setDrawLabel(DrawChildActivity.this.story, DrawChildActivity.this.scene, str);
                    }
                });
            }
        });
        this.editLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run only once, after the first layout
                // pass. Width and height are only known once layout has happened, so the
                // background is drawn here rather than at bind time. Below API 16 only the older
                // removeGlobalOnLayoutListener name exists.
                if (Build.VERSION.SDK_INT < 16) {
                    DrawChildActivity.this.editLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    DrawChildActivity.this.editLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                DrawChildActivity drawChildActivity = DrawChildActivity.this;
                drawChildActivity.editLayoutWidth = drawChildActivity.editLayout.getWidth();
                DrawChildActivity drawChildActivity2 = DrawChildActivity.this;
                // drawMode receives the layout's height, not a mode value.
                drawChildActivity2.drawMode = drawChildActivity2.editLayout.getHeight();
                DrawChildActivity drawChildActivity3 = DrawChildActivity.this;
                drawChildActivity3.showBackground(drawChildActivity3.scene.getBackground());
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

        this.btnToolPen.setOnLongClickListener(this);
        this.btnToolPencil.setOnLongClickListener(this);
        this.btnToolCrayon.setOnLongClickListener(this);
        this.btnToolFluorescentPen.setOnLongClickListener(this);

        this.btnToolSquaredEraser.setOnLongClickListener(this);
        this.btnToolRoundEraser.setOnLongClickListener(this);
    }

    @Override
    public void playDrawScene(DrawChildScene drawChildScene) {
        this.scene = drawChildScene;
        updateOutputTimeoutButton();
        // timeOutDialog is only created in showTimeOutDialog, so this callback expects that dialog
        // to exist already.
        this.timeOutDialog.dismiss();
    }

    @Override
    public void labelDrawGroup(DrawChildScene drawChildScene, IconGroup iconGroup, String str) {
        this.text.setText(str);
        this.scene = drawChildScene;
        this.groupAdapter.setScene(drawChildScene);
        this.groupAdapter.setData(this.scene.getIconGroups());
    }

    @Override
    public void selectDrawIcon(DrawChildScene drawChildScene, Icon icon) {
        this.scene = drawChildScene;
        setFrameBackground(icon.getVideoIcon().getFrameType());
    }

    @Override
    public void onImageCreated(Image image, boolean z, int i) {
        // Any playing audio is stopped before the new element is handed to the presenter.
        this.loader.stop();
        Logger.log("开始创建抽象元素" + (z ? "gif" : "png"), image);
        ((DrawSceneView) this.presenter).setDrawImageOptions(this.story, this.scene, image, z, i);
    }

    @Override
    public void setDrawSceneVoice(DrawChildScene drawChildScene, Voice voice) {
        this.scene = drawChildScene;
        this.groupAdapter.setScene(drawChildScene);
        this.groupAdapter.setData(this.scene.getIconGroups());
    }

    public void showPageEditDialog(DrawViewPage drawViewPage, boolean z) {
        new PageEditDialog(this, drawViewPage, z) {
            @Override
            public void onEditFlagChanged(boolean z2) {
            }
        }.show();
    }

    public void hideCropAndGrid() {
        this.cropImageView.setVisibility(View.GONE);
        this.gridView.setVisibility(View.GONE);
    }

    @Override
    public void toggleDrawScene(DrawChildScene drawChildScene, boolean z) {
        this.scene = drawChildScene;
        this.editing = z;
    }

    public void onMosaicSaved(String str) {
        if (isDefaultIndex(this.currentGroupIndex)) {
            Logger.log("模糊完毕，开始保存背景模糊图");
            this.scene.getBackground().setSrcPath(str);
            this.groupAdapter.setScene(this.scene);
            this.groupAdapter.refresh();
            this.groupAdapter.notifyDataSetChanged();
            // A new version key makes image loads keyed on imageVersion fetch the newly saved
            // mosaic instead of a cached copy.
            this.imageVersion = UuidUtils.newUuid();
            showBackground(this.scene.getBackground());
            saveScene();
        } else {
            // Index 0 is the background, so the log numbers elements one below currentGroupIndex.
            Logger.log("模糊完毕，开始保存元素" + (this.currentGroupIndex - 1) + "模糊图");
            IconGroup iconGroup = getIconGroup(this.currentGroupIndex);
            getFirstIcon(iconGroup).setSrcPath(str);
            this.groupAdapter.setScene(this.scene);
            this.groupAdapter.refresh();
            this.groupAdapter.setData(this.scene.getIconGroups());
            this.imageVersion = UuidUtils.newUuid();
            onGroupSelected(iconGroup);
            saveScene();
        }
        // Both dim buttons are enabled again once a save finishes, whichever branch ran.
        setDimButtonEnabled(this.btnDimImageForShotImage.getId(), true);
        setDimButtonEnabled(this.btnDimImgForBackground.getId(), true);
    }

    @Override
    public void resetDrawScene(DrawChildScene drawChildScene) {
        // Every presenter callback replaces the held scene, so later edits work on the scene the
        // presenter returned.
        this.scene = drawChildScene;
        showBackground(drawChildScene.getBackground());
        this.groupAdapter.setScene(this.scene);
        this.groupAdapter.setData(this.scene.getIconGroups());
        EventBus.getDefault().j(new BaseEvent(EventType.BACKGROUND_CHANGED, this.scene.getBackground()));
    }

    public void toggleMosaicEdit(boolean z) {
        this.loader.stop();
        // Blur editing always previews the scene background, whichever group is current. The early
        // return skips the reset and restore path.
        if (z) {
            Logger.log("点击编辑模糊");
            hideCropAndGrid();
            showBlurPreview(BitmapFactory.decodeFile(this.scene.getBackground().getSrcPath()));
            return;
        }
        MosaicView mosaicView = this.blurImageView;
        if (mosaicView != null) {
            mosaicView.reset();
        }
        // After the mosaic view is cleared, the preview of the current group comes back.
        restoreGroupPreview(this.currentGroupIndex);
    }

    @Override
    public void saveDrawScene(DrawChildScene drawChildScene) {
        this.scene = drawChildScene;
        setStarsMultiple2(drawChildScene.getStarMultiple());
    }

    @Override
    public void removeDrawGroup(DrawChildScene drawChildScene, IconGroup iconGroup) {
        onIconGroupChanged(iconGroup, this.currentGroupIndex);
        refreshIconGroups();
    }
}
