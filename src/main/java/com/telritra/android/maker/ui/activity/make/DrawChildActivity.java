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
import com.lihang.ShadowLayout;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.Resource;
import com.telritra.android.bean.SceneClickTips;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.ElementType;
import com.telritra.android.util.AudioPlayer;
import com.telritra.android.util.FileUtils;
import com.telritra.android.util.Logger;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.data.FrameResources;
import com.telritra.android.maker.editor.DrawScenePresenter;
import com.telritra.android.maker.editor.DrawSceneView;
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
 * Editor screen for a draw-child scene. It handles group actions and selection, icon picks, and
 * clicks and long clicks on its tool buttons.
 */
public class DrawChildActivity extends BasePresenterActivity<DrawSceneView> implements
        ChildStoryGroupAdapter.GroupActionListener, DrawScenePresenter,
        FragmentDialogSelectIcon.OnIconSelectedListener,
        ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {


    @BindView(5868)
    GuideBar guideBar;
    @BindView(6004)
    ImageView imageView;
    @BindView(6100)
    JzvdStd jzPlayer;
    @BindView(5277)
    ImageView btnRight;
    @BindView(5255)
    ImageView btnMis;
    @BindView(5850)
    View gifModeSelector;
    @BindView(6850)
    TextView text;

    @BindView(5664)
    DrawViewPage drawViewPage;

    @BindView(6640)
    View textContainer;

    @BindView(5676)
    RelativeLayout     editLayout;
    ChildStoryGroupAdapter groupAdapter;
    @BindView(5524)
    ViewGroup parenContainer;
    @BindView(6624)
    RelativeLayout gridViewForBackground;

    @BindView(5686)
    RelativeLayout editVoiceForBackground;
    @BindView(5005)
    View btnBrushToolForBackground;
    @BindView(6533)
    RelativeLayout setInputTimeoutForBackground;
    @BindView(6536)
    RelativeLayout setOutputTimeoutForBackground;
    @BindView(5380)
    View btnSetInputTimeoutForBackground;
    @BindView(5386)
    View btnSetOutputTimeoutForBackground;
    @BindView(6418)
    RelativeLayout rlBrushToolForBackground;
    @BindView(4995)
    View btnAddVideoForBackground;
    @BindView(4893)
    View btnAddAbstractForBackground;
    @BindView(5149)
    View btnEditTextForBackground;
    @BindView(4951)
    View btnAddTipsForBackground;
    @BindView(5187)
    View btnEditVoiceForBackground;
    @BindView(4941)
    View btnAddShotIconForBackground;
    @BindView(4932)
    View btnAddInlayIconForBackground;
    @BindView(5340)
    View btnSetClickTimeLimitForBackground;
    @BindView(5396)
    View btnSetStarsMultipleForBackground;
    @BindView(5237)
    View btnGridViewForBackground;
    @BindView(5039)
    View btnChangeClickViewTypeForBackground;
    @BindView(5070)
    CheckBox btnDimImgForBackground;
    @BindView(5026)
    View btnChangeBackground;

    @BindView(6528)
    SelectRectangleImg selectRectangleImage;//编辑矩形框view
    @BindView(5863)
    RelativeLayout changeClickTimesTypeForBackground;
    @BindView(5683)
    RelativeLayout editTexForBackground;
    @BindView(5030)
    View btnChangeClickTimesForBackground; // 背景点击次数

    @BindView(5498)
    RelativeLayout addTipsIconForBackground;
    @BindView(5500)
    RelativeLayout changeClickViewTipTypeForBackground;
    @BindView(5034)
    View btnChangeClickViewTipTypeForBackgroundDraw;
    @BindView(4819)
    RelativeLayout addTipsIconForBackgroundDraw;
    @BindView(4887)
    CheckBox btnAbandonQuestionForBackground;
    @BindView(4925)
    View btnAddCheckIconForBackgroundClick; // 背景检查组件



    @BindView(5915)
    LinearLayout iconsShower;
    @BindView(6286)
    RecyclerView mRecycleView;
    @BindView(5909)
    View iconGroupFunContainer;
    @BindView(5792)
    RelativeLayout functionContainer;

    @BindView(5056)
    ImageView btnToolCommitDraw;
    // 画笔
    @BindView(5462)
    ImageView btnToolPencil;
    @BindView(5460)
    ImageView btnToolFluorescentPen;
    @BindView(5461)
    ImageView btnToolPen;
    @BindView(5458)
    ImageView btnToolCrayon;
    @BindView(5463)
    ImageView btnToolRoundEraser;
    @BindView(5464)
    ImageView btnToolSquaredEraser;
    @BindView(5457)
    ImageView btnToolClean;
    @BindView(5459)
    ImageView btnToolExitDraw;
    @BindView(6427)
    View rlBackground;
    @BindView(5533)
    ConstraintLayout clDrawTools;


    @BindView(5518)
    CropImageView cropImageView;
    @BindView(5845)
    GifImageView gifImageView;
    @BindView(5861)
    GridView gridView;
    @BindView(5660)
    DragView dragView;
    @BindView(4864)
    MosaicView blurImageView;


    @BindView(6584)
    View staticModeSelector;
    @BindView(6965)
    View videoModeSelector;
    @BindView(5802)
    View functionContainerForBackground;
    @BindView(6144)
    View functionLeftContainerForBackground;

    @BindView(5826)
    View functionContainerForShotImage;
    @BindView(6172)
    View functionLeftContainerForShotImage;
    @BindView(5075)
    CheckBox btnDimImageForShotImage;
    @BindView(4979)
    View btnAddTipsForShotImage;
    @BindView(5210)
    View btnEditVoiceForShotImage;
    @BindView(5242)
    View btnIconMaskForShotImage;
    @BindView(5329)
    CheckBox btnSetCanBeUsedInT1ToT3ForShotImage;
    @BindView(5172)
    View btnEditTextForShotImage;
    @BindView(5429)
    CheckBox btnSetTimerForShotImage;
    @BindView(4914)
    View btnAddAssistantForShotImage;
    @BindView(5350)
    View btnSetClickTimesLimitForShotImage;

    @BindView(5796)
    View functionContainerForAbstractIcon;
    @BindView(6139)
    View functionLeftContainerForAbstractIconImage;
    @BindView(4946)
    View btnAddTipsForAbstractIcon;
    @BindView(4900)
    View btnAddAssistantForAbstractIcon;
    @BindView(5182)
    View btnEditVoiceForAbstractIcon;
    @BindView(5319)
    CheckBox btnSetCanBeUsedInT1ToT3ForAbstractIcon;
    @BindView(5145)
    View btnEditTextForAbstractIcon;
    @BindView(5401)
    CheckBox btnSetTimerForAbstractIcon;
    @BindView(5335)
    View btnSetClickTimesLimitForAbstractIcon;

    @BindView(5820)
    View functionContainerForInlayImage;
    @BindView(6163)
    View functionLeftContainerForInlayImage;
    @BindView(5229)
    View btnFrameOrNoForInlayImage;

    @BindView(5115)
    View btnEditReplacedImageForInlayImage;
    @BindView(5365)
    View btnSetCornerRadiusForInlayImage;
    @BindView(5088)
    View btnDownloadImageForInlayImage;
    @BindView(4970)
    View btnAddTipsForInlayImage;
    @BindView(5204)
    View btnEditVoiceForInlayImage;
    @BindView(5308)
    CheckBox btnSetAllMaskBeforeForInlayImage;
    @BindView(5324)
    CheckBox btnSetCanBeUsedInT1ToT3ForInlayImage;
    @BindView(5166)
    View btnEditTextForInlayImage;
    @BindView(5420)
    CheckBox btnSetTimerForInlayImage;
    @BindView(4909)
    View btnAddAssistantForInlayImage;
    @BindView(5345)
    View btnSetClickTimesLimitForInlayImage;
    @BindView(5017)
    View btnBrushToolForInlayImage;

    @BindView(5836)
    View functionContainerForVideo;
    @BindView(6182)
    View functionLeftContainerForVideo;
    @BindView(5313)
    CheckBox btnSetAllMaskBeforeForVideo;
    @BindView(4919)
    View btnAddAssistantForVideo;
    @BindView(4984)
    View btnAddTipsForVideo;
    @BindView(5360)
    View btnSetClickTimesLimitForVideo;
    @BindView(5434)
    CheckBox btnSetTimerForVideo;
    @BindView(5007)
    View btnBrushToolForCheckIcon;
    @BindView(6177)
    View functionLeftContainerForTipsIcon;
    @BindView(5831)
    View functionContainForTipsIcon;
    @BindView(5234)
    View btnFrameOrNoForTipsIcon;
    @BindView(5121)
    View btnEditReplacedImageForTipsIcon;
    @BindView(5370)
    View btnSetCornerRadiusForTipsIcon;
    @BindView(5094)
    View btnDownloadImageForTipsIcon;
    @BindView(5215)
    View btnEditVoiceForTipsIcon;
    @BindView(5177)
    View btnEditTextForTipsIcon;
    @BindView(5355)
    View btnSetClickTimesLimitForTipsIcon;
    @BindView(5140)
    View btnEditReplacedVideoForTipsIcon;
    @BindView(5375)
    View btnSetFrameTypeForVideo;
    @BindView(5391)
    View btnSetPlayTypeForVideo;
    @BindView(5810)
    View functionContainerForIconGroup;
    @BindView(6153)
    View functionLeftContainerForIconGroup;
    @BindView(4960)
    View btnAddTipsForIconGroup;
    @BindView(5156)
    View btnEditTextForIconGroup;
    @BindView(5194)
    View btnEditVoiceForIconGroup;
    @BindView(5410)
    CheckBox btnSetTimerForIconGroup;

    private PicturePickUtils picturePicker;

    @BindView(5805)
    View functionContainerForCheckIcon;

    int selectedPosition = 0;
    private File imageFile = null;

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
    private List<RectIcon> rectIcons = new ArrayList<>();

    private List<RectIcon> rectList = new ArrayList<>();
    private boolean dimEnabled = false;
    AudioPlayer loader;

    private int pageIndex;
    private SceneClickTips clickTips;
    private String imageVersion;
    @BindView(4804)
    RelativeLayout addAbstractIconForBackground;
    @BindView(4810)
    RelativeLayout addInlayIconForBackground;
    @BindView(4814)
    RelativeLayout addShotIconForBackground;

    private File outputFile = null;
    private float scale;
    private int lastCheckedId;
    /**
     * Group targeted by click-limit and timer actions. It must stay a valid index into the scene's
     * groups.
     */
    private int currentGroupIndex = 0;
    private int functionContainerHeight = 0;

    Story story;
    DrawChildScene scene;
    private int groupIndex;

    @BindView(6546)
    ShadowLayout mShadowLayout;
    private boolean hasChanged;
    private boolean editing;
    private View pendingView;
    DialogSelectTimeOut timeOutDialog;
    private CreateElementVoiceDialogWithImport createVoiceDialog;
    private CreateElementVoiceDialogWithImport createVoiceDialogSecondary;
    DialogSceneClickTips sceneClickTipsDialog;
    private int drawMode;

    private int elementMode;
    private int previousIndex;

    List<String> pathList = new ArrayList<>();
    List<Integer> tipRowList = new ArrayList<>();
    List<List<SceneClickTips.TipsBean>> tipsBeanGroups = new ArrayList<>();
    ItemTouchHelper itemTouchHelper;

    /**
     * Group-level voice, tips, text and element saves all pass the group's first icon along with
     * the group to the presenter.
     */
    private void saveGroupVoice(IconGroup group, String title, ElementType type, int musicLength) {
        Icon icon = getFirstIcon(group);
        presenter.saveIconGroupVoice(story, scene, group, icon, title, type, musicLength);
    }

    /**
     * The audio file is deleted before the reference is cleared. If there is no resource or its
     * path is empty, no file is touched, but the reference is still cleared.
     */
    final void deleteVoice(int index) {
        Logger.log("开始删除语音");
        Resource resource = findVoice(index);
        if (resource != null && !TextUtils.isEmpty(resource.getSrcPath())) {
            Logger.log("开始删除语音文件：" + resource.getSrcPath());
            FileUtils.deleteFile(resource.getSrcPath());
        }
        // The default index stands for the scene itself, whose voice is its sentence.
        if (isDefaultIndex(index)) {
            Logger.logObject("删除图景语音引用", scene);
            scene.setSentence(null);
        } else {
            IconGroup group = getIconGroup(index);
            // A single-icon group keeps its voice on that icon. A multi-icon group keeps it on the
            // group, so the reference must be cleared at the same level it was stored.
            if (isSingleIcon(group)) {
                Icon icon = getFirstIcon(group);
                Logger.logObject("删除Icon语音引用", icon);
                icon.setVoice(null);
            } else {
                Logger.logObject("删除IconGroup语音引用", group);
                group.setVoice(null);
            }
        }
        // Only this row is refreshed, so the list keeps its scroll position.
        groupAdapter.notifyItemChanged(index);
    }

    /**
     * Splitting deletes the group's tip-bulb data, so it needs an explicit yes. Choosing no or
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
                        // The split is applied to the copy first. The scene is then saved, and
                        // only after that does the adapter take the copy's groups.
                        MakerApp.getInstance().getDataManager().saveDrawScene(sceneCopy, group);
                        Logger.logObject("拆分结果", sceneCopy.getIconGroups());
                        saveScene();
                        groupAdapter.setData(sceneCopy.getIconGroups());
                        // Selection is cleared because positions from before the split no longer
                        // match the new group list.
                        groupAdapter.clearSelection();
                        groupAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("否", null)
                .setCancelable(true)
                .create()
                .show();
    }

    private void saveGroupTips(IconGroup group, String title, ElementType type, int musicLength) {
        Icon icon = getFirstIcon(group);
        presenter.saveIconGroupTips(story, scene, group, icon, title, type, musicLength);
    }

    /**
     * Both dim toggles are cleared together, so neither keeps a state left over from another
     * element.
     */
    private void resetDimChecks() {
        btnDimImageForShotImage.setChecked(false);
        btnDimImgForBackground.setChecked(false);
    }

    private void setStarsMultiple2(int index) {
        // index is 1-based: index 1 uses element 0 of the backgrounds array. An index of 0, or one
        // past the array length, throws ArrayIndexOutOfBoundsException.
        btnSetStarsMultipleForBackground.setBackgroundResource(FrameResources.starsMultipleBackgrounds[index - 1]);
    }

    private void saveGroupSimple(IconGroup group, String title, ElementType type) {
        Icon icon = getFirstIcon(group);
        presenter.saveIconGroupElement(story, scene, group, icon, title, type);
    }

    /**
     * Saves the current scene under the story's subject, scene group and UUID.
     */
    private void saveScene() {
        MakerApp.getInstance().getDataManager().moveDrawGroup(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(), scene);
    }

    /**
     * Each view is null-checked, so this can run even when a view is not bound. imageView becomes
     * the visible layer and the crop, blur and grid layers are hidden.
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

    private void saveGroupText(IconGroup group, String title, ElementType type, int musicLength) {
        Icon icon = getFirstIcon(group);
        presenter.saveIconGroupText(story, scene, group, icon, title, type, musicLength);
    }

    private void showClickTimesPicker(final View clickView) {
        com.bigkoo.pickerview.b.a_2 pickerBuilder = new com.bigkoo.pickerview.b.a_2(this, new com.bigkoo.pickerview.d.f() {
            @Override
            public void a(int options1, int options2, int options3, View view) {
                // Option 0 maps to -1, which means no limit, so the string at index 0 is never
                // parsed. Every other entry must be a numeric string or parseInt throws. For
                // example, options1 = 2 with an entry of "5" at that index gives clickTimes = 5.
                int clickTimes = options1 == 0 ? -1 : (clickView.getId() == R.id.btn_set_click_times_limit_for_tips_icon_click ? Integer.parseInt(inputTimeOptions.get(options1)) : Integer.parseInt(clickTimesOptions.get(options1))); //-1 表示不限制
                // Only the background-draw button writes a limit to the scene itself. Every other
                // button applies the limit to the icon group at currentGroupIndex, so that index
                // must point at the group being edited when the picker confirms.
                if (clickView.getId() == R.id.btn_set_click_times_limit_for_background_draw) {
                    presenter.setBackgroundClickTimesLimit(story, scene, clickTimes);
                } else {
                    presenter.setIconGroupClickTimesLimit(story, scene, getIconGroup(currentGroupIndex), clickTimes);
                }
                // Recolour the button from the value actually stored (-1 included), so it matches
                // the saved limit.
                setViewBackgroundByColor(clickView, clickTimes);
            }
        });
        pickerBuilder.b((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        com.bigkoo.pickerview.g.b_2 picker = pickerBuilder.a();
        picker.s(false);
        if (clickView.getId() == R.id.btn_set_click_times_limit_for_tips_icon_draw) {
            picker.C(inputTimeOptions, null, null);

        } else {
            picker.C(clickTimesOptions, null, null);
        }
        picker.u();
    }

    /**
     * The checkbox mirrors the group's timer flag. Once the timer is on, the box is disabled, so
     * it cannot be turned off from here.
     */
    private void updateTimerCheck(CompoundButton view) {
        view.setChecked(getIconGroup(currentGroupIndex).getTimer());
        if (getIconGroup(currentGroupIndex).getTimer()) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
    }

    private void showPreviewBitmap(Bitmap bitmap, int type) {
        resetPreviewViews();
        // Index 0 is the scaled width, 1 the scaled height and 2 the padding.
        int[] dimensions = computeScaledSize(bitmap.getWidth(), bitmap.getHeight());
        int width = dimensions[0];
        int height = dimensions[1];
        int padding = dimensions[2];
        bitmap.getWidth();
        // 计算容器尺寸
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        // Padding is added on both sides. A 800x600 image with padding 10 gives a container of
        // 820x620.
        params.width = width + padding * 2;
        params.height = height + padding * 2;

        // Type 0 shows the plain image and hides the rectangle editor. Type 1 shows the rectangle
        // editor over the image. Any other value changes neither view, so imageView stays visible
        // from resetPreviewViews.
        if (type != 0) {
            if (type == 1) {
                // The rectangle list is rebuilt before the bitmap is handed to the editor, so the
                // rectangles shown belong to this image.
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
        // The params object was changed in place above. Setting it again here is what makes the
        // new size take effect in layout.
        mShadowLayout.setLayoutParams(params);
    }

    /**
     * A null voice shows the empty tips drawable. Any voice shows the filled one.
     */
    private void updateVoiceBackground(View voiceBtn, Voice voice) {
        if (voice == null) {
            voiceBtn.setBackgroundResource(R.drawable.btn_make_scene_tips);
        } else {
            voiceBtn.setBackgroundResource(R.drawable.btn_has_tips_for_make_scene);
        }
    }

    /**
     * Counts groups whose first icon is a CheckIcon and is true only for exactly one. An empty
     * list gives false. Every group must hold at least one icon, or get(0) throws.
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
     * Clears selection on all given views before selecting checkView, so only one ends up
     * selected. If checkView is also in views, it still ends selected.
     */
    private void selectOnlyView(View checkView, View... views) {
        for (View v : views) {
            if (v.isSelected()) {
                v.setSelected(false);
            }
        }
        checkView.setSelected(true);
    }
}
