/*
 * Edits one speech-answer child scene and keeps it in step with the presenter. Nearly every button
 * handler first returns if a drawing tool is active, then goes through confirmBlurSave so a
 * pending blur is saved or dropped, then sends the change to the presenter. The presenter answers
 * through the AsrScenePresenter methods at the end, which replace scene and repaint the rows and
 * panels. The current row, the fit scale and the picked-file modes are fields shared across these
 * steps. The edit area must be measured before any picture can be fitted.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;
import android.content.Context;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.CornerRadius;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.SceneClickTips;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.NextQuestionType;
import com.telritra.android.enums.PageType;
import com.telritra.android.enums.PictureSelectType;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.enums.SceneClickType;
import com.telritra.android.enums.ScoreType;
import com.telritra.android.helper.AudioPlayer;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.adpater.make.ChildStoryIconItemTouchCallback;
import com.telritra.android.maker.data.FrameResources;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.editor.AsrScenePresenter;
import com.telritra.android.maker.editor.AsrSceneView;
import com.telritra.android.maker.module.PavilionManager;
import com.telritra.android.maker.presenter.make.AsrScenePresenterImpl;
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
import com.telritra.android.ui.activity.BasePresenterActivity;
import com.telritra.android.utils.Base64Utils;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.Logger;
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

import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import pl.droidsonroids.gif.GifImageView;

/**
 * Editor of a speech-answer (ASR) child scene: its background, the elements cut from it or picked
 * (among them the content icons the learner must say), their texts, voices and tips, and the
 * scene's settings. Opened as the draw editor is: the story editor posts the sticky
 * BaseEvent(EventType.LOAD_ASR_CHILD_SCENE, story, asrChildScene), then calls start. Row 0 of the
 * bottom list (position 0) is the background, row n the scene's n-th group. On leaving, the scene
 * is saved and BaseEvent(EventType.CHILD_SCENE_UPDATED, scene) is posted.
 */
