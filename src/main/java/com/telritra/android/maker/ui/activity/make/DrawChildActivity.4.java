package com.telritra.android.maker.ui.activity.make;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.lihang.ShadowLayout;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.ReplacementImage;
import com.telritra.android.common.EventType;
import com.telritra.android.common.ToastUtils;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.editor.DrawScenePresenter;
import com.telritra.android.maker.editor.DrawSceneView;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.ui.activity.BasePresenterActivity;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class DrawChildActivity extends BasePresenterActivity<DrawSceneView>
        implements ChildStoryGroupAdapter.GroupActionListener, DrawScenePresenter,
        FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener,View.OnClickListener,View.OnLongClickListener {
    /**
     * This index is used for tip-voice lookups and by the brush tools to find the selected group.
     */
    private int currentGroupIndex = 0;
    private PicturePickUtils picturePicker;
    /**
     * This is set only by pickPicture and records which element the pending pick is for.
     */
    private int elementMode;

    /**
     * The intent carries no extras, so the scene is not passed in through it.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, DrawChildActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.btn_brush_tool_for_background)
    View btnBrushToolForBackground;

    @BindView(R.id.btn_brush_tool_for_inlay_image)
    View btnBrushToolForInlayImage;

    @BindView(R.id.btn_brush_tool_for_check_icon)
    View btnBrushToolForCheckIcon;

    @BindView(R.id.btn_add_tips_for_shot_image)
    View btnAddTipsForShotImage;

    @BindView(R.id.btn_add_tips_for_abstract_icon)
    View btnAddTipsForAbstractIcon;

    @BindView(R.id.btn_add_tips_for_inlay_image)
    View btnAddTipsForInlayImage;

    @BindView(R.id.btn_add_tips_for_video)
    View btnAddTipsForVideo;

    @BindView(R.id.btn_frame_or_no_for_inlay_image)
    View btnFrameOrNoForInlayImage;

    @BindView(R.id.btn_frame_or_no_for_tips_icon)
    View btnFrameOrNoForTipsIcon;

    @BindView(5365)
    View btnSetCornerRadiusForInlayImage;

    @BindView(5370)
    View btnSetCornerRadiusForTipsIcon;

    @BindView(R.id.function_container_for_background)
    View functionContainerForBackground;

    @BindView(R.id.function_container_for_icon_group)
    View functionContainerForIconGroup;

    @BindView(R.id.function_container_for_created_element)
    View functionContainerForShotImage;

    @BindView(R.id.function_container_for_video)
    View functionContainerForVideo;

    @BindView(R.id.function_container_for_abstract_icon)
    View functionContainerForAbstractIcon;

    @BindView(R.id.function_container_for_inlay_image)
    View functionContainerForInlayImage;

    @BindView(R.id.function_container_for_check_icon)
    View functionContainerForCheckIcon;

    @BindView(R.id.function_container_for_tips_icon)
    View functionContainForTipsIcon;

    @BindView(R.id.btn_icon_mask_for_created_element)
    View btnIconMaskForShotImage;

    @BindView(R.id.btn_set_click_times_limit_for_inlay_image)
    View btnSetClickTimesLimitForInlayImage;

    @BindView(R.id.btn_set_click_times_limit_for_video)
    View btnSetClickTimesLimitForVideo;

    @BindView(R.id.btn_set_click_times_limit_for_abstract_icon_image)
    View btnSetClickTimesLimitForAbstractIcon;

    @BindView(R.id.btn_set_click_times_limit_for_shot_image)
    View btnSetClickTimesLimitForShotImage;

    @BindView(R.id.btn_set_click_times_limit_for_tips_icon)
    View btnSetClickTimesLimitForTipsIcon;

    @BindView(5909)
    View iconGroupFunContainer;

    @BindView(R.id.function_container_left_bar_for_icon_group)
    View functionLeftContainerForIconGroup;

    @BindView(R.id.function_container_left_bar_for_inlay_image)
    View functionLeftContainerForInlayImage;

    @BindView(R.id.function_container_left_bar_for_tips_icon)
    View functionLeftContainerForTipsIcon;

    @BindView(R.id.function_container_left_bar_for_background)
    View functionLeftContainerForBackground;

    @BindView(R.id.function_container_left_bar_for_video)
    View functionLeftContainerForVideo;

    @BindView(R.id.function_container_left_bar_for_created_element)
    View functionLeftContainerForShotImage;

    @BindView(R.id.function_container_left_bar_for_abstract_icon_image)
    View functionLeftContainerForAbstractIconImage;

    @BindView(R.id.btn_set_timer_for_icon_group)
    CheckBox btnSetTimerForIconGroup;

    @BindView(R.id.btn_set_timer_for_abstract_icon)
    CheckBox btnSetTimerForAbstractIcon;

    @BindView(R.id.btn_set_timer_for_inlay_image)
    CheckBox btnSetTimerForInlayImage;

    @BindView(R.id.btn_set_timer_for_video)
    CheckBox btnSetTimerForVideo;

    @BindView(R.id.btn_set_timer_for_shot_image)
    CheckBox btnSetTimerForShotImage;

    @BindView(R.id.btn_set_can_be_used_in_t1_to_t3_for_inlay_image)
    CheckBox btnSetCanBeUsedInT1ToT3ForInlayImage;

    @BindView(R.id.btn_set_can_be_used_in_t1_to_t3_for_abstract_icon)
    CheckBox btnSetCanBeUsedInT1ToT3ForAbstractIcon;

    @BindView(R.id.btn_set_can_be_used_in_t1_to_t3_for_shot_image)
    CheckBox btnSetCanBeUsedInT1ToT3ForShotImage;

    @BindView(R.id.dv_drawView)
    DrawViewPage drawViewPage;

    @BindView(R.id.iv_dialog_child_story_play)
    JzvdStd jzPlayer ;

    @BindView(R.id.sl_dialog_child_story_shadow)
    ShadowLayout mShadowLayout;

    @BindView(R.id.rl_brush_tool_for_background)
    RelativeLayout rlBrushToolForBackground;

    @BindView(R.id.cl_draw_tools)
    ConstraintLayout clDrawTools;

    ChildStoryGroupAdapter groupAdapter;

    DrawChildScene scene;

    /**
     * This is written only through updateEditingState.
     */
    private boolean editing;

    /**
     * The result is both cached in editing and returned, so callers can use either.
     */
    private boolean updateEditingState() {
        return editing = MakerApp.getInstance().getSceneManager().isEditing(scene);
    }

    /**
     * A group that is neither single nor multiple leaves every container as the previous selection
     * left it.
     */
    private void showIconGroupPanel(IconGroup group) {
        if (isSingleIcon(group)) {
            showIconGroupIcon(group);
        } else if (hasMultipleIcons(group)) {
            showIconGroupContainer(group);
        }
    }

    /**
     * Dispatch goes by the first icon only. The abstract check runs before any type comparison, so
     * an abstract icon never reaches the type branches. A null getIconType() throws at the first
     * equals. Each branch leaves exactly one function container and one left-bar container
     * visible, except ImageResponseIcon, which hides them all.
     */
    private void showIconGroupIcon(IconGroup group) {
        // The check is repeated because this method can be called apart from showIconGroupPanel.
        if (!isSingleIcon(group)) return;
        Icon icon = getFirstIcon(group);
        // This branch does not touch the player or shadow frame, so they keep their previous
        // visibility.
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
            // The T1-to-T3 box is shown only while recording. INVISIBLE rather than GONE keeps its
            // space, so the surrounding layout does not shift.
            if (isRecording()) {
                btnSetCanBeUsedInT1ToT3ForAbstractIcon.setVisibility(View.VISIBLE);
                btnSetCanBeUsedInT1ToT3ForAbstractIcon.setChecked(icon.isUseInPalace());
            } else {
                btnSetCanBeUsedInT1ToT3ForAbstractIcon.setVisibility(View.INVISIBLE);
            }
        } else if (icon.getIconType().equals(IconType.InlayImageIcon)||icon.getIconType().equals(IconType.ReplacedShotIcon)) { // InlayImageIcon
            // The player and shadow frame change only when a replacement image exists. A video
            // replacement starts playing and hides the frame; any other element type shows the
            // frame. Without a replacement, both keep the visibility left by the previous
            // selection.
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
            functionContainerForBackground.setVisibility(View.GONE);
            functionContainerForShotImage.setVisibility(View.GONE);
            functionContainerForAbstractIcon.setVisibility(View.GONE);
            functionContainerForInlayImage.setVisibility(View.GONE);
            functionContainerForVideo.setVisibility(View.VISIBLE);
            functionContainerForIconGroup.setVisibility(View.GONE);
            functionContainerForCheckIcon.setVisibility(View.GONE);
            iconGroupFunContainer.setVisibility(View.GONE);
            functionContainForTipsIcon.setVisibility(View.GONE);

            // A video icon always uses the player and removes the shadow frame with GONE, unlike
            // the replacement branches, which use INVISIBLE.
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
            functionContainerForBackground.setVisibility(View.GONE);
            functionContainerForShotImage.setVisibility(View.GONE);
            functionContainerForAbstractIcon.setVisibility(View.GONE);
            functionContainerForInlayImage.setVisibility(View.GONE);
            functionContainerForVideo.setVisibility(View.GONE);
            functionContainerForIconGroup.setVisibility(View.GONE);
            functionContainerForCheckIcon.setVisibility(View.VISIBLE);
            iconGroupFunContainer.setVisibility(View.GONE);
            functionContainForTipsIcon.setVisibility(View.GONE);

            // A check icon always shows the shadow frame and removes the player.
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
            // Corner and frame buttons are styled before the tips container is made visible.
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
     * The brush counts as open if any of the three brush buttons is selected.
     */
    private boolean isBrushToolSelected() {
        return btnBrushToolForBackground.isSelected() || btnBrushToolForInlayImage.isSelected()
                || btnBrushToolForCheckIcon.isSelected();
    }

    // 判断列表中的数是否依次相差 1
    private boolean isConsecutive(List<Integer> list) {
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).intValue() - list.get(i - 1).intValue() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The event carries a null payload, so subscribers can only react to its type.
     */
    final void postDrawChildEvent() {
        EventBus.getDefault().post(new BaseEvent(EventType.DRAW_CHILD_EVENT, null));
    }

    /**
     * The drawable names are the reverse of the flag: true selects the "without_background"
     * drawable and false the "with_background" one.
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
     * Only InlayStyleEnum.NO gets the plain drawable. Every other style, including null, falls
     * through to the frame drawable.
     */
    private void setInlayStyleBackground(View btn, InlayStyleEnum style) {
        if (style == InlayStyleEnum.NO) {
            btn.setBackgroundResource(R.drawable.btn_inlay_style_no);
        } else {
            btn.setBackgroundResource(R.drawable.btn_inlay_style_frame);
        }
    }

    /**
     * -1 means there was no previous selection, so only the new row is refreshed. Equal indices
     * notify the same row twice.
     */
    private void notifyItemsChanged(int oldIndex, int newIndex) {
        if (-1 != oldIndex) {
            groupAdapter.notifyItemChanged(oldIndex);
        }
        groupAdapter.notifyItemChanged(newIndex);
    }

    /**
     * Group-selection mode overrides the index. Otherwise the default index edits the background
     * and enables the background dim button, and any other index edits its icon group and enables
     * the shot-image dim button.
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
     * The button's selected state is the only record of whether the brush panel is open. Closing
     * with strokes in drawViewPage.getSavePath() asks for confirmation instead, and the button
     * stays selected. Closing the inlay or check brush restores the preview from the first icon's
     * own source, not from its replacement image.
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
            // For inlay and check icons, a video replacement blocks the brush with a toast and
            // leaves the button unselected. A static replacement is previewed before the panel
            // slides in. With no replacement, the panel opens without a new preview.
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
                // BitmapFactory.decodeFile returns null when the file is missing or undecodable,
                // so showPreviewBitmap can receive null here and in the other brush paths.
                showPreviewBitmap(BitmapFactory.decodeFile(scene.getBackground().getSrcPath()),0);
                slideInPanel(clDrawTools);
                btnOpen.setSelected(true);
            }
        }
    }

    /**
     * This does nothing unless the group has several icons.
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
     * The title is shown first, then the page content, then the function containers for the same
     * index.
     */
    private void refreshPanels(int index) {
        Jzvd.E();
        showTitleForPage(index); // 显示标题
        showBackgroundOrGroup(index); // 显示背景或组件自己
        showIconGroupOrBackground(index); // 功能容器
    }

    /**
     * The mode is stored before the pick starts so the result can be matched to its element. The
     * picker is created once with the app's picker config and reused for later picks.
     */
    private void pickPicture(int mode, Uri outUri, int aspectX, int aspectY,
                             int width, int height) {
        elementMode = mode;
        if (picturePicker == null) {
            picturePicker = new PicturePickUtils((MakerApp.getInstance().getPickerConfig()));
        }
        picturePicker.startPick(this, null, outUri, aspectX, aspectY, width, height);
    }

    /**
     * Any group that isSingleIcon rejects, including one that hasMultipleIcons would also reject,
     * is drawn by showIconGroup. The function panel in showIconGroupPanel instead changes nothing
     * for such a group.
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
}
