/*
 * Runs the editing screen for one drawing sub-scene: a background picture plus an ordered list of
 * icon groups shown in a horizontal list, where entry 0 is the background and entry n is group
 * n-1. Story and scene arrive in a sticky LOAD_DRAW_CHILD_SCENE event, which EventBus delivers
 * when initViews registers; initData then builds the list and the picker options and draws entry
 * 0. Moving to another entry goes through onIconGroupChanged, which first lets confirmBlurSave
 * settle any pending blur and then calls refreshPanels to draw the title, the preview and the
 * matching function panel. Most edits go to the presenter field, and the overridden scene methods
 * take updated scenes, replace the scene field and rebind groupAdapter; other edits go straight to
 * the story editor, followed by saveScene. Crop, blur and brush views share one preview area sized
 * by computeScaledSize from the edit area measured on first layout, and the shared scale field
 * maps scene coordinates into it.
 */
package com.telritra.android.maker.ui.activity.make;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.telritra.android.app.AppContextHolder;
import com.telritra.android.helper.AudioPlayer;
import com.telritra.android.maker.module.PavilionManager;
import com.telritra.android.utils.Base64Utils;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.utils.UuidUtils;
import com.google.gson.Gson;
import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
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
import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.CornerRadius;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.ReplacementImage;
import com.telritra.android.bean.Resource;
import com.telritra.android.bean.SceneClickTips;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewTipType;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.ItemType;
import com.telritra.android.enums.PictureSelectType;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.enums.SceneClickType;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.adpater.make.ChildStoryIconItemTouchCallback;
import com.telritra.android.maker.data.FrameResources;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.editor.DrawScenePresenter;
import com.telritra.android.maker.editor.DrawSceneView;
import com.telritra.android.maker.presenter.make.DrawScenePresenterImpl;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectAssistantIcon;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.BitmapUtils;
import com.telritra.android.maker.utils.CoordinateUtils;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.utils.PreferenceHelper;
import com.telritra.android.maker.utils.RawReader;
import com.telritra.android.maker.utils.VideoFileUtils;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;
import com.telritra.android.maker.widget.DragView;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.PageEditDialog;
import com.telritra.android.maker.widget.SelectRectangleImg;
import com.telritra.android.maker.widget.TextInputDialog;
import com.telritra.android.maker.widget.TipsPopupWindow;
import com.telritra.android.maker.widget.make.DialogInlayStyle;
import com.telritra.android.maker.widget.make.DialogInlayStyleColorPicker;
import com.telritra.android.maker.widget.make.DialogSceneClickTips;
import com.telritra.android.maker.widget.make.DialogSceneClickType;
import com.telritra.android.maker.widget.make.DialogSelectGridNum;
import com.telritra.android.maker.widget.make.DialogSelectPictureType;
import com.telritra.android.maker.widget.make.DialogSelectTimeOut;
import com.telritra.android.maker.widget.make.TitleInputDialog;
import com.telritra.android.ui.activity.BasePresenterActivity;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pl.droidsonroids.gif.GifImageView;

/**
 * The overridden scene methods each receive an updated DrawChildScene; most store it in the scene
 * field and rebind groupAdapter to its groups, so later handlers read the latest scene. The
 * activity also handles the drawing tool buttons as their click and long-click listener.
 */
