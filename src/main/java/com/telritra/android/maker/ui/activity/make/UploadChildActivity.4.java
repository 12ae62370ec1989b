package com.telritra.android.maker.ui.activity.make;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import cn.jzvd.JzvdStd;
import com.lihang.ShadowLayout;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.ReplacementImage;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.common.EventType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.R2;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.editor.StoryIconPresenter;
import com.telritra.android.maker.editor.StoryIconView;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.widget.SelectRectangleImg;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Editor screen for one child scene. It switches between a background panel, single-icon panels
 * and a multi-icon group panel, according to the selected adapter position and the icon type.
 */
public class UploadChildActivity extends BasePresenterActivity<StoryIconView>
        implements ChildStoryGroupAdapter.GroupActionListener, StoryIconPresenter, FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {
    UploadChildScene scene;
    @BindView(R2.id.jz_video)
    JzvdStd jzPlayer;
    ChildStoryGroupAdapter groupAdapter;
    @BindView(6547)
    ShadowLayout mShadowLayout;
    @BindView(R2.id.selectRectangleImage)
    SelectRectangleImg selectRectangleImage;
    @BindView(R2.id.btn_has_tips_to_record_for_background_upload)
    View btnAddTipsForBackground;
    @BindView(R2.id.btn_solid_image_brush)
    View btnBrushToolForBackground;
    /**
     * Starts at 0 and is the index every panel uses for its tips lookup.
     */
    private int currentGroupIndex = 0;
    @BindView(R2.id.function_contain_2_for_background_upload)
    View functionContainerForBackground;
    @BindView(R2.id.function_contain_2_for_shot_image_upload)
    View functionContainerForShotImage;
    @BindView(R2.id.btn_set_mask_for_shot_image_upload)
    View btnIconMaskForShotImage;
    @BindView(R2.id.function_contain_for_abstract_icon_image_upload)
    View functionContainerForAbstractIcon;
    @BindView(R2.id.function_contain_for_inlay_icon_image_upload)
    View functionContainerForInlayImage;
    @BindView(R2.id.function_contain_for_video_icon_upload)
    View functionContainerForVideo;
    @BindView(R2.id.function_contain_for_group_icon_upload)
    View functionContainerForIconGroup;
    @BindView(R2.id.function_contain_for_user_icon_upload)
    View iconGroupFunContainer;
    @BindView(R2.id.function_contain_for_check_icon_upload)
    View functionContainerForCheckIcon;
    @BindView(R2.id.function_contain_for_tips_icon_upload)
    View functionContainForTipsIcon;
    @BindView(R2.id.fun_contain_for_background_upload)
    View functionLeftContainerForBackground;
    @BindView(R2.id.fun_contain_for_abstract_icon_image_upload)
    View functionLeftContainerForAbstractIconImage;
    @BindView(R2.id.fun_contain_for_shot_image_upload)
    View functionLeftContainerForShotImage;
    @BindView(R2.id.btn_has_tips_to_record_for_video_upload)
    View btnAddTipsForVideo;
    @BindView(R2.id.fun_contain_for_video_icon_upload)
    View functionLeftContainerForVideo;
    @BindView(R2.id.fun_contain_for_inlay_icon_image_upload)
    View functionLeftContainerForInlayImage;
    @BindView(6154)
    View functionLeftContainerForIconGroup;
    @BindView(R2.id.rl_set_time_limit_for_video_upload)
    View btnSetClickTimesLimitForVideo;
    @BindView(R2.id.btn_help_icon_for_video_icon_upload)
    CheckBox btnSetTimerForVideo;
    @BindView(R2.id.btn_has_tips_to_record_for_abstract_icon_upload)
    View btnAddTipsForAbstractIcon;
    @BindView(R2.id.rl_set_time_limit_for_abstract_icon_upload)
    View btnSetClickTimesLimitForAbstractIcon;
    @BindView(R2.id.btn_help_icon_for_abstract_icon_upload)
    CheckBox btnSetTimerForAbstractIcon;
    @BindView(R2.id.btn_set_inlay_shape_for_abstract_icon_upload)
    CheckBox btnSetCanBeUsedInT1ToT3ForAbstractIcon;
    @BindView(R2.id.btn_has_tips_for_check_icon_to_record_for_video_upload)
    CheckBox btnAbandonQuestionForBackground;
    @BindView(R2.id.btn_special_click_rect_brush_for_check_icon)
    View btnBrushToolForCheckIcon;
    @BindView(R2.id.fun_contain_for_tips_icon_upload)
    View functionLeftContainerForTipsIcon;
    @BindView(R2.id.btn_has_tips_to_record_for_tips_icon_upload)
    View btnAddTipsForInlayImage;
    @BindView(R2.id.rl_set_time_limit_for_group_image_upload)
    CheckBox btnSetTimerForIconGroup;
    @BindView(R2.id.rl_set_time_limit_for_tips_icon_upload)
    View btnSetClickTimesLimitForTipsIcon;
    @BindView(R2.id.rl_set_frame_style_for_tips_icon_image_upload)
    View btnFrameOrNoForTipsIcon;
    @BindView(R2.id.btn_has_tips_to_record_for_shot_image_upload)
    View btnAddTipsForShotImage;
    @BindView(R2.id.rl_set_time_limit_for_shot_image_upload)
    View btnSetClickTimesLimitForShotImage;
    @BindView(R2.id.btn_solid_image_brush_palace_for_shot_image_upload)
    CheckBox btnSetCanBeUsedInT1ToT3ForShotImage;
    @BindView(R2.id.btn_help_icon_for_shot_upload)
    CheckBox btnSetTimerForShotImage;
    @BindView(R2.id.btn_solid_image_brush_image_for_inlay_upload)
    View btnBrushToolForInlayImage;
    @BindView(R2.id.rl_set_time_limit_for_inlay_image_icon_upload)
    View btnSetClickTimesLimitForInlayImage;
    @BindView(R2.id.rl_set_frame_style_for_inlay_image_upload)
    View btnFrameOrNoForInlayImage;
    @BindView(R2.id.rl_set_corner_style_for_inlay_image_upload)
    View btnSetCornerRadiusForInlayImage;
    @BindView(R2.id.btn_solid_image_brush_palace_for_inlay_upload)
    CheckBox btnSetCanBeUsedInT1ToT3ForInlayImage;
    @BindView(R2.id.rl_set_top_mult_for_inlay_image_upload)
    View btnSetCornerRadiusForTipsIcon;
    @BindView(R2.id.btn_help_icon_for_inlay_upload)
    CheckBox btnSetTimerForInlayImage;
    @BindView(R2.id.rl_dim_image_for_background_upload)
    View btnSetClickTimeLimitForBackground;
    private int pendingIndex;
    /**
     * Written only by checkUploadAllowed.
     */
    private boolean canUpload;
    /**
     * Starts as null until a file is assigned.
     */
    private File tempFile = null;

    /**
     * Shows only the background containers and hides every icon-specific container. The
     * scene-level values (abandon flag, click limit, star multiple) are read from the scene field,
     * so it must be set first.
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

        // The abandon state is scene-wide, not per group.
        btnAbandonQuestionForBackground.setChecked(this.scene.isAbandon());
        functionLeftContainerForIconGroup.setVisibility(View.GONE);
        functionLeftContainerForTipsIcon.setVisibility(View.GONE);

        // Tips are looked up by currentGroupIndex, as in every other panel.
        updateTipsButton(btnAddTipsForBackground, findTipsVoice(currentGroupIndex));
        // The background limit comes from the scene's max icon click times, while the icon panels
        // use the group's max read times.
        setItemBackground(btnSetClickTimeLimitForBackground, scene.getMaxIconClickTimes());
        updateInputTimeoutButton();
        finishSceneEdit();

        applyStarMultiple(this.scene.getStarMultiple());
        // The background panel has no icon preview, so both the selection rectangle and the player
        // are hidden.
        selectRectangleImage.setVisibility(View.GONE);
        jzPlayer.setVisibility(View.GONE);
    }

    /**
     * Acts only when the group holds a single icon; any other group leaves every panel as it was.
     * The abstract check comes before the type checks, so an abstract or extended-abstract icon
     * takes the first branch whatever its icon type. The equals calls after that require a
     * non-null icon type. Each branch shows one right-hand container and one thumbnail container,
     * and hides the rest.
     */
    private void showIconPanel(IconGroup group) {
        if (hasSingleIcon(group)) {
            Icon icon = getFirstIcon(group);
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

                updateTipsButton(this.btnAddTipsForAbstractIcon, findTipsVoice(currentGroupIndex));
                updateTimerCheckBox(btnSetTimerForAbstractIcon);

                setItemBackground(btnSetClickTimesLimitForAbstractIcon, group.getMaxReadTimes());
                // The abstract-icon panel refreshes the inlay curtain too, just like the
                // inlay-image panel.
                refreshInlayCurtain();
                if (canUseInPalace()) {
                    this.btnSetCanBeUsedInT1ToT3ForAbstractIcon.setVisibility(View.VISIBLE);
                    this.btnSetCanBeUsedInT1ToT3ForAbstractIcon.setChecked(icon.isUseInPalace());
                } else {
                    // INVISIBLE keeps the checkbox's slot, so the neighbouring buttons don't move
                    // when palace use is unavailable.
                    this.btnSetCanBeUsedInT1ToT3ForAbstractIcon.setVisibility(View.INVISIBLE);
                }
            } else if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ReplacedShotIcon)) {
                // With no replacement image, the shadow layout and player keep whatever visibility
                // the previously shown panel left them in.
                ReplacementImage replacementImage = icon.getReplacementImage();
                if (replacementImage != null) {
                    if (replacementImage.getElementType().equals(ElementType.VIDEO)) {
                        playVideo(replacementImage.getSrcPath());
                        // INVISIBLE rather than GONE keeps the shadow layout's space in the
                        // layout, so the player can occupy the same area without the preview
                        // shifting.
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

                updateTipsButton(this.btnAddTipsForInlayImage, findTipsVoice(currentGroupIndex));

                updateTimerCheckBox(btnSetTimerForInlayImage);

                setItemBackground(btnSetClickTimesLimitForInlayImage, group.getMaxReadTimes());
                refreshInlayCurtain();

                setCornerStyle(btnSetCornerRadiusForInlayImage, icon.getCornerRadius());

                // Requires a non-null icon style. Any value other than NO, null included, shows
                // the framed drawable.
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

                // Tips lookup again goes through currentGroupIndex, not the group passed in.
                updateTipsButton(btnAddTipsForShotImage, findTipsVoice(currentGroupIndex));

                updateTimerCheckBox(btnSetTimerForShotImage);

                setItemBackground(btnSetClickTimesLimitForShotImage, group.getMaxReadTimes());
                // The mask button mirrors the icon's background-mask flag each time this panel
                // opens.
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

                // A video icon drops the shadow layout with GONE, unlike replacement videos above,
                // which only make it INVISIBLE.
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

                // Without video icon data, the play-type and frame-type buttons are not updated
                // and keep their previous state.
                if (icon.getVideoIcon() != null) {
                    setVideoPlayType2(icon.getVideoIcon().getPlayVideoType());
                    setFrameTypeBackground(icon.getVideoIcon().getFrameType());
                }

                updateTipsButton(btnAddTipsForVideo, findTipsVoice(currentGroupIndex));

                updateTimerCheckBox(btnSetTimerForVideo);

                setItemBackground(btnSetClickTimesLimitForVideo, group.getMaxReadTimes());

                refreshVideoCurtain();

                // Plays the icon's own source path, not a path from its video icon data.
                playVideo(icon.getSrcPath());

                if (canUseInPalace()) {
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

                // Check icons always show the shadow layout and hide the player, whatever state
                // the previous panel left.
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

                // Corner and frame styles are applied before the containers switch, and they read
                // the icon style, which must be non-null.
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

                // The click-limit button is refreshed from the group's max read times.
                setItemBackground(btnSetClickTimesLimitForTipsIcon, group.getMaxReadTimes());
            }
        }
    }

    /**
     * Stores the result in canUpload as well as returning it, so the field only changes when this
     * method runs.
     */
    private boolean checkUploadAllowed() {
        canUpload = MakerApp.getInstance().getDataManager().isSceneUploadable(scene);
        return canUpload;
    }


    /**
     * A group that has neither a single icon nor multiple icons, such as an empty one, changes no
     * panel.
     */
    private void showGroupPanel(IconGroup group) {
        if (hasSingleIcon(group)) {
            showIconPanel(group);
        } else if (hasMultipleIcons(group)) {
            showIconGroupPanel(group);
        }
    }

    /**
     * Only the background, inlay-image and check-icon brush buttons are consulted. Any other
     * selected view does not count.
     */
    private boolean isBrushToolSelected() {
        return this.btnBrushToolForBackground.isSelected() || this.btnBrushToolForInlayImage.isSelected()
                || this.btnBrushToolForCheckIcon.isSelected();
    }

    /**
     * Repeats the multiple-icon check, so a direct call with a single-icon group does nothing.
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

            // Tips lookup uses currentGroupIndex, not the group passed in, so the index must
            // already point at this group.
            updateTipsButton(btnAddTipsForAbstractIcon, findTipsVoice(currentGroupIndex));
            updateTimerCheckBox(btnSetTimerForIconGroup);
        }
    }

    /**
     * Returns true only when each element is exactly one more than the one before it. [3, 4, 5]
     * passes, while [3, 5], [5, 4] and [2, 2] fail. An empty or one-element list passes because
     * the loop never runs. A null list or null element throws when it is unboxed. The int
     * subtraction wraps, so [Integer.MAX_VALUE, Integer.MIN_VALUE] gives MIN - MAX = 1 and passes.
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
     * Posts a REFRESH event on the default bus with null data, so subscribers must accept a null
     * payload.
     */
    final void postRefreshEvent() {
        EventBus.getDefault().post(new BaseEvent(EventType.REFRESH, null));
    }

    /**
     * A true flag selects the "without background" drawable and false selects the "with
     * background" one.
     */
    private void setBackgroundMaskVisible(boolean check) {
        if (check) {
            this.btnIconMaskForShotImage.setBackgroundResource(R.drawable.btn_shot_icon_without_background);
        } else {
            this.btnIconMaskForShotImage.setBackgroundResource(R.drawable.btn_shot_icon_with_background);
        }
    }

    private void refreshAdapter() {
        // Rebinds every item. notifyItemsChanged refreshes only the two affected rows.
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Only NO gets the no-frame drawable; every other value gets the framed one.
     */
    private void setFrameStyleView(View target, InlayStyleEnum frameOrNo) {
        if (frameOrNo == InlayStyleEnum.NO) {
            target.setBackgroundResource(R.drawable.btn_inlay_style_no);
        } else {
            target.setBackgroundResource(R.drawable.btn_inlay_style_frame);
        }
    }

    // -1 means there is no previous position to refresh
    private void notifyItemsChanged(int oldPosition, int newPosition) {
        // newPosition is always refreshed. When it equals oldPosition, the same item is notified
        // twice.
        if (-1 != oldPosition) {
            groupAdapter.notifyItemChanged(oldPosition);
        }
        groupAdapter.notifyItemChanged(newPosition);
    }

    /**
     * Group edit mode takes precedence over the position. The background check comes before the
     * group lookup, so a position with a blurred background never opens a group panel.
     */
    private void showPanelForPosition(int po) {
        if (this.groupAdapter.isGroupEditMode()) {
            showIconGroupEditing();
        } else if (hasBlurBackground(po)) {
            showBackgroundPanel(this.scene.getBackground());
            // Only the dim checkbox belonging to the panel just shown is set; the other one keeps
            // its state.
            setCheckBoxChecked(R.id.btn_dim_image_for_background_upload, true);
        } else {
            showGroupPanel(getGroupAt(po));
            setCheckBoxChecked(R.id.btn_dim_image_for_shot_image_upload, true);
        }
    }
}