public class AsrChildSceneActivity extends BasePresenterActivity<AsrSceneView> implements AsrScenePresenter,
        ChildStoryGroupAdapter.GroupActionListener, ChildStoryGroupAdapter.GroupSelectListener,
        FragmentDialogSelectIcon.OnIconSelectedListener, View.OnClickListener, View.OnLongClickListener {

    /** The step that runs once a pending blur is saved or dropped (confirmBlurSave). */
    interface VoiceEditCallback {
        /**
         * Every step passed to confirmBlurSave implements this, not only voice edits: text input,
         * cropping, icon dialogs and row changes all run through it once the blur question is
         * settled.
         */
        void onVoiceEditRequested();
    }

    /**
     * The intent carries nothing, so the scene has to be posted already as a sticky
     * LOAD_ASR_CHILD_SCENE event; without it scene stays null and initData finishes the screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AsrChildSceneActivity.class));
    }

    /** The presenter, reached by the screen's listener classes in this package. */
    AsrSceneView presenter;
    ViewGroup parenContainer;
    /**
     * Each functionContainer… view is a right-hand panel and each functionLeftContainer… a
     * left-hand one; show() keeps one of each visible. The btnBrushTool… buttons stay selected
     * while drawing, and isBrushToolSelected reads that state to block other actions.
     */
    View functionContainerForBackground, functionLeftContainerForBackground, btnEditTextForBackground,
            btnEditVoiceForBackground, btnAddAbstractForBackground, btnAddShotIconForBackground,
            btnAddInlayIconForBackground, btnSetAsrTimesForBackground, btnSetInputTimeoutForBackground,
            btnEditImageResponseForBackground, btnAddAsrShowContent, btnEditMaskForBackground,
            btnSetOutputTimeoutForBackground, btnGridViewForBackground, btnChangeBackground,
            btnChangeClickTimesForBackground, btnSetStarsMultipleForBackground, btnAddVideoForBackground,
            btnAddTipsForBackground, btnSetScoreTypeForBackground, btnChangeClickViewTipTypeForBackgroundAsr,
            btnChangeClickViewTypeForBackground, btnAddCheckIconForBackgroundClick, btnChangePageTypeForBackground,
            btnChangeNextQuestionTypeForBackground, btnBrushToolForBackground, functionContainerForShotImage,
            functionLeftContainerForShotImage, btnEditTextForShotImage, btnEditVoiceForShotImage,
            btnAddAssistantForShotImage, btnSetClickTimesLimitForShotImage, btnAddTipsForShotImage,
            btnIconMaskForShotImage, functionContainerForAbstractIcon, functionLeftContainerForAbstractIconImage,
            btnEditTextForAbstractIcon, btnEditVoiceForAbstractIcon, btnAddAssistantForAbstractIcon,
            btnSetClickTimesLimitForAbstractIcon, btnAddTipsForAbstractIcon, functionContainerForInlayImage,
            functionLeftContainerForInlayImage, btnEditTextForInlayImage, btnEditVoiceForInlayImage,
            btnEditReplacedImageForInlayImage, btnAddAssistantForInlayImage, btnDownloadImageForInlayImage,
            btnSetClickTimesLimitForInlayImage, btnAddTipsForInlayImage, btnBrushToolForInlayImage,
            btnFrameOrNoForInlayImage, btnSetCornerRadiusForInlayImage, functionContainerForVideo,
            functionLeftContainerForVideo, btnAddAssistantForVideo, btnSetClickTimesLimitForVideo,
            btnSetPlayTypeForVideo, btnSetFrameTypeForVideo, btnAddTipsForVideo, functionContainerForImageResponse,
            functionLeftContainerForImageResponse, btnEditTextForImageResponse, btnEditVoiceForImageResponse,
            btnAddAssistantForImageResponse, btnDownloadImageForImageResponse, btnAddTipsForImageRespond,
            btnBrushToolForImageResponse, functionContainerForImageResponseError, btnEditTextForImageResponseError,
            btnEditVoiceForImageResponseError, btnEditReplacedImageForImageResponseError,
            btnDownloadImageForImageResponseError, btnBrushToolForImageResponseError, functionContainerForAsrContent,
            btnEditReplacedImageForAsrContent, btnEditReplacedVideoForAsrContent, btnDownloadImageForArsContent,
            functionContainerForCheckIcon, btnBrushToolForCheckIcon, functionContainForTipsIcon,
            functionLeftContainerForTipsIcon, btnEditTextForTipsIcon, btnEditVoiceForTipsIcon,
            btnEditReplacedImageForTipsIcon, btnEditReplacedVideoForTipsIcon, btnDownloadImageForTipsIcon,
            btnSetClickTimesLimitForTipsIcon, btnSetCornerRadiusForTipsIcon, btnFrameOrNoForTipsIcon,
            functionContainerForIconGroup, functionLeftContainerForIconGroup, btnEditTextForIconGroup,
            btnEditVoiceForIconGroup, btnAddTipsForIconGroup, textContainer, iconGroupFunContainer, gifModeSelector,
            videoModeSelector, staticModeSelector, rlBackground;
    RelativeLayout functionContainer, rlImageResponseError, editLayout, editVoiceForBackground,
            addAbstractIconForBackground, addShotIconForBackground, addInlayIconForBackground,
            setAsrTimesForBackground, setInputTimeoutForBackground, changePageTypeForBackground, editTextForBackground,
            editImageResponseForBackground, typeForBackground, changeClickViewTipTypeForBackground,
            editMaskForBackground, setOutputTimeoutForBackground, gridViewForBackground, changeClickTimesForBackground,
            addTipsIconForBackground, addAsrShowContent, rlTakePhotoForChangeBackground, rlBrushToolForBackground,
            rlChangeNextQuestionTypeForBackground;
    /**
     * showPanels sets these boxes from the model every time a row is shown, so the abandon,
     * curtain and T1 to T3 handlers compare with the stored value and send nothing when they
     * already match.
     */
    CheckBox btnDimImgForBackground, btnAbandonQuestionForBackground, btnDimImageForShotImage,
            btnSetCanBeUsedInT1ToT3ForShotImage, btnSetTimerForShotImage, btnSetCanBeUsedInT1ToT3ForAbstractIcon,
            btnSetTimerForAbstractIcon, btnSetCanBeUsedInT1ToT3ForInlayImage, btnSetAllMaskBeforeForInlayImage,
            btnSetTimerForInlayImage, btnSetAllMaskBeforeForVideo, btnSetTimerForVideo, btnSetTimerForImageRespond,
            btnSetTimerForIconGroup;
    JzvdStd jzPlayer;
    SelectRectangleImg selectRectangleImage;
    DrawViewPage drawViewPage;
    GuideBar guideBar;
    TextView text, btnImageDismiss, btnImageStopFirstFrame, btnImageInfinite, btnImageFinite, tvAfterPlayingDismiss;
    LinearLayout iconsShower;
    ShadowLayout mShadowLayout;
    ImageView imageView, btnMis, btnRight, btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen,
            btnToolSquaredEraser, btnToolRoundEraser, btnToolClean, btnToolExitDraw, btnToolCommitDraw;
    CropImageView cropImageView;
    MosaicView blurImageView;
    GifImageView gifImageView;
    RecyclerView mRecycleView;
    GridView gridView;
    DragView dragView;
    ConstraintLayout clDrawTools;
    /**
     * Owns the bottom row list, its selected row, edit mode (drag, delete, merge, split) and
     * multi-select mode.
     */
    ChildStoryGroupAdapter iconAdapter;
    Story story;
    /**
     * Set by the sticky event and then replaced by every presenter report, so code reads this
     * field each time rather than keeping an older reference.
     */
    ASRChildScene scene;
    /** The current row: 0 the background, n the scene's n-th group. */
    int currentPosition = 0;
    DialogSceneClickTips clickTipsDialog;
    /** The click tips offered for the chosen kind: category names, hints a line, hints (setSceneClickType). */
    final List<String> pathList = new ArrayList<>();
    final List<Integer> tipRowList = new ArrayList<>();
    final List<List<SceneClickTips.TipsBean>> tipsBeanGroups = new ArrayList<>();
    private SceneClickTips clickTips;
    /**
     * Picker labels, filled once in initViews. A picker returns the index of the chosen label; the
     * handlers then parse the label or pass it to the enum's getType.
     */
    private final List<String> clickTimesOptions = new ArrayList<>();
    private final List<String> limitOptions = new ArrayList<>();
    private final List<String> checkTimesOptions = new ArrayList<>();
    private final List<String> tipsTimesOptions = new ArrayList<>();
    private final List<String> tryTimesOptions = new ArrayList<>();
    private final List<String> starOptions = new ArrayList<>();
    private final List<String> curtainOptions = new ArrayList<>();
    private final List<String> playTypeOptions = new ArrayList<>();
    private final List<String> frameOptions = new ArrayList<>();
    private final List<String> viewTypeOptions = new ArrayList<>();
    /**
     * Parallel to LANGUAGES: the name picked at index i is sent as the code at the same index, so
     * index 1 sends "en".
     */
    private static final List<String> LANGUAGE_NAMES = Arrays.asList("中文", "英文");
    private static final List<String> LANGUAGES = Arrays.asList("cn", "en");
    /**
     * Plays the voice of a row when the row changes; stopped before most edits and on destroy.
     */
    private AudioPlayer loader;
    private PicturePickUtils picturePicker;
    private ItemTouchHelper itemTouchHelper;
    /** What a picked picture (elementMode) or video (videoMode) is for; see onActivityResult. */
    private int elementMode;
    private int videoMode;
    /**
     * imageFile and videoFile hold a picked file while the GIF, still or video mode selector waits
     * for a tap; the selector handlers refuse to act while the matching one is null.
     */
    private File imageFile;
    private File videoFile;
    /**
     * The tips button that opened the voice dialog, so addVoice repaints the bulb on that same
     * button.
     */
    private View pendingTipsView;
    /**
     * Kept so updateAsrScene can dismiss it once the presenter reports the new time.
     */
    private DialogSelectTimeOut timeOutDialog;
    /**
     * The voice dialog open now; each voice or tips edit replaces it, and REFRESH_VOICE_DIALOG
     * refreshes it.
     */
    private CreateElementVoiceDialogWithImport voiceDialog;
    /**
     * The edit area's size, measured once by the layout listener in initListeners; fit() stays at
     * its 1-pixel minimum until then.
     */
    private int editWidth;
    private int editHeight;
    /**
     * Shown size divided by picture size, reset by fit() each time a picture is framed. Check
     * rectangles, the blur view and downloadImage all multiply by it, so it holds only for the
     * picture framed last.
     */
    private float scale = 1;
    /**
     * View id of the dim box that started the last blur, 0 before any; confirmBlurSave enables
     * that box again.
     */
    private int lastDimId;
    /** The picture being blurred, at its own size. */
    private Bitmap blurSource;
    /**
     * Set from the scene's topic type when it loads; hides or shows the T1 to T3 boxes.
     */
    private boolean palaceTopic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asr_child_scene;
    }

    @Override
    protected void registerEvents(Bundle savedInstanceState) {
        // Registering delivers the sticky LOAD_ASR_CHILD_SCENE event to onEventMainThread, which
        // fills story and scene.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loader = new AudioPlayer(this);
        // The presenter reports back through the AsrScenePresenter overrides at the end of this
        // class.
        presenter = new AsrScenePresenterImpl(this);
        // Index 0 stands for no limit in each list: limitOptions gets ∞ and 1 to 9,
        // clickTimesOptions ∞ and 1 to 5, checkTimesOptions ten labels, and tryTimesOptions only 1
        // to 5.
        for (int i = 0; i <= 9; i++) {
            limitOptions.add(i == 0 ? "∞" : i + "");
            checkTimesOptions.add(i == 0 ? "点击查看∞" : "点击查看" + i);
            if (i <= 5) clickTimesOptions.add(i == 0 ? "∞" : i + "");
            if (i >= 1 && i <= 5) tryTimesOptions.add(i + "");
        }
        // Eleven labels: index 0 is the ∞ one, and index i from 1 to 10 gets the number i - 1, so
        // index 3 reads 2.
        for (int i = 0; i <= 10; i++) tipsTimesOptions.add(i == 0 ? "图景提示∞" : "图景提示" + (i - 1));
        for (int i = 1; i <= 20; i++) starOptions.add(i + "");
        // Curtain names are asked for types 1 to 3 and view-type names for 0 to 2, so label index
        // i sits at type i + 1 and i respectively.
        for (int i = 1; i <= 3; i++) {
            curtainOptions.add(CurtainType.getCurtainTypeName(i));
            viewTypeOptions.add(ClickViewType.getClickViewTypeName(i - 1));
        }
        for (int i = 1; i <= 2; i++) {
            playTypeOptions.add(PlayVideoType.getPlayVideoTypeName(i));
            frameOptions.add(FrameType.getFrameTypeName(i));
        }
    }

    @Override
    protected void initListeners() {
        // The right-hand button shows text only in edit mode, and leaveEditMode does nothing
        // outside it.
        guideBar.setOnRightClickListener(v -> leaveEditMode());
        // Back leaves edit mode first; otherwise it leaves the screen, asking first when the story
        // editor finds the curtain order invalid.
        guideBar.setOnLeftClickListener(v -> {
            if (iconAdapter != null && iconAdapter.isEditMode()) {
                leaveEditMode();
            } else if (scene != null && !MakerApp.getInstance().getStoryEditor().hasValidCurtainScene(scene)) {
                new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("幕布排序不合理,是否退出制题页面？")
                        .setPositiveButton("是", (d, w) -> finish()).setNegativeButton("否", null).setCancelable(true).create().show();
            } else {
                Jzvd.releaseAllVideos();
                finish();
            }
        });
        // Pictures are fitted to the edit area, whose size is 0 until the first layout pass.
        editLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for both a measured width and a loaded scene, since refreshPanels reads
                // the scene.
                if (editLayout.getWidth() == 0 || scene == null) return;
                // Removed on the first useful pass, so later size changes are not read again.
                editLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                editWidth = editLayout.getWidth();
                editHeight = editLayout.getHeight();
                refreshPanels(currentPosition);
            }
        });
        // A tap selects a tool; a long press also opens its settings dialog (see selectDrawTool).
        for (ImageView tool : new ImageView[]{btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen,
                btnToolSquaredEraser, btnToolRoundEraser, btnToolClean, btnToolExitDraw, btnToolCommitDraw}) {
            tool.setOnClickListener(this);
            tool.setOnLongClickListener(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // No sticky scene arrived, so there is nothing to edit.
        if (scene == null) {
            finish();
            return;
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        iconAdapter = new ChildStoryGroupAdapter(this, scene, scene.getIconGroups(), currentPosition, this, this);
        // Taps only start a drag in edit mode; in normal mode the adapter reports rows through the
        // GroupSelectListener methods.
        iconAdapter.setItemClickListener((position, group, holder) -> {
            if (iconAdapter.isEditMode()) itemTouchHelper.startDrag(holder);
        });
        mRecycleView.setAdapter(iconAdapter);
        // After a drag the adapter's selection becomes the current row, and the reordered groups
        // go to the presenter.
        itemTouchHelper = new ItemTouchHelper(new ChildStoryIconItemTouchCallback(iconAdapter, () -> {
            currentPosition = iconAdapter.getSelectedPosition();
            presenter.setAsrGroups(story, scene, scene.getIconGroups());
        }));
        itemTouchHelper.attachToRecyclerView(mRecycleView);
        guideBar.setOnCenterTitle(ASRChildScene.name + ": " + scene.getChildSceneName());
        // Only the panels here; the picture is drawn by the layout listener once the edit area has
        // a size.
        showPanels(currentPosition);
    }

    /**
     * The scene to edit comes sticky, before the screen starts; a deleted recording is saved away;
     * an open voice dialog shows its voice again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(BaseEvent event) {
        // Sets story and scene before initData runs; initData relies on this.
        if (EventType.LOAD_ASR_CHILD_SCENE == event.eId) {
            story = (Story) event.data;
            scene = (ASRChildScene) event.data2;
            // Integer.parseInt throws NumberFormatException when the topic type is not a decimal
            // number.
            palaceTopic = PavilionManager.getInstance().isPavilionTopic(Integer.parseInt(scene.getTopicType()));
        } else if (EventType.VOICE_DELETED == event.eId && scene != null) {
            // Ends a voice deletion begun in deleteElementVoice: repaint, then write the scene
            // without the voice.
            refreshView();
            saveScene();
        } else if (EventType.REFRESH_VOICE_DIALOG == event.eId && voiceDialog != null) {
            voiceDialog.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event arrives while the screen is closing.
        EventBus.getDefault().unregister(this);
        if (loader != null) loader.stop();
        Jzvd.releaseAllVideos();
        // Only a loaded scene is saved and announced; a screen finished for lack of a scene posts
        // nothing.
        if (scene != null) {
            iconAdapter.release();
            saveScene();
            EventBus.getDefault().post(new BaseEvent<>(EventType.CHILD_SCENE_UPDATED, scene));
        }
        super.onDestroy();
    }

    private void saveScene() {
        // The scene is stored under the story's subject, scene group and UUID.
        MakerApp.getInstance().getStoryEditor().saveAsrChildScene(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(), scene);
    }

    // ---------------------------------------------------------------- rows and panels

    boolean isBackgroundPosition(int position) {
        // Row n stands for group n - 1; callers test this before getIconGroup, which would ask for
        // index -1 at row 0.
        return position == 0;
    }

    IconGroup getIconGroup(int position) {
        return scene.getIconGroups().get(position - 1);
    }

    Icon getFirstIcon(IconGroup iconGroup) {
        // A single-icon group is handled as that icon; for larger groups only settings reached
        // through the first icon use it.
        return iconGroup.getIcons().get(0);
    }

    private static boolean isSingle(IconGroup group) {
        return group.getIcons().size() == 1;
    }

    private static boolean is(Icon icon, IconType... types) {
        // True as soon as one of the given types matches; with no types given it is false.
        for (IconType type : types) if (type.equals(icon.getIconType())) return true;
        return false;
    }

    /** The element of the current row when it is a single icon, else null. */
    private Icon currentIcon() {
        if (isBackgroundPosition(currentPosition)) return null;
        IconGroup group = getIconGroup(currentPosition);
        return isSingle(group) ? getFirstIcon(group) : null;
    }

    /** The title, the picture and the panels of the row. */
    private void refreshPanels(int position) {
        // Any clip of the previous row stops before the new row is drawn.
        Jzvd.releaseAllVideos();
        text.setText(getDisplayName(position));
        if (isBackgroundPosition(position)) {
            // A missing background, or one that fails to decode, leaves every picture view hidden.
            showPicture(scene.getBackground() == null ? null : scene.getBackground().getSrcPath(), 0);
        } else {
            showGroup(getIconGroup(position));
        }
        showPanels(position);
    }

    private void showPanels(int position) {
        // In edit mode only the group panel (delete, merge, split) shows, whatever the row.
        if (iconAdapter != null && iconAdapter.isEditMode()) {
            show(iconGroupFunContainer, null);
            return;
        }
        // Clears the exit-edit text that onBackgroundChanged put there.
        guideBar.setOnRightText("");
        if (isBackgroundPosition(position)) {
            show(functionContainerForBackground, functionLeftContainerForBackground);
            btnAbandonQuestionForBackground.setChecked(scene.isAbandon());
            tipsButton(btnAddTipsForBackground);
            limitButton(btnSetClickTimesLimitForBackground(), scene.getMaxIconClickTimes());
            // Input and output time types 2 and 3 show the pressed drawable; every other type
            // shows the normal one.
            btnSetInputTimeoutForBackground.setBackgroundResource(scene.getInputTimeType() == 2 || scene.getInputTimeType() == 3
                    ? R.drawable.btn_set_input_timeout_pressed : R.drawable.btn_set_input_timeout_normal);
            btnSetOutputTimeoutForBackground.setBackgroundResource(scene.getOutputTimeType() == 2 || scene.getOutputTimeType() == 3
                    ? R.drawable.btn_set_output_timeout_pressed : R.drawable.btn_set_output_timeout_normal);
            // Multiple m picks drawable m - 1, so 5 shows index 4; values outside 1 to 20 keep the
            // drawable already set.
            if (scene.getStarMultiple() >= 1 && scene.getStarMultiple() <= 20) {
                btnSetStarsMultipleForBackground.setBackgroundResource(FrameResources.starsMultipleBackgrounds[scene.getStarMultiple() - 1]);
            }
            return;
        }
        IconGroup group = getIconGroup(position);
        // A group of several icons gets the group panel whatever its icons are.
        if (!isSingle(group)) {
            show(functionContainerForIconGroup, functionLeftContainerForIconGroup);
            tipsButton(btnAddTipsForIconGroup);
            timerCheck(btnSetTimerForIconGroup, group);
            return;
        }
        Icon icon = getFirstIcon(group);
        // Abstract icons are tested before the icon type, so they take this panel whatever their
        // type.
        if (icon.isAbsIcon() || icon.isExAbsIcon()) {
            show(functionContainerForAbstractIcon, functionLeftContainerForAbstractIconImage);
            groupButtons(btnAddTipsForAbstractIcon, btnSetTimerForAbstractIcon, btnSetClickTimesLimitForAbstractIcon, group);
            palaceCheck(btnSetCanBeUsedInT1ToT3ForAbstractIcon, icon);
        } else if (is(icon, IconType.InlayImageIcon, IconType.ReplacedShotIcon, IconType.AsrContentIcon)) {
            // An ASR content icon has its own right panel but shares the inlay's left one.
            show(is(icon, IconType.AsrContentIcon) ? functionContainerForAsrContent : functionContainerForInlayImage,
                    functionLeftContainerForInlayImage);
            groupButtons(btnAddTipsForInlayImage, btnSetTimerForInlayImage, btnSetClickTimesLimitForInlayImage, group);
            btnSetAllMaskBeforeForInlayImage.setChecked(Boolean.TRUE.equals(group.getCurtain()));
            cornerButton(btnSetCornerRadiusForInlayImage, icon);
            inlayStyleButton(btnFrameOrNoForInlayImage, icon);
            palaceCheck(btnSetCanBeUsedInT1ToT3ForInlayImage, icon);
        } else if (is(icon, IconType.ImageResponseIcon)) {
            show(functionContainerForImageResponse, functionLeftContainerForImageResponse);
            tipsButton(btnAddTipsForImageRespond);
            timerCheck(btnSetTimerForImageRespond, group);
        } else if (is(icon, IconType.ErrorImageResponseIcon)) {
            show(functionContainerForImageResponseError, null);
        } else if (is(icon, IconType.ShotIcon)) {
            show(functionContainerForShotImage, functionLeftContainerForShotImage);
            groupButtons(btnAddTipsForShotImage, btnSetTimerForShotImage, btnSetClickTimesLimitForShotImage, group);
            // Here dragAsrIcon only repaints the mask button for this icon.
            dragAsrIcon(icon);
            palaceCheck(btnSetCanBeUsedInT1ToT3ForShotImage, icon);
        } else if (is(icon, IconType.VideoIcon)) {
            show(functionContainerForVideo, functionLeftContainerForVideo);
            groupButtons(btnAddTipsForVideo, btnSetTimerForVideo, btnSetClickTimesLimitForVideo, group);
            btnSetAllMaskBeforeForVideo.setChecked(Boolean.TRUE.equals(group.getCurtain()));
            // The play and frame buttons need the video settings; these two callbacks also
            // reassign scene.
            if (icon.getVideoIcon() != null) {
                hideAsrIcon(scene, icon);
                selectAsrIcon(scene, icon);
            }
        } else if (is(icon, IconType.CheckIcon)) {
            show(functionContainerForCheckIcon, null);
        } else if (is(icon, IconType.TipsIcon)) {
            show(functionContainForTipsIcon, functionLeftContainerForTipsIcon);
            limitButton(btnSetClickTimesLimitForTipsIcon, group.getMaxReadTimes());
            cornerButton(btnSetCornerRadiusForTipsIcon, icon);
            inlayStyleButton(btnFrameOrNoForTipsIcon, icon);
        }
    }

    /** The background's click limit button (bound for its handler only). */
    private View btnSetClickTimesLimitForBackground() {
        return findViewById(R.id.btn_set_click_times_limit_for_background_asr);
    }

    /** Shows one right and one left panel (either may be null), hiding the others. */
    private void show(View right, View left) {
        // Panels are compared by identity; passing null hides every panel on that side.
        for (View panel : new View[]{functionContainerForBackground, functionContainerForShotImage, functionContainerForAbstractIcon,
                functionContainerForInlayImage, functionContainerForVideo, functionContainerForImageResponse,
                functionContainerForImageResponseError, functionContainerForAsrContent, functionContainerForCheckIcon,
                functionContainForTipsIcon, functionContainerForIconGroup, iconGroupFunContainer}) {
            panel.setVisibility(panel == right ? View.VISIBLE : View.GONE);
        }
        for (View panel : new View[]{functionLeftContainerForBackground, functionLeftContainerForShotImage,
                functionLeftContainerForAbstractIconImage, functionLeftContainerForInlayImage, functionLeftContainerForVideo,
                functionLeftContainerForImageResponse, functionLeftContainerForTipsIcon, functionLeftContainerForIconGroup}) {
            panel.setVisibility(panel == left ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tips bulb, timer box and click limit, as for most single elements.
     */
    private void groupButtons(View tips, CheckBox timer, View limit, IconGroup group) {
        tipsButton(tips);
        timerCheck(timer, group);
        limitButton(limit, group.getMaxReadTimes());
    }

    /** A filled bulb while the row has a tips voice. */
    private void tipsButton(View button) {
        // The bulb shows the current row's tips, not a row bound to the button.
        button.setBackgroundResource(getTipVoice(currentPosition) == null ? R.drawable.btn_make_scene_tips : R.drawable.btn_has_tips_for_make_scene);
    }

    /** The timer box mirrors the group's timer; once on, it cannot be turned off here. */
    private void timerCheck(CheckBox box, IconGroup group) {
        box.setChecked(group.getTimer());
        box.setEnabled(!group.getTimer());
    }

    private void limitButton(View button, int times) {
        // -1 (no limit) shares drawable 0 with 0, so a limit of 3 shows BACKGROUND_RESOURCES[3];
        // values past the array keep the old drawable.
        if (times == -1) {
            button.setBackgroundResource(FrameResources.BACKGROUND_RESOURCES[0]);
        } else if (times >= 0 && times < FrameResources.BACKGROUND_RESOURCES.length) {
            button.setBackgroundResource(FrameResources.BACKGROUND_RESOURCES[times]);
        }
    }

    private void cornerButton(View button, Icon icon) {
        // Only radius_0 counts as square; every other radius shows the fillet drawable.
        button.setBackgroundResource(icon.getCornerRadius() == CornerRadius.radius_0 ? R.drawable.btn_inlay_style_right_angle : R.drawable.btn_inlay_style_fillet);
    }

    private void inlayStyleButton(View button, Icon icon) {
        button.setBackgroundResource(icon.getIconStyle().getInlayStyleEnum() == InlayStyleEnum.NO ? R.drawable.btn_inlay_style_no : R.drawable.btn_inlay_style_frame);
    }

    /** The T1 to T3 box shows only in a pavilion topic. */
    private void palaceCheck(CheckBox box, Icon icon) {
        // INVISIBLE keeps the box's space, so the panel layout does not shift between topics.
        box.setVisibility(palaceTopic ? View.VISIBLE : View.INVISIBLE);
        if (palaceTopic) box.setChecked(icon.isUseInPalace());
    }

    private String getDisplayName(int position) {
        // The background row is titled with the scene's sentence text, a single icon with its own
        // name, a group with the group name.
        if (isBackgroundPosition(position)) return scene.getSentenceText();
        IconGroup group = getIconGroup(position);
        return isSingle(group) ? getFirstIcon(group).getName() : group.getName();
    }

    /** A group's picture: a single icon's (its replacement video plays instead), or all icons of a group side by side. */
    private void showGroup(IconGroup group) {
        // A group never shows the plain picture views or the GIF view.
        hideImageViews();
        gifImageView.setVisibility(View.GONE);
        if (!isSingle(group)) {
            iconsShower.setVisibility(View.VISIBLE);
            // Grows a pool of GifImageView children and never removes any; a group of 3 after one
            // of 5 shows the first 3 and hides the other 2.
            for (int i = iconsShower.getChildCount(); i < group.getIcons().size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.M200),
                        getResources().getDimensionPixelSize(R.dimen.M200));
                params.setMargins(20, 20, 20, 20);
                iconsShower.addView(new GifImageView(this), params);
            }
            for (int i = 0; i < iconsShower.getChildCount(); i++) {
                View child = iconsShower.getChildAt(i);
                child.setVisibility(i < group.getIcons().size() ? View.VISIBLE : View.GONE);
                if (i < group.getIcons().size()) Glide.with(this).load(iconPath(group.getIcons().get(i))).into((ImageView) child);
            }
            return;
        }
        iconsShower.setVisibility(View.GONE);
        Icon icon = getFirstIcon(group);
        // A video replacement is played through moveAsrGroup, the same path the presenter uses
        // after setting one.
        if (icon.getReplacementImage() != null && ElementType.VIDEO.equals(icon.getReplacementImage().getElementType())) {
            moveAsrGroup(scene, group);
        } else if (is(icon, IconType.VideoIcon)) {
            playVideo(icon.getSrcPath());
        } else if (icon.isGif()) {
            gifImageView.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(iconPath(icon)).into(gifImageView);
        } else if (is(icon, IconType.CheckIcon)) {
            // A check icon shows the whole background with every check area drawn on it (mode 1).
            showPicture(scene.getBackground().getSrcPath(), 1);
        } else {
            showPicture(icon.getReplacementImage() != null ? icon.getReplacementImage().getSrcPath() : iconPath(icon), 0);
        }
    }

    private static String iconPath(Icon icon) {
        // Abstract icons are looked up by element type and icon key; all other icons use their
        // source path.
        return icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : icon.getSrcPath();
    }

    private void hideImageViews() {
        imageView.setVisibility(View.INVISIBLE);
        cropImageView.setVisibility(View.INVISIBLE);
        blurImageView.setVisibility(View.INVISIBLE);
        gridView.setVisibility(View.INVISIBLE);
    }

    /** Fits the size into the edit area less the shadow; the scaled width and height and the shadow. */
    private int[] fit(int width, int height) {
        // Example: a 1200×700 edit area with a 10-pixel shadow leaves 1180×680. For a 2080×1000
        // picture, 1180/680 ≈ 1.74 ≤ 2.08, so the width limits: scale ≈ 0.567 and the picture
        // shows at 1180×567.
        int shadow = (int) mShadowLayout.getmShadowLimit();
        // Before the area is measured both limits floor at 1, so a picture fits into 1×1 instead
        // of dividing by zero.
        int maxWidth = Math.max(1, editWidth - shadow * 2);
        int maxHeight = Math.max(1, editHeight - shadow * 2);
        // If the area is no wider in proportion than the picture, the width decides the scale;
        // otherwise the height does.
        scale = (float) maxWidth / maxHeight <= (float) width / height ? (float) maxWidth / width : (float) maxHeight / height;
        return new int[]{(int) (width * scale), (int) (height * scale), shadow};
    }

    /** Sizes the picture's frame to the bitmap; its shown size is returned. */
    private int[] frameFor(Bitmap bitmap) {
        // The frame gets the fitted size plus the shadow on both sides, and the video player is
        // hidden in favour of it.
        int[] size = fit(bitmap.getWidth(), bitmap.getHeight());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        params.width = size[0] + size[2] * 2;
        params.height = size[1] + size[2] * 2;
        mShadowLayout.setLayoutParams(params);
        mShadowLayout.setVisibility(View.VISIBLE);
        jzPlayer.setVisibility(View.INVISIBLE);
        return size;
    }

    /** Mode 0 shows the picture, mode 1 the picture with the check areas on it. */
    private void showPicture(String path, int mode) {
        hideImageViews();
        iconsShower.setVisibility(View.GONE);
        // A null path or a failed decode returns with every picture view hidden and the frame
        // unchanged.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) return;
        // Must come first: it sets the scale that the check rectangles below multiply by.
        frameFor(bitmap);
        if (mode == 1) {
            List<RectIcon> rects = new ArrayList<>();
            for (IconGroup group : scene.getIconGroups()) {
                Icon icon = getFirstIcon(group);
                if (is(icon, IconType.CheckIcon)) {
                    // Stored corners are in picture pixels; at scale 0.5 a check area from x 400
                    // to 800 is drawn from 200 to 400.
                    rects.add(new RectIcon((int) (icon.getX() * scale), (int) (icon.getY() * scale), (int) (icon.getX1() * scale),
                            (int) (icon.getY1() * scale), icon.getRectIcon().getAnswerType(), icon.getRectIcon().getOrder()));
                }
            }
            selectRectangleImage.setRectList(rects);
            selectRectangleImage.setImageBitmap(bitmap);
            selectRectangleImage.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            selectRectangleImage.setVisibility(View.GONE);
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    private void playVideo(String path) {
        // The player takes the frame's place; the picture frame is hidden.
        jzPlayer.setUp(path, "");
        mShadowLayout.setVisibility(View.INVISIBLE);
        jzPlayer.setVisibility(View.VISIBLE);
    }

    /** Leaves the crop and the grid shown over the picture. */
    void exitEditMode() {
        // Hides the crop and grid overlays but not the picture behind them.
        cropImageView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }

    private void leaveEditMode() {
        // Leaving edit mode always returns to the background row.
        if (iconAdapter == null || !iconAdapter.isEditMode()) return;
        currentPosition = 0;
        iconAdapter.setSelectedPosition(0);
        iconAdapter.setEditMode(false);
        refreshPanels(0);
    }

    @Override
    public void onIconGroupChanged(IconGroup iconGroup, int position) {
        // The row changes only after a pending blur is settled, so the blur is saved against the
        // row it was made on.
        loader.stop();
        confirmBlurSave(false, () -> {
            exitEditMode();
            currentPosition = position;
            refreshPanels(position);
            iconAdapter.setSelectedPosition(position);
            // The background plays the scene sentence, a single icon its own voice, a group the
            // group voice; an empty path plays nothing.
            String voice = isBackgroundPosition(position) ? MakerApp.getInstance().getStoryEditor().getSceneSentencePath(scene)
                    : isSingle(iconGroup) ? MakerApp.getInstance().getStoryEditor().getIconVoicePath(getFirstIcon(iconGroup))
                    : MakerApp.getInstance().getStoryEditor().getGroupVoicePath(iconGroup);
            if (!TextUtils.isEmpty(voice)) loader.play(voice, null, true);
        });
    }

    /** Edit mode was entered (a long press): the group panel (delete, merge, split) shows. */
    @Override
    public void onBackgroundChanged(IconGroup iconGroup, int position) {
        // Any playing clip stops, and the right-hand button reads as the way out of edit mode.
        Jzvd.releaseAllVideos();
        guideBar.setOnRightText("退出编辑");
        show(iconGroupFunContainer, null);
    }

    /** A tap on the current row's name: the background's finishes the scene, a group's takes its (first) icon off. */
    @Override
    public void onIconAction() {
        if (isBackgroundPosition(currentPosition)) {
            presenter.onAsrFinished(story, scene);
        } else {
            IconGroup group = getIconGroup(currentPosition);
            presenter.removeAsrIcon(story, scene, group, getFirstIcon(group));
        }
    }

    private boolean isBrushToolSelected() {
        // These buttons stay selected while the drawing tools are up, and every other action
        // checks this so the picture under the strokes cannot change.
        return btnBrushToolForBackground.isSelected() || btnBrushToolForInlayImage.isSelected() || btnBrushToolForImageResponse.isSelected()
                || btnBrushToolForImageResponseError.isSelected() || btnBrushToolForCheckIcon.isSelected();
    }

    // ---------------------------------------------------------------- texts, voices, tips

    public void editText() {
        // The text box opens only after the blur question, with the row's current name filled in.
        if (isBrushToolSelected()) return;
        loader.stop();
        confirmBlurSave(true, () -> {
            exitEditMode();
            // Captured so the text goes to the row that opened the dialog even if currentPosition
            // changes meanwhile.
            final int position = currentPosition;
            TextInputDialog dialog = new TextInputDialog(this);
            dialog.setDefaultText(getDisplayName(position));
            dialog.showInput(text -> {
                if (isBackgroundPosition(position)) {
                    presenter.setAsrTitle(story, scene, text);
                } else if (isSingle(getIconGroup(position))) {
                    presenter.setAsrIconText(story, scene, getFirstIcon(getIconGroup(position)), text);
                } else {
                    presenter.setAsrGroupText(story, scene, getIconGroup(position), text);
                }
            }, false);
        });
    }

    public void editVoice(View view) {
        if (isBrushToolSelected()) return;
        loader.stop();
        // VoiceEditStarter runs once the blur question is settled and receives the button that was
        // tapped.
        confirmBlurSave(true, new VoiceEditStarter(this, view));
    }

    private Voice findVoice(int position) {
        // Same choice as getDisplayName: the scene sentence, the single icon's voice or the
        // group's voice.
        if (isBackgroundPosition(position)) return scene.getSentence();
        IconGroup group = getIconGroup(position);
        return isSingle(group) ? getFirstIcon(group).getVoice() : group.getVoice();
    }

    private FourCornersType findCorners(int position) {
        if (isBackgroundPosition(position)) return scene.getFourCornersType();
        IconGroup group = getIconGroup(position);
        return isSingle(group) ? getFirstIcon(group).getFourCornersType() : group.getFourCornersType();
    }

    /** Opens the voice dialog of the background or of the row's element (voice granted). */
    void editVoice(int position, boolean isBackground) {
        // The background is always row 0, whatever position is passed.
        int target = isBackground ? 0 : position;
        Voice voice = findVoice(target);
        voiceDialog = new CreateElementVoiceDialogWithImport(this, true, findCorners(target));
        voiceDialog.setVoicePath(voice == null ? null : voice.getSrcPath());
        // The listener is told whether a voice exists already, and for which row.
        voiceDialog.show(getSupportFragmentManager(), new ElementDialogListener(this, target, voice != null), false);
    }

    void saveElementVoice(int position, String path, FourCornersType corners) {
        // A new voice path and its corner setting go to the scene text, the single icon or the
        // group.
        if (isBackgroundPosition(position)) {
            presenter.setAsrTextCorners(story, scene, path, corners);
        } else if (isSingle(getIconGroup(position))) {
            presenter.setAsrIconCorners(story, scene, getFirstIcon(getIconGroup(position)), path, corners);
        } else {
            presenter.setAsrGroupCorners(story, scene, getIconGroup(position), path, corners);
        }
    }

    void selectVoiceCorner(int position, FourCornersType corners) {
        if (isBackgroundPosition(position)) {
            // Only the background's corners have their own presenter call; other rows are saved
            // through saveElementVoice with a null path.
            presenter.setAsrCorners(story, scene, corners);
        } else {
            saveElementVoice(position, null, corners);
        }
    }

    /** Drops the reference to the voice; its file is deleted and the scene saved by the caller (VOICE_DELETED). */
    void deleteElementVoice(int position) {
        if (isBackgroundPosition(position)) {
            scene.setSentence(null);
        } else if (isSingle(getIconGroup(position))) {
            getFirstIcon(getIconGroup(position)).setVoice(null);
        } else {
            getIconGroup(position).setVoice(null);
        }
    }

    void refreshView() {
        // Repaints the rows and panels but not the picture.
        iconAdapter.notifyDataSetChanged();
        showPanels(currentPosition);
    }

    private Voice getTipVoice(int position) {
        // Only the first tips voice counts; no tips gives null, which shows the empty bulb.
        List<Voice> tips = isBackgroundPosition(position) ? scene.getTips() : getIconGroup(position).getTips();
        return tips.isEmpty() ? null : tips.get(0);
    }

    public void addTips(View view) {
        if (isBrushToolSelected()) return;
        // The button is kept so addVoice can repaint its bulb after the dialog returns.
        pendingTipsView = view;
        Voice voice = getTipVoice(currentPosition);
        voiceDialog = new CreateElementVoiceDialogWithImport(this, false, null);
        voiceDialog.setVoicePath(voice == null ? null : voice.getSrcPath());
        voiceDialog.show(getSupportFragmentManager(), new VoiceElementDialogListener(this, currentPosition, voice), false);
    }

    /** Adds a tips voice to the background or the row's group. */
    void addVoice(int position, String path) {
        // Tips go through the story editor directly, not the presenter, so the scene is saved
        // here.
        if (isBackgroundPosition(position)) {
            MakerApp.getInstance().getStoryEditor().addSceneTips(scene, path);
        } else {
            MakerApp.getInstance().getStoryEditor().addGroupTips(getIconGroup(position), path);
        }
        saveScene();
        if (pendingTipsView != null) tipsButton(pendingTipsView);
    }

    void deleteVoice(int position, Voice voice) {
        // Removes the voice from the scene's or the group's tips; the scene is not saved here.
        if (isBackgroundPosition(position)) {
            MakerApp.getInstance().getStoryEditor().removeSceneTips(scene, voice);
        } else {
            MakerApp.getInstance().getStoryEditor().removeGroupTips(getIconGroup(position), voice);
        }
    }

    // ---------------------------------------------------------------- elements cut from the background

    public void editCut(View view) {
        // All five cut buttons share crop(); the button id alone decides what the cut area
        // becomes.
        crop(view.getId());
    }

    public void onAddInlayImageIcon(View view) {
        crop(view.getId());
    }

    public void onAddTipsIcon(View view) {
        crop(view.getId());
    }

    public void onEditImageResponseIcon(View view) {
        crop(view.getId());
    }

    public void addAsrShowContent(View view) {
        crop(view.getId());
    }

    /** Crops an area of the background into the element the button stands for. */
    private void crop(final int viewId) {
        if (isBrushToolSelected()) return;
        loader.stop();
        confirmBlurSave(true, () -> {
            // The crop always works on the background, whatever row is current; if it fails to
            // decode nothing opens.
            Bitmap source = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
            if (source == null) return;
            hideImageViews();
            cropImageView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            // The crop view is given the background, the shown-to-real ratio and the shown size
            // from the fitted frame.
            int[] size = frameFor(source);
            cropImageView.g(source, (float) size[0] / source.getWidth(), size[0], size[1]);
            cropImageView.setSquareMode(false);
            cropImageView.setOnCancelListener(v -> {
                exitEditMode();
                refreshPanels(currentPosition);
            });
            // The button id travels to the confirm listener, which handles the cut.
            cropImageView.setConfirmListener(new AsrCropSaveClickListener(this, viewId));
        });
    }

    // ---------------------------------------------------------------- pictures and videos

    public void editAbstractIcon() {
        if (isBrushToolSelected()) return;
        loader.stop();
        confirmBlurSave(true, () -> {
            exitEditMode();
            // The picked icon comes back through onImageResult or onFileResult.
            FragmentDialogSelectIcon dialog = FragmentDialogSelectIcon.newInstance();
            dialog.setIconData("抽象元素", ImageSizeValidator.abstractIconSize(), this);
            dialog.show(getSupportFragmentManager(), FragmentDialogSelectIcon.class.getCanonicalName());
        });
    }

    public void editAuxIcon() {
        if (isBrushToolSelected()) return;
        loader.stop();
        confirmBlurSave(true, () -> {
            exitEditMode();
            FragmentDialogSelectAssistantIcon dialog = FragmentDialogSelectAssistantIcon.newInstance();
            // The picked icon comes back through onImageLoaded, or openMediaPicker for a device
            // picture.
            dialog.setIconData(ImageSizeValidator.assistantIconSize(), this);
            dialog.show(getSupportFragmentManager(), FragmentDialogSelectAssistantIcon.class.getCanonicalName());
        });
    }

    @Override
    public void onImageResult(Image image, boolean gif, int loopCount) {
        loader.stop();
        // Forwards the library picture with its GIF flag and loop count.
        presenter.setAsrImageOptions(story, scene, image, gif, loopCount);
    }

    @Override
    public void onFileResult(File file, boolean gif, int loopCount) {
        loader.stop();
        // Forwards the file's path with its GIF flag and loop count.
        presenter.setAsrTextStyle(story, scene, file.getPath(), gif, loopCount);
    }

    /** An assistant icon of the library, for the row's element or the scene. */
    @Override
    public void onImageLoaded(Image image) {
        loader.stop();
        // On the background row the picture goes to the scene; on another row to that row's first
        // icon.
        if (isBackgroundPosition(currentPosition)) {
            presenter.setAsrImage(story, scene, image);
        } else {
            presenter.setAsrIconImage(story, scene, getFirstIcon(getIconGroup(currentPosition)), image);
        }
    }

    /** An assistant icon of the device's pictures. */
    @Override
    public void openMediaPicker() {
        // Mode 4 makes the result be cropped to 350×350 and set by the REQUEST_CROP branch.
        pickPicture(4);
    }

    public void changBackground() {
        if (isBrushToolSelected()) return;
        pickPicture(5);
    }

    public void takePhotoForChangBackground() {
        if (isBrushToolSelected()) return;
        // The photo returns as REQUEST_CAMERA, which sets mode 5 and crops it as a background.
        PicturePickUtils.openCameraForImage(this);
    }

    public void addReplaceImage() {
        if (isBrushToolSelected()) return;
        pickPicture(1);
    }

    public void addImageResponseImage() {
        if (isBrushToolSelected()) return;
        pickPicture(2);
    }

    public void addClickResponseImage() {
        if (isBrushToolSelected()) return;
        pickPicture(3);
    }

    public void addPictureToTipsIcon() {
        if (isBrushToolSelected()) return;
        pickPicture(7);
    }

    public void addAsrContentReplaceImage() {
        if (isBrushToolSelected()) return;
        pickPicture(10);
    }

    public void addVideo() {
        if (isBrushToolSelected()) return;
        pickVideo(1);
    }

    public void addImageResponseVideo() {
        if (isBrushToolSelected()) return;
        pickVideo(2);
    }

    public void addReplaceVideo(View view) {
        if (isBrushToolSelected()) return;
        // The check icon's replace-video button uses mode 9; the other replace-video buttons use
        // 6.
        pickVideo(view.getId() == R.id.btn_edit_replaced_video_for_check_icon ? 9 : 6);
    }

    public void addVideoToTipsIcon() {
        if (isBrushToolSelected()) return;
        pickVideo(8);
    }

    public void addAsrContentReplaceVideo() {
        if (isBrushToolSelected()) return;
        pickVideo(11);
    }

    private PicturePickUtils picker() {
        // Created on first use with the app's cache folder.
        if (picturePicker == null) picturePicker = new PicturePickUtils(MakerApp.getInstance().getPathManager().getCacheDir());
        return picturePicker;
    }

    /**
     * Picks a picture from the gallery or the files, for: 1 an inlay's replacement, 2 an image
     * response's, 3 a check icon's, 4 an assistant icon, 5 the background, 7 a tips icon's
     * replacement, 10 an ASR content's.
     */
    private void pickPicture(int mode) {
        // Dropping the previous file makes a selector tap before the new pick returns show an
        // error.
        elementMode = mode;
        imageFile = null;
        new DialogSelectPictureType(this).setOnTypeSelectListener(type -> {
            if (type == PictureSelectType.GALLERY) {
                PicturePickUtils.openImageGallery(this);
            } else {
                PicturePickUtils.openFilePickerImage(this);
            }
        });
    }

    /**
     * Picks a video, for: 1 a video icon, 2 an image response's, 6 an inlay's, 8 a tips icon's,
     * 9 a check icon's, 11 an ASR content's (these four then ask for the frame it ends on).
     */
    private void pickVideo(int mode) {
        videoMode = mode;
        new DialogSelectPictureType(this).setOnTypeSelectListener(type -> {
            if (type == PictureSelectType.GALLERY) {
                PicturePickUtils.openVideoGallery(this);
            } else {
                PicturePickUtils.openFilePickerVideo(this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing and leaves elementMode and videoMode as they were.
        if (resultCode != RESULT_OK) return;
        if (requestCode == PicturePickUtils.REQUEST_IMAGE || requestCode == PicturePickUtils.REQUEST_FILE_IMAGE) {
            // The gallery returns a selection whose first real path is used; the file picker
            // returns a list of paths, and the first is used.
            String path = requestCode == PicturePickUtils.REQUEST_IMAGE ? PictureSelector.obtainMultipleResult(data).get(0).getRealPath()
                    : data.getStringArrayListExtra(Constant.RESULT_INFO).get(0);
            onPicturePicked(new File(path));
        } else if (requestCode == PicturePickUtils.REQUEST_CROP) {
            // Only modes 4 and 5 crop their picture, so only they are handled here.
            File file = picker().onCropResult(this, null, requestCode, data);
            if (file == null || !file.exists()) {
                ToastUtils.show(this, "裁剪图片失败");
            } else if (elementMode == 4) {
                if (isBackgroundPosition(currentPosition)) {
                    presenter.setAsrName(story, scene, file.getPath());
                } else {
                    presenter.setAsrIconLabel(story, scene, getFirstIcon(getIconGroup(currentPosition)), file.getPath());
                }
            } else if (elementMode == 5) {
                // The background must pass a 2:1, 2080×1000 check before it is set; otherwise only
                // a toast shows.
                if (ImageSizeValidator.isValid(file.getPath(), 2, 1, 2080, 1000)) {
                    presenter.setAsrText(scene.getUUID(), story, scene, file.getPath());
                } else {
                    ToastUtils.show(this, "请选择2080*1000的图片");
                }
            }
        } else if (requestCode == PicturePickUtils.REQUEST_VIDEO || requestCode == PicturePickUtils.REQUEST_FILE_VIDEO) {
            String path = requestCode == PicturePickUtils.REQUEST_VIDEO ? PictureSelector.obtainMultipleResult(data).get(0).getRealPath()
                    : data.getStringArrayListExtra(Constant.RESULT_INFO).get(0);
            onVideoPicked(new File(path));
        } else if (requestCode == PicturePickUtils.REQUEST_CAMERA) {
            // A photo is always a new background.
            elementMode = 5;
            cropBackground(new File(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath()));
        }
    }

    private void cropBackground(File file) {
        // Crops to a 2:1 area of 2080×1000.
        picker().cropImage(this, null, Uri.fromFile(file), 2, 1, 2080, 1000);
    }

    private void onPicturePicked(File file) {
        // A missing file, or a video chosen as a picture, stops here with a toast.
        if (!file.exists()) {
            ToastUtils.show(this, "获取相册图片失败");
            return;
        }
        if (VideoFileUtils.isVideoFile(file.getAbsolutePath())) {
            ToastUtils.show(this, "替换失败，不能选择视频");
            return;
        }
        if (elementMode == 5) {
            cropBackground(file);
            return;
        }
        // Assistant icons are cropped with 9999 and 9998 as the ratio and 350×350 as the size.
        if (elementMode == 4) {
            picker().cropImage(this, null, Uri.fromFile(file), 9999, 9998, 350, 350);
            return;
        }
        // The type is read from the file, so a renamed file is judged by its content type.
        String type = picker().getImageMimeType(file.getPath());
        if (type == null) {
            ToastUtils.show(this, "获取相册图片失败");
        } else if (type.equals("image/gif")) {
            // GIFs wait for the GIF selector to give the play mode before anything is saved.
            imageFile = file;
            gifModeSelector.setVisibility(View.VISIBLE);
        } else if (type.equals("image/jpg") || type.equals("image/jpeg") || type.equals("image/png")) {
            imageFile = file;
            videoModeSelector.setVisibility(View.GONE);
            // A still picture replaces any video still waiting for its mode.
            videoFile = null;
            // Inlay and check icons ask whether the picture stays or goes once shown.
            if (elementMode == 1 || elementMode == 3) {
                staticModeSelector.setVisibility(View.VISIBLE);
            } else {
                savePicture(ElementType.STATIC, -1);
            }
        } else {
            ToastUtils.show(this, "不支持该图片格式");
        }
    }

    /** The picked picture with its play mode replaces the row's element or is its response. */
    private void savePicture(ElementType type, int mode) {
        // Needs a group row; on the background row getIconGroup would be asked for index -1.
        IconGroup group = getIconGroup(currentPosition);
        // Image-response and check-icon pictures go through moveAsrElement; the other modes use
        // replaceAsrElement.
        if (elementMode == 2 || elementMode == 3) {
            presenter.moveAsrElement(story, scene, group, getFirstIcon(group), imageFile.getAbsolutePath(), type, mode);
        } else {
            presenter.replaceAsrElement(story, scene, group, getFirstIcon(group), imageFile.getAbsolutePath(), type, mode);
        }
    }

    private void onVideoPicked(File file) {
        // Mode 1 adds a video icon to the scene, and mode 2 gives the row's element a video
        // response at once.
        if (!VideoFileUtils.isVideoFile(file.getAbsolutePath())) {
            ToastUtils.show(this, "添加失败，请选择视频文件~");
        } else if (videoMode == 1) {
            presenter.setAsrHint(story, scene, file.getPath());
        } else if (videoMode == 2) {
            IconGroup group = getIconGroup(currentPosition);
            presenter.addAsrElement(story, scene, group, getFirstIcon(group), file.getPath(), ElementType.VIDEO);
        } else {
            // Modes 6, 8, 9 and 11 wait for the video selector to give the play mode.
            videoFile = file;
            videoModeSelector.setVisibility(View.VISIBLE);
        }
    }

    /** Whether the row is one element that takes a replacement picture or video. */
    private boolean isReplaceable() {
        // Guards the selectors: the row must still be a single element of a type that takes a
        // replacement.
        Icon icon = currentIcon();
        return icon != null && is(icon, IconType.InlayImageIcon, IconType.ImageResponseIcon, IconType.ErrorImageResponseIcon,
                IconType.ReplacedShotIcon, IconType.CheckIcon, IconType.TipsIcon, IconType.AsrContentIcon);
    }

    public void onClickGifSelector(View view) {
        if (isBrushToolSelected()) return;
        if (imageFile == null || !isReplaceable()) {
            ToastUtils.show(this, "错误：读取选中的GIF图片失败");
            return;
        }
        int id = view.getId();
        // Infinite gives mode 0, finite 3, dismiss 2; any other button gives 1.
        int mode = id == R.id.tv_gif_infinite ? 0 : id == R.id.tv_gif_finite ? 3 : id == R.id.tv_gif_dismiss ? 2 : 1;
        savePicture(ElementType.DYNAMIC, mode);
        gifModeSelector.setVisibility(View.GONE);
    }

    public void onClickStaticSelector(View view) {
        if (isBrushToolSelected()) return;
        if (imageFile == null || !isReplaceable()) {
            ToastUtils.show(this, "错误：读取选中图片失败");
            return;
        }
        // The dismiss button gives play mode 1; the other button keeps -1.
        savePicture(ElementType.STATIC, view.getId() == R.id.tv_static_dismiss ? 1 : -1);
        staticModeSelector.setVisibility(View.GONE);
    }

    public void onClickVideoSelector(View view) {
        if (isBrushToolSelected()) return;
        if (videoFile == null || !isReplaceable()) {
            ToastUtils.show(this, "错误：读取选中的视频失败");
            return;
        }
        int id = view.getId();
        // Tail frame gives 2, dismiss after playing 3; any other button gives 1.
        int mode = id == R.id.tv_video_tail_frame ? 2 : id == R.id.tv_after_playing_dismiss ? 3 : 1;
        IconGroup group = getIconGroup(currentPosition);
        presenter.addAsrElementAt(story, scene, group, getFirstIcon(group), videoFile.getAbsolutePath(), ElementType.VIDEO, mode);
        videoModeSelector.setVisibility(View.GONE);
    }

    public void downloadImage(View view) {
        if (isBrushToolSelected()) return;
        IconGroup group = getIconGroup(currentPosition);
        Icon icon = getFirstIcon(group);
        // One file per group id, so a second download of the same group replaces the first.
        String path = MakerApp.getInstance().getPathManager().getImageDir() + File.separator
                + String.format("%s_%s.png", ASRChildScene.name, group.getId());
        try {
            int id = view.getId();
            // Inlay, tips and content pictures are copied from the shown image view; other icons
            // are decoded from their source path through Base64Utils.
            Bitmap bitmap = id == R.id.btn_download_image_for_inlay_image_asr || id == R.id.btn_download_image_for_tips_icon_asr
                    || id == R.id.btn_download_image_for_ars_content
                    ? BitmapUtils.drawableToBitmap(imageView.getDrawable()) : Base64Utils.decodeBitmap(icon.getSrcPath());
            // Saved at the area's shown size: an icon from x 100 to 300 at scale 0.567 is saved
            // 113 pixels wide.
            FileUtils.saveBitmap(Bitmap.createScaledBitmap(bitmap, Math.round((icon.getX1() - icon.getX()) * scale),
                    Math.round((icon.getY1() - icon.getY()) * scale), true), path);
            Base64Utils.notifyGallery(this, path);
            ToastUtils.show(this, "图片已保存到手机相册!");
        } catch (Exception e) {
            ToastUtils.show(this, "图片保存失败!");
        }
    }

    // ---------------------------------------------------------------- blur, grid, brush

    public void onDimButtonStatusChanged(CompoundButton button, boolean isChecked) {
        if (isBrushToolSelected()) return;
        // The box stays disabled until confirmBlurSave or resetDimChecks enables it again.
        lastDimId = button.getId();
        button.setEnabled(false);
        loader.stop();
        if (isChecked) {
            exitEditMode();
            // The background row blurs the background; other rows blur their first icon's source.
            Bitmap source = BitmapFactory.decodeFile(isBackgroundPosition(currentPosition) ? scene.getBackground().getSrcPath()
                    : getFirstIcon(getIconGroup(currentPosition)).getSrcPath());
            if (source == null) return;
            blurSource = source;
            hideImageViews();
            blurImageView.setVisibility(View.VISIBLE);
            int[] size = frameFor(source);
            Matrix matrix = new Matrix();
            // frameFor has just set scale, so the blur view gets the picture at its shown size.
            matrix.postScale(scale, scale);
            blurImageView.setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
            blurImageView.setBlurMode(true);
        } else {
            // Unchecking throws the blur away without asking and redraws the row.
            blurImageView.reset();
            refreshPanels(currentPosition);
        }
    }

    private void resetDimChecks() {
        // Clearing both boxes ends any blur mode they started, and makes both usable again.
        btnDimImageForShotImage.setChecked(false);
        btnDimImgForBackground.setChecked(false);
        btnDimImageForShotImage.setEnabled(true);
        btnDimImgForBackground.setEnabled(true);
    }

    /** Asks whether a blur made on the picture is to be saved, then runs the next step. */
    private void confirmBlurSave(boolean showPreview, VoiceEditCallback next) {
        // The box that started the blur is enabled again whatever is answered.
        if (lastDimId != 0) findViewById(lastDimId).setEnabled(true);
        // The question is asked only when c() is true and the blur view holds a bitmap; otherwise
        // the next step runs at once.
        if (blurImageView.c() && blurImageView.getBlurBitmap() != null) {
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要保存模糊操作？")
                    .setPositiveButton("是", (d, w) -> {
                        String path = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + "JPEG_"
                                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_dim.png";
                        // The blur was drawn at shown size and is scaled back to the source's
                        // size: a 2080×1000 background shown at 1180×567 is saved at 2080×1000
                        // again.
                        FileUtils.saveBitmap(Bitmap.createScaledBitmap(blurImageView.getBlurBitmap(), blurSource.getWidth(), blurSource.getHeight(), true), path);
                        // The rest of the yes branch, including the next step, is passed to
                        // runDelayed with 100.
                        runDelayed(() -> {
                            onMosaicSaved(path);
                            blurImageView.setBlurMode(false);
                            blurImageView.setVisibility(View.GONE);
                            resetDimChecks();
                            next.onVoiceEditRequested();
                        }, 100);
                    })
                    .setNegativeButton("否", (d, w) -> {
                        // Answering no drops the blur; showPreview decides whether the row is
                        // redrawn before the next step.
                        blurImageView.setBlurMode(false);
                        blurImageView.setVisibility(View.GONE);
                        resetDimChecks();
                        if (showPreview) refreshPanels(currentPosition);
                        next.onVoiceEditRequested();
                    }).setCancelable(true).create().show();
        } else {
            // With nothing to ask the checks are reset, and the next step runs at once.
            resetDimChecks();
            if (showPreview) refreshPanels(currentPosition);
            next.onVoiceEditRequested();
        }
    }

    private void onMosaicSaved(String path) {
        // A background blur goes through the presenter; an icon's new source is set and saved
        // here.
        if (isBackgroundPosition(currentPosition)) {
            presenter.setAsrText(scene.getUUID(), story, scene, path);
        } else {
            getFirstIcon(getIconGroup(currentPosition)).setSrcPath(path);
            saveScene();
            iconAdapter.refresh();
            refreshPanels(currentPosition);
        }
    }

    public void setGridViewForBackground() {
        if (isBrushToolSelected()) return;
        // A second tap on the selected grid button hides the lines on the grid and the crop.
        if (btnGridViewForBackground.isSelected()) {
            btnGridViewForBackground.setSelected(false);
            gridView.setShowLine(false);
            cropImageView.setShowLine(false);
            gridView.invalidate();
            return;
        }
        DialogSelectGridNum dialog = new DialogSelectGridNum(this);
        dialog.setOnGridNumSelectedListener(num -> {
            // The count is stored and offered again the next time the dialog opens.
            PreferenceHelper.getInstance().setGridNum(num);
            if (num == 1) {
                gridView.setShowLine(false);
                cropImageView.setShowLine(false);
            } else {
                // Odd counts are doubled: 3 gives 5 lines across and 2 down.
                int linesX = (num % 2 != 0 ? num * 2 : num) - 1;
                btnGridViewForBackground.setSelected(true);
                gridView.setShowLine(true);
                gridView.setLinesX(linesX);
                // Lines down are half the lines across, rounded down: 4 gives 3 across and 1 down,
                // 2 gives 1 across and none down.
                gridView.setLinesY(linesX / 2);
                cropImageView.setShowLine(true);
                cropImageView.setSignalWidth(linesX);
                cropImageView.setSignalHeight(linesX / 2);
            }
            gridView.invalidate();
        });
        // The dialog opens on the stored count.
        dialog.setCurrentGridNum(PreferenceHelper.getInstance().getGridNum());
    }

    /** Opens the drawing tools over the background or over the row's picture (a still one only). */
    public void onClickBrush(View view) {
        if (isBrushToolSelected()) return;
        // The background's outer layout stands for its brush button, so that button is the one
        // marked selected.
        View button = view == rlBrushToolForBackground ? btnBrushToolForBackground : view;
        // The background brush draws on the background even when a group row is current.
        if (isBackgroundPosition(currentPosition) || button == btnBrushToolForBackground) {
            showPicture(scene.getBackground().getSrcPath(), 0);
        } else {
            Icon icon = getFirstIcon(getIconGroup(currentPosition));
            // Only a still replacement, or none, may be drawn on.
            if (icon.getReplacementImage() != null && !ElementType.STATIC.equals(icon.getReplacementImage().getElementType())) {
                ToastUtils.show(this, "只能对静图使用画笔工具！");
                return;
            }
            showPicture(icon.getReplacementImage() != null ? icon.getReplacementImage().getSrcPath() : icon.getSrcPath(), 0);
        }
        // Stays selected until slide-out ends, which blocks the other handlers meanwhile.
        button.setSelected(true);
        slide(clDrawTools, true);
    }

    private void slide(View panel, boolean in) {
        // Does nothing if the panel is already in the state asked for, so a second call runs no
        // animation.
        if ((panel.getVisibility() == View.VISIBLE) == in) return;
        Animation animation = AnimationUtils.loadAnimation(this, in ? R.anim.slide_in_bottom : R.anim.slide_out_bottom);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Sliding in clears the drawing layer, selects the pen (draw type 0) and shows the
                // layer and the panel.
                if (!in) return;
                drawViewPage.reset();
                drawViewPage.setDrawType(0);
                drawViewPage.setVisibility(View.VISIBLE);
                panel.setVisibility(View.VISIBLE);
                selectOnly(btnToolPen);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The row list is hidden while drawing, so the row cannot change under the
                // strokes.
                if (in) {
                    mRecycleView.setVisibility(View.INVISIBLE);
                    return;
                }
                // Sliding out clears and hides the layer, restores the list, unselects every brush
                // button and redraws the row.
                drawViewPage.reset();
                drawViewPage.setVisibility(View.INVISIBLE);
                panel.setVisibility(View.INVISIBLE);
                mRecycleView.setVisibility(View.VISIBLE);
                for (View brush : new View[]{btnBrushToolForBackground, btnBrushToolForInlayImage, btnBrushToolForImageResponse,
                        btnBrushToolForImageResponseError, btnBrushToolForCheckIcon}) {
                    brush.setSelected(false);
                }
                rlBrushToolForBackground.setSelected(false);
                refreshPanels(currentPosition);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        panel.startAnimation(animation);
    }

    /**
     * Commit and exit are actions, not tools, so they never keep a selection.
     */
    private void selectOnly(View tool) {
        for (View each : new View[]{btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser,
                btnToolRoundEraser, btnToolClean}) {
            each.setSelected(each == tool);
        }
    }

    @Override
    public void onClick(View v) {
        selectDrawTool(v, false);
    }

    @Override
    public boolean onLongClick(View v) {
        selectDrawTool(v, true);
        // Returning false leaves the long press unconsumed, so onClick may still run after it and
        // select the same tool again without the dialog.
        return false;
    }

    /** Pen, pencil, crayon, highlighter, square and round eraser are draw types 0 to 5. */
    private void selectDrawTool(View v, boolean showDialog) {
        View[] tools = {btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser};
        for (int type = 0; type < tools.length; type++) {
            if (v != tools[type]) continue;
            drawViewPage.setDrawType(type);
            selectOnly(v);
            if (showDialog) {
                // The third argument is true for the four drawing tools and false for the two
                // erasers.
                new PageEditDialog(this, drawViewPage, type < 4) {
                    @Override
                    public void onEditFlagChanged(boolean changed) {
                    }
                }.show();
            }
            return;
        }
        if (v == btnToolClean || v == btnToolExitDraw) {
            // With nothing saved by the drawing layer, clear and exit act at once; otherwise a
            // popup asks first.
            if (drawViewPage.getSavePath().isEmpty()) {
                afterConfirm(v);
                return;
            }
            TipsPopupWindow popup = new TipsPopupWindow(this);
            popup.setMessage(getString(v == btnToolClean ? R.string.draw_redo_tips : R.string.exit_draw_tips));
            popup.initViews();
            popup.setFocusable(false);
            popup.setOutsideTouchable(false);
            popup.setOnButtonClickListener(new TipsPopupWindow.OnButtonClickListener() {
                public void onCancel() {
                    popup.dismiss();
                }

                public void onConfirm() {
                    afterConfirm(v);
                    popup.dismiss();
                }
            });
            popup.show();
        } else if (v == btnToolCommitDraw) {
            commitDrawing();
        }
    }

    private void afterConfirm(View tool) {
        // Clear wipes the strokes and keeps drawing; exit slides the tools away without saving.
        if (tool == btnToolClean) {
            drawViewPage.clear();
        } else {
            slide(clDrawTools, false);
        }
    }

    /** Draws the strokes onto the background or onto the row's picture, which replaces it. */
    private void commitDrawing() {
        // The file name holds the row number and the time, so each commit writes a new file.
        String path = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + String.format("%s_%s_%s.png",
                ASRChildScene.name, currentPosition, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()));
        if (isBackgroundPosition(currentPosition)) {
            // The background is always saved at 2080×1000; pictures of elements keep their merged
            // size.
            FileUtils.saveBitmap(Bitmap.createScaledBitmap(drawOn(scene.getBackground().getSrcPath()), 2080, 1000, true), path);
            presenter.setAsrText(scene.getUUID(), story, scene, path);
        } else {
            IconGroup group = getIconGroup(currentPosition);
            Icon icon = getFirstIcon(group);
            FileUtils.saveBitmap(drawOn(icon.getReplacementImage() != null ? icon.getReplacementImage().getSrcPath() : icon.getSrcPath()), path);
            // Inlay, ASR content and tips icons take the drawing as a replacement; other elements
            // take it through moveAsrElement.
            if (is(icon, IconType.InlayImageIcon, IconType.AsrContentIcon, IconType.TipsIcon)) {
                presenter.replaceAsrElement(story, scene, group, icon, path, ElementType.STATIC, -1);
            } else {
                presenter.moveAsrElement(story, scene, group, icon, path, ElementType.STATIC, -1);
            }
        }
        slide(clDrawTools, false);
    }

    private Bitmap drawOn(String picture) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The picture is decoded as ARGB_8888 before the strokes are merged onto it.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return drawViewPage.mergeDrawing(BitmapFactory.decodeFile(picture, options));
    }

    // ---------------------------------------------------------------- settings of the scene and its elements

    private OptionsPickerView pick(List<String> first, List<String> second, OnOptionsSelectListener listener) {
        // The picker is shown in the window's content view; it gets one column of labels, or two
        // when a second list is given.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, listener);
        builder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        OptionsPickerView picker = builder.build();
        picker.s(false);
        if (second == null) {
            picker.C(first, null, null);
        } else {
            picker.A(first, second, null);
        }
        picker.u();
        return picker;
    }

    /** How many times the learner may answer by speaking. */
    public void setAsrTime() {
        if (isBrushToolSelected()) return;
        // The label is parsed, so index 2 ("3") sends 3 tries.
        pick(tryTimesOptions, null, (o1, o2, o3, v) -> presenter.setAsrRepeatCount(story, scene, Integer.parseInt(tryTimesOptions.get(o1))));
    }

    /** The score type and the language the answer is heard in. */
    public void setScoreType() {
        if (isBrushToolSelected()) return;
        List<String> names = new ArrayList<>();
        for (ScoreType type : ScoreType.values()) names.add(type.getName());
        // The first index picks the score type from ScoreType.values() and the second the language
        // code.
        pick(names, LANGUAGE_NAMES, (o1, o2, o3, v) -> presenter.setAsrScoreType(story, scene, ScoreType.values()[o1], LANGUAGES.get(o2)));
    }

    public void setPageTypeForBackground() {
        if (isBrushToolSelected()) return;
        List<String> names = new ArrayList<>();
        for (PageType type : PageType.values()) names.add(type.getName());
        pick(names, null, (o1, o2, o3, v) -> presenter.setAsrPageType(story, scene, PageType.values()[o1]));
    }

    public void setNextQuestionType() {
        if (isBrushToolSelected()) return;
        List<String> names = new ArrayList<>();
        for (NextQuestionType type : NextQuestionType.values()) names.add(type.getName());
        pick(names, null, (o1, o2, o3, v) -> presenter.setAsrNextType(story, scene, NextQuestionType.values()[o1]));
    }

    /** The curtain over the scene. */
    public void EditMaskForBackground() {
        if (isBrushToolSelected()) return;
        // The label at index i came from curtain type i + 1 and is sent as
        // CurtainType.values()[i].
        pick(curtainOptions, null, (o1, o2, o3, v) -> presenter.setAsrCurtainType(story, scene, CurtainType.values()[o1]));
    }

    public void setStarsMultiple() {
        if (isBrushToolSelected()) return;
        // The label is parsed, so index 4 ("5") sends 5.
        pick(starOptions, null, (o1, o2, o3, v) -> presenter.setAsrTimeLimit(story, scene, Integer.parseInt(starOptions.get(o1))));
    }

    public void onAbandonButtonStatusChanged(CompoundButton button, boolean isChecked) {
        // Nothing is sent when the box only mirrors the stored value, as when showPanels sets it.
        if (isBrushToolSelected() || scene == null || scene.isAbandon() == isChecked) return;
        presenter.setAsrEnabled(story, scene, isChecked);
    }

    public void setTimeOutForBackground(View v) {
        if (isBrushToolSelected()) return;
        // One handler serves both timeout buttons; the button id decides which time is edited.
        final boolean input = v.getId() == R.id.btn_set_input_timeout_for_background_asr;
        timeOutDialog = new DialogSelectTimeOut(this);
        timeOutDialog.setOnTimeOutSelectedListener((type, time) -> {
            if (input) {
                presenter.setAsrPosition(story, scene, type, time);
            } else {
                presenter.setAsrSize(story, scene, type, time);
            }
        });
        // The dialog opens on the stored type and time of the same side.
        timeOutDialog.setValues(input ? scene.getInputTimeType() : scene.getOutputTimeType(), input ? "信息输入时间" : "信息输出时间",
                input ? scene.getInputTime() : scene.getOutputTime());
    }

    /** Click limit of the scene (the background's button) or of the row's group; ∞ is -1. */
    public void setButtonClickLimitTimes(View v) {
        if (isBrushToolSelected()) return;
        // The tips icon offers ∞ and 1 to 9; all other buttons offer ∞ and 1 to 5.
        final List<String> options = v.getId() == R.id.btn_set_click_times_limit_for_tips_icon_asr ? limitOptions : clickTimesOptions;
        pick(options, null, (o1, o2, o3, view) -> {
            // Index 0 (∞) sends -1; any other index sends its parsed label, so "3" sends 3 and its
            // button shows drawable 3.
            int times = o1 == 0 ? -1 : Integer.parseInt(options.get(o1));
            if (v.getId() == R.id.btn_set_click_times_limit_for_background_asr) {
                presenter.setAsrStep(story, scene, times);
            } else {
                presenter.setAsrGroupOrder(story, scene, getIconGroup(currentPosition), times);
            }
            limitButton(v, times);
        });
    }

    /** Starts multi-select on the first tap; the second tap acts on the picked rows. */
    private boolean startSelecting(View button) {
        // A true result tells the caller to stop: the first tap enters select mode, and a second
        // tap with no rows picked only shows a toast.
        if (button.isSelected()) {
            if (!iconAdapter.getSelectedPositions().isEmpty()) return false;
            ToastUtils.show(this, "至少选择一个Icon");
            return true;
        }
        Jzvd.releaseAllVideos();
        iconAdapter.setSelectMode(true);
        iconAdapter.clearSelection();
        button.setSelected(true);
        return true;
    }

    private void stopSelecting(View button) {
        iconAdapter.setSelectMode(false);
        iconAdapter.clearSelection();
        button.setSelected(false);
    }

    /** How often the check icons of the picked rows are looked at, and the scene's tips times. */
    public void setClickTimesForBackground(View v) {
        if (isBrushToolSelected() || startSelecting(btnChangeClickTimesForBackground)) return;
        // Applies to every check icon in every picked row; groups without one are skipped.
        OptionsPickerView picker = pick(checkTimesOptions, tipsTimesOptions, (o1, o2, o3, view) -> {
            for (int position : iconAdapter.getSelectedPositions()) {
                IconGroup group = getIconGroup(position);
                for (Icon icon : group.getIcons()) {
                    if (is(icon, IconType.CheckIcon)) {
                        presenter.setAsrIconCheckConfig(story, scene, group, icon, ClickCheckTimes.getType(checkTimesOptions.get(o1)),
                                IconTipsTimes.getType(tipsTimesOptions.get(o2)), true);
                    }
                }
            }
            stopSelecting(btnChangeClickTimesForBackground);
        });
        picker.B(() -> stopSelecting(btnChangeClickTimesForBackground));
    }

    /** How the picked rows show when clicked (a frame asks for its colours). */
    public void changeClickViewType() {
        if (isBrushToolSelected() || startSelecting(btnChangeClickViewTypeForBackground)) return;
        pick(viewTypeOptions, null, (o1, o2, o3, v) -> {
            // The picked groups are read before the colour dialog, so its later answer goes to the
            // same groups.
            List<IconGroup> groups = iconAdapter.getSelectedGroups();
            ClickViewType type = ClickViewType.getType(viewTypeOptions.get(o1));
            // The view type is sent at once; the frame colour follows only when it is picked, to
            // each group's first icon.
            if (type == ClickViewType.FRAME) {
                new DialogInlayStyleColorPicker(this).setOnColorSelectedListener((color, alpha) -> {
                    for (IconGroup group : groups) presenter.setAsrInlayStyle(getFirstIcon(group), InlayStyleEnum.FRAME, color, alpha);
                });
            }
            presenter.setAsrViewType(story, scene, groups, type);
            stopSelecting(btnChangeClickViewTypeForBackground);
        });
    }

    /** The click tips of the picked rows: kind and time first (AsrClickTypeListener), then the tips. */
    public void changeClickViewTipType() {
        if (isBrushToolSelected() || startSelecting(btnChangeClickViewTipTypeForBackgroundAsr)) return;
        // The dialog is told whether any icon in the picked rows is a right or an error icon.
        boolean rightOrError = false;
        for (IconGroup group : iconAdapter.getSelectedGroups()) {
            for (Icon icon : group.getIcons()) rightOrError |= is(icon, IconType.ErrorIcon, IconType.RightIcon);
        }
        DialogSceneClickType dialog = new DialogSceneClickType(this, rightOrError);
        dialog.setOnClickTypeListener(new AsrClickTypeListener(this, dialog, iconAdapter.getSelectedPositions()));
    }

    /** Fills the tips lists offered for the kind from the raw click_tips. */
    void setSceneClickType(SceneClickType type) {
        // The raw JSON is parsed once and kept for later calls.
        if (clickTips == null) clickTips = new Gson().fromJson(RawReader.readString(this, R.raw.click_tips), SceneClickTips.class);
        pathList.clear();
        tipRowList.clear();
        tipsBeanGroups.clear();
        // The three lists are filled in step, so index i of each belongs to the same category.
        for (SceneClickTips.Category category : clickTips.getCategories(type)) {
            pathList.add(category.getName());
            tipRowList.add(category.getRow());
            tipsBeanGroups.add(category.getTips());
        }
    }

    public void onUseInPalaceStatusChanged(CompoundButton button, boolean isChecked) {
        Icon icon = currentIcon();
        // Only a single element in a pavilion topic, and only a real change, is stored; the icon
        // is changed and saved here without the presenter.
        if (isBrushToolSelected() || !palaceTopic || icon == null || icon.isUseInPalace() == isChecked) return;
        icon.setUseInPalace(isChecked);
        saveScene();
    }

    public void setTimerForIconGroup(View v) {
        if (isBrushToolSelected()) return;
        IconGroup group = getIconGroup(currentPosition);
        // Turning the timer on disables the button, as timerCheck does, so it cannot be turned off
        // here.
        if (!group.getTimer()) v.setEnabled(false);
        presenter.setAsrGroupEnabled(story, scene, group, !group.getTimer());
    }

    public void setCurtainForInlayImage(CompoundButton button, boolean isChecked) {
        setCurtain(isChecked);
    }

    public void setCurtainForVideo(CompoundButton button, boolean isChecked) {
        setCurtain(isChecked);
    }

    private void setCurtain(boolean curtain) {
        if (isBrushToolSelected() || isBackgroundPosition(currentPosition)) return;
        IconGroup group = getIconGroup(currentPosition);
        // A null curtain counts as off; nothing is sent when the box only mirrors the stored
        // value.
        if (Boolean.TRUE.equals(group.getCurtain()) != curtain) presenter.setAsrIconVisible(story, scene, group, curtain);
    }

    public void setIconMaskForShowImage() {
        if (isBrushToolSelected()) return;
        Icon icon = getFirstIcon(getIconGroup(currentPosition));
        // Sends the opposite of the icon's current mask flag; dragAsrIcon repaints the button.
        presenter.setAsrIconFlag(icon, !icon.isBackgroundMask());
    }

    public void setInlayStyle() {
        if (isBrushToolSelected()) return;
        Icon icon = getFirstIcon(getIconGroup(currentPosition));
        DialogInlayStyle dialog = new DialogInlayStyle(this);
        dialog.setOnInlayStyleSelectListener(style -> {
            if (style == InlayStyleEnum.FRAME) {
                DialogInlayStyleColorPicker picker = new DialogInlayStyleColorPicker(this);
                picker.setOnColorSelectedListener((color, alpha) -> presenter.setAsrInlayStyle(icon, InlayStyleEnum.FRAME, color, alpha));
                // The colour dialog starts from the icon style's left-right ratio as colour and
                // its top-bottom ratio as alpha.
                picker.setColor(icon.getIconStyle().getLeftRightRatio());
                picker.setAlpha(icon.getIconStyle().getTopBottomRatio());
            } else {
                presenter.setAsrInlayStyle(icon, InlayStyleEnum.NO, 0, 0);
            }
        });
        dialog.show(icon.getIconStyle().getInlayStyleEnum());
    }

    /** Switches the element's corners between square and round. */
    public void setCornerRadiusForInlay() {
        if (isBrushToolSelected()) return;
        Icon icon = getFirstIcon(getIconGroup(currentPosition));
        // radius_0 becomes radius_20; any other radius becomes radius_0.
        presenter.setAsrIconIndex(icon, icon.getCornerRadius() == CornerRadius.radius_0 ? CornerRadius.radius_20 : CornerRadius.radius_0);
    }

    public void setVideoPlayType() {
        if (isBrushToolSelected()) return;
        // The label picked is turned back into a play type by getType.
        pick(playTypeOptions, null, (o1, o2, o3, v) -> presenter.setAsrVideoType(story, scene,
                getFirstIcon(getIconGroup(currentPosition)), PlayVideoType.getType(playTypeOptions.get(o1))));
    }

    public void setFrameTypeForVideo() {
        if (isBrushToolSelected()) return;
        pick(frameOptions, null, (o1, o2, o3, v) -> presenter.setAsrFrameType(story, scene,
                getFirstIcon(getIconGroup(currentPosition)), FrameType.getType(frameOptions.get(o1))));
    }

    // ---------------------------------------------------------------- groups

    public void deleteIconGroup() {
        if (isBrushToolSelected()) return;
        // Acts on the rows picked in edit mode; nothing picked gives a toast.
        List<IconGroup> groups = iconAdapter.getSelectedGroups();
        if (groups.isEmpty()) {
            ToastUtils.show(this, "请选择要删除的项");
            return;
        }
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要删除选中项？").setPositiveButton("是", (d, w) -> {
            for (IconGroup group : groups) MakerApp.getInstance().getStoryEditor().removeGroupFromScene(scene, group);
            groupsChanged();
        }).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    public void splitIconGroup() {
        if (isBrushToolSelected()) return;
        // Exactly one picked group of more than one icon may be split.
        List<IconGroup> groups = iconAdapter.getSelectedGroups();
        if (groups.isEmpty()) {
            ToastUtils.show(this, "请选择需要拆分的项");
        } else if (groups.size() > 1) {
            ToastUtils.show(this, "只能选择一个项进行拆分");
        } else if (isSingle(groups.get(0))) {
            ToastUtils.show(this, "该项已经不能再拆分了");
        } else {
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("拆分操作会导致提示灯泡数据被删除，是否要拆分该组？")
                    .setPositiveButton("是", (d, w) -> {
                        MakerApp.getInstance().getStoryEditor().splitAsrGroup(scene, groups.get(0));
                        groupsChanged();
                    }).setNegativeButton("否", null).setCancelable(true).create().show();
        }
    }

    /** Merges 2 to 8 neighbouring rows into one group, as the draw editor does. */
    public void mergeIconGroup() {
        if (isBrushToolSelected()) return;
        List<Integer> positions = iconAdapter.getSelectedPositions();
        // Between 2 and 8 rows must be picked.
        String error = positions.isEmpty() ? "请选择需要合并的项" : positions.size() == 1 ? "合并的项数必须大于1"
                : positions.size() > 8 ? "合并的项数最多为8" : null;
        // Each picked position must be one more than the one before it in the list: 2, 3, 4
        // passes, but 2, 4 fails.
        for (int i = 1; error == null && i < positions.size(); i++) {
            if (positions.get(i) - positions.get(i - 1) != 1) error = "请选择连续的Icon进行合并";
        }
        List<IconGroup> groups = iconAdapter.getSelectedGroups();
        // Type rules run only when the count and order checks pass.
        if (error == null) error = mergeError(groups);
        if (error != null) {
            ToastUtils.show(this, error);
            return;
        }
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("合并操作会导致提示灯泡数据被删除，是否要合并为一组？")
                .setPositiveButton("是", (d, w) -> {
                    MakerApp.getInstance().getStoryEditor().mergeIntoSceneGroup(scene, groups);
                    groupsChanged();
                }).setNegativeButton("否", null).setCancelable(true).create().show();
    }

    /**
     * With one check icon among them, it must come first and the rest be inlays (replaced) or plain
     * elements; else no check icon, shot icons need a text and a voice, and inlays (replaced) may
     * not follow them. Child scenes, image responses, videos and tips icons never merge.
     */
    private String mergeError(List<IconGroup> groups) {
        // Two or more check icons leave withCheck false; the loop then reaches the first check
        // icon's group and returns its error.
        int checks = 0;
        for (IconGroup group : groups) if (is(getFirstIcon(group), IconType.CheckIcon)) checks++;
        boolean withCheck = checks == 1;
        if (withCheck && !is(getFirstIcon(groups.get(0)), IconType.CheckIcon)) return "合并点嵌时，需选中项中第一个为查看型Icon";
        boolean inlaysOnly = true;
        for (int i = withCheck ? 1 : 0; i < groups.size(); i++) {
            IconGroup group = groups.get(i);
            if (group.isChildScene()) return "合并的项中，不能包含子题";
            // With a check icon only the first icon of each later group is checked; without one,
            // every icon is.
            for (Icon icon : withCheck ? group.getIcons().subList(0, 1) : group.getIcons()) {
                if (is(icon, IconType.ImageResponseIcon)) return "合并的项中，不能包含图馈";
                if (is(icon, IconType.VideoIcon)) return "合并的项中，不能包含视频";
                if (withCheck && is(icon, IconType.TipsIcon)) return "合并的项中，不能包含提示语句";
                if (is(icon, IconType.CheckIcon)) return "合并的项中，不能查看型Icon";
                // Without a check icon, shot icons switch inlaysOnly off, so check, inlay then
                // shot passes while shot then inlay fails.
                if (is(icon, IconType.ShotIcon) && !withCheck) {
                    if (TextUtils.isEmpty(icon.getName()) || icon.getVoice() == null) return "合并的项中，截图元素必须设置录音和文字";
                    inlaysOnly = false;
                } else if (is(icon, IconType.InlayImageIcon, IconType.ReplacedShotIcon)) {
                    if (!inlaysOnly) return "合并的项中，必须所有都是嵌入式元素";
                    if (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
                        return "合并的项中，嵌入式元素尚未完成替换";
                    }
                } else if (withCheck) {
                    inlaysOnly = false;
                }
            }
        }
        return null;
    }

    /** The groups were deleted, split or merged: save, and start again from the background. */
    private void groupsChanged() {
        // Rows may have moved or vanished, so the selection and the current row go back to the
        // background.
        saveScene();
        currentPosition = 0;
        iconAdapter.clearSelection();
        iconAdapter.setData(scene.getIconGroups());
        iconAdapter.setSelectedPosition(0);
    }

    // ---------------------------------------------------------------- what the presenter reports

    /** Holds the presenter's scene and shows the rows and the current one again. */
    private void showScene(ASRChildScene updated) {
        // Every report that uses this gives the adapter the new scene and groups before the panels
        // are redrawn.
        scene = updated;
        iconAdapter.setScene(scene);
        iconAdapter.setData(scene.getIconGroups());
        // A row beyond the groups left falls back to the background: with 3 groups, row 4 becomes
        // row 0.
        if (currentPosition > scene.getIconGroups().size()) currentPosition = 0;
        showPanels(currentPosition);
    }

    @Override
    public void addAsrGroup(ASRChildScene updated, IconGroup group) {
        scene = updated;
        iconAdapter.setScene(scene);
        iconAdapter.setData(scene.getIconGroups());
        // The new group's row is its index + 1; a group not in the list gives index -1 and so row
        // 0, the background.
        onIconGroupChanged(group, scene.getIconGroups().indexOf(group) + 1);
    }

    @Override
    public void addAsrIcon(ASRChildScene updated, Icon icon) {
        // The newest icon is taken to be in the last group of the scene.
        addAsrGroup(updated, updated.getIconGroups().get(updated.getIconGroups().size() - 1));
    }

    @Override
    public void deleteAsrIcon(ASRChildScene updated, Icon icon) {
        // Deleting an element always returns to the background row.
        currentPosition = 0;
        showScene(updated);
        iconAdapter.setSelectedPosition(0);
        refreshPanels(0);
    }

    /** A replacement picture was set. */
    @Override
    public void loadAsrGroup(ASRChildScene updated, IconGroup group) {
        // Unlike the plain reports, the row's picture is redrawn as well.
        showScene(updated);
        refreshPanels(currentPosition);
    }

    /** A video was set as the element's replacement or response: it plays. */
    @Override
    public void moveAsrGroup(ASRChildScene updated, IconGroup group) {
        // Also called by showGroup; plays the first icon's replacement video without redrawing the
        // panels.
        scene = updated;
        playVideo(getFirstIcon(group).getReplacementImage().getSrcPath());
        iconAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAsrGroup(ASRChildScene updated, IconGroup group) {
        showScene(updated);
    }

    @Override
    public void removeAsrGroup(ASRChildScene updated, IconGroup group) {
        showScene(updated);
    }

    /** A setting of the scene changed. */
    @Override
    public void updateAsrScene(ASRChildScene updated) {
        showScene(updated);
        // The time reached the scene, so the timeout dialog is closed.
        if (timeOutDialog != null) timeOutDialog.dismiss();
    }

    /** The background changed. */
    @Override
    public void resetAsrScene(ASRChildScene updated) {
        showScene(updated);
        iconAdapter.refresh();
        refreshPanels(currentPosition);
        // Other screens learn of the new background through BACKGROUND_CHANGED.
        EventBus.getDefault().post(new BaseEvent<>(EventType.BACKGROUND_CHANGED, scene.getBackground()));
    }

    @Override
    public void renameAsrScene(ASRChildScene updated, String name) {
        // The title shows the new name before the panels are redrawn.
        text.setText(name);
        showScene(updated);
    }

    @Override
    public void setAsrIconName(ASRChildScene updated, Icon icon, String name) {
        text.setText(name);
        showScene(updated);
    }

    @Override
    public void setAsrGroupName(ASRChildScene updated, IconGroup group, String name) {
        text.setText(name);
        showScene(updated);
    }

    @Override
    public void setAsrVoice(ASRChildScene updated, Voice voice) {
        showScene(updated);
    }

    @Override
    public void attachAsrIconVoice(ASRChildScene updated, Icon icon, Voice voice) {
        showScene(updated);
    }

    @Override
    public void addAsrVoice(ASRChildScene updated, IconGroup group, Voice voice) {
        showScene(updated);
    }

    @Override
    public void applyAsrCorners(ASRChildScene updated, FourCornersType cornersType) {
        // Only the scene is replaced; the corners button is not repainted here.
        scene = updated;
    }

    @Override
    public void sortAsrGroups(List<IconGroup> groups, ASRChildScene updated) {
        showScene(updated);
    }

    /** The scene was saved (and judged complete or not) after a tap on the background's name. */
    @Override
    public void validateAsrScene(ASRChildScene updated) {
        // Nothing is redrawn after the presenter's check.
        scene = updated;
    }

    @Override
    public void previewAsrScene(ASRChildScene updated) {
        scene = updated;
        // The bar title is rebuilt from the scene's child scene name.
        guideBar.setOnCenterTitle(ASRChildScene.name + ": " + scene.getChildSceneName());
    }

    @Override
    public void hideAsrIcon(ASRChildScene updated, Icon icon) {
        scene = updated;
        // Play type value v shows drawable v - 1, so type 1 shows the first one.
        btnSetPlayTypeForVideo.setBackgroundResource(FrameResources.PLAY_TYPE_RESOURCES[icon.getVideoIcon().getPlayVideoType().getValue() - 1]);
    }

    @Override
    public void selectAsrIcon(ASRChildScene updated, Icon icon) {
        scene = updated;
        // Frame type value v shows drawable v - 1.
        btnSetFrameTypeForVideo.setBackgroundResource(FrameResources.FRAME_DRAWABLES[icon.getVideoIcon().getFrameType().getValue() - 1]);
    }

    /** The shot icon's mask: with or without its background. */
    @Override
    public void dragAsrIcon(Icon icon) {
        btnIconMaskForShotImage.setBackgroundResource(icon.isBackgroundMask() ? R.drawable.btn_shot_icon_without_background : R.drawable.btn_shot_icon_with_background);
    }

    /** The element's corners changed. */
    @Override
    public void playAsrIconSound(Icon icon) {
        // A tips icon's corners button is repainted; any other icon repaints the inlay's.
        cornerButton(is(icon, IconType.TipsIcon) ? btnSetCornerRadiusForTipsIcon : btnSetCornerRadiusForInlayImage, icon);
    }

    /** The element's frame style changed. */
    @Override
    public void stopAsrIcon(Icon icon) {
        // A tips icon's frame button is repainted; any other icon repaints the inlay's.
        inlayStyleButton(is(icon, IconType.TipsIcon) ? btnFrameOrNoForTipsIcon : btnFrameOrNoForInlayImage, icon);
    }

    @Override
    public void toggleAsrScene(ASRChildScene updated, boolean isChecked) {
        // From here to the end each report only replaces scene; nothing is redrawn until the next
        // refresh.
        scene = updated;
    }

    @Override
    public void copyAsrScene(ASRChildScene updated) {
        scene = updated;
    }

    @Override
    public void deleteAsrScene(ASRChildScene updated) {
        scene = updated;
    }

    @Override
    public void openAsrScene(ASRChildScene updated) {
        scene = updated;
    }

    @Override
    public void importAsrScene(ASRChildScene updated) {
        scene = updated;
    }

    @Override
    public void undoAsrScene(ASRChildScene updated) {
        scene = updated;
    }

    @Override
    public void closeAsrScene(ASRChildScene updated) {
        scene = updated;
    }

    @Override
    public void exportAsrScene(ASRChildScene updated) {
        scene = updated;
    }

    @Override
    public void finishAsrScene(ASRChildScene updated) {
        scene = updated;
    }

    @Override
    public void startAsrScene(ASRChildScene updated) {
        scene = updated;
    }

    @Override
    public void playAsrScene(ASRChildScene updated) {
        scene = updated;
    }

    @Override
    public void saveAsrScene(ASRChildScene updated) {
        scene = updated;
    }

    @Override
    public void refreshAsrScene(ASRChildScene updated) {
        scene = updated;
    }
}