public class DrawChildActivity extends BasePresenterActivity<DrawSceneView> implements
        ChildStoryGroupAdapter.GroupActionListener, DrawScenePresenter,
        FragmentDialogSelectIcon.OnIconSelectedListener,
        ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {
    /** The presenter, reached by the screen's listener classes in this package. */
    DrawSceneView presenter;
    /**
     * Top bar. Its right text doubles as the exit-edit label, set when group edit mode starts and
     * cleared when it ends; left click leaves edit mode or the screen, and center click edits the
     * title (see initListeners).
     */
    GuideBar guideBar;
    ImageView imageView;
    JzvdStd jzPlayer;
    ImageView btnRight;
    ImageView btnMis;
    View gifModeSelector;
    TextView text;
    /**
     * Brush surface for the drawing panel clDrawTools. A non-empty getSavePath() is how the code
     * tells that unsaved strokes exist before it clears the canvas or closes the panel.
     */
    DrawViewPage drawViewPage;
    View textContainer;
    RelativeLayout     editLayout;
    /**
     * Horizontal list of the background and the icon groups. Positions it reports, selected or
     * dragged, go straight into getIconGroup, so they use the same numbering as currentGroupIndex:
     * 0 for the background, n for group n-1.
     */
    ChildStoryGroupAdapter groupAdapter;
    ViewGroup parenContainer;
    RelativeLayout gridViewForBackground;
    RelativeLayout editVoiceForBackground;
    View btnBrushToolForBackground;
    RelativeLayout setInputTimeoutForBackground;
    RelativeLayout setOutputTimeoutForBackground;
    View btnSetInputTimeoutForBackground;
    View btnSetOutputTimeoutForBackground;
    RelativeLayout rlBrushToolForBackground;
    View btnAddVideoForBackground;
    View btnAddAbstractForBackground;
    View btnEditTextForBackground;
    View btnAddTipsForBackground;
    View btnEditVoiceForBackground;
    View btnAddShotIconForBackground;
    View btnAddInlayIconForBackground;
    View btnSetClickTimeLimitForBackground;
    View btnSetStarsMultipleForBackground;
    View btnGridViewForBackground;
    View btnChangeClickViewTypeForBackground;
    CheckBox btnDimImgForBackground;
    View btnChangeBackground;
    /**
     * Shown instead of imageView when showPreviewBitmap gets type 1, with the check-icon
     * rectangles from refreshRectList drawn over the background.
     */
    SelectRectangleImg selectRectangleImage;//编辑矩形框view
    RelativeLayout changeClickTimesTypeForBackground;
    RelativeLayout editTexForBackground;
    View btnChangeClickTimesForBackground; // 背景点击次数
    RelativeLayout addTipsIconForBackground;
    RelativeLayout changeClickViewTipTypeForBackground;
    View btnChangeClickViewTipTypeForBackgroundDraw;
    RelativeLayout addTipsIconForBackgroundDraw;
    CheckBox btnAbandonQuestionForBackground;
    View btnAddCheckIconForBackgroundClick; // 背景检查组件
    LinearLayout iconsShower;
    RecyclerView mRecycleView;
    View iconGroupFunContainer;
    RelativeLayout functionContainer;
    ImageView btnToolCommitDraw;
    // 画笔
    ImageView btnToolPencil;
    ImageView btnToolFluorescentPen;
    ImageView btnToolPen;
    ImageView btnToolCrayon;
    ImageView btnToolRoundEraser;
    ImageView btnToolSquaredEraser;
    ImageView btnToolClean;
    ImageView btnToolExitDraw;
    View rlBackground;
    ConstraintLayout clDrawTools;
    /**
     * Crop overlay used by showCropForIcon and showCropWithCallback; showGridNumDialog and
     * setGridViewForBackground keep its grid lines in step with gridView.
     */
    CropImageView cropImageView;
    GifImageView gifImageView;
    /**
     * Grid overlay over the preview; updateRectList gives it the scaled rectangles of every group
     * that is not a child scene.
     */
    GridView gridView;
    DragView dragView;
    /**
     * Blur editor over the preview; confirmBlurSave reads its blurred bitmap and decides from it
     * whether a blur must be saved or dropped before another edit proceeds.
     */
    MosaicView blurImageView;
    /**
     * Chooser overlays shown after a pick: staticModeSelector for JPEG or PNG files,
     * gifModeSelector for GIFs and videoModeSelector for videos. Their click handlers read
     * imageFile or outputFile and then hide the overlay.
     */
    View staticModeSelector;
    View videoModeSelector;
    View functionContainerForBackground;
    View functionLeftContainerForBackground;
    View functionContainerForShotImage;
    View functionLeftContainerForShotImage;
    CheckBox btnDimImageForShotImage;
    View btnAddTipsForShotImage;
    View btnEditVoiceForShotImage;
    View btnIconMaskForShotImage;
    CheckBox btnSetCanBeUsedInT1ToT3ForShotImage;
    View btnEditTextForShotImage;
    CheckBox btnSetTimerForShotImage;
    View btnAddAssistantForShotImage;
    View btnSetClickTimesLimitForShotImage;
    View functionContainerForAbstractIcon;
    View functionLeftContainerForAbstractIconImage;
    View btnAddTipsForAbstractIcon;
    View btnAddAssistantForAbstractIcon;
    View btnEditVoiceForAbstractIcon;
    CheckBox btnSetCanBeUsedInT1ToT3ForAbstractIcon;
    View btnEditTextForAbstractIcon;
    CheckBox btnSetTimerForAbstractIcon;
    View btnSetClickTimesLimitForAbstractIcon;
    View functionContainerForInlayImage;
    View functionLeftContainerForInlayImage;
    View btnFrameOrNoForInlayImage;
    View btnEditReplacedImageForInlayImage;
    View btnSetCornerRadiusForInlayImage;
    View btnDownloadImageForInlayImage;
    View btnAddTipsForInlayImage;
    View btnEditVoiceForInlayImage;
    CheckBox btnSetAllMaskBeforeForInlayImage;
    CheckBox btnSetCanBeUsedInT1ToT3ForInlayImage;
    View btnEditTextForInlayImage;
    CheckBox btnSetTimerForInlayImage;
    View btnAddAssistantForInlayImage;
    View btnSetClickTimesLimitForInlayImage;
    View btnBrushToolForInlayImage;
    View functionContainerForVideo;
    View functionLeftContainerForVideo;
    CheckBox btnSetAllMaskBeforeForVideo;
    View btnAddAssistantForVideo;
    View btnAddTipsForVideo;
    View btnSetClickTimesLimitForVideo;
    CheckBox btnSetTimerForVideo;
    View btnBrushToolForCheckIcon;
    View functionLeftContainerForTipsIcon;
    View functionContainForTipsIcon;
    View btnFrameOrNoForTipsIcon;
    View btnEditReplacedImageForTipsIcon;
    View btnSetCornerRadiusForTipsIcon;
    View btnDownloadImageForTipsIcon;
    View btnEditVoiceForTipsIcon;
    View btnEditTextForTipsIcon;
    View btnSetClickTimesLimitForTipsIcon;
    View btnEditReplacedVideoForTipsIcon;
    View btnSetFrameTypeForVideo;
    View btnSetPlayTypeForVideo;
    View functionContainerForIconGroup;
    View functionLeftContainerForIconGroup;
    View btnAddTipsForIconGroup;
    View btnEditTextForIconGroup;
    View btnEditVoiceForIconGroup;
    CheckBox btnSetTimerForIconGroup;
    private PicturePickUtils picturePicker;
    View functionContainerForCheckIcon;
    /**
     * Index into the tips list read by getTipVoice; at 0 the first tip of the background or of the
     * group is the one shown and edited.
     */
    int selectedPosition = 0;
    /**
     * Picture picked for a replacement in modes 1, 2, 3 or 7. It is cleared before each new pick,
     * so the GIF and static selectors refuse to act on an older file.
     */
    private File imageFile = null;
    /**
     * Option lists for the pickers, filled once in initData. Each picker maps its selected row
     * back through the same list, so list order is option order.
     */
    private ArrayList<String> iconPathList = new ArrayList<>();
    private ArrayList<String> backgroundPathList = new ArrayList<>();
    private ArrayList<String> clickTimesOptions = new ArrayList<>();
    private ArrayList<String> inputTimeOptions = new ArrayList<>();
    private ArrayList<String> curtainTypeNames = new ArrayList<>();
    private ArrayList<String> playTypeOptions = new ArrayList<>();
    private ArrayList<String> frameOptions = new ArrayList<>();
    private ArrayList<String> clickViewTypeNames = new ArrayList<>();
    private ArrayList<String> clickViewTipTypeNames = new ArrayList<>();
    private ArrayList<String> clickCheckTimeOptions = new ArrayList<>();
    private ArrayList<String> backgroundTipLabels = new ArrayList<>();
    /**
     * Check-icon rectangles in preview pixels, rebuilt by refreshRectList and extended by
     * addRectIcon, for selectRectangleImage.
     */
    private List<RectIcon> rectIcons = new ArrayList<>();
    /**
     * Rectangles of all non-child-scene groups in preview pixels, rebuilt by updateRectList for
     * gridView.
     */
    private List<RectIcon> rectList = new ArrayList<>();
    /**
     * Set together with outputFile when a video is picked for groupIndex 6, 8 or 9, and cleared
     * when a picture is picked in mode 1 or 7; onClickVideoSelector requires it to be true.
     */
    private boolean dimEnabled = false;
    /**
     * Audio player for sentence and group voices; stopped at the start of most edit actions and in
     * onDestroy.
     */
    AudioPlayer loader;
    private int pageIndex;
    /**
     * Parsed from the click_tips raw resource on the first loadClickTips call and reused by later
     * calls.
     */
    private SceneClickTips clickTips;
    /**
     * Glide signature for loadIconImage; replaced with a new UUID after a blur save so cached
     * images of the older file content are not reused.
     */
    private String imageVersion;
    RelativeLayout addAbstractIconForBackground;
    RelativeLayout addInlayIconForBackground;
    RelativeLayout addShotIconForBackground;
    /**
     * Video picked for groupIndex 6, 8 or 9, waiting for onClickVideoSelector.
     */
    private File outputFile = null;
    /**
     * Source-to-preview factor written by the latest computeScaledSize call. Rectangle lists and
     * downloadImage multiply scene coordinates by it, so their results match whichever picture was
     * sized last.
     */
    private float scale;
    /**
     * Id of the dim checkbox toggled last; confirmBlurSave re-enables that box.
     */
    private int lastCheckedId;
    /** The picture being blurred, at its own size. */
    private Bitmap blurSource;
    /**
     * Selected entry: 0 is the background, n is group n-1 as read by getIconGroup. Most handlers
     * act on it, and onIconGroupChanged is the path that moves it together with a redraw.
     */
    private int currentGroupIndex = 0;
    /**
     * Measured height of functionContainer; 0 until a layout reports a positive height, and
     * setItemHeight does nothing while it is 0.
     */
    private int functionContainerHeight = 0;
    Story story;
    DrawChildScene scene;
    /**
     * Mode stored by showPictureSelectForBackground for video picks; onActivityResult and
     * onClickVideoSelector branch on it (1, 2, 6, 8, 9). It is not a position in the group list.
     */
    private int groupIndex;
    ShadowLayout mShadowLayout;
    private boolean hasChanged;
    /**
     * Last result of updateEditingState or last value passed to toggleDrawScene.
     */
    private boolean editing;
    /**
     * Tip button from the latest addTips call; addTextToScene and removeVoice repaint it after the
     * tips list changes.
     */
    private View pendingView;
    /**
     * Dialog from the latest showTimeOutDialog; playDrawScene and validateDrawScene dismiss it, so
     * they expect one to have been created.
     */
    DialogSelectTimeOut timeOutDialog;
    /**
     * Voice dialogs refreshed by the REFRESH_VOICE_DIALOG event: createVoiceDialog from
     * showVoiceDialog(int), createVoiceDialogSecondary from the tip dialog.
     */
    private CreateElementVoiceDialogWithImport createVoiceDialog;
    private CreateElementVoiceDialogWithImport createVoiceDialogSecondary;
    DialogSceneClickTips sceneClickTipsDialog;
    /**
     * Edit area size, captured by the one-shot layout listener in initListeners. computeScaledSize
     * subtracts the shadow from these, so any sizing done before that layout starts from 0.
     */
    private int editLayoutHeight;
    /**
     * Mode of the pending picture pick, set by showPictureSelectForIcon or pickPicture and read in
     * onActivityResult and the selector handlers.
     */
    private int elementMode;
    private int previousIndex;
    /**
     * Parallel lists built by loadClickTips: entry i of pathList, tipRowList and tipsBeanGroups
     * all describe the same tip category.
     */
    List<String> pathList = new ArrayList<>();
    List<Integer> tipRowList = new ArrayList<>();
    List<List<SceneClickTips.TipsBean>> tipsBeanGroups = new ArrayList<>();
    /**
     * Drag helper for the group list; the adapter's item click starts a drag on the tapped holder.
     */
    ItemTouchHelper itemTouchHelper;
    private int currentMode;
    private int pendingIndex;
    private int editLayoutWidth;
    private CreateElementVoiceDialogWithImport voiceDialog;
    /**
     * Set from the scene's topic type when the LOAD event arrives; isRecording returns it, and it
     * decides whether the T1-to-T3 checkboxes are shown and whether their changes are stored.
     */
    private boolean pavilionTopic;

    // ────────── 编辑裁剪图标 ──────────
    private interface CropResultCallback {
        /**
         * Called 100 ms after the crop is saved, with the top-left and bottom-right corner points
         * and the path of the saved PNG.
         */
        void onCropResult(Point topLeft, Point bottomRight, String croppedPath);
    }

    /**
     * Continuation for confirmBlurSave; the edit actions that call it put their real work here so
     * that it runs after a pending blur has been saved or dropped.
     */
    public static interface BackgroundReadyCallback {
        void onComplete();
    }

    private interface GifLoadCallback {

    }

    /**
     * Applies a new picture or drawing to the group's first icon through the presenter's
     * moveDrawElement. Used for image-response and check icons after a brush commit and for picks
     * in modes 2 and 3; the last argument carries the selector mode, -1 when no selector was
     * shown.
     */
    private void saveGroupVoice(IconGroup group, String title, ElementType type, int musicLength) {
        Icon icon = getFirstIcon(group);
        presenter.moveDrawElement(story, scene, group, icon, title, type, musicLength);
    }

    /**
     * Removes the main voice of the entry at index: the audio file is deleted first, then the
     * reference is cleared on the scene sentence (index 0), on the single icon, or on the group,
     * by the same single-icon rule as getGroupVoice. Only that adapter row is redrawn; nothing is
     * saved in this method.
     */
    final void deleteVoice(int index) {
        Logger.log("开始删除语音");
        Resource resource = findVoice(index);
        if (resource != null && !TextUtils.isEmpty(resource.getSrcPath())) {
            Logger.log("开始删除语音文件：" + resource.getSrcPath());
            FileUtils.deleteFile(resource.getSrcPath());
        }
        if (isDefaultIndex(index)) {
            Logger.logObject("删除图景语音引用", scene);
            scene.setSentence(null);
        } else {
            IconGroup group = getIconGroup(index);
            if (isSingleIcon(group)) {
                Icon icon = getFirstIcon(group);
                Logger.logObject("删除Icon语音引用", icon);
                icon.setVoice(null);
            } else {
                Logger.logObject("删除IconGroup语音引用", group);
                group.setVoice(null);
            }
        }
        groupAdapter.notifyItemChanged(index);
    }

    /**
     * Confirmation before splitting. On yes the story editor splits the group inside the passed
     * scene, the scene is saved and the adapter is rebound with no selection. Choosing no or
     * cancelling leaves everything unchanged.
     */
    private void showSplitGroupDialog(DrawChildScene sceneCopy, IconGroup group) {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("拆分操作会导致提示灯泡数据被删除，是否要拆分该组？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Logger.logObject("拆分分组 - 原数据", sceneCopy.getIconGroups());
                        Logger.logObject("拆分分组", group);
                        MakerApp.getInstance().getStoryEditor().splitDrawGroup(sceneCopy, group);
                        Logger.logObject("拆分结果", sceneCopy.getIconGroups());
                        saveScene();
                        groupAdapter.setData(sceneCopy.getIconGroups());
                        groupAdapter.clearSelection();
                        groupAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("否", null)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Like saveGroupVoice but through replaceDrawElement; used for inlay icons after a brush
     * commit and for picks in modes 1 and 7.
     */
    private void saveGroupTips(IconGroup group, String title, ElementType type, int musicLength) {
        Icon icon = getFirstIcon(group);
        presenter.replaceDrawElement(story, scene, group, icon, title, type, musicLength);
    }

    /**
     * Unchecks both dim boxes when blur mode ends, on every path out of confirmBlurSave.
     */
    private void resetDimChecks() {
        btnDimImageForShotImage.setChecked(false);
        btnDimImgForBackground.setChecked(false);
    }

    /**
     * Multiples are 1-based while the drawable array is 0-based: a multiple of 1 shows entry 0,
     * and 20, the largest offered by setStarsMultiple, needs entry 19.
     */
    private void setStarsMultiple2(int index) {
        btnSetStarsMultipleForBackground.setBackgroundResource(FrameResources.starsMultipleBackgrounds[index - 1]);
    }

    /**
     * Adds a picked video to the current group through addDrawElement; used for video picks when
     * groupIndex is 2.
     */
    private void saveGroupSimple(IconGroup group, String title, ElementType type) {
        Icon icon = getFirstIcon(group);
        presenter.addDrawElement(story, scene, group, icon, title, type);
    }

    /**
     * Writes the scene through the story editor under the story's subject, scene-group and UUID
     * keys. Called after edits made without the presenter, on back press and in onDestroy.
     */
    private void saveScene() {
        MakerApp.getInstance().getStoryEditor().saveDrawChildScene(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(), scene);
    }

    /**
     * Returns the preview area to the plain image: imageView shown, crop, blur and grid overlays
     * hidden.
     */
    private void resetPreviewViews() {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (cropImageView != null) {
            cropImageView.setVisibility(View.INVISIBLE);
        }
        if (blurImageView != null) {
            blurImageView.setVisibility(View.INVISIBLE);
        }
        if (gridView != null) {
            gridView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Puts the picked video on the group through addDrawElementAt; onClickVideoSelector calls it
     * with the chosen video mode as the last argument.
     */
    private void saveGroupText(IconGroup group, String title, ElementType type, int musicLength) {
        Icon icon = getFirstIcon(group);
        presenter.addDrawElementAt(story, scene, group, icon, title, type, musicLength);
    }

    /**
     * Offers a click limit for the tapped button. The tips-icon button lists inputTimeOptions
     * (unlimited, then 1 to 9), any other button clickTimesOptions (unlimited, then 1 to 5). Row 0
     * becomes -1; other rows are parsed from their label, so row 3 gives 3. The background button
     * stores the value for the scene with setDrawStep, other buttons for the current group with
     * setDrawGroupOrder, and the button is repainted from the same value.
     */
    private void showClickTimesPicker(final View clickView) {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                int clickTimes = options1 == 0 ? -1 : (clickView.getId() == R.id.btn_set_click_times_limit_for_tips_icon_draw ? Integer.parseInt(inputTimeOptions.get(options1)) : Integer.parseInt(clickTimesOptions.get(options1))); //-1 表示不限制
                if (clickView.getId() == R.id.btn_set_click_times_limit_for_background_draw) {
                    presenter.setDrawStep(story, scene, clickTimes);
                } else {
                    presenter.setDrawGroupOrder(story, scene, getIconGroup(currentGroupIndex), clickTimes);
                }
                setViewBackgroundByColor(clickView, clickTimes);
            }
        });
        pickerBuilder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        OptionsPickerView picker = pickerBuilder.build();
        picker.s(false);
        if (clickView.getId() == R.id.btn_set_click_times_limit_for_tips_icon_draw) {
            picker.C(inputTimeOptions, null, null);

        } else {
            picker.C(clickTimesOptions, null, null);
        }
        picker.u();
    }

    /**
     * Mirrors the current group's timer flag and disables the box once it is on, so from this
     * screen the flag can be switched on but not back off; setTimerForIconGroup disables its
     * button the same way.
     */
    private void updateTimerCheck(CompoundButton view) {
        view.setChecked(getIconGroup(currentGroupIndex).getTimer());
        if (getIconGroup(currentGroupIndex).getTimer()) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
    }

    /**
     * Sizes the shadow container to fit the bitmap and shows it: type 0 in imageView, type 1 in
     * selectRectangleImage with check rectangles. Example: edit area 1000x600 with shadow limit 10
     * leaves 980x580; a 2080x1000 bitmap fits the width, scale is about 0.471, the picture 980x471
     * and the container 1000x491. Any other type changes neither view, and the video player is
     * hidden in every case.
     */
    private void showPreviewBitmap(Bitmap bitmap, int type) {
        resetPreviewViews();
        int[] dimensions = computeScaledSize(bitmap.getWidth(), bitmap.getHeight());
        int width = dimensions[0];
        int height = dimensions[1];
        int padding = dimensions[2];
        bitmap.getWidth();
        // 计算容器尺寸
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        params.width = width + padding * 2;
        params.height = height + padding * 2;

        if (type != 0) {
            if (type == 1) {
                // Runs after computeScaledSize above, so the rectangles use this bitmap's scale.
                refreshRectList();
                // 设置 SelectRectangleImage
                selectRectangleImage.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                selectRectangleImage.setImageBitmap(bitmap);
            }
        } else {
            selectRectangleImage.setVisibility(View.GONE);
            // 设置图片
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);

        }

        // 隐藏视频
        jzPlayer.setVisibility(View.INVISIBLE);

        // 调整容器尺寸
        mShadowLayout.setVisibility(View.VISIBLE);
        mShadowLayout.setLayoutParams(params);
    }

    /**
     * A null voice gives the plain tips drawable and any voice the has-tips drawable, so the
     * button shows whether a tip exists.
     */
    private void updateVoiceBackground(View voiceBtn, Voice voice) {
        if (voice == null) {
            voiceBtn.setBackgroundResource(R.drawable.btn_make_scene_tips);
        } else {
            voiceBtn.setBackgroundResource(R.drawable.btn_has_tips_for_make_scene);
        }
    }

    /**
     * Counts groups whose first icon is a check icon; true only for exactly one, so none, two or
     * more, and an empty list give false. mergeIconGroup uses it to choose between its two rule
     * sets.
     */
    private boolean hasSingleCheckIcon(List<IconGroup> iconGroups) {
        int checkIconCount = 0;
        for (IconGroup group : iconGroups) {
            if (group.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                checkIconCount++;
            }
        }
        return checkIconCount == 1;
    }

    /**
     * Clears the selected state on the other tool buttons and selects checkView, so one drawing
     * tool at a time looks active.
     */
    private void selectOnlyView(View checkView, View... views) {
        for (View v : views) {
            if (v.isSelected()) {
                v.setSelected(false);
            }
        }
        checkView.setSelected(true);
    }

    /**
     * Central handler for the drawing panel. Each pen or eraser button sets its own draw type and
     * becomes the only selected tool; with showDialog true (long click) pens open the page dialog
     * with the colour option and erasers without it. Clean and exit ask for confirmation through
     * showConfirmPopup when strokes exist and act at once otherwise. Commit merges the strokes
     * onto the picture and stores the result.
     */
    private void selectDrawTool(View v, boolean showDialog) {
        if (v == btnToolPen) {
            drawViewPage.setDrawType(0);
            selectOnlyView(btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
            if (showDialog) {
                showPageEditDialog(drawViewPage, true);
            }
        } else if (v == btnToolPencil) {
            drawViewPage.setDrawType(1);
            selectOnlyView(btnToolPencil, btnToolPen, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
            if (showDialog) {
                showPageEditDialog(drawViewPage, true);
            }
        } else if (v == btnToolCrayon) {
            drawViewPage.setDrawType(2);
            selectOnlyView(btnToolCrayon, btnToolPen, btnToolPencil, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
            if (showDialog) {
                showPageEditDialog(drawViewPage, true);
            }
        } else if (v == btnToolFluorescentPen) {
            drawViewPage.setDrawType(3);
            selectOnlyView(btnToolFluorescentPen, btnToolPen, btnToolPencil, btnToolCrayon, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
            if (showDialog) {
                showPageEditDialog(drawViewPage, true);
            }
        } else if (v == btnToolSquaredEraser) {
            drawViewPage.setDrawType(4);
            selectOnlyView(btnToolSquaredEraser, btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolRoundEraser, btnToolClean);
            if (showDialog) {
                showPageEditDialog(drawViewPage, false);
            }
        } else if (v == btnToolRoundEraser) {
            drawViewPage.setDrawType(5);
            selectOnlyView(btnToolRoundEraser, btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolClean);
            if (showDialog) {
                showPageEditDialog(drawViewPage, false);
            }
        } else if (v == btnToolClean) {
            // Strokes are pending: the popup's confirm does the clearing, so this path stops here.
            if (drawViewPage.getSavePath().size() > 0) {
                showConfirmPopup(getString(R.string.draw_redo_tips), btnToolClean);
                return;
            }
            drawViewPage.clear();
        } else if (v == btnToolExitDraw) {
            if (drawViewPage.getSavePath().size() > 0) {
                showConfirmPopup(getString(R.string.exit_draw_tips), btnToolExitDraw);
                return;
            }
            // For a group, the plain icon picture is put back in the preview before the panel
            // leaves; for the background nothing is redrawn.
            if (!isDefaultIndex(currentGroupIndex)) {
                IconGroup iconGroup = getIconGroup(currentGroupIndex);
                Bitmap previewBitmap = BitmapFactory.decodeFile(getFirstIcon(iconGroup).getSrcPath());
                showPreviewBitmap(previewBitmap, 0);
            }

            slideOutPanel(clDrawTools);
        } else if (v == btnToolCommitDraw) {

            // The file name joins ASRChildScene.name, the entry index and a yyyyMMdd_HHmmss stamp,
            // so index 2 gives the name, then _2_, then the stamp, with a .png suffix.
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            String imageName = String.format("%s_%s_%s.png", ASRChildScene.name, String.valueOf(currentGroupIndex), time);
            String drawPath = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + imageName;

            // Background: the merged drawing is scaled to exactly 2080x1000, the size that mode 5
            // background crops are checked against, and handed to setDrawCaption. The file is
            // deleted 300 ms later, so it exists only for that window.
            if (isDefaultIndex(currentGroupIndex)) {
                String srcPath = scene.getBackground().getSrcPath();
                Bitmap scaledDrawBitmap = Bitmap.createScaledBitmap(loadDrawBitmap(srcPath), 2080, 1000, true);
                FileUtils.saveBitmap(scaledDrawBitmap, drawPath);
                presenter.setDrawCaption(AppContextHolder.getContext(), story, scene, drawPath);
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteFile(drawPath);
                        slideOutPanel(clDrawTools);
                    }
                }, 300);
            } else {
                // Groups draw on the replacement image when there is one, else on the icon source.
                // Only inlay, image-response and check icons store the result; for other types the
                // file is written and no element call follows.
                IconGroup iconGroup = getIconGroup(currentGroupIndex);
                Icon firstIcon = getFirstIcon(iconGroup);
                Bitmap drawBitmap = loadDrawBitmap((null != firstIcon.getReplacementImage() ? firstIcon.getReplacementImage().getSrcPath() : firstIcon.getSrcPath()));
                FileUtils.saveBitmap(drawBitmap, drawPath);
                if(firstIcon.getIconType().equals(IconType.InlayImageIcon)){
                    saveGroupTips(iconGroup, drawPath, ElementType.STATIC, -1);
                }else if(firstIcon.getIconType().equals(IconType.ImageResponseIcon)
                        || firstIcon.getIconType().equals(IconType.CheckIcon)){
                    saveGroupVoice(iconGroup, drawPath, ElementType.STATIC, -1);
                }
                // After 300 ms the group is looked up again by currentGroupIndex and its icon
                // source redrawn, so if the index changed meanwhile the newly selected group is
                // the one drawn.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IconGroup iconGroup = getIconGroup(currentGroupIndex);
                        Bitmap decodeFile = BitmapFactory.decodeFile(getFirstIcon(iconGroup)
                                .getSrcPath());
                        showPreviewBitmap(decodeFile, 0);
                        slideOutPanel(clDrawTools);

                    }
                }, 300);
            }

        }
    }

    /**
     * Opens the crop view over source at preview size with free aspect. Cancel redraws the
     * background and hides the overlays; confirm is handled by DrawCropSaveClickListener, which
     * gets this activity and the value passed as groupIndex (editCut passes its button's id).
     */
    private void showCropForIcon(Bitmap source, final int groupIndex) {
        showCropView();

        int[] dims = computeScaledSize(source.getWidth(), source.getHeight());
        int width = dims[0];
        int height = dims[1];
        int pad = dims[2];
        float scale = (float) width / source.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        layoutParams.width = width + pad * 2;
        layoutParams.height = height + pad * 2;

        int size = Math.min(height, width) / 4;
        cropImageView.g(source, scale, width, height);
        cropImageView.setSquareMode(false);
        mShadowLayout.setLayoutParams(layoutParams);
        cropImageView.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //恢复
                showBackground(scene.getBackground());
                hideCropAndGrid();
            }
        });
        cropImageView.setConfirmListener(new DrawCropSaveClickListener(this, groupIndex));
    }

    /**
     * Gate in front of most edits: settles a pending blur before readyCallback runs. With a blur
     * pending, a dialog asks whether to keep it; yes saves the blurred bitmap at full size and
     * hands it to onMosaicSaved, no drops it. With nothing pending the checks reset and
     * readyCallback runs at once. The dialog is cancelable, and cancelling runs neither button, so
     * readyCallback is not called and the requested action does not happen.
     */
    private void confirmBlurSave(boolean showPreview, BackgroundReadyCallback readyCallback) {
        // Re-enables the dim box that started blur mode; onDimButtonStatusChanged disabled it.
        setDimButtonEnabled(lastCheckedId, true);
        if (blurImageView != null && blurImageView.c() && blurImageView.getBlurBitmap() != null) {
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .setMessage("是否要保存模糊操作？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The blur view holds the preview-sized picture, so it is scaled back
                            // to blurSource's size; a 980x471 preview of a 2080x1000 background is
                            // saved at 2080x1000.
                            Bitmap finalBitmap = Bitmap.createScaledBitmap(blurImageView.getBlurBitmap(), blurSource.getWidth(), blurSource.getHeight(), true);

                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                            String fileName = "JPEG_" + timeStamp + "_dim.png";
                            String outputPath = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + fileName;

                            FileUtils.saveBitmap(finalBitmap,outputPath);

                            Logger.printWithTag("保存了模糊图片", "保存的对象为---"+blurImageView.c()+"你好--" + blurImageView.getBlurBitmap());

                            // Steps run in order: the file is saved, then onMosaicSaved runs after
                            // 100 ms, then blur mode is left and the ready callback fires 200 ms after that.
                            runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onMosaicSaved(outputPath);
                                    // 延迟退出背景模糊模式。
                                    runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (blurImageView != null) {
                                                blurImageView.setBlurMode(false);
                                                blurImageView.setVisibility(View.GONE);
                                                resetDimChecks();
                                            }
                                            readyCallback.onComplete();
                                        }
                                    }, 200);
                                }
                            }, 100);
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.print("点击退出模糊");
                            resetDimChecks();
                            blurImageView.setVisibility(View.GONE);
                            blurImageView.setBlurMode(false);
                            // showPreview true redraws the panels for the current entry, because
                            // blur mode replaced the preview.
                            if (showPreview) {
                                refreshPanels(currentGroupIndex);
                            }

                            // On the "no" path, and when there is no blur to save, the ready
                            // callback fires at once after the blur view is reset.
                            readyCallback.onComplete();
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();
        } else {
            resetDimChecks();
            if (showPreview) {
                refreshPanels(currentGroupIndex);
            }

            readyCallback.onComplete();
        }
    }

    /**
     * Same preview sizing as showCropForIcon, but the confirm handler is local: it saves the
     * cropped bitmap as a _crop PNG in the image directory and, 100 ms later, hides the overlays
     * and gives callback the two corners and the path. If the crop result or its bitmap is
     * missing, confirm does nothing and the crop view stays open.
     */
    private void showCropWithCallback(Bitmap source, final CropResultCallback callback) {
        showCropView();

        int[] dims = computeScaledSize(source.getWidth(), source.getHeight());
        int width = dims[0];
        int height = dims[1];

        int pad = dims[2];
        float scale = (float) width / source.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        layoutParams.width = width + pad * 2;
        layoutParams.height = height + pad * 2;

        cropImageView.g(source, scale, width, height);
        cropImageView.setSquareMode(false);
        mShadowLayout.setLayoutParams(layoutParams);
        cropImageView.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //恢复
                showBackground(scene.getBackground());
                hideCropAndGrid();
            }
        });
        cropImageView.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImageView.a_2 cropRect = cropImageView.getCropImage();
                if (null != cropRect && null != cropRect.f) {
                    String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    String name = "JPEG_" + time+ "_crop.png";
                    String imgPath = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + name;
                    FileUtils.saveBitmap(cropRect.f,imgPath);
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int startX = CoordinateUtils.toInt(cropRect.a / cropRect.e);
                            int startY = CoordinateUtils.toInt(cropRect.b / cropRect.e);
                            int endX = CoordinateUtils.toInt(cropRect.c / cropRect.e);
                            int endY = CoordinateUtils.toInt(cropRect.d / cropRect.e);
                            Point topLeft = new Point(startX, startY);
                            Point bottomRight = new Point(endX, endY);
                            hideCropAndGrid();
                            if (null != callback) {
                                callback.onCropResult(topLeft, bottomRight, imgPath);
                            }
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * 显示模糊预览视图：
     * 计算合适尺寸后缩放原始图像，并加载到 MosaicView 中进行模糊效果处理。
     */
    private void showBlurPreview(Bitmap originalBitmap) {
        // Kept at full size so confirmBlurSave can scale the saved blur back to it.
        blurSource = originalBitmap;
        showBlurView();

        int[] dims = computeScaledSize(originalBitmap.getWidth(), originalBitmap.getHeight());
        int width = dims[0];
        int height = dims[1];
        int pad = dims[2];

        // Same factor as the container sizing; the matrix copy below is the picture the blur view
        // edits.
        float scale = (float) width / originalBitmap.getWidth();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        layoutParams.width = width + pad * 2;
        layoutParams.height = height + pad * 2;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);

        // 设置预览图像到 MosaicView，并启用模糊效果
        blurImageView.setImageBitmap(scaledBitmap);
        blurImageView.setBlurMode(true);
        mShadowLayout.setLayoutParams(layoutParams);
    }

    /**
     * Input time types 2 and 3 show the pressed drawable and any other type the normal one;
     * validateDrawScene calls this after the timeout dialog.
     */
    private void updateInputTimeoutButton() {

        if(scene.getInputTimeType() == 2
                ||scene.getInputTimeType() == 3){
            btnSetInputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_input_timeout_pressed);
        }else{
            btnSetInputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_input_timeout_normal);
        }
    }

    /**
     * Same rule for the output time type; playDrawScene calls it.
     */
    private void updateOutputTimeoutButton() {
        if(scene.getOutputTimeType() == 2
                ||scene.getOutputTimeType() == 3) {
            btnSetOutputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_output_timeout_pressed);
        }else {
            btnSetOutputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_output_timeout_normal);
        }
    }

    /**
     * Maps a checkbox id to its dim box; any other id changes nothing.
     */
    private void setDimButtonEnabled(int checkedId, boolean enabled) {
        if (checkedId == R.id.btn_dim_image_for_shot_image_draw) {
            btnDimImageForShotImage.setEnabled(enabled);
        } else if (checkedId == R.id.btn_dim_image_for_background_draw) {
            btnDimImgForBackground.setEnabled(enabled);
        }
    }

    /**
     * Stores text for the entry: the scene title through setDrawTitle at index 0, the icon text
     * for a single-icon group, the group text otherwise. The same three-way split appears in
     * addVoice, deleteVoice and getDisplayName.
     */
    private void addText(int groupIndex, String text) {
        IconGroup iconGroup;
        if (isDefaultIndex(groupIndex)) {
            Logger.printWithTag("开始添加或修改Background文字，内容为", text);
            presenter.setDrawTitle(story, scene, text);
        } else if (isSingleIcon(iconGroup = getIconGroup(groupIndex))) {
            Logger.printWithTag("开始添加或修改Icon文字，内容为", text);
            Icon icon = getFirstIcon(iconGroup);
            presenter.setDrawIconText(story, scene, icon, text);
        } else {
            Logger.printWithTag("开始添加或修改IconGroup文字，内容为", text);
            presenter.setDrawGroupText(story, scene, iconGroup, text);
        }
    }

    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /**
     * Stores a recorded voice path with the same three-way split: setDrawName for the scene,
     * setDrawIconCaption for a single icon, renameDrawGroup for a larger group.
     */
    final void addVoice(int groupIndex, String voice) {
        if (isDefaultIndex(groupIndex)) {
            Logger.printWithTag("开始添加图景语音", voice);
            presenter.setDrawName(story, scene, voice);
        } else {
            IconGroup iconGroup = getIconGroup(groupIndex);
            if (isSingleIcon(iconGroup)) {
                Logger.printWithTag("开始添加Icon语音", voice);
                Icon icon = getFirstIcon(iconGroup);
                presenter.setDrawIconCaption(story, scene, icon, voice);
            } else {
                Logger.printWithTag("开始添加IconGroup语音", voice);
                presenter.renameDrawGroup(story, scene, iconGroup, voice);
            }
        }
    }

    /**
     * Decodes the picture as 32-bit ARGB and lets drawViewPage merge the strokes onto it; the
     * commit step saves what this returns.
     */
    private Bitmap loadDrawBitmap(String drawPath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decodeFile = BitmapFactory.decodeFile(drawPath, opt);
        return drawViewPage.mergeDrawing(decodeFile);
    }

    /**
     * Groups are expected to hold at least one icon; an empty group throws
     * IndexOutOfBoundsException from List.get.
     */
    private Icon getFirstIcon(IconGroup iconGroup) {
        return iconGroup.getIcons().get(0);
    }

    /**
     * Single-icon groups keep text and voice on the icon, larger groups on the group itself.
     */
    private boolean isSingleIcon(IconGroup iconGroup) {
        return 1 == iconGroup.getIcons().size();
    }

    /**
     * Waits until functionContainer reports a positive height, stores it and sizes the background
     * rows from it through applyItemHeights.
     */
    private void observeFunctionContainerLayout() {
        functionContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (functionContainer.getHeight() > 0) {
                    functionContainerHeight = functionContainer.getHeight();
                    functionContainerForBackground.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                    applyItemHeights();
                }
            }
        });
    }

    private boolean hasMultipleIcons(IconGroup iconGroup) {
        return 1 < iconGroup.getIcons().size();
    }

    /**
     * Maps an entry index to a group: index 1 is group 0. Index 0 would ask for position -1 and
     * throw, so callers test isDefaultIndex or currentGroupIndex > 0 first.
     */
    final IconGroup getIconGroup(int groupIndex) {
        return scene.getIconGroups().get(groupIndex - 1);
    }

    /**
     * True only for a single-icon group whose icon is one of the five picture-bearing types; a
     * multi-icon group is never image-type. The GIF, static and video selectors refuse to act when
     * this is false.
     */
    private boolean isImageTypeGroup(IconGroup iconGroup) {
        if (isSingleIcon(iconGroup)) {
            Icon icon = getFirstIcon(iconGroup);
            return (icon.getIconType().equals(IconType.InlayImageIcon)
                    ||icon.getIconType().equals(IconType.ImageResponseIcon)
                    ||icon.getIconType().equals(IconType.ReplacedShotIcon)
                    ||icon.getIconType().equals(IconType.CheckIcon)
                    ||icon.getIconType().equals(IconType.TipsIcon));
        }else {
            return false;
        }
    }

    /**
     * The icon's voice for a single icon, the group's for more.
     */
    private Voice getGroupVoice(IconGroup iconGroup) {
        if (isSingleIcon(iconGroup)) {
            return getFirstIcon(iconGroup).getVoice();
        } else {
            return iconGroup.getVoice();
        }
    }

    /**
     * Returns pavilionTopic, set when the LOAD event arrives; it gates the T1-to-T3 checkboxes.
     */
    private boolean isRecording() {
        return pavilionTopic;
    }

    /**
     * Voice path from the story editor: the icon's path for a single icon, the group's otherwise.
     * showGroupText and findText use it.
     */
    private String getVoiceFileName(IconGroup iconGroup) {
        if (isSingleIcon((iconGroup))) {
            Icon icon = getFirstIcon(iconGroup);
            return MakerApp.getInstance().getStoryEditor().getIconVoicePath(icon);
        } else {
            return MakerApp.getInstance().getStoryEditor().getGroupVoicePath(iconGroup);
        }
    }

    /**
     * Confirmation before discarding strokes. The popup is neither focusable nor closed by outside
     * touches, so one of its two buttons ends it. Confirm clears the canvas for the clean button;
     * for the exit button or the brush row it restores the group picture and slides the panel out,
     * the same steps taken when no strokes exist.
     */
    private void showConfirmPopup(String tip, View clickView) {
        final TipsPopupWindow popupWindow = new TipsPopupWindow(this);
        popupWindow.setMessage(tip);
        popupWindow.initViews();
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnButtonClickListener(new TipsPopupWindow.OnButtonClickListener() {
            public void onCancel() {
                popupWindow.dismiss();
            }

            public void onConfirm() {
                if (clickView == btnToolClean) {
                    drawViewPage.clear();
                } else if (clickView == btnToolExitDraw || clickView == rlBrushToolForBackground) {
                    if (!isDefaultIndex(currentGroupIndex)) {
                        IconGroup iconGroup = getIconGroup(currentGroupIndex);
                        Bitmap previewBitmap = BitmapFactory.decodeFile(getFirstIcon(iconGroup).getSrcPath());
                        showPreviewBitmap(previewBitmap, 0);
                    }

                    slideOutPanel(clDrawTools);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    /**
     * Title text: the scene sentence for index 0, else the icon or group name by the single-icon
     * rule.
     */
    private String getDisplayName(int groupIndex) {
        if (isDefaultIndex(groupIndex)) {
            return scene.getSentenceText();
        }
        IconGroup iconGroup = getIconGroup(groupIndex);
        return isSingleIcon(iconGroup) ? getFirstIcon(iconGroup).getName() : iconGroup.getName();
    }

    /**
     * Hides the multi-icon strip and GIF view and shows the background as a plain preview; as with
     * every showPreviewBitmap call, scale is recomputed for this picture.
     */
    private void showBackground(Background bkg) {
        iconsShower.setVisibility(View.GONE);
        gifImageView.setVisibility(View.GONE);
        Bitmap defaultBitmap = BitmapFactory.decodeFile(bkg.getSrcPath());
        showPreviewBitmap(defaultBitmap, 0);
    }

    /**
     * Tip at selectedPosition from the scene or the group, or null when that list is too short.
     * With two tips and position 0 the first is returned; with none the result is null and the tip
     * button shows the plain drawable.
     */
    private Voice getTipVoice(int groupIndex) {
        Voice currentVoice = null;
        if (isDefaultIndex(groupIndex)) {
            if (0 != scene.getTips().size() && scene.getTips().size() > selectedPosition) {
                currentVoice = scene.getTips().get(selectedPosition);
            }
        } else {
            IconGroup resumeGroup = getIconGroup(groupIndex);
            if (0 != resumeGroup.getTips().size() && resumeGroup.getTips().size() > selectedPosition) {
                currentVoice = resumeGroup.getTips().get(selectedPosition);
            }
        }
        return currentVoice;
    }

    /**
     * Leaves only the blur view visible in the preview area.
     */
    private void showBlurView() {
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        if (cropImageView != null) {
            cropImageView.setVisibility(View.INVISIBLE);
        }
        if (blurImageView != null) {
            blurImageView.setVisibility(View.VISIBLE);
        }
        if (gridView != null) {
            gridView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Main voice of the entry: the scene sentence at index 0, else by the single-icon rule.
     * deleteVoice reads the file path from it.
     */
    private Voice findVoice(int groupIndex){
        if (isDefaultIndex(groupIndex)){
            return scene.getSentence();
        }else {
            return getGroupVoice(getIconGroup(groupIndex));
        }
    }

    private void showSentenceText(ChildScene scene){
        text.setText(scene.getSentenceText());
    }

    /**
     * Returns a voice file path: the sentence path for the scene, getVoiceFileName for groups.
     * showVoiceDialog(int) passes it to the dialog as the voice path.
     */
    private String findText(int groupIndex){
        if (isDefaultIndex(groupIndex)){
            return MakerApp.getInstance().getStoryEditor().getSceneSentencePath(scene);
        }else {
            return getVoiceFileName(getIconGroup(groupIndex));
        }
    }

    /**
     * radius_0 shows the right-angle drawable, any other radius the fillet one.
     */
    private void setCornerStyle(View data, int uiType){
        if (uiType== CornerRadius.radius_0){
            data.setBackgroundResource(R.drawable.btn_inlay_style_right_angle);
        }else {
            data.setBackgroundResource(R.drawable.btn_inlay_style_fillet);
        }
    }

    // Fits the source size into the edit area minus the shadow on both sides;
    // returns the scaled width, the scaled height and the shadow limit.
    private int[] computeScaledSize(int sourceWidth, int sourceHeight) {
        int shadowLimit = (int) mShadowLayout.getmShadowLimit();
        int offset = shadowLimit*2;
        int currentMaxWidth = editLayoutWidth - offset;
        int currentMaxHeight = editLayoutHeight - offset;
        int scaledWidth;
        int scaledHeight;
        // A source whose width-to-height ratio is at least the area's fits the width, a taller one
        // fits the height. With a 980x580 area, 2080x1000 takes the first branch (scale 980/2080,
        // result 980x471) and 500x1000 the second (scale 0.58, result 290x580). Writes the scale
        // field as a side effect.
        if(((float)currentMaxWidth/(float)currentMaxHeight) <=((float)sourceWidth/(float)sourceHeight)){
            scale = (float)currentMaxWidth/(float) sourceWidth;
            scaledWidth = currentMaxWidth;
            scaledHeight = (int) (scale * sourceHeight);
        }else {
            scale = (float)currentMaxHeight/(float) sourceHeight;
            scaledWidth = (int) (scale * sourceWidth);
            scaledHeight = currentMaxHeight;
        }
        return new int[]{scaledWidth, scaledHeight, shadowLimit};
    }

    /**
     * Crop mode: crop view and grid shown, image and blur hidden. The grid rectangles are rebuilt
     * here with the current scale, the one from the picture sized before; the callers then size
     * the crop picture, which recomputes scale.
     */
    private void showCropView() {
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        if (cropImageView != null) {
            updateRectList();
            cropImageView.setVisibility(View.VISIBLE);
        }
        if (blurImageView != null) {
            blurImageView.setVisibility(View.INVISIBLE);
        }
        if (gridView != null) {
            gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A shot icon counts only with a name and a voice; mergeIconGroup rejects shot icons that fail
     * this.
     */
    private boolean isValidShotIcon(Icon icon){
        return icon != null&&icon.getIconType().equals(IconType.ShotIcon)&&!TextUtils.isEmpty(icon.getName()) &&icon.getVoice()!=null;
    }

    /**
     * Mirrors the group's curtain flag on the video box; refreshInlayMaskCheck does the same for
     * the inlay box.
     */
    private void refreshVideoMaskCheck() {
        btnSetAllMaskBeforeForVideo.setChecked(getIconGroup(currentGroupIndex).getCurtain());
    }

    /**
     * Slides the drawing panel out if it is showing. Only when the animation ends are the strokes
     * reset, the list shown again and the three brush buttons deselected; until then
     * isBrushToolSelected stays true and other actions keep returning early.
     */
    private void slideOutPanel(View panel) {
        if (panel.getVisibility() == View.VISIBLE) {
            // 加载从下方滑出屏幕的动画
            Animation slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
            slideOutAnimation.setDuration(300); // 设置动画时长
            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    drawViewPage.reset();
                    panel.setVisibility(View.INVISIBLE);
                    mRecycleView.setVisibility(View.VISIBLE);
                    drawViewPage.setVisibility(View.INVISIBLE);
                    btnBrushToolForBackground.setSelected(false);
                    btnBrushToolForInlayImage.setSelected(false);
                    btnBrushToolForCheckIcon.setSelected(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            panel.startAnimation(slideOutAnimation);
        }
    }

    private void refreshInlayMaskCheck() {
        btnSetAllMaskBeforeForInlayImage.setChecked(getIconGroup(currentGroupIndex).getCurtain());
    }

    /**
     * Shows the background's right-hand panel and hides the other right-hand panels; unlike
     * showBackgroundEditor it leaves the left panels and the tips-icon panel as they are.
     */
    private void showBackgroundFunctionContainer() {
        functionContainerForBackground.setVisibility(View.VISIBLE);
        functionContainerForShotImage.setVisibility(View.GONE);
        functionContainerForAbstractIcon.setVisibility(View.GONE);
        functionContainerForInlayImage.setVisibility(View.GONE);
        functionContainerForVideo.setVisibility(View.GONE);
        functionContainerForIconGroup.setVisibility(View.GONE);
        iconGroupFunContainer.setVisibility(View.GONE);
        functionContainerForCheckIcon.setVisibility(View.GONE);
    }

    /**
     * Removes every selected group from the scene through the story editor, saves once and rebinds
     * the adapter with no selection. No or cancel leaves the scene untouched.
     */
    private void confirmDeleteGroups(DrawChildScene targetScene, List<IconGroup> groups) {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要删除选中项？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.logObject("删除分组 - 原数据", targetScene.getIconGroups());
                        Logger.logObject("删除分组", groups);
                        for (IconGroup group : groups) {
                            MakerApp.getInstance().getStoryEditor().removeGroupFromScene(targetScene, group);
                        }
                        Logger.logObject("删除结果", targetScene.getIconGroups());
                        saveScene();
                        groupAdapter.setData(targetScene.getIconGroups());
                        groupAdapter.clearSelection();
                        groupAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    /**
     * Hides image, crop, blur and grid views; the GIF view, icon strip and rectangle view are left
     * to the caller.
     */
    private void hideAllImageViews() {
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        if (cropImageView != null) {
            cropImageView.setVisibility(View.INVISIBLE);
        }
        if (blurImageView != null) {
            blurImageView.setVisibility(View.INVISIBLE);
        }
        if (gridView != null) {
            gridView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Slides the drawing panel in if it is hidden. At the animation start the canvas is reset,
     * shown and set to draw type 0 with the pen button selected; the group list is hidden only
     * when the animation ends.
     */
    private void slideInPanel(View panel) {
        if (panel.getVisibility() != View.VISIBLE) {
            // 加载从下方滑入屏幕的动画
            int animResId = R.anim.slide_in_bottom;
            btnToolCommitDraw.setVisibility(View.VISIBLE);
            Animation slideInAnimation = AnimationUtils.loadAnimation(this, animResId);
            slideInAnimation.setDuration(300); // 设置动画时长
            slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    drawViewPage.reset();
                    panel.setVisibility(View.VISIBLE);
                    drawViewPage.setDrawType(0);
                    drawViewPage.setVisibility(View.VISIBLE);
                    selectOnlyView(btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRecycleView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            panel.startAnimation(slideInAnimation);
        }
    }

    /**
     * Multi-select layout: only iconGroupFunContainer is shown, every per-type panel and left
     * panel is hidden, and the top bar offers the exit-edit text.
     */
    private void showIconGroupFunction() {

        guideBar.setOnRightText("退出编辑");
        functionContainerForBackground.setVisibility(View.GONE);
        functionContainerForShotImage.setVisibility(View.GONE);
        functionContainerForAbstractIcon.setVisibility(View.GONE);
        functionContainerForInlayImage.setVisibility(View.GONE);
        functionContainerForVideo.setVisibility(View.GONE);
        functionContainerForIconGroup.setVisibility(View.GONE);
        iconGroupFunContainer.setVisibility(View.VISIBLE);
        functionContainerForCheckIcon.setVisibility(View.GONE);
        functionContainForTipsIcon.setVisibility(View.GONE);
        functionLeftContainerForBackground.setVisibility(View.GONE);
        functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
        functionLeftContainerForShotImage.setVisibility(View.GONE);
        functionLeftContainerForVideo.setVisibility(View.GONE);
        functionLeftContainerForInlayImage.setVisibility(View.GONE);
        functionLeftContainerForIconGroup.setVisibility(View.GONE);
        functionLeftContainerForTipsIcon.setVisibility(View.GONE);
    }

    /**
     * Sets each background row to a sixth of the container height through setItemHeight.
     */
    private void applyItemHeights() {
        setItemHeight(editVoiceForBackground);
        setItemHeight(addAbstractIconForBackground);
        setItemHeight(addShotIconForBackground);
        setItemHeight(addInlayIconForBackground);
        setItemHeight(addTipsIconForBackground);
        setItemHeight(setInputTimeoutForBackground);
        setItemHeight(editTexForBackground);
        setItemHeight(changeClickViewTipTypeForBackground);
        setItemHeight(changeClickTimesTypeForBackground);
        setItemHeight(gridViewForBackground);
        setItemHeight(setOutputTimeoutForBackground);
        setItemHeight(addTipsIconForBackgroundDraw);
        setItemHeight(rlBrushToolForBackground);
    }

    /**
     * Opens the text dialog prefilled with the entry's current title and stores the confirmed text
     * through addText for the same index.
     */
    private void showTextInputDialog(int codeType) {
        TextInputDialog materialDialog = new TextInputDialog(this);
        materialDialog.setDefaultText(getDisplayName(codeType));
        materialDialog.showInput(new TextInputDialog.TextConfirmListener() {
            @Override
            public void onTextConfirmed(String inputText) {
                addText(codeType, inputText);
            }
        }, false);
    }

    /**
     * A 600 px container gives 100 px rows. A new LinearLayout.LayoutParams replaces the old one,
     * so these rows must sit inside a LinearLayout.
     */
    private void setItemHeight(View view) {
        if (functionContainerHeight > 0) {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, functionContainerHeight / 6));
        }
    }

    /**
     * Opens the tip voice dialog for an entry, prefilled with the given tip's file when there is
     * one. The dialog is kept in createVoiceDialogSecondary so the refresh event can reach it;
     * VoiceEditCallback gets the index and the original voice.
     */
    private void showVoiceDialog(int codeType, Voice defVoice) {
        createVoiceDialogSecondary = new CreateElementVoiceDialogWithImport(this, false, null);
        String defPath = null;
        if (defVoice != null) {
            defPath = defVoice.getSrcPath();

        }
        createVoiceDialogSecondary.setVoicePath(defPath);
        createVoiceDialogSecondary.show(getSupportFragmentManager(), new VoiceEditCallback(this, codeType, defVoice), false);
    }

    /**
     * Builds the tip category lists from the click_tips raw JSON. CLICK gives six categories, any
     * other type seven from the must-set; the three lists are cleared first and filled in the same
     * category order, so index i lines up across them.
     */
    final void loadClickTips(SceneClickType sceneClickType) {
        String tipJson = RawReader.readString(this, R.raw.click_tips);
        Gson gson = new Gson();
        if (clickTips == null) {
            clickTips = gson.fromJson(tipJson, SceneClickTips.class);
        }
        pathList.clear();
        tipRowList.clear();
        tipsBeanGroups.clear();

        if (sceneClickType == SceneClickType.CLICK) {
            pathList.add(clickTips.getColor().getName());
            pathList.add(clickTips.getNumber().getName());
            pathList.add(clickTips.getLetter().getName());
            pathList.add(clickTips.getBasics().getName());
            pathList.add(clickTips.getIcon().getName());
            pathList.add(clickTips.getFlickerColor().getName());

            tipRowList.add(clickTips.getColor().getRow());
            tipRowList.add(clickTips.getNumber().getRow());
            tipRowList.add(clickTips.getLetter().getRow());
            tipRowList.add(clickTips.getBasics().getRow());
            tipRowList.add(clickTips.getIcon().getRow());
            tipRowList.add(clickTips.getFlickerColor().getRow());

            tipsBeanGroups.add(clickTips.getColor().getTips());
            tipsBeanGroups.add(clickTips.getNumber().getTips());
            tipsBeanGroups.add(clickTips.getLetter().getTips());
            tipsBeanGroups.add(clickTips.getBasics().getTips());
            tipsBeanGroups.add(clickTips.getIcon().getTips());
            tipsBeanGroups.add(clickTips.getFlickerColor().getTips());
        } else {
            tipsBeanGroups.add(clickTips.getMustColor().getTips());
            tipsBeanGroups.add(clickTips.getMustNumber().getTips());
            tipsBeanGroups.add(clickTips.getMustLetter().getTips());
            tipsBeanGroups.add(clickTips.getMustBasics().getTips());
            tipsBeanGroups.add(clickTips.getMustIcon().getTips());
            tipsBeanGroups.add(clickTips.getMustDialogue().getTips());
            tipsBeanGroups.add(clickTips.getMustOrder().getTips());

            pathList.add(clickTips.getMustColor().getName());
            pathList.add(clickTips.getMustNumber().getName());
            pathList.add(clickTips.getMustLetter().getName());
            pathList.add(clickTips.getMustBasics().getName());
            pathList.add(clickTips.getMustIcon().getName());
            pathList.add(clickTips.getMustDialogue().getName());
            pathList.add(clickTips.getMustOrder().getName());

            tipRowList.add(clickTips.getMustColor().getRow());
            tipRowList.add(clickTips.getMustNumber().getRow());
            tipRowList.add(clickTips.getMustLetter().getRow());
            tipRowList.add(clickTips.getMustBasics().getRow());
            tipRowList.add(clickTips.getMustIcon().getRow());
            tipRowList.add(clickTips.getMustDialogue().getRow());
            tipRowList.add(clickTips.getMustOrder().getRow());
        }
    }

    /**
     * Frame types are 1-based and the drawable array 0-based: value 1 shows entry 0.
     */
    private void setFrameBackground(FrameType frameType) {
        btnSetFrameTypeForVideo.setBackgroundResource(FrameResources.FRAME_DRAWABLES[frameType.getValue() - 1]);
    }

    /**
     * Creates the adapter, drag helper and layout once; later calls do nothing, and scene changes
     * reach the adapter through setScene and setData.
     */
    private void initGroupList() {
        if (groupAdapter == null) {
            mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            groupAdapter = new ChildStoryGroupAdapter(this, scene, scene.getIconGroups(), currentGroupIndex, this, this);
            // In edit mode a tap switches to the multi-select panel and stops videos; in any mode
            // it also starts a drag for the tapped row.
            groupAdapter.setItemClickListener((index, item, viewHolder) -> {
                if (groupAdapter != null && groupAdapter.isEditMode()) {
                    showIconGroupFunction();
                    guideBar.setOnRightText("退出编辑");
                    Jzvd.releaseAllVideos();
                }
                itemTouchHelper.startDrag(viewHolder);
            });

            mRecycleView.setItemAnimator(new DefaultItemAnimator());
            mRecycleView.setAdapter(groupAdapter);
            ChildStoryIconItemTouchCallback callback = new ChildStoryIconItemTouchCallback(groupAdapter,
                    new ChildStoryIconItemTouchCallback.TouchCallbackListener() {
                        @Override
                        public void onOrderChangeStart() {
                            // When a drag begins, the adapter's selected position becomes current,
                            // the scene's group order is handed to setDrawGroups and the adapter
                            // is rebound to the scene list.
                            Logger.log("开始修改元素顺序");
                            currentGroupIndex = groupAdapter.getSelectedPosition();
                            presenter.setDrawGroups(story, scene, scene.getIconGroups());
                            groupAdapter.setData(scene.getIconGroups());
                        }
                    }
            );
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mRecycleView);
        }
    }

    /**
     * Shows the background panels and loads their state from the scene: abandon box, tip button,
     * click limit, input and output timeout buttons and star multiple. The rectangle view and
     * video player are hidden.
     */
    private void showBackgroundEditor(Background background) {
        functionContainerForBackground.setVisibility(View.VISIBLE);
        functionContainerForShotImage.setVisibility(View.GONE);
        functionContainerForAbstractIcon.setVisibility(View.GONE);
        functionContainerForInlayImage.setVisibility(View.GONE);
        functionContainerForVideo.setVisibility(View.GONE);
        functionContainerForIconGroup.setVisibility(View.GONE);
        iconGroupFunContainer.setVisibility(View.GONE);
        functionContainerForCheckIcon.setVisibility(View.GONE);
        functionContainForTipsIcon.setVisibility(View.GONE);
        functionLeftContainerForBackground.setVisibility(View.VISIBLE);
        functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
        functionLeftContainerForShotImage.setVisibility(View.GONE);
        functionLeftContainerForVideo.setVisibility(View.GONE);
        functionLeftContainerForInlayImage.setVisibility(View.GONE);
        btnAbandonQuestionForBackground.setChecked(scene.isAbandon());
        functionLeftContainerForIconGroup.setVisibility(View.GONE);
        functionLeftContainerForTipsIcon.setVisibility(View.GONE);
        Voice voice = getTipVoice(currentGroupIndex);

        updateVoiceBackground(btnAddTipsForBackground, voice);
        setViewBackgroundByColor(btnSetClickTimeLimitForBackground, scene.getMaxIconClickTimes());
        updateInputTimeoutButton();
        updateOutputTimeoutButton();
        setStarsMultiple2(scene.getStarMultiple());
        selectRectangleImage.setVisibility(View.GONE);
        jzPlayer.setVisibility(View.GONE);
    }

    /**
     * Starts this screen with an empty intent; the scene has to come from the sticky LOAD event,
     * and initData returns early when none has arrived.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, DrawChildActivity.class);
        context.startActivity(intent);
    }

    /**
     * Asks the story editor whether the scene's curtain layout is valid, stores the answer in
     * editing and returns it; the back button in initListeners offers to leave anyway when it is
     * false.
     */
    private boolean updateEditingState() {
        return editing = MakerApp.getInstance().getStoryEditor().hasValidCurtainScene(scene);
    }

    /**
     * Single-icon groups get a type-specific panel, larger groups the group panel; an empty group
     * matches neither.
     */
    private void showIconGroupPanel(IconGroup group) {
        if (isSingleIcon(group)) {
            showIconGroupIcon(group);
        } else if (hasMultipleIcons(group)) {
            showIconGroupContainer(group);
        }
    }

    /**
     * Picks the right and left panel for the group's single icon by type (abstract, inlay or
     * replaced shot, image response, shot, video, check, tips) and loads that panel's controls
     * from the icon and group. A type not listed changes nothing.
     */
    private void showIconGroupIcon(IconGroup group) {
        if (!isSingleIcon(group)) return;
        Icon icon = getFirstIcon(group);
        // Abstract icons: tip, timer and click-limit controls, plus the T1-to-T3 box for a
        // pavilion topic.
        if (icon.isAbsIcon()||icon.isExAbsIcon()) { // AbstractIcon
            functionContainerForBackground.setVisibility(View.GONE);
            functionContainerForShotImage.setVisibility(View.GONE);
            functionContainerForAbstractIcon.setVisibility(View.VISIBLE);
            functionContainerForInlayImage.setVisibility(View.GONE);
            functionContainerForVideo.setVisibility(View.GONE);
            functionContainerForIconGroup.setVisibility(View.GONE);
            iconGroupFunContainer.setVisibility(View.GONE);
            functionContainerForCheckIcon.setVisibility(View.GONE);
            functionContainForTipsIcon.setVisibility(View.GONE);

            functionLeftContainerForBackground.setVisibility(View.GONE);
            functionLeftContainerForAbstractIconImage.setVisibility(View.VISIBLE);
            functionLeftContainerForShotImage.setVisibility(View.GONE);
            functionLeftContainerForVideo.setVisibility(View.GONE);
            functionLeftContainerForInlayImage.setVisibility(View.GONE);
            functionLeftContainerForIconGroup.setVisibility(View.GONE);
            functionLeftContainerForTipsIcon.setVisibility(View.GONE);

            // 提示语音
            updateVoiceBackground(btnAddTipsForAbstractIcon, getTipVoice(currentGroupIndex));
            // 特定时机读
            updateTimerCheck(btnSetTimerForAbstractIcon);
            // 最多点读次数
            setViewBackgroundByColor(btnSetClickTimesLimitForAbstractIcon, group.getMaxReadTimes());
            refreshInlayMaskCheck();
            // The T1-to-T3 box is shown only for a pavilion topic. INVISIBLE rather than GONE keeps its
            // space, so the surrounding layout does not shift.
            if (isRecording()) {
                btnSetCanBeUsedInT1ToT3ForAbstractIcon.setVisibility(View.VISIBLE);
                btnSetCanBeUsedInT1ToT3ForAbstractIcon.setChecked(icon.isUseInPalace());
            } else {
                btnSetCanBeUsedInT1ToT3ForAbstractIcon.setVisibility(View.INVISIBLE);
            }
        } else if (icon.getIconType().equals(IconType.InlayImageIcon)||icon.getIconType().equals(IconType.ReplacedShotIcon)) { // InlayImageIcon
            // Inlay and replaced shot icons: a video replacement plays in jzPlayer in place of the
            // picture, a still replacement shows the picture; with no replacement both views keep
            // their current state.
            ReplacementImage replacementImage = icon.getReplacementImage();
            if (replacementImage!=null){ //代表替换图存在，替换图是视频，播放视频
                if(replacementImage.getElementType().equals(ElementType.VIDEO)){
                    playVideo(replacementImage.getSrcPath());
                    mShadowLayout.setVisibility(View.INVISIBLE);
                    jzPlayer.setVisibility(View.VISIBLE);
                }else {
                    mShadowLayout.setVisibility(View.VISIBLE);
                    jzPlayer.setVisibility(View.INVISIBLE);
                }
            }
            functionContainerForBackground.setVisibility(View.GONE);
            functionContainerForShotImage.setVisibility(View.GONE);
            functionContainerForAbstractIcon.setVisibility(View.GONE);
            functionContainerForInlayImage.setVisibility(View.VISIBLE);
            functionContainerForVideo.setVisibility(View.GONE);
            functionContainerForIconGroup.setVisibility(View.GONE);
            iconGroupFunContainer.setVisibility(View.GONE);
            functionContainerForCheckIcon.setVisibility(View.GONE);
            functionContainForTipsIcon.setVisibility(View.GONE);

            functionLeftContainerForBackground.setVisibility(View.GONE);
            functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
            functionLeftContainerForShotImage.setVisibility(View.GONE);
            functionLeftContainerForVideo.setVisibility(View.GONE);
            functionLeftContainerForInlayImage.setVisibility(View.VISIBLE);
            functionLeftContainerForIconGroup.setVisibility(View.GONE);
            functionLeftContainerForTipsIcon.setVisibility(View.GONE);

            // 提示语音
            updateVoiceBackground(btnAddTipsForInlayImage, getTipVoice(currentGroupIndex));
            // 特定时机读
            updateTimerCheck(btnSetTimerForInlayImage);
            // 最多点读次数
            setViewBackgroundByColor(btnSetClickTimesLimitForInlayImage, group.getMaxReadTimes());
            // 圆角
            setCornerStyle(btnSetCornerRadiusForInlayImage, icon.getCornerRadius());
            // 边框样式
            setInlayStyleBackground(btnFrameOrNoForInlayImage, icon.getIconStyle().getInlayStyleEnum());
            // 是否遮罩
            refreshInlayMaskCheck();
            if (isRecording()) {
                btnSetCanBeUsedInT1ToT3ForInlayImage.setVisibility(View.VISIBLE);
                btnSetCanBeUsedInT1ToT3ForInlayImage.setChecked(icon.isUseInPalace());
            } else {
                btnSetCanBeUsedInT1ToT3ForInlayImage.setVisibility(View.INVISIBLE);
            }
        } else if (icon.getIconType().equals(IconType.ImageResponseIcon)) { // ImageResponseIcon
            // Image-response icons switch between video and picture the same way, and every right
            // and left panel is hidden.
            ReplacementImage replacementImage = icon.getReplacementImage();
            if (replacementImage!=null){ //代表替换图存在，替换图是视频，播放视频
                if(replacementImage.getElementType().equals(ElementType.VIDEO)){
                    playVideo(replacementImage.getSrcPath());
                    mShadowLayout.setVisibility(View.INVISIBLE);
                    jzPlayer.setVisibility(View.VISIBLE);
                }else {
                    mShadowLayout.setVisibility(View.VISIBLE);
                    jzPlayer.setVisibility(View.INVISIBLE);
                }
            }
            functionContainerForBackground.setVisibility(View.GONE);
            functionContainerForShotImage.setVisibility(View.GONE);
            functionContainerForAbstractIcon.setVisibility(View.GONE);
            functionContainerForInlayImage.setVisibility(View.GONE);
            functionContainerForVideo.setVisibility(View.GONE);
            functionContainerForIconGroup.setVisibility(View.GONE);
            iconGroupFunContainer.setVisibility(View.GONE);
            functionContainerForCheckIcon.setVisibility(View.GONE);
            functionContainForTipsIcon.setVisibility(View.GONE);

            functionLeftContainerForBackground.setVisibility(View.GONE);
            functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
            functionLeftContainerForShotImage.setVisibility(View.GONE);
            functionLeftContainerForVideo.setVisibility(View.GONE);
            functionLeftContainerForInlayImage.setVisibility(View.GONE);
            functionLeftContainerForIconGroup.setVisibility(View.GONE);
            functionLeftContainerForTipsIcon.setVisibility(View.GONE);
        } else if (icon.getIconType().equals(IconType.ShotIcon)) { // ShotIcon
            // Shot icons also load the background-mask button from isBackgroundMask.
            functionContainerForBackground.setVisibility(View.GONE);
            functionContainerForShotImage.setVisibility(View.VISIBLE);
            functionContainerForAbstractIcon.setVisibility(View.GONE);
            functionContainerForInlayImage.setVisibility(View.GONE);
            functionContainerForVideo.setVisibility(View.GONE);
            functionContainerForIconGroup.setVisibility(View.GONE);
            iconGroupFunContainer.setVisibility(View.GONE);
            functionContainerForCheckIcon.setVisibility(View.GONE);
            functionContainForTipsIcon.setVisibility(View.GONE);

            functionLeftContainerForBackground.setVisibility(View.GONE);
            functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
            functionLeftContainerForShotImage.setVisibility(View.VISIBLE);
            functionLeftContainerForVideo.setVisibility(View.GONE);
            functionLeftContainerForInlayImage.setVisibility(View.GONE);
            functionLeftContainerForIconGroup.setVisibility(View.GONE);
            functionLeftContainerForTipsIcon.setVisibility(View.GONE);

            // 语音提示
            updateVoiceBackground(btnAddTipsForShotImage, getTipVoice(currentGroupIndex));
            // 特定时机读
            updateTimerCheck(btnSetTimerForShotImage);
            // 抠图背景
            setShotIconMask(icon.isBackgroundMask());
            // 最多点读次数
            setViewBackgroundByColor(btnSetClickTimesLimitForShotImage, group.getMaxReadTimes());
            if (isRecording()) {
                btnSetCanBeUsedInT1ToT3ForShotImage.setVisibility(View.VISIBLE);
                btnSetCanBeUsedInT1ToT3ForShotImage.setChecked(icon.isUseInPalace());
            } else {
                btnSetCanBeUsedInT1ToT3ForShotImage.setVisibility(View.INVISIBLE);
            }
        } else if (icon.getIconType().equals(IconType.VideoIcon)) { // VideoIcon
            // Video icons replace the picture area with the player, load play type and frame from
            // the icon's video data when present, and set the video up from the icon source.
            functionContainerForBackground.setVisibility(View.GONE);
            functionContainerForShotImage.setVisibility(View.GONE);
            functionContainerForAbstractIcon.setVisibility(View.GONE);
            functionContainerForInlayImage.setVisibility(View.GONE);
            functionContainerForVideo.setVisibility(View.VISIBLE);
            functionContainerForIconGroup.setVisibility(View.GONE);
            functionContainerForCheckIcon.setVisibility(View.GONE);
            iconGroupFunContainer.setVisibility(View.GONE);
            functionContainForTipsIcon.setVisibility(View.GONE);

            mShadowLayout.setVisibility(View.GONE);
            jzPlayer.setVisibility(View.VISIBLE);

            functionLeftContainerForBackground.setVisibility(View.GONE);
            functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
            functionLeftContainerForShotImage.setVisibility(View.GONE);
            functionLeftContainerForVideo.setVisibility(View.VISIBLE);
            functionLeftContainerForInlayImage.setVisibility(View.GONE);
            functionLeftContainerForIconGroup.setVisibility(View.GONE);
            functionLeftContainerForTipsIcon.setVisibility(View.GONE);

            // 播放类型
            if(icon.getVideoIcon()!=null){
                setPlayTypeIcon(icon.getVideoIcon().getPlayVideoType());
                setFrameBackground(icon.getVideoIcon().getFrameType());
            }
            // 提示语音
            updateVoiceBackground(btnAddTipsForVideo, getTipVoice(currentGroupIndex));
            // 特定时机读
            updateTimerCheck(btnSetTimerForVideo);
            // 最多点读次数
            setViewBackgroundByColor(btnSetClickTimesLimitForVideo, group.getMaxReadTimes());
            refreshVideoMaskCheck();
            // 播放视频
            playVideo(icon.getSrcPath());
            if (isRecording()) {
                btnSetCanBeUsedInT1ToT3ForShotImage.setVisibility(View.VISIBLE);
                btnSetCanBeUsedInT1ToT3ForShotImage.setChecked(icon.isUseInPalace());
            } else {
                btnSetCanBeUsedInT1ToT3ForShotImage.setVisibility(View.INVISIBLE);
            }
        } else if (icon.getIconType().equals(IconType.CheckIcon)) { // CheckIcon
            // Check icons show the picture area with the check panel and no left panel.
            functionContainerForBackground.setVisibility(View.GONE);
            functionContainerForShotImage.setVisibility(View.GONE);
            functionContainerForAbstractIcon.setVisibility(View.GONE);
            functionContainerForInlayImage.setVisibility(View.GONE);
            functionContainerForVideo.setVisibility(View.GONE);
            functionContainerForIconGroup.setVisibility(View.GONE);
            functionContainerForCheckIcon.setVisibility(View.VISIBLE);
            iconGroupFunContainer.setVisibility(View.GONE);
            functionContainForTipsIcon.setVisibility(View.GONE);

            mShadowLayout.setVisibility(View.VISIBLE);
            jzPlayer.setVisibility(View.GONE);

            functionLeftContainerForBackground.setVisibility(View.GONE);
            functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
            functionLeftContainerForShotImage.setVisibility(View.GONE);
            functionLeftContainerForVideo.setVisibility(View.GONE);
            functionLeftContainerForInlayImage.setVisibility(View.GONE);
            functionLeftContainerForIconGroup.setVisibility(View.GONE);
            functionLeftContainerForTipsIcon.setVisibility(View.GONE);
        } else if (icon.getIconType().equals(IconType.TipsIcon)) { // TipsIcon
            // Tips icons load corner and frame style before switching panels, then the click
            // limit.
            ReplacementImage replacementImage = icon.getReplacementImage();
            if (replacementImage!=null){ //代表替换图存在，替换图是视频，播放视频
                if(replacementImage.getElementType().equals(ElementType.VIDEO)){
                    playVideo(replacementImage.getSrcPath());
                    mShadowLayout.setVisibility(View.INVISIBLE);
                    jzPlayer.setVisibility(View.VISIBLE);
                }else {
                    mShadowLayout.setVisibility(View.VISIBLE);
                    jzPlayer.setVisibility(View.INVISIBLE);
                }
            }
            setCornerStyle(btnSetCornerRadiusForTipsIcon,icon.getCornerRadius());
            setInlayStyleBackground(btnFrameOrNoForTipsIcon, icon.getIconStyle().getInlayStyleEnum());

            functionContainerForBackground.setVisibility(View.GONE);
            functionContainerForShotImage.setVisibility(View.GONE);
            functionContainerForAbstractIcon.setVisibility(View.GONE);
            functionContainerForInlayImage.setVisibility(View.GONE);
            functionContainerForVideo.setVisibility(View.GONE);
            functionContainerForIconGroup.setVisibility(View.GONE);
            iconGroupFunContainer.setVisibility(View.GONE);
            functionContainerForCheckIcon.setVisibility(View.GONE);
            functionContainForTipsIcon.setVisibility(View.VISIBLE);

            functionLeftContainerForBackground.setVisibility(View.GONE);
            functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
            functionLeftContainerForShotImage.setVisibility(View.GONE);
            functionLeftContainerForVideo.setVisibility(View.GONE);
            functionLeftContainerForInlayImage.setVisibility(View.GONE);
            functionLeftContainerForIconGroup.setVisibility(View.GONE);
            functionLeftContainerForTipsIcon.setVisibility(View.VISIBLE);

            // 最多点读次数
            setViewBackgroundByColor(btnSetClickTimesLimitForTipsIcon, group.getMaxReadTimes());
        }
    }

    /**
     * True while any brush button is selected, that is while the drawing panel is in use; most
     * handlers return early on it, so other edits wait until slideOutPanel's animation ends.
     */
    private boolean isBrushToolSelected() {
        return btnBrushToolForBackground.isSelected() || btnBrushToolForInlayImage.isSelected()
                || btnBrushToolForCheckIcon.isSelected();
    }

    // 判断列表中的数是否依次相差 1
    private boolean isConsecutive(List<Integer> list) {
        // Order matters: [2, 3, 4] passes, [3, 2] and [2, 4] fail, and lists of zero or one entry
        // pass.
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).intValue() - list.get(i - 1).intValue() != 1) {
                return false;
            }
        }
        return true;
    }

    final void postDrawChildEvent() {
        EventBus.getDefault().post(new BaseEvent(EventType.DRAW_CHILD_EVENT, null));
    }

    /**
     * true shows the without-background drawable, false the with-background one; dragDrawIcon
     * calls this with the icon's current flag.
     */
    private void setShotIconMask(boolean hasBackground) {
        if (hasBackground) {
            btnIconMaskForShotImage.setBackgroundResource(R.drawable.btn_shot_icon_without_background);
        } else {
            btnIconMaskForShotImage.setBackgroundResource(R.drawable.btn_shot_icon_with_background);
        }
    }

    private void refreshGroupAdapter() {
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * NO shows the no-style drawable, any other style the frame drawable.
     */
    private void setInlayStyleBackground(View btn, InlayStyleEnum style) {
        if (style == InlayStyleEnum.NO) {
            btn.setBackgroundResource(R.drawable.btn_inlay_style_no);
        } else {
            btn.setBackgroundResource(R.drawable.btn_inlay_style_frame);
        }
    }

    /**
     * Redraws the old and new rows after a selection change; -1 for the old row skips it.
     */
    private void notifyItemsChanged(int oldIndex, int newIndex) {
        if (-1 != oldIndex) {
            groupAdapter.notifyItemChanged(oldIndex);
        }
        groupAdapter.notifyItemChanged(newIndex);
    }

    /**
     * During multi-select the group panel stays up; otherwise the entry gets its own panel and the
     * matching dim box is re-enabled.
     */
    private void showIconGroupOrBackground(int index) {
        if (groupAdapter.isSelectingGroup()) {
            showIconGroupFunction();
        } else {
            boolean isDefault = isDefaultIndex(index);
            if (isDefault) {
                showBackgroundEditor(scene.getBackground());
                setDimButtonEnabled(R.id.btn_dim_image_for_background_draw, true);
            } else {
                showIconGroupPanel(getIconGroup(index));
                setDimButtonEnabled(R.id.btn_dim_image_for_shot_image_draw, true);
            }
        }
    }

    /**
     * Toggles the drawing panel for a brush button. Closing with strokes asks first; without
     * strokes the panel slides out and, for inlay or check icons, the icon picture is redrawn.
     * Opening for inlay or check icons is allowed with no replacement or a still one (shown first
     * so strokes land on it); any other replacement type only gets a toast. For the background the
     * background picture is shown first.
     */
    private void onBrushToolClicked(View btnOpen) {
        if (btnOpen.isSelected()) {
            if (drawViewPage.getSavePath().size() > 0) {
                showConfirmPopup(getString(R.string.exit_draw_tips), rlBrushToolForBackground);
            } else {
                slideOutPanel(clDrawTools);
                if (btnOpen==btnBrushToolForInlayImage||btnOpen==btnBrushToolForCheckIcon){
                    IconGroup iconGroup = getIconGroup(currentGroupIndex);
                    Icon icon = getFirstIcon(iconGroup);
                    showPreviewBitmap(BitmapFactory.decodeFile(icon.getSrcPath()),0);
                }
                btnOpen.setSelected(false);
            }
        } else {
            if (btnOpen==btnBrushToolForInlayImage||btnOpen==btnBrushToolForCheckIcon){

                IconGroup iconGroup = getIconGroup(currentGroupIndex);
                Icon icon = getFirstIcon(iconGroup);
                if (icon.getReplacementImage()==null){
                    slideInPanel(clDrawTools);
                    btnOpen.setSelected(true);
                }else {
                    if (icon.getReplacementImage().getElementType().equals(ElementType.STATIC)){
                        showPreviewBitmap(BitmapFactory.decodeFile(icon.getReplacementImage().getSrcPath()),0);
                        slideInPanel(clDrawTools);
                        btnOpen.setSelected(true);
                    }else {
                        ToastUtils.show(this, "只能对静图使用画笔工具！");
                    }
                }
            }else {
                showPreviewBitmap(BitmapFactory.decodeFile(scene.getBackground().getSrcPath()),0);
                slideInPanel(clDrawTools);
                btnOpen.setSelected(true);
            }
        }
    }

    /**
     * Group panel for multi-icon groups, with the timer box loaded from the group.
     */
    private void showIconGroupContainer(IconGroup iconGroup) {
        if (hasMultipleIcons(iconGroup)){
            functionContainerForBackground.setVisibility(View.GONE);
            functionContainerForShotImage.setVisibility(View.GONE);
            functionContainerForAbstractIcon.setVisibility(View.GONE);
            functionContainerForInlayImage.setVisibility(View.GONE);
            functionContainerForVideo.setVisibility(View.GONE);
            functionContainerForIconGroup.setVisibility(View.VISIBLE);
            iconGroupFunContainer.setVisibility(View.GONE);
            functionContainForTipsIcon.setVisibility(View.GONE);

            functionLeftContainerForBackground.setVisibility(View.GONE);
            functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
            functionLeftContainerForShotImage.setVisibility(View.GONE);
            functionLeftContainerForVideo.setVisibility(View.GONE);
            functionLeftContainerForInlayImage.setVisibility(View.GONE);
            functionLeftContainerForIconGroup.setVisibility(View.VISIBLE);
            functionLeftContainerForTipsIcon.setVisibility(View.GONE);

            // 提示语音
            updateVoiceBackground(btnAddTipsForAbstractIcon, getTipVoice(currentGroupIndex));
            updateTimerCheck(btnSetTimerForIconGroup);
        }
    }

    /**
     * Full redraw for an entry: stop videos, title, preview, then panels. The panel step comes
     * last because some panels change preview visibility, as video icons hide the picture.
     */
    private void refreshPanels(int index) {
        Jzvd.releaseAllVideos();
        showTitleForPage(index); // 显示标题
        showBackgroundOrGroup(index); // 显示背景或组件自己
        showIconGroupOrBackground(index); // 功能容器
    }

    /**
     * Records the mode and sends the file to the crop screen with the given aspect pair and output
     * size; mode 5 asks for 2:1 at 2080x1000, mode 4 for 350x350 with the 9999:9998 pair.
     * onActivityResult reads the cropped file through picturePicker.onCropResult.
     */
    private void pickPicture(int mode, Uri outUri, int aspectX, int aspectY,
                             int width, int height) {
        elementMode = mode;
        if (picturePicker == null) {
            picturePicker = new PicturePickUtils(MakerApp.getInstance().getPathManager().getCacheDir());
        }
        picturePicker.cropImage(this, null, outUri, aspectX, aspectY, width, height);
    }

    /**
     * Preview for an entry: the background, a single icon through showIconGroup2, or the icon
     * strip through showIconGroup.
     */
    private void showBackgroundOrGroup(int index) {
        if (isDefaultIndex(index)) {
            showBackground(scene.getBackground());
        } else {
            IconGroup iconGroup = getIconGroup(index);
            if (isSingleIcon(iconGroup)) {
                showIconGroup2(iconGroup);
            } else {
                showIconGroup(iconGroup);
            }
        }
    }

    /**
     * Records the picture mode, then lets the user choose gallery or file picker; onActivityResult
     * reads elementMode to decide what the picked file becomes. The picker helper is created with
     * the app context if it does not exist yet.
     */
    private void showPictureSelectForIcon(int i) {
        this.elementMode = i;
        new DialogSelectPictureType(this).setOnTypeSelectListener(new DialogSelectPictureType.PictureTypeListener() {

            @Override
            public void onPictureTypeSelected(PictureSelectType pictureSelectType) {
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

    /**
     * Video counterpart: stores the mode in groupIndex and opens the video gallery or the video
     * file picker.
     */
    private void showPictureSelectForBackground(int i) {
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

    /**
     * Paints a limit button from its value: -1 (unlimited) and 0 both use entry 0, values from 1
     * to length-1 their own entry, and larger values leave the background as it was. A value of 3
     * uses entry 3.
     */
    private void setViewBackgroundByColor(View view, int i) {
        if (i == -1) {
            view.setBackgroundResource(FrameResources.BACKGROUND_RESOURCES[0]);
        } else if (i < FrameResources.BACKGROUND_RESOURCES.length) {
            view.setBackgroundResource(FrameResources.BACKGROUND_RESOURCES[i]);
        }
    }

    /**
     * Plays the scene sentence when it has one.
     */
    private void playSentence(DrawChildScene drawChildScene) {
        if (drawChildScene.getSentence() != null) {
            playAudio(drawChildScene.getSentence().getSrcPath(), null);
        }
    }

    /**
     * Merges after confirmation, in the same pattern as splitting: story editor merge, save, clear
     * selection, rebind.
     */
    private void confirmMergeIconGroups(final ChildScene childScene, final List<IconGroup> list) {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("合并操作会导致提示灯泡数据被删除，是否要合并为一组？").setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Logger.log("合并分组 - 原数据", childScene.getIconGroups());
                Logger.log("合并分组", list);
                MakerApp.getInstance().getStoryEditor().mergeIntoSceneGroup(childScene, list);
                Logger.log("合并结果", childScene.getIconGroups());
                DrawChildActivity.this.saveScene();
                DrawChildActivity.this.groupAdapter.clearSelection();
                DrawChildActivity.this.groupAdapter.setData(childScene.getIconGroups());
                DrawChildActivity.this.groupAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    /**
     * Plays the audio for an entry after selection: the scene sentence at index 0, else the group
     * voice.
     */
    private void showSceneAt(int i) {
        if (isDefaultIndex(i)) {
            playSentence(this.scene);
        } else {
            playGroupVoice(getIconGroup(i));
        }
    }

    /**
     * Loads a GIF through Glide. Returning true from onResourceReady tells Glide the view has been
     * set here: either the first frame only, or the animation started with the icon's loop count.
     * Returning false on failure leaves failure handling to Glide's target.
     */
    private void loadGifIcon(final GifImageView gifImageView, final Icon icon, final GifLoadCallback gifLoadCallback) {
        String absIconPath = icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : icon.getSrcPath();
        RequestBuilder<GifDrawable> gifRequest = Glide.with(this).asGif();
        gifRequest.listener(new RequestListener<GifDrawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable gifDrawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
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

    /**
     * Preview for a single-icon group. GIFs go to the GIF view and stop there. Image-response and
     * inlay icons with a video replacement draw nothing, since their panel plays the video. Check
     * icons show the scene background with rectangles (type 1), abstract icons load from their
     * resource path, and others from the icon source.
     */
    private void showIconGroup2(IconGroup iconGroup) {
        hideAllImageViews();
        if (isSingleIcon(iconGroup)) {
            this.iconsShower.setVisibility(View.GONE);
            final Icon firstIcon = getFirstIcon(iconGroup);
            if (firstIcon.isGif()) {
                if (this.imageView != null) {
                    this.imageView.setVisibility(View.GONE);
                }
                this.gifImageView.setVisibility(View.VISIBLE);
                loadGifIcon(this.gifImageView, firstIcon, new GifLoadCallback() {
                });
                return;
            }
            this.gifImageView.setVisibility(View.GONE);
            if ((firstIcon.getIconType().equals(IconType.ImageResponseIcon) || firstIcon.getIconType().equals(IconType.InlayImageIcon)) && firstIcon.getReplacementImage() != null && firstIcon.getReplacementImage().getElementType().equals(ElementType.VIDEO)) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(firstIcon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(firstIcon.getElementType(), firstIcon.getIconKey()) : firstIcon.getIconType().equals(IconType.CheckIcon) ? this.scene.getBackground().getSrcPath() : firstIcon.getSrcPath());
            if (firstIcon.getIconType().equals(IconType.CheckIcon)) {
                showPreviewBitmap(bitmap, 1);
            } else {
                showPreviewBitmap(bitmap, 0);
            }
        }
    }

    /**
     * Loads with imageVersion as the signature and disk caching on, so a new version string makes
     * Glide load the file again even at the same path, as after a blur save.
     */
    private void loadIconImage(ImageView imageView, Icon icon) {
        String absIconPath = icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : icon.getSrcPath();
        Glide.with(this).load(absIconPath).signature(new ObjectKey(this.imageVersion)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Sets the player's source with an empty title.
     */
    private void playVideo(String path) {
        this.jzPlayer.setUp(path, "");
    }

    /**
     * Play types are 1-based against a 0-based drawable array.
     */
    private void setPlayTypeIcon(PlayVideoType playVideoType) {
        this.btnSetPlayTypeForVideo.setBackgroundResource(FrameResources.PLAY_TYPE_RESOURCES[playVideoType.getValue() - 1]);
    }

    /**
     * Scales the new icon's corners by the current scale, keeps its answer type and order, and
     * adds the result to rectIcons and to the rectangle view's list. Corners (200, 100)-(400, 300)
     * at scale 0.5 become (100, 50)-(200, 150).
     */
    private void addRectIcon(Icon icon) {
        if (this.rectIcons == null) {
            this.rectIcons = new ArrayList<>();
        }
        RectIcon rectIcon = icon.getRectIcon();
        int x = (int) (icon.getX() * this.scale);
        int y = (int) (icon.getY() * this.scale);
        int x1 = (int) (icon.getX1() * this.scale);
        int y1 = (int) (icon.getY1() * this.scale);
        RectIcon rectIcon2 = new RectIcon(x, y, x1, y1, rectIcon.getAnswerType(), rectIcon.getOrder());

        this.rectIcons.add(rectIcon2);
        this.selectRectangleImage.getRectList().add(rectIcon2);
    }

    /**
     * Plays the file with the player's flag set to true; the listener may be null.
     */
    private void playAudio(String path, AudioPlayer.OnLoadListener onLoadListener) {
        this.loader.play(path, onLoadListener, true);
    }

    /**
     * setting 1 sends the choice to setDrawPosition, any other value to setDrawSize. The dialog is
     * set up with the current type, title and time and stays referenced in timeOutDialog for the
     * dismiss in the scene callbacks.
     */
    private void showTimeOutDialog(String title, int currentType, int currentTime, final int setting) {
        this.timeOutDialog = new DialogSelectTimeOut(this);
        this.timeOutDialog.setOnTimeOutSelectedListener(new DialogSelectTimeOut.OnTimeOutSelectedListener() {

            @Override
            public void onTimeOutSelected(int type, int time) {
                if (setting == 1) {
                    presenter.setDrawPosition(DrawChildActivity.this.story, DrawChildActivity.this.scene, type, time);
                } else {
                    presenter.setDrawSize(DrawChildActivity.this.story, DrawChildActivity.this.scene, type, time);
                }
            }
        });
        this.timeOutDialog.setValues(currentType, title, currentTime);
    }

    /**
     * Adds a text tip through the story editor to the scene (index 0) or the group, saves, and
     * repaints the last tip button from getTipVoice.
     */
    final void addTextToScene(int groupIndex, String text) {
        if (isDefaultIndex(groupIndex)) {
            Logger.log("开始添加图景提示", text);
            MakerApp.getInstance().getStoryEditor().addSceneTips(this.scene, text);
            saveScene();
        } else {
            Logger.log("开始添加Icon组提示", text);
            IconGroup iconGroup = getIconGroup(groupIndex);
            MakerApp.getInstance().getStoryEditor().addGroupTips(iconGroup, text);
            saveScene();
        }
        View view = this.pendingView;
        if (view != null) {
            updateVoiceBackground(view, getTipVoice(groupIndex));
        }
    }

    /**
     * Removes a tip voice with the same split, save and repaint as addTextToScene, writing
     * directly rather than through the presenter.
     */
    final void removeVoice(int groupIndex, Voice voice) {
        if (isDefaultIndex(groupIndex)) {
            Logger.log("开始删除图景提示", voice);
            MakerApp.getInstance().getStoryEditor().removeSceneTips(this.scene, voice);
            saveScene();
        } else {
            Logger.log("开始添加Icon组提示", voice);
            IconGroup iconGroup = getIconGroup(groupIndex);
            MakerApp.getInstance().getStoryEditor().removeGroupTips(iconGroup, voice);
            saveScene();
        }
        View view = this.pendingView;
        if (view != null) {
            updateVoiceBackground(view, getTipVoice(groupIndex));
        }
    }

    /**
     * Lets the user choose a grid count, stores it in preferences and applies it to both grid
     * overlays. A count of 1 hides the lines and leaves the grid button's selected state as it
     * was; any other count selects the button. The dialog opens on the stored count.
     */
    private void showGridNumDialog() {
        DialogSelectGridNum dialogSelectGridNum = new DialogSelectGridNum(this);
        dialogSelectGridNum.setOnGridNumSelectedListener(new DialogSelectGridNum.OnGridNumSelectedListener() {
            @Override
            public void onGridNumSelected(int gridNum) {
                PreferenceHelper.getInstance().setGridNum(gridNum);
                if (gridNum == 1) {
                    DrawChildActivity.this.gridView.setShowLine(false);
                    DrawChildActivity.this.cropImageView.setShowLine(false);
                } else {
                    DrawChildActivity.this.btnGridViewForBackground.setSelected(true);
                    DrawChildActivity.this.gridView.setShowLine(true);
                    // odd grid counts are doubled before the line counts are derived
                    int linesX = (gridNum % 2 != 0 ? gridNum * 2 : gridNum) - 1;
                    // For example a grid count of 3 is doubled to 6, so linesX = 5 vertical lines and
                    // linesY = 2 horizontal ones; a count of 4 gives 3 and 1, and a count of 2 gives 1
                    // and 0. The crop view gets the same pair, so both overlays draw the same
                    // grid.
                    int linesY = linesX / 2;
                    DrawChildActivity.this.gridView.setLinesX(linesX);
                    DrawChildActivity.this.gridView.setLinesY(linesY);
                    DrawChildActivity.this.cropImageView.setShowLine(true);
                    DrawChildActivity.this.cropImageView.setSignalWidth(linesX);
                    DrawChildActivity.this.cropImageView.setSignalHeight(linesY);
                }
                // A hidden grid is not redrawn here and shows the new line
                // counts when it is next made visible.
                if (DrawChildActivity.this.gridView.getVisibility() == View.VISIBLE) {
                    DrawChildActivity.this.gridView.invalidate();
                }
            }
        });
        dialogSelectGridNum.setCurrentGridNum(PreferenceHelper.getInstance().getGridNum());
    }

    /**
     * Wires the top bar, the first-layout measurement of the edit area and the drawing tool
     * buttons; pens and erasers also get long-click.
     */
    @Override
    protected void initListeners() {
        // Right click acts only in group edit mode: it returns to the background entry, leaves
        // edit mode and restores the background panels.
        this.guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DrawChildActivity.this.groupAdapter != null && DrawChildActivity.this.groupAdapter.isEditMode()) {
                    DrawChildActivity.this.currentGroupIndex = 0;
                    DrawChildActivity.this.groupAdapter.setSelectedPosition(DrawChildActivity.this.currentGroupIndex);
                    DrawChildActivity.this.groupAdapter.setEditMode(false);
                    DrawChildActivity.this.guideBar.setOnRightText("");
                    DrawChildActivity.this.showBackgroundFunctionContainer();
                    DrawChildActivity drawChildActivity = DrawChildActivity.this;
                    drawChildActivity.showIconGroupOrBackground(drawChildActivity.currentGroupIndex);
                }
            }
        });
        // Left click leaves edit mode the same way; outside edit mode it checks the curtain order,
        // asks before leaving when it is invalid, and otherwise stops videos and finishes.
        this.guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DrawChildActivity.this.groupAdapter != null && DrawChildActivity.this.groupAdapter.isEditMode()) {
                    DrawChildActivity.this.currentGroupIndex = 0;
                    DrawChildActivity.this.groupAdapter.setSelectedPosition(DrawChildActivity.this.currentGroupIndex);
                    DrawChildActivity.this.groupAdapter.setEditMode(false);
                    DrawChildActivity.this.guideBar.setOnRightText("");
                    DrawChildActivity.this.showBackgroundFunctionContainer();
                    DrawChildActivity drawChildActivity = DrawChildActivity.this;
                    drawChildActivity.showIconGroupOrBackground(drawChildActivity.currentGroupIndex);
                } else if (!DrawChildActivity.this.updateEditingState()) {
                    new AlertDialog.Builder(DrawChildActivity.this, AlertDialog.THEME_HOLO_LIGHT).setMessage("幕布排序不合理,是否退出制题页面？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            DrawChildActivity.this.finish();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setCancelable(true).create().show();
                } else {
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
                    public void onTitleInput(String title) {
                        presenter.setDrawLabel(DrawChildActivity.this.story, DrawChildActivity.this.scene, title);
                    }
                });
            }
        });
        // One-shot: stores the edit area's size and draws the background. Every preview sizing
        // depends on these two values, so sizes computed before this runs start from 0.
        this.editLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // API levels below 16 only have the older removal method.
                if (Build.VERSION.SDK_INT < 16) {
                    DrawChildActivity.this.editLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    DrawChildActivity.this.editLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                editLayoutWidth = editLayout.getWidth();
                editLayoutHeight = editLayout.getHeight();
                showBackground(scene.getBackground());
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

    /**
     * Callback after the output timeout changes: takes the new scene, repaints the output button
     * and closes the timeout dialog.
     */
    @Override
    public void playDrawScene(DrawChildScene drawChildScene) {
        this.scene = drawChildScene;
        updateOutputTimeoutButton();
        this.timeOutDialog.dismiss();
    }

    /**
     * Shows the new label as the title text and rebinds the adapter to the new scene.
     */
    @Override
    public void labelDrawGroup(DrawChildScene drawChildScene, IconGroup iconGroup, String label) {
        this.text.setText(label);
        this.scene = drawChildScene;
        this.groupAdapter.setScene(drawChildScene);
        this.groupAdapter.setData(this.scene.getIconGroups());
    }

    /**
     * Repaints the frame button from the icon's video data; the icon must carry some.
     */
    @Override
    public void selectDrawIcon(DrawChildScene drawChildScene, Icon icon) {
        this.scene = drawChildScene;
        setFrameBackground(icon.getVideoIcon().getFrameType());
    }

    /**
     * Image from the abstract-icon picker: stops audio and hands image, GIF flag and request code
     * to setDrawImageOptions.
     */
    @Override
    public void onImageResult(Image image, boolean gif, int requestCode) {
        this.loader.stop();
        Logger.log("开始创建抽象元素" + (gif ? "gif" : "png"), image);
        presenter.setDrawImageOptions(this.story, this.scene, image, gif, requestCode);
    }

    /**
     * Like the other scene callbacks below, takes the updated scene and rebinds the adapter to its
     * groups so the rows show the new data.
     */
    @Override
    public void setDrawSceneVoice(DrawChildScene drawChildScene, Voice voice) {
        this.scene = drawChildScene;
        this.groupAdapter.setScene(drawChildScene);
        this.groupAdapter.setData(this.scene.getIconGroups());
    }

    /**
     * Opens the pen or eraser settings for the page; withColor is true for pens. Edit-flag changes
     * are ignored.
     */
    public void showPageEditDialog(DrawViewPage drawViewPage, boolean withColor) {
        new PageEditDialog(this, drawViewPage, withColor) {
            @Override
            public void onEditFlagChanged(boolean changed) {
            }
        }.show();
    }

    public void hideCropAndGrid() {
        this.cropImageView.setVisibility(View.GONE);
        this.gridView.setVisibility(View.GONE);
    }

    @Override
    public void toggleDrawScene(DrawChildScene drawChildScene, boolean isChecked) {
        this.scene = drawChildScene;
        this.editing = isChecked;
    }

    /**
     * Points the entry at the saved blur file: the background path for index 0, else the group's
     * first icon. Either way the adapter is refreshed, imageVersion renewed so Glide reloads, the
     * preview redrawn and the scene saved; both dim boxes are then re-enabled.
     */
    public void onMosaicSaved(String path) {
        if (isDefaultIndex(this.currentGroupIndex)) {
            Logger.log("模糊完毕，开始保存背景模糊图");
            this.scene.getBackground().setSrcPath(path);
            this.groupAdapter.setScene(this.scene);
            this.groupAdapter.refresh();
            this.groupAdapter.notifyDataSetChanged();
            this.imageVersion = UuidUtils.newUuid();
            showBackground(this.scene.getBackground());
            saveScene();
        } else {
            Logger.log("模糊完毕，开始保存元素" + (this.currentGroupIndex - 1) + "模糊图");
            IconGroup iconGroup = getIconGroup(this.currentGroupIndex);
            getFirstIcon(iconGroup).setSrcPath(path);
            this.groupAdapter.setScene(this.scene);
            this.groupAdapter.refresh();
            this.groupAdapter.setData(this.scene.getIconGroups());
            this.imageVersion = UuidUtils.newUuid();
            onGroupSelected(iconGroup);
            saveScene();
        }
        setDimButtonEnabled(this.btnDimImageForShotImage.getId(), true);
        setDimButtonEnabled(this.btnDimImgForBackground.getId(), true);
    }

    /**
     * After a background reset the preview and adapter follow the new scene, and
     * BACKGROUND_CHANGED carries the new background to other subscribers.
     */
    @Override
    public void resetDrawScene(DrawChildScene drawChildScene) {
        this.scene = drawChildScene;
        showBackground(drawChildScene.getBackground());
        this.groupAdapter.setScene(this.scene);
        this.groupAdapter.setData(this.scene.getIconGroups());
        EventBus.getDefault().post(new BaseEvent(EventType.BACKGROUND_CHANGED, this.scene.getBackground()));
    }

    /**
     * Called by the dim boxes. Turning off resets the blur view and redraws the entry through
     * refreshPanels; the save question belongs to confirmBlurSave, not here.
     */
    public void toggleMosaicEdit(boolean on) {
        this.loader.stop();
        // Blur editing previews the current group's picture: the background at index 0, else the
        // group's first icon. The early return skips the reset and restore path.
        if (on) {
            Logger.log("点击编辑模糊");
            hideCropAndGrid();
            showBlurPreview(BitmapFactory.decodeFile(isDefaultIndex(this.currentGroupIndex) ? this.scene.getBackground().getSrcPath()
                    : getFirstIcon(getIconGroup(this.currentGroupIndex)).getSrcPath()));
            return;
        }
        if (this.blurImageView != null) {
            this.blurImageView.reset();
        }
        refreshPanels(this.currentGroupIndex);
    }

    /**
     * Repaints the star multiple button from the updated scene.
     */
    @Override
    public void saveDrawScene(DrawChildScene drawChildScene) {
        this.scene = drawChildScene;
        setStarsMultiple2(drawChildScene.getStarMultiple());
    }

    /**
     * Reselects the current index after a removal and redraws every row.
     */
    @Override
    public void removeDrawGroup(DrawChildScene drawChildScene, IconGroup iconGroup) {
        onIconGroupChanged(iconGroup, this.currentGroupIndex);
        refreshGroupAdapter();
    }

    /**
     * Registering with EventBus delivers a posted sticky LOAD event here, which fills story and
     * scene. The presenter is built with this activity. Change animations are turned off so
     * notifyItemChanged redraws rows without the cross-fade.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        imageVersion = UuidUtils.newUuid();

        observeFunctionContainerLayout();
        loader = new AudioPlayer(this);
        presenter = new DrawScenePresenterImpl(this, this);
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void addDrawVoice(DrawChildScene updatedScene, Icon targetIcon, Voice addedVoice) {
        this.scene = updatedScene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(scene.getIconGroups());
    }

    /**
     * Starts a mode 4 picture pick, which ends in a 350x350 crop.
     */
    @Override
    public void openMediaPicker() {
        showPictureSelectForIcon(4);
    }

    /**
     * After a video replacement is added, plays it in place of the picture and redraws the rows.
     */
    @Override
    public void selectDrawGroup(DrawChildScene updatedScene, IconGroup targetGroup) {
        ToastUtils.show(this, "添加视频成功");
        playVideo(getFirstIcon(targetGroup).getReplacementImage().getSrcPath());
        mShadowLayout.setVisibility(View.INVISIBLE);
        jzPlayer.setVisibility(View.VISIBLE);
        refreshGroupAdapter();
    }

    @Override
    public void startDrawScene(DrawChildScene updatedScene) {
        this.scene = updatedScene;
    }

    /**
     * The new group is appended, so its entry index equals the group count: with four groups it is
     * index 4, group 3. Selection then moves to it through onIconGroupChanged.
     */
    @Override
    public void addDrawGroup(DrawChildScene updatedScene, IconGroup createdGroup) {
        this.scene = updatedScene;
        currentGroupIndex = scene.getIconGroups().size();
        groupAdapter.setScene(scene);
        groupAdapter.setSelectedPosition(currentGroupIndex);
        groupAdapter.setData(scene.getIconGroups());
        onIconGroupChanged(createdGroup, currentGroupIndex);
    }

    @Override
    public void moveDrawGroup(DrawChildScene updatedScene, IconGroup newGroup) {
        ToastUtils.show(this, "添加嵌入式动图成功");
        playVideo(getFirstIcon(newGroup).getReplacementImage().getSrcPath());
        mShadowLayout.setVisibility(View.INVISIBLE);
        jzPlayer.setVisibility(View.VISIBLE);
        refreshGroupAdapter();
    }

    @Override
    public void renameDrawScene(DrawChildScene updatedScene, String newName) {
        text.setText(newName);
        this.scene = updatedScene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(scene.getIconGroups());
    }

    /**
     * File from the external abstract-icon picker: passed with its animation flag and corner
     * radius to setDrawTextStyle.
     */
    @Override
    public void onFileResult(File abstractFile, boolean isAnim, int cornerRadius) {
        loader.stop();
        Logger.logFile("开始创建外部抽象元素" + (isAnim ? "gif" : "png"), abstractFile.getPath());
        presenter.setDrawTextStyle(story, scene, abstractFile.getPath(), isAnim, cornerRadius);
    }

    @Override
    public void finishDrawScene(DrawChildScene updatedScene) {
        this.scene = updatedScene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(scene.getIconGroups());
    }

    /**
     * Mode 3 pick for an image-response picture; imageFile is cleared so a previous pick cannot be
     * saved by the selectors.
     */
    public void addClickResponseImage() {
        if (isBrushToolSelected()) {
            return;
        } else {
            imageFile = null;
            showPictureSelectForIcon(3);
        }
    }

    /**
     * Video pick for a replacement: mode 6 for the inlay button, 9 for the check-icon button; any
     * other view only clears imageFile.
     */
    public void addInlayVideo(View v) {
        if (isBrushToolSelected()) return;
        imageFile = null;
        if (v.getId() == R.id.btn_edit_replaced_video_for_inlay_image_draw) {
            showPictureSelectForBackground(6);
        } else {
            if (v.getId() == R.id.btn_edit_replaced_video_for_check_icon) {
                showPictureSelectForBackground(9);
            }
        }
    }

    /**
     * Mode 7 pick for a tips icon; a still picture is then saved without the static selector.
     */
    public void addPictureToTipsIcon() {
        if (isBrushToolSelected()) {
            return;
        } else {
            imageFile = null;
            showPictureSelectForIcon(7);
        }
    }

    /**
     * Mode 1 pick for an inlay replacement; a still picture then shows the static selector.
     */
    public void addReplaceImage() {
        if (isBrushToolSelected()) {
            return;
        }
        imageFile = null;
        showPictureSelectForIcon(1);
    }

    /**
     * Remembers the tip button for the later repaint and opens the tip voice dialog for the
     * current entry.
     */
    public void addTips(View tipButton) {
        if (isBrushToolSelected()) return;
        pendingView = tipButton;
        int index = currentGroupIndex;
        showVoiceDialog(index, getTipVoice(index));
    }

    /**
     * Video pick with groupIndex 1, which onActivityResult hands to setDrawHint.
     */
    public void addVideo() {
        if (isBrushToolSelected()) {
            return;
        }
        showPictureSelectForBackground(1);
    }

    /**
     * Video pick with groupIndex 8 for a tips icon.
     */
    public void addVideoToTipsIcon() {
        if (isBrushToolSelected()) {
            return;
        } else {
            imageFile = null;
            showPictureSelectForBackground(8);
        }
    }

    /**
     * Repaints the frame-style button of the matching panel; other icon types are ignored.
     */
    @Override
    public void stopDrawIcon(Icon icon) {
        switch (icon.getIconType()) {
            case InlayImageIcon:
                setInlayStyleBackground(btnFrameOrNoForInlayImage, icon.getIconStyle().getInlayStyleEnum());
                break;
            case TipsIcon:
                setInlayStyleBackground(btnFrameOrNoForTipsIcon, icon.getIconStyle().getInlayStyleEnum());
                break;
        }
    }

    /**
     * Updates the top bar title with the scene-kind name and the sub-scene name.
     */
    @Override
    public void previewDrawScene(DrawChildScene updatedScene) {
        this.scene = updatedScene;
        guideBar.setOnCenterTitle(DrawChildScene.name + ": " + scene.getChildSceneName());
    }

    /**
     * Rebuilds gridView's rectangles from the first icon of every group that is not a child scene,
     * scaled into preview pixels with the current scale.
     */
    public void updateRectList() {
        rectList.clear();

        for (IconGroup group : scene.getIconGroups()) {
            if (!group.isChildScene()) {
                Icon icon = getFirstIcon(group);
                int left = (int) (icon.getX() * scale);
                int i = (int) (icon.getY() * scale);
                int j = (int) (icon.getX1() * scale);
                int k = (int) (icon.getY1() * scale);
                RectIcon rect = new RectIcon(left, i, j, k);
                rectList.add(rect);
            }
        }
        gridView.setRectList(rectList);
    }

    @Override
    public void dragDrawIcon(Icon icon) {
        setShotIconMask(icon.isBackgroundMask());
    }

    /**
     * Same selection move as addDrawGroup for a new icon, plus its rectangle in preview pixels
     * through addRectIcon.
     */
    @Override
    public void addDrawIcon(DrawChildScene updatedScene, Icon createdIcon) {
        this.scene = updatedScene;
        currentGroupIndex = scene.getIconGroups().size();
        groupAdapter.setScene(scene);
        groupAdapter.setSelectedPosition(currentGroupIndex);
        groupAdapter.setData(scene.getIconGroups());
        onIconGroupChanged(getIconGroup(currentGroupIndex), currentGroupIndex);
        addRectIcon(createdIcon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_child;
    }

    /**
     * Mode 5 pick: the picture is cropped to 2:1 at 2080x1000 and has to pass the size check
     * before it becomes the background.
     */
    public void changBackground() {
        if (isBrushToolSelected()) {
            return;
        }
        showPictureSelectForIcon(5);
    }

    /**
     * Two-step action on one button. The first press enters multi-select with nothing selected.
     * The second press needs a selection and opens the click-type dialog, told through
     * isExistCheck whether any selected group holds an error or right icon; SceneClickCallback
     * gets the dialog and the selected positions.
     */
    public void changeClickViewTipType() {
        if (isBrushToolSelected()) {
            return;
        }
        if (btnChangeClickViewTipTypeForBackgroundDraw.isSelected()) {
            if (groupAdapter.getSelectedPositions().size() <= 0) {
                ToastUtils.show(this, "至少选择一个Icon");
                return;
            }
            List<Integer> selectedGroupList = groupAdapter.getSelectedPositions();
            boolean isExistCheck = false;
            // The break leaves only the icon loop; the outer loop goes on, and the flag stays true
            // once set.
            for (int i =0;i<selectedGroupList.size();i++) {
                IconGroup group = getIconGroup(selectedGroupList.get(i));
                for (int j = 0; j < group.getIcons().size(); j++) {
                    if (group.getIcons().get(j).getIconType().equals(IconType.ErrorIcon) || group.getIcons().get(j).getIconType().equals(IconType.RightIcon)){
                        isExistCheck = true;
                        break;
                    }
                }
            }
            DialogSceneClickType dialog = new DialogSceneClickType(this, isExistCheck);
            dialog.setOnClickTypeListener(new SceneClickCallback(this, dialog, selectedGroupList));
        } else if (groupAdapter != null) {
            Jzvd.releaseAllVideos();
            groupAdapter.setSelectMode(true);
            groupAdapter.clearSelection();
            groupAdapter.notifyDataSetChanged();
            btnChangeClickViewTipTypeForBackgroundDraw.setSelected(true);
        }
    }

    /**
     * Two-step like changeClickViewTipType, except that an empty selection on the second press
     * also leaves select mode. The chosen view type is sent for all selected groups; choosing
     * FRAME also opens a colour picker whose later choice sets a frame style on each selected
     * group's first icon.
     */
    public void changeClickViewType() {
        if (isBrushToolSelected()) {
            return;
        }
        if (btnChangeClickViewTypeForBackground.isSelected()) {
            if (groupAdapter.getSelectedPositions().size() <= 0) {
                ToastUtils.show(this, "至少选择一个Icon");
                groupAdapter.setSelectMode(false);
                groupAdapter.clearSelection();
                groupAdapter.notifyDataSetChanged();
                btnChangeClickViewTypeForBackground.setSelected(false);
                return;
            }
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The view type is stored at once, without waiting for the colour choice.
                    if (ClickViewType.getType(clickViewTypeNames.get(options1)) == ClickViewType.FRAME) {
                        List<IconGroup> groups = groupAdapter.getSelectedGroups();
                        DialogInlayStyleColorPicker selectFrameColor = new DialogInlayStyleColorPicker(DrawChildActivity.this);
                        selectFrameColor.setOnColorSelectedListener(new DialogInlayStyleColorPicker.OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int frameColor, int backgroundColor) {
                                for (IconGroup group : groups) {
                                    Icon icon = getFirstIcon(group);
                                    presenter.setDrawInlayStyle(icon, InlayStyleEnum.FRAME, frameColor, backgroundColor);
                                }
                            }
                        });
                    }
                    presenter.setDrawViewType(story, scene, groupAdapter.getSelectedGroups(), ClickViewType.getType(clickViewTypeNames.get(options1)));
                }
            });
            builder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
            OptionsPickerView pvOptions = builder.build();
            pvOptions.s(false);
            pvOptions.C(clickViewTypeNames, null, null);
            pvOptions.u();
        } else if (groupAdapter != null) {
            Jzvd.releaseAllVideos();
            groupAdapter.setSelectMode(true);
            groupAdapter.clearSelection();
            groupAdapter.notifyDataSetChanged();
            btnChangeClickViewTypeForBackground.setSelected(true);
        }
    }

    @Override
    public void highlightDrawIcon(Icon icon) {
        switch (icon.getIconType()) {
            case InlayImageIcon:
                setCornerStyle(btnSetCornerRadiusForInlayImage, icon.getCornerRadius());
                break;
            case TipsIcon:
                setCornerStyle(btnSetCornerRadiusForTipsIcon, icon.getCornerRadius());
                break;
        }
    }

    /**
     * Returns early without a scene. Otherwise builds the group list and the picker options, then
     * shows entry 0. Results: clickTimesOptions unlimited plus 1 to 5, inputTimeOptions unlimited
     * plus 1 to 9, clickCheckTimeOptions ten entries, backgroundTipLabels eleven (unlimited, then
     * 0 to 9), backgroundPathList 1 to 20.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (scene == null) {
            return;
        }
        currentGroupIndex = 0;
        initGroupList();
        for (int i = 1; i <= 5; i++) {
            iconPathList.add(i + "");
        }
        // i = 10 adds only a tip label, so that list gets one entry more than the other two; for i
        // from 1 to 9 the tip label shows i - 1, and i = 10 adds 9.
        for (int i = 0; i <= 10; i++) {
            if (i == 0) {
                clickCheckTimeOptions.add("点击查看∞");
                backgroundTipLabels.add("图景提示∞");
                inputTimeOptions.add("∞");
            } else if (i == 10) {
                backgroundTipLabels.add("图景提示" + (i - 1));
            } else {
                clickCheckTimeOptions.add("点击查看" + i);
                backgroundTipLabels.add("图景提示" + (i - 1));
                inputTimeOptions.add(i + "");
            }
        }
        for (int i = 0; i <= 5; i++) {
            if (i == 0) {
                clickTimesOptions.add("∞");
            } else {
                clickTimesOptions.add(i + "");
                clickViewTipTypeNames.add(ClickViewTipType.getClickViewTypeName(i - 1));
            }
        }
        for (int i = 1; i <= 3; i++) {
            curtainTypeNames.add(CurtainType.getCurtainTypeName(i));
            clickViewTypeNames.add(ClickViewType.getClickViewTypeName(i - 1));
        }
        for (int i = 1; i <= 2; i++) {
            playTypeOptions.add(PlayVideoType.getPlayVideoTypeName(i));
            frameOptions.add(FrameType.getFrameTypeName(i));
        }
        for (int i = 1; i <= 20; i++) {
            backgroundPathList.add(i + "");
        }

        refreshPanels(currentGroupIndex);
        groupAdapter.setSelectedPosition(currentGroupIndex);
    }

    /**
     * Deletes the selected groups after confirmation; with none selected it only shows a toast.
     */
    public void deleteIconGroup() {
        if (isBrushToolSelected()) {
            return;
        }
        List<IconGroup> iconGroupList = groupAdapter.getSelectedGroups();
        if (iconGroupList.size() == 0) {
            ToastUtils.show(this, "请选择要删除的项");
        } else {
            confirmDeleteGroups(scene, iconGroupList);
        }
    }

    /**
     * Saves the current group's picture to the image directory under the group id and announces it
     * to the gallery. Inlay and tips buttons take what imageView shows; other buttons decode the
     * icon source with Base64Utils. The bitmap is scaled to the icon rectangle times scale, so x
     * from 100 to 500 at scale 0.47 gives width 188. Any exception ends in the failure toast.
     */
    public void downloadImage(View v) {
        if (isBrushToolSelected()) return;
        String uuid = getIconGroup(currentGroupIndex).getId();
        String fileName = String.format("%s_%s.png", DrawChildScene.name, uuid);
        String savePath = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + fileName;
        try {
            Icon originIcon = getFirstIcon(getIconGroup(currentGroupIndex));
            Bitmap bitmap = v.getId() == R.id.btn_download_image_for_inlay_image_draw
                    || v.getId() == R.id.btn_download_image_for_tips_icon_draw
                    ? BitmapUtils.drawableToBitmap(imageView.getDrawable())
                    : Base64Utils.decodeBitmap(originIcon.getSrcPath());
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                    Math.round((originIcon.getX1() - originIcon.getX()) * scale),
                    Math.round((originIcon.getY1() - originIcon.getY()) * scale),
                    true);
            FileUtils.saveBitmap(scaledBitmap, savePath);
            Base64Utils.notifyGallery(this, savePath);
            ToastUtils.show(this, "图片已保存到手机相册!");
        } catch (Exception e) {
            ToastUtils.show(this, "图片保存失败!");
            e.printStackTrace();
        }
    }

    /**
     * Switches to another entry. Audio stops and confirmBlurSave settles a pending blur first;
     * only then is the index moved, the entry redrawn, its audio played and the old and new rows
     * redrawn. A cancelled blur dialog leaves the selection where it was.
     */
    @Override
    public void onIconGroupChanged(IconGroup newGroup, int newIndex) {
        loader.stop();
        confirmBlurSave(false, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropAndGrid();
                // Captured before the change so the old row can be redrawn.
                final int oldIndex = currentGroupIndex;
                currentGroupIndex = newIndex;
                refreshPanels(currentGroupIndex);
                showSceneAt(currentGroupIndex);
                groupAdapter.setSelectedPosition(newIndex);
                notifyItemsChanged(oldIndex, currentGroupIndex);
            }
        });
    }

    @Override
    public void attachDrawIconVoice(DrawChildScene updatedScene, IconGroup targetGroup, Voice attachedVoice) {
        this.scene = updatedScene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(scene.getIconGroups());
    }

    @Override
    public void sortDrawGroups(List<IconGroup> sortedGroups, DrawChildScene updatedScene) {
        this.scene = updatedScene;
        refreshGroupAdapter();
    }

    /**
     * Record dialog for the entry's main voice, seeded with its current voice path;
     * VoiceRecordCallback gets the index.
     */
    public void showVoiceDialog(int index) {
        createVoiceDialog = new CreateElementVoiceDialogWithImport(this, false, null);
        String displayText = findText(index);
        createVoiceDialog.setVoicePath(displayText);
        createVoiceDialog.show(getSupportFragmentManager(), new VoiceRecordCallback(this, index), false);
    }

    /**
     * Opens the abstract-icon picker once any pending blur is settled and the overlays are hidden.
     */
    public void editAbstractIcon() {
        if (isBrushToolSelected()) {
            return;
        }
        loader.stop();
        Logger.logAction("点击编辑抽象元素");
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropAndGrid();
                FragmentDialogSelectIcon dialog = FragmentDialogSelectIcon.newInstance();
                dialog.setIconData("抽象元素", ImageSizeValidator.abstractIconSize(), DrawChildActivity.this);
                dialog.show(getSupportFragmentManager(), FragmentDialogSelectIcon.class.getCanonicalName());
            }
        });
    }

    /**
     * Same flow for the assistant-icon picker.
     */
    public void editAuxIcon() {
        if (isBrushToolSelected()) return;
        loader.stop();
        Logger.logAction("点击编辑辅助元素");
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropAndGrid();
                FragmentDialogSelectAssistantIcon dialog = FragmentDialogSelectAssistantIcon.newInstance();
                dialog.setIconData(ImageSizeValidator.assistantIconSize(), DrawChildActivity.this);
                dialog.show(getSupportFragmentManager(), FragmentDialogSelectAssistantIcon.class.getCanonicalName());
            }
        });
    }

    /**
     * Crops from the background after the blur is settled; the button's id is passed on as the
     * group index.
     */
    public void editCut(View v) {
        if (isBrushToolSelected()) return;
        loader.stop();
        Logger.logAction("点击编辑裁剪");
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                Bitmap bitmap = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
                showCropForIcon(bitmap, v.getId());
            }
        });
    }

    /**
     * Opens the text dialog for the current entry after the blur is settled.
     */
    public void editText() {
        if (isBrushToolSelected()) {
            return;
        }
        loader.stop();
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropAndGrid();
                if (!isDefaultIndex(currentGroupIndex)) {
                    final IconGroup group = getIconGroup(currentGroupIndex);
                    if (1 == group.getIcons().size()) {
                        Icon icon = getFirstIcon(group);
                        if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ImageResponseIcon)) {
                        } else if (icon.getIconType().equals(IconType.ReplacedShotIcon)) {
                        }
                    }
                }
                showTextInputDialog(currentGroupIndex);
            }
        });
    }

    /**
     * Opens the voice recorder for the current entry after the blur is settled.
     * Picture-replacement icons must have a replacement file first; without voice permission the
     * permission is requested instead.
     */
    public void editVoice() {
        if (isBrushToolSelected()) {
            return;
        }
        loader.stop();
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropAndGrid();
                if (!isDefaultIndex(currentGroupIndex)) {
                    final IconGroup group = getIconGroup(currentGroupIndex);
                    if (1 == group.getIcons().size()) {
                        Icon icon = getFirstIcon(group);
                        if ((icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ImageResponseIcon) || icon.getIconType().equals(IconType.ReplacedShotIcon))
                                && (null == icon.getReplacementImage() || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath()))) {
                            ToastUtils.show(DrawChildActivity.this, "尚未完成替换");
                            return;
                        }
                    }
                }
                if (PermissionUtils.hasVoicePermissions(DrawChildActivity.this)) {
                    showVoiceDialog(currentGroupIndex);
                } else {
                    // remembers which action to resume once the permissions are granted
                    pageIndex = 1;
                    PermissionUtils.requestVoicePermissions(DrawChildActivity.this);
                }
            }
        });
    }

    /**
     * Redraws the background and sentence text and switches to the multi-select panel.
     */
    @Override
    public void onBackgroundChanged(IconGroup currentGroup, int currentIndex) {
        showBackground(scene.getBackground());
        showSentenceText(scene);
        showIconGroupFunction();
    }

    /**
     * Rebuilds the check-icon rectangles in preview pixels, keeping answer type and order, and
     * hands the list to selectRectangleImage.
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
                rectIcon = new RectIcon(x1, y1, x2, y2, rectIcon.getAnswerType(), rectIcon.getOrder());
                rectIcons.add(rectIcon);
            }
        }
        selectRectangleImage.setRectList(rectIcons);
    }

    /**
     * After an animated picture is added, reselects the current entry so it is redrawn, then
     * redraws every row.
     */
    @Override
    public void hideDrawGroup(DrawChildScene scene, IconGroup icon) {

        ToastUtils.show(this, "添加动图成功");

        onIconGroupChanged(icon, currentGroupIndex);

        refreshGroupAdapter();
    }

    @Override
    public void setDrawIconName(DrawChildScene scene, Icon icon, String content) {
        text.setText(content);
        this.scene = scene;
        groupAdapter.setScene(this.scene);
        groupAdapter.setData(this.scene.getIconGroups());

    }

    /**
     * Redraws the preview for a group by its size and leaves the panel as it is; onMosaicSaved
     * uses it after a blur save.
     */
    public void onGroupSelected(IconGroup group) {
        hideAllImageViews();
        if(isSingleIcon(group)){
            showIconGroup2(group);
        }else if(hasMultipleIcons(group)){
            showIconGroup(group);
        }
    }

    /**
     * Image picked for the current entry: an icon image for a group (index above 0), the scene
     * image for the background.
     */
    @Override
    public void onImageLoaded(Image image) {
        loader.stop();
        if (currentGroupIndex>0){
            IconGroup iconGroup = getIconGroup(currentGroupIndex);
            presenter.setDrawIconImage(story, scene, getFirstIcon(iconGroup), image);
        }else{
            presenter.setDrawImage(story, scene, image);
        }
    }

    /**
     * Checks the selection before merging: two to eight groups at consecutive positions. With
     * exactly one check icon among them it must come first and the rest may not be sub-scenes,
     * image responses, videos or tips icons; otherwise no sub-scenes, image responses, videos or
     * check icons are allowed, shot icons need a name and voice, and picture-replacement icons
     * need a replacement file. Failures end in a toast; passing selections go to
     * confirmMergeIconGroups.
     */
    public void mergeIconGroup(){
        if (isBrushToolSelected()) return;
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
        boolean isConsecutive = isConsecutive(selectedPositions);
        if (!isConsecutive){
            ToastUtils.show(this,"请选择连续的Icon进行合并");
            return;
        }
        List<IconGroup> iconGroups = groupAdapter.getSelectedGroups();

        //合并点嵌时，需选中项中第一个为查看型Icon
        if (hasSingleCheckIcon(iconGroups)){
            Icon firstIconItem = iconGroups.get(0).getIcons().get(0);
            if (!firstIconItem.getIconType().equals(IconType.CheckIcon)){
                ToastUtils.show(this,"合并点嵌时，需选中项中第一个为查看型Icon");
                return;
            }
            // After a non-inlay icon the flag is false, so an inlay icon later in the selection is
            // rejected while one earlier passes: [check, inlay, shot] is allowed, [check, shot,
            // inlay] is not.
            boolean onlyReplacedImageIcon = true;
            for (int i = 1; i < iconGroups.size(); i++) {

                IconGroup iconGroup = iconGroups.get(i);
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
            // Same flag rule: a valid shot icon clears it, so [inlay, shot] passes and [shot,
            // inlay] is rejected; icons of other types do not touch it.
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
        confirmMergeIconGroups(scene, iconGroups);
    }

    /**
     * Leaves edit and multi-select state once the scene is replaced and rebinds the adapter.
     */
    @Override
    public void openDrawScene(DrawChildScene scene) {
        this.scene = scene;
        groupAdapter.setEditMode(false);
        groupAdapter.clearSelection();
        btnChangeClickViewTypeForBackground.setSelected(false);
        groupAdapter.setData(this.scene.getIconGroups());
    }

    @Override
    public void closeDrawScene(DrawChildScene drawScene) {
        this.scene = drawScene;
    }

    /**
     * Clears the current group's first icon, or finishes the scene at index 0, through the
     * presenter.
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

    /**
     * Sets the index to the group count, which is the last group, removes that adapter row,
     * rebinds and switches to the group at that index.
     */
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
     * Stores the abandon flag through setDrawFlag; ignored while drawing.
     */
    public void onAbandonButtonStatusChanged(CompoundButton abandon, boolean isChecked) {
        if (isBrushToolSelected()) return;
        presenter.setDrawFlag(story, scene, isChecked);
    }

    /**
     * Saves before finishing; onDestroy saves again.
     */
    @Override
    public void onBackPressed() {
        saveScene();
        finish();
    }

    /**
     * Acts only on RESULT_OK; super runs in every case. 102 reads PictureSelector results and 108
     * the file picker's path list, both branching on elementMode; 103 reads the crop result; 104
     * and 109 read videos the same two ways and branch on groupIndex; 110 takes a compressed path
     * and crops it as a background.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String path = selectList.get(0).getRealPath();
                File sourceFile = new File(path);
                if (sourceFile.exists()) {
                    // A video picked where a picture is expected is refused.
                    if(VideoFileUtils.isVideoFile(sourceFile.getAbsolutePath())){
                        ToastUtils.show(this, "替换失败，不能选择视频");
                        return;
                    }
                    // The helper's MIME type decides the flow; null means it could not be read.
                    String srcPath = picturePicker.getImageMimeType(sourceFile.getPath());
                    if (srcPath == null) {
                        ToastUtils.show(this, "获取相册图片失败");
                    } else if (1 == elementMode || 7 == elementMode) {
                        // Modes 1 and 7 drop any pending video so onClickVideoSelector cannot
                        // attach it later.
                        videoModeSelector.setVisibility(View.GONE);
                        dimEnabled = false;
                        outputFile = null;

                        imageFile = sourceFile;
                        // GIFs always go through the GIF selector, which sets how the animation
                        // plays.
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
                        // Modes 2 and 3 follow the same pattern through saveGroupVoice: mode 3
                        // asks through the static selector, mode 2 saves at once with -1.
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
                        // Modes 5 and 4 send the picture on to the crop screen instead of storing
                        // it.
                        pickPicture(5, Uri.fromFile(sourceFile), 2, 1, 2080, 1000);
                    } else if (4 == elementMode) {
                        pickPicture(4, Uri.fromFile(sourceFile), 9999, 9998, 350, 350);
                    }
                } else {
                    ToastUtils.show(this, "获取相册图片失败");
                }
            } else if (requestCode == 103) {
                // The crop helper returns the cropped file; a null or missing file ends in the
                // failure toast.
                File file = picturePicker.onCropResult(this, null, requestCode, data);
                if (file != null && file.exists()) {
                    if (file != null && file.exists()) {
                        String srcPath = file.getPath();
                        showLoading("请稍等", null);
                        // Mode 4 crops become an icon label for a group or the scene text at index
                        // 0.
                        if (4 == elementMode) {
                            if (currentGroupIndex>0){
                                IconGroup iconGroup = getIconGroup(currentGroupIndex);
                                presenter.setDrawIconLabel(story, scene, getFirstIcon(iconGroup), srcPath);
                            }else{
                                presenter.setDrawText(story, scene, srcPath);
                            }
                        } else if (5 == elementMode) {
                            // Mode 5 crops must pass the 2:1, 2080x1000 check before
                            // setDrawCaption takes them as the background.
                            if(ImageSizeValidator.isValid(srcPath, 2, 1, 2080, 1000)){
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
                // groupIndex 1 sends the video to setDrawHint, 2 adds it to the current group, and
                // 6, 8 or 9 keep it in outputFile and show the video selector.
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

            } else if (requestCode == 108) {
                // Same handling as the PictureSelector branch, with the path taken from the file
                // picker's result list.
                List<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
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
                        pickPicture(5, Uri.fromFile(sourceFile), 2, 1, 2080, 1000);
                    } else if (4 == elementMode) {
                        pickPicture(4, Uri.fromFile(sourceFile), 9999, 9998, 350, 350);
                    }
                } else {
                    ToastUtils.show(this, "获取相册图片失败");
                }

            } else if (requestCode == 109) {
                // Same video handling, path from the file picker's result list.
                List<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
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
                // Uses the compressed copy's path and crops it as a mode 5 background.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String path = selectList.get(0).getCompressPath();
                pickPicture(5, Uri.fromFile(new File(path)), 2, 1, 2080, 1000);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Crops an area of the background after the blur is settled and sends the saved crop and its
     * corner points to setDrawPoints. Whatever the callback parameters are called, the list holds
     * the top-left corner, then the bottom-right.
     */
    public void onAddInlayImageIcon(View view) {
        if (isBrushToolSelected()) return;
        loader.stop();
        Logger.log("点击编辑裁剪");
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                Bitmap bitmap = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
                showCropWithCallback(bitmap, new CropResultCallback() {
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
     * Same crop flow, sent to setDrawPointsSet for a tips icon.
     */
    public void onAddTipsIcon(View view) {
        loader.stop();

        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                Bitmap bitmap = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
                showCropWithCallback(bitmap, new CropResultCallback() {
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

    public void onClickBrush(View view) {
        if (isBrushToolSelected()) return;
        onBrushToolClicked(view);

    }

    /**
     * Drawing tool clicks: selects the tool without opening its settings.
     */
    @Override
    public void onClick(View v) {
        selectDrawTool(v, false);

    }

    //gif点击事件
    public void onClickGifSelector(View view) {
        // GIF mode from the tapped option: tv_gif_infinite gives 0, tv_gif_finite 3,
        // tv_gif_first_frame 1, tv_gif_dismiss 2, and any other view 1. Modes 1 and 7 save through
        // saveGroupTips, 2 and 3 through saveGroupVoice; the selector closes whenever the checks
        // pass.
        if (isBrushToolSelected()) return;
        int gifMode = 1;
        if (imageFile == null) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u8bfb\u53d6\u9009\u4e2d\u7684GIF\u56fe\u7247\u5931\u8d25");
            return;
        }
        IconGroup group = getIconGroup(currentGroupIndex);
        if (!isImageTypeGroup(group)) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u5f53\u524d\u9009\u4e2d\u5143\u7d20\u5e76\u975e\u72ec\u7acb\u7684icon\u5143\u7d20");
            return;
        }
        if (view.getId() == R.id.tv_gif_infinite) {
            gifMode = 0;
        } else if (view.getId() == R.id.tv_gif_finite) {
            gifMode = 3;
        } else if (view.getId() == R.id.tv_gif_first_frame) {
            gifMode = 1;
        } else if (view.getId() == R.id.tv_gif_dismiss) {
            gifMode = 2;
        }
        if (1 == elementMode || 7 == elementMode) {
            saveGroupTips(group, imageFile.getAbsolutePath(), ElementType.DYNAMIC, gifMode);
        } else if (2 == elementMode || 3 == elementMode) {
            saveGroupVoice(group, imageFile.getAbsolutePath(), ElementType.DYNAMIC, gifMode);
        }
        gifModeSelector.setVisibility(View.GONE);
    }

    //静态图选模式的点击事件
    public void onClickStaticSelector(View view) {
        // tv_static_stay gives -1, tv_static_dismiss 1, other views -1. Mode 1 saves through
        // saveGroupTips and any other mode through saveGroupVoice.
        if (isBrushToolSelected()) return;
        int staticMode = -1;
        if (imageFile == null) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u8bfb\u53d6\u9009\u4e2d\u56fe\u7247\u5931\u8d25");
            return;
        }
        IconGroup group = getIconGroup(currentGroupIndex);
        if (!isImageTypeGroup(group)) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u5f53\u524d\u9009\u4e2d\u5143\u7d20\u5e76\u975e\u72ec\u7acb\u7684icon\u5143\u7d20");
            return;
        }
        if (view.getId() == R.id.tv_static_stay) {
            staticMode = -1;
        } else if (view.getId() == R.id.tv_static_dismiss) {
            staticMode = 1;
        }

        if (1 == elementMode) {
            saveGroupTips(group, imageFile.getAbsolutePath(), ElementType.STATIC, staticMode);
        } else {
            saveGroupVoice(group, imageFile.getAbsolutePath(), ElementType.STATIC, staticMode);
        }
        //隐藏窗口
        staticModeSelector.setVisibility(View.GONE);
    }

    //视频点击事件
    public void onClickVideoSelector(View view) {
        // tv_video_first_frame gives 1, tv_video_tail_frame 2, tv_after_playing_dismiss 3. Only
        // groupIndex 6, 8 or 9 saves, through saveGroupText; the selector closes either way.
        if (isBrushToolSelected()) return;
        int videoMode = 1;
        // A video is accepted only once one has been picked (dimEnabled set with outputFile), so
        // a stale or missing file is never attached.
        if (!dimEnabled || outputFile == null) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u8bfb\u53d6\u9009\u4e2d\u7684\u89c6\u9891\u5931\u8d25");
            return;
        }
        IconGroup group = getIconGroup(currentGroupIndex);
        if (!isImageTypeGroup(group)) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u5f53\u524d\u9009\u4e2d\u5143\u7d20\u5e76\u975e\u72ec\u7acb\u7684icon\u5143\u7d20");
            return;
        }
        if (view.getId() == R.id.tv_video_first_frame) {
            videoMode = 1;
        } else if (view.getId() == R.id.tv_video_tail_frame) {
            videoMode = 2;
        } else if (view.getId() == R.id.tv_after_playing_dismiss) {
            videoMode = 3;
        }
        if (6 == groupIndex || 8 == groupIndex || 9 == groupIndex) {
            saveGroupText(group, outputFile.getAbsolutePath(), ElementType.VIDEO, videoMode);
        }
        videoModeSelector.setVisibility(View.GONE);
    }

    /**
     * Stops audio and video, releases the adapter, saves, then posts EXIT_DRAW_CHILD_SCENE with
     * the scene before unregistering.
     */
    @Override
    protected void onDestroy() {
        loader.stop();
        groupAdapter.release();
        Jzvd.releaseAllVideos();
        Logger.log("\u9000\u51fa\u7f16\u8f91\u754c\u9762\u81ea\u52a8\u4fdd\u5b58\u72b6\u6001", scene);
        saveScene();
        EventBus.getDefault().post(new BaseEvent(EventType.EXIT_DRAW_CHILD_SCENE, scene));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The toggled dim box is remembered and disabled until confirmBlurSave or onMosaicSaved
     * enables it again, and blur editing follows the check state.
     */
    public void onDimButtonStatusChanged(CompoundButton buttonView, boolean isChecked) {
        if (isBrushToolSelected()) return;
        lastCheckedId = buttonView.getId();
        setDimButtonEnabled(buttonView.getId(), false);
        toggleMosaicEdit(isChecked);
    }

    /**
     * Sticky main-thread subscriber. LOAD_DRAW_CHILD_SCENE supplies story and scene (data and
     * data2) and sets pavilionTopic from the topic type, parsed with Integer.parseInt, so a
     * non-numeric value throws. DELETE_RECORDING redraws rows and saves; REFRESH_VOICE_DIALOG
     * refreshes whichever voice dialogs exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(BaseEvent event) {
        if (EventType.DELETE_RECORDING == event.eId) {
            refreshGroupAdapter();
            saveScene();
            Logger.log("\u6536\u5230\u6d88\u606f", "\u5220\u9664\u5f55\u97f3");
        } else if (EventType.LOAD_DRAW_CHILD_SCENE == event.eId) {
            story = (Story) event.data;
            scene = (DrawChildScene) event.data2;
            pavilionTopic = PavilionManager.getInstance().isPavilionTopic(Integer.parseInt(scene.getTopicType()));
            guideBar.setOnCenterTitle(DrawChildScene.name + ": " + scene.getChildSceneName());
        } else if (EventType.REFRESH_VOICE_DIALOG == event.eId) {
            if (createVoiceDialogSecondary != null) {
                createVoiceDialogSecondary.refresh();
            }
            if (createVoiceDialog != null) {
                createVoiceDialog.refresh();
            }
        }
    }

    /**
     * Long press selects the tool and opens its settings; returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        selectDrawTool(v, true);
        return false;
    }

    /**
     * The flag is written straight onto the icon and saved with saveScene, not through the
     * presenter.
     */
    public void onUseInPalaceStatusChanged(CompoundButton buttonView, boolean isChecked) {
        if (isBrushToolSelected()) return;
        // Nothing is written for index 0 or outside a pavilion topic, and only the first icon of the
        // group gets the flag.
        if (isDefaultIndex(currentGroupIndex)) return;
        if (!isRecording()) return;
        Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
        icon.setUseInPalace(isChecked);
        saveScene();
    }

    public void setButtonClickLimitTimes(View v) {
        if (isBrushToolSelected()) return;
        showClickTimesPicker(v);
    }

    /**
     * Two-step like the other multi-select actions. The picker has two columns, click-check times
     * and tip times; both labels are converted through their getType and applied to every check
     * icon in the selected groups. Choosing a value and the second listener given to the picker
     * both leave select mode; an empty selection only shows a toast.
     */
    public void setClickTimesForBackground(View v) {
        if (isBrushToolSelected()) return;
        if (btnChangeClickTimesForBackground.isSelected()) {
            if (groupAdapter.getSelectedPositions().size() > 0) {
                OptionsPickerBuilder acp = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        Logger.print("\u9009\u4e2d\u4e86----------" + new Gson().toJson(ClickCheckTimes.getType(clickCheckTimeOptions.get(options1))) + "  -------  " + new Gson().toJson(IconTipsTimes.getType(backgroundTipLabels.get(option2))));
                        List<Integer> list_select = groupAdapter.getSelectedPositions();
                        for (int i = 0; i < list_select.size(); i++) {
                            IconGroup group = getIconGroup(list_select.get(i));
                            for (int index = 0; index < group.getIcons().size(); index++) {
                                if (group.getIcons().get(index).getIconType().equals(IconType.CheckIcon)) {
                                    presenter.setDrawCheckConfig(story, scene, group, group.getIcons().get(index), ClickCheckTimes.getType(clickCheckTimeOptions.get(options1)), IconTipsTimes.getType(backgroundTipLabels.get(option2)), true);
                                }
                            }
                        }
                        groupAdapter.setSelectMode(false);
                        groupAdapter.notifyDataSetChanged();
                        btnChangeClickTimesForBackground.setSelected(false);
                    }
                });
                acp.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
                OptionsPickerView pvOption = acp.build();
                pvOption.B(new OptionsPickerView.a_2() {
                    @Override
                    public void a() {
                        groupAdapter.setSelectMode(false);
                        groupAdapter.notifyDataSetChanged();
                        btnChangeClickTimesForBackground.setSelected(false);
                    }
                });
                pvOption.s(false);
                pvOption.A(clickCheckTimeOptions, backgroundTipLabels, null);
                pvOption.u();
            } else {
                ToastUtils.show(this, "\u81f3\u5c11\u9009\u62e9\u4e00\u4e2aIcon");
            }
        } else {

            if (isBrushToolSelected()) return;
            if (null != groupAdapter) {
                Jzvd.releaseAllVideos();
                groupAdapter.setSelectMode(true);
                groupAdapter.clearSelection();
                groupAdapter.notifyDataSetChanged();
                btnChangeClickTimesForBackground.setSelected(true);
            }
        }
    }

    //置入样式
    public void setInlayStyle() {
        // A frame style opens a colour picker seeded from the icon style's getLeftRightRatio and
        // getTopBottomRatio values; NO clears the style with zeros. The dialog opens on the icon's
        // current style.
        if (isBrushToolSelected()) return;
        Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
        DialogInlayStyle dialog = new DialogInlayStyle(this);
        dialog.setOnInlayStyleSelectListener(new DialogInlayStyle.OnInlayStyleSelectListener() {
            @Override
            public void onSelect(InlayStyleEnum inlayStyleEnum) {
                if (inlayStyleEnum == InlayStyleEnum.FRAME) {
                    DialogInlayStyleColorPicker colorPicker = new DialogInlayStyleColorPicker(DrawChildActivity.this);
                    colorPicker.setOnColorSelectedListener(new DialogInlayStyleColorPicker.OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int color, int alpha) {
                            presenter.setDrawInlayStyle(icon, InlayStyleEnum.FRAME, color, alpha);//置入边框
                        }
                    });
                    colorPicker.setColor(icon.getIconStyle().getLeftRightRatio());
                    colorPicker.setAlpha(icon.getIconStyle().getTopBottomRatio());
                } else {
                    presenter.setDrawInlayStyle(icon, InlayStyleEnum.NO, 0, 0);//取消置入
                }
            }
        });
        dialog.show(icon.getIconStyle().getInlayStyleEnum());
    }

    /**
     * Star multiple from 1 to 20: row i gives i + 1, so row 0 gives 1.
     */
    public void setStarsMultiple() {
        if (isBrushToolSelected()) return;
        OptionsPickerBuilder build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                int drawTimeLimit = Integer.parseInt(backgroundPathList.get(options1));
                presenter.setDrawTimeLimit(story, scene, drawTimeLimit);
            }
        });
        build.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        OptionsPickerView pv = build.build();
        pv.s(false);
        pv.C(backgroundPathList, null, null);
        pv.u();
    }

    /**
     * The chosen label is turned back into a PlayVideoType through getType.
     */
    public void setVideoPlayType() {
        if (isBrushToolSelected()) return;
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                IconGroup group = getIconGroup(currentGroupIndex);
                Icon icon = getFirstIcon(group);
                presenter.setDrawVideoType(story, scene, icon, PlayVideoType.getType(playTypeOptions.get(options1)));
            }
        });
        builder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        OptionsPickerView pv = builder.build();
        pv.s(false);
        pv.C(playTypeOptions, null, null);
        pv.u();
    }

    /**
     * The input-time button opens the dialog with setting 1, any other caller with setting 2.
     */
    public void setTimeOutForBackground(View v) {
        if (isBrushToolSelected()) return;
        if (v.getId() == R.id.btn_set_input_timeout_for_background_draw) {//信息输入时间
            showTimeOutDialog("\u4fe1\u606f\u8f93\u5165\u65f6\u95f4", scene.getInputTimeType(), scene.getInputTime(), 1);
        } else {//信息输出时间
            showTimeOutDialog("\u4fe1\u606f\u8f93\u51fa\u65f6\u95f4", scene.getOutputTimeType(), scene.getOutputTime(), 2);

        }
    }

    /**
     * Turning the timer on also disables the button, matching updateTimerCheck.
     */
    public void setTimerForIconGroup(View v) {
        if (isBrushToolSelected()) return;
        if (getIconGroup(currentGroupIndex).getTimer()) {
            presenter.setDrawGroupEnabled(story, scene, getIconGroup(currentGroupIndex), Boolean.FALSE);
        } else {
            setViewEnabled(v, false);
            presenter.setDrawGroupEnabled(story, scene, getIconGroup(currentGroupIndex), Boolean.TRUE);
        }
    }

    /**
     * Both curtain boxes send the checked state for the current group to setDrawGroupVisible.
     */
    public void setCurtainForVideo(CompoundButton buttonView, boolean isChecked) {
        if (isBrushToolSelected()) return;
        presenter.setDrawGroupVisible(story, scene, getIconGroup(currentGroupIndex), isChecked);
    }

    /**
     * Toggles between radius_0 and radius_20; any radius other than radius_0 becomes radius_0.
     */
    public void setCornerRadiusForInlay() {
        if (isBrushToolSelected()) return;
        Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
        if (icon.getCornerRadius() == CornerRadius.radius_0) {
            presenter.setDrawIconIndex(icon, CornerRadius.radius_20);
        } else {
            presenter.setDrawIconIndex(icon, CornerRadius.radius_0);
        }
    }

    /**
     * Flips the icon's background-mask flag through the presenter.
     */
    public void setIconMaskForShowImage() {
        if (isBrushToolSelected()) return;
        Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
        presenter.setDrawIconFlag(icon, !icon.isBackgroundMask());
    }

    public void setCurtainForInlayImage(CompoundButton buttonView, boolean isChecked) {
        if (isBrushToolSelected()) return;
        presenter.setDrawGroupVisible(story, scene, getIconGroup(currentGroupIndex), isChecked);
    }

    /**
     * A selected grid button turns the lines off on both overlays; an unselected one opens the
     * grid count dialog.
     */
    public void setGridViewForBackground() {
        if (isBrushToolSelected()) return;
        if (btnGridViewForBackground.isSelected()) {
            btnGridViewForBackground.setSelected(false);
            gridView.setShowLine(false);
            cropImageView.setShowLine(false);
            if (gridView.getVisibility() == View.VISIBLE) {
                gridView.invalidate();
            }
        } else {
            showGridNumDialog();
        }
    }

    //设置视频的显示类型
    public void setFrameTypeForVideo() {
        if (isBrushToolSelected()) return;
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                IconGroup group = getIconGroup(currentGroupIndex);
                Icon icon = getFirstIcon(group);
                presenter.setDrawFrameType(story, scene, icon, FrameType.getType(frameOptions.get(options1)));
            }
        });
        builder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        OptionsPickerView pv = builder.build();
        pv.s(false);
        pv.C(frameOptions, null, null);
        pv.u();
    }

    /**
     * Split needs exactly one selected group with more than one icon; other cases only show a
     * toast.
     */
    public void splitIconGroup() {
        if (isBrushToolSelected()) return;
        List<IconGroup> selected = groupAdapter.getSelectedGroups();
        int size = selected.size();
        if (size == 0) {
            ToastUtils.show(this, "\u8bf7\u9009\u62e9\u9700\u8981\u62c6\u5206\u7684\u9879");
        } else if (size > 1) {
            ToastUtils.show(this, "\u53ea\u80fd\u9009\u62e9\u4e00\u4e2a\u9879\u8fdb\u884c\u62c6\u5206");
        } else {
            IconGroup group = selected.get(0);
            if (group.getIcons().size() == 1) {
                ToastUtils.show(this, "\u8be5\u9879\u5df2\u7ecf\u4e0d\u80fd\u518d\u62c6\u5206\u4e86");
            } else {
                showSplitGroupDialog(scene, group);
            }
        }
    }

    /**
     * Plays the group voice: a single icon through showGroupTextIfSet, larger groups through
     * showGroupText.
     */
    public void playGroupVoice(IconGroup iconGroup) {
        if (isSingleIcon(iconGroup)) {
            showGroupTextIfSet(iconGroup);
        } else if (hasMultipleIcons(iconGroup)) {
            showGroupText(iconGroup);
        }
    }

    /**
     * 显示icon
     *
     * @param iconGroup 要显示的图表
     */
    public void showIconGroup(IconGroup iconGroup) {
        // Multi-icon preview. Child views are only added here: the strip grows to the largest
        // group shown so far, each new view is M200 square with 20 px margins, and views past this
        // group's size are hidden. Exceptions are caught and printed.
        try {
            hideAllImageViews();
            gifImageView.setVisibility(View.GONE);
            iconsShower.setVisibility(View.VISIBLE);
            int iconSize = iconGroup.getIcons().size();
            int diff = iconsShower.getChildCount();
            for (int i = diff; i < iconSize; i++) {
                ImageView view = new pl.droidsonroids.gif.GifImageView(this);
                view.setVisibility(View.GONE);
                iconsShower.addView(view);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width=params.height = getResources().getDimensionPixelSize(R.dimen.M200);
                params.setMargins(20, 20, 20, 20);
                view.setLayoutParams(params);
            }

            for (int i = 0; i < iconSize; i++) {
                Icon icon = iconGroup.getIcons().get(i);
                GifImageView iconView = (GifImageView) iconsShower.getChildAt(i);
                iconView.setVisibility(View.VISIBLE);
                if (icon.isGif()) {
                    loadGifIcon(iconView, icon, null);
                } else {
                    loadIconImage(iconView, icon);
                }
            }
            for (int i = iconSize; i < iconsShower.getChildCount(); i++) {
                iconsShower.getChildAt(i).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void takePhotoForChangBackground() {
        if (isBrushToolSelected()) return;
        PicturePickUtils.openCameraForImage(DrawChildActivity.this);
    }

    @Override
    public void copyDrawScene(DrawChildScene drawScene) {
        scene = drawScene;
    }

    /**
     * Repaints the play type button; the icon must carry video data.
     */
    @Override
    public void hideDrawIcon(DrawChildScene drawScene, Icon icon) {
        scene = drawScene;
        setPlayTypeIcon(icon.getVideoIcon().getPlayVideoType());
    }

    @Override
    public void exportDrawScene(DrawChildScene drawScene) {
        scene = drawScene;
        groupAdapter.setData(drawScene.getIconGroups());
        refreshGroupAdapter();
    }

    /**
     * Callback after the input timeout changes: repaints the input button and closes the timeout
     * dialog.
     */
    @Override
    public void validateDrawScene(DrawChildScene drawScene) {
        scene = drawScene;
        updateInputTimeoutButton();
        timeOutDialog.dismiss();
    }

    /**
     * The loading indicator does nothing on this screen, so the crop branch of onActivityResult
     * shows nothing while it waits.
     */
    @Override
    public void showLoading(String msg, DialogInterface.OnCancelListener listener) {

    }

    //播放分组内的语音
    public void showGroupText(IconGroup iconGroup) {
        // Plays the group's voice file when it has a path.
        String voiceFile = getVoiceFileName(iconGroup);
        if (!TextUtils.isEmpty(voiceFile)) {
            playAudio(voiceFile, null);
        }
    }

    //当只显示一个icon时才播放
    public void showGroupTextIfSet(IconGroup iconGroup) {
        if (isSingleIcon(iconGroup)) {
            String voiceFile = getVoiceFileName(iconGroup);
            if (!TextUtils.isEmpty(voiceFile)) {
                playAudio(voiceFile, null);
            }
        }
    }

    /**
     * Index 0 is the background entry; the entry-based helpers test this before calling
     * getIconGroup.
     */
    private boolean isDefaultIndex(int index) {
        return (index == 0);
    }
}
