/*
 * Runs the screen that edits a single story: a sticky EDIT_STORY event fills story, currentScene
 * and subjectName, then showStory builds the row adapter and selects row 0. currentGroupIndex is
 * the shared cursor; refreshPanels, currentGroup and currentIcon read it to decide which side
 * panel, which preview and which target every button works on. Button handlers follow one pattern:
 * return while the brush is open, stop the audio, let afterBlur settle a pending blur, change the
 * model through the presenter or the StoryEditor, then call saved(), which stores the story,
 * redraws the rows and posts STORY_UPDATED. Flows that leave the screen keep their state in
 * fields: pickMode and pickedFile carry a picker's purpose into onActivityResult and the play-mode
 * selectors, and the adapter's select mode carries rows picked between two taps of a multi-group
 * button.
 */
package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.CornerRadius;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.SceneClickTips;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.Voice;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.ItemType;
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
import com.telritra.android.maker.data.bean.local.CopyChildScene;
import com.telritra.android.maker.presenter.StoryChildView;
import com.telritra.android.maker.presenter.StoryEditView;
import com.telritra.android.maker.presenter.StoryPresenter;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectAssistantIcon;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.utils.PreferenceHelper;
import com.telritra.android.maker.utils.RawReader;
import com.telritra.android.maker.utils.VideoFileUtils;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;
import com.telritra.android.maker.widget.CusVideoPlayer;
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
import java.util.UUID;

import pl.droidsonroids.gif.GifImageView;

/**
 * 修改图景: edits one story of a scene group. The story comes with the sticky EDIT_STORY event
 * (data the scene group, data2 the story, data3 the subject name). The row list below the picture
 * holds the background (row 0) and the story's icon groups; the side panels follow the kind of the
 * chosen row. Each edit goes through StoryPresenter (or StoryEditor) and the story is saved; the
 * guide bar's right button finishes the story (STORY_SAVED back to the list).
 */
