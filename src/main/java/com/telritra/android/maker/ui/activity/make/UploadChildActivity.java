/*
 * Runs the editor screen for one uploaded child scene. The screen has a horizontal list where
 * position 0 stands for the scene background and position n for icon group n-1, a preview area
 * that switches between plain image, rectangle, crop, blur, GIF, video and drawing views, and a
 * function panel chosen by the selected element's kind. The story and scene arrive through a
 * sticky EventBus event. Many edits go to the presenter, whose callbacks below hand back the
 * updated scene, while tips, split, merge and delete call the StoryEditor directly and then
 * saveChanges. currentGroupIndex picks the target of panel actions, scale maps stored icon
 * coordinates onto the preview, and picked files return through onActivityResult, routed by
 * pendingIndex or pendingIconIndex.
 */
package com.telritra.android.maker.ui.activity.make;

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
import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.leon.lfilepickerlibrary.utils.Constant;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telritra.android.app.AppContextHolder;
import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.CornerRadius;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.ReplacementImage;
import com.telritra.android.bean.Resource;
import com.telritra.android.bean.SceneClickTips;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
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
import com.telritra.android.helper.AudioPlayer;
import com.telritra.android.utils.UuidUtils;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.adpater.make.ChildStoryIconItemTouchCallback;
import com.telritra.android.maker.data.FrameResources;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.editor.StoryIconPresenter;
import com.telritra.android.maker.editor.StoryIconView;
import com.telritra.android.maker.module.PavilionManager;
import com.telritra.android.maker.presenter.make.UploadChildPresenter;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectAssistantIcon;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.CoordinateUtils;
import com.telritra.android.maker.utils.BitmapUtils;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.utils.PreferenceHelper;
import com.telritra.android.maker.utils.RawReader;
import com.telritra.android.maker.utils.VideoFileUtils;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;
import com.telritra.android.maker.widget.PageEditDialog;
import com.telritra.android.maker.widget.DragView;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.SelectRectangleImg;
import com.telritra.android.maker.widget.TextInputDialog;
import com.telritra.android.maker.widget.TipsPopupWindow;
import com.telritra.android.maker.widget.make.TitleInputDialog;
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
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.ToastUtils;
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
 * Editor screen for an uploaded child scene. Views are bound through ButterKnife, and edits go to
 * the scene's icon groups through the presenter and the StoryEditor.
 */
