package com.telritra.android.maker.ui.activity.make;

import lib.core.json.util.GsonProvider;

import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.CornerRadius;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.SceneClickTips;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.SceneClickType;
import com.telritra.android.util.Logger;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.adpater.make.ChildStoryIconItemTouchCallback;
import com.telritra.android.maker.data.FrameResources;
import com.telritra.android.maker.editor.DrawSceneView;
import com.telritra.android.maker.editor.DrawScenePresenter;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.RawReader;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.SelectRectangleImg;
import com.telritra.android.maker.widget.TextInputDialog;
import com.telritra.android.ui.activity.BasePresenterActivity;
import java.util.ArrayList;
import java.util.List;

public class DrawChildActivity extends BasePresenterActivity<DrawSceneView> implements ChildStoryGroupAdapter.GroupActionListener, DrawScenePresenter,
        FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {
    @BindView(R.id.rv)
    RecyclerView mRecycleView;
    @BindView(R.id.edit_voice_for_background)
    RelativeLayout editVoiceForBackground;
    @BindView(R.id.add_abstract_icon_for_background)
    RelativeLayout addAbstractIconForBackground;
    @BindView(R.id.add_shot_icon_for_background)
    RelativeLayout addShotIconForBackground;
    @BindView(R.id.add_inlay_icon_for_background)
    RelativeLayout addInlayIconForBackground;
    @BindView(R.id.add_tips_icon_for_background)
    RelativeLayout addTipsIconForBackground;
    @BindView(R.id.btn_add_tips_for_background)
    View btnAddTipsForBackground;
    @BindView(R.id.set_input_timeout_for_background)
    RelativeLayout setInputTimeoutForBackground;
    @BindView(R.id.edit_tex_for_background)
    RelativeLayout editTexForBackground;
    @BindView(R.id.change_click_view_tip_type_for_background)
    RelativeLayout changeClickViewTipTypeForBackground;
    @BindView(R.id.change_click_times_type_for_background)
    RelativeLayout changeClickTimesTypeForBackground;
    @BindView(R.id.btn_set_click_time_limit_for_background)
    View btnSetClickTimeLimitForBackground;
    @BindView(R.id.btn_abandon_question_for_background)
    CheckBox btnAbandonQuestionForBackground;
    @BindView(R.id.grid_view_for_background)
    RelativeLayout gridViewForBackground;
    @BindView(R.id.set_output_timeout_for_background)
    RelativeLayout setOutputTimeoutForBackground;
    @BindView(R.id.btn_brush_tool_for_background)
    View btnBrushToolForBackground;
    @BindView(R.id.add_tips_icon_for_background_draw)
    RelativeLayout addTipsIconForBackgroundDraw;
    @BindView(R.id.rl_brush_tool_for_background)
    RelativeLayout rlBrushToolForBackground;

    @BindView(R.id.btn_brush_tool_for_inlay_image)
    View btnBrushToolForInlayImage;
    @BindView(R.id.btn_set_all_mask_before_for_inlay_image)
    CheckBox btnSetAllMaskBeforeForInlayImage;

    @BindView(R.id.btn_brush_tool_for_check_icon)
    View btnBrushToolForCheckIcon;
    @BindView(R.id.btn_tool_commit_draw)
    ImageView btnToolCommitDraw;

    @BindView(R.id.jz_player)
    JzvdStd jzPlayer;
    @BindView(R.id.btn_set_frame_type_for_video)
    View btnSetFrameTypeForVideo;
    @BindView(R.id.btn_set_all_mask_before_for_video)
    CheckBox btnSetAllMaskBeforeForVideo;
    @BindView(R.id.btn_tool_pen)
    ImageView btnToolPen;
    @BindView(R.id.btn_tool_pencil)
    ImageView btnToolPencil;
    @BindView(R.id.btn_tool_crayon)
    ImageView btnToolCrayon;
    @BindView(R.id.btn_tool_fluorescent_pen)
    ImageView btnToolFluorescentPen;
    @BindView(R.id.btn_tool_squared_eraser)
    ImageView btnToolSquaredEraser;
    @BindView(R.id.btn_tool_round_eraser)
    ImageView btnToolRoundEraser;
    @BindView(R.id.btn_tool_clean)
    ImageView btnToolClean;
    @BindView(R.id.drawViewPage)
    DrawViewPage drawViewPage;
    private SceneClickTips clickTips;
    private CreateElementVoiceDialogWithImport createVoiceDialogSecondary;
    //---------------- control bar -------------
    @BindView(R.id.guide_bar)
    GuideBar guideBar;

    ItemTouchHelper itemTouchHelper;

    Story story;
    DrawChildScene scene;
    ChildStoryGroupAdapter groupAdapter;
    private int currentGroupIndex = 0;
    private ArrayList<String> iconPathList = new ArrayList<>();
    private ArrayList<String> backgroundPathList = new ArrayList<>();
    private ArrayList<String> clickCheckTimeOptions = new ArrayList<>();
    /**
     * Stays 0 until the container is measured. setItemHeight skips resizing while it is 0.
     */
    private int functionContainerHeight = 0;
    /**
     * pathList, tipRowList and tipsBeanGroups are parallel lists. The same index in all three
     * describes the same tip category, so they must always be filled together and in the same
     * order.
     */
    List<String> pathList = new ArrayList<>();
    List<Integer> tipRowList = new ArrayList<>();
    List<List<SceneClickTips.TipsBean>> tipsBeanGroups = new ArrayList<>();
    private int pendingIndex;

    @BindView(R.id.function_container_for_background)
    View functionContainerForBackground;
    @BindView(R.id.function_container_for_shot_image)
    View functionContainerForShotImage;
    @BindView(R.id.function_container_for_abstract_icon)
    View functionContainerForAbstractIcon;
    @BindView(R.id.function_container_for_inlay_image)
    View functionContainerForInlayImage;

    @BindView(R.id.function_container_for_video)
    View functionContainerForVideo;
    @BindView(R.id.function_container_for_check_icon)
    View functionContainerForCheckIcon;
    @BindView(R.id.function_cotain_for_tips_icon)
    View functionContainForTipsIcon;
    @BindView(R.id.function_left_container_for_background)
    View functionLeftContainerForBackground;
    @BindView(R.id.function_left_container_for_abstract_icon_image)
    View functionLeftContainerForAbstractIconImage;
    @BindView(R.id.function_left_container_for_shot_image)
    View functionLeftContainerForShotImage;
    @BindView(R.id.function_left_container_for_video)
    View functionLeftContainerForVideo;
    @BindView(R.id.function_left_container_for_inlay_image)
    View functionLeftContainerForInlayImage;
    @BindView(R.id.function_left_container_for_tips_icon)
    View functionLeftContainerForTipsIcon;
    @BindView(R.id.function_container_for_icon_group)
    View functionContainerForIconGroup;
    @BindView(R.id.icon_group_fun_container)
    View iconGroupFunContainer;
    @BindView(R.id.shadow_layout)
    ShadowLayout mShadowLayout;
    @BindView(R.id.function_left_container_for_icon_group)
    View functionLeftContainerForIconGroup;

    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.blurImageView)
    MosaicView blurImageView;
    @BindView(R.id.select_rectangle_Image)
    SelectRectangleImg selectRectangleImage;
    @BindView(R.id.text)
    TextView text;
    private int drawMode;

    private void showBlurView() {
        // INVISIBLE rather than GONE keeps each view's layout space, so switching between image,
        // crop, blur and grid does not shift the layout.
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

    private Voice findVoice(int groupIndex){
        // The default index stands for the scene itself, so it returns the scene sentence rather
        // than a group voice.
        if (isDefaultIndex(groupIndex)){
            return scene.getSentence();
        }else {
            return getGroupVoice(getIconGroup(groupIndex));
        }
    }

    private void showSentenceText(ChildScene scene){
        text.setText(scene.getSentenceText());
    }

    private String findText(int groupIndex){
        // As in findVoice, the default index reads the scene text from the data manager. Any other
        // index uses the group's voice file name.
        if (isDefaultIndex(groupIndex)){
            return MakerApp.getInstance().getDataManager().getSceneText(scene);
        }else {
            return getVoiceFileName(getIconGroup(groupIndex));
        }
    }

    private void setCornerStyle(View data, int uiType){
        // Only radius_0 gets the right-angle drawable. Every other corner value falls back to the
        // fillet style.
        if (uiType== CornerRadius.radius_0){
            data.setBackgroundResource(R.drawable.btn_inlay_style_right_angle);
        }else {
            data.setBackgroundResource(R.drawable.btn_inlay_style_fillet);
        }
    }


    private float scale;
    private int editLayoutWidth;
    // Fits the source size into the edit area minus the shadow on both sides;
    // returns the scaled width, the scaled height and the shadow limit.
    private int[] computeScaledSize(int sourceWidth, int sourceHeight) {
        int shadowLimit = (int) mShadowLayout.getmShadowLimit();
        int offset = shadowLimit*2;
        int currentMaxWidth = editLayoutWidth - offset;
        int currentMaxHeight = drawMode - offset;
        int scaledWidth;
        int scaledHeight;
        // When the aspect ratios are equal, this takes the width-bound branch. Either branch also
        // leaves the factor in the scale field, so any later use of scale depends on this call
        // having run first.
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

    private void showCropView() {
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        if (cropImageView != null) {
            // The rectangle list is updated before the crop view is shown.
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

    private boolean isValidShotIcon(Icon icon){
        // A shot icon counts only if it is non-null, of ShotIcon type, has a non-empty name and
        // has a voice.
        return icon != null&&icon.getIconType().equals(IconType.ShotIcon)&&!TextUtils.isEmpty(icon.getName()) &&icon.getVoice()!=null;
    }

    private void refreshVideoMaskCheck() {
        // The checkbox mirrors the curtain flag of the group at currentGroupIndex.
        btnSetAllMaskBeforeForVideo.setChecked(getIconGroup(currentGroupIndex).getCurtain());
    }

    private void slideOutPanel(View panel) {
        // The slide-out runs only for a visible panel. A hidden panel is left as is.
        if (panel.getVisibility() == View.VISIBLE) {
            // 加载从下方滑出屏幕的动画
            Animation slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
            // This duration overrides whatever the animation resource sets, and matches the
            // slide-in.
            slideOutAnimation.setDuration(300); // 设置动画时长
            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the slide-out ends, everything is put back as it was before drawing:
                    // the drawing page is cleared and hidden, the group list is shown again, and
                    // all three brush buttons are deselected.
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

    private void showBackgroundFunctionContainer() {
        // Only the right-hand function containers are switched here. The left containers and the
        // tips container keep their current visibility.
        functionContainerForBackground.setVisibility(View.VISIBLE);
        functionContainerForShotImage.setVisibility(View.GONE);
        functionContainerForAbstractIcon.setVisibility(View.GONE);
        functionContainerForInlayImage.setVisibility(View.GONE);
        functionContainerForVideo.setVisibility(View.GONE);
        functionContainerForIconGroup.setVisibility(View.GONE);
        iconGroupFunContainer.setVisibility(View.GONE);
        functionContainerForCheckIcon.setVisibility(View.GONE);
    }

    private void confirmDeleteGroups(DrawChildScene targetScene, List<IconGroup> groups) {
        new AlertDialog.Builder(this, 3).setMessage("是否要删除选中项？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.logObject("删除分组 - 原数据", targetScene.getIconGroups());
                        Logger.logObject("删除分组", groups);
                        // Every selected group is removed first, then the scene is saved once.
                        // After that the adapter is rebound to the scene's updated list and its
                        // selection cleared, so it does not keep pointing at deleted items.
                        for (IconGroup group : groups) {
                            MakerApp.getInstance().getDataManager().deleteIconGroup(targetScene, group);
                        }
                        Logger.logObject("删除结果", targetScene.getIconGroups());
                        saveScene();
                        groupAdapter.setData(targetScene.getIconGroups());
                        groupAdapter.clearSelection();
                        groupAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("否", null).setCancelable(true).create().show();
    }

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

    private void slideInPanel(View panel) {
        // The slide-in runs only for a hidden panel, so repeated taps do not restart it.
        if (panel.getVisibility() != View.VISIBLE) {
            // 加载从下方滑入屏幕的动画
            int animResId = R.anim.slide_in_bottom;
            btnToolCommitDraw.setVisibility(View.VISIBLE);
            Animation slideInAnimation = AnimationUtils.loadAnimation(this, animResId);
            slideInAnimation.setDuration(300); // 设置动画时长
            slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The panel is made visible when the animation starts, so the slide is
                    // actually seen. The drawing page is reset to draw type 0 and shown at the
                    // same moment.
                    drawViewPage.reset();
                    panel.setVisibility(View.VISIBLE);
                    drawViewPage.setDrawType(0);
                    drawViewPage.setVisibility(View.VISIBLE);
                    selectOnlyView(btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The group list is hidden only after the panel has fully slid in.
                    mRecycleView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            panel.startAnimation(slideInAnimation);
        }
    }

    private void showIconGroupFunction() {

        // Only the icon group function container stays visible; all other right and left
        // containers are hidden.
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

    private void showTextInputDialog(int codeType) {
        TextInputDialog materialDialog = new TextInputDialog(this);
        // The dialog opens prefilled with the current display name for this code type. The
        // confirmed text is passed on with that same code type.
        materialDialog.setDefaultText(getDisplayName(codeType));
        materialDialog.showInput(new TextInputDialog.TextConfirmListener() {
            @Override
            public void onTextConfirmed(String inputText) {
                addText(codeType, inputText);
            }
        }, false);
    }


    private void setItemHeight(View view) {
        // While the container height is still 0 (not yet measured), the items keep their existing
        // layout params. Otherwise each item gets one sixth of the height, e.g. 600 gives 100. The
        // new params replace any margins set in the layout.
        if (functionContainerHeight > 0) {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, functionContainerHeight / 6));
        }
    }

    private void showVoiceDialog(int codeType, Voice defVoice) {
        // A new dialog is created on each call and replaces the previous reference.
        createVoiceDialogSecondary = new CreateElementVoiceDialogWithImport(this, false, null);
        String defPath = null;
        // With no default voice, the dialog starts with a null source path.
        if (defVoice != null) {
            defPath = defVoice.getSrcPath();

        }
        createVoiceDialogSecondary.setSourcePath(defPath);
        createVoiceDialogSecondary.show(getSupportFragmentManager(), new VoiceEditCallback(this, codeType, defVoice), false);
    }

    final void loadClickTips(SceneClickType sceneClickType) {
        String tipJson = RawReader.readString(this, R.raw.click_tips);
        Gson gson = GsonProvider.getGson();
        // The parsed tips are cached after the first call. Later calls only rebuild the three
        // lists from the cached object.
        if (clickTips == null) {
            clickTips = gson.fromJson(tipJson, SceneClickTips.class);
        }
        // The lists are cleared first, so repeated calls replace the previous entries instead of
        // appending to them.
        pathList.clear();
        tipRowList.clear();
        tipsBeanGroups.clear();

        // CLICK builds six categories. Every other click type builds the seven "must" categories.
        // Within each branch the three lists receive the categories in the same order, even though
        // the lists are appended in a different sequence.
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


    private void setFrameBackground(FrameType frameType) {
        // The frame type value is 1-based, so value 1 maps to the first drawable. A value of 0, or
        // one past the array length, is out of range for FRAME_DRAWABLES.
        btnSetFrameTypeForVideo.setBackgroundResource(FrameResources.FRAME_DRAWABLES[frameType.getValue() - 1]);
    }

    private void initGroupList() {
        // The list, adapter and touch helper are built only once. Later calls do nothing while an
        // adapter exists.
        if (groupAdapter == null) {
            mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            groupAdapter = new ChildStoryGroupAdapter(this, scene, scene.getIconGroups(), currentGroupIndex, this, this);
            groupAdapter.setItemClickListener((index, item, viewHolder) -> {
                if (groupAdapter != null && groupAdapter.isEditMode()) {
                    showIconGroupFunction();
                    guideBar.setOnRightText("退出编辑");
                    Jzvd.E();
                }
                // Drag starts on every item click, in or out of edit mode. itemTouchHelper is only
                // assigned further down, but the lambda runs on a click, after that assignment.
                itemTouchHelper.startDrag(viewHolder);
            });

            mRecycleView.setItemAnimator(new DefaultItemAnimator());
            mRecycleView.setAdapter(groupAdapter);
            ChildStoryIconItemTouchCallback callback = new ChildStoryIconItemTouchCallback(groupAdapter,
                    new ChildStoryIconItemTouchCallback.TouchCallbackListener() {
                        @Override
                        public void onOrderChangeStart() {
                            Logger.log("开始修改元素顺序");
                            // The current index is captured before the presenter receives the
                            // groups, so the selection can be read back after the order changes.
                            currentGroupIndex = groupAdapter.getCurrentIndex();
                            ((DrawSceneView) presenter).setDrawGroups(story, scene, scene.getIconGroups());
                            groupAdapter.setData(scene.getIconGroups());
                        }
                    }
            );
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mRecycleView);
        }
    }

    private void showBackgroundEditor(Background background) {
        // Only the background containers are left visible on both sides. The buttons are then
        // refreshed from the scene and the tip voice of the current group, and the rectangle
        // selector and video player are hidden.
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

}
