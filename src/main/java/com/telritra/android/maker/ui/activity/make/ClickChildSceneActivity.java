/*
 * Runs the editor for one click child scene: a horizontal group list picks the current row, one
 * right-hand and one left-hand panel show that row's controls, and the edit area shows the
 * background, an answer area drawn over it with its rectangles, a single icon's picture, a row of
 * group icons or a video. Most actions call clickSceneView, whose results return through the
 * ClickScenePresenter methods at the end, which replace clickChildScene and refresh the list or a
 * panel. Tips voices, delete, merge and split go straight to the StoryEditor and then saveScene.
 * Cropping, blurring and drawing each take over the edit area, and most handlers stop while a
 * brush is selected.
 */
package com.telritra.android.maker.ui.activity.make;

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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.CornerRadius;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.SceneClickTips;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Voice;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.enums.AnswerType;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.NextQuestionType;
import com.telritra.android.enums.PictureSelectType;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.enums.SceneClickType;
import com.telritra.android.helper.AudioPlayer;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.adpater.make.ChildStoryIconItemTouchCallback;
import com.telritra.android.maker.data.FrameResources;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.editor.ClickScenePresenter;
import com.telritra.android.maker.editor.ClickSceneView;
import com.telritra.android.maker.module.PavilionManager;
import com.telritra.android.maker.presenter.make.ClickScenePresenterImpl;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectAssistantIcon;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.BitmapUtils;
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
import com.telritra.android.utils.Base64Utils;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

/**
 * Editor screen for a click-answer ("勾点") child scene: its background, the answer areas cropped
 * from it (right, error or check answers, their order and view types), question respond and
 * tries, the voices (at a corner) and tips of the scene and of each group, and the group
 * operations. Opened with start(context, story, scene): the sticky LOAD_CLICK_CHILD_SCENE carries
 * the story and the scene. On leaving, the scene is saved and CHILD_SCENE_UPDATED is posted with it.
 * Row 0 of the group list is the background; row n is group n - 1 of the scene.
 */