public class UploadChildActivity extends BasePresenterActivity<StoryIconView> implements ChildStoryGroupAdapter.GroupActionListener
        , StoryIconPresenter, FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {
    /** The presenter, reached by the screen's listener classes in this package. */
    StoryIconView presenter;
    /**
     * The three mode selectors appear after a file is picked and stay up until
     * onClickStaticSelector, onClickGifSelector or onClickVideoSelector applies a mode and hides
     * them; the video selector is also hidden when an image pick with pending code 1 or 7 comes
     * back.
     */
    View staticModeSelector;
    View gifModeSelector;
    View videoModeSelector;
    ImageView btnMis;
    /**
     * story and scene are first set from the EDIT_CHILD_SCENE event and later replaced by the
     * instance that many presenter callbacks pass back; methods read the fields at call time, so
     * they always work on whatever instance was stored last.
     */
    Story story;
    UploadChildScene scene;
    /**
     * imageView, cropImageView, blurImageView and gridView share the preview area;
     * resetPreviewViews, showCropPreview, showBlurPreview and hideAllPreviews each set all four at
     * once, and they use INVISIBLE rather than GONE so the area keeps its measured size.
     */
    ImageView imageView;
    GifImageView gifImageView;
    JzvdStd jzPlayer;
    GridView gridView;
    View btnBrushToolForBackground;
    View btnChangeBackground;
    View btnEditTextForBackground;
    View btnAddAbstractForBackground;
    View textContainer;
    View btnGridViewForBackground;
    View btnEditVoiceForBackground;
    CropImageView cropImageView;
    MosaicView blurImageView;
    RelativeLayout rlBrushToolForBackground;
    RelativeLayout editLayout;
    RecyclerView mRecycleView;
    LinearLayout iconsShower;
    View functionLeftContainerForBackground;
    View functionLeftContainerForIconGroup;
    View functionLeftContainerForShotImage;
    View functionLeftContainerForInlayImage;
    View functionLeftContainerForVideo;
    View functionLeftContainerForTipsIcon;
    View functionLeftContainerForAbstractIconImage;
    View functionContainerForBackground;
    View functionContainerForIconGroup;
    View functionContainerForShotImage;
    View functionContainerForCheckIcon;
    View functionContainerForInlayImage;
    View functionContainerForVideo;
    View functionContainForTipsIcon;
    View functionContainerForAbstractIcon;
    View iconGroupFunContainer;
    View btnEditTextForIconGroup;
    View btnAddTipsForIconGroup;
    View btnEditVoiceForIconGroup;
    View btnEditTextForShotImage;
    View btnAddTipsForShotImage;
    View btnEditVoiceForShotImage;
    View btnIconMaskForShotImage;
    View btnEditTextForInlayImage;
    View btnAddTipsForInlayImage;
    View btnEditVoiceForInlayImage;
    TextView text;
    View btnAddAssistantForShotImage;
    View btnAddAssistantForInlayImage;
    View btnEditTextForTipsIcon;
    View btnEditVoiceForTipsIcon;
    View btnEditReplacedVideoForTipsIcon;
    View btnEditReplacedImageForTipsIcon;
    View btnSetClickTimesLimitForTipsIcon;
    SelectRectangleImg selectRectangleImage;
    CheckBox btnDimImgForBackground;
    CheckBox btnDimImageForShotImage;
    ImageView btnToolExitDraw;
    ImageView btnToolCommitDraw;
    View btnFrameOrNoForInlayImage;
    View btnSetCornerRadiusForInlayImage;
    View btnFrameOrNoForTipsIcon;
    View btnSetCornerRadiusForTipsIcon;
    ConstraintLayout clDrawTools;
    ImageView btnToolPen;
    ImageView btnToolCrayon;
    ImageView btnToolFluorescentPen;
    ImageView btnToolPencil;
    ImageView btnToolRoundEraser;
    ImageView btnToolSquaredEraser;
    ImageView btnToolClean;
    ImageView btnRight;
    ShadowLayout mShadowLayout;
    DragView dragView;
    /**
     * Drawing overlay laid over the preview; the size of its saved-path list decides whether
     * clearing, exiting or closing a brush asks for confirmation first, and mergeDrawing combines
     * its strokes with a decoded file when a drawing is committed.
     */
    DrawViewPage drawViewPage;
    GuideBar guideBar;
    View btnBrushToolForInlayImage;
    CheckBox btnSetAllMaskBeforeForInlayImage;
    CheckBox btnSetCanBeUsedInT1ToT3ForInlayImage;
    View btnAddInlayIconForBackground;
    RelativeLayout addInlayIconForBackground;
    RelativeLayout functionContainer;
    View btnAddVideoForBackground;
    View btnAddShotIconForBackground;
    RelativeLayout addShotIconForBackground;
    RelativeLayout addTipsIconForBackground;
    View btnAddTipsForBackground;
    RelativeLayout addAbstractIconForBackground;
    View btnEditTextForAbstractIcon;
    View btnAddTipsForAbstractIcon;
    View btnEditVoiceForAbstractIcon;
    CheckBox btnSetTimerForAbstractIcon;
    CheckBox btnSetCanBeUsedInT1ToT3ForAbstractIcon;
    View btnSetClickTimesLimitForAbstractIcon;
    View btnAddAssistantForAbstractIcon;
    View btnSetClickTimesLimitForShotImage;
    CheckBox btnSetTimerForShotImage;
    CheckBox btnSetCanBeUsedInT1ToT3ForShotImage;
    View btnSetClickTimesLimitForInlayImage;
    CheckBox btnSetTimerForInlayImage;
    CheckBox btnSetAllMaskBeforeForVideo;
    CheckBox btnSetTimerForVideo;
    View btnSetClickTimesLimitForVideo;
    View btnSetFrameTypeForVideo;
    View btnSetPlayTypeForVideo;
    View btnAddTipsForVideo;
    RelativeLayout takePhotoForBackground;
    RelativeLayout gridViewForBackground;
    View btnSetStarsMultipleForBackground;
    View btnSetClickTimeLimitForBackground;
    CheckBox btnAbandonQuestionForBackground;
    View btnSetInputTimeoutForBackground;
    View btnSetOutputTimeoutForBackground;
    RelativeLayout setInputTimeoutForBackground;
    RelativeLayout setOutputTimeoutForBackground;
    RelativeLayout changeClickTimesTypeForBackground;
    View btnChangeClickTimesForBackground;
    View btnChangeClickViewTypeForBackground;
    RelativeLayout changeClickViewTipTypeForBackground;
    View btnChangeClickViewTipTypeForBackgroundUpload;
    View btnDownloadImageForTipsIcon;
    View btnDownloadImageForInlayImage;
    View btnEditReplacedImageForInlayImage;


    /**
     * Cache signature for loadImageIcon. A new value makes Glide treat later loads as new cache
     * entries; it is generated in initViews and again in onBlurSaved after a blurred file replaces
     * an image.
     */
    private String signatureKey;
    /**
     * Created on first use by openImagePicker, openVideoPicker or cropPicture and then kept;
     * onActivityResult uses it for MIME type checks and to read crop results.
     */
    private PicturePickUtils picturePicker;
    View rlBackground;
    RelativeLayout editTexForBackground;
    RelativeLayout editVoiceForBackground;
    ViewGroup parenContainer;


    View btnAddAssistantForVideo;
    CheckBox btnSetTimerForIconGroup;


    View btnAddCheckIconForBackgroundClick;
    View btnBrushToolForCheckIcon;
    private CreateElementVoiceDialogWithImport voiceDialog;
    /**
     * Width and height of editLayout, recorded once by the global layout listener in
     * initListeners. calcFitSize subtracts the shadow from them, so a preview sized before that
     * first layout would get a non-positive area.
     */
    private int editWidth;
    private int editHeight;


    /**
     * Selected list position: 0 means the scene background and n means scene.getIconGroups().get(n
     * - 1), the mapping getGroupAt applies. It is reset to 0 when edit mode ends and moved to the
     * last group by syncIcon, syncGroup and removeIcon.
     */
    private int currentGroupIndex = 0;
    /**
     * Image file picked for pending code 1, 2, 3 or 7, held until the GIF or static mode selector
     * applies it; the add methods set it to null before opening a picker, so a selector click
     * without a fresh pick reports a read error.
     */
    private File tempFile = null;


    ChildStoryGroupAdapter groupAdapter;
    ItemTouchHelper itemTouchHelper;
    AudioPlayer progressHelper;
    /**
     * Position in the tips list that findTipsVoice reads; no method here changes it, so the first
     * tip entry decides the state of every tips button.
     */
    int tipsIndex = 0;


    /**
     * Options "1" to "5" for setStarsMultiple, so picker index i parses to star multiple i + 1.
     */
    private ArrayList<String> groupNames = new ArrayList<>();
    private ArrayList<String> iconNames = new ArrayList<>();
    /**
     * Click-count options: "∞" at index 0, then "1" to "9". handleStepClick turns index 0 into -1
     * and any other index into its parsed number, so index 4 gives 4.
     */
    private ArrayList<String> clickCountOptions = new ArrayList<>();
    private ArrayList<String> curtainTypeNames = new ArrayList<>();
    private ArrayList<String> playTypes = new ArrayList<>();
    private ArrayList<String> frameTypeNames = new ArrayList<>();
    private ArrayList<String> clickViewTypeNames = new ArrayList<>();
    private ArrayList<String> clickViewTipTypeNames = new ArrayList<>();
    /**
     * clickCheckTypes ends with 10 entries (unlimited, then 1 to 9) and backgroundTipTexts with 11
     * (unlimited, then 0 to 9). Both are passed to the picker in setClickTimesForBackground, whose
     * listener reads options1 from the first and options2 from the second and converts them back
     * with ClickCheckTimes.getType and IconTipsTimes.getType.
     */
    private ArrayList<String> clickCheckTypes = new ArrayList<>();
    private ArrayList<String> backgroundTipTexts = new ArrayList<>();
    DialogSelectTimeOut timeOutDialog;
    DialogSceneClickTips sceneClickTipsDialog;
    /**
     * Check-icon rectangles in display pixels; refreshRectList rebuilds the list from the scene
     * and hands it to selectRectangleImage, and addRectIcon appends to it.
     */
    private List<RectIcon> rectIcons = new ArrayList<>();
    /**
     * Rectangles in display pixels of each group that is not a child scene, rebuilt by
     * updateRectList for the grid overlay.
     */
    private List<RectIcon> gridRectIcons = new ArrayList<>();
    /**
     * videoReady and selectedVideoFile hold a picked video until onClickVideoSelector applies it;
     * an image pick with pending code 1 or 7 clears both, so a stale video cannot be applied after
     * an image was chosen.
     */
    private boolean videoReady = false;
    private File selectedVideoFile = null;
    /**
     * Tips button that addTips was opened from; addResource and removeResource repaint it from the
     * updated tips list.
     */
    private View pendingView;
    /**
     * Code of the pending image pick, set by the caller: 1 addReplaceImage, 3
     * addClickResponseImage, 4 openMediaPicker, 5 changBackground, 7 addPictureToTipsIcon.
     * onActivityResult and the GIF and static selectors branch on it.
     */
    private int pendingIndex;
    /**
     * Set to 1 when editVoice had to request a permission instead of opening the voice dialog.
     */
    private int pendingRequest;
    /**
     * Id of the dim checkbox toggled last; onDimButtonStatusChanged disables that button and
     * confirmBlurBeforeExit enables it again once blur mode ends.
     */
    private int dimButtonId;
    private CreateElementVoiceDialogWithImport voiceDialog2;
    /**
     * Set when the scene arrives, from PavilionManager for the scene's topic type; canUseInPalace
     * returns it, and it decides whether the palace-use checkboxes are shown and whether
     * onUseInPalaceStatusChanged writes anything.
     */
    private boolean isEditing;
    private int activityType;
    /**
     * Last answer of StoryEditor.hasValidCurtainScene, also written by setSceneEnabled;
     * checkUploadAllowed recomputes it before the back arrow reads it.
     */
    private boolean canUpload;
    /**
     * Display pixels per source pixel from the last calcFitSize call. addRectIcon, updateRectList,
     * refreshRectList and downloadImage multiply stored icon coordinates by it, so those results
     * only line up with the preview when the last fit was for the picture on screen.
     */
    private float scale;
    /** The picture being blurred, at its own size. */
    private Bitmap blurSource;
    /**
     * Measured height of functionContainer, 0 until it first lays out with a height; setItemHeight
     * gives each background row one sixth of it.
     */
    private int functionContainerHeight = 0;


    /**
     * sceneNames, tipRows and tipLists are parallel lists filled by loadClickTips: entry i of each
     * list describes the same tips category.
     */
    List<String> sceneNames = new ArrayList<>();
    List<Integer> tipRows = new ArrayList<>();

    List<List<SceneClickTips.TipsBean>>
            tipLists = new ArrayList<>();
    /**
     * Parsed from the click_tips raw resource on first use and reused afterwards.
     */
    private SceneClickTips clickTips;


    /**
     * Uploads a picked image onto the group's first icon through presenter.uploadIconElement; req
     * carries the mode chosen in the GIF or static selector, or -1 when the image is applied
     * without one.
     */
    private void applyImageIcon(IconGroup group, String path, ElementType type, int req) {
        Icon icon = getFirstIcon(group);
        presenter.uploadIconElement(story, scene, group, icon, path, type, req);
    }


    /**
     * Deletes the voice file on disk, then drops the reference with the same target rule as
     * saveVoiceToElement: position 0 clears the scene sentence, a one-icon group clears that
     * icon's voice, a larger group clears the group voice. Only the adapter item is refreshed;
     * nothing is saved here.
     */
    final void deleteVoiceAt(int index) {
        Logger.log("开始删除语音");
        Resource voiceR = getVoiceAt(index);
        // A missing voice or an empty path skips the file delete, but the reference is still
        // cleared below.
        if (voiceR != null && !TextUtils.isEmpty(voiceR.getSrcPath())) {
            Logger.log("开始删除语音文件：" + voiceR.getSrcPath());
            FileUtils.deleteFile(voiceR.getSrcPath());
        }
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
        groupAdapter.notifyItemChanged(index);
    }


    /**
     * Splits one group through the StoryEditor after the user confirms; on confirm the scene is
     * saved right away and the adapter is reloaded with the new group list and an empty selection.
     */
    private void showSplitGroupDialog(final UploadChildScene scene, final IconGroup group) {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("\u62c6\u5206\u64cd\u4f5c\u4f1a\u5bfc\u81f4\u63d0\u793a\u706f\u6ce1\u6570\u636e\u88ab\u5220\u9664\uff0c\u662f\u5426\u8981\u62c6\u5206\u8be5\u7ec4\uff1f")
                .setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.logObject("拆分分组 - 原数据", scene.getIconGroups());
                        Logger.logObject("拆分分组", group);
                        // The StoryEditor changes scene's group list in place, which the adapter
                        // reload below then reads.
                        MakerApp.getInstance().getStoryEditor().splitUploadGroup(scene, group);
                        Logger.logObject("拆分结果", scene.getIconGroups());
                        saveChanges();
                        groupAdapter.setData(scene.getIconGroups());
                        groupAdapter.clearSelection();
                        groupAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("\u5426", null)
                .setCancelable(true)
                .create().show();
    }


    /**
     * Like applyImageIcon but sent through presenter.uploadElementInGroup; used for picks with
     * pending code 1 or 7 and for committed drawings on inlay icons.
     */
    private void applyImageIconOverlay(IconGroup group, String path, ElementType type, int req) {
        Icon icon = getFirstIcon(group);
        presenter.uploadElementInGroup(story, scene, group, icon, path, type, req);
    }


    /**
     * Unchecks both dim checkboxes, the shot-image one and the background one, whichever was in
     * use.
     */
    private void clearDimChecks() {
        btnDimImageForShotImage.setChecked(false);
        btnDimImgForBackground.setChecked(false);
    }


    /**
     * Picks the star-multiple drawable by value minus one, so multiple must be 1 or more: 1 uses
     * starsMultipleBackgrounds[0] and 3 uses [2].
     */
    private void applyStarMultiple(int multiple) {
        btnSetStarsMultipleForBackground.setBackgroundResource(FrameResources.starsMultipleBackgrounds[multiple - 1]);
    }


    /**
     * Uploads a video onto the group's first icon through presenter.uploadElementSimple without a
     * mode; request 109 uses it for pending video code 2.
     */
    private void addVideoIcon(IconGroup group, String path, ElementType type) {
        Icon icon = getFirstIcon(group);
        presenter.uploadElementSimple(story, scene, group, icon, path, type);
    }


    /**
     * Writes the whole scene through the StoryEditor under the story's subject id, scene group id
     * and UUID; most edits made directly on scene data call it right after the change.
     */
    private void saveChanges() {
        MakerApp.getInstance().getStoryEditor().saveUploadChildScene(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(), scene);
    }


    /**
     * Returns the preview area to the plain image view before a bitmap is shown, hiding the crop,
     * blur and grid views.
     */
    private void resetPreviewViews() {
        if (imageView != null) imageView.setVisibility(View.VISIBLE);
        if (cropImageView != null) cropImageView.setVisibility(View.INVISIBLE);
        if (blurImageView != null) blurImageView.setVisibility(View.INVISIBLE);
        if (gridView != null) gridView.setVisibility(View.INVISIBLE);
    }


    /**
     * Uploads a picked video with the mode from the video selector through
     * presenter.uploadElement.
     */
    private void applyVideoIcon(IconGroup group, String path, ElementType type, int req) {
        Icon icon = getFirstIcon(group);
        presenter.uploadElement(story, scene, group, icon, path, type, req);
    }


    /**
     * Opens a one-column count picker for a click-limit button and sends the choice to the scene
     * or to the selected group. The tips-icon button gets clickCountOptions and every other button
     * iconNames; the listener reads options1 from the same list the branch below passes, so the
     * two must stay in step.
     */
    private void handleStepClick(View view) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Index 0 is the unlimited entry and becomes -1; any other index is parsed, so
                // index 3 gives 3 in either list.
                int count = -1;
                if (options1 != 0) {
                    if (view.getId() == R.id.btn_set_click_times_limit_for_tips_icon_upload) {
                        count = Integer.parseInt(clickCountOptions.get(options1));
                    } else {
                        count = Integer.parseInt(iconNames.get(options1));
                    }
                }
                // Only the background button changes the scene limit; all other buttons change the
                // group at currentGroupIndex, read at the moment the choice is made.
                if (view.getId() == R.id.btn_set_click_times_limit_for_background_upload) {
                    presenter.uploadSceneOrder(story, scene, count);
                } else {
                    presenter.uploadGroupOrder(story, scene, getGroupAt(currentGroupIndex), count);
                }
                // The button drawable follows the chosen value; -1 maps to the first drawable in
                // setItemBackground.
                setItemBackground(view, count);
            }
        });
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
     * Mirrors the selected group's timer flag onto cb; while the flag is on the checkbox is also
     * disabled, and it is enabled again whenever the flag reads false.
     */
    private void syncTimerCheck(CompoundButton cb) {
        cb.setChecked(getGroupAt(currentGroupIndex).getTimer());
        if (getGroupAt(currentGroupIndex).getTimer())
            cb.setEnabled(false);
        else
            cb.setEnabled(true);
    }


    /**
     * Shows bp in the preview at the size calcFitSize fits into the edit area, with the shadow
     * margin on each side. Model 0 uses imageView; model 1 uses the rectangle selector with the
     * current check-icon rectangles; any other value only resizes. editWidth and editHeight must
     * already be measured.
     */
    private void showPreviewBitmap(Bitmap bp, int model) {
        resetPreviewViews();
        // calcFitSize runs before refreshRectList, so the rectangles for model 1 use the scale of
        // this very bitmap.
        int[] sizes = calcFitSize(bp.getWidth(), bp.getHeight());
        int width = sizes[0];
        int height = sizes[1];
        int margin = sizes[2];
        int srcWidth = bp.getWidth();
        // 实际显示尺寸 - 连同阴影
        RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        // With a fit of 1180 by 567 and a margin of 10, the shadow layout becomes 1200 by 587.
        sp.width = margin + width + margin;
        sp.height = margin + height + margin;
        if (model == 0) {
            selectRectangleImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bp);
        } else if (model == 1) {
            refreshRectList();
            selectRectangleImage.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            selectRectangleImage.setImageBitmap(bp);
        }

        // drawViewPage gets the same outer size and is centred, so strokes drawn on it line up
        // with the preview underneath.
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
     * Picks the tips button drawable: the plain one when no tips voice exists, the marked one when
     * there is one.
     */
    private void setVoiceBackground(View v, Voice voiceR) {
        if (voiceR == null) {
            v.setBackgroundResource(R.drawable.btn_make_scene_tips);
        } else {
            v.setBackgroundResource(R.drawable.btn_has_tips_for_make_scene);
        }
    }


    /**
     * Counts groups whose first icon is a check icon and returns true only for exactly one; every
     * group must hold at least one icon. Two check groups give false, which sends mergeIconGroup
     * to the branch that refuses check icons.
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
     * Deselects each view in others that is selected, then selects showing, so only one tool
     * button shows as selected when all tools are passed.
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

    private int pendingIconIndex;


    /**
     * Applies a drawing-tool button. Pen, pencil, crayon and fluorescent pen set draw types 0 to
     * 3, the squared and round erasers 4 and 5; on a long press pens open the page dialog with
     * true and erasers with false. Clean, exit and commit act on the whole drawing, and the first
     * two ask before throwing strokes away.
     */
    private void handleViewInteraction(View view, boolean fromUserClick) {
        if (view == btnToolPen) {
            drawViewPage.setDrawType(0);
            setSingleSelected(btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);

            if (fromUserClick) {
                showDrawPageDialog(drawViewPage, true);
            }

        } else if (view == btnToolPencil) {
            drawViewPage.setDrawType(1);
            setSingleSelected(btnToolPencil, btnToolPen, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);

            if (fromUserClick) {
                showDrawPageDialog(drawViewPage, true);
            }

        } else if (view == btnToolCrayon) {
            drawViewPage.setDrawType(2);
            setSingleSelected(btnToolCrayon, btnToolPen, btnToolPencil, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);

            if (fromUserClick) {
                showDrawPageDialog(drawViewPage, true);
            }

        } else if (view == btnToolFluorescentPen) {
            drawViewPage.setDrawType(3);
            setSingleSelected(btnToolFluorescentPen, btnToolPen, btnToolPencil, btnToolCrayon, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);

            if (fromUserClick) {
                showDrawPageDialog(drawViewPage, true);
            }
        } else if (view == btnToolSquaredEraser) {
            drawViewPage.setDrawType(4);
            setSingleSelected(btnToolSquaredEraser, btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolRoundEraser, btnToolClean);

            if (fromUserClick) {
                showDrawPageDialog(drawViewPage, false);
            }
        } else if (view == btnToolRoundEraser) {
            drawViewPage.setDrawType(5);
            setSingleSelected(btnToolRoundEraser, btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolClean);

            if (fromUserClick) {
                showDrawPageDialog(drawViewPage, false);
            }
        } else if (view == btnToolClean) {
            // With no saved strokes the page is cleared at once; otherwise showClearDrawTip asks
            // and clears on confirm.
            if (0 < drawViewPage.getSavePath().size()) {
                showClearDrawTip(getString(R.string.draw_redo_tips), btnToolClean);
            } else {
                drawViewPage.clear();
            }
        } else if (view == btnToolExitDraw) {
            // Leaving with saved strokes asks first; showClearDrawTip then does the same restore
            // and slide-out as the branch below.
            if (0 < drawViewPage.getSavePath().size()) {
                showClearDrawTip(getString(R.string.exit_draw_tips), btnToolExitDraw);
            } else {
                // For an icon group the preview is reloaded from the icon's own file, dropping the
                // strokes; at position 0 the background preview stays as it is.
                boolean isBackgroundGroup = hasBlurBackground(currentGroupIndex);
                if (!isBackgroundGroup) {
                    showPreviewBitmap(BitmapFactory.decodeFile(getFirstIcon(getGroupAt(currentGroupIndex)).getSrcPath()), 0);

                }
                slideOutView(clDrawTools);
            }
        } else if (view == btnToolCommitDraw) {
            // The file name joins ASRChildScene.name, the group index and a timestamp to the
            // second, so two commits for the same group in the same second write the same file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            String fileName = String.format("%s_%s_%s.png", ASRChildScene.name, String.valueOf(currentGroupIndex), timeStamp);
            String savePath = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + fileName;
            boolean isBackgroundGroup = hasBlurBackground(currentGroupIndex);
            if (isBackgroundGroup) {
                // At position 0 the strokes are merged into the background file and the result is
                // scaled to 2080 by 1000 before presenter.uploadSignIconFunc is called with true.
                Bitmap bitmap = Bitmap.createScaledBitmap(decodeDrawBitmap(scene.getBackground().getSrcPath()), 2080, 1000, true);
                FileUtils.saveBitmap(bitmap, savePath);
                presenter.uploadSignIconFunc(AppContextHolder.getContext(), story, scene, savePath, true);
                // The temporary file is deleted 300 ms later, and the tools slide out at the same
                // moment.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteFile(savePath);
                        slideOutView(clDrawTools);
                    }
                }, 300);
                return;
            }

            // For a group, the strokes are merged into the replacement image when the icon has
            // one, otherwise into the icon's own file.
            IconGroup group = getGroupAt(currentGroupIndex);
            Icon icon = getFirstIcon(group);
            //获取第一个Icon，有替换图时用替换图
            Bitmap bitmap = decodeDrawBitmap(icon.getReplacementImage() != null ? icon.getReplacementImage().getSrcPath() : icon.getSrcPath());
            FileUtils.saveBitmap(bitmap, savePath);
            // Only an inlay image icon is uploaded; for other icon types the merged file is
            // written but not sent.
            if (icon.getIconType().equals(IconType.InlayImageIcon)) {
                applyImageIconOverlay(group, savePath, ElementType.STATIC, -1);
            }
            // After 300 ms the preview is reloaded from the first icon's source path of whichever
            // group is selected at that moment.
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    IconGroup group = getGroupAt(currentGroupIndex);
                    Bitmap bitmap = BitmapFactory.decodeFile(getFirstIcon(group).getSrcPath());
                    showPreviewBitmap(bitmap, 0);
                    slideOutView(clDrawTools);
                }
            }, 300);

        }
    }


    /**
     * Shows the crop view over bitmap fitted to the edit area and wires its buttons: cancel shows
     * the scene background again and hides the crop and grid views, confirm goes to
     * UploadCropSaveClickListener with this activity and cropWholeImage.
     */
    private void startCropping(Bitmap bitmap, int cropWholeImage) {
        showCropPreview();
        int[] size = calcFitSize(bitmap.getWidth(), bitmap.getHeight());
        int bitmapWidth = size[0];
        int bitmapHeight = size[1];
        int pMargin = size[2];
        // This local scale hides the field of the same name; it is the fitted width over the
        // source width, e.g. 1180 / 2080 ≈ 0.567.
        float scale = (float) bitmapWidth / bitmap.getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        params.width = bitmapWidth + 2 * pMargin;
        params.height = bitmapHeight + 2 * pMargin;
        int minLength = Math.min(bitmapHeight, bitmapWidth) / 4;
        cropImageView.g(bitmap, scale, bitmapWidth, bitmapHeight);
        cropImageView.setSquareMode(false);
        mShadowLayout.setLayoutParams(params);
        cropImageView.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBackground(scene.getBackground());
                hideEditViews();
            }
        });
        // Confirmation is handled by UploadCropSaveClickListener. cropWholeImage is passed through
        // unchanged.
        cropImageView.setConfirmListener(new UploadCropSaveClickListener(this, cropWholeImage));

    }


    /**
     * Runs onExitBlurMode only once any blur in progress is resolved. With nothing to keep, the
     * dim checks are cleared, the page is rebuilt when isAnnotationMode is true, and the action
     * runs at once; otherwise a dialog asks whether to save, and the action runs after saving or
     * after discarding. Cancelling the dialog runs nothing.
     */
    private void confirmBlurBeforeExit(boolean isAnnotationMode, Action onExitBlurMode) {
        // The dim button remembered in dimButtonId is enabled first, whichever way the blur ends.
        setDimButtonEnabled(dimButtonId, true);
        // The quick path is taken when blurImageView is null, when its c() check is false, or when
        // it holds no blurred bitmap.
        if (blurImageView == null || !blurImageView.c() || blurImageView.getBlurBitmap() == null) {
            clearDimChecks();
            if (isAnnotationMode) {
                refreshPage(currentGroupIndex);
            }
            onExitBlurMode.onReady();
            return;
        }
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要保存模糊操作？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The blur view works at display size, so the result is scaled back to
                        // blurSource's size: a 2080 by 1000 source shown at 1180 by 567 is saved
                        // at 2080 by 1000 again.
                        Bitmap bitmap = Bitmap.createScaledBitmap(blurImageView.getBlurBitmap(), blurSource.getWidth(), blurSource.getHeight(), true);
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        String imageFileName = "JPEG_" + timeStamp + "_dim" + ".png";
                        String savePath = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + imageFileName;
                        FileUtils.saveBitmap(bitmap, savePath);
                        Logger.logWithTitle("保存了模糊图片", "保存的对象为---" + blurImageView.c() + "你好--" + blurImageView.getBlurBitmap());

                        // The result is handed on after 100 ms. The blur view is hidden 200 ms
                        // after that, and then onExitBlurMode runs.
                        runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBlurSaved(savePath);
                                runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (blurImageView != null) {
                                            blurImageView.setBlurMode(false);
                                            blurImageView.setVisibility(View.GONE);
                                            clearDimChecks();
                                        }
                                        onExitBlurMode.onReady();
                                    }
                                }, 200);

                            }
                        }, 100);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            // Discarding hides the blur view, leaves blur mode and, in annotation mode, rebuilds
            // the page before the action runs.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.log("点击退出模糊");
                clearDimChecks();
                blurImageView.setVisibility(View.GONE);
                blurImageView.setBlurMode(false);
                if (isAnnotationMode) {
                    refreshPage(currentGroupIndex);
                }
                onExitBlurMode.onReady();

            }
        }).setCancelable(true).create().show();
    }


    /**
     * Same fitting and cancel handling as startCropping, but confirm saves the cropped bitmap
     * itself and passes the crop corners and the file to callback; used to cut a new inlay or tips
     * icon out of the background.
     */
    private void cropBitmap(Bitmap bitmap, CropCallback callback) {
        showCropPreview();
        int[] size = calcFitSize(bitmap.getWidth(), bitmap.getHeight());
        int bitmapWidth = size[0];
        int bitmapHeight = size[1];
        int pMargin = size[2];
        float scale = (float) bitmapWidth / bitmap.getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        params.width = bitmapWidth + 2 * pMargin;
        params.height = bitmapHeight + 2 * pMargin;
        cropImageView.g(bitmap, scale, bitmapWidth, bitmapHeight);
        cropImageView.setSquareMode(false);
        mShadowLayout.setLayoutParams(params);
        cropImageView.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBackground(scene.getBackground());
                hideEditViews();
            }
        });
        cropImageView.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImageView.a_2 cropInfo = cropImageView.getCropImage();
                // A crop result without a bitmap is ignored and the crop view stays open for
                // another try.
                if (cropInfo == null || cropInfo.f == null) {
                    return;
                }
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String imageFileName = "JPEG_" + timeStamp + "_crop" + ".png";
                String savePath = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + imageFileName;
                FileUtils.saveBitmap(cropInfo.f, savePath);
                // Corner conversion, hiding of the crop views and the callback run 100 ms after
                // the file is written.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 将裁剪框坐标按缩放比例换算回原图坐标
                        int cropLeft = CoordinateUtils.toInt(cropInfo.a / cropInfo.e);
                        int cropTop = CoordinateUtils.toInt(cropInfo.b / cropInfo.e);
                        int cropRight = CoordinateUtils.toInt(cropInfo.c / cropInfo.e);
                        int cropBottom = CoordinateUtils.toInt(cropInfo.d / cropInfo.e);
                        Point pStart = new Point(cropLeft, cropTop);
                        Point pEnd = new Point(cropRight, cropBottom);
                        hideEditViews();
                        if (callback != null) {
                            callback.onCropResult(pStart, pEnd, savePath);
                        }
                    }
                }, 100);
            }
        });
    }


    /**
     * Enters blur mode for bitmap: keeps the full-size source in blurSource, shows the blur view
     * and gives it a copy scaled by the fit ratio, so the blur is drawn at display size and saved
     * later at source size.
     */
    private void showBlurBitmap(Bitmap bitmap) {
        blurSource = bitmap;
        showBlurPreview();
        int[] size = calcFitSize(bitmap.getWidth(), bitmap.getHeight());
        int bitmapWidth = size[0];
        int bitmapHeight = size[1];
        int pMargin = size[2];
        float scale = (float) bitmapWidth / bitmap.getWidth();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        params.width = 2 * pMargin + bitmapWidth;
        params.height = 2 * pMargin + bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // createBitmap with the scale matrix makes the display-size copy, e.g. 2080 by 1000 at
        // 0.567 gives about 1180 by 567; the source bitmap itself is left as it was.
        Bitmap afterBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        blurImageView.setImageBitmap(afterBitmap);
        blurImageView.setBlurMode(true);
        mShadowLayout.setLayoutParams(params);
    }


    /**
     * Input timeout types 2 and 3 show the pressed drawable; any other type shows the normal one.
     */
    private void updateInputTimeoutButton() {
        if (scene.getInputTimeType() == 2 || scene.getInputTimeType() == 3) {
            btnSetInputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_input_timeout_pressed);
        } else {
            btnSetInputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_input_timeout_normal);
        }
    }


    /**
     * Only the two dim button ids are matched; any other id, including the default 0 of
     * dimButtonId, changes nothing.
     */
    private void setDimButtonEnabled(int dimButtonId1, boolean enabled) {

        if (dimButtonId1 == R.id.btn_dim_image_for_shot_image_upload) {
            btnDimImageForShotImage.setEnabled(enabled);
        } else if (dimButtonId1 == R.id.btn_dim_image_for_background_upload) {
            btnDimImgForBackground.setEnabled(enabled);
        }

    }


    /**
     * Routes edited text: position 0 sets the scene key, a one-icon group sets the icon
     * description, a larger group sets the group name, each through the presenter.
     */
    private void saveTextToElement(int groupIndex, String text) {
        boolean treatedAsBackground = hasBlurBackground(groupIndex);
        if (treatedAsBackground) {
            Logger.logWithTitle("开始添加或修改Background文字，内容为", text);
            presenter.uploadSceneKey(story, scene, text);

        } else {
            IconGroup group = getGroupAt(groupIndex);
            if (hasSingleIcon(group)) {
                Logger.logWithTitle("开始添加或修改Icon文字，内容为", text);
                Icon icon = getFirstIcon(group);
                presenter.uploadIconDesc(story, scene, icon, text);

            } else {
                Logger.logWithTitle("开始添加或修改IconGroup文字，内容为", text);
                presenter.uploadGroupName(story, scene, group, text);
            }
        }
    }


    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }


    /**
     * Saves the voice recording to the desired element.
     *
     * @param groupIndex  The index of the element to associate the voice with.
     * @param voiceUrl    The voice file to save.
     */
    final void saveVoiceToElement(int groupIndex, String voiceUrl) {
        // Same routing as saveTextToElement: position 0 goes to the scene, a one-icon group to its
        // icon, a larger group to the group itself.
        boolean treatedAsBackground = hasBlurBackground(groupIndex);
        if (treatedAsBackground) {
            Logger.logWithTitle("开始添加图景语音", voiceUrl);
            presenter.uploadSceneContent(story, scene, voiceUrl);

        } else {
            IconGroup group = getGroupAt(groupIndex);
            if (hasSingleIcon(group)) {
                Logger.logWithTitle("开始添加Icon语音", voiceUrl);
                Icon icon = getFirstIcon(group);
                presenter.uploadIconLabel(story, scene, icon, voiceUrl);
            } else {
                Logger.logWithTitle("开始添加IconGroup语音", voiceUrl);
                presenter.uploadGroupDesc(story, scene, group, voiceUrl);
            }
        }
    }


    /**
     * 以ARGB_8888解码图片，并合入画板上的笔迹
     */
    private Bitmap decodeDrawBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return drawViewPage.mergeDrawing(BitmapFactory.decodeFile(path,options));
    }


    /**
     * Output timeout types 2 and 3 show the pressed drawable; any other type the normal one.
     */
    private void updateOutputTimeoutButton() {
        if (scene.getOutputTimeType() == 2 || scene.getOutputTimeType() == 3) {
            btnSetOutputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_output_timeout_pressed);
        } else {
            btnSetOutputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_output_timeout_normal);
        }
    }


    /**
     * Each group is expected to hold at least one icon; an empty list throws
     * IndexOutOfBoundsException here.
     */
    private Icon getFirstIcon(IconGroup group) {
        return group.getIcons().get(0);
    }


    /**
     * hasSingleIcon and hasMultipleIcons split groups by size; a group with no icons matches
     * neither, so showGroupPanel and selectIconGroup then show nothing for it.
     */
    private boolean hasSingleIcon(IconGroup group) {
        return 1 == group.getIcons().size();
    }


    /**
     * Waits for functionContainer to be laid out with a height, stores that height and resizes the
     * background rows; layouts with height 0 leave the listener in place for the next pass.
     */
    private void observeFunctionContainerLayout() {
        functionContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (functionContainer.getHeight() > 0) {
                    functionContainerHeight = functionContainer.getHeight();
                    functionContainerForBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    resetBackgroundLayouts();
                }

            }
        });
    }


    private boolean hasMultipleIcons(IconGroup group) {
        return 1 < group.getIcons().size();
    }


    /**
     * Converts a list position to a group: position 3 returns the group at list index 2. Position
     * 0 would ask for index -1 and throw, so it must be handled as the background before this is
     * called.
     */
    final IconGroup getGroupAt(int groupIndex) {
        return scene.getIconGroups().get(groupIndex - 1);//结合背景的索引，0索引的都是背景属性
    }


    /**
     * True only for a one-icon group whose icon is an inlay, image-response, replaced-shot, check
     * or tips icon; the three mode selectors refuse to apply files to any other group.
     */
    private boolean isIndependentIcon(IconGroup group) {
        if (hasSingleIcon(group)) {
            Icon icon = getFirstIcon(group);
            if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ImageResponseIcon) || icon.getIconType().equals(IconType.ReplacedShotIcon)
                    || icon.getIconType().equals(IconType.CheckIcon) || icon.getIconType().equals(IconType.TipsIcon)) {
                return true;
            }
        }
        return false;
    }


    /**
     * A one-icon group keeps its voice on the icon, a larger group on the group itself.
     */
    private Voice getGroupVoice(IconGroup group) {
        if (hasSingleIcon(group)) {
            return getFirstIcon(group).getVoice();
        } else {
            return group.getVoice();
        }
    }


    /**
     * Palace use is offered only when isEditing was set true from the scene's topic type.
     */
    private boolean canUseInPalace() {
        return isEditing;
    }


    /**
     * Voice path for playback: the icon's path for a one-icon group, the group's path otherwise,
     * both computed by the StoryEditor.
     */
    private String getIconPath(IconGroup group) {
        if (hasSingleIcon(group)) {
            Icon icon = getFirstIcon(group);
            return MakerApp.getInstance().getStoryEditor().getIconVoicePath(icon);
        } else {
            return MakerApp.getInstance().getStoryEditor().getGroupVoicePath(group);
        }
    }


    /**
     * Shows a confirmation popup for clearing or leaving the drawing; the popup is neither
     * focusable nor closed by outside touches, so only its buttons dismiss it.
     */
    private void showClearDrawTip(String notice, View view) {

        final TipsPopupWindow clearDatum = new TipsPopupWindow(UploadChildActivity.this);
        clearDatum.setMessage(notice);
        clearDatum.initViews();

        clearDatum.setFocusable(false);
        clearDatum.setOutsideTouchable(false);
        clearDatum.setOnButtonClickListener(new TipsPopupWindow.OnButtonClickListener() {
            @Override
            public void onCancel() {
                clearDatum.dismiss();
            }

            @Override
            public void onConfirm() {
                if (view == btnToolClean) {
                    drawViewPage.clear();
                } else if (view == btnToolExitDraw || view == rlBrushToolForBackground) {
                    if (!hasBlurBackground(currentGroupIndex)) {
                        IconGroup group = getGroupAt(currentGroupIndex);
                        Bitmap bitmap = BitmapFactory.decodeFile(getFirstIcon(group).getSrcPath());
                        showPreviewBitmap(bitmap, 0);
                    }
                    slideOutView(clDrawTools);
                }
                clearDatum.dismiss();
            }
        });
        clearDatum.show();

    }


    /**
     * Text for the text line and the text dialog: the scene sentence text for position 0, the icon
     * name for a one-icon group, the group name otherwise.
     */
    private String getElementText(int groupIndex) {
        boolean treatedAsBackground = hasBlurBackground(groupIndex);
        if (treatedAsBackground) {
            return scene.getSentenceText();
        }
        IconGroup group = getGroupAt(groupIndex);
        if (hasSingleIcon(group)) {
            return getFirstIcon(group).getName();
        } else {
            return group.getName();
        }
    }


    /**
     * Receives the crop corners in source-image pixels and the path of the saved crop file from
     * cropBitmap.
     */
    private interface CropCallback {
        void onCropResult(Point pStart, Point pEnd, String savePath);

    }


    /**
     * Callback that confirmBlurBeforeExit runs once blur mode is resolved; the edit actions put
     * their real work inside it.
     */
    public interface Action {
        void onReady();
    }


    /**
     * Shows the background file as the plain preview and hides the icon strip and GIF view; no
     * file or scene data is written.
     */
    private void saveBackground(Background background) {
        iconsShower.setVisibility(View.GONE);
        gifImageView.setVisibility(View.GONE);
        Bitmap bitmap = BitmapFactory.decodeFile(background.getSrcPath());
        showPreviewBitmap(bitmap, 0);
    }


    /**
     * Returns the tip at tipsIndex, from the scene tips for position 0 or from the group's tips
     * otherwise, or null when that list is shorter; the result picks the tips button drawable.
     */
    private Voice findTipsVoice(int index) {
        Voice tipsVoice = null;
        boolean isBlurBackground = hasBlurBackground(index);
        if (isBlurBackground) {
            if (scene.getTips().size() != 0) {
                if (scene.getTips().size() > tipsIndex) {
                    tipsVoice = scene.getTips().get(tipsIndex);
                }
            }
        } else {
            IconGroup iconGroup = getGroupAt(index);
            if (iconGroup.getTips().size() != 0) {
                if (iconGroup.getTips().size() > tipsIndex) {
                    tipsVoice = iconGroup.getTips().get(tipsIndex);
                }
            }
        }
        return tipsVoice;
    }


    /**
     * 显示打码预览
     */
    private void showBlurPreview() {
        //让 imageView 隐形, 那么它就占空间, 但是不显示
        if (null != imageView) {
            imageView.setVisibility(View.INVISIBLE);
        }
        //让 cropImageView 隐形
        if (null != cropImageView) {
            cropImageView.setVisibility(View.INVISIBLE);
        }
        //让 blurImageView 显示
        if (null != blurImageView) {
            blurImageView.setVisibility(View.VISIBLE);
        }
        //让 gridView 隐形
        if (null != gridView) {
            gridView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Current voice of a position, following the same scene, icon or group rule as getGroupVoice.
     */
    private Voice getVoiceAt(int index) {
        Voice voice;
        boolean hasBlurBackground = hasBlurBackground(index);

        if (hasBlurBackground) {
            voice = scene.getSentence();
        } else {
            IconGroup iconGroup = getGroupAt(index);
            voice = getGroupVoice(iconGroup);
        }

        return voice;
    }


    /**
     * 设置文字
     */
    private void setSentenceText(ChildScene scene) {
        text.setText(scene.getSentenceText());
    }


    /**
     * Voice file path for the voice dialog: the scene sentence path for position 0, getIconPath
     * for a group.
     */
    private String getNameAt(int index) {
        if (hasBlurBackground(index)) {
            return MakerApp.getInstance().getStoryEditor().getSceneSentencePath(scene);
        } else {
            IconGroup iconGroup = getGroupAt(index);
            return getIconPath(iconGroup);
        }

    }


    /**
     * radius_0 shows the right-angle drawable; any other radius shows the rounded one.
     */
    private void setCornerStyle(View v, int cornerRadius) {
        if (cornerRadius == CornerRadius.radius_0) {
            v.setBackgroundResource(R.drawable.btn_inlay_style_right_angle);
        } else {
            v.setBackgroundResource(R.drawable.btn_inlay_style_fillet);
        }
    }


    /**
     * 计算图片的最佳显示大小
     */
    private int[] calcFitSize(int width_, int height_) {
        // Fits the image inside the edit area minus a shadow on each side, keeping its aspect
        // ratio, and stores the ratio in scale. Example: an area of 1200 by 700 with a shadow of
        // 10 leaves 1180 by 680; a 2080 by 1000 image is relatively wider, so scale is 1180 / 2080
        // ≈ 0.567 and the result is {1180, 567, 10}.
        int shadowLimit = (int) mShadowLayout.getmShadowLimit();

        int layoutWidth = editWidth - 2 * shadowLimit;//减去阴影区域
        int layoutHeight = editHeight - 2 * shadowLimit;//减去阴影区域
        float imgRadio = 1.0f * width_ / height_;//宽高比
        float containerRadio = 1.0f * layoutWidth / layoutHeight;//宽高比
        int fitWidth, fitHeight;
        // An image at least as wide for its height as the area is fitted to the width; a taller
        // one to the height, e.g. 1000 by 1000 gets scale 0.68 and becomes 680 by 680.
        if (containerRadio <= imgRadio) {
            scale = 1.0f * layoutWidth / width_;
            fitWidth = layoutWidth;
            fitHeight = (int) (scale * height_);
        } else {
            scale = 1.0f * layoutHeight / height_;
            fitWidth = (int) (scale * width_);
            fitHeight = layoutHeight;
        }
        return new int[]{fitWidth, fitHeight, shadowLimit};
    }


    private void showCropPreview() {
        //让 imageView 隐形, 那么它就占空间, 但是不显示
        if (null != imageView) {
            imageView.setVisibility(View.INVISIBLE);
        }
        //让 cropImageView 显示
        if (null != cropImageView) {
            // The grid rectangles are rebuilt here with the scale left by the calcFitSize call
            // made before this one.
            updateRectList();
            cropImageView.setVisibility(View.VISIBLE);
        }
        //让 blurImageView 隐形
        if (null != blurImageView) {
            blurImageView.setVisibility(View.INVISIBLE);
        }
        //让 gridView 显示
        if (null != gridView) {
            gridView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A shot icon counts as valid for merging only when it has a name and a voice.
     */
    private boolean isValidShotIcon(Icon icon) {
        return icon != null && icon.getIconType().equals(IconType.ShotIcon)
                && !TextUtils.isEmpty(icon.getName())
                && icon.getVoice() != null;
    }


    /**
     * refreshVideoCurtain and refreshInlayCurtain copy the selected group's curtain flag onto
     * their own checkboxes.
     */
    private void refreshVideoCurtain() {
        boolean curtain = getGroupAt(currentGroupIndex).getCurtain();
        btnSetAllMaskBeforeForVideo.setChecked(curtain);
    }


    /**
     * Plays the 300 ms slide-out only if view is visible. When it ends the drawing page is reset
     * and hidden, the group list reappears and all three brush buttons are deselected, which lifts
     * the isBrushToolSelected guard.
     */
    private void slideOutView(final View view) {
        //这里是个动画，就直接写在这里了
        if (View.VISIBLE == view.getVisibility()) {

            Animation hiddenAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
            hiddenAnimation.setDuration(300);
            hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    drawViewPage.reset();
                    view.setVisibility(View.INVISIBLE);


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
            view.startAnimation(hiddenAnimation);
        }
    }


    private void refreshInlayCurtain() {
        boolean curtain = getGroupAt(currentGroupIndex).getCurtain();
        btnSetAllMaskBeforeForInlayImage.setChecked(curtain);
    }


    /**
     * Shows only the background function panel; the left thumbnail panels are left as they are.
     */
    private void showBackgroundFunction() {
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
     * Removes each selected group through the StoryEditor after confirmation, then saves and
     * reloads the adapter with an empty selection.
     */
    private void confirmDeleteIconGroups(final UploadChildScene childScene, final List<IconGroup> groups) {
        AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("是否要删除选中项？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.logObject("删除分组 - 原数据", childScene.getIconGroups());
                        Logger.logObject("删除分组", groups);
                        // Groups are removed one at a time in the order the adapter returned them.
                        for (IconGroup group : groups) {
                            MakerApp.getInstance().getStoryEditor().removeGroupFromScene(childScene, group);
                        }
                        Logger.logObject("删除结果", childScene.getIconGroups());
                        saveChanges();
                        groupAdapter.setData(childScene.getIconGroups());
                        groupAdapter.clearSelection();
                        groupAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("否", null)
                .setCancelable(true).create();
        dialog.show();
    }


    /**
     * 隐藏所有预览
     */
    private void hideAllPreviews() {
        if (null != imageView) {
            imageView.setVisibility(View.INVISIBLE);
        }
        if (null != cropImageView) {
            cropImageView.setVisibility(View.INVISIBLE);
        }
        if (null != blurImageView) {
            blurImageView.setVisibility(View.INVISIBLE);
        }
        if (null != gridView) {
            gridView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Plays the 300 ms slide-in only if view is not already visible, and shows the commit button.
     */
    private void slideInView(final View view) {
        //这里同样是个动画，就直接写在这里了
        if (View.VISIBLE != view.getVisibility()) {
            final int id = R.anim.slide_in_bottom;
            btnToolCommitDraw.setVisibility(View.VISIBLE);
            Animation showAnimation = AnimationUtils.loadAnimation(this, id);
            showAnimation.setDuration(300);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {


                    // At animation start the drawing page is reset, shown and set to draw type 0,
                    // and the pen button is selected to match.
                    drawViewPage.reset();
                    view.setVisibility(View.VISIBLE);
                    drawViewPage.setDrawType(0);
                    drawViewPage.setVisibility(View.VISIBLE);

                    setSingleSelected(btnToolPen, btnToolPencil, btnToolCrayon,
                            btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The group list is hidden only when the animation ends, so it cannot be
                    // tapped while drawing is open.
                    mRecycleView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(showAnimation);
        }


    }


    /**
     * Shows the group-editing function panel alone and hides every left thumbnail panel.
     */
    private void showIconGroupEditing() {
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
     * Gives each background function row the height from setItemHeight; it runs once the container
     * height is known.
     */
    private void resetBackgroundLayouts() {
        setItemHeight(editVoiceForBackground);
        setItemHeight(addAbstractIconForBackground);
        setItemHeight(addShotIconForBackground);
        setItemHeight(addInlayIconForBackground);
        setItemHeight(setInputTimeoutForBackground);
        setItemHeight(changeClickViewTipTypeForBackground);
        setItemHeight(setOutputTimeoutForBackground);
        setItemHeight(gridViewForBackground);
        setItemHeight(changeClickTimesTypeForBackground);
        setItemHeight(editTexForBackground);
        setItemHeight(takePhotoForBackground);
        setItemHeight(addTipsIconForBackground);
        setItemHeight(rlBrushToolForBackground);
    }


    /**
     * Opens a text dialog prefilled with the current text of index and saves the confirmed text
     * back to that same position.
     */
    private void showIconTextDialog(final int index) {
        TextInputDialog textInputDialog = new TextInputDialog(this);
        textInputDialog.setDefaultText(getElementText(index));
        textInputDialog.showInput(new TextInputDialog.TextConfirmListener() {
            @Override
            public void onTextConfirmed(String text) {
                saveTextToElement(index, text);
            }
        }, false);
    }


    /**
     * With a container height of 600 each row becomes 100 pixels high and full width; while the
     * height is still 0, nothing changes.
     */
    private void setItemHeight(View view) {
        if (functionContainerHeight > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    functionContainerHeight / 6);
            view.setLayoutParams(layoutParams);
        }
    }


    /**
     * Opens a second voice dialog on the current tips voice or on none; EditVoiceListener receives
     * this activity, index and that voice.
     */
    private void addTipsVoice(int index, Voice voice) {
        voiceDialog2 = new CreateElementVoiceDialogWithImport(this, false, null);
        String path = null;
        if (voice != null) {
            path = voice.getSrcPath();
        }
        voiceDialog2.setVoicePath(path);
        voiceDialog2.show(getSupportFragmentManager(), new EditVoiceListener(this, index, voice), false);
    }


    /**
     * Fills the three parallel lists for the tips dialog: six categories for SceneClickType.CLICK
     * and seven required categories for any other type. The raw JSON is read on each call but
     * parsed only the first time.
     */
    final void loadClickTips(SceneClickType sceneClickType) {
        String json = RawReader.readString(this, R.raw.click_tips);
        Gson gson = new Gson();
        if (clickTips == null) {
            clickTips = gson.fromJson(json, SceneClickTips.class);
        }
        // Clearing first stops the lists growing across calls and keeps index i aligned in all
        // three.
        sceneNames.clear();
        tipRows.clear();
        tipLists.clear();
        if (sceneClickType == SceneClickType.CLICK) {
            sceneNames.add(clickTips.getColor().getName());
            sceneNames.add(clickTips.getNumber().getName());
            sceneNames.add(clickTips.getLetter().getName());
            sceneNames.add(clickTips.getBasics().getName());
            sceneNames.add(clickTips.getIcon().getName());
            sceneNames.add(clickTips.getFlickerColor().getName());
            tipRows.add(clickTips.getColor().getRow());
            tipRows.add(clickTips.getNumber().getRow());
            tipRows.add(clickTips.getLetter().getRow());
            tipRows.add(clickTips.getBasics().getRow());
            tipRows.add(clickTips.getIcon().getRow());
            tipRows.add(clickTips.getFlickerColor().getRow());
            //总数据
            tipLists.add(clickTips.getColor().getTips());
            tipLists.add(clickTips.getNumber().getTips());
            tipLists.add(clickTips.getLetter().getTips());
            tipLists.add(clickTips.getBasics().getTips());
            tipLists.add(clickTips.getIcon().getTips());
            tipLists.add(clickTips.getFlickerColor().getTips());
        } else {
            // Here tip lists are added before names, but in the same category order, so indexes
            // still line up.
            tipLists.add(clickTips.getMustColor().getTips());
            tipLists.add(clickTips.getMustNumber().getTips());
            tipLists.add(clickTips.getMustLetter().getTips());
            tipLists.add(clickTips.getMustBasics().getTips());
            tipLists.add(clickTips.getMustIcon().getTips());
            tipLists.add(clickTips.getMustDialogue().getTips());
            tipLists.add(clickTips.getMustOrder().getTips());

            sceneNames.add(clickTips.getMustColor().getName());
            sceneNames.add(clickTips.getMustNumber().getName());
            sceneNames.add(clickTips.getMustLetter().getName());
            sceneNames.add(clickTips.getMustBasics().getName());
            sceneNames.add(clickTips.getMustIcon().getName());
            sceneNames.add(clickTips.getMustDialogue().getName());
            sceneNames.add(clickTips.getMustOrder().getName());
            tipRows.add(clickTips.getMustColor().getRow());
            tipRows.add(clickTips.getMustNumber().getRow());
            tipRows.add(clickTips.getMustLetter().getRow());
            tipRows.add(clickTips.getMustBasics().getRow());
            tipRows.add(clickTips.getMustIcon().getRow());
            tipRows.add(clickTips.getMustDialogue().getRow());
            tipRows.add(clickTips.getMustOrder().getRow());
        }

    }


    /**
     * Frame type value 1 uses FRAME_DRAWABLES[0] and value 2 uses [1].
     */
    private void setFrameTypeBackground(FrameType frameType) {
        btnSetFrameTypeForVideo.setBackgroundResource(FrameResources.FRAME_DRAWABLES[frameType.getValue() - 1]);
    }


    /**
     * Builds the group adapter, drag support and click handling once; later calls do nothing while
     * groupAdapter exists.
     */
    private void initOptionLists() {
        if (groupAdapter == null) {
            mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // The adapter gets this activity for both its group action and group select listeners,
            // starting on currentGroupIndex.
            groupAdapter = new ChildStoryGroupAdapter(this, scene, scene.getIconGroups(), currentGroupIndex, this, this);

            groupAdapter.setItemClickListener(new ChildStoryGroupAdapter.ItemClickListener() {
                @Override
                public void onItemClick(final int position, IconGroup group, RecyclerView.ViewHolder holder) {
                    //处于编辑状态
                    if (groupAdapter != null && groupAdapter.isEditMode()) {
                        showIconGroupEditing();
                        guideBar.setOnRightText("退出编辑");
                        Jzvd.releaseAllVideos();
                    }
                    // Each item click starts a drag on the holder; itemTouchHelper is assigned
                    // further down in this method, before any click can arrive.
                    itemTouchHelper.startDrag(holder);
                }
            });


            mRecycleView.setItemAnimator(new DefaultItemAnimator());//动画
            mRecycleView.setAdapter(groupAdapter);

            //设置从哪个拖到哪个
            ChildStoryIconItemTouchCallback itemTouchHelperCallback = new ChildStoryIconItemTouchCallback(groupAdapter, new ChildStoryIconItemTouchCallback.TouchCallbackListener() {
                @Override
                public void onOrderChangeStart() {
                    Logger.log("开始修改元素顺序");
                    // When a reorder starts, the adapter's selected position becomes the current
                    // index and the reordered group list is sent to the presenter and reloaded
                    // into the adapter.
                    currentGroupIndex = groupAdapter.getSelectedPosition();
                    presenter.uploadGroups(story, scene, scene.getIconGroups());
                    groupAdapter.setData(scene.getIconGroups());
                }
            });

            itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
            itemTouchHelper.attachToRecyclerView(mRecycleView);
        }
    }


    /**
     * Shows the background panels and sets the abandon checkbox, tips button, click limit, timeout
     * buttons and star multiple from the scene fields.
     */
    private void showBackgroundPanel(Background background) {
        //横屏内容展示
        functionContainerForBackground.setVisibility(View.VISIBLE);
        functionContainerForShotImage.setVisibility(View.GONE);
        functionContainerForAbstractIcon.setVisibility(View.GONE);
        functionContainerForInlayImage.setVisibility(View.GONE);
        functionContainerForVideo.setVisibility(View.GONE);
        functionContainerForIconGroup.setVisibility(View.GONE);
        iconGroupFunContainer.setVisibility(View.GONE);
        functionContainerForCheckIcon.setVisibility(View.GONE);
        functionContainForTipsIcon.setVisibility(View.GONE);
        //横屏缩略图展示
        functionLeftContainerForBackground.setVisibility(View.VISIBLE);
        functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
        functionLeftContainerForShotImage.setVisibility(View.GONE);
        functionLeftContainerForVideo.setVisibility(View.GONE);
        functionLeftContainerForInlayImage.setVisibility(View.GONE);

        btnAbandonQuestionForBackground.setChecked(this.scene.isAbandon());
        functionLeftContainerForIconGroup.setVisibility(View.GONE);
        functionLeftContainerForTipsIcon.setVisibility(View.GONE);

        setVoiceBackground(btnAddTipsForBackground, findTipsVoice(currentGroupIndex));
        // A scene limit of -1 shows the first drawable; 3 shows BACKGROUND_RESOURCES[3].
        setItemBackground(btnSetClickTimeLimitForBackground, scene.getMaxIconClickTimes());
        updateInputTimeoutButton();
        updateOutputTimeoutButton();

        applyStarMultiple(this.scene.getStarMultiple());
        selectRectangleImage.setVisibility(View.GONE);
        jzPlayer.setVisibility(View.GONE);
    }


    /**
     * Chooses the function panel for a one-icon group by icon kind, tested in this order: abstract
     * icons, inlay or replaced-shot, shot, video, check, tips and error image-response icons;
     * other types change nothing. Each branch also syncs its buttons from the icon and group.
     */
    private void showIconPanel(IconGroup group) {
        if (hasSingleIcon(group)) {
            Icon icon = getFirstIcon(group);
            // An abstract icon takes this branch whatever its icon type says.
            if (icon.isAbsIcon() || icon.isExAbsIcon()) {
                functionContainerForBackground.setVisibility(View.GONE);
                functionContainerForShotImage.setVisibility(View.GONE);
                functionContainerForAbstractIcon.setVisibility(View.VISIBLE);
                functionContainerForInlayImage.setVisibility(View.GONE);
                functionContainerForVideo.setVisibility(View.GONE);
                functionContainerForIconGroup.setVisibility(View.GONE);
                iconGroupFunContainer.setVisibility(View.GONE);
                functionContainerForCheckIcon.setVisibility(View.GONE);
                functionContainForTipsIcon.setVisibility(View.GONE);

                //横屏缩略图展示
                functionLeftContainerForBackground.setVisibility(View.GONE);
                functionLeftContainerForAbstractIconImage.setVisibility(View.VISIBLE);
                functionLeftContainerForShotImage.setVisibility(View.GONE);
                functionLeftContainerForVideo.setVisibility(View.GONE);
                functionLeftContainerForInlayImage.setVisibility(View.GONE);
                functionLeftContainerForIconGroup.setVisibility(View.GONE);
                functionLeftContainerForTipsIcon.setVisibility(View.GONE);

                setVoiceBackground(this.btnAddTipsForAbstractIcon, findTipsVoice(currentGroupIndex));
                syncTimerCheck(btnSetTimerForAbstractIcon);

                setItemBackground(btnSetClickTimesLimitForAbstractIcon, group.getMaxReadTimes());
                refreshInlayCurtain();
                if (canUseInPalace()) {
                    this.btnSetCanBeUsedInT1ToT3ForAbstractIcon.setVisibility(View.VISIBLE);
                    this.btnSetCanBeUsedInT1ToT3ForAbstractIcon.setChecked(icon.isUseInPalace());
                } else {
                    this.btnSetCanBeUsedInT1ToT3ForAbstractIcon.setVisibility(View.INVISIBLE);
                }
            } else if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ReplacedShotIcon)) {
                ReplacementImage replacementImage = icon.getReplacementImage();
                // An inlay with a video replacement shows the video player in place of the image
                // preview; without a replacement the preview visibility is left alone.
                if (replacementImage != null) {
                    if (replacementImage.getElementType().equals(ElementType.VIDEO)) {
                        playVideo(replacementImage.getSrcPath());
                        mShadowLayout.setVisibility(View.INVISIBLE);
                        jzPlayer.setVisibility(View.VISIBLE);
                    } else {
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
                //横屏缩略图展示
                functionLeftContainerForBackground.setVisibility(View.GONE);
                functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
                functionLeftContainerForShotImage.setVisibility(View.GONE);
                functionLeftContainerForVideo.setVisibility(View.GONE);
                functionLeftContainerForInlayImage.setVisibility(View.VISIBLE);
                functionLeftContainerForIconGroup.setVisibility(View.GONE);
                functionLeftContainerForTipsIcon.setVisibility(View.GONE);

                setVoiceBackground(this.btnAddTipsForInlayImage, findTipsVoice(currentGroupIndex));

                syncTimerCheck(btnSetTimerForInlayImage);

                setItemBackground(btnSetClickTimesLimitForInlayImage, group.getMaxReadTimes());
                refreshInlayCurtain();

                // Corner and frame buttons follow the icon's radius and inlay style.
                setCornerStyle(btnSetCornerRadiusForInlayImage, icon.getCornerRadius());

                setFrameStyleView(btnFrameOrNoForInlayImage, icon.getIconStyle().getInlayStyleEnum());

                if (canUseInPalace()) {
                    this.btnSetCanBeUsedInT1ToT3ForInlayImage.setVisibility(View.VISIBLE);

                    this.btnSetCanBeUsedInT1ToT3ForInlayImage.setChecked(icon.isUseInPalace());
                } else {
                    this.btnSetCanBeUsedInT1ToT3ForInlayImage.setVisibility(View.INVISIBLE);
                }
            } else if (icon.getIconType().equals(IconType.ShotIcon)) {
                functionContainerForBackground.setVisibility(View.GONE);
                functionContainerForShotImage.setVisibility(View.VISIBLE);
                functionContainerForAbstractIcon.setVisibility(View.GONE);
                functionContainerForInlayImage.setVisibility(View.GONE);
                functionContainerForVideo.setVisibility(View.GONE);
                functionContainerForIconGroup.setVisibility(View.GONE);
                iconGroupFunContainer.setVisibility(View.GONE);
                functionContainerForCheckIcon.setVisibility(View.GONE);
                functionContainForTipsIcon.setVisibility(View.GONE);
                //横屏缩略图展示
                functionLeftContainerForBackground.setVisibility(View.GONE);
                functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
                functionLeftContainerForShotImage.setVisibility(View.VISIBLE);
                functionLeftContainerForVideo.setVisibility(View.GONE);
                functionLeftContainerForInlayImage.setVisibility(View.GONE);
                functionLeftContainerForIconGroup.setVisibility(View.GONE);
                functionLeftContainerForTipsIcon.setVisibility(View.GONE);

                setVoiceBackground(btnAddTipsForShotImage, findTipsVoice(currentGroupIndex));

                syncTimerCheck(btnSetTimerForShotImage);

                setItemBackground(btnSetClickTimesLimitForShotImage, group.getMaxReadTimes());
                // The mask button drawable follows the icon's background-mask flag.
                setBackgroundMaskVisible(icon.isBackgroundMask());
                if (canUseInPalace()) {
                    this.btnSetCanBeUsedInT1ToT3ForShotImage.setVisibility(View.VISIBLE);

                    this.btnSetCanBeUsedInT1ToT3ForShotImage.setChecked(icon.isUseInPalace());
                } else {
                    this.btnSetCanBeUsedInT1ToT3ForShotImage.setVisibility(View.INVISIBLE);
                }
            } else if (icon.getIconType().equals(IconType.VideoIcon)) {
                functionContainerForBackground.setVisibility(View.GONE);
                functionContainerForShotImage.setVisibility(View.GONE);
                functionContainerForAbstractIcon.setVisibility(View.GONE);
                functionContainerForInlayImage.setVisibility(View.GONE);
                functionContainerForVideo.setVisibility(View.VISIBLE);
                functionContainerForIconGroup.setVisibility(View.GONE);
                functionContainerForCheckIcon.setVisibility(View.GONE);
                functionContainForTipsIcon.setVisibility(View.GONE);
                iconGroupFunContainer.setVisibility(View.GONE);

                mShadowLayout.setVisibility(View.GONE);
                jzPlayer.setVisibility(View.VISIBLE);
                //横屏缩略图展示
                functionLeftContainerForBackground.setVisibility(View.GONE);
                functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
                functionLeftContainerForShotImage.setVisibility(View.GONE);
                functionLeftContainerForVideo.setVisibility(View.VISIBLE);
                functionLeftContainerForInlayImage.setVisibility(View.GONE);
                functionLeftContainerForIconGroup.setVisibility(View.GONE);
                functionLeftContainerForTipsIcon.setVisibility(View.GONE);

                // Play and frame buttons are updated only when the icon has video settings.
                if (icon.getVideoIcon() != null) {
                    setVideoPlayType2(icon.getVideoIcon().getPlayVideoType());
                    setFrameTypeBackground(icon.getVideoIcon().getFrameType());
                }

                setVoiceBackground(btnAddTipsForVideo, findTipsVoice(currentGroupIndex));

                syncTimerCheck(btnSetTimerForVideo);

                setItemBackground(btnSetClickTimesLimitForVideo, group.getMaxReadTimes());

                refreshVideoCurtain();

                // The video is loaded into the player each time this panel is shown.
                playVideo(icon.getSrcPath());

                if (canUseInPalace()) {
                    // This video branch toggles the shot-image palace checkbox.
                    this.btnSetCanBeUsedInT1ToT3ForShotImage.setVisibility(View.VISIBLE);

                    this.btnSetCanBeUsedInT1ToT3ForShotImage.setChecked(icon.isUseInPalace());
                } else {
                    this.btnSetCanBeUsedInT1ToT3ForShotImage.setVisibility(View.INVISIBLE);
                }
            } else if (icon.getIconType().equals(IconType.CheckIcon)) {
                functionContainerForBackground.setVisibility(View.GONE);
                functionContainerForShotImage.setVisibility(View.GONE);
                functionContainerForAbstractIcon.setVisibility(View.GONE);
                functionContainerForInlayImage.setVisibility(View.GONE);
                functionContainerForVideo.setVisibility(View.GONE);
                functionContainerForIconGroup.setVisibility(View.GONE);
                functionContainerForCheckIcon.setVisibility(View.VISIBLE);
                functionContainForTipsIcon.setVisibility(View.GONE);
                iconGroupFunContainer.setVisibility(View.GONE);

                mShadowLayout.setVisibility(View.VISIBLE);
                jzPlayer.setVisibility(View.GONE);
                //横屏缩略图展示
                functionLeftContainerForBackground.setVisibility(View.GONE);
                functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
                functionLeftContainerForShotImage.setVisibility(View.GONE);
                functionLeftContainerForVideo.setVisibility(View.GONE);
                functionLeftContainerForInlayImage.setVisibility(View.GONE);
                functionLeftContainerForIconGroup.setVisibility(View.GONE);
                functionLeftContainerForTipsIcon.setVisibility(View.GONE);
            } else if (icon.getIconType().equals(IconType.TipsIcon)) {
                ReplacementImage replacementImage = icon.getReplacementImage();
                if (replacementImage != null) {
                    if (replacementImage.getElementType().equals(ElementType.VIDEO)) {
                        playVideo(replacementImage.getSrcPath());
                        mShadowLayout.setVisibility(View.INVISIBLE);
                        jzPlayer.setVisibility(View.VISIBLE);
                    } else {
                        mShadowLayout.setVisibility(View.VISIBLE);
                        jzPlayer.setVisibility(View.INVISIBLE);
                    }
                }

                setCornerStyle(btnSetCornerRadiusForTipsIcon, icon.getCornerRadius());

                setFrameStyleView(btnFrameOrNoForTipsIcon, icon.getIconStyle().getInlayStyleEnum());

                functionContainerForBackground.setVisibility(View.GONE);
                functionContainerForShotImage.setVisibility(View.GONE);
                functionContainerForAbstractIcon.setVisibility(View.GONE);
                functionContainerForInlayImage.setVisibility(View.GONE);
                functionContainerForVideo.setVisibility(View.GONE);
                functionContainerForIconGroup.setVisibility(View.GONE);
                iconGroupFunContainer.setVisibility(View.GONE);
                functionContainerForCheckIcon.setVisibility(View.GONE);
                functionContainForTipsIcon.setVisibility(View.VISIBLE);
                //横屏缩略图展示
                functionLeftContainerForBackground.setVisibility(View.GONE);
                functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
                functionLeftContainerForShotImage.setVisibility(View.GONE);
                functionLeftContainerForVideo.setVisibility(View.GONE);
                functionLeftContainerForInlayImage.setVisibility(View.GONE);
                functionLeftContainerForIconGroup.setVisibility(View.GONE);
                functionLeftContainerForTipsIcon.setVisibility(View.VISIBLE);

                setItemBackground(btnSetClickTimesLimitForTipsIcon, group.getMaxReadTimes());
            } else if (icon.getIconType().equals(IconType.ErrorImageResponseIcon)) {
                ReplacementImage replacementImage = icon.getReplacementImage();
                if (replacementImage != null) {
                    if (replacementImage.getElementType().equals(ElementType.VIDEO)) {
                        playVideo(replacementImage.getSrcPath());
                        mShadowLayout.setVisibility(View.INVISIBLE);
                        jzPlayer.setVisibility(View.VISIBLE);
                    } else {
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
                functionContainerForCheckIcon.setVisibility(View.GONE);
                functionContainForTipsIcon.setVisibility(View.GONE);
                iconGroupFunContainer.setVisibility(View.GONE);
                //横屏缩略图展示
                functionLeftContainerForBackground.setVisibility(View.GONE);
                functionLeftContainerForIconGroup.setVisibility(View.GONE);
                functionLeftContainerForShotImage.setVisibility(View.GONE);
                functionLeftContainerForVideo.setVisibility(View.GONE);
                functionLeftContainerForInlayImage.setVisibility(View.GONE);
                functionLeftContainerForTipsIcon.setVisibility(View.GONE);

                setItemBackground(btnSetClickTimesLimitForTipsIcon, group.getMaxReadTimes());
            }
        }
    }


    /**
     * Asks the StoryEditor hasValidCurtainScene for the scene and keeps the answer in canUpload;
     * the back arrow leaves without a dialog only when it is true.
     */
    private boolean checkUploadAllowed() {
        canUpload = MakerApp.getInstance().getStoryEditor().hasValidCurtainScene(scene);
        return canUpload;
    }


    /**
     * Sends one-icon groups to showIconPanel and larger groups to showIconGroupPanel.
     */
    private void showGroupPanel(IconGroup group) {
        if (hasSingleIcon(group)) {
            showIconPanel(group);
        } else if (hasMultipleIcons(group)) {
            showIconGroupPanel(group);
        }
    }


    /**
     * True while any of the three brush buttons is selected; most action methods return at once in
     * that case so the drawing session is not disturbed.
     */
    private boolean isBrushToolSelected() {
        return this.btnBrushToolForBackground.isSelected() || this.btnBrushToolForInlayImage.isSelected()
                || this.btnBrushToolForCheckIcon.isSelected();
    }


    /**
     * Shows the panel for a group of two or more icons; its tips state is painted on the
     * abstract-icon tips button.
     */
    private void showIconGroupPanel(IconGroup group) {
        if (hasMultipleIcons(group)) {
            functionContainerForBackground.setVisibility(View.GONE);
            functionContainerForShotImage.setVisibility(View.GONE);
            functionContainerForAbstractIcon.setVisibility(View.GONE);
            functionContainerForInlayImage.setVisibility(View.GONE);
            functionContainerForVideo.setVisibility(View.GONE);
            functionContainerForIconGroup.setVisibility(View.VISIBLE);
            iconGroupFunContainer.setVisibility(View.GONE);
            functionContainForTipsIcon.setVisibility(View.GONE);
            //横屏缩略图展示
            functionLeftContainerForBackground.setVisibility(View.GONE);
            functionLeftContainerForAbstractIconImage.setVisibility(View.GONE);
            functionLeftContainerForShotImage.setVisibility(View.GONE);
            functionLeftContainerForVideo.setVisibility(View.GONE);
            functionLeftContainerForInlayImage.setVisibility(View.GONE);
            functionLeftContainerForIconGroup.setVisibility(View.VISIBLE);
            functionLeftContainerForTipsIcon.setVisibility(View.GONE);

            setVoiceBackground(btnAddTipsForAbstractIcon, findTipsVoice(currentGroupIndex));
            syncTimerCheck(btnSetTimerForIconGroup);
        }
    }


    /**
     * True when each entry is exactly one more than the one before: [2, 3, 4] passes, [2, 4] and
     * [3, 2] fail, and empty or single lists pass.
     */
    private boolean isSequential(List<Integer> list) {
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i) - list.get(i - 1) != 1) {
                return false;
            }
        }
        return true;
    }


    /**
     * Posts a REFRESH event with no data on the default EventBus.
     */
    final void postRefreshEvent() {
        EventBus.getDefault().post(new BaseEvent(EventType.REFRESH, null));
    }


    /**
     * true shows the without-background drawable, false the with-background one.
     */
    private void setBackgroundMaskVisible(boolean check) {
        if (check) {
            this.btnIconMaskForShotImage.setBackgroundResource(R.drawable.btn_shot_icon_without_background);
        } else {
            this.btnIconMaskForShotImage.setBackgroundResource(R.drawable.btn_shot_icon_with_background);
        }
    }


    private void refreshAdapter() {
        groupAdapter.notifyDataSetChanged();
    }


    private void setFrameStyleView(View target, InlayStyleEnum frameOrNo) {
        if (frameOrNo == InlayStyleEnum.NO) {
            target.setBackgroundResource(R.drawable.btn_inlay_style_no);
        } else {
            target.setBackgroundResource(R.drawable.btn_inlay_style_frame);
        }
    }


    // -1 means there is no previous position to refresh
    private void notifyItemsChanged(int oldPosition, int newPosition) {
        // Refreshes the old item only when there was one, then the new item in every case.
        if (-1 != oldPosition) {
            groupAdapter.notifyItemChanged(oldPosition);
        }
        groupAdapter.notifyItemChanged(newPosition);
    }


    /**
     * Chooses the function panel for po and enables that kind's dim button; while the adapter is
     * selecting groups the editing panel is shown instead.
     */
    private void showPanelForPosition(int po) {
        if (this.groupAdapter.isSelectingGroup()) {
            showIconGroupEditing();
        } else if (hasBlurBackground(po)) {
            showBackgroundPanel(this.scene.getBackground());
            setDimButtonEnabled(R.id.btn_dim_image_for_background_upload, true);
        } else {
            showGroupPanel(getGroupAt(po));
            setDimButtonEnabled(R.id.btn_dim_image_for_shot_image_upload, true);
        }
    }


    /**
     * Toggles drawing for a brush button. The background brush shows the background first; the
     * inlay and check brushes draw over the current preview, or over a static replacement image,
     * and refuse any other replacement type with a toast.
     */
    private void handleBrushClick(View view) {
        if (view.isSelected()) {
            // Closing with strokes asks first through the same popup as the exit button.
            if (drawViewPage.getSavePath().size() > 0) {
                showClearDrawTip(getString(R.string.exit_draw_tips), rlBrushToolForBackground);
            } else {
                slideOutView(clDrawTools);
                if (view == btnBrushToolForInlayImage || view == btnBrushToolForCheckIcon) {
                    showPreviewBitmap(BitmapFactory.decodeFile(getFirstIcon(getGroupAt(currentGroupIndex)).getSrcPath()), 0);
                }

                view.setSelected(false);
            }
        } else if (view != btnBrushToolForInlayImage && view != btnBrushToolForCheckIcon) {
            showPreviewBitmap(BitmapFactory.decodeFile(scene.getBackground().getSrcPath()), 0);
            slideInView(clDrawTools);
            view.setSelected(true);
        } else {
            Icon icon = getFirstIcon(getGroupAt(currentGroupIndex));
            // Without a replacement the drawing opens over whatever preview is on screen.
            if (icon.getReplacementImage() == null) {
                slideInView(clDrawTools);
                view.setSelected(true);
            } else if (!icon.getReplacementImage().getElementType().equals(ElementType.STATIC)) {
                ToastUtils.showToast(this, "只能对静图使用画笔工具！");
            } else {
                showPreviewBitmap(BitmapFactory.decodeFile(icon.getReplacementImage().getSrcPath()), 0);
                slideInView(clDrawTools);
                view.setSelected(true);
            }
        }
    }


    /**
     * Starts this screen with sceneIndex stored under "KEY_INT".
     */
    public static void start(Context context, int sceneIndex) {
        Intent i = new Intent(context, UploadChildActivity.class);
        i.putExtra("KEY_INT", sceneIndex);
        context.startActivity(i);
    }


    /**
     * Rebuilds the screen for a position: stops videos, then sets the text line, the preview and
     * the function panel in that order.
     */
    private void refreshPage(int selectIndex) {
        Jzvd.releaseAllVideos();
        showText(selectIndex);
        showContent(selectIndex);
        showPanelForPosition(selectIndex);
    }


    /**
     * Remembers the image pending code and asks PicturePickUtils to crop imageUri with the given
     * x, y, width and height values.
     */
    private void cropPicture(int pendingIndex, Uri imageUri, int x, int y, int width, int height) {
        this.pendingIndex = pendingIndex;
        if (picturePicker == null) {
            picturePicker = new PicturePickUtils(MakerApp.getInstance().getContext());
        }

        picturePicker.cropImage(this, null, imageUri, x, y, width, height);
    }


    /**
     * Shows the background for position 0, a single icon's preview for a one-icon group, or the
     * icon strip for a larger group.
     */
    private void showContent(int selectIndex) {
        if (hasBlurBackground(selectIndex)) {
            saveBackground(scene.getBackground());
        } else {
            IconGroup selectGroup = getGroupAt(selectIndex);
            if (hasSingleIcon(selectGroup)) {
                showIcon(selectGroup);
            } else {
                showIconGroup(selectGroup);
            }
        }

    }


    /**
     * Records the image pending code, then lets the user choose between the gallery and the file
     * picker.
     */
    private void openImagePicker(int pendingIndex) {
        this.pendingIndex = pendingIndex;
        new DialogSelectPictureType(this).setOnTypeSelectListener(new DialogSelectPictureType.PictureTypeListener() {
            public void onPictureTypeSelected(PictureSelectType type) {
                if (picturePicker == null) {
                    picturePicker = new PicturePickUtils(MakerApp.getInstance().getContext());
                }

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


    /**
     * Same as openImagePicker for videos, recording pendingIconIndex.
     */
    private void openVideoPicker(int pendingIconIndex) {
        this.pendingIconIndex = pendingIconIndex;
        new DialogSelectPictureType(this).setOnTypeSelectListener(new DialogSelectPictureType.PictureTypeListener() {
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


    /**
     * -1 maps to the first drawable, values inside the array to their own index, and values at or
     * past its length leave the background unchanged.
     */
    private void setItemBackground(View view, int selectedIndex) {
        if (selectedIndex == -1) {
            view.setBackgroundResource(FrameResources.BACKGROUND_RESOURCES[0]);
        } else if (selectedIndex < FrameResources.BACKGROUND_RESOURCES.length) {
            view.setBackgroundResource(FrameResources.BACKGROUND_RESOURCES[selectedIndex]);
        }

    }


    /**
     * Plays the scene sentence voice when one is set.
     */
    private void playSentence(UploadChildScene scene) {
        if (scene.getSentence() != null) {
            playAudio(scene.getSentence().getSrcPath(), null);
        }
    }


    /**
     * Merges the groups through the StoryEditor after confirmation, then saves and reloads the
     * adapter with an empty selection.
     */
    private void confirmMergeGroups(ChildScene scene, List<IconGroup> groups) {
        (new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)).setMessage("合并操作会导致提示灯泡数据被删除，是否要合并为一组？").setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Logger.log("合并分组 - 原数据", scene.getIconGroups());
                Logger.log("合并分组", groups);
                MakerApp.getInstance().getStoryEditor().mergeIntoSceneGroup(scene, groups);
                Logger.log("合并结果", scene.getIconGroups());
                saveChanges();
                groupAdapter.clearSelection();
                groupAdapter.setData(scene.getIconGroups());
                groupAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("否", (DialogInterface.OnClickListener) null).setCancelable(true).create().show();
    }


    /**
     * Plays the voice of a position: the scene sentence for 0, otherwise the group rule in
     * onIconGroupClick.
     */
    private void onIconGroupClickAt(int selectedIndex) {
        if (hasBlurBackground(selectedIndex)) {
            playSentence(scene);
        } else {
            IconGroup group = getGroupAt(selectedIndex);
            onIconGroupClick(group);
        }

    }


    /**
     * Loads a GIF through Glide; abstract icons resolve their path through ImageSizeValidator from
     * element type and icon key, others use their source path.
     */
    private void loadGifIcon(final GifImageView view, final Icon icon, final GifLoadListener listener) {
        String imageUrl = icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : icon.getSrcPath();
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
        requestBuilder.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // The listener sets the drawable itself: the first frame only, or the animation
                // with the icon's loop count, started.
                if (icon.isShowFirstFrameOnly()) {
                    view.setImageBitmap(resource.getFirstFrame());
                } else {
                    resource.setLoopCount(icon.getLoopCount());
                    resource.start();
                    view.setImageDrawable(resource);
                }

                // Returning true tells Glide the resource was handled, so it does not set it on
                // the target again.
                return true;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide.
                return false;
            }
        });
        requestBuilder.load(imageUrl);
        requestBuilder.into(view);
    }


    /**
     * Shows one icon: GIFs in the GIF view, other icons as a bitmap preview. Check icons show the
     * scene background with the check rectangles in place of their own file.
     */
    private void showIcon(IconGroup group) {
        hideAllPreviews();
        if (hasSingleIcon(group)) {
            iconsShower.setVisibility(View.GONE);
            Icon icon = getFirstIcon(group);
            if (icon.isGif()) {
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
                    // Abstract icons decode from the ImageSizeValidator path, check icons from the
                    // background, and others from their own source path.
                    Bitmap bitmap = BitmapFactory.decodeFile(icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : (icon.getIconType().equals(IconType.CheckIcon) ? scene.getBackground().getSrcPath() : icon.getSrcPath()));
                    if (icon.getIconType().equals(IconType.CheckIcon)) {
                        showPreviewBitmap(bitmap, 1);
                    } else {
                        showPreviewBitmap(bitmap, 0);
                    }
                }
            }
        }

    }


    /**
     * Loads a still icon through Glide with signatureKey as its cache signature and full disk
     * caching.
     */
    private void loadImageIcon(ImageView view, Icon icon) {
        String imageUrl = icon.isAbsIcon() ? ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey()) : icon.getSrcPath();
        Glide.with(this).load(imageUrl).signature(new ObjectKey(this.signatureKey)).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }


    /**
     * Loads the video into the player with an empty title.
     */
    private void playVideo(String videoUrl) {
        jzPlayer.setUp(videoUrl, "");
    }


    /**
     * Play type value 1 uses PLAY_TYPE_RESOURCES[0] and value 2 uses [1].
     */
    private void setVideoPlayType2(PlayVideoType playVideoType) {
        btnSetPlayTypeForVideo.setBackgroundResource(FrameResources.PLAY_TYPE_RESOURCES[playVideoType.getValue() - 1]);
    }


    /**
     * Adds the icon's rectangle to both lists in display pixels, keeping its answer type and
     * order; x 400 at scale 0.5 becomes 200.
     */
    private void addRectIcon(Icon icon) {
        if (this.rectIcons == null) {
            this.rectIcons = new ArrayList();
        }

        RectIcon rectIcon = icon.getRectIcon();
        int x = (int) ((float) icon.getX() * scale);
        int y = (int) ((float) icon.getY() * scale);
        int x1 = (int) ((float) icon.getX1() * scale);
        int y1 = (int) ((float) icon.getY1() * scale);
        RectIcon newRectIcon = new RectIcon(x, y, x1, y1, rectIcon.getAnswerType(), rectIcon.getOrder());
        this.rectIcons.add(newRectIcon);
        selectRectangleImage.getRectList().add(newRectIcon);
    }


    /**
     * Plays audio through the shared AudioPlayer with the given load listener.
     */
    private void playAudio(String audioUrl, AudioPlayer.OnLoadListener listener) {
        progressHelper.play(audioUrl, listener, true);
    }


    /**
     * Opens the timeout dialog on the current type and total time. Type 1 (the input button) sends
     * the chosen pair through uploadSceneSize, any other type through uploadSceneRange.
     */
    private void showTimeOutDialog(String title, int currentTime, int totalTime, int type) {
        timeOutDialog = new DialogSelectTimeOut(this);
        timeOutDialog.setOnTimeOutSelectedListener(new DialogSelectTimeOut.OnTimeOutSelectedListener() {
            public void onTimeOutSelected(int outTime, int outTime2) {
                if (type == 1) {
                    ((StoryIconView) presenter).uploadSceneSize(story, scene, outTime, outTime2);
                } else {
                    ((StoryIconView) presenter).uploadSceneRange(story, scene, outTime, outTime2);
                }

            }
        });
        timeOutDialog.setValues(currentTime, title, totalTime);
    }


    /**
     * Adds a tips entry to the scene for position 0 or to the group otherwise, saves, and repaints
     * the button addTips was opened from.
     */
    final void addResource(int selectedIndex, String title) {
        if (this.hasBlurBackground(selectedIndex)) {
            Logger.log("开始添加图景提示", title);
            MakerApp.getInstance().getStoryEditor().addSceneTips(this.scene, title);
            this.saveChanges();
        } else {
            Logger.log("开始添加Icon组提示", title);
            IconGroup group = this.getGroupAt(selectedIndex);
            MakerApp.getInstance().getStoryEditor().addGroupTips(group, title);
            this.saveChanges();
        }

        if (this.pendingView != null) {
            this.setVoiceBackground(this.pendingView, this.findTipsVoice(selectedIndex));
        }

    }


    /**
     * Removes a tips entry the same way, saves, and repaints the pending button.
     */
    final void removeResource(int selectedIndex, Voice voice) {
        if (this.hasBlurBackground(selectedIndex)) {
            Logger.log("开始删除图景提示", voice);
            MakerApp.getInstance().getStoryEditor().removeSceneTips(this.scene, voice);
            this.saveChanges();
        } else {
            Logger.log("开始添加Icon组提示", voice);
            IconGroup group = this.getGroupAt(selectedIndex);
            MakerApp.getInstance().getStoryEditor().removeGroupTips(group, voice);
            this.saveChanges();
        }

        if (this.pendingView != null) {
            this.setVoiceBackground(this.pendingView, this.findTipsVoice(selectedIndex));
        }

    }


    /**
     * Stores the chosen grid count in preferences and applies it to the grid and crop views; the
     * dialog opens on the stored count.
     */
    private void showGridDialog() {
        DialogSelectGridNum dialog = new DialogSelectGridNum(this);
        dialog.setOnGridNumSelectedListener(new DialogSelectGridNum.OnGridNumSelectedListener() {
            public void onGridNumSelected(int gridNum) {
                PreferenceHelper.getInstance().setGridNum(gridNum);
                // A count of 1 hides the lines on both views.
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

                    // Odd counts are doubled first: 3 becomes 6, giving 5 vertical and 2
                    // horizontal lines; 4 gives 3 and 1.
                    int lineX = gridNum - 1;
                    int lineY = lineX / 2;
                    gridView.setLinesX(lineX);
                    gridView.setLinesY(lineY);
                    cropImageView.setShowLine(true);
                    cropImageView.setSignalWidth(lineX);
                    cropImageView.setSignalHeight(lineY);
                }

                // Only a visible grid is redrawn.
                if (gridView.getVisibility() == View.VISIBLE) {
                    gridView.invalidate();
                }

            }
        });
        dialog.setCurrentGridNum(PreferenceHelper.getInstance().getGridNum());
    }


    /**
     * Wires the title bar buttons, the one-time measurement of the edit area and the drawing tool
     * buttons.
     */
    @Override
    protected void initListeners() {
        // The right button acts only in edit mode: it leaves edit mode and returns to the
        // background at position 0.
        guideBar.setOnRightClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (groupAdapter != null && groupAdapter.isEditMode()) {
                    currentGroupIndex = 0;
                    groupAdapter.setSelectedPosition(currentGroupIndex);
                    groupAdapter.setEditMode(false);
                    guideBar.setOnRightText("");
                    showBackgroundFunction();
                    showPanelForPosition(currentGroupIndex);
                }

            }
        });
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (groupAdapter != null && groupAdapter.isEditMode()) {
                    currentGroupIndex = 0;
                    groupAdapter.setSelectedPosition(currentGroupIndex);
                    groupAdapter.setEditMode(false);
                    guideBar.setOnRightText("");
                    showBackgroundFunction();
                    showPanelForPosition(currentGroupIndex);
                } else if (checkUploadAllowed()) {
                    Jzvd.releaseAllVideos();
                    saveChanges();
                    UploadChildActivity.this.finish();
                } else {
                    (new AlertDialog.Builder(UploadChildActivity.this, AlertDialog.THEME_HOLO_LIGHT)).setMessage("幕布排序不合理,是否退出制题页面？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            UploadChildActivity.this.finish();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(true).create().show();
                }

            }
        });
        // Opens the title dialog and renames the scene through the presenter.
        guideBar.setOnCenterClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                new TitleInputDialog(UploadChildActivity.this)
                        .setOnTitleInputListener(new TitleInputDialog.OnTitleInputListener() {
                            @Override
                            public void onTitleInput(String newName) {
                                UploadChildActivity.this.presenter.uploadSceneName(story, scene, newName);
                            }
                        });
            }
        });
        // Measures editLayout once, on its first layout, so the sizes calcFitSize needs exist
        // before the background is first shown.
        this.editLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Versions older than API 16 use the older removal method.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            editLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            editLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        editWidth = editLayout.getWidth();
                        editHeight = editLayout.getHeight();
                        saveBackground(scene.getBackground());
                    }
                });

        // Tools answer a short click with handleViewInteraction(false) and a long press with true;
        // clean, exit and commit get short clicks only.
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


    private interface GifLoadListener {
    }


    /**
     * Registers for events first, so the sticky scene event is delivered during registration, then
     * creates the audio player, the container height listener and the presenter.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        signatureKey = UuidUtils.newUuid();
        progressHelper = new AudioPlayer(this);
        observeFunctionContainerLayout();
        presenter = new UploadChildPresenter(this, this);
        // Turning off change animations stops item refreshes from cross-fading.
        RecyclerView.ItemAnimator animator = mRecycleView.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }


    /**
     * Builds the option lists and shows position 0; does nothing if scene was never set.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (scene != null) {
            currentGroupIndex = 0;
            initOptionLists();
            for (int i = 1; i <= 5; i++) {
                groupNames.add(i + "");
            }
            // The pass with i = 10 adds only a background tips text, so that list ends with 11
            // entries and the other two with 10.
            for (int i = 0; i <= 10; i++) {
                if (i == 0) {
                    clickCheckTypes.add("点击查看" + "∞");
                    backgroundTipTexts.add("图景提示" + "∞");
                    clickCountOptions.add("∞");
                } else if (i == 10) {
                    // the last entry only exists in the background tip list
                    backgroundTipTexts.add("图景提示" + (i - 1));
                } else {
                    clickCheckTypes.add("点击查看" + i);
                    backgroundTipTexts.add("图景提示" + (i - 1));
                    clickCountOptions.add(i + "");
                }
            }
            // iconNames gets "∞" then "1" to "5"; clickViewTipTypeNames gets the type names for 0
            // to 4.
            for (int i = 0; i <= 5; i++) {
                if (i == 0) {
                    iconNames.add("∞");
                } else {
                    iconNames.add(i + "");
                    clickViewTipTypeNames.add(ClickViewTipType.getClickViewTypeName(i - 1));
                }
            }

            for (int i = 1; i <= 3; i++) {
                curtainTypeNames.add(CurtainType.getCurtainTypeName(i));
                clickViewTypeNames.add(ClickViewType.getClickViewTypeName(i - 1));
            }
            for (int i = 1; i <= 2; i++) {
                playTypes.add(PlayVideoType.getPlayVideoTypeName(i));
                frameTypeNames.add(FrameType.getFrameTypeName(i));
            }
           // The page is built first and then the adapter selection is set, both on position 0.
           refreshPage(currentGroupIndex);
           groupAdapter.setSelectedPosition(currentGroupIndex);
        }
    }


    /**
     * Stores the scene and shows its child scene name in the title.
     */
    @Override
    public void publishScene(UploadChildScene scene) {
        this.scene = scene;
        guideBar.setOnCenterTitle(UploadChildScene.name + ": " + this.scene.getChildSceneName());
    }


    /**
     * Stores the scene and the upload flag handed back by the presenter.
     */
    @Override
    public void setSceneEnabled(UploadChildScene scene, boolean canUpload) {
        this.scene = scene;
        this.canUpload = canUpload;
    }


    /**
     * Leaves selection mode, clears the selection and unselects the click view type button, then
     * reloads the groups.
     */
    @Override
    public void clearScene(UploadChildScene scene) {
        this.scene = scene;
        groupAdapter.setSelectMode(false);
        groupAdapter.clearSelection();
        btnChangeClickViewTypeForBackground.setSelected(false);
        groupAdapter.setData(scene.getIconGroups());
    }


    /**
     * Selects the group at the current index and refreshes the whole list.
     */
    @Override
    public void addGroup(UploadChildScene scene, IconGroup group) {
        ToastUtils.show(this, "添加动图成功");
        onIconGroupChanged(group, currentGroupIndex);
        refreshAdapter();
    }


    /**
     * Same steps as addGroup.
     */
    @Override
    public void removeGroup(UploadChildScene scene, IconGroup group) {
        ToastUtils.show(this, "添加动图成功");
        onIconGroupChanged(group, currentGroupIndex);
        refreshAdapter();
    }


    /**
     * Opens the page dialog on the drawing page; the flag is true for pens and false for erasers.
     */
    public void showDrawPageDialog(DrawViewPage drawViewPage, boolean isCropForInlay) {
        new PageEditDialog(this, drawViewPage, isCropForInlay) {

            @Override
            public void onEditFlagChanged(boolean isEditFrame) {
            }
        }.show();
    }


    /**
     * Stores the scene and reloads it into the adapter.
     */
    @Override
    public void attachVoice(UploadChildScene scene, Icon icon, Voice voice) {
        this.scene = scene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(this.scene.getIconGroups());
    }


    /**
     * Stores the scene, repaints the output timeout button and closes the timeout dialog, which
     * must already exist.
     */
    @Override
    public void syncScene(UploadChildScene scene) {
        this.scene = scene;
        updateOutputTimeoutButton();
        timeOutDialog.dismiss();
    }


    /**
     * Only stores the scene.
     */
    @Override
    public void loadScene(UploadChildScene scene) {
        this.scene = scene;
    }


    /**
     * Stores the scene and reloads it into the adapter.
     */
    @Override
    public void reloadScene(UploadChildScene scene) {
        this.scene = scene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(this.scene.getIconGroups());
    }


    /**
     * Selects the last group: with 4 groups currentGroupIndex becomes 4, which getGroupAt maps to
     * list index 3.
     */
    @Override
    public void removeIcon(UploadChildScene scene, Icon icon) {
        currentGroupIndex = scene.getIconGroups().size();
        groupAdapter.setScene(scene);
        groupAdapter.setSelectedPosition(currentGroupIndex);
        groupAdapter.setData(scene.getIconGroups());
        onIconGroupChanged(getGroupAt(currentGroupIndex), currentGroupIndex);
    }


    /**
     * Same selection as removeIcon, but also stores the scene and adds the icon's rectangle at the
     * current scale.
     */
    @Override
    public void syncIcon(UploadChildScene scene, Icon icon) {
        this.scene = scene;
        currentGroupIndex = scene.getIconGroups().size();
        groupAdapter.setScene(scene);
        groupAdapter.setSelectedPosition(currentGroupIndex);
        groupAdapter.setData(scene.getIconGroups());
        onIconGroupChanged(getGroupAt(currentGroupIndex), currentGroupIndex);
        addRectIcon(icon);
    }


    /**
     * Selects the last position but hands the given group to onIconGroupChanged.
     */
    @Override
    public void syncGroup(UploadChildScene scene, IconGroup group) {
        this.scene = scene;
        currentGroupIndex = this.scene.getIconGroups().size();
        groupAdapter.setScene(this.scene);
        groupAdapter.setSelectedPosition(currentGroupIndex);
        groupAdapter.setData(this.scene.getIconGroups());
        onIconGroupChanged(group, currentGroupIndex);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_child;
    }


    /**
     * Remembers the button for repainting and opens the tips voice dialog on the current position.
     */
    public void addTips(View view) {
        if (isBrushToolSelected()) {
            return;
        }
        pendingView = view;
        int index = currentGroupIndex;
        addTipsVoice(index, findTipsVoice(index));
    }


    /**
     * Opens the voice dialog on the voice path of index; UploadDeleteVoiceListener gets this
     * activity and index.
     */
    public void showVoiceDialog(int index) {
        voiceDialog = new CreateElementVoiceDialogWithImport(this, false, null);
        String name = getNameAt(index);
        voiceDialog.setVoicePath(name);
        voiceDialog.show(getSupportFragmentManager(), new UploadDeleteVoiceListener(this, index), false);
    }


    /**
     * Image pick with code 3; a static image then shows the static mode selector.
     */
    public void addClickResponseImage() {
        if (isBrushToolSelected()) {
            return;
        }
        tempFile = null;
        openImagePicker(3);
    }


    /**
     * Video pick with code 1, sent through presenter.uploadSceneTitle when it returns.
     */
    public void addVideo() {
        if (isBrushToolSelected()) {
            return;
        }
        openVideoPicker(1);
    }


    /**
     * Image pick with code 1; a static image then shows the static mode selector.
     */
    public void addReplaceImage() {
        if (isBrushToolSelected()) {
            return;
        }
        tempFile = null;
        openImagePicker(1);
    }


    /**
     * Image pick with code 7; a static image is applied at once without a mode.
     */
    public void addPictureToTipsIcon() {
        if (isBrushToolSelected()) {
            return;
        }
        tempFile = null;
        openImagePicker(7);
    }


    /**
     * Video pick with code 8.
     */
    public void addVideoToTipsIcon() {
        if (isBrushToolSelected()) {
            return;
        }
        tempFile = null;
        openVideoPicker(8);
    }


    /**
     * Video pick with code 6 or 9 by button id; any other id opens nothing.
     */
    public void addInlayVideo(View view) {
        if (isBrushToolSelected()) {
            return;
        }
        tempFile = null;
        if (view.getId() == R.id.btn_edit_replaced_video_for_inlay_image_upload) {
            openVideoPicker(6);
        } else if (view.getId() == R.id.btn_edit_replaced_video_for_check_icon) {
            openVideoPicker(9);
        }
    }


    /**
     * Stops playback and hands the file, its GIF flag and the replaced index to the presenter.
     */
    @Override
    public void onFileResult(File destFile, boolean isGif, int replacedIndex) {
        progressHelper.stop();
        Logger.logData("开始创建外部抽象元素" + (isGif ? "gif" : "png"), destFile.getPath());
        presenter.uploadSceneVideoFlag(story, scene, destFile.getPath(), isGif, replacedIndex);
    }


    /**
     * Stops playback and hands the image, its GIF flag and the replaced index to the presenter.
     */
    @Override
    public void onImageResult(Image image, boolean isGif, int replacedIndex) {
        this.progressHelper.stop();
        Logger.logData("开始创建抽象元素" + (isGif ? "gif" : "png"), image);
        presenter.uploadSceneImageFlag(story, scene, image, isGif, replacedIndex);
    }


    /**
     * Saves the current group's first icon image to the album at its on-screen size. Inlay and
     * tips buttons take the picture from the preview view; others load the icon source through
     * Base64Utils. Any failure shows a toast.
     */
    public void downloadImage(View view) {
        if (isBrushToolSelected()) {
            return;
        }
        String groupId = getGroupAt(currentGroupIndex).getId();
        String fileName = String.format("%s_%s.png", UploadChildScene.name, groupId);
        String tempImagePath = MakerApp.getInstance().getPathManager().getImageDir() + File.separator + fileName;
        try {
            Icon icon = getFirstIcon(getGroupAt(currentGroupIndex));
            Bitmap bitmap;
            if (view.getId() == R.id.btn_download_image_for_inlay_image_upload || view.getId() == R.id.btn_download_image_for_tips_icon_upload) {
                bitmap = BitmapUtils.drawableToBitmap(imageView.getDrawable());
            } else {
                bitmap = Base64Utils.loadBitmap(icon.getSrcPath());
            }
            // Size is the icon box times scale: x from 100 to 500 at 0.5 gives 200 pixels. A
            // zero-size box makes createScaledBitmap throw, which the catch turns into a toast.
            int w = Math.round((icon.getX1() - icon.getX()) * scale);
            int h = Math.round((icon.getY1() - icon.getY()) * scale);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            FileUtils.saveBitmap(scaledBitmap, tempImagePath);
            Base64Utils.saveToAlbum(this, tempImagePath);
            ToastUtils.show(this, "图片已保存到手机相册!");
        } catch (Exception e) {
            ToastUtils.show(this, "图片保存失败!");
            e.printStackTrace();
        }
    }


    /**
     * Requires at least one selected group before asking for confirmation.
     */
    public void deleteIconGroup() {
        if (isBrushToolSelected()) {
            return;
        }
        List<IconGroup> groups = groupAdapter.getSelectedGroups();
        if (groups.size() == 0) {
            ToastUtils.show(this, "请选择要删除的项");
            return;
        }
        confirmDeleteIconGroups(scene, groups);
    }


    /**
     * Repaints the mask button from the icon's flag.
     */
    @Override
    public void saveIcon(Icon icon) {
        setBackgroundMaskVisible(icon.isBackgroundMask());
    }


    /**
     * Rebuilds the grid rectangles from each group that is not a child scene, scaling its first
     * icon's box by scale.
     */
    public void updateRectList() {
        gridRectIcons.clear();
        for (IconGroup g : scene.getIconGroups()) {
            if (!g.isChildScene()) {
                Icon icon = getFirstIcon(g);
                int x = (int) (icon.getX() * scale);
                int y = (int) (icon.getY() * scale);
                int x2 = (int) (icon.getX1() * scale);
                int y2 = (int) (icon.getY1() * scale);
                RectIcon rectIcon = new RectIcon(x, y, x2, y2);
                gridRectIcons.add(rectIcon);
            }
        }
        gridView.setRectList(gridRectIcons);
    }


    /**
     * Stops playback before entering or leaving blur mode.
     */
    public void applyDimStatus(boolean isDim) {
        progressHelper.stop();
        // Dim mode hides the crop and grid views first, then hands the decoded picture of the
        // current group (the background at index 0) to the blur view.
        if (isDim) {
            Logger.log("点击编辑模糊");
            hideEditViews();
            Bitmap bitmap = BitmapFactory.decodeFile(hasBlurBackground(currentGroupIndex) ? scene.getBackground().getSrcPath()
                    : getFirstIcon(getGroupAt(currentGroupIndex)).getSrcPath());
            showBlurBitmap(bitmap);
        } else {
            // Leaving dim mode resets the blur view and rebuilds the page for the current
            // position.
            if (blurImageView != null) {
                blurImageView.reset();
            }
            refreshPage(currentGroupIndex);
        }
    }


    /**
     * Hides the crop and grid views with GONE.
     */
    public void hideEditViews() {
        cropImageView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }


    /**
     * Stores the blurred file as the background for position 0, or as the first icon's source for
     * a group, then refreshes the adapter, renews the Glide signature, shows the result and saves.
     */
    public void onBlurSaved(String path) {
        if (hasBlurBackground(currentGroupIndex)) {
            Logger.log("模糊完毕，开始保存背景模糊图");
            scene.getBackground().setSrcPath(path);
            groupAdapter.setScene(scene);
            groupAdapter.refresh();
            groupAdapter.notifyDataSetChanged();
            signatureKey = UuidUtils.newUuid();
            saveBackground(scene.getBackground());
            saveChanges();
        } else {
            Logger.log("模糊完毕，开始保存元素" + (currentGroupIndex - 1) + "模糊图");
            IconGroup group = getGroupAt(currentGroupIndex);
            Icon bgIcon = getFirstIcon(group);
            bgIcon.setSrcPath(path);
            groupAdapter.setScene(scene);
            groupAdapter.refresh();
            groupAdapter.setData(this.scene.getIconGroups());
            signatureKey = UuidUtils.newUuid();
            selectIconGroup(group);
            saveChanges();
        }
        // Both dim buttons are enabled again, not only the one that started the blur.
        setDimButtonEnabled(btnDimImageForShotImage.getId(), true);
        setDimButtonEnabled(btnDimImgForBackground.getId(), true);
    }


    /**
     * Image pick with code 4, cropped with 350 by 350 when it returns.
     */
    @Override
    public void openMediaPicker() {
        openImagePicker(4);
    }


    /**
     * Repaints the corner button of inlay and tips icons; other types change nothing.
     */
    @Override
    public void deleteIcon(Icon icon) {
        switch (icon.getIconType()) {
            case InlayImageIcon:
                setCornerStyle(btnSetCornerRadiusForInlayImage, icon.getCornerRadius());
                break;
            case TipsIcon:
                setCornerStyle(btnSetCornerRadiusForTipsIcon, icon.getCornerRadius());
                break;
            default:
                break;
        }
    }


    /**
     * Repaints the frame button of inlay and tips icons; other types change nothing.
     */
    @Override
    public void loadIcon(Icon icon) {
        switch (icon.getIconType()) {
            case InlayImageIcon:
                setFrameStyleView(btnFrameOrNoForInlayImage, icon.getIconStyle().getInlayStyleEnum());
                break;
            case TipsIcon:
                setFrameStyleView(btnFrameOrNoForTipsIcon, icon.getIconStyle().getInlayStyleEnum());
                break;
            default:
                break;
        }
    }


    /**
     * Image pick with code 5, cropped to 2080 by 1000 and checked for that size before upload.
     */
    public void changBackground() {
        if (isBrushToolSelected()) {
            return;
        }
        openImagePicker(5);
    }


    /**
     * Switches to position index once any blur is saved or discarded: edit views close, the page
     * is rebuilt, the position's voice plays, and both old and new adapter items refresh. Nothing
     * happens if the blur dialog is cancelled.
     */
    @Override
    public void onIconGroupChanged(IconGroup group, int index) {
        progressHelper.stop();
        confirmBlurBeforeExit(false, new Action() {
            @Override
            public void onReady() {
                hideEditViews();
                // oldIndex is read inside the callback, so it is the position still selected when
                // blur mode ended.
                int oldIndex = currentGroupIndex;
                currentGroupIndex = index;
                refreshPage(currentGroupIndex);
                onIconGroupClickAt(currentGroupIndex);
                groupAdapter.setSelectedPosition(index);
                notifyItemsChanged(oldIndex, currentGroupIndex);
            }
        });
    }


    /**
     * Opens the abstract icon picker after blur mode is resolved, with this activity as its
     * listener.
     */
    public void editAbstractIcon() {
        if (isBrushToolSelected()) {
            return;
        }
        progressHelper.stop();
        Logger.log("点击编辑抽象元素");
        confirmBlurBeforeExit(true, new Action() {
            @Override
            public void onReady() {
                hideEditViews();
                FragmentDialogSelectIcon dialog = FragmentDialogSelectIcon.newInstance();
                dialog.setIconData("抽象元素", ImageSizeValidator.abstractIconSize(), UploadChildActivity.this);
                dialog.show(getSupportFragmentManager(), FragmentDialogSelectIcon.class.getCanonicalName());
            }
        });

    }


    /**
     * Two-step action: the first tap enters selection mode; the second, with groups selected,
     * opens the click view type picker, and with none, leaves selection mode.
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
            OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Choosing FRAME also opens a colour picker that, once confirmed, applies a
                    // frame style to each selected group's first icon.
                    if (ClickViewType.getType(clickViewTypeNames.get(options1)) == ClickViewType.FRAME) {
                        final List<IconGroup> groups = groupAdapter.getSelectedGroups();
                        new DialogInlayStyleColorPicker(UploadChildActivity.this)
                                .setOnColorSelectedListener(new DialogInlayStyleColorPicker.OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int color, int width) {
                                for (IconGroup group : groups) {
                                    Icon icon = getFirstIcon(group);
                                    presenter.uploadIconInlayStyle(icon, InlayStyleEnum.FRAME, color, width);
                                }
                            }
                        });
                    }
                    // The type is sent for the selected groups right away, before any colour is
                    // chosen.
                    presenter.uploadGroupsByClick(story, scene, groupAdapter.getSelectedGroups(), ClickViewType.getType(clickViewTypeNames.get(options1)));
                }
            });
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            pickerBuilder.setDecorView(rootView);
            OptionsPickerView pickerView = pickerBuilder.build();
            pickerView.s(false);
            pickerView.C(clickViewTypeNames, null, null);
            pickerView.u();
        } else {
            if (groupAdapter != null) {
                Jzvd.releaseAllVideos();
                groupAdapter.setSelectMode(true);
                groupAdapter.clearSelection();
                groupAdapter.notifyDataSetChanged();
                btnChangeClickViewTypeForBackground.setSelected(true);
            }
        }
    }


    /**
     * Same two-step flow as changeClickViewType, for click tip types.
     */
    public void changeClickViewTipType() {
        if (isBrushToolSelected()) {
            return;
        }
        if (btnChangeClickViewTipTypeForBackgroundUpload.isSelected()) {
            if (groupAdapter.getSelectedPositions().size() <= 0) {
                ToastUtils.show(this, "至少选择一个Icon");
            } else {
                // true when any selected group holds an error or right icon
                boolean hasErrIcon = false;
                // hasErrIcon turns true on the first error or right icon in any selected group;
                // break leaves only the inner loop, which does not change the result.
                List<Integer> indexes = groupAdapter.getSelectedPositions();
                for (int i = 0; i < indexes.size(); i++) {
                    IconGroup selectedGroup = getGroupAt(indexes.get(i));
                    for (int j = 0; j < selectedGroup.getIcons().size(); j++) {
                        if (selectedGroup.getIcons().get(j).getIconType().equals(IconType.ErrorIcon)
                                || selectedGroup.getIcons().get(j).getIconType().equals(IconType.RightIcon)) {
                            hasErrIcon = true;
                            break;
                        }
                    }
                }
                // The dialog gets the flag, and UploadClickTypeListener gets the dialog and the
                // selected positions.
                DialogSceneClickType dialog = new DialogSceneClickType(this, hasErrIcon);
                dialog.setOnClickTypeListener(new UploadClickTypeListener(this, dialog, indexes));
            }
        } else {
            if (groupAdapter != null) {
                Jzvd.releaseAllVideos();
                groupAdapter.setSelectMode(true);
                groupAdapter.clearSelection();
                groupAdapter.notifyDataSetChanged();
                btnChangeClickViewTipTypeForBackgroundUpload.setSelected(true);
            }
        }
    }


	/**
	 * 辅助元素
	 */
	public void editAuxIcon() {
		// Opens the assistant icon picker after blur mode is resolved.
		if (isBrushToolSelected())
			return;
		progressHelper.stop();
		Logger.log("点击编辑辅助元素");
		confirmBlurBeforeExit(true, new Action() {
			@Override
			public void onReady() {
				hideEditViews();
				FragmentDialogSelectAssistantIcon newInstance = FragmentDialogSelectAssistantIcon.newInstance();
				newInstance.setIconData(ImageSizeValidator.assistantIconSize(), UploadChildActivity.this);
				newInstance.show(getSupportFragmentManager(), FragmentDialogSelectAssistantIcon.class.getCanonicalName());
			}
		});
	}


	/**
	 * 裁剪背景图
	 *
	 * @param v
	 */
	public void editCut(View v) {

		// Crops the scene background after blur mode is resolved, passing the button id through to
		// startCropping.
		if (isBrushToolSelected())
			return;
		progressHelper.stop();
		Logger.log("点击编辑裁剪");
		confirmBlurBeforeExit(true, new Action() {
			@Override
			public void onReady() {
				Bitmap bitmap = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
				startCropping(bitmap, v.getId());
			}
		});
	}


	/**
	 * 编辑文字
	 */
	public void editText() {
		// Opens the text dialog for the current position after blur mode is resolved.
		if (isBrushToolSelected())
			return;
		progressHelper.stop();
		confirmBlurBeforeExit(true, new Action() {
			@Override
			public void onReady() {
				hideEditViews();
				if (!hasBlurBackground(currentGroupIndex)) {
					IconGroup group = getGroupAt(currentGroupIndex);
					if (1 == group.getIcons().size()) {
						Icon icon = getFirstIcon(group);
						// 这些类型在编辑文字前不做额外检查
						if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ImageResponseIcon)) {
						} else if (icon.getIconType().equals(IconType.ReplacedShotIcon)) {
						}
					}
				}
				showIconTextDialog(currentGroupIndex);
			}
		});

	}


	/**
	 * 录音
	 */
	public void editVoice() {
		// Opens the voice dialog after blur mode is resolved. Inlay, image-response and
		// replaced-shot icons first need a replacement image with a path; without permission it
		// sets pendingRequest to 1 and asks instead.
		if (isBrushToolSelected())
			return;
		progressHelper.stop();
		confirmBlurBeforeExit(true, new Action() {
			@Override
			public void onReady() {
				hideEditViews();
				if (!hasBlurBackground(currentGroupIndex)) {
					IconGroup group = getGroupAt(currentGroupIndex);
					if (1 == group.getIcons().size()) {
						Icon icon = getFirstIcon(group);
						if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ImageResponseIcon)) {
							if (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
								ToastUtils.show(UploadChildActivity.this, "尚未完成替换");
								return;
							}
						} else if (icon.getIconType().equals(IconType.ReplacedShotIcon)) {
							if (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
								ToastUtils.show(UploadChildActivity.this, "尚未完成替换");
								return;
							}
						}
					}
				}
				if (PermissionUtils.checkPermission(UploadChildActivity.this)) { // 检查权限
					showVoiceDialog(currentGroupIndex);
				} else {
					pendingRequest = 1;
					PermissionUtils.requestPermission(UploadChildActivity.this);
				}
			}
		});
	}


	/**
	 * Shows the background, its sentence text and the group-editing panel.
	 */
	@Override
	public void onBackgroundChanged(IconGroup group, int index) {
		saveBackground(scene.getBackground());
		setSentenceText(scene);
		showIconGroupEditing();
	}


	/**
	 * Plays the first icon's replacement video, which must exist, and switches the preview to the
	 * player.
	 */
	@Override
	public void copyGroup(UploadChildScene scene, IconGroup group) {

		ToastUtils.show(this, "添加嵌入式动图成功");
		playVideo(getFirstIcon(group).getReplacementImage().getSrcPath());
		mShadowLayout.setVisibility(View.INVISIBLE);
		jzPlayer.setVisibility(View.VISIBLE);
		refreshAdapter();
	}


	/**
	 * 获取查看型icon
	 */
	public void refreshRectList() {
		// Rebuilds check-icon rectangles from all groups at the current scale and hands them to
		// selectRectangleImage; each group needs a first icon.
		rectIcons.clear();
		for (IconGroup iconGroup : scene.getIconGroups()) {
			Icon icon = getFirstIcon(iconGroup);
			if (icon.getIconType().equals(IconType.CheckIcon)) {
				RectIcon rectIcon = icon.getRectIcon();
				int left = (int) (icon.getX() * scale);
				int top = (int) (icon.getY() * scale);
				int right = (int) (icon.getX1() * scale);
				int bottom = (int) (icon.getY1() * scale);
				RectIcon newRect = new RectIcon(left, top, right, bottom, rectIcon.getAnswerType(), rectIcon.getOrder());
				rectIcons.add(newRect);
			}
		}
		selectRectangleImage.setRectList(rectIcons);
	}


	/**
	 * Stores the scene and repaints the play type button from the video settings.
	 */
	@Override
	public void addIcon(UploadChildScene scene, Icon video) {
		this.scene = scene;
		setVideoPlayType2(video.getVideoIcon().getPlayVideoType());
	}


	/**
	 * Shows the new name, stores the scene and reloads the adapter.
	 */
	@Override
	public void renameScene(UploadChildScene scene, String name) {
		text.setText(name);
		this.scene = scene;
		groupAdapter.setScene(scene);
		groupAdapter.setData(this.scene.getIconGroups());
	}


	/**
	 * Stores the scene, repaints the input timeout button and closes the timeout dialog, which
	 * must already exist.
	 */
	@Override
	public void checkScene(UploadChildScene scene) {
		this.scene = scene;
		updateInputTimeoutButton();
		timeOutDialog.dismiss();
	}


	/**
	 * Shows the new name, stores the scene and reloads the adapter.
	 */
	@Override
	public void renameGroup(UploadChildScene scene, IconGroup group, String name) {
		text.setText(name);
		this.scene = scene;
		groupAdapter.setScene(scene);
		groupAdapter.setData(this.scene.getIconGroups());
	}


	/**
	 * 选择 IconGroup
	 */
	public void selectIconGroup(IconGroup group) {
		// Previews a group: single icons through showIcon, larger groups through the icon strip.
		hideAllPreviews();

		if (hasSingleIcon(group)) {
			showIcon(group);
		} else if (hasMultipleIcons(group)) {
			showIconGroup(group);
		}
	}


	/**
	 * Stores the scene and reloads it into the adapter.
	 */
	@Override
	public void setVoice(UploadChildScene scene, Voice voice) {
		this.scene = scene;
		groupAdapter.setScene(scene);
		groupAdapter.setData(this.scene.getIconGroups());
	}


	/**
	 * Stores the scene and refreshes the list.
	 */
	@Override
	public void sortGroups(List<IconGroup> sortedList, UploadChildScene scene) {
		this.scene = scene;
		refreshAdapter();
	}


	/**
	 * Position 0 sends the image to the scene; any other position sends it to the group's first
	 * icon.
	 */
	@Override
	public void onImageLoaded(Image image) {
		progressHelper.stop();
		if (currentGroupIndex > 0) {
			IconGroup group = getGroupAt(currentGroupIndex);
			presenter.uploadIconImage(story, scene, getFirstIcon(group), image);
		} else {
			presenter.uploadSceneImage(story, scene, image);
		}
	}


	/**
	 * Shows the new name, stores the scene and reloads the adapter.
	 */
	@Override
	public void renameIcon(UploadChildScene scene, Icon icon, String name) {
		text.setText(name);
		this.scene = scene;
		groupAdapter.setScene(scene);
		groupAdapter.setData(this.scene.getIconGroups());
	}


	@Override
	public void pauseScene(UploadChildScene scene) {
		this.scene = scene;
	}


	/**
	 * Checks the selection before merge: 2 to 8 consecutive positions. With exactly one check
	 * group it must come first and the rest may not be child scenes, image-response, video or tips
	 * icons. Otherwise child scenes and image-response, video or check icons are refused, and shot
	 * icons need a name and voice. Inlays need a finished replacement in both cases.
	 */
	public void mergeIconGroup() {
		if (isBrushToolSelected())
			return;
		List<Integer> list = groupAdapter.getSelectedPositions();
		if (list.size() == 0) {
			ToastUtils.show(this, "请选择需要合并的项");
			return;
		}
		if (list.size() == 1) {
			ToastUtils.show(this, "合并的项数必须大于1");
			return;
		}
		if (list.size() > 8) {
			ToastUtils.show(this, "合并的项数最多为8");
			return;
		}
		boolean isInlayGroup = true;

		if (!isSequential(list)) {
			ToastUtils.show(this, "请选择连续的Icon进行合并");
			return;
		}
		List<IconGroup> groups = groupAdapter.getSelectedGroups();
		if (hasSingleCheckGroup(groups)) {
			if (!groups.get(0).getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
				ToastUtils.show(this, "合并点嵌时，需选中项中第一个为查看型Icon");
				return;
			}
			// 第一项为查看型Icon，从第二项开始检查
			for (int i = 1; i < groups.size(); i++) {
				IconGroup group = groups.get(i);
				// 不允许包含ClickChildScene、ASRChildScene
				if (group.getItemType().equals(ItemType.ClickChildScene) ||
						group.getItemType().equals(ItemType.ASRChildScene)) {
					ToastUtils.show(this, "合并的项中，不能包含子题");
					return;
				}
				Icon icon = group.getIcons().get(0);
				if (icon.getIconType().equals(IconType.ImageResponseIcon)) {
					ToastUtils.show(this, "合并的项中，不能包含图馈");
					return;
				} else if (icon.getIconType().equals(IconType.VideoIcon)) {
					ToastUtils.show(this, "合并的项中，不能包含视频");
					return;
				} else if (icon.getIconType().equals(IconType.TipsIcon)) {
					ToastUtils.show(this, "合并的项中，不能包含提示语句");
					return;
				} else if (icon.getIconType().equals(IconType.InlayImageIcon)) {
					// isInlayGroup turns false at the first icon of another kind: [check, inlay,
					// shot] passes, but [check, shot, inlay] is refused at the inlay.
					if (!isInlayGroup) {
						ToastUtils.show(this, "合并的项中，必须所有都是嵌入式元素");
						return;
					} else {
						isInlayGroup = true;
					}
					if (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
						ToastUtils.show(this, "合并的项中，嵌入式元素尚未完成替换");
						return;
					}
				} else {
					isInlayGroup = false;
				}
			}
		} else {
			boolean isAllInlay = true;
			for (IconGroup iconGroup : groups) {
				if (iconGroup.getItemType().equals(ItemType.ClickChildScene) ||
						iconGroup.getItemType().equals(ItemType.ASRChildScene) ||
						iconGroup.getItemType().equals(ItemType.UploadChildScene) ||
						iconGroup.getItemType().equals(ItemType.DrawChildScene)) {
					ToastUtils.show(this, "合并的项中，不能包含子题");
					return;
				}
				// Every icon of each group is checked here, not only the first.
				for (Icon icon : iconGroup.getIcons()) {

					// 不允许包含ImageResponseIcon、VideoIcon、CheckIcon
					if (icon.getIconType().equals(IconType.ImageResponseIcon)) {
						ToastUtils.show(this, "合并的项中，不能包含图馈");
						return;
					} else if (icon.getIconType().equals(IconType.VideoIcon)) {
						ToastUtils.show(this, "合并的项中，不能包含视频");
						return;
					} else if (icon.getIconType().equals(IconType.CheckIcon)) {
						ToastUtils.show(this, "合并的项中，不能查看型Icon");
						return;
					} else if (icon.getIconType().equals(IconType.ShotIcon) || icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ReplacedShotIcon)) {
						if (icon.getIconType().equals(IconType.ShotIcon)) {
							if (isValidShotIcon(icon)) {
								isAllInlay = false;
							} else {
								ToastUtils.show(this, "合并的项中，截图元素必须设置录音和文字");
								return;
							}
						}
						if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ReplacedShotIcon)) {
							// [inlay, shot] passes but [shot, inlay] is refused, because the valid
							// shot clears isAllInlay first.
							if (!isAllInlay) {
								ToastUtils.show(this, "合并的项中，必须所有都是嵌入式元素");
								return;
							} else {
								isAllInlay = true;
							}
							if (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
								ToastUtils.show(this, "合并的项中，嵌入式元素尚未完成替换");
								return;
							}
						}
					}
				}
			}
		}
		confirmMergeGroups(scene, groups);
	}


	@Override
	public void onIconAction() {
		// Same index rule as onImageLoaded: 0 means the scene, anything higher means a group and
		// its first icon.
		if (currentGroupIndex > 0) {
			IconGroup group = getGroupAt(currentGroupIndex);
			Icon icon = getFirstIcon(group);
			presenter.uploadIconToGroup(story, scene, group, icon);
		} else {
			presenter.uploadSceneEmpty(story, scene);
		}
	}


	/**
	 * Sends the abandon flag unless drawing is active.
	 */
	public void onAbandonButtonStatusChanged(CompoundButton buttonView, boolean isChecked) {
		if (isBrushToolSelected())
			return;
		presenter.uploadSceneFlag(story, scene, isChecked);
	}


    /**
     * Routes picker results by request code when the result is OK; any other result only reaches
     * the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            // 102 and 108 carry one picked image, from PictureSelector or from the file picker
            // list; both refuse videos and unknown MIME types and then branch on pendingIndex.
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
                    String mimeType = picturePicker.getImageMimeType(file.getPath());
                    if (mimeType != null) {
                        // Codes 1 and 7 drop any picked video and keep the image; GIFs show the
                        // GIF selector, and static images show the static selector for 1 or are
                        // applied at once for 7.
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
                            // Codes 2 and 3 keep the image the same way for applyImageIcon; the
                            // static selector appears only for 3.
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
                            // Code 5 crops with 2, 1, 2080 and 1000; code 4 crops with the values
                            // shown and 350 by 350.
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
                File file = picturePicker.onCropResult(this, null, requestCode, data);
                // 103 is the crop result: code 4 uploads it to the current group's first icon or
                // to the scene, code 5 uploads it only when ImageSizeValidator accepts it for 2080
                // by 1000.
                if (null != file && file.exists()) {
                    if (file != null && file.exists()) {
                        String filePath = file.getPath();
                        showLoading("请稍等", null);
                        if (4 == pendingIndex) {
                            if (currentGroupIndex > 0) {
                                IconGroup group = getGroupAt(currentGroupIndex);
                                presenter.uploadIconName(story, scene, getFirstIcon(group), filePath);
                            } else {
                                presenter.uploadSceneDesc(story, scene, filePath);
                            }
                        } else if (5 == pendingIndex) {
                            // 验证图片分辨率
                            if (ImageSizeValidator.isValid(filePath, 2, 1, 2080, 1000)) {
                                presenter.uploadSignIconFunc(AppContextHolder.getContext(), story, scene, filePath, false);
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
                // 104 and 109 carry a picked video and refuse other files. Code 1 goes to the
                // scene, 6, 8 and 9 wait in the video mode selector, and 109 also sends code 2
                // straight to addVideoIcon.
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
                    String mimeType = picturePicker.getImageMimeType(file.getPath());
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
                // 110 crops its compressed path as a new background with code 5.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String url = selectList.get(0).getCompressPath();
                File tempFile = new File(url);
                cropPicture(5, Uri.fromFile(tempFile), 2, 1, 2080, 1000);
            }
        }
        // The superclass sees every result, whatever the code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Cuts a new inlay icon out of the background after blur mode is resolved; the crop corners
     * and file go to presenter.uploadTrackPoints.
     */
    public void onAddInlayImageIcon(View view) {
        if (isBrushToolSelected()) return;
        progressHelper.stop();
        Logger.log("点击编辑裁剪");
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
                        presenter.uploadTrackPoints(story, scene, dstPath, keyPoints);
                    }
                });
            }
        });
    }


    /**
     * Same crop flow, but the result goes to presenter.uploadPoints for a tips icon.
     */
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
                        presenter.uploadPoints(story, scene, dstPath, keyPoints);
                    }
                });
            }
        });
    }


    /**
     * Saves, then finishes; onDestroy saves once more.
     */
    @Override
    public void onBackPressed() {
        saveChanges();
        finish();
        super.onBackPressed();
    }


    /**
     * Short clicks apply a tool without opening the page dialog.
     */
    @Override
    public void onClick(View v) {
        handleViewInteraction(v, false);
    }


    public void onClickBrush(View view) {
        if (isBrushToolSelected()) return;
        handleBrushClick(view);
    }


    /**
     * Applies a GIF mode to the picked file: infinite 0, finite 3, first frame 1, dismiss 2, any
     * other id 1. Codes 1 and 7 go through applyImageIconOverlay, codes 2 and 3 through
     * applyImageIcon.
     */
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
            if (7 == pendingIndex || 1 == pendingIndex) {
                applyImageIconOverlay(group, tempFile.getAbsolutePath(), ElementType.DYNAMIC, mode);
            } else if (3 == pendingIndex || 2 == pendingIndex) {
                applyImageIcon(group, tempFile.getAbsolutePath(), ElementType.DYNAMIC, mode);
            }
            gifModeSelector.setVisibility(View.GONE);
        }
    }


    /**
     * Static images get mode -1, or 1 for the dismiss option; code 1 uses the overlay upload, any
     * other code applyImageIcon.
     */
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


    /**
     * Video modes: first frame 1, tail frame 2, dismiss after playing 3, default 1; codes 6, 8 and
     * 9 all upload through applyVideoIcon.
     */
    public void onClickVideoSelector(View view) {
        if (isBrushToolSelected()) return;
        if (videoReady && null != selectedVideoFile) {
            IconGroup group = getGroupAt(currentGroupIndex);
            if (!isIndependentIcon(group)) {
                ToastUtils.show(this, "错误：当前选中元素并非独立的icon元素");
            } else {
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
     * Releases audio, adapter, videos and drawing cache, saves once more and announces the changed
     * child scene before unregistering.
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
     * Plays the first icon's replacement video, which must exist, and switches the preview to the
     * player.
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
     * Records and disables the toggled dim button, then enters or leaves blur mode; the button is
     * enabled again when blur mode ends.
     */
    public void onDimButtonStatusChanged(CompoundButton button, boolean isChecked) {
        if (isBrushToolSelected()) return;
        dimButtonId = button.getId();
        setDimButtonEnabled(button.getId(), false);
        applyDimStatus(isChecked);
    }


    /**
     * Sticky subscriber on the main thread, so an event posted before registration is still
     * delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        if (EventType.RECORDING_DELETED == baseEvent.eId) {
            refreshAdapter();
            saveChanges();
            Logger.logData("收到消息", "删除录音");
        } else if (EventType.EDIT_CHILD_SCENE == baseEvent.eId) {
            // data holds the story and data2 the scene; the topic type must parse as an int or
            // parseInt throws.
            story = (Story) baseEvent.data;
            scene = (UploadChildScene) baseEvent.data2;
            isEditing = PavilionManager.getInstance().isPavilionTopic(Integer.parseInt(scene.getTopicType()));
            guideBar.setOnCenterTitle(UploadChildScene.name + ": " + scene.getChildSceneName());
        } else if (EventType.REFRESH_VOICE_DIALOG == baseEvent.eId) {
            // Open voice dialogs are refreshed; closed ones are null and skipped.
            if (null != voiceDialog2) {
                voiceDialog2.refresh();
            }
            if (null != voiceDialog) {
                voiceDialog.refresh();
            }
        }
    }


    /**
     * Returning false does not consume the long press, so the click handler may also run
     * afterwards.
     */
    @Override
    public boolean onLongClick(View v) {
        handleViewInteraction(v, true);
        return false;
    }


    /**
     * Writes the palace flag to the current group's first icon and saves, only off the background
     * and only when palace use is offered.
     */
    public void onUseInPalaceStatusChanged(CompoundButton button, boolean isChecked) {
        if (isBrushToolSelected()) return;
        // 更新选中group的useInPalace
        if (!hasBlurBackground(currentGroupIndex) && canUseInPalace()) {
            getFirstIcon(getGroupAt(currentGroupIndex)).setUseInPalace(isChecked);
            saveChanges();
        }
    }


    /**
     * Stores the scene and repaints the frame type button from the video settings.
     */
    @Override
    public void setIconOrder(UploadChildScene scene, Icon icon) {
        this.scene = scene;
        setFrameTypeBackground(icon.getVideoIcon().getFrameType());
    }


    /**
     * Stores the scene and repaints the star-multiple button.
     */
    @Override
    public void resetScene(UploadChildScene scene) {
        this.scene = scene;
        applyStarMultiple(scene.getStarMultiple());
    }


    /**
     * Guarded entry to handleStepClick.
     */
    public void setButtonClickLimitTimes(View view) {
        if (isBrushToolSelected()) return;
        handleStepClick(view);
    }


    /**
     * Two-step action in edit mode: the first tap enters it; the second, with groups selected,
     * opens a two-column picker and sends the chosen click and tip counts for each check icon in
     * each selected group. Both a choice and the callback given to B leave edit mode.
     */
    public void setClickTimesForBackground(View v){
        if (isBrushToolSelected()) return;

        if(btnChangeClickTimesForBackground.isSelected()){
            //无change：点击选择，确定 / 点击空白处，取消
            if(groupAdapter.getSelectedPositions().size() <= 0){
                ToastUtils.show(this,"至少选择一个Icon");
                return;
            }

            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    Logger.d("选中了----------" + new Gson().toJson(ClickCheckTimes.getType(clickCheckTypes.get(options1))) + "  -------  " + new Gson().toJson(IconTipsTimes.getType(backgroundTipTexts.get(options2))));

                    // Positions go through getGroupAt, so they follow list positions where 0 is
                    // the background.
                    List<Integer> list = groupAdapter.getSelectedPositions();
                    for (int i = 0; i < list.size(); i++) {
                        IconGroup iconGroup = getGroupAt(list.get(i));
                        for(int j=0;j< iconGroup.getIcons().size();j++){
                            if(iconGroup.getIcons().get(j).getIconType().equals(IconType.CheckIcon)){
                                presenter.uploadIconTimes(story,scene,iconGroup,iconGroup.getIcons().get(j),ClickCheckTimes.getType(clickCheckTypes.get(options1)),IconTipsTimes.getType(backgroundTipTexts.get(options2)),true);
                            }
                        }
                    }
                    groupAdapter.setEditMode(false);
                    groupAdapter.notifyDataSetChanged();
                    btnChangeClickTimesForBackground.setSelected(false);
                }
            });
            View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            builder.setDecorView((ViewGroup) contentView);
            OptionsPickerView pickerView = builder.build();
            pickerView.B(new OptionsPickerView.a_2() {
                @Override
                public void a() {
                    groupAdapter.setEditMode(false);
                    groupAdapter.notifyDataSetChanged();
                    btnChangeClickTimesForBackground.setSelected(false);
                }
            });
            pickerView.s(false);
            pickerView.A(clickCheckTypes,backgroundTipTexts,null);
            pickerView.u();
        }else{
            //change：点击进入选择
            if(groupAdapter != null){
                Jzvd.releaseAllVideos();
                groupAdapter.setEditMode(true);
                groupAdapter.clearSelection();
                groupAdapter.notifyDataSetChanged();// 刷新选中状态显示
                btnChangeClickTimesForBackground.setSelected(true);
            }
        }
    }


    /**
     * Toggles the first icon's corner between radius_0 and radius_20.
     */
    public void setCornerRadiusForInlay() {
        IconGroup iconGroup = getGroupAt(currentGroupIndex);
        Icon icon = getFirstIcon(iconGroup);
        int cornerRadius = icon.getCornerRadius();
        if (cornerRadius == CornerRadius.radius_0) {
            presenter.setIconLayer(icon, CornerRadius.radius_20);
        } else {
            presenter.setIconLayer(icon, CornerRadius.radius_0);
        }
    }


    /**
     * Flips the first icon's background-mask flag through the presenter.
     */
    public void setIconMaskForShowImage() {
        IconGroup iconGroup = getGroupAt(currentGroupIndex);
        Icon icon = getFirstIcon(iconGroup);
        presenter.setIconEnabled(icon, !icon.isBackgroundMask());
    }


    /**
     * setCurtainForInlayImage and setCurtainForVideo both send the curtain flag for the selected
     * group.
     */
    public void setCurtainForInlayImage(CompoundButton button, boolean enabled) {
        if (isBrushToolSelected()) return;
        presenter.uploadGroupFlag(story, scene, getGroupAt(currentGroupIndex), enabled);
    }


    public void setCurtainForVideo(CompoundButton button, boolean enabled) {
        if (isBrushToolSelected()) return;
        presenter.uploadGroupFlag(story, scene, getGroupAt(currentGroupIndex),  enabled);
    }


    /**
     * True only for position 0, which the methods taking a position use to pick the scene branch.
     */
    private boolean hasBlurBackground(int i) {
        return i == 0;
    }


    /**
     * The input button opens type 1 and the other button type 2, each with the scene's current
     * type and time.
     */
    public void setTimeOutForBackground(View v) {
        if (isBrushToolSelected()) return;
        if(v.getId() == R.id.btn_set_input_timeout_for_background_upload){
            showTimeOutDialog("信息输入时间", scene.getInputTimeType(),scene.getInputTime(), 1);
        }else{
            showTimeOutDialog("信息输出时间", scene.getOutputTimeType(),scene.getOutputTime(), 2);
        }
    }


    @Override
    public void exportScene(UploadChildScene scene) {
        this.scene = scene;
    }


    /**
     * Turns the timer off when on; when off, disables the button before turning it on.
     */
    public void setTimerForIconGroup(View v) {
        if (isBrushToolSelected()) return;

        if (getGroupAt(currentGroupIndex).getTimer()) {
            presenter.uploadGroupEnabled(story, scene, getGroupAt(currentGroupIndex), Boolean.FALSE);
        } else {
            setViewEnabled(v, false);
            presenter.uploadGroupEnabled(story, scene, getGroupAt(currentGroupIndex), Boolean.TRUE);
        }
    }


    /**
     * Needs exactly one selected group holding more than one icon.
     */
    public void splitIconGroup() {
        if(isBrushToolSelected()) return;

        List<IconGroup> list = groupAdapter.getSelectedGroups();
        int count = list.size();
        if (count == 0) {
            ToastUtils.show(this, "请选择需要拆分的项");
        } else if (count > 1) {
            ToastUtils.show(this, "只能选择一个项进行拆分");
        } else {
            IconGroup group = list.get(0);
            if (group.getIcons().size() == 1) {
                ToastUtils.show(this, "该项已经不能再拆分了");
            } else {
                showSplitGroupDialog(scene, group);
            }
        }

    }

    /**
     * Plays the group's voice path when one exists.
     */
    public void playGroupVoice(IconGroup group) {
        String path = getIconPath(group);
        if (!TextUtils.isEmpty(path))
            playAudio(path,null);
    }

    /**
     * Plays only for one-icon groups.
     */
    public void playGroupVoiceIfReady(IconGroup group) {
        if (hasSingleIcon(group)) {
            String path = getIconPath(group);
            if (!TextUtils.isEmpty(path))
                playAudio(path,null);
        }
    }

    /**
     * Routes by group size to the two players above.
     */
    public void onIconGroupClick(IconGroup group) {
        if (hasSingleIcon(group)) {
            playGroupVoiceIfReady(group);
        } else if (hasMultipleIcons(group)) {
            playGroupVoice(group);
        }
    }


    /**
     * Picker index i maps to star multiple i + 1 through groupNames.
     */
    public void setStarsMultiple() {
        if (isBrushToolSelected()) return;
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = groupNames.get(options1);
                int count = Integer.parseInt(tx);
                presenter.uploadSceneCount(story,scene,count);
            }
        });
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        builder.setDecorView((ViewGroup) contentView);
        OptionsPickerView pickerView = builder.build();
        pickerView.s(false);
        pickerView.C(groupNames,null,null);
        pickerView.u();
    }


    /**
     * Sets the play type of the first icon from the chosen name.
     */
    public void setVideoPlayType() {
        if (isBrushToolSelected()) return;
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                IconGroup iconGroup = getGroupAt(currentGroupIndex);
                Icon icon = getFirstIcon(iconGroup);
                presenter.uploadIconVideoType(story,scene,icon,PlayVideoType.getType(playTypes.get(options1)));
            }
        });
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        builder.setDecorView((ViewGroup) contentView);
        OptionsPickerView pickerView = builder.build();
        pickerView.s(false);
        pickerView.C(playTypes,null,null);
        pickerView.u();
    }


    /*背景切换*/
    public void takePhotoForChangBackground() {
        // Opens the camera for a new background image.
        if (isBrushToolSelected()) return;
        PicturePickUtils.openCameraForImage(this);

    }


    /*设置/取消显示ICON网格*/
    public void setGridViewForBackground() {
        // A selected grid button turns the lines off; otherwise the count dialog opens.
        if (isBrushToolSelected()) return;
        if(btnGridViewForBackground.isSelected()){
            btnGridViewForBackground.setSelected(false);
            gridView.setShowLine(false);
            cropImageView.setShowLine(false);
            if (gridView.getVisibility() == View.VISIBLE) {
                gridView.invalidate();
            }
        }else{
            showGridDialog();
        }
    }

    /**
     * Sets the frame type of the first icon from the chosen name.
     */
    public void setFrameTypeForVideo(){
        if (isBrushToolSelected()) return;
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                IconGroup iconGroup = getGroupAt(currentGroupIndex);
                Icon icon = getFirstIcon(iconGroup);
                presenter.uploadIconFrameType(story,scene,icon, FrameType.getType(frameTypeNames.get(options1)));
            }
        });
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        builder.setDecorView((ViewGroup) contentView);
        OptionsPickerView pickerView = builder.build();
        pickerView.s(false);
        pickerView.C(frameTypeNames,null,null);
        pickerView.u();
    }


    //镶嵌类模式设置
    public void setInlayStyle() {
        // Sets the inlay style of the first icon: FRAME opens a colour picker prefilled from the
        // icon style's ratios, NO sends zeros; the dialog opens on the current style.
        IconGroup iconGroup = getGroupAt(currentGroupIndex);
        Icon icon = getFirstIcon(iconGroup);

        DialogInlayStyle dialogInlayStyle = new DialogInlayStyle(UploadChildActivity.this);
        dialogInlayStyle.setOnInlayStyleSelectListener(new DialogInlayStyle.OnInlayStyleSelectListener() {
            @Override
            public void onSelect(InlayStyleEnum style) {
                if (style == InlayStyleEnum.FRAME) {
                    DialogInlayStyleColorPicker picker = new DialogInlayStyleColorPicker(UploadChildActivity.this);
                    picker.setOnColorSelectedListener(new DialogInlayStyleColorPicker.OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int color, int alpha) {
                            presenter.uploadIconInlayStyle(icon, InlayStyleEnum.FRAME, color, alpha);
                        }
                    });
                    picker.setColor(icon.getIconStyle().getLeftRightRatio());
                    picker.setAlpha(icon.getIconStyle().getTopBottomRatio());
                } else {
                    presenter.uploadIconInlayStyle(icon, InlayStyleEnum.NO, 0, 0);
                }
            }
        });
        dialogInlayStyle.show(icon.getIconStyle().getInlayStyleEnum());
    }


    /**
     * Fills iconsShower, reusing child views and adding new ones only when the group is larger: 2
     * children and 4 icons adds 2, and a later group of 3 hides the fourth.
     */
    public void showIconGroup(IconGroup iconGroup) {
        try {
            hideAllPreviews();

            gifImageView.setVisibility(View.GONE);
            iconsShower.setVisibility(View.VISIBLE);
            int childCount = iconsShower.getChildCount();
            int count = iconGroup.getIcons().size();
            for (int i = childCount; i < count; i++) {
                ImageView image = new GifImageView(this);
                image.setVisibility(View.GONE);
                iconsShower.addView(image);

                //设置参数
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each new child is an M200 square with 20-pixel margins.
                int size = getResources().getDimensionPixelSize(R.dimen.M200);
                params.height = size;
                params.width = size;
                params.setMargins(20, 20, 20, 20);
                image.setLayoutParams(params);
            }

            for (int i = 0; i < count; i++) {
                Icon icon = iconGroup.getIcons().get(i);
                GifImageView imageView = (GifImageView) iconsShower.getChildAt(i);
                imageView.setVisibility(View.VISIBLE);
                if (icon.isGif()) {
                    loadGifIcon(imageView, icon, null);
                } else {
                    loadImageIcon(imageView, icon);
                }
            }

            for (int i = count; i < iconsShower.getChildCount(); i++) {
                iconsShower.getChildAt(i).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception is printed and the strip stays as far as it got.
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String p1, DialogInterface.OnCancelListener p2) {
    }


    /**
     * Stores the scene and reloads it into the adapter.
     */
    @Override
    public void attachGroupVoice(UploadChildScene scene, IconGroup group, Voice voice) {
        this.scene = scene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(this.scene.getIconGroups());
    }


    /**
     * Stores the scene, shows its background, reloads the adapter and posts BACKGROUND_CHANGED
     * with the background.
     */
    @Override
    public void lockScene(UploadChildScene scene) {
        this.scene = scene;
        saveBackground(scene.getBackground());
        groupAdapter.setScene(this.scene);
        groupAdapter.setData(this.scene.getIconGroups());

        EventBus.getDefault().post(new BaseEvent(EventType.BACKGROUND_CHANGED,this.scene.getBackground()));
    }


    /**
     * Stores the scene and reloads the list.
     */
    @Override
    public void unlockScene(UploadChildScene scene) {
        this.scene = scene;
        groupAdapter.setData(scene.getIconGroups());
        refreshAdapter();
    }
}
