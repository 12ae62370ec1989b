package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.jzvd.JzvdStd;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lihang.ShadowLayout;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.Resource;
import com.telritra.android.bean.SceneClickTips;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.ElementType;
import com.telritra.android.util.AudioPlayer;
import com.telritra.android.util.FileUtils;
import com.telritra.android.util.Logger;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.R2;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.data.FrameResources;
import com.telritra.android.maker.editor.StoryIconPresenter;
import com.telritra.android.maker.editor.StoryIconView;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;
import com.telritra.android.maker.widget.DragView;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.SelectRectangleImg;
import com.telritra.android.maker.widget.make.DialogSceneClickTips;
import com.telritra.android.maker.widget.make.DialogSelectTimeOut;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Editor screen for an uploaded child scene. Views are bound through ButterKnife, and edits go to
 * the scene's icon groups through the presenter and the data manager.
 */
public class UploadChildActivity extends BasePresenterActivity<StoryIconView> implements ChildStoryGroupAdapter.GroupActionListener
        , StoryIconPresenter, FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {

    @BindView(R2.id.staticModeSelector)
    View staticModeSelector;
    @BindView(R2.id.gifModeSelector)
    View gifModeSelector;
    @BindView(R2.id.videoModeSelector)
    View videoModeSelector;
    @BindView(R2.id.btnMis)
    ImageView btnMis;
    Story story;
    UploadChildScene scene;
    @BindView(R2.id.imageView)
    ImageView imageView;
    @BindView(R2.id.gifImageView)
    GifImageView gifImageView;
    @BindView(R2.id.jzPlayer)
    JzvdStd jzPlayer;
    @BindView(R2.id.gridView)
    GridView gridView;
    @BindView(R2.id.btnBrushToolForBackground)
    View btnBrushToolForBackground;
    @BindView(R2.id.btnChangeBackground)
    View btnChangeBackground;
    @BindView(R2.id.btnEditTextForBackground)
    View btnEditTextForBackground;
    @BindView(R2.id.btnAddAbstractForBackground)
    View btnAddAbstractForBackground;
    @BindView(R2.id.textContainer)
    View textContainer;
    @BindView(R2.id.btnGridViewForBackground)
    View btnGridViewForBackground;
    @BindView(R2.id.btnEditVoiceForBackground)
    View btnEditVoiceForBackground;
    @BindView(R2.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R2.id.blurImageView)
    MosaicView blurImageView;
    @BindView(R2.id.rlBrushToolForBackground)
    RelativeLayout rlBrushToolForBackground;
    @BindView(R2.id.edit_layout)
    RelativeLayout editLayout;
    @BindView(R2.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R2.id.iconsShower)
    LinearLayout iconsShower;
    @BindView(R2.id.functionLeftContainerForBackground)
    View functionLeftContainerForBackground;
    @BindView(R2.id.functionLeftContainerForIconGroup)
    View functionLeftContainerForIconGroup;
    @BindView(R2.id.functionLeftContainerForShotImage)
    View functionLeftContainerForShotImage;
    @BindView(R2.id.functionLeftContainerForInlayImage)
    View functionLeftContainerForInlayImage;
    @BindView(R2.id.functionLeftContainerForVideo)
    View functionLeftContainerForVideo;
    @BindView(R2.id.functionLeftContainerForTipsIcon)
    View functionLeftContainerForTipsIcon;
    @BindView(R2.id.functionLeftContainerForAbstractIconImage)
    View functionLeftContainerForAbstractIconImage;
    @BindView(R2.id.functionContainerForBackground)
    View functionContainerForBackground;
    @BindView(R2.id.functionContainerForIconGroup)
    View functionContainerForIconGroup;
    @BindView(R2.id.functionContainerForShotImage)
    View functionContainerForShotImage;
    @BindView(R2.id.functionContainerForCheckIcon)
    View functionContainerForCheckIcon;
    @BindView(R2.id.functionContainerForInlayImage)
    View functionContainerForInlayImage;
    @BindView(R2.id.functionContainerForVideo)
    View functionContainerForVideo;
    @BindView(R2.id.functionContainerForTipsIcon)
    View functionContainForTipsIcon;
    @BindView(R2.id.functionContainerForAbstractIcon)
    View functionContainerForAbstractIcon;
    @BindView(5910)
    View iconGroupFunContainer;
    @BindView(R2.id.btnEditTextForIconGroup)
    View btnEditTextForIconGroup;
    @BindView(R2.id.btn_add_tips_for_icon_group)
    View btnAddTipsForIconGroup;
    @BindView(R2.id.btnEditVoiceForIconGroup)
    View btnEditVoiceForIconGroup;
    @BindView(R2.id.btnEditTextForShotImage)
    View btnEditTextForShotImage;
    @BindView(R2.id.btn_add_tips_for_shot_image)
    View btnAddTipsForShotImage;
    @BindView(R2.id.btnEditVoiceForShotImage)
    View btnEditVoiceForShotImage;
    @BindView(5243)
    View btnIconMaskForShotImage;
    @BindView(R2.id.btnEditTextForInlayImage)
    View btnEditTextForInlayImage;
    @BindView(R2.id.btn_add_tips_for_inlay_image)
    View btnAddTipsForInlayImage;
    @BindView(R2.id.btnEditVoiceForInlayImage)
    View btnEditVoiceForInlayImage;
    @BindView(R2.id.text)
    TextView text;
    @BindView(R2.id.btn_add_assistant_for_shot_image)
    View btnAddAssistantForShotImage;
    @BindView(R2.id.btn_add_assistant_for_inlay_image)
    View btnAddAssistantForInlayImage;
    @BindView(R2.id.btnEditTextForTipsIcon)
    View btnEditTextForTipsIcon;
    @BindView(R2.id.btnEditVoiceForTipsIcon)
    View btnEditVoiceForTipsIcon;
    @BindView(R2.id.btnEditReplacedVideoForTipsIcon)
    View btnEditReplacedVideoForTipsIcon;
    @BindView(R2.id.btnEditReplacedImageForTipsIcon)
    View btnEditReplacedImageForTipsIcon;
    @BindView(5356)
    View btnSetClickTimesLimitForTipsIcon;
    @BindView(R2.id.select_rectangle_image)
    SelectRectangleImg selectRectangleImage;
    @BindView(R2.id.btn_dim_img_for_background)
    CheckBox btnDimImgForBackground;
    @BindView(R2.id.btn_dim_image_for_shot_image)
    CheckBox btnDimImageForShotImage;
    @BindView(R2.id.tool_exit)
    ImageView btnToolExitDraw;
    @BindView(R2.id.tool_commit)
    ImageView btnToolCommitDraw;
    @BindView(R2.id.btnFrameOrNoForInlayImage)
    View btnFrameOrNoForInlayImage;
    @BindView(R2.id.btnSetCornerRadiusForInlayImage)
    View btnSetCornerRadiusForInlayImage;
    @BindView(R2.id.btn_set_frame_or_no_for_tips_icon)
    View btnFrameOrNoForTipsIcon;
    @BindView(R2.id.btn_set_corner_radius_for_tips_icon)
    View btnSetCornerRadiusForTipsIcon;
    @BindView(R2.id.ll_draw_tools)
    ConstraintLayout clDrawTools;
    @BindView(R2.id.btn_tool_pen)
    ImageView btnToolPen;
    @BindView(R2.id.btn_tool_crayon)
    ImageView btnToolCrayon;
    @BindView(R2.id.btn_tool_fluorescent_pen)
    ImageView btnToolFluorescentPen;
    @BindView(R2.id.btn_tool_pencil)
    ImageView btnToolPencil;
    @BindView(R2.id.btn_tool_round_eraser)
    ImageView btnToolRoundEraser;
    @BindView(R2.id.btn_tool_squared_eraser)
    ImageView btnToolSquaredEraser;
    @BindView(R2.id.btn_tool_clean)
    ImageView btnToolClean;
    @BindView(R2.id.btn_tool_right)
    ImageView btnRight;
    @BindView(R2.id.shadowLayout)
    ShadowLayout mShadowLayout;
    @BindView(R2.id.dragView)
    DragView dragView;
    @BindView(5665)
    DrawViewPage drawViewPage;
    @BindView(5870)
    GuideBar guideBar;
    @BindView(R2.id.btn_brush_tool_for_inlay_image)
    View btnBrushToolForInlayImage;
    @BindView(R2.id.btnSetAllMaskBeforeForInlayImage)
    CheckBox btnSetAllMaskBeforeForInlayImage;
    @BindView(R2.id.btnSetCanBeUsedInT1ToT3ForInlayImage)
    CheckBox btnSetCanBeUsedInT1ToT3ForInlayImage;
    @BindView(R2.id.btn_add_inlay_icon_for_background)
    View btnAddInlayIconForBackground;
    @BindView(R2.id.ll_add_inlay_icon_for_background)
    RelativeLayout addInlayIconForBackground;
    @BindView(R2.id.function_container)
    RelativeLayout functionContainer;
    @BindView(R2.id.btn_add_video_for_background)
    View btnAddVideoForBackground;
    @BindView(R2.id.btn_add_shot_icon_for_background)
    View btnAddShotIconForBackground;
    @BindView(R2.id.ll_add_shot_icon_for_background)
    RelativeLayout addShotIconForBackground;
    @BindView(R2.id.tips_ll_add_for_background)
    RelativeLayout addTipsIconForBackground;
    @BindView(R2.id.btn_add_tips_for_background)
    View btnAddTipsForBackground;
    @BindView(R2.id.ll_add_abstract_icon_for_background)
    RelativeLayout addAbstractIconForBackground;
    @BindView(R2.id.btn_edit_text_for_abstract_icon)
    View btnEditTextForAbstractIcon;
    @BindView(R2.id.btn_add_tips_for_abstract_icon)
    View btnAddTipsForAbstractIcon;
    @BindView(R2.id.btn_edit_voice_for_abstract_icon)
    View btnEditVoiceForAbstractIcon;
    @BindView(R2.id.btn_set_timer_for_abstract_icon)
    CheckBox btnSetTimerForAbstractIcon;
    @BindView(R2.id.btn_set_can_be_used_in_t1_to_t3_for_abstract_icon)
    CheckBox btnSetCanBeUsedInT1ToT3ForAbstractIcon;
    @BindView(R2.id.btn_set_clicktimes_limit_for_abstract_icon)
    View btnSetClickTimesLimitForAbstractIcon;
    @BindView(R2.id.btn_add_assistant_for_abstract_icon)
    View btnAddAssistantForAbstractIcon;
    @BindView(R2.id.btn_set_clicktimes_limit_for_shot_image)
    View btnSetClickTimesLimitForShotImage;
    @BindView(R2.id.btn_set_timer_for_shot_image)
    CheckBox btnSetTimerForShotImage;
    @BindView(R2.id.btn_set_can_be_used_in_t1_to_t3_for_shot_image)
    CheckBox btnSetCanBeUsedInT1ToT3ForShotImage;
    @BindView(R2.id.btn_set_clicktimes_limit_for_inlay_image)
    View btnSetClickTimesLimitForInlayImage;
    @BindView(R2.id.btn_set_timer_for_inlay_image)
    CheckBox btnSetTimerForInlayImage;
    @BindView(R2.id.btn_set_allmask_before_for_video)
    CheckBox btnSetAllMaskBeforeForVideo;
    @BindView(R2.id.btn_set_timer_for_video)
    CheckBox btnSetTimerForVideo;
    @BindView(R2.id.btn_set_clicktimes_limit_for_video)
    View btnSetClickTimesLimitForVideo;
    @BindView(R2.id.btn_set_frame_type_for_video)
    View btnSetFrameTypeForVideo;
    @BindView(R2.id.btn_set_play_type_for_video)
    View btnSetPlayTypeForVideo;
    @BindView(4985)
    View btnAddTipsForVideo;
    @BindView(R2.id.take_photo_for_background)
    RelativeLayout takePhotoForBackground;
    @BindView(R2.id.gridView_for_background)
    RelativeLayout gridViewForBackground;
    @BindView(R2.id.btn_set_starsmultiple_for_background)
    View btnSetStarsMultipleForBackground;
    @BindView(R2.id.btn_set_clicktimes_limit_for_background)
    View btnSetClickTimeLimitForBackground;
    @BindView(R2.id.btn_delete_abandon_question_for_background)
    CheckBox btnAbandonQuestionForBackground;
    @BindView(R2.id.btn_set_input_timeout_for_background)
    View btnSetInputTimeoutForBackground;
    @BindView(R2.id.btn_set_output_timeout_for_background)
    View btnSetOutputTimeoutForBackground;
    @BindView(6534)
    RelativeLayout setInputTimeoutForBackground;
    @BindView(6537)
    RelativeLayout setOutputTimeoutForBackground;
    @BindView(R2.id.set_click_times_type_for_background)
    RelativeLayout changeClickTimesTypeForBackground;
    @BindView(5030)
    View btnChangeClickTimesForBackground;
    @BindView(R2.id.btn_change_click_type_for_background)
    View btnChangeClickViewTypeForBackground;
    @BindView(R2.id.set_click_view_tip_type_for_background)
    RelativeLayout changeClickViewTipTypeForBackground;
    @BindView(R2.id.btn_change_click_view_tip_type_for_background_upload)
    View btnChangeClickViewTipTypeForBackgroundUpload;
    @BindView(R2.id.btn_download_image_for_tips_icon)
    View btnDownloadImageForTipsIcon;
    @BindView(R2.id.btn_download_image_for_inlay_image)
    View btnDownloadImageForInlayImage;
    @BindView(R2.id.btn_edit_replaced_image_for_inlay_image)
    View btnEditReplacedImageForInlayImage;


    private String signatureKey;
    private PicturePickUtils picturePicker;
    @BindView(R2.id.rl_background)
    View rlBackground;
    @BindView(R2.id.edit_text_for_background)
    RelativeLayout editTexForBackground;
    @BindView(R2.id.edit_voice_for_background)
    RelativeLayout editVoiceForBackground;
    @BindView(R2.id.dystar_parenContainer)
    ViewGroup parenContainer;

    @BindView(R2.id.btn_add_assistant_for_video)
    View btnAddAssistantForVideo;
    @BindView(R2.id.set_timer_for_iconGroup)
    CheckBox btnSetTimerForIconGroup;


    @BindView(R2.id.btn_add_check_icon_for_background_click)
    View btnAddCheckIconForBackgroundClick;
    @BindView(R2.id.btn_brush_tool_for_check_icon)
    View btnBrushToolForCheckIcon;
    private CreateElementVoiceDialogWithImport voiceDialog;
    private int editWidth;
    private int editHeight;

    /**
     * Index of the group that the picker and timer handlers act on; starts at the first group.
     */
    private int currentGroupIndex = 0;
    private File tempFile = null;

    ChildStoryGroupAdapter groupAdapter;
    ItemTouchHelper itemTouchHelper;
    AudioPlayer progressHelper;
    int tipsIndex = 0;

    private ArrayList<String> groupNames = new ArrayList<>();
    private ArrayList<String> iconNames = new ArrayList<>();
    private ArrayList<String> clickCountOptions = new ArrayList<>();
    private ArrayList<String> curtainTypeNames = new ArrayList<>();
    private ArrayList<String> playTypes = new ArrayList<>();
    private ArrayList<String> frameTypeNames = new ArrayList<>();
    private ArrayList<String> clickViewTypeNames = new ArrayList<>();
    private ArrayList<String> clickViewTipTypeNames = new ArrayList<>();
    private ArrayList<String> clickCheckTypes = new ArrayList<>();
    private ArrayList<String> backgroundTipTexts = new ArrayList<>();
    DialogSelectTimeOut timeOutDialog;
    DialogSceneClickTips clickTipsDialog;
    private List<RectIcon> rectIcons = new ArrayList<>();
    private List<RectIcon> rectIcons2 = new ArrayList<>();
    private boolean videoReady = false;
    private File selectedVideoFile = null;
    private View pendingView;
    private int pendingIndex;
    private int pendingRequest;
    private int dimButtonId;
    private CreateElementVoiceDialogWithImport voiceDialog2;
    private boolean isEditing;
    private int activityType;
    private boolean canUpload;
    private float scale;
    private int functionContainerHeight = 0;

    List<String> sceneNames = new ArrayList<>();
    List<Integer> tipRows = new ArrayList<>();
    List<List<SceneClickTips.TipsBean>>
            tipLists = new ArrayList<>();
    private SceneClickTips clickTips;

    /**
     * The image goes to the group's first icon through uploadIconElement; req is passed on
     * unchanged.
     */
    private void applyImageIcon(IconGroup group, String path, ElementType type, int req) {
        Icon icon = getFirstIcon(group);
        presenter.uploadIconElement(story, scene, group, icon, path, type, req);
    }


    /**
     * Removes the voice file at index and clears the one reference that points to it.
     */
    final void deleteVoiceAt(int index) {
        Logger.log("开始删除语音");
        Resource voiceR = getVoiceAt(index);
        if (voiceR != null && !TextUtils.isEmpty(voiceR.getSrcPath())) {
            Logger.log("开始删除语音文件：" + voiceR.getSrcPath());
            FileUtils.deleteFile(voiceR.getSrcPath());
        }
        // The voice reference lives in one of three places. A blur-background index keeps it on
        // the scene sentence, a single-icon group keeps it on its first icon, and any other group
        // keeps it on the group. The file is deleted first, and only when a non-empty path exists.
        if (hasBlurBackground(index)) {
            Logger.logObject("删除图景语音引用", scene);
            scene.setSentence(null);
        } else {
            IconGroup group = getGroupAt(index);
            if (hasSingleIcon(group)) {
                Icon firstIcon = getFirstIcon(group);
                Logger.logObject("删除Icon语音引用", firstIcon);
                firstIcon.setVoice(null);
            } else {
                Logger.logObject("删除IconGroup语音引用", group);
                group.setVoice(null);
            }
        }
        // Only this row is redrawn, because the group list itself has not changed.
        groupAdapter.notifyItemChanged(index);
    }

    private void showSplitGroupDialog(final UploadChildScene scene, final IconGroup group) {
        // Confirmation dialog. Only the positive button splits; the negative button and cancelling
        // just dismiss it.
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("\u62c6\u5206\u64cd\u4f5c\u4f1a\u5bfc\u81f4\u63d0\u793a\u706f\u6ce1\u6570\u636e\u88ab\u5220\u9664\uff0c\u662f\u5426\u8981\u62c6\u5206\u8be5\u7ec4\uff1f")
                .setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.logObject("拆分分组 - 原数据", scene.getIconGroups());
                        Logger.logObject("拆分分组", group);
                        MakerApp.getInstance().getDataManager().splitIconGroup(scene, group);
                        Logger.logObject("拆分结果", scene.getIconGroups());
                        // The split result is saved before the adapter reads
                        // scene.getIconGroups(), so the list and the stored scene match.
                        saveChanges();
                        groupAdapter.setData(scene.getIconGroups());
                        // The split changes how many groups there are and where they sit, so the
                        // old selection may point at a different group; it is cleared and the
                        // whole list redrawn.
                        groupAdapter.resetSelection();
                        groupAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("\u5426", null)
                .setCancelable(true)
                .create().show();
    }

    /**
     * Same first-icon target as applyImageIcon, but sent through uploadElementInGroup.
     */
    private void applyImageIconOverlay(IconGroup group, String path, ElementType type, int req) {
        Icon icon = getFirstIcon(group);
        presenter.uploadElementInGroup(story, scene, group, icon, path, type, req);
    }

    /**
     * Unchecks both dim checkboxes. setChecked also runs any change listeners attached to them.
     */
    private void clearDimChecks() {
        btnDimImageForShotImage.setChecked(false);
        btnDimImgForBackground.setChecked(false);
    }


    private void applyStarMultiple(int multiple) {
        // multiple is 1-based: 1 picks the first drawable and 3 picks the third. A value of 0 or
        // below, or above the array length, throws ArrayIndexOutOfBoundsException.
        btnSetStarsMultipleForBackground.setBackgroundResource(FrameResources.starMultipleDrawables[multiple - 1]);
    }


    /**
     * Video upload for the group's first icon without a request code.
     */
    private void addVideoIcon(IconGroup group, String path, ElementType type) {
        Icon icon = getFirstIcon(group);
        presenter.uploadElementSimple(story, scene, group, icon, path, type);
    }

    /**
     * Stores the whole scene under the story's subject id, scene group id and UUID. Call it after
     * any change to the scene's groups that must be kept.
     */
    private void saveChanges() {
        MakerApp.getInstance().getDataManager().uploadSceneEmpty(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(), scene);
    }

    /**
     * Every view is null-checked so the reset does nothing for views that are not bound. It
     * returns to the image-only state that the model branches below start from.
     */
    private void resetPreviewViews() {
        if (imageView != null) imageView.setVisibility(View.VISIBLE);
        if (cropImageView != null) cropImageView.setVisibility(View.INVISIBLE);
        if (blurImageView != null) blurImageView.setVisibility(View.INVISIBLE);
        if (gridView != null) gridView.setVisibility(View.INVISIBLE);
    }



    /**
     * Upload for the group's first icon through uploadElement with the given request code.
     */
    private void applyVideoIcon(IconGroup group, String path, ElementType type, int req) {
        Icon icon = getFirstIcon(group);
        presenter.uploadElement(story, scene, group, icon, path, type, req);
    }


    private void handleStepClick(View view) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Option 0 leaves count at -1, and that -1 is still passed on to the presenter and
                // to setItemBackground. Every other entry must parse as an integer or parseInt
                // throws; e.g. options1 = 2 with entry "5" gives count 5.
                int count = -1;
                if (options1 != 0) {
                    if (view.getId() == R.id.btn_set_click_times_limit_for_tips_icon_click) {
                        count = Integer.parseInt(clickCountOptions.get(options1));
                    } else {
                        count = Integer.parseInt(iconNames.get(options1));
                    }
                }
                // Only the background-upload button writes the count to the scene itself. Every
                // other button writes it to the group at currentGroupIndex, so that index must be
                // valid when the picker closes.
                if (view.getId() == R.id.btn_set_click_times_limit_for_background_upload) {
                    presenter.uploadSceneOrder(story, scene, count);
                } else {
                    presenter.uploadGroupIndex(story, scene, getGroupAt(currentGroupIndex), count);
                }
                // The button is redrawn from the same count that was just sent, so a -1 selection
                // also reaches the background.
                setItemBackground(view, count);
            }
        });
        // Attaching the picker to the activity's content root keeps it inside this window's
        // content area rather than the full decor view.
        builder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        OptionsPickerView pvNoLinkOptions = builder.build();
        pvNoLinkOptions.s(false);
        if (view.getId() == R.id.btn_set_click_times_limit_for_tips_icon_upload) {
            pvNoLinkOptions.C(clickCountOptions, null, null);
        } else {
            pvNoLinkOptions.C(iconNames, null, null);
        }
        pvNoLinkOptions.u();
    }

    /**
     * The checkbox mirrors the current group's timer flag. Once the timer is on, the box is
     * disabled so it cannot be switched off here.
     */
    private void syncTimerCheck(CompoundButton cb) {
        cb.setChecked(getGroupAt(currentGroupIndex).getTimer());
        if (getGroupAt(currentGroupIndex).getTimer())
            cb.setEnabled(false);
        else
            cb.setEnabled(true);
    }

    /**
     * Shows a bitmap preview sized by calcFitSize, which returns {width, height, margin}. The
     * shadow layout gets the margin on both sides; e.g. width 800, height 600 and margin 20 give
     * 840 x 640.
     */
    private void showPreviewBitmap(Bitmap bp, int model) {
        resetPreviewViews();
        int[] sizes = calcFitSize(bp.getWidth(), bp.getHeight());
        int width = sizes[0];
        int height = sizes[1];
        int margin = sizes[2];
        int srcWidth = bp.getWidth();
        // 实际显示尺寸 - 连同阴影
        RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        sp.width = margin + width + margin;
        sp.height = margin + height + margin;
        // Model 0 shows the plain image and model 1 shows the rectangle selector. Any other value
        // leaves the reset state with imageView visible but no new bitmap set.
        if (model == 0) {
            selectRectangleImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bp);
        } else if (model == 1) {
            // The rectangle list is refreshed before the selector is shown, so it never displays
            // stale rectangles over the new bitmap.
            refreshRectList();
            selectRectangleImage.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            selectRectangleImage.setImageBitmap(bp);
        }

        // The draw page gets its own params with the same outer size, centred, so drawing lines up
        // with the previewed image including its margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (
                        sp.width,
                        sp.height
                );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        drawViewPage.setLayoutParams(layoutParams);

        // 显示预览
        jzPlayer.setVisibility(View.INVISIBLE);
        mShadowLayout.setVisibility(View.VISIBLE);

        // 调整大小
        mShadowLayout.setLayoutParams(sp);
    }

    /**
     * A null voice shows the plain tips drawable; any non-null voice shows the has-tips drawable.
     */
    private void setVoiceBackground(View v, Voice voiceR) {
        if (voiceR == null) {
            v.setBackgroundResource(R.drawable.btn_make_scene_tips);
        } else {
            v.setBackgroundResource(R.drawable.btn_has_tips_for_make_scene);
        }
    }

    /**
     * True only when exactly one group's first icon is a CheckIcon; no groups, or two or more such
     * groups, give false. Each group must hold at least one icon or get(0) throws.
     */
    private boolean hasSingleCheckGroup(List<IconGroup> groups) {
        int count = 0;
        for (IconGroup group : groups) {
            if (group.getIcons().get(0).getIconType().equals(IconType.CheckIcon))
                count++;
        }
        return count == 1;
    }

    /**
     * Clears the selected state of the other views, then selects the shown one. It is set last, so
     * it ends selected even if it also appears in others.
     */
    private void setSingleSelected(View showing, View... others) {
        // 排他性显示
        for (View view : others) {
            if (view.isSelected()) {
                view.setSelected(false);
            }
        }
        showing.setSelected(true);
    }
}