public class EditStoryActivity extends BasePresenterActivity<StoryEditView> implements StoryChildView,
        ChildStoryGroupAdapter.GroupActionListener, ChildStoryGroupAdapter.GroupSelectListener,
        FragmentDialogSelectIcon.OnIconSelectedListener, View.OnClickListener, View.OnLongClickListener {

    /** What a picked picture or video becomes. */
    private static final int PICK_BACKGROUND = 1;
    /**
     * pickMode takes one of these before a picker opens; onActivityResult reads it to decide what
     * the picked file becomes.
     */
    private static final int PICK_EX_ABSTRACT = 2;
    private static final int PICK_VIDEO_ICON = 3;
    private static final int PICK_REPLACEMENT = 4;

    // Bound by EditStoryActivity_ViewBinding.
    LinearLayout llLeftLayout;
    RelativeLayout functionContainer;
    ScrollView functionContainerForBackgroundScroll;
    View functionContainerForBackground;
    View functionLeftContainerForBackground;
    View btnEditTextForBackground;
    View btnEditVoiceForBackground;
    View btnAddAbstractForBackground;
    View btnAddShotIconForBackground;
    View btnAddInlayIconForBackground;
    View btnSetAsrTimesForBackground;
    View btnChangeClickViewTipTypeForBackground;
    View btnSetInputTimeoutForBackground;
    View btnEditImageResponseForBackground;
    View btnAddAsrChildSceneForBackground;
    View btnAddUplaodChildSceneForBackground;
    View btnAddDrawChildSceneForBackground;
    View btnAddAsrShowContent;
    View btnAddSelectionChildSceneForBackground;
    View btnEditMaskForBackground;
    View btnSetOutputTimeoutForBackground;
    View btnGridViewForBackground;
    View btnChangeClickTimesForBackground;
    /**
     * Plays video icons and video replacements in the preview; refreshPanels releases it through
     * Jzvd.releaseAllVideos before changing rows.
     */
    CusVideoPlayer jzPlayer;
    View btnSetStarsMultipleForBackground;
    View btnAddVideoForBackground;
    CheckBox btnDimImgForBackground;
    CheckBox btnAbandonQuestionForBackground;
    View btnSetClickTimesLimitForBackground;
    View btnAddTipsForBackground;
    View btnSetScoreTypeForBackground;
    View btnChangeClickViewTypeForBackground;
    /**
     * Shows the background with the check icons' rectangles over it; showPicture uses it instead
     * of imageView when rects is true.
     */
    SelectRectangleImg selectRectangleImage;
    View btnChangePageTypeForBackground;
    View btnChangeNextQuestionTypeForBackground;
    View btnBrushToolForBackground;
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
    View functionLeftContainerForAbstractIcon;
    View btnEditTextForAbstractIcon;
    View btnEditVoiceForAbstractIcon;
    View btnAddAssistantForAbstractIcon;
    CheckBox btnSetCanBeUsedInT1ToT3ForAbstractIcon;
    View btnSetClickTimesLimitForAbstractIcon;
    View btnAddTipsForAbstractIcon;
    CheckBox btnSetTimerForAbstractIcon;
    View functionContainerForInlayImage;
    View functionLeftContainerForInlayImage;
    View functionContainerForAsrContent;
    View btnEditTextForInlayImage;
    View btnEditVoiceForInlayImage;
    View btnEditReplacedImageForInlayImage;
    View btnEditReplacedVideoForInlayImage;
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
    View btnEditReplacedImageForAsrContent;
    View btnEditReplacedVideoForAsrContent;
    View btnDownloadImageForArsContent;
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
    View btnEditReplacedImageForImageResponse;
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
    View functionLeftContainerForIconGroup;
    View btnEditTextForIconGroup;
    View btnEditVoiceForIconGroup;
    CheckBox btnSetTimerForIconGroup;
    View btnAddTipsForIconGroup;
    GuideBar guideBar;
    View textContainer;
    TextView text;
    View iconGroupFunContainer;
    LinearLayout iconsShower;
    RelativeLayout editLayout;
    ShadowLayout mShadowLayout;
    ImageView imageView;
    CropImageView cropImageView;
    /**
     * Mosaic blur layer over the preview; its visibility is what afterBlur and
     * onDimButtonStatusChanged test to tell whether a blur is in progress.
     */
    MosaicView blurImageView;
    GifImageView gifImageView;
    RecyclerView mRecycleView;
    /**
     * During a crop it outlines the existing icons and, when the grid is on, draws its lines.
     */
    GridView gridView;
    DragView dragView;
    ImageView btnMis;
    ImageView btnRight;
    View gifModeSelector;
    TextView btnImageDismiss;
    TextView btnImageStopFirstFrame;
    TextView btnImageInfinite;
    TextView btnImageFinite;
    View videoModeSelector;
    View staticModeSelector;
    RelativeLayout editVoiceForBackground;
    RelativeLayout addAbstractIconForBackground;
    RelativeLayout addShotIconForBackground;
    RelativeLayout addInlayIconForBackground;
    RelativeLayout setAsrTimesForBackground;
    RelativeLayout setInputTimeoutForBackground;
    RelativeLayout changeClickViewTipTypeForBackground;
    RelativeLayout editTextForBackground;
    RelativeLayout editImageResponseForBackground;
    RelativeLayout addAsrChildSceneForBackground;
    RelativeLayout addSelectionChildSceneForBackground;
    RelativeLayout editMaskForBackground;
    RelativeLayout setOutputTimeoutForBackground;
    RelativeLayout gridViewForBackground;
    RelativeLayout changeClickTimesForBackground;
    RelativeLayout addTipsIconForBackground;
    RelativeLayout addDrawChildSceneForBackground;
    RelativeLayout addAsrShowContent;
    RelativeLayout rlBrushToolForBackground;
    RelativeLayout rlTakePhotoForChangeBackground;
    RelativeLayout rlChangeBackground;
    RelativeLayout rlPasteChildSceneForBackground;
    RelativeLayout rlChangeNextQuestionTypeForBackground;
    RelativeLayout rlChangPageTypeForBackground;
    TextView tvAfterPlayingDismiss;
    /**
     * Brush tool bar: while it is visible drawing() is true and nearly every other action returns
     * at once.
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

    /** The presenter, reached by this screen's listener classes in this package. */
    StoryEditView presenter;
    /** The story's scene group: its resource format version goes with every edit. */
    SceneGroup story;
    /** The story being edited. */
    Story currentScene;
    /**
     * Row adapter, created once in showStory and reused; its row 0 stands for the background.
     */
    ChildStoryGroupAdapter iconGroupAdapter;
    DialogSceneClickTips clickTipsDialog;
    /** The click-tips dialog's categories: names, tips per row, tips (setSceneClickType fills them). */
    List<String> clickTipsSource = new ArrayList<>();
    List<Integer> clickTipsConfig = new ArrayList<>();
    List<List<SceneClickTips.TipsBean>> clickTipsExtra = new ArrayList<>();

    /**
     * The app's shared StoryEditor: saved() writes through it, and several edits call it directly
     * instead of the presenter.
     */
    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();
    /**
     * Shown before the story name in the title; null or empty shows the name alone.
     */
    private String subjectName;
    /** The chosen row: 0 the background, n the story's n-th icon group. */
    private int currentGroupIndex;
    /**
     * Parsed from a raw JSON resource on the first setSceneClickType call and kept for the
     * screen's life.
     */
    private SceneClickTips clickTips;
    /**
     * Created in registerEvents; stopped before most actions so a row's voice does not play over a
     * dialog, and again in onDestroy.
     */
    private AudioPlayer player;
    private PicturePickUtils picturePicker;
    /**
     * Set just before a picker or the camera opens and kept until the next pick, so a result is
     * always read with the last mode set.
     */
    private int pickMode;
    /** A picked replacement picture or video, waiting for its play mode. */
    private File pickedFile;
    /** The tips button whose tips are being edited. */
    private View tipsButton;
    /**
     * The last voice dialog shown; REFRESH_VOICE_DIALOG refreshes only this one.
     */
    private CreateElementVoiceDialogWithImport voiceDialog;
    /**
     * Kept in a field so its own selection listener can dismiss it.
     */
    private DialogSelectTimeOut timeOutDialog;
    /** Display pixels per picture pixel of the picture shown. */
    private float scale = 1f;
    /** The picture being blurred, at its own size. */
    private Bitmap blurSource;

    /**
     * Opens the editor with index in the KEY_INT extra; the story itself arrives by the sticky
     * EDIT_STORY event.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, EditStoryActivity.class);
        intent.putExtra("KEY_INT", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_story;
    }

    @Override
    protected void registerEvents(Bundle savedInstanceState) {
        // Registration comes last: a sticky EDIT_STORY already posted is delivered on register and
        // runs showStory at once, so the presenter and player exist before it.
        presenter = new StoryPresenter(this, this);
        player = new AudioPlayer(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        guideBar.setOnLeftClickListener(v -> onBackPressed());
        // In edit mode the right button only leaves it; otherwise, after confirmation, the
        // presenter's refreshStory gets the story with the scene group's format version.
        guideBar.setOnRightClickListener(v -> {
            if (iconGroupAdapter != null && iconGroupAdapter.isEditMode()) {
                exitEditMode();
                return;
            }
            // 结束编辑
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("确定完成图景编辑？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> presenter.refreshStory(story.getResourceFormatVersion(), currentScene))
                    .setCancelable(true).create().show();
        });
        // The new title is stored by the presenter, saved, then shown with the subject prefix.
        guideBar.setOnCenterClickListener(v -> new TitleInputDialog(this).setOnTitleInputListener(title -> {
            presenter.updateTitle(story.getResourceFormatVersion(), currentScene, title);
            saved();
            setStoryTitle(currentScene, title);
        }));
        // The picture is fitted to the edit area, so it is shown once the area has its size.
        editLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Until the area is measured and a story is present, the listener stays registered
                // and waits for the next layout pass; it then removes itself so later layouts do
                // not redraw the preview again.
                if (editLayout.getWidth() == 0 || currentScene == null) return;
                editLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                refreshPanels(currentGroupIndex);
            }
        });
        // The eight tools take both taps and long presses; the commit button is not in tools(), so
        // it only gets a tap.
        for (View tool : tools()) {
            tool.setOnClickListener(this);
            tool.setOnLongClickListener(this);
        }
        btnToolCommitDraw.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first; only outside it does the screen close.
        if (iconGroupAdapter != null && iconGroupAdapter.isEditMode()) {
            exitEditMode();
        } else {
            finish();
        }
    }

    /** Leaves the group panel (edit mode) for the background. */
    private void exitEditMode() {
        // Restores the right button text that onBackgroundChanged replaced, and returns to the
        // background row.
        iconGroupAdapter.setEditMode(false);
        guideBar.setOnRightText("完成");
        selectRow(0);
    }

    @Override
    protected void onDestroy() {
        // 退出编辑界面自动保存状态
        player.stop();
        // Audio and videos stop before the final save.
        Jzvd.releaseAllVideos();
        // currentScene is null when no EDIT_STORY arrived, and then nothing is saved; otherwise
        // every close, including the one after cropStory, saves once more.
        if (currentScene != null) {
            saved();
        }
        if (iconGroupAdapter != null) {
            iconGroupAdapter.release();
        }
        // Unregistered so later events no longer reach the closed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Sticky, so an EDIT_STORY posted before the screen opened is still delivered; data, data2
        // and data3 must be a SceneGroup, a Story and a String or the casts throw.
        if (EventType.EDIT_STORY == event.eId) {
            story = (SceneGroup) event.data;
            currentScene = (Story) event.data2;
            subjectName = (String) event.data3;
            showStory();
        } else if (EventType.EXIT_DRAW_CHILD_SCENE == event.eId || EventType.CHILD_SCENE_UPDATED == event.eId
                || EventType.VOICE_DELETED == event.eId) {
            // A child scene editor closed, or a voice file was deleted: the story is saved as it now is.
            if (currentScene != null) {
                // Also reached on return from a child scene editor, so edits made there are stored
                // with this story.
                saved();
            }
        } else if (EventType.REFRESH_VOICE_DIALOG == event.eId && voiceDialog != null) {
            // Only when a voice dialog was shown earlier; otherwise the event is ignored.
            voiceDialog.refresh();
        }
    }

    private void showStory() {
        setStoryTitle(currentScene, currentScene.getName());
        guideBar.setOnRightText("完成");
        // The adapter and the drag helper are built for the first story only; a later EDIT_STORY
        // just swaps the group list.
        if (iconGroupAdapter == null) {
            mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Given the story's icon groups, start position 0, and this screen as both group
            // listeners.
            iconGroupAdapter = new ChildStoryGroupAdapter(this, null, currentScene.getIconGroups(), 0, this, this);
            mRecycleView.setAdapter(iconGroupAdapter);
            // After a drag the reordered group list goes to presenter.sortIconGroups with the
            // scene group's format version.
            final ItemTouchHelper dragger = new ItemTouchHelper(new ChildStoryIconItemTouchCallback(iconGroupAdapter,
                    () -> presenter.sortIconGroups(story.getResourceFormatVersion(), currentScene, currentScene.getIconGroups())));
            dragger.attachToRecyclerView(mRecycleView);
            // A tap on a row starts a drag only in edit mode; outside it this listener does
            // nothing.
            iconGroupAdapter.setItemClickListener((position, group, holder) -> {
                if (iconGroupAdapter.isEditMode()) dragger.startDrag(holder);
            });
        } else {
            iconGroupAdapter.setData(currentScene.getIconGroups());
        }
        // Every new story starts on the background row.
        selectRow(0);
    }

    /** Saves the story and tells the story list. */
    void saved() {
        // The whole story is written with the scene group's format version; most edits end here.
        editor.saveStory(story.getResourceFormatVersion(), currentScene);
        if (iconGroupAdapter != null) {
            // Rows are redrawn because names, voices or tips may have changed.
            iconGroupAdapter.notifyDataSetChanged();
        }
        // Not sticky, so only subscribers already registered receive it.
        EventBus.getDefault().post(new BaseEvent(EventType.STORY_UPDATED, currentScene));
    }

    /**
     * Position 0 would index -1 and throw, so every caller tests for the background row first.
     */
    final IconGroup getIconGroup(int position) {
        // Row n is group n - 1; row 0 is the background.
        return currentScene.getIconGroups().get(position - 1);
    }

    private IconGroup currentGroup() {
        // Null on the background row; callers read null as the background.
        return currentGroupIndex == 0 ? null : getIconGroup(currentGroupIndex);
    }

    private static Icon firstIcon(IconGroup group) {
        // Throws on a group with no icons; currentIcon checks for that first.
        return group.getIcons().get(0);
    }

    private static boolean isSingle(IconGroup group) {
        // Child scene groups are never single, even with one icon, so they always get the group
        // panel.
        return !group.isChildScene() && group.getIcons().size() == 1;
    }

    private Icon currentIcon() {
        IconGroup group = currentGroup();
        // Null on the background or an empty group; for a group of several icons this is still its
        // first icon, so element actions there touch that icon.
        return group == null || group.getIcons().isEmpty() ? null : firstIcon(group);
    }

    private void selectRow(int position) {
        // The index is set before refreshPanels, which reads it, as do the later handlers.
        currentGroupIndex = position;
        iconGroupAdapter.setSelectedPosition(position);
        refreshPanels(position);
    }

    // ────────── panels and preview ──────────

    private View[] panels() {
        // Every side panel showPanels toggles; a panel left out of this list is never hidden.
        return new View[]{functionContainerForBackgroundScroll, functionLeftContainerForBackground,
                functionContainerForShotImage, functionLeftContainerForShotImage, functionContainerForAbstractIcon,
                functionLeftContainerForAbstractIcon, functionContainerForInlayImage, functionLeftContainerForInlayImage,
                functionContainerForAsrContent, functionContainerForVideo, functionLeftContainerForVideo,
                functionContainerForImageResponse, functionLeftContainerForImageResponse,
                functionContainerForImageResponseError, functionContainerForCheckIcon, functionContainForTipsIcon,
                functionLeftContainerForTipsIcon, functionContainerForIconGroup, functionLeftContainerForIconGroup,
                iconGroupFunContainer};
    }

    /** Shows the given side panels and hides the others. */
    private void showPanels(View... shown) {
        // contains compares with equals, which for views is identity.
        List<View> visible = Arrays.asList(shown);
        for (View panel : panels()) {
            // Hidden panels use GONE so they take no space.
            panel.setVisibility(visible.contains(panel) ? View.VISIBLE : View.GONE);
        }
    }

    /** The panels, the text and the picture of a row. */
    private void refreshPanels(int position) {
        // Videos and the crop view of the previous row are cleared before the new row is drawn.
        Jzvd.releaseAllVideos();
        hideCropView();
        IconGroup group = position == 0 ? null : getIconGroup(position);
        text.setText(displayText(position));
        if (group == null) {
            showPanels(functionContainerForBackgroundScroll, functionLeftContainerForBackground);
            // The background row mirrors the story's abandon flag, tips, click limit, time types
            // and star multiple on its buttons.
            btnAbandonQuestionForBackground.setChecked(currentScene.isAbandon());
            tipsBackground(btnAddTipsForBackground, currentScene.getTips());
            limitBackground(btnSetClickTimesLimitForBackground, currentScene.getMaxIconClickTimes());
            // Time types 2 and above show the pressed picture, 0 and 1 the normal one.
            btnSetInputTimeoutForBackground.setBackgroundResource(currentScene.getInputTimeType() >= 2
                    ? R.drawable.btn_set_input_timeout_pressed : R.drawable.btn_set_input_timeout_normal);
            btnSetOutputTimeoutForBackground.setBackgroundResource(currentScene.getOutputTimeType() >= 2
                    ? R.drawable.btn_set_output_timeout_pressed : R.drawable.btn_set_output_timeout_normal);
            // A multiple of 1 uses the first picture; below 1 the button keeps what it had.
            if (currentScene.getStarMultiple() >= 1) {
                btnSetStarsMultipleForBackground.setBackgroundResource(FrameResources.starsMultipleBackgrounds[currentScene.getStarMultiple() - 1]);
            }
            showPicture(decode(backgroundPath()), false);
            return;
        }
        if (!isSingle(group)) {
            showPanels(functionContainerForIconGroup, functionLeftContainerForIconGroup);
            tipsBackground(btnAddTipsForIconGroup, group.getTips());
            btnSetTimerForIconGroup.setChecked(group.getTimer());
            // A child scene row shows the child's background, or nothing when it has none:
            // decode(null) gives null and showPicture stops after hiding the views.
            if (group.isChildScene()) {
                // A child scene row shows the child scene's picture (a tap on its name opens it).
                ChildScene scene = childScene(group);
                showPicture(decode(scene.getBackground() == null ? null : scene.getBackground().getSrcPath()), false);
            } else {
                showIcons(group);
            }
            return;
        }
        // A single icon: its type picks the panels, and each branch mirrors the group's state on
        // that panel's buttons.
        Icon icon = firstIcon(group);
        switch (icon.getIconType()) {
            case AbstractIcon:
            case GifAbstractIcon:
            case ExAbstractIcon:
            case ExGifAbstractIcon:
                showPanels(functionContainerForAbstractIcon, functionLeftContainerForAbstractIcon);
                // Tips, timer, click limit and the T1 to T3 box.
                iconState(group, btnAddTipsForAbstractIcon, btnSetTimerForAbstractIcon, btnSetClickTimesLimitForAbstractIcon, btnSetCanBeUsedInT1ToT3ForAbstractIcon);
                break;
            case ShotIcon:
                showPanels(functionContainerForShotImage, functionLeftContainerForShotImage);
                iconState(group, btnAddTipsForShotImage, btnSetTimerForShotImage, btnSetClickTimesLimitForShotImage, btnSetCanBeUsedInT1ToT3ForShotImage);
                // With the background mask set the button shows the without-background picture,
                // and the other way round.
                btnIconMaskForShotImage.setBackgroundResource(icon.isBackgroundMask()
                        ? R.drawable.btn_shot_icon_without_background : R.drawable.btn_shot_icon_with_background);
                break;
            case InlayImageIcon:
            case ReplacedShotIcon:
                showPanels(functionContainerForInlayImage, functionLeftContainerForInlayImage);
                iconState(group, btnAddTipsForInlayImage, btnSetTimerForInlayImage, btnSetClickTimesLimitForInlayImage, btnSetCanBeUsedInT1ToT3ForInlayImage);
                // The curtain box follows the group's curtain flag.
                btnSetAllMaskBeforeForInlayImage.setChecked(group.getCurtain());
                styleState(icon, btnFrameOrNoForInlayImage, btnSetCornerRadiusForInlayImage);
                break;
            case AsrContentIcon:
                showPanels(functionContainerForAsrContent);
                break;
            case VideoIcon:
                showPanels(functionContainerForVideo, functionLeftContainerForVideo);
                iconState(group, btnAddTipsForVideo, btnSetTimerForVideo, btnSetClickTimesLimitForVideo, null);
                btnSetAllMaskBeforeForVideo.setChecked(group.getCurtain());
                // Play type value 1 maps to index 0; the frame type below uses the same minus one.
                btnSetPlayTypeForVideo.setBackgroundResource(FrameResources.PLAY_TYPE_RESOURCES[icon.getVideoIcon().getPlayVideoType().getValue() - 1]);
                btnSetFrameTypeForVideo.setBackgroundResource(FrameResources.FRAME_DRAWABLES[icon.getVideoIcon().getFrameType().getValue() - 1]);
                break;
            case ImageResponseIcon:
                showPanels(functionContainerForImageResponse, functionLeftContainerForImageResponse);
                // Image responses have no click limit or T1 to T3 box, so both are passed as null.
                iconState(group, btnAddTipsForImageRespond, btnSetTimerForImageRespond, null, null);
                break;
            case ErrorImageResponseIcon:
                showPanels(functionContainerForImageResponseError);
                break;
            case TipsIcon:
                showPanels(functionContainForTipsIcon, functionLeftContainerForTipsIcon);
                // Tips icons use the group's maximum read times, not the story's limit.
                limitBackground(btnSetClickTimesLimitForTipsIcon, group.getMaxReadTimes());
                styleState(icon, btnFrameOrNoForTipsIcon, btnSetCornerRadiusForTipsIcon);
                break;
            default: // check, right and error icons
                showPanels(functionContainerForCheckIcon);
                break;
        }
        // Every single-icon row, whatever its panel, ends with its preview.
        showIcon(icon);
    }

    /**
     * limit and palace may be null for panels without those buttons.
     */
    private void iconState(IconGroup group, View tips, CheckBox timer, View limit, CheckBox palace) {
        tipsBackground(tips, group.getTips());
        timer.setChecked(group.getTimer());
        if (limit != null) limitBackground(limit, group.getMaxReadTimes());
        if (palace != null) palace.setChecked(firstIcon(group).isUseInPalace());
    }

    private static void styleState(Icon icon, View frame, View corner) {
        // Any style but NO shows the frame picture; any radius but radius_0 shows the fillet
        // picture.
        frame.setBackgroundResource(icon.getIconStyle().getInlayStyleEnum() == InlayStyleEnum.NO
                ? R.drawable.btn_inlay_style_no : R.drawable.btn_inlay_style_frame);
        corner.setBackgroundResource(icon.getCornerRadius() == CornerRadius.radius_0
                ? R.drawable.btn_inlay_style_right_angle : R.drawable.btn_inlay_style_fillet);
    }

    /**
     * tips must not be null; an empty list gives the plain tips picture.
     */
    private static void tipsBackground(View button, List<Voice> tips) {
        button.setBackgroundResource(tips.isEmpty() ? R.drawable.btn_make_scene_tips : R.drawable.btn_has_tips_for_make_scene);
    }

    private static void limitBackground(View button, int times) {
        // -1 (no limit) shows the first picture.
        if (times < FrameResources.BACKGROUND_RESOURCES.length) {
            button.setBackgroundResource(FrameResources.BACKGROUND_RESOURCES[Math.max(times, 0)]);
        }
    }

    /**
     * Row text: the story's sentence, a single icon's name, or the group's name.
     */
    private String displayText(int position) {
        if (position == 0) return currentScene.getSentenceText();
        IconGroup group = getIconGroup(position);
        return isSingle(group) ? firstIcon(group).getName() : group.getName();
    }

    /**
     * Null when the story has no background, which makes decode return null too.
     */
    private String backgroundPath() {
        return currentScene.getBackground() == null ? null : currentScene.getBackground().getSrcPath();
    }

    private static Bitmap decode(String path) {
        // A null path gives null; decodeFile also gives null for a file it cannot decode.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The picture an icon shows: its replacement picture if any, else its own. */
    private static String picturePath(Icon icon) {
        // A video replacement is skipped here, so its icon falls back to its own picture.
        if (icon.getReplacementImage() != null && icon.getReplacementImage().getElementType() != ElementType.VIDEO) {
            return icon.getReplacementImage().getSrcPath();
        }
        // Abstract icons are found by element type and key through ImageSizeValidator; others use
        // their own source path.
        return icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : icon.getSrcPath();
    }

    private void hideEditViews() {
        // imageView goes INVISIBLE, the others GONE, and the shadow frame is shown; callers that
        // show a video or a row of icons hide the frame again.
        imageView.setVisibility(View.INVISIBLE);
        selectRectangleImage.setVisibility(View.GONE);
        gifImageView.setVisibility(View.GONE);
        blurImageView.setVisibility(View.GONE);
        iconsShower.setVisibility(View.GONE);
        jzPlayer.setVisibility(View.GONE);
        mShadowLayout.setVisibility(View.VISIBLE);
    }

    /** Fits the picture into the edit area; with rects, the check icons' rectangles are drawn on it. */
    private void showPicture(Bitmap bitmap, boolean rects) {
        hideEditViews();
        // Stops after hiding when there is no picture or the area is unmeasured; the global layout
        // listener redraws once it is measured.
        if (bitmap == null || editLayout.getWidth() == 0) return;
        // The shadow's limit is taken off both sides of the area.
        int shadow = (int) mShadowLayout.getmShadowLimit();
        int width = editLayout.getWidth() - shadow * 2;
        int height = editLayout.getHeight() - shadow * 2;
        // Fit without cropping: an area of 1000 x 500 and a 2080 x 1000 picture give min(0.4808,
        // 0.5) = 0.4808, so the frame becomes 1000 x 481 plus the shadow. scale is kept for the
        // crop, blur and rectangles that follow.
        scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        params.width = Math.round(bitmap.getWidth() * scale) + shadow * 2;
        params.height = Math.round(bitmap.getHeight() * scale) + shadow * 2;
        mShadowLayout.setLayoutParams(params);
        // With rects the rectangle view shows the picture instead of imageView.
        ImageView shown = rects ? selectRectangleImage : imageView;
        shown.setImageBitmap(bitmap);
        shown.setVisibility(View.VISIBLE);
        if (rects) {
            List<RectIcon> list = new ArrayList<>();
            // Check items are stored in picture pixels; each corner is multiplied by scale and cut
            // to int.
            for (Icon icon : currentScene.getCheckItemList()) {
                list.add(new RectIcon((int) (icon.getX() * scale), (int) (icon.getY() * scale), (int) (icon.getX1() * scale),
                        (int) (icon.getY1() * scale), icon.getRectIcon().getAnswerType(), icon.getRectIcon().getOrder()));
            }
            selectRectangleImage.setRectList(list);
        }
    }

    private void showIcon(Icon icon) {
        // && binds tighter than ||: a video icon, or any icon whose replacement is a video.
        if (icon.getIconType() == IconType.VideoIcon || icon.getReplacementImage() != null
                && icon.getReplacementImage().getElementType() == ElementType.VIDEO) {
            hideEditViews();
            mShadowLayout.setVisibility(View.INVISIBLE);
            jzPlayer.setVisibility(View.VISIBLE);
            // A video icon plays its own file, any other icon its replacement's.
            jzPlayer.setUp(icon.getIconType() == IconType.VideoIcon ? icon.getSrcPath() : icon.getReplacementImage().getSrcPath(), "");
        } else if (icon.isGif()) {
            hideEditViews();
            // imageView is taken fully out of the layout for the GIF.
            imageView.setVisibility(View.GONE);
            gifImageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(picturePath(icon)).into(gifImageView);
        } else if (icon.getIconType() == IconType.CheckIcon) {
            showPicture(decode(backgroundPath()), true);
        } else {
            showPicture(decode(picturePath(icon)), false);
        }
    }

    /** A group of several icons shows them side by side. */
    private void showIcons(IconGroup group) {
        // The views are rebuilt on each call; every icon gets an M200 square with 20 px margins
        // and is loaded by Glide.
        hideEditViews();
        mShadowLayout.setVisibility(View.INVISIBLE);
        iconsShower.setVisibility(View.VISIBLE);
        iconsShower.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.M200);
        for (Icon icon : group.getIcons()) {
            ImageView view = new GifImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(20, 20, 20, 20);
            iconsShower.addView(view, params);
            Glide.with(this).load(picturePath(icon)).into(view);
        }
    }

    /**
     * Hides both the crop view and the grid under it.
     */
    final void hideCropView() {
        cropImageView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }

    // ────────── the row list ──────────

    @Override
    public void onIconGroupChanged(IconGroup iconGroup, int position) {
        // The voice stops at once; the row changes only after afterBlur has settled a pending
        // blur.
        player.stop();
        afterBlur(() -> {
            selectRow(position);
            // A row's voice is played when it is chosen.
            String voice = voicePath(position);
            // A row without a voice file is just selected.
            if (!TextUtils.isEmpty(voice)) player.play(voice, null, false);
        });
    }

    /** A long press entered edit mode: the group panel (merge, split, copy, delete). */
    @Override
    public void onBackgroundChanged(IconGroup iconGroup, int position) {
        // The group panel replaces the side panels, and the right button's text now says it leaves
        // edit mode.
        Jzvd.releaseAllVideos();
        showPanels(iconGroupFunContainer);
        guideBar.setOnRightText("退出编辑");
    }

    /** The chosen row's own action: a child scene row opens its editor. */
    @Override
    public void onIconAction() {
        // Other rows ignore this action.
        IconGroup group = currentGroup();
        if (group != null && group.isChildScene()) {
            openChildScene(group);
        }
    }

    // ────────── text, voice and tips ──────────

    /** The voice of a row: the story's sentence, a single icon's voice or the group's. */
    private String voicePath(int position) {
        // Row 0 is the story's sentence; other rows get their path from the editor.
        if (position == 0) return editor.getStorySentencePath(currentScene);
        IconGroup group = getIconGroup(position);
        return isSingle(group) ? editor.getIconVoicePath(firstIcon(group)) : editor.getGroupVoicePath(group);
    }

    private List<Voice> tips(int position) {
        // Row 0's tips are the story's own.
        return position == 0 ? currentScene.getTips() : getIconGroup(position).getTips();
    }

    public void editText(View v) {
        // Like most actions, ignored while the brush is open.
        if (drawing()) return;
        player.stop();
        afterBlur(() -> {
            hideCropView();
            // The row is captured now, so the text goes to the row chosen when the dialog opened.
            final int position = currentGroupIndex;
            TextInputDialog dialog = new TextInputDialog(this);
            dialog.setDefaultText(displayText(position));
            dialog.showInput(text -> {
                IconGroup group = position == 0 ? null : getIconGroup(position);
                // Text goes to the background, to a single icon, or to the group.
                if (group == null) {
                    presenter.updateText(story.getResourceFormatVersion(), currentScene, text);
                } else if (isSingle(group)) {
                    presenter.updateIconName(story.getResourceFormatVersion(), currentScene, firstIcon(group), text);
                } else {
                    presenter.renameIconGroup(story.getResourceFormatVersion(), currentScene, group, text);
                }
                // Saved before the label is updated.
                saved();
                this.text.setText(text);
            }, false);
        });
    }

    public void editVoice() {
        if (drawing()) return;
        player.stop();
        afterBlur(() -> {
            hideCropView();
            // Null on the background row, which can always take a voice.
            Icon icon = currentIcon();
            // An inlay, image response or replaced shot icon takes a voice only once replaced.
            if (icon != null && isSingle(currentGroup()) && (icon.getIconType() == IconType.InlayImageIcon
                    || icon.getIconType() == IconType.ImageResponseIcon || icon.getIconType() == IconType.ReplacedShotIcon)
                    && (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath()))) {
                ToastUtils.show(this, "尚未完成替换");
                return;
            }
            // Without permission a request is made, and onRequestPermissionsResult opens the
            // dialog once it is granted.
            if (PermissionUtils.hasVoicePermissions(this)) {
                showVoiceDialog();
            } else {
                PermissionUtils.requestVoicePermissions(this);
            }
        });
    }

    private void showVoiceDialog() {
        // A new dialog each time, preloaded with the row's current voice; its listener gets the
        // row index at opening.
        voiceDialog = new CreateElementVoiceDialogWithImport(this, false, null);
        voiceDialog.setVoicePath(voicePath(currentGroupIndex));
        voiceDialog.show(getSupportFragmentManager(), new VoiceDialogListener(this, currentGroupIndex), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the voice request is handled here; a refusal shows a toast.
        if (requestCode == PermissionUtils.REQUEST_VOICE) {
            if (PermissionUtils.hasVoicePermissions(this)) {
                showVoiceDialog();
            } else {
                ToastUtils.show(this, "请手动开启权限");
            }
        }
    }

    /** A recorded or imported voice for the row at position. */
    final void setVoice(int position, String path) {
        // The background goes through the presenter, icons and groups through the editor directly;
        // all three are saved.
        IconGroup group = position == 0 ? null : getIconGroup(position);
        if (group == null) {
            presenter.updateVoice(story.getResourceFormatVersion(), currentScene, path);
        } else if (isSingle(group)) {
            editor.setIconVoice(firstIcon(group), path);
        } else {
            editor.setGroupVoice(group, path);
        }
        saved();
    }

    /** The row's voice reference goes (its file is deleted by the confirm listener). */
    final void removeVoice(int position) {
        // Only the reference is cleared; nothing is saved here.
        IconGroup group = position == 0 ? null : getIconGroup(position);
        if (group == null) {
            editor.clearStorySentence(currentScene);
        } else if (isSingle(group)) {
            editor.clearStoryIconVoice(currentScene, firstIcon(group), firstIcon(group).getVoice());
        } else {
            group.setVoice(null);
        }
    }

    final void refreshVoices() {
        // The tips button is redrawn only once addTips has set one, and it is the last one
        // pressed.
        iconGroupAdapter.notifyDataSetChanged();
        if (tipsButton != null) {
            tipsBackground(tipsButton, tips(currentGroupIndex));
        }
    }

    public void addTips(View v) {
        if (drawing()) return;
        // Remembered so refreshVoices redraws this button after the dialog.
        tipsButton = v;
        List<Voice> tips = tips(currentGroupIndex);
        // Only the first tip is edited; with none, the dialog starts empty and its listener gets
        // null.
        Voice voice = tips.isEmpty() ? null : tips.get(0);
        voiceDialog = new CreateElementVoiceDialogWithImport(this, false, null);
        voiceDialog.setVoicePath(voice == null ? null : voice.getSrcPath());
        voiceDialog.show(getSupportFragmentManager(), new VoiceReplaceDialogListener(this, currentGroupIndex, voice), false);
    }

    /** A tips voice for the row at position (the background's tips are the story's). */
    final void setIconVoice(int position, String path) {
        if (position == 0) {
            // Adds a tip and saves; the button is redrawn through refreshVoices.
            editor.addStoryTips(currentScene, path);
        } else {
            editor.addGroupTips(getIconGroup(position), path);
        }
        saved();
        refreshVoices();
    }

    final void removeIconVoice(int position, Voice voice) {
        // Nothing is saved here.
        if (position == 0) {
            editor.removeStoryTips(currentScene, voice);
        } else {
            editor.removeGroupTips(getIconGroup(position), voice);
        }
    }

    // ────────── elements made by cropping the background ──────────

    /** Shot and check icons. */
    public void editCut(View v) {
        // All five crop buttons pass their id, which the confirm listener reads to choose the
        // element to make.
        crop(v.getId());
    }

    public void onAddInlayImageIcon(View v) {
        crop(v.getId());
    }

    public void onAddTipsIcon(View v) {
        crop(v.getId());
    }

    /** Image response and error image response icons. */
    public void onEditImageResponseIcon(View v) {
        crop(v.getId());
    }

    public void addAsrShowContent(View v) {
        crop(v.getId());
    }

    /** Shows the crop over the background; its confirm makes the element of the button (StoryCropSaveTask). */
    private void crop(final int buttonId) {
        // Returns at once while drawing; otherwise the voice stops and a pending blur is settled
        // first.
        if (drawing()) return;
        player.stop();
        afterBlur(() -> {
            Bitmap background = decode(backgroundPath());
            // No background, no crop.
            if (background == null) return;
            // showPicture sets scale and the frame size first; the crop view and the grid below
            // use the same scale.
            showPicture(background, false);
            // The crop view draws the picture itself, so imageView is hidden behind it.
            imageView.setVisibility(View.INVISIBLE);
            List<RectIcon> rects = new ArrayList<>();
            // Every icon of every group is outlined, e.g. x = 208 at scale 0.5 becomes 104.
            for (IconGroup group : currentScene.getIconGroups()) {
                for (Icon icon : group.getIcons()) {
                    rects.add(new RectIcon((int) (icon.getX() * scale), (int) (icon.getY() * scale), (int) (icon.getX1() * scale), (int) (icon.getY1() * scale)));
                }
            }
            gridView.setRectList(rects);
            gridView.setVisibility(View.VISIBLE);
            cropImageView.setVisibility(View.VISIBLE);
            // Given the full picture, the scale and its display size, e.g. 2080 x 1000 at 0.5
            // gives 1040 x 500.
            cropImageView.g(background, scale, Math.round(background.getWidth() * scale), Math.round(background.getHeight() * scale));
            cropImageView.setSquareMode(false);
            // Cancel redraws the current row, which hides the crop view.
            cropImageView.setOnCancelListener(view -> refreshPanels(currentGroupIndex));
            // Confirm creates the element through StoryCropSaveClickListener with the button id.
            cropImageView.setConfirmListener(new StoryCropSaveClickListener(this, buttonId));
        });
    }

    // ────────── elements from the libraries and the gallery ──────────

    public void editAbstractIcon() {
        if (drawing()) return;
        player.stop();
        afterBlur(() -> {
            hideCropView();
            // This screen is the dialog's listener: a library icon returns in onImageResult, the
            // device option in openMediaPicker.
            FragmentDialogSelectIcon dialog = FragmentDialogSelectIcon.newInstance();
            dialog.setIconData("抽象元素", ImageSizeValidator.abstractIconSize(), this);
            dialog.show(getSupportFragmentManager(), FragmentDialogSelectIcon.class.getCanonicalName());
        });
    }

    /** An abstract icon of the library: a GIF one loops without end. */
    @Override
    public void onImageResult(Image image, boolean gif, int loopCount) {
        // The presenter adds the element with the scene group's format version.
        presenter.updateImage(story.getResourceFormatVersion(), currentScene, image, gif, loopCount);
    }

    /** A picture of the device's as an abstract icon. */
    @Override
    public void openMediaPicker() {
        // Asks gallery or file picker; onActivityResult then handles the pick as PICK_EX_ABSTRACT.
        pickPicture(PICK_EX_ABSTRACT);
    }

    @Override
    public void onFileResult(File file, boolean gif, int loopCount) {
        // The file's path goes to updateTextAudio with the GIF flag and loop count.
        presenter.updateTextAudio(story.getResourceFormatVersion(), currentScene, file.getPath(), gif, loopCount);
    }

    public void editAuxIcon() {
        if (drawing()) return;
        // Unlike the other dialogs this one does not stop the voice or hide the crop view first.
        afterBlur(() -> {
            FragmentDialogSelectAssistantIcon dialog = FragmentDialogSelectAssistantIcon.newInstance();
            dialog.setIconData(ImageSizeValidator.assistantIconSize(), this);
            dialog.show(getSupportFragmentManager(), FragmentDialogSelectAssistantIcon.class.getCanonicalName());
        });
    }

    /** An assistant icon for the chosen element. */
    @Override
    public void onImageLoaded(Image image) {
        Icon icon = currentIcon();
        // Nothing is chosen on the background row, so the image is dropped.
        if (icon == null) return;
        presenter.setIconImage(story.getResourceFormatVersion(), currentScene, icon, image);
        saved();
    }

    public void addVideo() {
        if (drawing()) return;
        // The chosen video returns to onActivityResult, which passes it to updateCaption.
        pickVideo(PICK_VIDEO_ICON);
    }

    private PicturePickUtils picker() {
        // Created lazily and kept, so onActivityResult uses the same instance for cropping and
        // MIME checks.
        if (picturePicker == null) {
            picturePicker = new PicturePickUtils(MakerApp.getInstance().getPathManager().getCacheDir());
        }
        return picturePicker;
    }

    private void pickPicture(int mode) {
        // Set before the dialog so a result reaching onActivityResult is read with this mode.
        pickMode = mode;
        new DialogSelectPictureType(this).setOnTypeSelectListener(type -> {
            if (type == PictureSelectType.GALLERY) {
                PicturePickUtils.openImageGallery(this);
            } else {
                PicturePickUtils.openFilePickerImage(this);
            }
        });
    }

    private void pickVideo(int mode) {
        pickMode = mode;
        new DialogSelectPictureType(this).setOnTypeSelectListener(type -> {
            if (type == PictureSelectType.GALLERY) {
                PicturePickUtils.openVideoGallery(this);
            } else {
                PicturePickUtils.openFilePickerVideo(this);
            }
        });
    }

    // ────────── replacements of the chosen element ──────────

    /** Inlay icon. */
    public void addReplaceImage() {
        replacePicture();
    }

    /** Inlay and check icons. */
    public void addReplaceVideo(View v) {
        replaceVideo();
    }

    public void addAsrContentReplaceImage() {
        replacePicture();
    }

    public void addAsrContentReplaceVideo() {
        replaceVideo();
    }

    /** Image response and error image response icons. */
    public void addImageResponseImage() {
        replacePicture();
    }

    public void addImageResponseVideo() {
        replaceVideo();
    }

    public void addPictureToTipsIcon() {
        replacePicture();
    }

    public void addVideoToTipsIcon() {
        replaceVideo();
    }

    /** The check icon's click response picture. */
    public void addClickResponse() {
        replacePicture();
    }

    private void replacePicture() {
        // Needs a chosen element; a stale picked file is cleared before the new pick.
        if (drawing() || currentIcon() == null) return;
        pickedFile = null;
        pickPicture(PICK_REPLACEMENT);
    }

    private void replaceVideo() {
        if (drawing() || currentIcon() == null) return;
        pickedFile = null;
        pickVideo(PICK_REPLACEMENT);
    }

    /** A picked GIF replacement: 0 loops, 1 first frame only, 2 gone after playing, 3 plays once. */
    public void onClickGifSelector(View view) {
        // Any other button, the first-frame one, keeps 1; e.g. tv_gif_finite sets 3.
        int mode = 1;
        if (view.getId() == R.id.tv_gif_infinite) {
            mode = 0;
        } else if (view.getId() == R.id.tv_gif_finite) {
            mode = 3;
        } else if (view.getId() == R.id.tv_gif_dismiss) {
            mode = 2;
        }
        replace(ElementType.DYNAMIC, mode, gifModeSelector);
    }

    /** A picked still replacement: -1 stays, 1 goes after it is shown. */
    public void onClickStaticSelector(View view) {
        // tv_static_dismiss gives 1, any other button -1.
        replace(ElementType.STATIC, view.getId() == R.id.tv_static_dismiss ? 1 : -1, staticModeSelector);
    }

    /** A picked video replacement: 1 stops at its first frame, 2 at its last, 3 goes after playing. */
    public void onClickVideoSelector(View view) {
        // tv_video_tail_frame gives 2, tv_after_playing_dismiss 3, any other button 1.
        int mode = view.getId() == R.id.tv_video_tail_frame ? 2 : view.getId() == R.id.tv_after_playing_dismiss ? 3 : 1;
        replace(ElementType.VIDEO, mode, videoModeSelector);
    }

    private void replace(ElementType type, int mode, View selector) {
        // The selector closes even when the replacement fails.
        selector.setVisibility(View.GONE);
        Icon icon = currentIcon();
        // Without a picked file or a chosen element nothing is replaced.
        if (pickedFile == null || icon == null) {
            ToastUtils.show(this, "读取选中的文件失败");
            return;
        }
        // Videos go through addElement, pictures through insertElement, both with the group, icon,
        // path, type and mode.
        if (type == ElementType.VIDEO) {
            presenter.addElement(story.getResourceFormatVersion(), currentScene, currentGroup(), icon, pickedFile.getPath(), type, mode);
        } else {
            presenter.insertElement(story.getResourceFormatVersion(), currentScene, currentGroup(), icon, pickedFile.getPath(), type, mode);
        }
        // Cleared so a second tap on a selector cannot apply the same file again.
        pickedFile = null;
        saved();
        refreshPanels(currentGroupIndex);
    }

    public void downloadImage(View v) {
        Icon icon = currentIcon();
        if (drawing() || icon == null) return;
        // Named by story and group id, so a second download of the same row writes over the first.
        String path = MakerApp.getInstance().getPathManager().getImageDir() + File.separator
                + String.format("%s_%s.png", currentScene.getName(), currentGroup().getId());
        try {
            Bitmap bitmap = decode(picturePath(icon));
            // The element's picture at its size in the story.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, icon.getX1() - icon.getX()), Math.max(1, icon.getY1() - icon.getY()), true);
            FileUtils.saveBitmap(scaled, path);
            // The saved file is announced to the gallery.
            Base64Utils.notifyGallery(this, path);
            ToastUtils.show(this, "图片已保存到手机相册!");
        } catch (Exception e) {
            ToastUtils.show(this, "图片保存失败!");
        }
    }

    // ────────── the background ──────────

    public void changBackground() {
        if (drawing()) return;
        // The picked picture is cropped before it becomes the background.
        pickPicture(PICK_BACKGROUND);
    }

    public void takePhotoForChangBackground() {
        if (drawing()) return;
        // The camera photo returns to onActivityResult like a gallery pick and is then cropped.
        pickMode = PICK_BACKGROUND;
        PicturePickUtils.openCameraForImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing and keeps pickMode as it was.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PicturePickUtils.REQUEST_CROP) {
            File file = picker().onCropResult(this, null, requestCode, data);
            // A background is a 2080 x 1000 picture.
            if (file == null || !ImageSizeValidator.isValid(file.getPath(), 2, 1, 2080, 1000)) {
                ToastUtils.show(this, "请选择2080*1000的图片");
                return;
            }
            // Stored, saved, and redrawn only when the background row is showing.
            presenter.updateBackground(story.getResourceFormatVersion(), currentScene, file.getPath());
            saved();
            if (currentGroupIndex == 0) refreshPanels(0);
            return;
        }
        String path;
        // Both file pickers return paths under RESULT_INFO; the first is taken.
        if (requestCode == PicturePickUtils.REQUEST_FILE_IMAGE || requestCode == PicturePickUtils.REQUEST_FILE_VIDEO) {
            path = data.getStringArrayListExtra(Constant.RESULT_INFO).get(0);
        } else {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            // Camera results use the compressed copy, gallery ones the real path.
            path = requestCode == PicturePickUtils.REQUEST_CAMERA ? media.get(0).getCompressPath() : media.get(0).getRealPath();
        }
        File file = new File(path);
        boolean video = VideoFileUtils.isVideoFile(path);
        if (!file.exists()) {
            ToastUtils.show(this, "获取相册图片失败");
            return;
        } else if (video != (requestCode == PicturePickUtils.REQUEST_VIDEO || requestCode == PicturePickUtils.REQUEST_FILE_VIDEO)) {
            ToastUtils.show(this, video ? "替换失败，不能选择视频" : "添加失败，请选择视频文件~");
            return;
        }
        if (pickMode == PICK_BACKGROUND) {
            // A background goes to the cropper at 2:1 and 2080 x 1000; its result returns as
            // REQUEST_CROP.
            picker().cropImage(this, null, Uri.fromFile(file), 2, 1, 2080, 1000);
        } else if (pickMode == PICK_VIDEO_ICON) {
            // A picked video becomes a video element through updateCaption.
            presenter.updateCaption(story.getResourceFormatVersion(), currentScene, path);
        } else if (pickMode == PICK_EX_ABSTRACT) {
            // Treated as a GIF when its MIME type is image/gif, with loop count 0.
            onFileResult(file, "image/gif".equals(picker().getImageMimeType(path)), 0);
        } else if (pickMode == PICK_REPLACEMENT) {
            // The play mode is chosen next.
            pickedFile = file;
            (video ? videoModeSelector : "image/gif".equals(picker().getImageMimeType(path)) ? gifModeSelector : staticModeSelector)
                    .setVisibility(View.VISIBLE);
        }
    }

    /** Blurs (mosaic) the background, or the chosen shot image; unticked, the blur is dropped. */
    public void onDimButtonStatusChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticked: the chosen element's picture, or the background on row 0, is shown and a mosaic
        // layer at display size is laid over it.
        if (drawing()) return;
        player.stop();
        if (isChecked) {
            Icon icon = currentIcon();
            Bitmap picture = decode(icon == null ? backgroundPath() : picturePath(icon));
            if (picture == null) return;
            // Kept at its own size so a saved blur can be scaled back to it.
            blurSource = picture;
            hideCropView();
            showPicture(picture, false);
            imageView.setVisibility(View.INVISIBLE);
            blurImageView.setImageBitmap(Bitmap.createScaledBitmap(picture, Math.round(picture.getWidth() * scale), Math.round(picture.getHeight() * scale), true));
            blurImageView.setBlurMode(true);
            blurImageView.setVisibility(View.VISIBLE);
        } else if (blurImageView.getVisibility() == View.VISIBLE) {
            blurImageView.reset();
            blurImageView.setBlurMode(false);
            refreshPanels(currentGroupIndex);
        }
    }

    /** Before another action: a blur in progress is saved (or dropped, as the user says), then next runs. */
    private void afterBlur(final Runnable next) {
        // Unless the blur view is shown, c() holds and there is a blur bitmap, the blur is ended
        // and next runs at once.
        if (blurImageView.getVisibility() != View.VISIBLE || !blurImageView.c() || blurImageView.getBlurBitmap() == null) {
            endBlur();
            next.run();
            return;
        }
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要保存模糊操作？")
                .setPositiveButton("是", (dialog, which) -> {
                    // Named JPEG_, a timestamp and _dim.png, in the image directory.
                    String path = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + "JPEG_"
                            + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_dim.png";
                    Icon icon = currentIcon();
                    // Scaled back to the source size, e.g. a 1000 x 481 blur becomes 2080 x 1000
                    // again.
                    FileUtils.saveBitmap(Bitmap.createScaledBitmap(blurImageView.getBlurBitmap(), blurSource.getWidth(), blurSource.getHeight(), true), path);
                    // The background is updated through the presenter; an element's source path is
                    // set on the icon itself.
                    if (icon == null) {
                        presenter.updateBackground(story.getResourceFormatVersion(), currentScene, path);
                    } else {
                        icon.setSrcPath(path);
                    }
                    saved();
                    endBlur();
                    next.run();
                })
                .setNegativeButton("否", (dialog, which) -> {
                    endBlur();
                    next.run();
                }).setCancelable(true).create().show();
    }

    private void endBlur() {
        blurImageView.setBlurMode(false);
        // Hidden before the boxes are unticked, so if unticking reaches onDimButtonStatusChanged
        // it finds the layer gone and does nothing.
        blurImageView.setVisibility(View.GONE);
        btnDimImgForBackground.setChecked(false);
        btnDimImageForShotImage.setChecked(false);
    }

    /** A grid over the picture: off, or on with the number of cells chosen. */
    public void setGridViewForBackground() {
        if (drawing()) return;
        // A tap on the selected button turns the grid off without the dialog.
        if (btnGridViewForBackground.isSelected()) {
            btnGridViewForBackground.setSelected(false);
            gridView.setShowLine(false);
            cropImageView.setShowLine(false);
            gridView.invalidate();
            return;
        }
        DialogSelectGridNum dialog = new DialogSelectGridNum(this);
        dialog.setOnGridNumSelectedListener(number -> {
            // The count is kept in preferences and offered again next time.
            PreferenceHelper.getInstance().setGridNum(number);
            // A count of 1 means no lines.
            boolean lines = number > 1;
            btnGridViewForBackground.setSelected(lines);
            gridView.setShowLine(lines);
            cropImageView.setShowLine(lines);
            // An odd count is doubled: 3 gives 5 lines across and 2 down.
            int linesX = (number % 2 != 0 ? number * 2 : number) - 1;
            // An even count is used as is: 4 gives 3 lines across and 1 down.
            gridView.setLinesX(linesX);
            gridView.setLinesY(linesX / 2);
            cropImageView.setSignalWidth(linesX);
            cropImageView.setSignalHeight(linesX / 2);
            gridView.invalidate();
        });
        // The dialog starts on the stored count.
        dialog.setCurrentGridNum(PreferenceHelper.getInstance().getGridNum());
    }

    // ────────── drawing with the brush ──────────

    private ImageView[] tools() {
        // The order matters: indexes 0 to 5 are the draw types onClick passes on.
        return new ImageView[]{btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser,
                btnToolRoundEraser, btnToolClean, btnToolExitDraw};
    }

    private boolean drawing() {
        // An open brush is detected by the tool bar's visibility alone.
        return clDrawTools.getVisibility() == View.VISIBLE;
    }

    /** Opens the brush over the background or the chosen element's still picture. */
    public void onClickBrush(View view) {
        // A second tap on a brush button closes it, asking first if there are strokes.
        if (drawing()) {
            closeBrush(view);
            return;
        }
        Icon icon = currentIcon();
        // Only stills can be drawn on: an element replaced by a GIF or a video is refused.
        if (icon != null && icon.getReplacementImage() != null && icon.getReplacementImage().getElementType() != ElementType.STATIC) {
            ToastUtils.show(this, "只能对静图使用画笔工具！");
            return;
        }
        // The picture beneath the strokes is the one commitDrawing later merges with.
        showPicture(decode(icon == null ? backgroundPath() : picturePath(icon)), false);
        drawViewPage.reset();
        // Every session starts cleared with the pen, type 0.
        drawViewPage.setDrawType(0);
        drawViewPage.setVisibility(View.VISIBLE);
        clDrawTools.setVisibility(View.VISIBLE);
        selectTool(btnToolPen);
        view.setSelected(true);
    }

    /** Closes the brush; drawn strokes are dropped after a question. */
    private void closeBrush(View button) {
        // With strokes and a button, the user is asked first; confirming calls this again with
        // null, which skips the question.
        if (drawViewPage.getSavePath().size() > 0 && button != null) {
            confirm(getString(R.string.exit_draw_tips), () -> closeBrush(null));
            return;
        }
        drawViewPage.reset();
        drawViewPage.setVisibility(View.INVISIBLE);
        clDrawTools.setVisibility(View.INVISIBLE);
        // Every brush button is deselected, whichever one opened the brush.
        for (View brush : new View[]{rlBrushToolForBackground, btnBrushToolForInlayImage, btnBrushToolForImageResponse,
                btnBrushToolForImageResponseError, btnBrushToolForCheckIcon}) {
            brush.setSelected(false);
        }
        // The row is redrawn so its stored picture shows again.
        refreshPanels(currentGroupIndex);
    }

    private void confirm(String message, final Runnable yes) {
        // Cancel only closes the popup; confirm closes it and runs yes.
        final TipsPopupWindow popup = new TipsPopupWindow(this);
        popup.setMessage(message);
        popup.initViews();
        popup.setOnButtonClickListener(new TipsPopupWindow.OnButtonClickListener() {
            @Override
            public void onCancel() {
                popup.dismiss();
            }

            @Override
            public void onConfirm() {
                popup.dismiss();
                yes.run();
            }
        });
        popup.show();
    }

    private void selectTool(View tool) {
        // Exactly one tool shows as selected.
        for (View other : tools()) other.setSelected(other == tool);
    }

    /** The draw tools: pen, pencil, crayon, highlighter, erasers (draw types 0 to 5), clean, exit, commit. */
    @Override
    public void onClick(View v) {
        // Index in tools(): 0 to 5 are draw types, clean and exit follow, and commit is not in the
        // list, so it gives -1.
        int type = Arrays.asList(tools()).indexOf(v);
        if (type >= 0 && type <= 5) {
            drawViewPage.setDrawType(type);
            selectTool(v);
        } else if (v == btnToolClean) {
            // Clearing asks first, and only when there are strokes.
            if (drawViewPage.getSavePath().size() > 0) confirm(getString(R.string.draw_redo_tips), drawViewPage::clear);
        } else if (v == btnToolExitDraw) {
            closeBrush(v);
        } else if (v == btnToolCommitDraw) {
            commitDrawing();
        }
    }

    /** A long press on a drawing tool sets its width (and colour). */
    @Override
    public boolean onLongClick(View v) {
        // A long press also switches to the tool, then opens its settings.
        int type = Arrays.asList(tools()).indexOf(v);
        if (type >= 0 && type <= 5) {
            drawViewPage.setDrawType(type);
            selectTool(v);
            // The last argument is true for pen, pencil, crayon and highlighter, false for the
            // erasers.
            new PageEditDialog(this, drawViewPage, type < 4) {
                @Override
                public void onEditFlagChanged(boolean changed) {
                }
            }.show();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /** The strokes are merged into the picture: a new background, or the element's replacement picture. */
    private void commitDrawing() {
        Icon icon = currentIcon();
        // Named by story name, row index and timestamp, so each commit writes a new file.
        String path = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + String.format("%s_%s_%s.png",
                currentScene.getName(), currentGroupIndex, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 so the merged picture keeps full colour and alpha.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Strokes are merged into the same picture the brush opened on.
        Bitmap merged = drawViewPage.mergeDrawing(BitmapFactory.decodeFile(icon == null ? backgroundPath() : picturePath(icon), options));
        FileUtils.saveBitmap(merged, path);
        if (icon == null) {
            presenter.updateBackground(story.getResourceFormatVersion(), currentScene, path);
        } else {
            // The element gets the drawing as a STATIC replacement with mode -1, as a still picked
            // with its stay option would.
            presenter.insertElement(story.getResourceFormatVersion(), currentScene, currentGroup(), icon, path, ElementType.STATIC, -1);
        }
        saved();
        // null closes without the question, since the strokes are now saved.
        closeBrush(null);
    }

    // ────────── the story's settings ──────────

    /** A picker of one column (or two); the listener gets the chosen positions. */
    private void pick(List<String> first, List<String> second, OnOptionsSelectListener listener) {
        // Shown inside the window's content view; the listener gets the 0-based position chosen in
        // each column.
        OptionsPickerView picker = new OptionsPickerBuilder(this, listener)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
        picker.s(false);
        picker.A(first, second, null);
        picker.u();
    }

    private static List<String> numbers(String first, int from, int to) {
        // Optional first label, then from to to; e.g. numbers("∞", 1, 5) gives ∞, 1, 2, 3, 4, 5.
        List<String> list = new ArrayList<>();
        if (first != null) list.add(first);
        for (int i = from; i <= to; i++) list.add(String.valueOf(i));
        return list;
    }

    /** How many times the child may answer by speaking. */
    public void setAsrTime() {
        if (drawing()) return;
        pick(numbers(null, 1, 9), null, (o1, o2, o3, v) -> {
            // Position 0 means 1 time, so o1 + 1 is the count.
            presenter.setStoryTime(story.getResourceFormatVersion(), currentScene, o1 + 1);
            saved();
        });
    }

    /** The input (or output) time: none, a limit, or a limit with a hint. */
    public void setTimeOutForBackground(View v) {
        if (drawing()) return;
        // One dialog for both times; the button id decides which values it starts with and which
        // presenter method stores the result.
        final boolean input = v.getId() == R.id.btn_set_input_timeout_for_background;
        timeOutDialog = new DialogSelectTimeOut(this);
        timeOutDialog.setOnTimeOutSelectedListener((type, time) -> {
            if (input) {
                // Input time is stored through setPosition, output time through setSize.
                presenter.setPosition(story.getResourceFormatVersion(), currentScene, type, time);
            } else {
                presenter.setSize(story.getResourceFormatVersion(), currentScene, type, time);
            }
            saved();
            timeOutDialog.dismiss();
            // Redrawn so the time buttons show the new type.
            refreshPanels(currentGroupIndex);
        });
        if (input) {
            timeOutDialog.setValues(currentScene.getInputTimeType(), "信息输入时间", currentScene.getInputTime());
        } else {
            timeOutDialog.setValues(currentScene.getOutputTimeType(), "信息输出时间", currentScene.getOutputTime());
        }
    }

    public void setStarsMultiple() {
        if (drawing()) return;
        // Choices run from 1 to the number of star pictures.
        pick(numbers(null, 1, FrameResources.starsMultipleBackgrounds.length), null, (o1, o2, o3, v) -> {
            presenter.setStoryIndex(story.getResourceFormatVersion(), currentScene, o1 + 1);
            saved();
            // Position o1 stores o1 + 1 and shows picture o1, the same as value minus one in
            // refreshPanels.
            btnSetStarsMultipleForBackground.setBackgroundResource(FrameResources.starsMultipleBackgrounds[o1]);
        });
    }

    /** The score type, and the language the speech is scored in. */
    public void setScoreType() {
        if (drawing()) return;
        // Second column: position 0 is cn, 1 is en.
        final List<String> languages = Arrays.asList("cn", "en");
        List<String> names = new ArrayList<>();
        for (ScoreType type : ScoreType.values()) names.add(type.getName());
        pick(names, Arrays.asList("中文", "英文"), (o1, o2, o3, v) -> {
            // The first column's position is the ScoreType ordinal.
            presenter.setScoreType(story.getResourceFormatVersion(), currentScene, ScoreType.values()[o1], languages.get(o2));
            saved();
        });
    }

    public void setPageTypeForBackground() {
        if (drawing()) return;
        List<String> names = new ArrayList<>();
        for (PageType type : PageType.values()) names.add(type.getName());
        pick(names, null, (o1, o2, o3, v) -> {
            // Positions follow the enum's declaration order.
            presenter.setPageType(story.getResourceFormatVersion(), currentScene, PageType.values()[o1]);
            saved();
        });
    }

    public void setNextQuestionType() {
        if (drawing()) return;
        List<String> names = new ArrayList<>();
        for (NextQuestionType type : NextQuestionType.values()) names.add(type.getName());
        pick(names, null, (o1, o2, o3, v) -> {
            presenter.setNextQuestionType(story.getResourceFormatVersion(), currentScene, NextQuestionType.values()[o1]);
            saved();
        });
    }

    /** The curtain (幕布) type of the story. */
    public void EditMaskForBackground() {
        if (drawing()) return;
        List<String> names = new ArrayList<>();
        // Names come from each curtain type's value; the chosen position picks the enum by
        // ordinal.
        for (CurtainType type : CurtainType.values()) names.add(CurtainType.getCurtainTypeName(type.getValue()));
        pick(names, null, (o1, o2, o3, v) -> {
            presenter.setCurtainType(story.getResourceFormatVersion(), currentScene, CurtainType.values()[o1]);
            saved();
        });
    }

    public void onAbandonButtonStatusChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores a change that matches the stored flag, and any before the story has arrived.
        if (currentScene == null || currentScene.isAbandon() == isChecked) return;
        presenter.setStoryFlag(story.getResourceFormatVersion(), currentScene, isChecked);
        saved();
    }

    /** How often the background (the story) or the chosen element may be clicked; ∞ is no limit. */
    public void setButtonClickLimitTimes(final View v) {
        if (drawing()) return;
        // Tips icons offer up to 9 clicks, every other button up to 5.
        final boolean tips = v.getId() == R.id.btn_set_click_times_limit_for_tips_icon;
        pick(numbers("∞", 1, tips ? 9 : 5), null, (o1, o2, o3, view) -> {
            // Position 0 is ∞ and stored as -1; e.g. position 3 stores 3.
            int times = o1 == 0 ? -1 : o1;
            IconGroup group = currentGroup();
            // On the background row the limit is the story's, set through setPageIndex; otherwise
            // it is the chosen group's.
            if (group == null) {
                presenter.setPageIndex(story.getResourceFormatVersion(), currentScene, times);
            } else {
                presenter.changeIconGroupIndex(story.getResourceFormatVersion(), currentScene, group, times);
            }
            saved();
            // The tapped button is redrawn with the new count.
            limitBackground(v, times);
        });
    }

    /**
     * The buttons working on several groups take two taps: the first starts picking rows, the
     * second acts on the rows picked (true), or gives up when none is (false).
     */
    private boolean picked(View button) {
        // First tap: videos stop, the rows become pickable with none picked, and the button is
        // marked.
        if (!button.isSelected()) {
            Jzvd.releaseAllVideos();
            iconGroupAdapter.setSelectMode(true);
            iconGroupAdapter.clearSelection();
            button.setSelected(true);
            return false;
        }
        // A second tap with nothing picked ends picking, so the next tap starts over.
        if (iconGroupAdapter.getSelectedPositions().isEmpty()) {
            ToastUtils.show(this, "至少选择一个Icon");
            endPicking(button);
            return false;
        }
        return true;
    }

    private void endPicking(View button) {
        iconGroupAdapter.setSelectMode(false);
        iconGroupAdapter.clearSelection();
        button.setSelected(false);
    }

    /** How many times the picked check icons show their answer and their tips. */
    public void setClickTimesForBackground(View v) {
        if (drawing() || !picked(btnChangeClickTimesForBackground)) return;
        final List<String> checks = new ArrayList<>();
        // Labels such as 点击查看∞ or 点击查看3; the listener maps the chosen label back through getType.
        for (ClickCheckTimes times : ClickCheckTimes.values()) checks.add("点击查看" + (times.getTimes() == -1 ? "∞" : times.getTimes()));
        final List<String> tips = new ArrayList<>();
        for (IconTipsTimes times : IconTipsTimes.values()) tips.add("图景提示" + (times.getTimes() == -1 ? "∞" : times.getTimes()));
        pick(checks, tips, (o1, o2, o3, view) -> {
            for (IconGroup group : iconGroupAdapter.getSelectedGroups()) {
                for (Icon icon : group.getIcons()) {
                    // Only check icons of the picked groups change; other icons are skipped.
                    if (icon.getIconType() == IconType.CheckIcon) {
                        presenter.setClickCheck(story.getResourceFormatVersion(), currentScene, group, icon,
                                ClickCheckTimes.getType(checks.get(o1)), IconTipsTimes.getType(tips.get(o2)), true);
                    }
                }
            }
            saved();
            // Saved once for all groups, then picking ends.
            endPicking(btnChangeClickTimesForBackground);
        });
    }

    /** How the picked groups look when clicked: nothing, a frame (its colours chosen next) or a mask. */
    public void changeClickViewType() {
        if (drawing() || !picked(btnChangeClickViewTypeForBackground)) return;
        final List<String> names = new ArrayList<>();
        // Names are listed by index, and the chosen name maps back to its type.
        for (int i = 0; i < ClickViewType.values().length; i++) names.add(ClickViewType.getClickViewTypeName(i));
        pick(names, null, (o1, o2, o3, view) -> {
            final List<IconGroup> groups = iconGroupAdapter.getSelectedGroups();
            ClickViewType type = ClickViewType.getType(names.get(o1));
            presenter.setClickViewType(story.getResourceFormatVersion(), currentScene, groups, type);
            // For a frame the colour dialog follows; its choice is applied to each group's first
            // icon and saved again then.
            if (type == ClickViewType.FRAME) {
                new DialogInlayStyleColorPicker(this).setOnColorSelectedListener((color, alpha) -> {
                    for (IconGroup group : groups) {
                        presenter.setIconInlayStyle(firstIcon(group), InlayStyleEnum.FRAME, color, alpha);
                    }
                    saved();
                });
            }
            // This save runs at once, before any colour is chosen.
            saved();
            endPicking(btnChangeClickViewTypeForBackground);
        });
    }

    /** Click hints for the picked groups' check, right and error icons (StoryClickTypeListener). */
    public void changeClickViewTipType() {
        if (drawing() || !picked(btnChangeClickViewTipTypeForBackground)) return;
        // Becomes true when any icon of the picked groups is a right or error icon; the dialog is
        // built with that flag.
        boolean rightOrError = false;
        for (IconGroup group : iconGroupAdapter.getSelectedGroups()) {
            for (Icon icon : group.getIcons()) {
                rightOrError |= icon.getIconType() == IconType.ErrorIcon || icon.getIconType() == IconType.RightIcon;
            }
        }
        DialogSceneClickType dialog = new DialogSceneClickType(this, rightOrError);
        // The listener gets a copy of the picked positions, made now.
        dialog.setOnClickTypeListener(new StoryClickTypeListener(this, dialog, new ArrayList<>(iconGroupAdapter.getSelectedPositions())));
    }

    /** Fills the tips dialog's three lists with the categories of the kind of hint. */
    final void setSceneClickType(SceneClickType type) {
        if (clickTips == null) {
            // Parsed once from the click_tips raw resource.
            clickTips = new Gson().fromJson(RawReader.readString(this, R.raw.click_tips), SceneClickTips.class);
        }
        // Cleared so each call lists only the categories of this type.
        clickTipsSource.clear();
        clickTipsConfig.clear();
        clickTipsExtra.clear();
        for (SceneClickTips.Category category : clickTips.getCategories(type)) {
            clickTipsSource.add(category.getName());
            clickTipsConfig.add(category.getRow());
            clickTipsExtra.add(category.getTips());
        }
    }

    // ────────── the chosen element's settings ──────────

    /** The element may be used in T1 to T3. */
    public void onUseInPalaceStatusChanged(CompoundButton buttonView, boolean isChecked) {
        Icon icon = currentIcon();
        // A change matching the stored flag, or one with no element chosen, is ignored.
        if (icon == null || icon.isUseInPalace() == isChecked) return;
        icon.setUseInPalace(isChecked);
        saved();
    }

    public void setCurtainForInlayImage(CompoundButton buttonView, boolean isChecked) {
        setCurtain(isChecked);
    }

    public void setCurtainForVideo(CompoundButton buttonView, boolean isChecked) {
        setCurtain(isChecked);
    }

    private void setCurtain(boolean curtain) {
        IconGroup group = currentGroup();
        // Only on a group row; an unchanged value is ignored.
        if (group == null || group.getCurtain() == curtain) return;
        presenter.setIconGroupVisible(story.getResourceFormatVersion(), currentScene, group, curtain);
        saved();
    }

    /** The group where the story's timer starts (one group at a time). */
    public void setTimerForIconGroup(View v) {
        IconGroup group = currentGroup();
        if (drawing() || group == null) return;
        // Toggles the group's timer; the box is then set from the stored value, so it shows what
        // the presenter kept.
        presenter.setIconGroupEnabled(story.getResourceFormatVersion(), currentScene, group, !group.getTimer());
        saved();
        ((CheckBox) v).setChecked(group.getTimer());
    }

    /** A shot image with or without its background. */
    public void setIconMaskForShowImage() {
        Icon icon = currentIcon();
        if (drawing() || icon == null) return;
        // Toggles the background mask, and the redraw updates the button.
        presenter.setIconVisible(icon, !icon.isBackgroundMask());
        saved();
        refreshPanels(currentGroupIndex);
    }

    /** An inlay (or tips) icon with or without a frame; a frame's colours are chosen next. */
    public void setInlayStyle() {
        final Icon icon = currentIcon();
        if (drawing() || icon == null) return;
        DialogInlayStyle dialog = new DialogInlayStyle(this);
        dialog.setOnInlayStyleSelectListener(style -> {
            // A frame opens the colour picker; no frame is applied at once with 0 colour and
            // alpha.
            if (style == InlayStyleEnum.FRAME) {
                DialogInlayStyleColorPicker colors = new DialogInlayStyleColorPicker(this);
                colors.setOnColorSelectedListener((color, alpha) -> {
                    presenter.setIconInlayStyle(icon, InlayStyleEnum.FRAME, color, alpha);
                    saved();
                    refreshPanels(currentGroupIndex);
                });
                // The picker starts from the values the style holds in getLeftRightRatio and
                // getTopBottomRatio.
                colors.setColor(icon.getIconStyle().getLeftRightRatio());
                colors.setAlpha(icon.getIconStyle().getTopBottomRatio());
            } else {
                presenter.setIconInlayStyle(icon, InlayStyleEnum.NO, 0, 0);
                saved();
                refreshPanels(currentGroupIndex);
            }
        });
        // The style dialog starts on the icon's current style.
        dialog.show(icon.getIconStyle().getInlayStyleEnum());
    }

    /** Square or round (20) corners. */
    public void setCornerRadiusForInlay() {
        Icon icon = currentIcon();
        if (drawing() || icon == null) return;
        // Toggles between radius_0 and radius_20.
        presenter.setIconLayer(icon, icon.getCornerRadius() == CornerRadius.radius_0 ? CornerRadius.radius_20 : CornerRadius.radius_0);
        saved();
        refreshPanels(currentGroupIndex);
    }

    public void setVideoPlayType() {
        final Icon icon = currentIcon();
        // Only an element with a video icon.
        if (drawing() || icon == null || icon.getVideoIcon() == null) return;
        // Position 0 is play type 1 and position 1 type 2; the chosen name maps back through
        // getType.
        final List<String> names = Arrays.asList(PlayVideoType.getPlayVideoTypeName(1), PlayVideoType.getPlayVideoTypeName(2));
        pick(names, null, (o1, o2, o3, v) -> {
            presenter.setPlayVideoType(story.getResourceFormatVersion(), currentScene, icon, PlayVideoType.getType(names.get(o1)));
            saved();
            refreshPanels(currentGroupIndex);
        });
    }

    /** The frame a video stays on. */
    public void setFrameTypeForVideo() {
        final Icon icon = currentIcon();
        if (drawing() || icon == null || icon.getVideoIcon() == null) return;
        // Frame types 1 and 2, mapped the same way.
        final List<String> names = Arrays.asList(FrameType.getFrameTypeName(1), FrameType.getFrameTypeName(2));
        pick(names, null, (o1, o2, o3, v) -> {
            presenter.setFrameType(story.getResourceFormatVersion(), currentScene, icon, FrameType.getType(names.get(o1)));
            saved();
            refreshPanels(currentGroupIndex);
        });
    }

    // ────────── groups: merge, split, copy, paste, delete ──────────

    /** 2 to 8 picked groups next to each other, none a child scene, become one. */
    public void mergeIconGroup() {
        if (drawing()) return;
        List<Integer> positions = iconGroupAdapter.getSelectedPositions();
        // At least 2 and at most 8 picked rows.
        if (positions.size() == 0) {
            ToastUtils.show(this, "请选择需要合并的项");
            return;
        } else if (positions.size() == 1) {
            ToastUtils.show(this, "合并的项数必须大于1");
            return;
        } else if (positions.size() > 8) {
            ToastUtils.show(this, "合并的项数最多为8");
            return;
        }
        // Positions must rise by exactly 1: 2, 3, 4 passes; 2, 4 fails.
        for (int i = 1; i < positions.size(); i++) {
            if (positions.get(i) - positions.get(i - 1) != 1) {
                ToastUtils.show(this, "请选择连续的Icon进行合并");
                return;
            }
        }
        final List<IconGroup> groups = iconGroupAdapter.getSelectedGroups();
        for (IconGroup group : groups) {
            // A child scene among the picks stops the merge.
            if (group.isChildScene()) {
                ToastUtils.show(this, "合并的项中，不能包含子题");
                return;
            }
        }
        // The merge runs only after the user agrees.
        ask("合并操作会导致提示灯泡数据被删除，是否要合并为一组？", () -> editor.mergeStoryGroups(currentScene, groups));
    }

    /** One picked group of several icons becomes one group per icon. */
    public void splitIconGroup() {
        if (drawing()) return;
        final List<IconGroup> groups = iconGroupAdapter.getSelectedGroups();
        // Exactly one picked group, with at least two icons.
        if (groups.size() == 0) {
            ToastUtils.show(this, "请选择需要拆分的项");
        } else if (groups.size() > 1) {
            ToastUtils.show(this, "只能选择一个项进行拆分");
        } else if (groups.get(0).getIcons().size() < 2) {
            ToastUtils.show(this, "该项已经不能再拆分了");
        } else {
            ask("拆分操作会导致提示灯泡数据被删除，是否要拆分该组？", () -> editor.splitStoryGroup(currentScene, groups.get(0)));
        }
    }

    public void deleteIconGroup() {
        if (drawing()) return;
        final List<IconGroup> groups = iconGroupAdapter.getSelectedGroups();
        if (groups.size() == 0) {
            ToastUtils.show(this, "请选择要删除的项");
            return;
        }
        // Each picked group is removed from the story, and ask saves once afterwards.
        ask("是否要删除选中项？", () -> {
            for (IconGroup group : groups) {
                editor.removeGroupFromStory(currentScene, group);
            }
        });
    }

    /** Asks, then changes the groups, saves and shows the new rows (picking starts again). */
    private void ask(String question, final Runnable change) {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage(question)
                .setPositiveButton("是", (dialog, which) -> {
                    // Change, save, clear the picks, then reload the rows; 否 changes nothing.
                    change.run();
                    saved();
                    iconGroupAdapter.clearSelection();
                    iconGroupAdapter.setData(currentScene.getIconGroups());
                })
                .setNegativeButton("否", null).setCancelable(true).create().show();
    }

    /** Keeps one picked group (a child scene or icons) for a later paste, in this story or another. */
    public void copyIconGroup() {
        List<IconGroup> groups = iconGroupAdapter.getSelectedGroups();
        // Exactly one group may be copied.
        if (groups.size() != 1) {
            ToastUtils.show(this, "请选择一个需要复制的项");
            return;
        }
        // Kept in preferences, so it can be pasted later into this story or another.
        PreferenceHelper.getInstance().saveCopyChildScene(new CopyChildScene(groups.get(0)));
        ToastUtils.show(this, "复制成功");
    }

    /** Adds the copied group to the story under a new id (its child scene too). */
    public void pasteChildSceneForBackground() {
        if (drawing()) return;
        // Null when nothing was copied.
        CopyChildScene copy = PreferenceHelper.getInstance().takeCopyChildScene();
        if (copy == null) {
            ToastUtils.show(this, "请先复制");
            return;
        }
        Gson gson = new Gson();
        // The group is copied through JSON with every occurrence of its old id, nested references
        // included, replaced by one new UUID, so the copy does not share the original's id.
        IconGroup group = gson.fromJson(gson.toJson(copy.getIconGroup()).replace(copy.getIconGroup().getId(),
                UUID.randomUUID().toString()), IconGroup.class);
        // Added after the story's last group.
        currentScene.addIconGroup(group);
        // Draw and upload scenes are stored by their own save; ASR and click scenes with the story.
        if (group.getItemType() == ItemType.DrawChildScene) {
            editor.saveDrawChildScene(currentScene.getSubjectId(), currentScene.getSceneGroupId(), currentScene.getUUID(), group.getDrawChildScene());
        } else if (group.getItemType() == ItemType.UploadChildScene) {
            editor.saveUploadChildScene(currentScene.getSubjectId(), currentScene.getSceneGroupId(), currentScene.getUUID(), group.getUploadChildScene());
        }
        // The view callback is called directly to save and reload the rows.
        pasteIconGroup(currentScene, group);
    }

    @Override
    public void pasteIconGroup(Story story, IconGroup iconGroup) {
        saved();
        iconGroupAdapter.setData(currentScene.getIconGroups());
        ToastUtils.show(this, "粘贴成功");
    }

    // ────────── child scenes (each starts on the story's picture) ──────────

    public void addASRChildScene(View v) {
        if (drawing()) return;
        // Starts on the story's background; a missing background gives null.
        ASRChildScene scene = editor.addAsrChildScene(currentScene);
        editor.setAsrBackground(scene, backgroundPath());
        addAsrScene(scene, currentScene);
    }

    /** A click (勾点, selection) child scene. */
    public void addChildScene(View v) {
        if (drawing()) return;
        ClickChildScene scene = editor.addClickChildScene(currentScene);
        editor.setClickBackground(scene, backgroundPath());
        addClickScene(scene, currentScene);
    }

    public void addDrawChildScene(View v) {
        if (drawing()) return;
        DrawChildScene scene = editor.addDrawChildScene(currentScene);
        editor.setDrawBackground(scene, backgroundPath());
        // Draw child scenes are also stored by their own save, before the story is.
        editor.saveDrawChildScene(currentScene.getSubjectId(), currentScene.getSceneGroupId(), currentScene.getUUID(), scene);
        addDrawScene(scene, currentScene);
    }

    public void addUploadChildScene(View v) {
        if (drawing()) return;
        UploadChildScene scene = editor.addUploadChildScene(currentScene);
        editor.setUploadBackground(scene, backgroundPath());
        // Upload child scenes likewise.
        editor.saveUploadChildScene(currentScene.getSubjectId(), currentScene.getSceneGroupId(), currentScene.getUUID(), scene);
        addUploadScene(scene, currentScene);
    }

    @Override
    public void addAsrScene(ASRChildScene childScene, Story story) {
        // All four add callbacks lead to the same handling.
        childSceneAdded();
    }

    @Override
    public void addClickScene(ClickChildScene childScene, Story story) {
        childSceneAdded();
    }

    @Override
    public void addDrawScene(DrawChildScene childScene, Story story) {
        childSceneAdded();
    }

    @Override
    public void addUploadScene(UploadChildScene childScene, Story story) {
        childSceneAdded();
    }

    /** The new child scene is saved with the story, chosen, and opened in its editor. */
    private void childSceneAdded() {
        saved();
        iconGroupAdapter.setData(currentScene.getIconGroups());
        // The new group is the last one, so its row equals the group count: with 3 groups it is
        // row 3.
        selectRow(currentScene.getIconGroups().size());
        // Its editor then opens.
        openChildScene(currentGroup());
    }

    private static ChildScene childScene(IconGroup group) {
        // Any item type not listed, such as an upload scene, gives the upload child scene.
        switch (group.getItemType()) {
            case ASRChildScene:
                return group.getAsrChildScene();
            case ClickChildScene:
                return group.getClickChildScene();
            case DrawChildScene:
                return group.getDrawChildScene();
            default:
                return group.getUploadChildScene();
        }
    }

    /** Opens the child scene of the group in its editor, which takes it from a sticky event. */
    private void openChildScene(IconGroup group) {
        EventBus bus = EventBus.getDefault();
        // Each editor takes its data from a sticky event posted before it starts; the click scene
        // is passed to its editor directly instead.
        if (group.getItemType() == ItemType.DrawChildScene) {
            bus.postSticky(new BaseEvent<>(EventType.LOAD_DRAW_CHILD_SCENE, currentScene, group.getDrawChildScene()));
            DrawChildActivity.launch(this);
        } else if (group.getItemType() == ItemType.UploadChildScene) {
            bus.postSticky(new BaseEvent<>(EventType.EDIT_CHILD_SCENE, currentScene, group.getUploadChildScene()));
            // The upload editor also gets the current row index.
            UploadChildActivity.start(this, currentGroupIndex);
        } else if (group.getItemType() == ItemType.ASRChildScene) {
            bus.postSticky(new BaseEvent<>(EventType.LOAD_ASR_CHILD_SCENE, currentScene, group.getAsrChildScene()));
            AsrChildSceneActivity.start(this);
        } else if (group.getItemType() == ItemType.ClickChildScene) {
            ClickChildSceneActivity.start(this, currentScene, group.getClickChildScene());
        }
    }

    // ────────── the presenter's answers ──────────

    /** An element was made (crop, library, gallery): it is saved and chosen. */
    @Override
    public void bindIcon(Story story, Icon icon) {
        // Saved and reloaded; the row holding the icon is chosen, the last one if several hold it,
        // and the selection stays if none does.
        saved();
        iconGroupAdapter.setData(currentScene.getIconGroups());
        List<IconGroup> groups = currentScene.getIconGroups();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getIcons().contains(icon)) {
                // Row is index + 1, as row 0 is the background.
                selectRow(i + 1);
            }
        }
    }

    /** The rows were dragged into a new order. */
    @Override
    public void sortGroups(List<IconGroup> iconGroups, Story story) {
        // The new order is stored with the story.
        saved();
    }

    @Override
    public void setStoryTitle(Story story, String title) {
        // e.g. subject S and title T show S: T; without a subject, just T.
        guideBar.setOnCenterTitle((TextUtils.isEmpty(subjectName) ? "" : subjectName + ": ") + title);
    }

    /** The story was saved as finished: the list hears it and the editor closes. */
    @Override
    public void cropStory(Story story) {
        // Posted before finish, and onDestroy still saves the story once more.
        EventBus.getDefault().post(new BaseEvent(EventType.STORY_SAVED, story));
        finish();
    }

    @Override
    public void updateStoryVoice(Story story, Voice voice) {
        // Redraws the rows and the tips button after a voice change.
        refreshVoices();
    }

    /**
     * This and the callbacks below it change nothing on this screen.
     */
    @Override
    public void addIconGroup(Story story, IconGroup iconGroup) {
    }

    @Override
    public void clearStory(Story story) {
    }

    @Override
    public void closeStory(Story story) {
    }

    @Override
    public void copyIcon(Story story, Icon icon) {
    }

    @Override
    public void deleteChildIcon(Story story, Icon icon) {
    }

    @Override
    public void exportStory(Story story) {
    }

    @Override
    public void finishStory(Story story) {
    }

    @Override
    public void hideIcon(Icon icon) {
    }

    @Override
    public void loadStory(Story story) {
    }

    @Override
    public void lockIcon(Icon icon) {
    }

    @Override
    public void lockStory(Story story) {
    }

    @Override
    public void moveIcon(Story story, Icon icon) {
    }

    @Override
    public void previewStory(Story story) {
    }

    @Override
    public void publishStory(Story story) {
    }

    @Override
    public void redoStory(Story story) {
    }

    @Override
    public void refreshIconGroup(Story story, IconGroup iconGroup) {
    }

    @Override
    public void reloadStory(Story story) {
    }

    @Override
    public void removeIconGroup(Story story, IconGroup iconGroup) {
    }

    @Override
    public void renameChildGroup(Story story, IconGroup iconGroup, String name) {
    }

    @Override
    public void resetStory(Story story) {
    }

    @Override
    public void rotateStory(Story story) {
    }

    /**
     * Saving is done in saved(), not here.
     */
    @Override
    public void saveStory(Story story) {
    }

    @Override
    public void scrollToGroup(Story story, IconGroup iconGroup) {
    }

    @Override
    public void selectIconGroup(Story story, IconGroup iconGroup) {
    }

    @Override
    public void setGroupVoice(Story story, IconGroup iconGroup, Voice voice) {
    }

    /** Not VoiceReplaceDialogListener's setIconVoice(int, String), which adds a tips voice. */
    @Override
    public void setIconVoice(Story story, Icon icon, Voice voice) {
    }

    @Override
    public void showIconMenu(Icon icon) {
    }

    @Override
    public void stopStory(Story story) {
    }

    @Override
    public void undoStory(Story story) {
    }

    @Override
    public void unlockStory(Story story) {
    }

    @Override
    public void updateIconTitle(Story story, Icon icon, String title) {
    }

    @Override
    public void validateStory(Story story) {
    }
}