public class ClickChildSceneActivity extends BasePresenterActivity<ClickSceneView> implements ClickScenePresenter,
        ChildStoryGroupAdapter.GroupActionListener, ChildStoryGroupAdapter.GroupSelectListener,
        FragmentDialogSelectIcon.OnIconSelectedListener, View.OnClickListener, View.OnLongClickListener {

    /** Labels of the answer types, in AnswerType order. */
    private static final String[] ANSWER_TYPE_NAMES = {"查看", "正确", "错误"};

    /**
     * Views from here to tvAfaterPlayDismiss are bound from the layout; the handlers further down
     * use their ids and selected or checked states as screen state.
     */
    ViewGroup parenContainer;
    View functionContainerForBackground;
    View functionLeftContainerForBackground;
    View btnEditVoiceForBackground;
    View btnAddAbstractForBackground;
    View btnAddShotIconForBackground;
    View btnAddInlayIconForBackground;
    View btnSetMaxTryTimesForBackground;
    View btnSetInputTimeoutForBackground;
    View btnGridViewForBackground;
    View btnEditImageResponseForBackground;
    View btnSetOutputTimeoutForBackground;
    View btnChangeBackground;
    /**
     * Its checked change starts or ends blur editing, and its id is one of the two that
     * setDimButtonEnabled knows.
     */
    CheckBox btnDimImgForBackground;
    CheckBox btnAbandonQuestionForBackground;
    View btnSetClickTimesLimitForBackground;
    View btnSetStarsMultipleForBackground;
    View btnAddVideoForBackground;
    /**
     * Video player shown in place of mShadowLayout for video icons and for video replacements;
     * several paths switch between the two by visibility.
     */
    JzvdStd jzPlayer;
    View btnAddRightShotImageForBackground;
    CheckBox btnAddQuestionRespondForBackground;
    /**
     * Draws the background together with the answer rectangles; it is used only when the current
     * row is an answer area.
     */
    SelectRectangleImg selectRectangleImage;
    View btnAddTipsForBackground;
    View btnChangeOrderStatusForBackground;
    View btnChangeClickViewTypeForBackground;
    View btnChangeClickViewTipTypeForBackgroundClick;
    View btnAddCheckIconForBackgroundClick;
    View btnChangeCheckIconTypeForBackground;
    View btnAddAssistantForBackgroundClick;
    RelativeLayout functionContainer;
    View btnChangeNextQuestionTypeForBackground;
    /**
     * Its selected state mirrors the scene's free compose mode, with null shown as off.
     */
    View btnPlayPianoTypeForBackgroundClick;
    View btnChangeClickTimesForBackground;
    View btnBrushToolForBackground;
    /**
     * Holds the brush strokes; a non-empty getSavePath() means there are strokes not yet
     * committed, and every exit path asks before dropping them.
     */
    DrawViewPage drawViewPage;
    View functionContainerForShotImage;
    View functionLeftContainerForShotImage;
    View btnEditTextForShotImage;
    View btnEditVoiceForShotImage;
    View btnAddAssistantForShotImage;
    CheckBox btnDimImageForShotImage;
    CheckBox btnSetCanBeUsedInT1ToT3ForShotImage;
    View btnSetClickTimesLimitForShotImage;
    View btnAddTipsForShotImage;
    CheckBox btnSetTimerForShotImage;
    View btnIconMaskForShotImage;
    View functionContainerForAbstractIcon;
    View functionLeftContainerForAbstractIconImage;
    View btnEditTextForAbstractIcon;
    View btnEditVoiceForAbstractIcon;
    View btnAddAssistantForAbstractIcon;
    CheckBox btnSetCanBeUsedInT1ToT3ForAbstractIcon;
    View btnSetClickTimesLimitForAbstractIcon;
    View btnAddTipsForAbstractIcon;
    CheckBox btnSetTimerForAbstractIcon;
    View functionContainerForInlayImage;
    View functionLeftContainerForInlayImage;
    View btnEditTextForInlayImage;
    View btnEditVoiceForInlayImage;
    View btnEditReplacedImageForInlayImage;
    View btnAddAssistantForInlayImage;
    View btnDownloadImageForInlayImage;
    CheckBox btnSetCanBeUsedInT1ToT3ForInlayImage;
    CheckBox btnSetAllMaskBeforeForInlayImage;
    View btnSetClickTimesLimitForInlayImage;
    View btnAddTipsForInlayImage;
    CheckBox btnSetTimerForInlayImage;
    View btnBrushToolForInlayImage;
    View btnFrameOrNoForInlayImage;
    View btnSetCornerRadiusForInlayImage;
    View functionContainerForVideo;
    View functionLeftContainerForVideo;
    View btnAddAssistantForVideo;
    CheckBox btnSetAllMaskBeforeForVideo;
    View btnSetClickTimesLimitForVideo;
    View btnSetPlayTypeForVideo;
    View btnSetFrameTypeForVideo;
    View btnAddTipsForVideo;
    CheckBox btnSetTimerForVideo;
    View functionContainerForImageResponse;
    View functionLeftContainerForImageResponse;
    View btnEditTextForImageResponse;
    View btnEditVoiceForImageResponse;
    View btnReplacedImageForImageResponse;
    View btnDownloadImageForImageResponse;
    View btnAddTipsForImageRespond;
    CheckBox btnSetTimerForImageRespond;
    View btnBrushToolForImageResponse;
    View functionContainerForImageResponseError;
    View btnEditTextForImageResponseError;
    View btnEditVoiceForImageResponseError;
    View btnEditReplacedImageForImageResponseError;
    View btnDownloadImageForImageResponseError;
    View btnBrushToolForImageResponseError;
    RelativeLayout rlImageResponseError;
    View functionContainerForRightIcon;
    View functionLeftContainerForRightIcon;
    View btnAddTipsForRightIcon;
    CheckBox btnSetTimerForRightIcon;
    View btnBrushToolForRightIcon;
    View functionContainerForErrorIcon;
    View functionLeftContainerForErrorIcon;
    View btnAddTipsForErrorIcon;
    CheckBox btnSetTimerForErrorIcon;
    View btnBrushToolForErrorIcon;
    View functionContainerForCheckIcon;
    View btnBrushToolForCheckIcon;
    View functionContainForTipsIcon;
    View functionLeftContainerForTipsIcon;
    View btnEditTextForTipsIcon;
    View btnEditVoiceForTipsIcon;
    View btnEditReplacedImageForTipsIcon;
    View btnEditReplacedVideoForTipsIcon;
    View btnDownloadImageForTipsIcon;
    View btnSetClickTimesLimitForTipsIcon;
    View btnSetCornerRadiusForTipsIcon;
    View btnFrameOrNoForTipsIcon;
    View functionContainerForIconGroup;
    View btnEditTextForIconGroup;
    View btnEditVoiceForIconGroup;
    View functionLeftContainerForIconGroup;
    CheckBox btnSetTimerForIconGroup;
    View btnAddTipsForIconGroup;
    GuideBar guideBar;
    View textContainer;
    TextView text;
    View iconGroupFunContainer;
    LinearLayout iconsShower;
    RelativeLayout editLayout;
    /**
     * Frame around the shown picture; its layout params are resized to the fitted picture plus the
     * shadow on both sides each time a picture is shown, cropped or blurred.
     */
    ShadowLayout mShadowLayout;
    ImageView imageView;
    /**
     * Crop layer over the background; hidden with GONE by hideCropView and shown again by
     * showCrop.
     */
    CropImageView cropImageView;
    /**
     * Blur layer; blur mode is switched on and off by toggleMosaicEdit and confirmBlurSave.
     */
    MosaicView blurImageView;
    GifImageView gifImageView;
    RecyclerView mRecycleView;
    /**
     * This and the next two are overlays asking how a picked GIF, video or still picture plays;
     * the matching onClick*Selector handler hides each one after applying the choice.
     */
    View gifModeSelector;
    View videoModeSelector;
    View staticModeSelector;
    View rlBackground;
    /**
     * Grid drawn over the crop view, showing the areas already cut out (updateRectList) and, when
     * enabled, the grid lines.
     */
    GridView gridView;
    DragView dragView;
    ImageView btnMis;
    ImageView btnRight;
    RelativeLayout editVoiceForBackground;
    RelativeLayout addAbstractIconForBackground;
    RelativeLayout addShotIconForBackground;
    RelativeLayout addInlayIconForBackground;
    RelativeLayout setMaxTryTimesForBackground;
    RelativeLayout setInputTimeoutForBackground;
    RelativeLayout addQuestionRespondForBackground;
    RelativeLayout editImageResponseForBackground;
    RelativeLayout changeClickViewTipTypeForBackground;
    RelativeLayout typeForBackground;
    RelativeLayout changeOrderStatus;
    RelativeLayout setOutputTimeoutForBackground;
    RelativeLayout gridViewForBackground;
    RelativeLayout changeNextQuestionTypeForBackgroundClick;
    RelativeLayout changeClickTimesForBackground;
    RelativeLayout addTipsIconForBackground;
    RelativeLayout rlTakePhotoForChangeBackground;
    RelativeLayout rlBrushToolForBackground;
    RelativeLayout rlPlayPianoTypeForBackground;
    /**
     * Drawing tools panel; slideInPanel and slideOutPanel check its visibility to decide whether
     * to animate at all.
     */
    ConstraintLayout clDrawTools;
    ImageView btnToolPen;
    ImageView btnToolPencil;
    ImageView btnToolCrayon;
    ImageView btnToolFluorescentPen;
    ImageView btnToolSquaredEraser;
    ImageView btnToolRoundEraser;
    ImageView btnToolClean;
    ImageView btnToolExitDraw;
    ImageView btnToolCommitDraw;
    TextView tvAfaterPlayDismiss;

    /** The presenter, reached by the screen's listener classes in this package. */
    ClickSceneView clickSceneView;
    /**
     * Set from the sticky LOAD_CLICK_CHILD_SCENE event and used as the owner of every save and
     * presenter call.
     */
    Story story;
    /**
     * Replaced by most presenter callbacks, so code should read this field again after a presenter
     * call instead of keeping an older reference.
     */
    ClickChildScene clickChildScene;
    /**
     * Built in initData only once the scene has arrived; until then it is null.
     */
    ChildStoryGroupAdapter iconAdapter;
    DialogSceneClickTips tipsDialog;
    /** Names, row counts and tips of the click-tips categories, filled by setSceneClickType. */
    List<String> tipsText = new ArrayList<>();
    /**
     * Row count of each category; entry i belongs to the same category as entry i of tipsText and
     * tipsImage.
     */
    List<Integer> tipsVoice = new ArrayList<>();
    List<List<SceneClickTips.TipsBean>> tipsImage = new ArrayList<>();

    /**
     * Used for the changes made directly on the scene (tips, corners, delete, merge, split) and
     * for every save.
     */
    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();
    /**
     * Parsed from raw/click_tips on first use by setSceneClickType and kept for the rest of the
     * screen's life.
     */
    private SceneClickTips clickTips;
    /**
     * Plays a row's voice when the row is picked; it is stopped before most actions so one voice
     * does not keep playing over the next step.
     */
    private AudioPlayer loader;
    private PicturePickUtils picturePicker;
    private DialogSelectTimeOut timeOutDialog;
    private CreateElementVoiceDialogWithImport voiceDialog;
    /**
     * Assigned in initGroupList after the adapter's click listener; that listener calls startDrag
     * on it for every row click.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * The option lists from here to nextQuestionNames are filled once in initData; each picker
     * hands back an index, and the handler reads the label at that index.
     */
    private final List<String> tryTimesOptions = new ArrayList<>();
    private final List<String> clickTimesOptions = new ArrayList<>();
    private final List<String> inputTimeOptions = new ArrayList<>();
    private final List<String> clickCheckTimeOptions = new ArrayList<>();
    private final List<String> iconTipsLabels = new ArrayList<>();
    private final List<String> clickViewTypeNames = new ArrayList<>();
    private final List<String> starsOptions = new ArrayList<>();
    private final List<String> playTypeOptions = new ArrayList<>();
    private final List<String> frameOptions = new ArrayList<>();
    private final List<String> nextQuestionNames = new ArrayList<>();
    /**
     * Answer rectangles scaled for selectRectangleImage; cleared and rebuilt on every
     * refreshRectList.
     */
    private final List<RectIcon> rectIcons = new ArrayList<>();
    /**
     * Areas already cut, scaled for gridView; cleared and rebuilt on every updateRectList.
     */
    private final List<RectIcon> rectList = new ArrayList<>();
    /** Current row: 0 the background, n group n - 1. */
    private int currentGroupIndex = 0;
    /**
     * Measured once, at the first positive height; each background row is given a sixth of it.
     */
    private int functionContainerHeight;
    /**
     * Width and height of the edit area from its first layout pass; computeScaledSize fits every
     * picture into them, so they are 0 until that pass has run.
     */
    private int editLayoutWidth;
    private int editLayoutHeight;
    /**
     * Set by computeScaledSize on every fit and read afterwards to map scene coordinates to the
     * screen, so it always holds the ratio of the last picture fitted.
     */
    private float scale;
    /**
     * Id of the dim checkbox toggled last; confirmBlurSave re-enables that button.
     */
    private int lastCheckedId;
    /** The picture being blurred, at its own size. */
    private Bitmap blurSource;
    /**
     * True when the scene has a topic type and PavilionManager reports it as a pavilion topic.
     */
    private boolean pavilionTopic;
    /**
     * The tips button tapped last in addTips; saveVoice and deleteVoice restyle it, and it stays
     * set after the dialog closes.
     */
    private View pendingView;
    /** What a picked picture is for: 1 inlay, 2 image response, 3 answer response, 4 assistant, 5 background, 7 tips icon. */
    private int elementMode;
    /** What a picked video is for: 1 a video icon, 2 an image response video, 6/8/9 a replacement video. */
    private int videoMode;
    /**
     * Picture waiting for a play-mode choice; the pick handlers reset it to null first, so a
     * selector tap before a new pick arrives is refused.
     */
    private File imageFile;
    /**
     * Video waiting for the video play-mode choice made in onClickVideoSelector.
     */
    private File videoFile;

    /**
     * Run by confirmBlurSave once a pending blur has been saved or dropped; the action that asked
     * carries on inside onComplete.
     */
    private interface BackgroundReadyCallback {
        void onComplete();
    }

    /** Opens the editor on the story's click child scene (as the story editor does). */
    public static void start(Context context, Story story, ClickChildScene clickChildScene) {
        // Sticky, so the event is still held when the new activity registers in initViews, which
        // happens after this method returns.
        EventBus.getDefault().postSticky(new BaseEvent<>(EventType.LOAD_CLICK_CHILD_SCENE, story, clickChildScene));
        context.startActivity(new Intent(context, ClickChildSceneActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_click_child_scene;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registering is what delivers the sticky LOAD_CLICK_CHILD_SCENE posted by start; initData
        // returns early if that has not set clickChildScene.
        EventBus.getDefault().register(this);
        loader = new AudioPlayer(this);
        clickSceneView = new ClickScenePresenterImpl(this, this);
        // Results of clickSceneView calls come back through the ClickScenePresenter methods of
        // this activity; right after this the list's change animations are turned off, so
        // notifyItemChanged redraws a row in place.
        setPresenter(clickSceneView);
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        functionContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout can report a height of 0 before measuring, so the listener stays
                // registered until a positive height arrives, then removes itself so the rows are
                // sized only once.
                if (functionContainer.getHeight() > 0) {
                    functionContainerHeight = functionContainer.getHeight();
                    functionContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (View row : new View[]{editVoiceForBackground, addAbstractIconForBackground, addShotIconForBackground,
                            addInlayIconForBackground, setMaxTryTimesForBackground, setInputTimeoutForBackground,
                            addQuestionRespondForBackground, editImageResponseForBackground, changeClickViewTipTypeForBackground,
                            typeForBackground, changeOrderStatus, setOutputTimeoutForBackground, gridViewForBackground,
                            changeNextQuestionTypeForBackgroundClick, changeClickTimesForBackground, addTipsIconForBackground,
                            rlTakePhotoForChangeBackground, rlBrushToolForBackground, rlPlayPianoTypeForBackground}) {
                        // Example: a 600 px container makes each row 100 px tall; integer division
                        // drops any remainder.
                        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, functionContainerHeight / 6));
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // The right title button only acts in edit mode, where showIconGroupFunction has set its
        // text.
        guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iconAdapter != null && iconAdapter.isEditMode()) leaveEditMode();
            }
        });
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: edit mode is left first; otherwise a scene whose curtain order
                // editor.hasValidCurtainScene rejects asks before closing, and the videos are
                // released here only on the valid path (onDestroy releases them on every path).
                if (iconAdapter != null && iconAdapter.isEditMode()) {
                    leaveEditMode();
                } else if (!editor.hasValidCurtainScene(clickChildScene)) {
                    new AlertDialog.Builder(ClickChildSceneActivity.this, AlertDialog.THEME_HOLO_LIGHT).setMessage("幕布排序不合理,是否退出制题页面？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            }).setNegativeButton("否", null).setCancelable(true).create().show();
                } else {
                    Jzvd.releaseAllVideos();
                    finish();
                }
            }
        });
        guideBar.setOnCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new title goes to the presenter; previewClickScene then updates the title
                // bar.
                new TitleInputDialog(ClickChildSceneActivity.this).setOnTitleInputListener(new TitleInputDialog.OnTitleInputListener() {
                    @Override
                    public void onTitleInput(String name) {
                        clickSceneView.setClickName(story, clickChildScene, name);
                    }
                });
            }
        });
        editLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so this runs on the first layout only.
                editLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                editLayoutWidth = editLayout.getWidth();
                editLayoutHeight = editLayout.getHeight();
                // The background is first drawn here because fitting a picture needs the measured
                // size; before this pass it would be fitted into 0 × 0.
                if (clickChildScene != null) showBackground(clickChildScene.getBackground());
            }
        });
        // A tap selects the tool; a long press selects it and also opens the pen dialog (see
        // selectDrawTool).
        for (View tool : new View[]{btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser,
                btnToolRoundEraser, btnToolClean, btnToolExitDraw, btnToolCommitDraw}) {
            tool.setOnClickListener(this);
            tool.setOnLongClickListener(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the sticky scene nothing is built, not even iconAdapter, and later methods that
        // use the adapter assume the scene arrived.
        if (clickChildScene == null) return;
        currentGroupIndex = 0;
        initGroupList();
        // Try counts are labelled 1 to 5 and parsed back to those numbers when picked.
        for (int i = 1; i <= 5; i++) tryTimesOptions.add(i + "");
        // ∞ then 1 to 9 for the check times and the tips-icon limit; ∞ then 0 to 9 for the tips times.
        for (int i = 0; i <= 10; i++) {
            if (i == 0) {
                clickCheckTimeOptions.add("点击查看∞");
                iconTipsLabels.add("图景提示∞");
                inputTimeOptions.add("∞");
            } else if (i == 10) {
                // Index 10 only extends the tips labels, so they end with eleven entries against
                // ten in the check-times and input-time lists.
                iconTipsLabels.add("图景提示" + (i - 1));
            } else {
                clickCheckTimeOptions.add("点击查看" + i);
                iconTipsLabels.add("图景提示" + (i - 1));
                inputTimeOptions.add(i + "");
            }
        }
        // Click limits: ∞ followed by 1 to 5; the handler maps index 0 to -1.
        for (int i = 0; i <= 5; i++) clickTimesOptions.add(i == 0 ? "∞" : i + "");
        // Three view-type names for indices 0 to 2; a picked name is mapped back through
        // ClickViewType.getType.
        for (int i = 0; i < 3; i++) clickViewTypeNames.add(ClickViewType.getClickViewTypeName(i));
        // Play types and frame types both come from values 1 and 2, so list index i holds value i
        // + 1; setPlayTypeIcon and setFrameBackground subtract 1 the same way.
        for (int i = 1; i <= 2; i++) {
            playTypeOptions.add(PlayVideoType.getPlayVideoTypeName(i));
            frameOptions.add(FrameType.getFrameTypeName(i));
        }
        // Star multiples 1 to 20; saveClickScene and showBackgroundPanel index
        // starsMultipleBackgrounds with multiple - 1.
        for (int i = 1; i <= 20; i++) starsOptions.add(i + "");
        // Names in enum order, so the picked index is used directly as the ordinal in
        // setNextQuestionType.
        for (NextQuestionType type : NextQuestionType.values()) nextQuestionNames.add(type.getName());
        // The first screen is row 0, the background, and the adapter is told the same row.
        refreshPanels(currentGroupIndex);
        iconAdapter.setSelectedPosition(currentGroupIndex);
    }

    private void initGroupList() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the scene's own group list, so its row n and getIconGroup(n) refer
        // to the same group.
        iconAdapter = new ChildStoryGroupAdapter(this, clickChildScene, clickChildScene.getIconGroups(), currentGroupIndex, this, this);
        // Any row click while in edit mode switches to the group operations panel; startDrag then
        // runs on every row click, in edit mode or not.
        iconAdapter.setItemClickListener((index, item, viewHolder) -> {
            if (iconAdapter.isEditMode()) {
                showIconGroupFunction();
                Jzvd.releaseAllVideos();
            }
            // itemTouchHelper is assigned further down; this lambda only runs after initGroupList
            // has returned, by which time it is set.
            itemTouchHelper.startDrag(viewHolder);
        });
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setAdapter(iconAdapter);
        // Dragging a group reorders the scene's groups: the right answers are numbered in this order.
        itemTouchHelper = new ItemTouchHelper(new ChildStoryIconItemTouchCallback(iconAdapter,
                new ChildStoryIconItemTouchCallback.TouchCallbackListener() {
                    @Override
                    public void onOrderChangeStart() {
                        // The selected row is remembered, then the reordered list is sent to the
                        // presenter and handed back to the adapter.
                        currentGroupIndex = iconAdapter.getSelectedPosition();
                        clickSceneView.setClickGroups(story, clickChildScene, clickChildScene.getIconGroups());
                        iconAdapter.setData(clickChildScene.getIconGroups());
                    }
                }));
        itemTouchHelper.attachToRecyclerView(mRecycleView);
    }

    private void leaveEditMode() {
        // Leaving edit mode always goes back to row 0, the background, and clears the right title
        // text.
        currentGroupIndex = 0;
        iconAdapter.setSelectedPosition(currentGroupIndex);
        iconAdapter.setEditMode(false);
        guideBar.setOnRightText("");
        showIconGroupOrBackground(currentGroupIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(BaseEvent event) {
        if (EventType.LOAD_CLICK_CHILD_SCENE == event.eId) {
            // Both values come from the event built in start: data is the story and data2 the
            // scene.
            story = (Story) event.data;
            clickChildScene = (ClickChildScene) event.data2;
            // A null topic type leaves pavilionTopic false; a type that is not a number makes
            // Integer.parseInt throw NumberFormatException.
            pavilionTopic = clickChildScene.getTopicType() != null
                    && PavilionManager.getInstance().isPavilionTopic(Integer.parseInt(clickChildScene.getTopicType()));
            guideBar.setOnCenterTitle(ClickChildScene.name + ": " + clickChildScene.getChildSceneName());
        } else if (EventType.VOICE_DELETED == event.eId) {
            // Every row is redrawn so voice marks drop the deleted voice, then the scene is
            // written.
            refreshVoices();
            saveScene();
        } else if (EventType.REFRESH_VOICE_DIALOG == event.eId && voiceDialog != null) {
            // Only acts once a voice dialog has been created on this screen.
            voiceDialog.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Saves before finishing; onDestroy saves once more and posts CHILD_SCENE_UPDATED.
        saveScene();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Audio and video are stopped whether or not a scene ever arrived.
        loader.stop();
        Jzvd.releaseAllVideos();
        // Guarded because iconAdapter is only built when the scene arrived; without one nothing is
        // saved or posted.
        if (clickChildScene != null) {
            iconAdapter.release();
            saveScene();
            // Posted after the final save, carrying the scene object itself.
            EventBus.getDefault().post(new BaseEvent<>(EventType.CHILD_SCENE_UPDATED, clickChildScene));
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void saveScene() {
        // The scene is stored under the story's subject id, scene group id and UUID; every direct
        // editor change in this class is followed by this call.
        editor.saveClickChildScene(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(), clickChildScene);
    }

    // ────────── rows, groups and voices ──────────

    final IconGroup getIconGroup(int index) {
        // Row 3 maps to group 2; row 0 would ask for index -1 and throw IndexOutOfBoundsException,
        // so callers test for row 0 first.
        return clickChildScene.getIconGroups().get(index - 1);
    }

    private static Icon getFirstIcon(IconGroup group) {
        // An empty group would throw IndexOutOfBoundsException here; every caller assumes at least
        // one icon.
        return group.getIcons().get(0);
    }

    private static boolean isSingleIcon(IconGroup group) {
        // A one-icon group is edited as that icon: voice, name and corners are read from and
        // written to the icon, not to the group.
        return group.getIcons().size() == 1;
    }

    private static boolean isAnswerIcon(Icon icon) {
        // These three are the answer types; a group led by one of them is shown as an answer area
        // over the background.
        return icon.getIconType() == IconType.CheckIcon || icon.getIconType() == IconType.RightIcon
                || icon.getIconType() == IconType.ErrorIcon;
    }

    /** The voice of a row: the question's for the background, else the single icon's or the group's. */
    private Voice findVoice(int index) {
        if (index == 0) return clickChildScene.getSentence();
        IconGroup group = getIconGroup(index);
        return isSingleIcon(group) ? getFirstIcon(group).getVoice() : group.getVoice();
    }

    private FourCornersType findCorners(int index) {
        // Same three-way rule as findVoice: the scene for row 0, the icon for a one-icon group,
        // else the group.
        if (index == 0) return clickChildScene.getFourCornersType();
        IconGroup group = getIconGroup(index);
        return isSingleIcon(group) ? getFirstIcon(group).getFourCornersType() : group.getFourCornersType();
    }

    private String getDisplayName(int index) {
        // The title text below the edit area; row 0 shows the question sentence.
        if (index == 0) return clickChildScene.getSentenceText();
        IconGroup group = getIconGroup(index);
        return isSingleIcon(group) ? getFirstIcon(group).getName() : group.getName();
    }

    /** The first tips voice of a row, or null. */
    private Voice getTipVoice(int index) {
        List<Voice> tips = index == 0 ? clickChildScene.getTips() : getIconGroup(index).getTips();
        // Only the first tips voice counts for button styles and for the voice dialog, however
        // many tips a row holds.
        return tips.isEmpty() ? null : tips.get(0);
    }

    /** Deletes the voice of the row (and its file). */
    final void deleteCornerVoice(int index) {
        Voice voice = findVoice(index);
        // The file is deleted first, then the reference is cleared; a voice with an empty path
        // skips the file step.
        if (voice != null && !TextUtils.isEmpty(voice.getSrcPath())) FileUtils.deleteFile(voice.getSrcPath());
        if (index == 0) {
            clickChildScene.setSentence(null);
        } else {
            IconGroup group = getIconGroup(index);
            if (isSingleIcon(group)) getFirstIcon(group).setVoice(null);
            else group.setVoice(null);
        }
        // Only this row is redrawn; nothing is saved here.
        iconAdapter.notifyItemChanged(index);
    }

    /** Moves the row's voice to another corner. */
    final void updateFourCorners(int index, FourCornersType fourCornersType) {
        // The background goes through the presenter, which reports back; groups go straight to the
        // editor and are saved here.
        if (index == 0) {
            clickSceneView.setClickCorners(story, clickChildScene, fourCornersType);
            return;
        }
        IconGroup group = getIconGroup(index);
        if (isSingleIcon(group)) editor.setIconFourCornersType(getFirstIcon(group), fourCornersType);
        else editor.setGroupFourCornersType(group, fourCornersType);
        saveScene();
    }

    /** A new voice for the row, at its corner. */
    final void saveCornerVoice(int index, String path, FourCornersType fourCornersType) {
        if (index == 0) {
            // All three cases go through the presenter, whose callbacks (setClickSceneVoice,
            // setClickVoice, addClickVoice) redraw the list.
            clickSceneView.setClickTextCorners(story, clickChildScene, path, fourCornersType);
        } else {
            IconGroup group = getIconGroup(index);
            if (isSingleIcon(group)) clickSceneView.setClickIconCorners(story, clickChildScene, getFirstIcon(group), path, fourCornersType);
            else clickSceneView.setClickGroupCorners(story, clickChildScene, group, path, fourCornersType);
        }
    }

    /** A new tips voice for the row. */
    final void saveVoice(int index, String path) {
        // Tips go straight to the editor and are saved at once, then the tapped tips button, if
        // any, is restyled from the row's first tips voice.
        if (index == 0) editor.addSceneTips(clickChildScene, path);
        else editor.addGroupTips(getIconGroup(index), path);
        saveScene();
        if (pendingView != null) updateVoiceBackground(pendingView, getTipVoice(index));
    }

    /** Takes a tips voice off the row. */
    final void deleteVoice(int index, Voice voice) {
        // The mirror of saveVoice: removal by the editor, save, then the tapped button is
        // restyled, turning plain once no tips are left.
        if (index == 0) editor.removeSceneTips(clickChildScene, voice);
        else editor.removeGroupTips(getIconGroup(index), voice);
        saveScene();
        if (pendingView != null) updateVoiceBackground(pendingView, getTipVoice(index));
    }

    final void refreshVoices() {
        // Every row is redrawn because voice marks can change on any row.
        iconAdapter.notifyDataSetChanged();
    }

    /** Fills the click-tips categories for a click type from raw/click_tips. */
    final void setSceneClickType(SceneClickType sceneClickType) {
        if (clickTips == null) {
            // Parsed once with Gson; later calls reuse the same categories.
            clickTips = new Gson().fromJson(RawReader.readString(this, R.raw.click_tips), SceneClickTips.class);
        }
        // Cleared first, so a click type with no categories leaves all three lists empty.
        tipsText.clear();
        tipsVoice.clear();
        tipsImage.clear();
        for (SceneClickTips.Category type : clickTips.getCategories(sceneClickType)) {
            tipsText.add(type.getName());
            tipsVoice.add(type.getRow());
            tipsImage.add(type.getTips());
        }
    }

    // ────────── what the edit area and the panels show ──────────

    private void refreshPanels(int index) {
        // Any playing video is released first, because every branch below may replace what the
        // edit area shows.
        Jzvd.releaseAllVideos();
        text.setText(getDisplayName(index));
        if (index == 0) {
            showBackground(clickChildScene.getBackground());
        } else {
            showGroup(getIconGroup(index));
        }
        // The panels are chosen separately from the picture shown above.
        showIconGroupOrBackground(index);
    }

    private void showIconGroupOrBackground(int index) {
        // Select mode wins over the row: while groups are being picked the group operations panel
        // stays up whatever the row.
        if (iconAdapter.isSelectingGroup()) {
            showIconGroupFunction();
        } else if (index == 0) {
            showBackgroundPanel();
            // The dim box is re-enabled each time its panel is shown, undoing the
            // setDimButtonEnabled(false) from a toggle.
            btnDimImgForBackground.setEnabled(true);
        } else {
            showGroupPanel(getIconGroup(index));
            btnDimImageForShotImage.setEnabled(true);
        }
    }

    /** Shows one right-hand and one left-hand panel (either may be null) and hides the others. */
    private void showPanels(View right, View left) {
        // Comparison is by reference, so exactly the given container stays visible; passing null
        // hides every panel of that side, as for check icons and error image responses.
        for (View panel : new View[]{functionContainerForBackground, functionContainerForShotImage, functionContainerForAbstractIcon,
                functionContainerForInlayImage, functionContainerForVideo, functionContainerForImageResponse,
                functionContainerForImageResponseError, functionContainerForRightIcon, functionContainerForErrorIcon,
                functionContainerForCheckIcon, functionContainForTipsIcon, functionContainerForIconGroup, iconGroupFunContainer}) {
            panel.setVisibility(panel == right ? View.VISIBLE : View.GONE);
        }
        for (View panel : new View[]{functionLeftContainerForBackground, functionLeftContainerForShotImage,
                functionLeftContainerForAbstractIconImage, functionLeftContainerForInlayImage, functionLeftContainerForVideo,
                functionLeftContainerForImageResponse, functionLeftContainerForRightIcon, functionLeftContainerForErrorIcon,
                functionLeftContainerForTipsIcon, functionLeftContainerForIconGroup}) {
            panel.setVisibility(panel == left ? View.VISIBLE : View.GONE);
        }
    }

    private void showIconGroupFunction() {
        // The right title text is also what the user taps to leave edit mode.
        guideBar.setOnRightText("退出编辑");
        showPanels(iconGroupFunContainer, null);
    }

    private void showBackgroundPanel() {
        showPanels(functionContainerForBackground, functionLeftContainerForBackground);
        // Setting these boxes fires their change handlers; changeRespondImage returns early when
        // the value already matches the scene.
        btnAbandonQuestionForBackground.setChecked(clickChildScene.isAbandon());
        btnAddQuestionRespondForBackground.setChecked(clickChildScene.isQuestionRespond());
        btnChangeOrderStatusForBackground.setSelected(clickChildScene.isOrder());
        // Boolean.TRUE.equals treats a null mode as off.
        btnPlayPianoTypeForBackgroundClick.setSelected(Boolean.TRUE.equals(clickChildScene.getRightIconFreeComposeMode()));
        // The try count and the click limit pick a colour from BACKGROUND_RESOURCES through
        // setViewBackgroundByColor; -1 gives entry 0.
        setViewBackgroundByColor(btnSetMaxTryTimesForBackground, clickChildScene.getMaxTryTimes());
        updateVoiceBackground(btnAddTipsForBackground, getTipVoice(0));
        setViewBackgroundByColor(btnSetClickTimesLimitForBackground, clickChildScene.getMaxIconClickTimes());
        updateTimeoutButtons();
        // Star multiple n uses entry n - 1, so a multiple of 3 uses entry 2.
        btnSetStarsMultipleForBackground.setBackgroundResource(FrameResources.starsMultipleBackgrounds[clickChildScene.getStarMultiple() - 1]);
        // The rectangle view and the player are hidden; the background picture itself comes from
        // showBackground, not from this method.
        selectRectangleImage.setVisibility(View.GONE);
        jzPlayer.setVisibility(View.GONE);
    }

    /** The panel of a group, by its first icon's type (several icons: the group panel). */
    private void showGroupPanel(IconGroup group) {
        // A several-icon group gets the group panel, with its tips and timer taken from the group.
        if (!isSingleIcon(group)) {
            showPanels(functionContainerForIconGroup, functionLeftContainerForIconGroup);
            updateVoiceBackground(btnAddTipsForIconGroup, getTipVoice(currentGroupIndex));
            updateTimerCheck(btnSetTimerForIconGroup);
            return;
        }
        // Each branch sets which tips, timer and limit controls apply; a control left null is not
        // touched after the switch.
        Icon icon = getFirstIcon(group);
        View tips = null;
        CheckBox timer = null;
        View limit = null;
        // Abstract icons are tested before the type switch, so an abstract icon gets the abstract
        // panel whatever its IconType.
        if (icon.isAbsIcon() || icon.isExAbsIcon()) {
            showPanels(functionContainerForAbstractIcon, functionLeftContainerForAbstractIconImage);
            tips = btnAddTipsForAbstractIcon;
            timer = btnSetTimerForAbstractIcon;
            limit = btnSetClickTimesLimitForAbstractIcon;
        } else {
            switch (icon.getIconType()) {
                case InlayImageIcon:
                case ReplacedShotIcon:
                    // Called before the panel switch so a video replacement plays in jzPlayer
                    // instead of in the frame.
                    showReplacementPlayer(icon);
                    showPanels(functionContainerForInlayImage, functionLeftContainerForInlayImage);
                    tips = btnAddTipsForInlayImage;
                    timer = btnSetTimerForInlayImage;
                    limit = btnSetClickTimesLimitForInlayImage;
                    setCornerStyle(btnSetCornerRadiusForInlayImage, icon.getCornerRadius());
                    setInlayStyleBackground(btnFrameOrNoForInlayImage, icon.getIconStyle().getInlayStyleEnum());
                    // The curtain box mirrors the group's curtain flag, with null shown as off.
                    btnSetAllMaskBeforeForInlayImage.setChecked(Boolean.TRUE.equals(group.getCurtain()));
                    break;
                case ImageResponseIcon:
                    showReplacementPlayer(icon);
                    showPanels(functionContainerForImageResponse, functionLeftContainerForImageResponse);
                    tips = btnAddTipsForImageRespond;
                    timer = btnSetTimerForImageRespond;
                    break;
                case ErrorImageResponseIcon:
                    showReplacementPlayer(icon);
                    showPanels(functionContainerForImageResponseError, null);
                    break;
                case ShotIcon:
                    showPanels(functionContainerForShotImage, functionLeftContainerForShotImage);
                    tips = btnAddTipsForShotImage;
                    timer = btnSetTimerForShotImage;
                    limit = btnSetClickTimesLimitForShotImage;
                    // The mask button's picture follows isBackgroundMask.
                    setShotIconMask(icon.isBackgroundMask());
                    break;
                case VideoIcon:
                    showPanels(functionContainerForVideo, functionLeftContainerForVideo);
                    // Video icons always play in jzPlayer, so the frame is hidden.
                    mShadowLayout.setVisibility(View.GONE);
                    jzPlayer.setVisibility(View.VISIBLE);
                    tips = btnAddTipsForVideo;
                    timer = btnSetTimerForVideo;
                    limit = btnSetClickTimesLimitForVideo;
                    // With no video data, the play-type and frame buttons keep their previous
                    // look.
                    if (icon.getVideoIcon() != null) {
                        setPlayTypeIcon(icon.getVideoIcon().getPlayVideoType());
                        setFrameBackground(icon.getVideoIcon().getFrameType());
                    }
                    btnSetAllMaskBeforeForVideo.setChecked(Boolean.TRUE.equals(group.getCurtain()));
                    playVideo(icon.getSrcPath());
                    break;
                case CheckIcon:
                    // Check icons have no left panel and no tips, timer or limit control; their
                    // container holds the brush tool.
                    showPanels(functionContainerForCheckIcon, null);
                    mShadowLayout.setVisibility(View.VISIBLE);
                    jzPlayer.setVisibility(View.GONE);
                    break;
                case RightIcon:
                    showPanels(functionContainerForRightIcon, functionLeftContainerForRightIcon);
                    tips = btnAddTipsForRightIcon;
                    timer = btnSetTimerForRightIcon;
                    break;
                case ErrorIcon:
                    showPanels(functionContainerForErrorIcon, functionLeftContainerForErrorIcon);
                    tips = btnAddTipsForErrorIcon;
                    timer = btnSetTimerForErrorIcon;
                    break;
                case TipsIcon:
                    showReplacementPlayer(icon);
                    showPanels(functionContainForTipsIcon, functionLeftContainerForTipsIcon);
                    limit = btnSetClickTimesLimitForTipsIcon;
                    setCornerStyle(btnSetCornerRadiusForTipsIcon, icon.getCornerRadius());
                    setInlayStyleBackground(btnFrameOrNoForTipsIcon, icon.getIconStyle().getInlayStyleEnum());
                    break;
                default:
                    break;
            }
        }
        // Applied after the switch to whichever controls the branch chose; the limit colour uses
        // the group's getMaxReadTimes, so -1 shows entry 0.
        if (tips != null) updateVoiceBackground(tips, getTipVoice(currentGroupIndex));
        if (timer != null) updateTimerCheck(timer);
        if (limit != null) setViewBackgroundByColor(limit, group.getMaxReadTimes());
    }

    /** A video replacement plays in the player; any other replacement shows in the frame. */
    private void showReplacementPlayer(Icon icon) {
        // No replacement leaves the frame and player as the caller set them.
        if (icon.getReplacementImage() == null) return;
        boolean video = icon.getReplacementImage().getElementType() == ElementType.VIDEO;
        if (video) playVideo(icon.getReplacementImage().getSrcPath());
        // INVISIBLE rather than GONE, so the hidden view keeps its space in the layout.
        mShadowLayout.setVisibility(video ? View.INVISIBLE : View.VISIBLE);
        jzPlayer.setVisibility(video ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateTimerCheck(CompoundButton view) {
        // Reads currentGroupIndex, so it is only called while a group row is current.
        boolean timer = getIconGroup(currentGroupIndex).getTimer();
        view.setChecked(timer);
        // A checked timer box is also disabled, so it cannot be tapped again while the group's
        // timer is on.
        view.setEnabled(!timer);
    }

    private void updateVoiceBackground(View voiceBtn, Voice voice) {
        // A plain button means the row has no tips voice; a marked one means at least one.
        voiceBtn.setBackgroundResource(voice == null ? R.drawable.btn_make_scene_tips : R.drawable.btn_has_tips_for_make_scene);
    }

    private void updateTimeoutButtons() {
        int input = clickChildScene.getInputTimeType();
        int output = clickChildScene.getOutputTimeType();
        // Types 2 and 3 show the pressed picture; any other type shows the normal one.
        btnSetInputTimeoutForBackground.setBackgroundResource(input == 2 || input == 3
                ? R.drawable.btn_set_input_timeout_pressed : R.drawable.btn_set_input_timeout_normal);
        btnSetOutputTimeoutForBackground.setBackgroundResource(output == 2 || output == 3
                ? R.drawable.btn_set_output_timeout_pressed : R.drawable.btn_set_output_timeout_normal);
    }

    private void setViewBackgroundByColor(View view, int i) {
        // -1 uses entry 0; a value in 0 to length - 1 uses its own entry (3 uses entry 3);
        // anything else leaves the background as it was.
        if (i == -1) {
            view.setBackgroundResource(FrameResources.BACKGROUND_RESOURCES[0]);
        } else if (i >= 0 && i < FrameResources.BACKGROUND_RESOURCES.length) {
            view.setBackgroundResource(FrameResources.BACKGROUND_RESOURCES[i]);
        }
    }

    private void setCornerStyle(View view, int radius) {
        // radius_0 gives the right-angle picture; any other radius gives the rounded one.
        view.setBackgroundResource(radius == CornerRadius.radius_0 ? R.drawable.btn_inlay_style_right_angle : R.drawable.btn_inlay_style_fillet);
    }

    private void setInlayStyleBackground(View view, InlayStyleEnum style) {
        // NO gives the plain picture; any other style gives the frame picture.
        view.setBackgroundResource(style == InlayStyleEnum.NO ? R.drawable.btn_inlay_style_no : R.drawable.btn_inlay_style_frame);
    }

    private void setShotIconMask(boolean mask) {
        btnIconMaskForShotImage.setBackgroundResource(mask ? R.drawable.btn_shot_icon_without_background : R.drawable.btn_shot_icon_with_background);
    }

    private void setPlayTypeIcon(PlayVideoType playVideoType) {
        // Value 1 uses entry 0 and value 2 entry 1.
        btnSetPlayTypeForVideo.setBackgroundResource(FrameResources.PLAY_TYPE_RESOURCES[playVideoType.getValue() - 1]);
    }

    private void setFrameBackground(FrameType frameType) {
        btnSetFrameTypeForVideo.setBackgroundResource(FrameResources.FRAME_DRAWABLES[frameType.getValue() - 1]);
    }

    private void playVideo(String path) {
        // The player is given the path and an empty second argument.
        jzPlayer.setUp(path, "");
    }

    private void showBackground(Background background) {
        // The icon row and GIF view are hidden even when there is no picture, so a scene without a
        // background shows an empty area.
        iconsShower.setVisibility(View.GONE);
        gifImageView.setVisibility(View.GONE);
        // A new scene has no background until one is picked.
        if (background == null || TextUtils.isEmpty(background.getSrcPath())) return;
        // decodeFile returns null for a missing or unreadable file, and showPreviewBitmap then
        // leaves the area as it was.
        showPreviewBitmap(BitmapFactory.decodeFile(background.getSrcPath()), false);
    }

    /** A single icon's picture (an answer area over the background, with the answer rectangles), or a group's icons in a row. */
    private void showGroup(IconGroup group) {
        // The picture layers are cleared first; the branches below choose what replaces them.
        hideAllImageViews();
        if (!isSingleIcon(group)) {
            showIconRow(group);
            return;
        }
        iconsShower.setVisibility(View.GONE);
        Icon icon = getFirstIcon(group);
        // GIFs are loaded into gifImageView through Glide and return before any still preview is
        // drawn.
        if (icon.isGif()) {
            imageView.setVisibility(View.GONE);
            gifImageView.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(iconPath(icon)).into(gifImageView);
            return;
        }
        gifImageView.setVisibility(View.GONE);
        // A video replacement is shown by the player that showGroupPanel set up, so no picture is
        // drawn here.
        if (icon.getReplacementImage() != null && icon.getReplacementImage().getElementType() == ElementType.VIDEO) return;
        // Answer areas have no picture of their own: the whole background is drawn with every
        // answer rectangle over it.
        if (isAnswerIcon(icon)) {
            if (clickChildScene.getBackground() != null) {
                showPreviewBitmap(BitmapFactory.decodeFile(clickChildScene.getBackground().getSrcPath()), true);
            }
        } else {
            showPreviewBitmap(BitmapFactory.decodeFile(iconPath(icon)), false);
        }
    }

    private static String iconPath(Icon icon) {
        // Abstract icons are looked up by element type and key through ImageSizeValidator; other
        // icons use their stored path.
        return icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : icon.getSrcPath();
    }

    private void showIconRow(IconGroup group) {
        gifImageView.setVisibility(View.GONE);
        iconsShower.setVisibility(View.VISIBLE);
        int size = group.getIcons().size();
        // Views are only ever added, never removed: a group of 5 after one of 3 adds two, and a
        // later group of 2 hides the other three.
        for (int i = iconsShower.getChildCount(); i < size; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.M200),
                    getResources().getDimensionPixelSize(R.dimen.M200));
            params.setMargins(20, 20, 20, 20);
            iconsShower.addView(new GifImageView(this), params);
        }
        for (int i = 0; i < iconsShower.getChildCount(); i++) {
            ImageView view = (ImageView) iconsShower.getChildAt(i);
            view.setVisibility(i < size ? View.VISIBLE : View.GONE);
            // Only the first size views get a picture; the rest keep their old one while hidden.
            if (i < size) Glide.with(this).load(iconPath(group.getIcons().get(i))).into(view);
        }
    }

    /** Fits the picture into the edit area; with rects, the answer rectangles are drawn over it. */
    private void showPreviewBitmap(Bitmap bitmap, boolean rects) {
        if (bitmap == null) return;
        hideAllImageViews();
        imageView.setVisibility(View.VISIBLE);
        int[] size = computeScaledSize(bitmap.getWidth(), bitmap.getHeight());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        // The frame is the fitted size plus the shadow on both sides; see computeScaledSize for a
        // worked size.
        params.width = size[0] + size[2] * 2;
        params.height = size[1] + size[2] * 2;
        if (rects) {
            // Rectangles are rebuilt after computeScaledSize so they use this picture's scale.
            refreshRectList();
            selectRectangleImage.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            selectRectangleImage.setImageBitmap(bitmap);
        } else {
            selectRectangleImage.setVisibility(View.GONE);
            imageView.setImageBitmap(bitmap);
        }
        // Any video player is hidden while a still picture is shown.
        jzPlayer.setVisibility(View.INVISIBLE);
        mShadowLayout.setVisibility(View.VISIBLE);
        mShadowLayout.setLayoutParams(params);
    }

    /** Scaled width and height of a picture in the edit area, and the shadow's width; sets scale. */
    private int[] computeScaledSize(int width, int height) {
        // Example: a 2080 × 1000 picture in a 1240 × 740 area with a 20 px shadow leaves 1200 ×
        // 700 of space.
        int shadow = (int) mShadowLayout.getmShadowLimit();
        int maxWidth = editLayoutWidth - shadow * 2;
        int maxHeight = editLayoutHeight - shadow * 2;
        // Aspect ratios are compared: in the example 1200 / 700 ≈ 1.71 is not above 2080 / 1000 =
        // 2.08, so the width limits: scale = 1200 / 2080 ≈ 0.577 and the height becomes 576.
        if ((float) maxWidth / maxHeight <= (float) width / height) {
            scale = (float) maxWidth / width;
            return new int[]{maxWidth, (int) (scale * height), shadow};
        }
        // Height-limited case: a 500 × 1000 picture in the same space gets scale 0.7 and a size of
        // 350 × 700.
        scale = (float) maxHeight / height;
        return new int[]{(int) (scale * width), maxHeight, shadow};
    }

    /** The answer rectangles of the scene, scaled to the shown picture. */
    public void refreshRectList() {
        rectIcons.clear();
        // Only groups whose first icon is an answer with a RectIcon get a rectangle; each keeps
        // its answer type and order for drawing.
        for (IconGroup group : clickChildScene.getIconGroups()) {
            Icon icon = getFirstIcon(group);
            if (isAnswerIcon(icon) && icon.getRectIcon() != null) {
                // Scene coordinates are multiplied by the current scale: at 0.5, an icon at (400,
                // 200) to (600, 300) is drawn at (200, 100) to (300, 150).
                rectIcons.add(new RectIcon((int) (icon.getX() * scale), (int) (icon.getY() * scale), (int) (icon.getX1() * scale),
                        (int) (icon.getY1() * scale), icon.getRectIcon().getAnswerType(), icon.getRectIcon().getOrder()));
            }
        }
        selectRectangleImage.setRectList(rectIcons);
    }

    /** The areas already cut out, drawn on the grid while cropping. */
    private void updateRectList() {
        rectList.clear();
        // Every group that is not a child scene is drawn, whatever its first icon's type, so the
        // grid shows all areas cut so far.
        for (IconGroup group : clickChildScene.getIconGroups()) {
            if (group.isChildScene()) continue;
            Icon icon = getFirstIcon(group);
            rectList.add(new RectIcon((int) (icon.getX() * scale), (int) (icon.getY() * scale), (int) (icon.getX1() * scale), (int) (icon.getY1() * scale)));
        }
        gridView.setRectList(rectList);
    }

    private void hideAllImageViews() {
        // INVISIBLE keeps each view's space; the GIF view and the player are not touched here.
        imageView.setVisibility(View.INVISIBLE);
        cropImageView.setVisibility(View.INVISIBLE);
        blurImageView.setVisibility(View.INVISIBLE);
        gridView.setVisibility(View.INVISIBLE);
    }

    final void hideCropView() {
        // GONE, unlike hideAllImageViews, so the crop layer and grid take no space until the next
        // crop.
        cropImageView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }

    // ────────── cropping, blurring and drawing ──────────

    private boolean isBrushToolSelected() {
        // True while any brush button is selected; nearly every handler returns early on this, so
        // other edits cannot start in the middle of drawing.
        return btnBrushToolForBackground.isSelected() || btnBrushToolForInlayImage.isSelected() || btnBrushToolForCheckIcon.isSelected()
                || btnBrushToolForImageResponse.isSelected() || btnBrushToolForImageResponseError.isSelected()
                || btnBrushToolForRightIcon.isSelected() || btnBrushToolForErrorIcon.isSelected();
    }

    /** The background's picture for a crop, or null (with a toast) while there is none. */
    private Bitmap backgroundForCrop() {
        Background background = clickChildScene.getBackground();
        // A background without a readable file is treated like no background, and the toast asks
        // for one.
        Bitmap bitmap = background == null ? null : BitmapFactory.decodeFile(background.getSrcPath());
        if (bitmap == null) ToastUtils.show(this, "请先设置背景");
        return bitmap;
    }

    /** Shows the crop view over the background; confirm goes to the given listener. */
    private void showCrop(Bitmap source, View.OnClickListener confirmListener) {
        imageView.setVisibility(View.INVISIBLE);
        blurImageView.setVisibility(View.INVISIBLE);
        // The same fit as a preview, so the cut areas, the crop frame and the picture share one
        // scale.
        int[] size = computeScaledSize(source.getWidth(), source.getHeight());
        // Called after the fit, so the cut areas use the scale it just set.
        updateRectList();
        cropImageView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        params.width = size[0] + size[2] * 2;
        params.height = size[1] + size[2] * 2;
        cropImageView.g(source, (float) size[0] / source.getWidth(), size[0], size[1]);
        cropImageView.setSquareMode(false);
        mShadowLayout.setLayoutParams(params);
        // Cancel restores the background preview and hides the crop layers; the confirm listener
        // decides what a confirmed crop becomes.
        cropImageView.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackground(clickChildScene.getBackground());
                hideCropView();
            }
        });
        cropImageView.setConfirmListener(confirmListener);
    }

    /** Before another action, a pending blur is saved (after a yes) or dropped. */
    private void confirmBlurSave(final boolean showPreview, final BackgroundReadyCallback readyCallback) {
        // The dim button toggled last is re-enabled before anything else.
        setDimButtonEnabled(lastCheckedId, true);
        // The save question is asked only when c() returns true and a blur bitmap exists;
        // otherwise the action continues at once.
        if (blurImageView.c() && blurImageView.getBlurBitmap() != null) {
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要保存模糊操作？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_dim.png";
                            final String path = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + name;
                            // The blurred picture is scaled back to blurSource's own size before
                            // saving, so the file has the original size, not the screen size.
                            FileUtils.saveBitmap(Bitmap.createScaledBitmap(blurImageView.getBlurBitmap(), blurSource.getWidth(), blurSource.getHeight(), true), path);
                            // The rest of the save path waits 100 ms after the write.
                            runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onMosaicSaved(path);
                                    blurImageView.setBlurMode(false);
                                    blurImageView.setVisibility(View.GONE);
                                    resetDimChecks();
                                    // readyCallback runs at the end of all three paths, so the
                                    // action that asked always continues, whatever the answer.
                                    readyCallback.onComplete();
                                }
                            }, 100);
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            resetDimChecks();
                            blurImageView.setVisibility(View.GONE);
                            blurImageView.setBlurMode(false);
                            // showPreview is false when switching rows, because onIconGroupChanged
                            // redraws the new row itself.
                            if (showPreview) refreshPanels(currentGroupIndex);
                            readyCallback.onComplete();
                        }
                    }).setCancelable(true).create().show();
        } else {
            resetDimChecks();
            if (showPreview) refreshPanels(currentGroupIndex);
            readyCallback.onComplete();
        }
    }

    private void onMosaicSaved(String path) {
        // The blurred file replaces the path of the background or of the current row's first icon
        // in place; the row is then redrawn, the list refreshed and the scene saved.
        if (currentGroupIndex == 0) {
            clickChildScene.getBackground().setSrcPath(path);
            showBackground(clickChildScene.getBackground());
        } else {
            getFirstIcon(getIconGroup(currentGroupIndex)).setSrcPath(path);
            showGroup(getIconGroup(currentGroupIndex));
        }
        iconAdapter.refresh();
        saveScene();
        btnDimImageForShotImage.setEnabled(true);
        btnDimImgForBackground.setEnabled(true);
    }

    private void resetDimChecks() {
        btnDimImageForShotImage.setChecked(false);
        btnDimImgForBackground.setChecked(false);
    }

    private void setDimButtonEnabled(int id, boolean enabled) {
        // Only the two dim ids are known; any other id changes nothing.
        if (id == R.id.btn_dim_image_for_shot_image_click) btnDimImageForShotImage.setEnabled(enabled);
        else if (id == R.id.btn_dim_image_for_background_click) btnDimImgForBackground.setEnabled(enabled);
    }

    private void toggleMosaicEdit(boolean on) {
        loader.stop();
        // Switching off resets the blur layer and redraws the current row.
        if (!on) {
            blurImageView.reset();
            refreshPanels(currentGroupIndex);
            return;
        }
        Background background = clickChildScene.getBackground();
        // The source is the current icon's picture on a group row, else the background's file; a
        // missing or undecodable source ends the toggle without entering blur mode.
        String sourcePath = currentGroupIndex != 0 ? iconPath(getFirstIcon(getIconGroup(currentGroupIndex)))
                : background == null ? null : background.getSrcPath();
        Bitmap source = sourcePath == null ? null : BitmapFactory.decodeFile(sourcePath);
        if (source == null) return;
        // The full-size picture is kept so a saved blur can be scaled back to it.
        blurSource = source;
        hideCropView();
        imageView.setVisibility(View.INVISIBLE);
        blurImageView.setVisibility(View.VISIBLE);
        int[] size = computeScaledSize(source.getWidth(), source.getHeight());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        params.width = size[0] + size[2] * 2;
        params.height = size[1] + size[2] * 2;
        // The shown copy is scaled by the fit's scale: a 2080 × 1000 picture at 0.577 becomes
        // about 1200 × 577.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        blurImageView.setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
        blurImageView.setBlurMode(true);
        mShadowLayout.setLayoutParams(params);
    }

    private void onBrushToolClicked(View button) {
        // A second tap on a selected brush: with strokes it asks before dropping them; without, it
        // closes the tools and restores the row.
        if (button.isSelected()) {
            if (drawViewPage.getSavePath().size() > 0) {
                // rlBrushToolForBackground is not btnToolClean, so confirming this popup exits
                // drawing instead of clearing.
                showConfirmPopup(getString(R.string.exit_draw_tips), rlBrushToolForBackground);
            } else {
                slideOutPanel(clDrawTools);
                if (currentGroupIndex != 0) showGroup(getIconGroup(currentGroupIndex));
                button.setSelected(false);
            }
            return;
        }
        if (button == btnBrushToolForBackground) {
            // No background, no drawing.
            if (clickChildScene.getBackground() == null) return;
            showPreviewBitmap(BitmapFactory.decodeFile(clickChildScene.getBackground().getSrcPath()), false);
        } else {
            Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
            // Icons without a replacement keep the preview already shown; a replacement whose type
            // is not STATIC is refused with a toast.
            if (icon.getReplacementImage() != null) {
                if (icon.getReplacementImage().getElementType() != ElementType.STATIC) {
                    ToastUtils.show(this, "只能对静图使用画笔工具！");
                    return;
                }
                showPreviewBitmap(BitmapFactory.decodeFile(icon.getReplacementImage().getSrcPath()), false);
            }
        }
        // The tools slide in and the brush is marked selected, which makes isBrushToolSelected
        // true for the other handlers.
        slideInPanel(clDrawTools);
        button.setSelected(true);
    }

    private void selectDrawTool(View v, boolean showDialog) {
        View[] pens = {btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser};
        // The tool's position in pens is its draw type: 0 for the pen up to 5 for the round
        // eraser.
        for (int type = 0; type < pens.length; type++) {
            if (v == pens[type]) {
                drawViewPage.setDrawType(type);
                selectOnlyView(v);
                // The erasers open the dialog without the colour choice.
                if (showDialog) showPageEditDialog(type < 4);
                return;
            }
        }
        // Clean and exit ask first while there are strokes; commit merges them.
        if (v == btnToolClean) {
            if (drawViewPage.getSavePath().size() > 0) showConfirmPopup(getString(R.string.draw_redo_tips), btnToolClean);
            else drawViewPage.clear();
        } else if (v == btnToolExitDraw) {
            if (drawViewPage.getSavePath().size() > 0) {
                showConfirmPopup(getString(R.string.exit_draw_tips), btnToolExitDraw);
                return;
            }
            if (currentGroupIndex != 0) showGroup(getIconGroup(currentGroupIndex));
            slideOutPanel(clDrawTools);
        } else if (v == btnToolCommitDraw) {
            commitDrawing();
        }
    }

    /** Merges the strokes into the background or the current icon's picture, which the scene then takes. */
    private void commitDrawing() {
        // With row 2 the name is the scene name, 2 and a seconds timestamp joined by underscores,
        // then .png.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String drawPath = MakerApp.getInstance().getPathManager().getImageDir() + File.separator
                + String.format("%s_%s_%s.png", ClickChildScene.name, currentGroupIndex, time);
        if (currentGroupIndex == 0) {
            Bitmap drawn = loadDrawBitmap(clickChildScene.getBackground().getSrcPath());
            // The background result is always stretched to 2080 × 1000, the size the background
            // picker requires.
            FileUtils.saveBitmap(Bitmap.createScaledBitmap(drawn, 2080, 1000, true), drawPath);
            clickSceneView.setClickTitle(story, clickChildScene, drawPath);
        } else {
            IconGroup group = getIconGroup(currentGroupIndex);
            Icon icon = getFirstIcon(group);
            FileUtils.saveBitmap(loadDrawBitmap(icon.getReplacementImage() != null ? icon.getReplacementImage().getSrcPath() : icon.getSrcPath()), drawPath);
            // Inlay icons have their picture replaced; every other icon gets the drawing through
            // setClickElementAt.
            if (icon.getIconType() == IconType.InlayImageIcon) {
                clickSceneView.replaceClickElement(story, clickChildScene, group, icon, drawPath, ElementType.STATIC, -1);
            } else {
                clickSceneView.setClickElementAt(story, clickChildScene, group, icon, drawPath, ElementType.STATIC, -1);
            }
        }
        // Redrawing the row and closing the tools wait 300 ms after the save.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentGroupIndex != 0) showGroup(getIconGroup(currentGroupIndex));
                slideOutPanel(clDrawTools);
            }
        }, 300);
    }

    private Bitmap loadDrawBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps an alpha channel; decodeFile returns null for a missing file, and that
        // null is passed to mergeDrawing as is.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return drawViewPage.mergeDrawing(BitmapFactory.decodeFile(path, options));
    }

    private void selectOnlyView(View selected) {
        // Clean is in the list, so choosing it highlights it like a pen; commit and exit are never
        // highlighted.
        for (View v : new View[]{btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean}) {
            v.setSelected(v == selected);
        }
    }

    private void showPageEditDialog(boolean colour) {
        // Opened with or without the colour choice as selectDrawTool decides; its edit-flag
        // callback does nothing.
        new PageEditDialog(this, drawViewPage, colour) {
            @Override
            public void onEditFlagChanged(boolean changed) {
            }
        }.show();
    }

    private void showConfirmPopup(String tip, final View clickView) {
        // Confirm on btnToolClean clears the strokes; any other anchor exits drawing without
        // committing them.
        final TipsPopupWindow popupWindow = new TipsPopupWindow(this);
        popupWindow.setMessage(tip);
        popupWindow.initViews();
        // Not focusable and not outside-touchable; cancel and confirm are the paths that dismiss
        // it here.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnButtonClickListener(new TipsPopupWindow.OnButtonClickListener() {
            public void onCancel() {
                popupWindow.dismiss();
            }

            public void onConfirm() {
                if (clickView == btnToolClean) {
                    drawViewPage.clear();
                } else {
                    if (currentGroupIndex != 0) showGroup(getIconGroup(currentGroupIndex));
                    slideOutPanel(clDrawTools);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    private void slideInPanel(final View panel) {
        // Returns when already visible, so a second call neither replays the animation nor resets
        // the drawing page.
        if (panel.getVisibility() == View.VISIBLE) return;
        // The commit button is shown each time the tools open.
        btnToolCommitDraw.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Drawing starts fresh with the pen (type 0) selected.
                drawViewPage.reset();
                panel.setVisibility(View.VISIBLE);
                drawViewPage.setDrawType(0);
                drawViewPage.setVisibility(View.VISIBLE);
                selectOnlyView(btnToolPen);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The group list is hidden only once the slide has finished.
                mRecycleView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        panel.startAnimation(animation);
    }

    private void slideOutPanel(final View panel) {
        // Returns when already hidden, so the clean-up below runs once per close.
        if (panel.getVisibility() != View.VISIBLE) return;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // All clean-up waits for the animation's end: the page is reset, the list comes
                // back and every brush button is deselected, which makes isBrushToolSelected
                // false.
                drawViewPage.reset();
                panel.setVisibility(View.INVISIBLE);
                mRecycleView.setVisibility(View.VISIBLE);
                drawViewPage.setVisibility(View.INVISIBLE);
                for (View brush : new View[]{btnBrushToolForBackground, btnBrushToolForInlayImage, btnBrushToolForCheckIcon,
                        btnBrushToolForImageResponse, btnBrushToolForImageResponseError, btnBrushToolForRightIcon, btnBrushToolForErrorIcon}) {
                    brush.setSelected(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        panel.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // The tool buttons set up in initListeners route here; a view that is none of them passes
        // through selectDrawTool without effect.
        selectDrawTool(v, false);
    }

    @Override
    public boolean onLongClick(View v) {
        selectDrawTool(v, true);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    // ────────── pickers ──────────

    private void showPicker(List<String> options, OnOptionsSelectListener listener) {
        // The picker is attached to the content view; each listener receives the chosen index as
        // options1.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, listener);
        builder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        OptionsPickerView picker = builder.build();
        picker.s(false);
        picker.C(options, null, null);
        picker.u();
    }

    /** First tap: pick groups in the list; returns true on the second tap with groups picked. */
    private boolean selectGroupsFirst(View button) {
        // Two-tap rule: the first tap turns on select mode, clears old picks and marks the button;
        // the second checks that something was picked, and an empty pick ends select mode again.
        if (!button.isSelected()) {
            Jzvd.releaseAllVideos();
            iconAdapter.setSelectMode(true);
            iconAdapter.clearSelection();
            button.setSelected(true);
            return false;
        }
        if (iconAdapter.getSelectedPositions().isEmpty()) {
            ToastUtils.show(this, "至少选择一个Icon");
            endGroupSelection(button);
            return false;
        }
        // On true, select mode and the picks are still on; the caller is responsible for ending
        // them.
        return true;
    }

    private void endGroupSelection(View button) {
        iconAdapter.setSelectMode(false);
        iconAdapter.clearSelection();
        button.setSelected(false);
    }

    private void showPictureSelectForIcon(int mode) {
        // The mode is stored before the dialog because onActivityResult only gets a file back and
        // reads elementMode to route it.
        elementMode = mode;
        new DialogSelectPictureType(this).setOnTypeSelectListener(new DialogSelectPictureType.PictureTypeListener() {
            @Override
            public void onPictureTypeSelected(PictureSelectType type) {
                if (type == PictureSelectType.GALLERY) PicturePickUtils.openImageGallery(ClickChildSceneActivity.this);
                else PicturePickUtils.openFilePickerImage(ClickChildSceneActivity.this);
            }
        });
    }

    private void showPictureSelectForVideo(int mode) {
        // Stored for onVideoPicked, which routes the picked video by this mode.
        videoMode = mode;
        new DialogSelectPictureType(this).setOnTypeSelectListener(new DialogSelectPictureType.PictureTypeListener() {
            @Override
            public void onPictureTypeSelected(PictureSelectType type) {
                if (type == PictureSelectType.GALLERY) PicturePickUtils.openVideoGallery(ClickChildSceneActivity.this);
                else PicturePickUtils.openFilePickerVideo(ClickChildSceneActivity.this);
            }
        });
    }

    private void pickPicture(int mode, Uri uri, int aspectX, int aspectY, int width, int height) {
        // Sets the mode, then opens the crop with the given aspect and output size; the crop
        // returns as REQUEST_CROP.
        elementMode = mode;
        picturePicker().cropImage(this, null, uri, aspectX, aspectY, width, height);
    }

    private PicturePickUtils picturePicker() {
        // Created on first use with the app's cache directory and kept for the screen's life.
        if (picturePicker == null) picturePicker = new PicturePickUtils(MakerApp.getInstance().getPathManager().getCacheDir());
        return picturePicker;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks end here without a message.
        if (resultCode != RESULT_OK) return;
        if (requestCode == PicturePickUtils.REQUEST_IMAGE || requestCode == PicturePickUtils.REQUEST_FILE_IMAGE) {
            // Gallery results come through the first entry of PictureSelector's result;
            // file-picker results through the first path in RESULT_INFO.
            String path = requestCode == PicturePickUtils.REQUEST_IMAGE ? PictureSelector.obtainMultipleResult(data).get(0).getRealPath()
                    : data.getStringArrayListExtra(Constant.RESULT_INFO).get(0);
            onPicturePicked(new File(path));
        } else if (requestCode == PicturePickUtils.REQUEST_CROP) {
            File file = picturePicker().onCropResult(this, null, requestCode, data);
            // Modes 4 and 5 are the only ones acted on after a crop; any other mode reaches this
            // point without effect.
            if (file == null || !file.exists()) {
                ToastUtils.show(this, "裁剪图片失败");
            } else if (elementMode == 4) {
                // Mode 4 labels the current row's first icon, or the scene itself on row 0.
                if (currentGroupIndex > 0) clickSceneView.setClickIconLabel(story, clickChildScene, getFirstIcon(getIconGroup(currentGroupIndex)), file.getPath());
                else clickSceneView.setClickLabel(clickChildScene.getUUID(), story, clickChildScene, file.getPath());
            } else if (elementMode == 5) {
                // The crop must pass ImageSizeValidator with the same 2, 1, 2080 and 1000 it was
                // opened with before it becomes the background.
                if (ImageSizeValidator.isValid(file.getPath(), 2, 1, 2080, 1000)) clickSceneView.setClickTitle(story, clickChildScene, file.getPath());
                else ToastUtils.show(this, "请选择2080*1000的图片");
            }
        } else if (requestCode == PicturePickUtils.REQUEST_VIDEO || requestCode == PicturePickUtils.REQUEST_FILE_VIDEO) {
            String path = requestCode == PicturePickUtils.REQUEST_VIDEO ? PictureSelector.obtainMultipleResult(data).get(0).getRealPath()
                    : data.getStringArrayListExtra(Constant.RESULT_INFO).get(0);
            onVideoPicked(new File(path));
        } else if (requestCode == PicturePickUtils.REQUEST_CAMERA) {
            String path = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            // A camera shot is always cropped for the background, whatever elementMode held.
            pickPicture(5, Uri.fromFile(new File(path)), 2, 1, 2080, 1000);
        }
    }

    /** A picked picture: a replacement (GIFs and, for modes 1 and 3, pictures ask their play mode first), or cropped for the background or an assistant icon. */
    private void onPicturePicked(File file) {
        // Missing files and video files are refused first, each with its own toast.
        if (!file.exists() || VideoFileUtils.isVideoFile(file.getAbsolutePath())) {
            ToastUtils.show(this, file.exists() ? "替换失败，不能选择视频" : "获取相册图片失败");
            return;
        }
        // Background and assistant pictures go to a crop and skip the type checks below.
        if (elementMode == 5) {
            pickPicture(5, Uri.fromFile(file), 2, 1, 2080, 1000);
            return;
        }
        if (elementMode == 4) {
            pickPicture(4, Uri.fromFile(file), 9999, 9998, 350, 350);
            return;
        }
        // The MIME type decides: a GIF opens the GIF chooser, JPEG or PNG opens the picture
        // chooser for modes 1 and 3 or is saved at once with mode -1, and anything else is
        // refused.
        String mime = picturePicker().getImageMimeType(file.getPath());
        if (mime == null) {
            ToastUtils.show(this, "获取相册图片失败");
        } else if (mime.equals("image/gif")) {
            imageFile = file;
            // Any previously picked video is dropped when a GIF arrives.
            videoFile = null;
            videoModeSelector.setVisibility(View.GONE);
            gifModeSelector.setVisibility(View.VISIBLE);
        } else if (mime.equals("image/jpg") || mime.equals("image/jpeg") || mime.equals("image/png")) {
            imageFile = file;
            if (elementMode == 1 || elementMode == 3) staticModeSelector.setVisibility(View.VISIBLE);
            else saveReplacement(ElementType.STATIC, -1);
        } else {
            ToastUtils.show(this, "不支持该图片格式");
        }
    }

    private void onVideoPicked(File video) {
        if (!VideoFileUtils.isVideoFile(video.getAbsolutePath())) {
            ToastUtils.show(this, "添加失败，请选择视频文件~");
            return;
        }
        // Mode 1 goes to setClickHint, mode 2 to addClickElement on the current group's first
        // icon; any other mode stores the file and shows the video chooser.
        if (videoMode == 1) {
            clickSceneView.setClickHint(story, clickChildScene, video.getPath());
        } else if (videoMode == 2) {
            IconGroup group = getIconGroup(currentGroupIndex);
            clickSceneView.addClickElement(story, clickChildScene, group, getFirstIcon(group), video.getPath(), ElementType.VIDEO);
        } else {
            videoFile = video;
            videoModeSelector.setVisibility(View.VISIBLE);
        }
    }

    /** The picked picture replaces the current icon's (inlay and tips icons) or is its click response. */
    private void saveReplacement(ElementType type, int mode) {
        // Reads imageFile and currentGroupIndex at call time, so the current row must still be the
        // one the pick was for.
        IconGroup group = getIconGroup(currentGroupIndex);
        // Modes 1 and 7 replace the icon's picture; any other mode sets it through
        // setClickElementAt.
        if (elementMode == 1 || elementMode == 7) {
            clickSceneView.replaceClickElement(story, clickChildScene, group, getFirstIcon(group), imageFile.getAbsolutePath(), type, mode);
        } else {
            clickSceneView.setClickElementAt(story, clickChildScene, group, getFirstIcon(group), imageFile.getAbsolutePath(), type, mode);
        }
    }

    private boolean isImageTypeGroup(IconGroup group) {
        // Only one-icon groups of these picture-bearing types, answer icons included, accept a
        // chosen play mode.
        if (!isSingleIcon(group)) return false;
        IconType type = getFirstIcon(group).getIconType();
        return type == IconType.InlayImageIcon || type == IconType.ImageResponseIcon || type == IconType.ErrorImageResponseIcon
                || type == IconType.ReplacedShotIcon || type == IconType.TipsIcon || isAnswerIcon(getFirstIcon(group));
    }

    // ────────── handlers (bound by ClickChildSceneActivity_ViewBinding) ──────────

    public void editVoice(View v) {
        // Like most handlers below, this does nothing while a brush is selected.
        if (isBrushToolSelected()) return;
        loader.stop();
        // Any pending blur is settled first; the dialog is built inside the callback, so it opens
        // after the save question, if one was asked.
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropView();
                if (currentGroupIndex != 0) {
                    IconGroup group = getIconGroup(currentGroupIndex);
                    Icon icon = getFirstIcon(group);
                    IconType type = icon.getIconType();
                    // Inlay, image response and replaced shot icons need a finished replacement
                    // before a voice can be recorded.
                    if (isSingleIcon(group) && (type == IconType.InlayImageIcon || type == IconType.ImageResponseIcon || type == IconType.ReplacedShotIcon)
                            && (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath()))) {
                        ToastUtils.show(ClickChildSceneActivity.this, "尚未完成替换");
                        return;
                    }
                }
                if (PermissionUtils.hasVoicePermissions(ClickChildSceneActivity.this)) {
                    // The row is captured now so the listener saves to this row even if another
                    // row is picked while the dialog is open.
                    int index = currentGroupIndex;
                    Voice voice = findVoice(index);
                    voiceDialog = new CreateElementVoiceDialogWithImport(ClickChildSceneActivity.this, true, findCorners(index));
                    voiceDialog.setVoicePath(voice == null ? null : voice.getSrcPath());
                    // The listener is told whether the row already had a voice.
                    voiceDialog.show(getSupportFragmentManager(), new ClickChildSceneActivity$CornerVoiceListener(ClickChildSceneActivity.this, index, voice != null), false);
                } else {
                    // Without voice permission the dialog is not shown; the user must tap again
                    // after granting it.
                    PermissionUtils.requestVoicePermissions(ClickChildSceneActivity.this);
                }
            }
        });
    }

    public void addTips(View tipButton) {
        if (isBrushToolSelected()) return;
        // pendingView remembers the tapped button so saveVoice and deleteVoice restyle it; the row
        // and its first tips voice go to the listener.
        pendingView = tipButton;
        int index = currentGroupIndex;
        Voice voice = getTipVoice(index);
        voiceDialog = new CreateElementVoiceDialogWithImport(this, false, null);
        voiceDialog.setVoicePath(voice == null ? null : voice.getSrcPath());
        voiceDialog.show(getSupportFragmentManager(), new ClickChildSceneActivity$VoiceListener(this, index, voice), false);
    }

    public void editText() {
        if (isBrushToolSelected()) return;
        loader.stop();
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropView();
                // Captured row: the text goes to the row that was current when the dialog opened.
                final int index = currentGroupIndex;
                TextInputDialog dialog = new TextInputDialog(ClickChildSceneActivity.this);
                dialog.setDefaultText(getDisplayName(index));
                dialog.showInput(new TextInputDialog.TextConfirmListener() {
                    @Override
                    public void onTextConfirmed(String input) {
                        // Row 0 sets the question text, a one-icon group its icon's text, and any
                        // other group the group text.
                        if (index == 0) {
                            clickSceneView.setClickText(story, clickChildScene, input);
                        } else {
                            IconGroup group = getIconGroup(index);
                            if (isSingleIcon(group)) clickSceneView.setClickIconText(story, clickChildScene, getFirstIcon(group), input);
                            else clickSceneView.setClickGroupText(story, clickChildScene, group, input);
                        }
                    }
                }, false);
            }
        });
    }

    public void editAbstractIcon() {
        if (isBrushToolSelected()) return;
        loader.stop();
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropView();
                FragmentDialogSelectIcon dialog = FragmentDialogSelectIcon.newInstance();
                // The chooser is given its title, the abstract icon size, and this activity as the
                // listener for the icon picked.
                dialog.setIconData("抽象元素", ImageSizeValidator.abstractIconSize(), ClickChildSceneActivity.this);
                dialog.show(getSupportFragmentManager(), FragmentDialogSelectIcon.class.getCanonicalName());
            }
        });
    }

    public void editAuxIcon() {
        if (isBrushToolSelected()) return;
        loader.stop();
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropView();
                FragmentDialogSelectAssistantIcon dialog = FragmentDialogSelectAssistantIcon.newInstance();
                dialog.setIconData(ImageSizeValidator.assistantIconSize(), ClickChildSceneActivity.this);
                dialog.show(getSupportFragmentManager(), FragmentDialogSelectAssistantIcon.class.getCanonicalName());
            }
        });
    }

    /** Crops a shot icon or an answer area. */
    public void editCut(final View v) {
        if (isBrushToolSelected()) return;
        // The button's id travels to the crop listener and decides what the confirmed crop
        // becomes.
        crop(v.getId());
    }

    /** Crops the element of the button (see ClickChildSceneActivity$CropClickListener). */
    private void crop(final int buttonId) {
        loader.stop();
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                // The background is decoded again on each crop; without one, the toast from
                // backgroundForCrop is the only result.
                Bitmap bitmap = backgroundForCrop();
                if (bitmap != null) showCrop(bitmap, new ClickChildSceneActivity$CropClickListener(ClickChildSceneActivity.this, buttonId));
            }
        });
    }

    public void onAddInlayImageIcon(View view) {
        // Takes the same path as editCut, including the brush check; only the button id differs.
        editCut(view);
    }

    public void onAddTipsIcon(View view) {
        // Calls crop directly, so unlike editCut there is no brush check on this path.
        crop(view.getId());
    }

    /** Crops an image response icon, or (the error button) an error image response icon. */
    public void onEditImageResponseIcon(View view) {
        editCut(view);
    }

    public void setMaxTryTime() {
        if (isBrushToolSelected()) return;
        showPicker(tryTimesOptions, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // The label is parsed back to its number: index 0 gives 1, index 4 gives 5.
                clickSceneView.setClickRepeatCount(story, clickChildScene, Integer.parseInt(tryTimesOptions.get(options1)));
            }
        });
    }

    public void setTimeOutForBackground(View v) {
        if (isBrushToolSelected()) return;
        // One dialog serves both timeouts; the button id picks the presenter call and the starting
        // values.
        final boolean input = v.getId() == R.id.btn_set_input_timeout_for_background_click;
        timeOutDialog = new DialogSelectTimeOut(this);
        timeOutDialog.setOnTimeOutSelectedListener(new DialogSelectTimeOut.OnTimeOutSelectedListener() {
            @Override
            public void onTimeOutSelected(int type, int second) {
                // Input timeouts go to setClickPosition and output ones to setClickSize; the
                // callbacks validateClickScene and playClickScene both restyle the buttons and
                // dismiss timeOutDialog.
                if (input) clickSceneView.setClickPosition(story, clickChildScene, type, second);
                else clickSceneView.setClickSize(story, clickChildScene, type, second);
            }
        });
        if (input) timeOutDialog.setValues(clickChildScene.getInputTimeType(), "信息输入时间", clickChildScene.getInputTime());
        else timeOutDialog.setValues(clickChildScene.getOutputTimeType(), "信息输出时间", clickChildScene.getOutputTime());
    }

    public void setGridViewForBackground() {
        if (isBrushToolSelected()) return;
        // A selected grid button turns the lines off on the first tap; otherwise a grid count is
        // chosen.
        if (btnGridViewForBackground.isSelected()) {
            btnGridViewForBackground.setSelected(false);
            gridView.setShowLine(false);
            cropImageView.setShowLine(false);
            gridView.invalidate();
            return;
        }
        DialogSelectGridNum dialog = new DialogSelectGridNum(this);
        dialog.setOnGridNumSelectedListener(new DialogSelectGridNum.OnGridNumSelectedListener() {
            @Override
            public void onGridNumSelected(int num) {
                PreferenceHelper.getInstance().setGridNum(num);
                // A count of 1 means no lines, and the button is not selected.
                boolean lines = num != 1;
                gridView.setShowLine(lines);
                cropImageView.setShowLine(lines);
                if (lines) {
                    btnGridViewForBackground.setSelected(true);
                    // Odd counts are doubled first: 3 gives 5 vertical and 2 horizontal lines, 4
                    // gives 3 and 1, 2 gives 1 and 0.
                    int linesX = (num % 2 != 0 ? num * 2 : num) - 1;
                    gridView.setLinesX(linesX);
                    gridView.setLinesY(linesX / 2);
                    cropImageView.setSignalWidth(linesX);
                    cropImageView.setSignalHeight(linesX / 2);
                }
                gridView.invalidate();
            }
        });
        // The dialog opens on the count last saved in preferences.
        dialog.setCurrentGridNum(PreferenceHelper.getInstance().getGridNum());
    }

    public void changBackground() {
        if (isBrushToolSelected()) return;
        // Mode 5: the picked picture is cropped to 2080 × 1000 and checked before it becomes the
        // background.
        showPictureSelectForIcon(5);
    }

    public void takePhotoForChangBackground() {
        if (isBrushToolSelected()) return;
        // The photo comes back as REQUEST_CAMERA and is cropped for the background.
        PicturePickUtils.openCameraForImage(this);
    }

    public void onDimButtonStatusChanged(CompoundButton buttonView, boolean isChecked) {
        if (isBrushToolSelected()) return;
        // The toggled box is disabled until the blur is settled; confirmBlurSave and onMosaicSaved
        // enable it again.
        lastCheckedId = buttonView.getId();
        setDimButtonEnabled(lastCheckedId, false);
        toggleMosaicEdit(isChecked);
    }

    public void onAbandonButtonStatusChanged(CompoundButton buttonView, boolean isChecked) {
        if (isBrushToolSelected()) return;
        // The checked state is sent as is; the presenter reports the result.
        clickSceneView.setClickFlag(story, clickChildScene, isChecked);
    }

    public void setButtonClickLimitTimes(final View v) {
        if (isBrushToolSelected()) return;
        // The tips-icon limit picks from ∞ and 1 to 9; every other limit from ∞ and 1 to 5.
        final boolean tipsIcon = v.getId() == R.id.btn_set_click_times_limit_for_tips_icon_click;
        final List<String> options = tipsIcon ? inputTimeOptions : clickTimesOptions;
        showPicker(options, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // The first option (∞) is -1: no limit.
                int times = options1 == 0 ? -1 : Integer.parseInt(options.get(options1));
                // The background limit goes to setClickStep; any other button sets the current
                // group's limit through setClickGroupOrder.
                if (v.getId() == R.id.btn_set_click_times_limit_for_background_click) {
                    clickSceneView.setClickStep(story, clickChildScene, times);
                } else {
                    clickSceneView.setClickGroupOrder(story, clickChildScene, getIconGroup(currentGroupIndex), times);
                }
                // The button is coloured at once from the picked number: 3 uses entry 3 and ∞ (-1)
                // uses entry 0.
                setViewBackgroundByColor(v, times);
            }
        });
    }

    public void setStarsMultiple() {
        if (isBrushToolSelected()) return;
        showPicker(starsOptions, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // The picked label is parsed back to 1 to 20.
                clickSceneView.setClickTimeLimit(story, clickChildScene, Integer.parseInt(starsOptions.get(options1)));
            }
        });
    }

    public void addVideo() {
        if (isBrushToolSelected()) return;
        // Mode 1: a picked video goes to setClickHint in onVideoPicked.
        showPictureSelectForVideo(1);
    }

    /** Whether a right answer shows its response picture. */
    public void changeRespondImage(CompoundButton buttonView, boolean isChecked) {
        // Skips when the box already matches the scene, as when showBackgroundPanel sets it from
        // the scene's own value.
        if (isBrushToolSelected() || isChecked == clickChildScene.isQuestionRespond()) return;
        clickSceneView.setClickVisible(story, clickChildScene, isChecked);
    }

    /** Whether the right answers must be tapped in their order (their order in the group list). */
    public void changOrderStatus() {
        if (isBrushToolSelected()) return;
        // Flips the scene's order flag; setClickSceneFlag later updates the button.
        clickSceneView.setClickEnabled(story, clickChildScene, !clickChildScene.isOrder());
    }

    public void changeClickViewType() {
        // Runs only on the second tap with groups picked.
        if (isBrushToolSelected() || !selectGroupsFirst(btnChangeClickViewTypeForBackground)) return;
        showPicker(clickViewTypeNames, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Select mode stays on after this; openClickScene ends it for this button.
                final List<IconGroup> groups = iconAdapter.getSelectedGroups();
                ClickViewType type = ClickViewType.getType(clickViewTypeNames.get(options1));
                // For FRAME the colour dialog opens and the view type is set straight away; the
                // colours are applied later, when picked.
                if (type == ClickViewType.FRAME) {
                    new DialogInlayStyleColorPicker(ClickChildSceneActivity.this).setOnColorSelectedListener(new DialogInlayStyleColorPicker.OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int frameColor, int backgroundColor) {
                            for (IconGroup group : groups) {
                                clickSceneView.setClickInlayStyle(getFirstIcon(group), InlayStyleEnum.FRAME, frameColor, backgroundColor);
                            }
                        }
                    });
                }
                clickSceneView.setClickViewType(story, clickChildScene, groups, type);
            }
        });
    }

    public void changeClickViewTipType() {
        if (isBrushToolSelected()) return;
        // The first tap only starts select mode; its true or false result is not needed.
        if (!btnChangeClickViewTipTypeForBackgroundClick.isSelected()) {
            selectGroupsFirst(btnChangeClickViewTipTypeForBackgroundClick);
            return;
        }
        List<Integer> positions = iconAdapter.getSelectedPositions();
        if (positions.isEmpty()) {
            ToastUtils.show(this, "至少选择一个Icon");
            return;
        }
        boolean hasRightOrError = false;
        // The dialog is told whether any picked group holds a right or error icon.
        for (int position : positions) {
            for (Icon icon : getIconGroup(position).getIcons()) {
                hasRightOrError |= icon.getIconType() == IconType.RightIcon || icon.getIconType() == IconType.ErrorIcon;
            }
        }
        DialogSceneClickType dialog = new DialogSceneClickType(this, hasRightOrError);
        // A copy of the positions is passed, so later changes to the adapter's selection do not
        // alter what the listener received.
        dialog.setOnClickTypeListener(new ClickChildSceneActivity$ClickTypeListener(this, dialog, new ArrayList<>(positions)));
    }

    /** First tap: pick answer areas; second: make them check, right or error answers. */
    public void changeCheckIconType(View v) {
        if (isBrushToolSelected() || !selectGroupsFirst(btnChangeCheckIconTypeForBackground)) return;
        // Only answer areas with a RectIcon are kept; select mode ends before the picker opens, so
        // a cancelled picker leaves nothing to tidy up.
        final List<IconGroup> groups = new ArrayList<>();
        for (IconGroup group : iconAdapter.getSelectedGroups()) {
            if (isAnswerIcon(getFirstIcon(group)) && getFirstIcon(group).getRectIcon() != null) groups.add(group);
        }
        endGroupSelection(btnChangeCheckIconTypeForBackground);
        if (groups.isEmpty()) {
            ToastUtils.show(this, "请选择答案框");
            return;
        }
        showPicker(Arrays.asList(ANSWER_TYPE_NAMES), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // The picked index is used as the AnswerType ordinal.
                clickSceneView.setClickAnswerType(story, clickChildScene, groups, AnswerType.values()[options1]);
            }
        });
    }

    public void setNextQuestionType() {
        if (isBrushToolSelected()) return;
        showPicker(nextQuestionNames, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // The picked index is the NextQuestionType ordinal, matching the order the names
                // were added.
                clickSceneView.setClickNextType(story, clickChildScene, NextQuestionType.values()[options1]);
            }
        });
    }

    /** The free ("piano") mode: on, the right answers may be tapped freely; it plays the scene's right items. */
    public void setClickType() {
        if (isBrushToolSelected()) return;
        // Null counts as off, so the first tap turns the mode on.
        boolean open = !Boolean.TRUE.equals(clickChildScene.getRightIconFreeComposeMode());
        List<String> rightItems = new ArrayList<>();
        // Turning it on collects the ids of every group led by a right icon; turning it off sends
        // an empty list.
        if (open) {
            for (IconGroup group : clickChildScene.getIconGroups()) {
                if (getFirstIcon(group).getIconType() == IconType.RightIcon) rightItems.add(group.getId());
            }
        }
        clickSceneView.setClickTags(story, clickChildScene, open, rightItems);
    }

    public void setClickTimesForBackground(View v) {
        if (isBrushToolSelected() || !selectGroupsFirst(btnChangeClickTimesForBackground)) return;
        // Two columns: check times from clickCheckTimeOptions and tips times from iconTipsLabels,
        // each label mapped back through getType.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                ClickCheckTimes checkTimes = ClickCheckTimes.getType(clickCheckTimeOptions.get(options1));
                IconTipsTimes tipsTimes = IconTipsTimes.getType(iconTipsLabels.get(options2));
                // Every answer icon of every picked group gets the pair; other icons in those
                // groups are skipped.
                for (IconGroup group : iconAdapter.getSelectedGroups()) {
                    for (Icon icon : group.getIcons()) {
                        if (isAnswerIcon(icon)) clickSceneView.setClickCheckConfig(story, clickChildScene, group, icon, checkTimes, tipsTimes, true);
                    }
                }
                // Select mode ends once the values are applied.
                endGroupSelection(btnChangeClickTimesForBackground);
            }
        });
        builder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        OptionsPickerView picker = builder.build();
        picker.B(new OptionsPickerView.a_2() {
            @Override
            public void a() {
                // This callback also ends select mode for the button.
                endGroupSelection(btnChangeClickTimesForBackground);
            }
        });
        picker.s(false);
        picker.A(clickCheckTimeOptions, iconTipsLabels, null);
        picker.u();
    }

    public void setTimerForIconGroup(View v) {
        if (isBrushToolSelected()) return;
        IconGroup group = getIconGroup(currentGroupIndex);
        // Turning the timer on also disables the tapped view at once.
        if (!group.getTimer()) v.setEnabled(false);
        clickSceneView.setClickGroupEnabled(story, clickChildScene, group, !group.getTimer());
    }

    public void setIconMaskForShowImage() {
        if (isBrushToolSelected()) return;
        Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
        // Flips the icon's background mask through the presenter.
        clickSceneView.setClickIconFlag(icon, !icon.isBackgroundMask());
    }

    public void addReplaceImage() {
        if (isBrushToolSelected()) return;
        // Cleared so the selectors refuse to act until the new pick arrives; the three handlers
        // below do the same with their own modes.
        imageFile = null;
        showPictureSelectForIcon(1);
    }

    public void addImageResponseImage() {
        if (isBrushToolSelected()) return;
        imageFile = null;
        showPictureSelectForIcon(2);
    }

    public void addClickResponseImage() {
        if (isBrushToolSelected()) return;
        imageFile = null;
        showPictureSelectForIcon(3);
    }

    public void addPictureToTipsIcon() {
        if (isBrushToolSelected()) return;
        imageFile = null;
        showPictureSelectForIcon(7);
    }

    public void addImageResponseVideo() {
        if (isBrushToolSelected()) return;
        // Mode 2: the video becomes the current group's response through addClickElement.
        showPictureSelectForVideo(2);
    }

    public void addVideoToTipsIcon() {
        if (isBrushToolSelected()) return;
        // Mode 8: the video waits in videoFile for the video chooser.
        showPictureSelectForVideo(8);
    }

    /** A replacement video: 6 for the inlay icon, 9 for the answer icons. */
    public void addInlayVideo(View v) {
        if (isBrushToolSelected()) return;
        // Both modes store the video and open the video chooser in onVideoPicked.
        showPictureSelectForVideo(v.getId() == R.id.btn_edit_replaced_video_for_inlay_image_click ? 6 : 9);
    }

    public void downloadImage(View v) {
        if (isBrushToolSelected()) return;
        IconGroup group = getIconGroup(currentGroupIndex);
        Icon icon = getFirstIcon(group);
        // The file is named after the scene and the group id, so a second download of the same
        // group uses the same path.
        String path = MakerApp.getInstance().getPathManager().getImageDir() + File.separator
                + String.format("%s_%s.png", ClickChildScene.name, group.getId());
        try {
            // Inlay and tips buttons take the picture now shown in imageView; the others decode
            // the icon's source path through Base64Utils.
            Bitmap bitmap = v.getId() == R.id.btn_download_image_for_inlay_image_click || v.getId() == R.id.btn_download_image_for_tips_icon_click
                    ? BitmapUtils.drawableToBitmap(imageView.getDrawable()) : Base64Utils.decodeBitmap(icon.getSrcPath());
            // The size is the icon's scene width and height times scale, rounded: a 400 × 200 area
            // at scale 0.5 is saved as 200 × 100.
            FileUtils.saveBitmap(Bitmap.createScaledBitmap(bitmap, Math.round((icon.getX1() - icon.getX()) * scale),
                    Math.round((icon.getY1() - icon.getY()) * scale), true), path);
            Base64Utils.notifyGallery(this, path);
            ToastUtils.show(this, "图片已保存到手机相册!");
        } catch (Exception e) {
            // Any exception, such as createScaledBitmap refusing a width or height of 0, ends in
            // the failure toast.
            ToastUtils.show(this, "图片保存失败!");
        }
    }

    public void setCurtainForInlayImage(CompoundButton buttonView, boolean isChecked) {
        // Row 0 has no group, so the background row is skipped.
        if (isBrushToolSelected() || currentGroupIndex == 0) return;
        clickSceneView.setClickGroupVisible(story, clickChildScene, getIconGroup(currentGroupIndex), isChecked);
    }

    public void setCurtainForVideo(CompoundButton buttonView, boolean isChecked) {
        // Same curtain call as for inlay icons, bound to the video panel's box.
        if (isBrushToolSelected() || currentGroupIndex == 0) return;
        clickSceneView.setClickGroupVisible(story, clickChildScene, getIconGroup(currentGroupIndex), isChecked);
    }

    public void onClickBrush(View view) {
        // The background's row carries the handler for its button.
        View button = view == rlBrushToolForBackground ? btnBrushToolForBackground : view;
        // While a brush is on, only that same brush can be tapped, which turns it off.
        if (isBrushToolSelected() && !button.isSelected()) return;
        onBrushToolClicked(button);
    }

    public void setInlayStyle() {
        if (isBrushToolSelected()) return;
        final Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
        DialogInlayStyle dialog = new DialogInlayStyle(this);
        dialog.setOnInlayStyleSelectListener(new DialogInlayStyle.OnInlayStyleSelectListener() {
            @Override
            public void onSelect(InlayStyleEnum style) {
                // Any style but FRAME resets to NO with both colour values 0.
                if (style != InlayStyleEnum.FRAME) {
                    clickSceneView.setClickInlayStyle(icon, InlayStyleEnum.NO, 0, 0);
                    return;
                }
                DialogInlayStyleColorPicker picker = new DialogInlayStyleColorPicker(ClickChildSceneActivity.this);
                picker.setOnColorSelectedListener(new DialogInlayStyleColorPicker.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color, int alpha) {
                        clickSceneView.setClickInlayStyle(icon, InlayStyleEnum.FRAME, color, alpha);
                    }
                });
                // The picker starts from the values stored in the icon style's left-right and
                // top-bottom ratios.
                picker.setColor(icon.getIconStyle().getLeftRightRatio());
                picker.setAlpha(icon.getIconStyle().getTopBottomRatio());
            }
        });
        dialog.show(icon.getIconStyle().getInlayStyleEnum());
    }

    public void setCornerRadiusForInlay() {
        if (isBrushToolSelected()) return;
        Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
        // Switches between radius_0 and radius_20; any other radius goes to radius_0.
        clickSceneView.setClickIconIndex(icon, icon.getCornerRadius() == CornerRadius.radius_0 ? CornerRadius.radius_20 : CornerRadius.radius_0);
    }

    public void setVideoPlayType() {
        if (isBrushToolSelected()) return;
        showPicker(playTypeOptions, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picked label is mapped back to its PlayVideoType; hideClickIcon then
                // restyles the button.
                clickSceneView.setClickVideoType(story, clickChildScene, getFirstIcon(getIconGroup(currentGroupIndex)),
                        PlayVideoType.getType(playTypeOptions.get(options1)));
            }
        });
    }

    public void setFrameTypeForVideo() {
        if (isBrushToolSelected()) return;
        showPicker(frameOptions, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picked label is mapped back to its FrameType; selectClickIcon then restyles
                // the button.
                clickSceneView.setClickFrameType(story, clickChildScene, getFirstIcon(getIconGroup(currentGroupIndex)),
                        FrameType.getType(frameOptions.get(options1)));
            }
        });
    }

    /** GIF modes: 0 infinite, 1 first frame, 2 dismiss, 3 finite. */
    public void onClickGifSelector(View view) {
        if (isBrushToolSelected()) return;
        if (imageFile == null) {
            ToastUtils.show(this, "错误：读取选中的GIF图片失败");
            return;
        }
        // Only one-icon picture-bearing groups accept a play mode; the chooser stays open after a
        // refusal.
        if (!isImageTypeGroup(getIconGroup(currentGroupIndex))) {
            ToastUtils.show(this, "错误：当前选中元素并非独立的icon元素");
            return;
        }
        int id = view.getId();
        // Ids other than infinite, finite and dismiss give mode 1.
        int mode = id == R.id.tv_gif_infinite ? 0 : id == R.id.tv_gif_finite ? 3 : id == R.id.tv_gif_dismiss ? 2 : 1;
        saveReplacement(ElementType.DYNAMIC, mode);
        gifModeSelector.setVisibility(View.GONE);
    }

    /** Picture modes: -1 stays, 1 dismisses after showing. */
    public void onClickStaticSelector(View view) {
        if (isBrushToolSelected()) return;
        if (imageFile == null) {
            ToastUtils.show(this, "错误：读取选中图片失败");
            return;
        }
        if (!isImageTypeGroup(getIconGroup(currentGroupIndex))) {
            ToastUtils.show(this, "错误：当前选中元素并非独立的icon元素");
            return;
        }
        // Any view but tv_static_dismiss gives -1.
        saveReplacement(ElementType.STATIC, view.getId() == R.id.tv_static_dismiss ? 1 : -1);
        staticModeSelector.setVisibility(View.GONE);
    }

    /** Video modes: 1 first frame, 2 last frame, 3 dismiss after playing. */
    public void onClickVideoSelector(View view) {
        if (isBrushToolSelected()) return;
        if (videoFile == null) {
            ToastUtils.show(this, "错误：读取选中的视频失败");
            return;
        }
        IconGroup group = getIconGroup(currentGroupIndex);
        if (!isImageTypeGroup(group)) {
            ToastUtils.show(this, "错误：当前选中元素并非独立的icon元素");
            return;
        }
        int id = view.getId();
        // Ids other than tail frame and dismiss give mode 1.
        int mode = id == R.id.tv_video_tail_frame ? 2 : id == R.id.tv_after_playing_dismiss ? 3 : 1;
        // Every videoMode that reaches the chooser ends in setClickElementIndex.
        clickSceneView.setClickElementIndex(story, clickChildScene, group, getFirstIcon(group), videoFile.getAbsolutePath(), ElementType.VIDEO, mode);
        videoModeSelector.setVisibility(View.GONE);
    }

    public void deleteIconGroup() {
        if (isBrushToolSelected()) return;
        // Uses the adapter's current selection directly, without the two-tap select rule.
        final List<IconGroup> groups = iconAdapter.getSelectedGroups();
        if (groups.isEmpty()) {
            ToastUtils.show(this, "请选择要删除的项");
            return;
        }
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要删除选中项？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After confirmation each captured group is removed by the editor, then
                        // the scene is saved and the list rebuilt from the scene.
                        for (IconGroup group : groups) editor.removeGroupFromScene(clickChildScene, group);
                        saveScene();
                        iconAdapter.setData(clickChildScene.getIconGroups());
                        iconAdapter.clearSelection();
                    }
                }).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    /** Merges 2 to 8 neighbouring groups; an answer area may lead, followed by replaced inlay icons. */
    public void mergeIconGroup() {
        if (isBrushToolSelected()) return;
        List<Integer> positions = iconAdapter.getSelectedPositions();
        // Fewer than 2 or more than 8 picks are refused, each with its own toast.
        if (positions.size() < 2 || positions.size() > 8) {
            ToastUtils.show(this, positions.isEmpty() ? "请选择需要合并的项" : positions.size() == 1 ? "合并的项数必须大于1" : "合并的项数最多为8");
            return;
        }
        for (int i = 1; i < positions.size(); i++) {
            // Positions must rise by exactly 1: 3, 4, 5 passes; 3, 5 or 5, 4 is refused.
            if (positions.get(i) - positions.get(i - 1) != 1) {
                ToastUtils.show(this, "请选择连续的Icon进行合并");
                return;
            }
        }
        final List<IconGroup> groups = iconAdapter.getSelectedGroups();
        // An answer area leading the picks is skipped by the checks, which then start at index 1.
        boolean answerLead = isAnswerIcon(getFirstIcon(groups.get(0)));
        boolean onlyInlay = true;
        for (int i = answerLead ? 1 : 0; i < groups.size(); i++) {
            IconGroup group = groups.get(i);
            if (group.isChildScene()) {
                ToastUtils.show(this, "合并的项中，不能包含子题");
                return;
            }
            for (Icon icon : group.getIcons()) {
                String refusal = null;
                switch (icon.getIconType()) {
                    case ImageResponseIcon:
                    case ErrorImageResponseIcon:
                        refusal = "合并的项中，不能包含图馈";
                        break;
                    case VideoIcon:
                        refusal = "合并的项中，不能包含视频";
                        break;
                    case TipsIcon:
                        refusal = "合并的项中，不能包含提示语句";
                        break;
                    case CheckIcon:
                    case RightIcon:
                    case ErrorIcon:
                        refusal = "合并的项中，不能查看型Icon";
                        break;
                    case ShotIcon:
                        // A shot icon needs both a name and a voice; any shot icon also ends the
                        // all-inlay run.
                        if (TextUtils.isEmpty(icon.getName()) || icon.getVoice() == null) refusal = "合并的项中，截图元素必须设置录音和文字";
                        onlyInlay = false;
                        break;
                    case InlayImageIcon:
                    case ReplacedShotIcon:
                        // An inlay icon is refused once onlyInlay is false, and also when its
                        // replacement is unfinished.
                        if (!onlyInlay) refusal = "合并的项中，必须所有都是嵌入式元素";
                        else if (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) refusal = "合并的项中，嵌入式元素尚未完成替换";
                        break;
                    default:
                        // After an answer area only inlay icons may follow.
                        if (answerLead) onlyInlay = false;
                        break;
                }
                if (refusal != null) {
                    ToastUtils.show(this, refusal);
                    return;
                }
            }
        }
        // Reached only when every icon passed; the editor then merges the groups and the scene is
        // saved.
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("合并操作会导致提示灯泡数据被删除，是否要合并为一组？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        editor.mergeIntoSceneGroup(clickChildScene, groups);
                        saveScene();
                        iconAdapter.clearSelection();
                        iconAdapter.setData(clickChildScene.getIconGroups());
                    }
                }).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    public void splitIconGroup() {
        if (isBrushToolSelected()) return;
        List<IconGroup> selected = iconAdapter.getSelectedGroups();
        // Exactly one group must be picked, and it must hold more than one icon.
        if (selected.size() != 1) {
            ToastUtils.show(this, selected.isEmpty() ? "请选择需要拆分的项" : "只能选择一个项进行拆分");
            return;
        }
        final IconGroup group = selected.get(0);
        if (isSingleIcon(group)) {
            ToastUtils.show(this, "该项已经不能再拆分了");
            return;
        }
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("拆分操作会导致提示灯泡数据被删除，是否要拆分该组？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // After confirmation the editor splits the group, then the scene is saved
                        // and the list rebuilt.
                        editor.splitClickGroup(clickChildScene, group);
                        saveScene();
                        iconAdapter.setData(clickChildScene.getIconGroups());
                        iconAdapter.clearSelection();
                    }
                }).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    // ────────── the group list ──────────

    @Override
    public void onIconGroupChanged(final IconGroup iconGroup, final int position) {
        loader.stop();
        // Switching rows settles a blur first, without redrawing the old row.
        confirmBlurSave(false, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropView();
                int old = currentGroupIndex;
                currentGroupIndex = position;
                refreshPanels(position);
                Voice voice = findVoice(position);
                // The new row's voice plays when it has a path.
                if (voice != null && !TextUtils.isEmpty(voice.getSrcPath())) loader.play(voice.getSrcPath(), null, true);
                iconAdapter.setSelectedPosition(position);
                // The old row is redrawn after the new one is selected so its highlight goes away.
                iconAdapter.notifyItemChanged(old);
            }
        });
    }

    @Override
    public void onBackgroundChanged(IconGroup iconGroup, int position) {
        // Shows the background and question text and switches to the group operations panel.
        showBackground(clickChildScene.getBackground());
        text.setText(clickChildScene.getSentenceText());
        showIconGroupFunction();
    }

    /** The current row's own action: on the background, the scene is checked for completeness. */
    @Override
    public void onIconAction() {
        if (currentGroupIndex > 0) {
            IconGroup group = getIconGroup(currentGroupIndex);
            // On a group row the first icon is removed through the presenter; deleteClickIcon then
            // picks the next row.
            clickSceneView.removeClickIcon(story, clickChildScene, group, getFirstIcon(group));
        } else {
            clickSceneView.onClickFinished(story, clickChildScene);
        }
    }

    @Override
    public void onImageResult(Image image, boolean gif, int loopCount) {
        loader.stop();
        // The picked image goes to the presenter with its GIF flag and loop count.
        clickSceneView.setClickImageOptions(story, clickChildScene, image, gif, loopCount);
    }

    @Override
    public void onImageLoaded(Image image) {
        loader.stop();
        // Row 0 sets the scene's image; a group row sets its first icon's image.
        if (currentGroupIndex > 0) clickSceneView.setClickIconImage(story, clickChildScene, getFirstIcon(getIconGroup(currentGroupIndex)), image);
        else clickSceneView.setClickImage(story, clickChildScene, image);
    }

    @Override
    public void onFileResult(File file, boolean gif, int loopCount) {
        loader.stop();
        // The file's path goes to the presenter with its GIF flag and loop count.
        clickSceneView.setClickTextStyle(story, clickChildScene, file.getPath(), gif, loopCount);
    }

    @Override
    public void openMediaPicker() {
        // Mode 4: the picked picture is cropped to become a label of the current icon or of the
        // scene.
        showPictureSelectForIcon(4);
    }

    // ────────── what the presenter reports (ClickScenePresenter) ──────────

    /** Takes the presenter's scene and shows its groups again. */
    private void showScene(ClickChildScene scene) {
        // clickChildScene and the adapter are both pointed at the reported scene and its groups.
        clickChildScene = scene;
        iconAdapter.setScene(scene);
        iconAdapter.setData(scene.getIconGroups());
    }

    /** A new group: it becomes the current row. */
    @Override
    public void addClickGroup(ClickChildScene scene, IconGroup iconGroup) {
        showScene(scene);
        // The row is the group's index plus 1; a group missing from the list gives row 0, the
        // background.
        onIconGroupChanged(iconGroup, scene.getIconGroups().indexOf(iconGroup) + 1);
    }

    /** A new answer area: it becomes the current row, and its rectangle is drawn. */
    @Override
    public void addClickIcon(ClickChildScene scene, Icon icon) {
        showScene(scene);
        // The new area is taken to be the last group: with 4 groups it becomes row 4.
        int position = scene.getIconGroups().size();
        onIconGroupChanged(getIconGroup(position), position);
    }

    @Override
    public void deleteClickIcon(ClickChildScene scene, Icon icon) {
        showScene(scene);
        // The row is capped at the new group count: deleting from row 3 when 2 groups remain moves
        // to row 2.
        currentGroupIndex = Math.min(currentGroupIndex, scene.getIconGroups().size());
        iconAdapter.removeAt(currentGroupIndex);
        onIconGroupChanged(null, currentGroupIndex);
    }

    @Override
    public void exportClickScene(ClickChildScene scene) {
        showScene(scene);
    }

    /** Answer types changed: the list and the rectangles show them. */
    @Override
    public void exitClickScene(ClickChildScene scene) {
        showScene(scene);
        // Rectangles are redrawn only while the answer view is showing.
        if (selectRectangleImage.getVisibility() == View.VISIBLE) {
            refreshRectList();
            selectRectangleImage.invalidate();
        }
    }

    @Override
    public void copyClickScene(ClickChildScene scene) {
        // Only the field is updated; the list and panels keep what they show.
        clickChildScene = scene;
    }

    @Override
    public void setClickSceneName(ClickChildScene scene, String name) {
        // The name goes to the text under the edit area, then the list is refreshed.
        text.setText(name);
        showScene(scene);
    }

    @Override
    public void applyClickIconText(ClickChildScene scene, Icon icon, String s) {
        text.setText(s);
        showScene(scene);
    }

    @Override
    public void labelClickGroup(ClickChildScene scene, IconGroup iconGroup, String label) {
        text.setText(label);
        showScene(scene);
    }

    @Override
    public void setClickSceneVoice(ClickChildScene scene, Voice voice) {
        showScene(scene);
    }

    @Override
    public void setClickVoice(ClickChildScene scene, Icon icon, Voice voice) {
        showScene(scene);
    }

    @Override
    public void addClickVoice(ClickChildScene scene, IconGroup iconGroup, Voice voice) {
        showScene(scene);
    }

    @Override
    public void setClickSceneCorners(ClickChildScene scene, FourCornersType cornersType) {
        clickChildScene = scene;
    }

    @Override
    public void previewClickScene(ClickChildScene scene) {
        clickChildScene = scene;
        guideBar.setOnCenterTitle(ClickChildScene.name + ": " + scene.getChildSceneName());
    }

    @Override
    public void closeClickScene(ClickChildScene scene) {
        clickChildScene = scene;
    }

    @Override
    public void saveClickScene(ClickChildScene scene) {
        clickChildScene = scene;
        // Star multiple n uses entry n - 1, as in showBackgroundPanel.
        btnSetStarsMultipleForBackground.setBackgroundResource(FrameResources.starsMultipleBackgrounds[scene.getStarMultiple() - 1]);
    }

    @Override
    public void validateClickScene(ClickChildScene scene) {
        clickChildScene = scene;
        updateTimeoutButtons();
        // Dismisses the dialog opened by setTimeOutForBackground, after the buttons are restyled.
        timeOutDialog.dismiss();
    }

    @Override
    public void playClickScene(ClickChildScene scene) {
        clickChildScene = scene;
        updateTimeoutButtons();
        timeOutDialog.dismiss();
    }

    @Override
    public void finishClickScene(ClickChildScene scene) {
        showScene(scene);
    }

    /** Tries, question respond or next-question type changed: the background panel shows them. */
    @Override
    public void loadClickScene(ClickChildScene scene) {
        clickChildScene = scene;
        // The background panel is redrawn only while it is the one showing.
        if (currentGroupIndex == 0 && !iconAdapter.isSelectingGroup()) showBackgroundPanel();
    }

    /** Whether the answers go in order. */
    @Override
    public void setClickSceneFlag(ClickChildScene scene, boolean isChecked) {
        clickChildScene = scene;
        // The button follows the checked value reported by the presenter.
        btnChangeOrderStatusForBackground.setSelected(isChecked);
    }

    /** The free ("piano") mode changed. */
    @Override
    public void importClickScene(ClickChildScene scene) {
        clickChildScene = scene;
        btnPlayPianoTypeForBackgroundClick.setSelected(Boolean.TRUE.equals(scene.getRightIconFreeComposeMode()));
    }

    @Override
    public void removeClickGroup(ClickChildScene scene, IconGroup iconGroup) {
        showScene(scene);
        // The current group's panel is redrawn; on row 0 nothing more happens.
        if (currentGroupIndex > 0) showGroupPanel(getIconGroup(currentGroupIndex));
    }

    @Override
    public void openClickScene(ClickChildScene scene) {
        // Ends edit mode and the view-type selection that changeClickViewType leaves on.
        iconAdapter.setEditMode(false);
        endGroupSelection(btnChangeClickViewTypeForBackground);
        showScene(scene);
    }

    @Override
    public void sortClickGroups(List<IconGroup> iconGroupList, ClickChildScene scene) {
        clickChildScene = scene;
        // Only the field and the rows are updated; the adapter's list is not replaced.
        iconAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideClickIcon(ClickChildScene scene, Icon icon) {
        clickChildScene = scene;
        // Reads getVideoIcon() without a null check.
        setPlayTypeIcon(icon.getVideoIcon().getPlayVideoType());
    }

    @Override
    public void selectClickIcon(ClickChildScene scene, Icon icon) {
        clickChildScene = scene;
        setFrameBackground(icon.getVideoIcon().getFrameType());
    }

    @Override
    public void highlightClickIcon(Icon icon) {
        // Only inlay and tips icons have a corner button; other types change nothing.
        if (icon.getIconType() == IconType.InlayImageIcon) setCornerStyle(btnSetCornerRadiusForInlayImage, icon.getCornerRadius());
        else if (icon.getIconType() == IconType.TipsIcon) setCornerStyle(btnSetCornerRadiusForTipsIcon, icon.getCornerRadius());
    }

    @Override
    public void stopClickIcon(Icon icon) {
        if (icon.getIconType() == IconType.InlayImageIcon) setInlayStyleBackground(btnFrameOrNoForInlayImage, icon.getIconStyle().getInlayStyleEnum());
        else if (icon.getIconType() == IconType.TipsIcon) setInlayStyleBackground(btnFrameOrNoForTipsIcon, icon.getIconStyle().getInlayStyleEnum());
    }

    @Override
    public void dragClickIcon(Icon icon) {
        // The shot-icon mask button follows the icon's current mask.
        setShotIconMask(icon.isBackgroundMask());
    }

    /** A replacement picture was added. */
    @Override
    public void toggleClickGroup(ClickChildScene scene, IconGroup iconGroup) {
        ToastUtils.show(this, "添加动图成功");
        // After the toast the list is refreshed and the current row is reselected, which redraws
        // it with the new picture.
        showScene(scene);
        onIconGroupChanged(iconGroup, currentGroupIndex);
    }

    /** A replacement video was added. */
    @Override
    public void selectClickGroup(ClickChildScene scene, IconGroup iconGroup) {
        ToastUtils.show(this, "添加视频成功");
        showScene(scene);
        // Reads the first icon's replacement without a null check; the video then plays in place
        // of the frame.
        playVideo(getFirstIcon(iconGroup).getReplacementImage().getSrcPath());
        mShadowLayout.setVisibility(View.INVISIBLE);
        jzPlayer.setVisibility(View.VISIBLE);
    }

    /** A response video was added. */
    @Override
    public void playClickGroup(ClickChildScene scene, IconGroup iconGroup) {
        ToastUtils.show(this, "添加图馈视频");
        // Same display as selectClickGroup after its own toast, so two toasts show.
        selectClickGroup(scene, iconGroup);
    }

    /** The background changed. */
    @Override
    public void resetClickScene(ClickChildScene scene) {
        showScene(scene);
        showBackground(scene.getBackground());
        // BACKGROUND_CHANGED carries the new background on the default bus.
        EventBus.getDefault().post(new BaseEvent<>(EventType.BACKGROUND_CHANGED, scene.getBackground()));
    }

    @Override
    public void startClickScene(ClickChildScene scene) {
        clickChildScene = scene;
    }

    @Override
    public void undoClickScene(ClickChildScene scene) {
        clickChildScene = scene;
    }

    @Override
    public void redoClickScene(ClickChildScene scene) {
        clickChildScene = scene;
    }

    @Override
    public void deleteClickScene(ClickChildScene scene) {
        clickChildScene = scene;
    }

    @Override
    public void playClickIconSound(Icon icon) {
        // Only icons with a voice are played.
        if (icon.getVoice() != null) loader.play(icon.getVoice().getSrcPath(), null, true);
    }
}
