/*
 * Connects the views of an inflated editing screen to fields of an AsrChildSceneActivity, sends
 * their clicks and checked-state changes to the activity's handler methods, and can undo all of
 * this later. The constructor looks up each view by resource id under the given root and stores it
 * on the activity. For each interactive view it also keeps its own private reference, so the
 * listener can be removed later. The views fall into per-element toolbars (background, shot image,
 * abstract icon, inlay image, video, image response and its error case, content, check icon, tips
 * icon, icon group), plus a few play-mode selectors and drawing tools. The constructor runs before
 * any handler can fire, and unbind may then run once; afterwards neither object holds a view
 * reference.
 */
package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.lihang.ShadowLayout;
import com.telritra.android.maker.R;
import com.telritra.android.maker.widget.DragView;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.SelectRectangleImg;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ButterKnife's Unbinder, so the activity keeps one handle for teardown. The activity
 * never sees the private listener-holding fields declared here; they exist only so unbind can
 * reach every view that was given a listener.
 */
public class AsrChildSceneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and its null value is
   * what makes a second unbind call fail with a clear message instead of dereferencing views that
   * were already cleared.
   */
  private AsrChildSceneActivity activity;

  /**
   * Each private View field below mirrors one view that received a listener in the constructor. It
   * is typed as plain View, whatever the widget really is, so unbind can detach the listener
   * without reading the activity's own fields, which it has already nulled by then.
   */
  private View btnEditTextForBackground;

  private View btnEditVoiceForBackground;

  private View btnAddAbstractForBackground;

  private View btnAddShotIconForBackground;

  private View btnAddInlayIconForBackground;

  private View btnSetAsrTimesForBackground;

  private View btnSetInputTimeoutForBackground;

  private View btnEditImageResponseForBackground;

  private View btnAddAsrShowContent;

  private View btnEditMaskForBackground;

  private View btnSetOutputTimeoutForBackground;

  private View btnGridViewForBackground;

  private View btnChangeBackground;

  private View btnDimImgForBackground;

  private View btnAbandonQuestionForBackground;

  private View btnChangeClickTimesForBackground;

  private View btnSetStarsMultipleForBackground;

  private View btnAddVideoForBackground;

  private View btnAddTipsForBackground;

  private View btnSetScoreTypeForBackground;

  private View btnChangeClickViewTipTypeForBackgroundAsr;

  private View btnChangeClickViewTypeForBackground;

  private View btnAddCheckIconForBackgroundClick;

  private View btnChangePageTypeForBackground;

  /**
   * Listener holders for the shot-image toolbar. Some of them point at CheckBox views. Their real
   * type matters only in unbind, where a checked-change listener has to be removed through a
   * CompoundButton cast.
   */
  private View btnEditTextForShotImage;

  private View btnEditVoiceForShotImage;

  private View btnAddAssistantForShotImage;

  private View btnDimImageForShotImage;

  private View btnSetCanBeUsedInT1ToT3ForShotImage;

  private View btnSetClickTimesLimitForShotImage;

  private View btnAddTipsForShotImage;

  private View btnSetTimerForShotImage;

  private View btnIconMaskForShotImage;

  /**
   * Listener holders for the abstract-icon toolbar. This set has text, voice, assistant, T1ToT3
   * checkbox, click limit, tips and timer. It has no replace, download, brush or mask buttons.
   */
  private View btnEditTextForAbstractIcon;

  private View btnEditVoiceForAbstractIcon;

  private View btnAddAssistantForAbstractIcon;

  private View btnSetCanBeUsedInT1ToT3ForAbstractIcon;

  private View btnSetClickTimesLimitForAbstractIcon;

  private View btnAddTipsForAbstractIcon;

  private View btnSetTimerForAbstractIcon;

  /**
   * Listener holders for the inlay-image toolbar, the largest element set. It is the only one here
   * with replaced image, brush, frame style and corner radius all together.
   */
  private View btnEditTextForInlayImage;

  private View btnEditVoiceForInlayImage;

  private View btnEditReplacedImageForInlayImage;

  private View btnAddAssistantForInlayImage;

  private View btnDownloadImageForInlayImage;

  private View btnSetCanBeUsedInT1ToT3ForInlayImage;

  private View btnSetAllMaskBeforeForInlayImage;

  private View btnSetClickTimesLimitForInlayImage;

  private View btnAddTipsForInlayImage;

  private View btnSetTimerForInlayImage;

  private View btnBrushToolForInlayImage;

  private View btnFrameOrNoForInlayImage;

  private View btnSetCornerRadiusForInlayImage;

  /**
   * Listener holders for the video toolbar. There is no text button. The video voice button is
   * kept with the method-only bindings further down, because the activity has no field for it.
   */
  private View btnAddAssistantForVideo;

  private View btnSetAllMaskBeforeForVideo;

  private View btnSetClickTimesLimitForVideo;

  private View btnSetPlayTypeForVideo;

  private View btnSetFrameTypeForVideo;

  private View btnAddTipsForVideo;

  private View btnSetTimerForVideo;

  /**
   * Listener holders for the image-response toolbar. Field names mix "Response" and "Respond",
   * matching the different ids used in the constructor.
   */
  private View btnEditTextForImageResponse;

  private View btnEditVoiceForImageResponse;

  private View btnAddAssistantForImageResponse;

  private View btnDownloadImageForImageResponse;

  private View btnAddTipsForImageRespond;

  private View btnSetTimerForImageRespond;

  private View btnBrushToolForImageResponse;

  /**
   * Listener holders for the image-response error toolbar, which mirrors the image-response set
   * without tips or timer.
   */
  private View btnEditTextForImageResponseError;

  private View btnEditVoiceForImageResponseError;

  private View btnEditReplacedImageForImageResponseError;

  private View btnDownloadImageForImageResponseError;

  private View btnBrushToolForImageResponseError;

  /**
   * Listener holders for the recognised-content toolbar: replacement image, replacement video and
   * download only.
   */
  private View btnEditReplacedImageForAsrContent;

  private View btnEditReplacedVideoForAsrContent;

  private View btnDownloadImageForArsContent;

  /**
   * The brush button is the only check-icon view with an activity field. The other check-icon
   * holders sit with the method-only bindings below.
   */
  private View btnBrushToolForCheckIcon;

  /**
   * Listener holders for the tips-icon toolbar. Corner radius and frame style share their handlers
   * with the inlay-image buttons.
   */
  private View btnEditTextForTipsIcon;

  private View btnEditVoiceForTipsIcon;

  private View btnEditReplacedImageForTipsIcon;

  private View btnEditReplacedVideoForTipsIcon;

  private View btnDownloadImageForTipsIcon;

  private View btnSetClickTimesLimitForTipsIcon;

  private View btnSetCornerRadiusForTipsIcon;

  private View btnFrameOrNoForTipsIcon;

  /**
   * Listener holders for the icon-group toolbar: text, voice, timer and tips.
   */
  private View btnEditTextForIconGroup;

  private View btnEditVoiceForIconGroup;

  private View btnSetTimerForIconGroup;

  private View btnAddTipsForIconGroup;

  /**
   * The tappable text area. It gets the same no-argument editText handler as the edit-text
   * buttons, so tapping the text behaves like pressing one of them.
   */
  private View textContainer;

  /**
   * The GIF play-mode options that the activity also keeps as TextView fields. The fifth option,
   * first frame, is bound only for its handler and is held further down.
   */
  private View btnImageDismiss;

  private View btnImageStopFirstFrame;

  private View btnImageInfinite;

  private View btnImageFinite;

  /**
   * Clickable rows that carry the handler themselves, while the similarly named inner buttons on
   * the activity get no listener at all.
   */
  private View rlBrushToolForBackground;

  private View rlChangeNextQuestionTypeForBackground;

  /**
   * The one video play-mode option with an activity field. The first-frame and tail-frame options
   * are held only here.
   */
  private View tvAfterPlayingDismiss;

  /**
   * From here on, fields hold views bound only to call a handler; the activity has no matching
   * field. After construction, this class is the only owner of these references, and unbind is the
   * only place their listeners are removed.
   */
  private View btnTakePhotoForChangeBackground;

  private View btnImageResponseError;

  private View btnEditReplacedVideoForImageResponse;

  private View btnEditReplacedVideoForImageResponseError;

  private View btnEditReplacedImageForCheckIcon;

  private View btnSetClickTimesLimitForBackground;

  private View btnEditVoiceForCheckIcon;

  private View btnEditVoiceForVideo;

  private View btnEditTextForCheckIcon;

  private View btnAddTipsIconForBackground;

  private View btnEditReplacedVideoForInlayImage;

  private View btnEditReplacedVideoForCheckIcon;

  /**
   * GIF first-frame, static stay/dismiss and video first/tail frame options. Each option in a
   * selector group shares one handler that receives the tapped view.
   */
  private View tvGifFirstFrame;

  private View tvStaticStay;

  private View tvStaticDismiss;

  private View tvVideoFirstFrame;

  private View tvVideoTailFrame;

  /**
   * The assistant button for the background toolbar and the check-icon download button. Both share
   * handlers with the matching buttons of other toolbars.
   */
  private View btnAddAssistantForBackground;

  private View btnDownloadImageForCheckIcon;

  /**
   * Icon-group actions delete, merge and split. Each calls a no-argument handler.
   */
  private View btnDeleteAsr;

  private View btnMergeAsr;

  private View btnSplitAsr;

  /**
   * Must run on the main thread with the activity and the root of its inflated layout. Every
   * lookup is required: if the layout lacks a listed id, or has a view of another class than asked
   * for, ButterKnife throws IllegalStateException. Activity fields assigned before the failing
   * lookup then stay set, and all later ones stay null.
   */
  @UiThread
  public AsrChildSceneActivity_ViewBinding(AsrChildSceneActivity target, View source) {
    // Stored first, because unbind reads it back both as the object whose fields it clears and as
    // the flag that shows whether this binding is still live.
    this.activity = target;

    // One scratch variable serves every interactive view. For each id it is written to the
    // activity's field, then to this object's field, then given its listener, so those steps must
    // stay together and in this order.
    View view;
    // Resolves the id and checks that the view is a ViewGroup. The quoted text is used only in the
    // exception message, to name the field whose view could not be found or cast.
    target.parenContainer = Utils.findRequiredViewAsType(source, R.id.ll_edit_container_asr, "field 'parenContainer'", ViewGroup.class);
    // Toolbar containers are stored as plain View and get no listener, so unbind only has to null
    // the activity field for them.
    target.functionContainerForBackground = Utils.findRequiredView(source, R.id.function_container_for_background_asr, "field 'functionContainerForBackground'");
    target.functionLeftContainerForBackground = Utils.findRequiredView(source, R.id.left_function_container_for_background_asr, "field 'functionLeftContainerForBackground'");
    // When a view backs both a field and a handler, the description names both, so a missing id
    // reports every piece of the activity that depended on it.
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_background_asr, "field 'btnEditTextForBackground' and method 'editText'");
    target.btnEditTextForBackground = view;
    btnEditTextForBackground = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives too soon after the
    // previous one, so a quick double tap yields one handler call. It passes each accepted click
    // to doClick, where the activity method is invoked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // editText takes no argument, so it cannot tell which view was tapped. The edit-text
        // buttons for background, shot image, abstract icon, inlay image, image response, error
        // state, tips icon, icon group and check icon, plus the text area itself, all land here.
        // Any per-element behaviour has to come from the activity's own state.
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_background_asr, "field 'btnEditVoiceForBackground' and method 'editVoice'");
    target.btnEditVoiceForBackground = view;
    btnEditVoiceForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // editVoice receives the tapped view. That is how one handler serves the voice buttons of
        // the background, shot image, abstract icon, inlay, image response, error, tips, icon
        // group, check icon and video toolbars: the view's id is the only thing telling them
        // apart.
        target.editVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_abstract_icon_for_background_asr, "field 'btnAddAbstractForBackground' and method 'editAbstractIcon'");
    target.btnAddAbstractForBackground = view;
    btnAddAbstractForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Bound only to this background button. The no-argument call means the handler works from
        // activity state alone.
        target.editAbstractIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_shot_icon_for_background_asr, "field 'btnAddShotIconForBackground' and method 'editCut'");
    target.btnAddShotIconForBackground = view;
    btnAddShotIconForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // editCut receives the view because the add-check-icon button on the same background
        // toolbar is bound to it as well. The id of p0 is the only difference between those two
        // calls.
        target.editCut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_inlay_icon_for_background_asr, "field 'btnAddInlayIconForBackground' and method 'onAddInlayImageIcon'");
    target.btnAddInlayIconForBackground = view;
    btnAddInlayIconForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onAddInlayImageIcon receives the clicked view and is bound to this one button only.
        target.onAddInlayImageIcon(p0);
      }
    });
    // The looked-up id is btn_set_click_times_for_background_asr, but the field is
    // btnSetAsrTimesForBackground and the handler is setAsrTime. Renaming any of the three needs
    // the others checked by hand, since nothing ties them together except this line.
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_for_background_asr, "field 'btnSetAsrTimesForBackground' and method 'setAsrTime'");
    target.btnSetAsrTimesForBackground = view;
    btnSetAsrTimesForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAsrTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_input_timeout_for_background_asr, "field 'btnSetInputTimeoutForBackground' and method 'setTimeOutForBackground'");
    target.btnSetInputTimeoutForBackground = view;
    btnSetInputTimeoutForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The input-timeout and output-timeout buttons both call setTimeOutForBackground with the
        // clicked view. A tap on the output button passes the view whose id is
        // btn_set_output_timeout_for_background_asr, so the handler must read p0 to know which
        // timeout to edit.
        target.setTimeOutForBackground(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_image_response_for_background_asr, "field 'btnEditImageResponseForBackground' and method 'onEditImageResponseIcon'");
    target.btnEditImageResponseForBackground = view;
    btnEditImageResponseForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onEditImageResponseIcon is also wired to the btn_image_response_error button near the
        // end of the constructor. Each call passes its own view, which is the only way the handler
        // can tell the normal case from the error case.
        target.onEditImageResponseIcon(p0);
      }
    });
    // Resolved as a RelativeLayout, so a layout change to another container type fails at this
    // lookup rather than at a later cast inside the activity.
    target.functionContainer = Utils.findRequiredViewAsType(source, R.id.function_container, "field 'functionContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_asr_show_content, "field 'btnAddAsrShowContent' and method 'addAsrShowContent'");
    target.btnAddAsrShowContent = view;
    btnAddAsrShowContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addAsrShowContent receives the button. A separate, listener-free RelativeLayout row for
        // the same feature is looked up near the end of the constructor.
        target.addAsrShowContent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_mask_for_background_asr, "field 'btnEditMaskForBackground' and method 'EditMaskForBackground'");
    target.btnEditMaskForBackground = view;
    btnEditMaskForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Bound to the background mask button only. The handler takes no argument.
        target.EditMaskForBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_output_timeout_for_background_asr, "field 'btnSetOutputTimeoutForBackground' and method 'setTimeOutForBackground'");
    target.btnSetOutputTimeoutForBackground = view;
    btnSetOutputTimeoutForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Second binding of setTimeOutForBackground, for the output timeout. See the input-timeout
        // binding above for how the handler tells the two apart.
        target.setTimeOutForBackground(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_grid_view_for_background, "field 'btnGridViewForBackground' and method 'setGridViewForBackground'");
    target.btnGridViewForBackground = view;
    btnGridViewForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The grid-view toggle for the background. The GridView widget itself is looked up later
        // as its own typed field.
        target.setGridViewForBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_background_asr, "field 'btnChangeBackground' and method 'changBackground'");
    target.btnChangeBackground = view;
    btnChangeBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // changBackground takes no argument. The photo-based alternative,
        // takePhotoForChangBackground, is bound later with the method-only views.
        target.changBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dim_image_for_background_asr, "field 'btnDimImgForBackground' and method 'onDimButtonStatusChanged'");
    // castView checks that the view really is a CheckBox before it goes into the activity's
    // CheckBox-typed field, while this class keeps the uncast View. If a layout puts another
    // widget under this id, binding stops here with IllegalStateException.
    target.btnDimImgForBackground = Utils.castView(view, R.id.btn_dim_image_for_background_asr, "field 'btnDimImgForBackground'", CheckBox.class);
    btnDimImgForBackground = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Unlike the click bindings, this checked-change listener is not debounced. It also fires
      // when code calls setChecked, so state restored by the activity reaches
      // onDimButtonStatusChanged just as a user toggle does; p1 is the new checked state.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The same handler is also bound to the shot-image dim checkbox. p0 is the only way to
        // tell which one changed.
        target.onDimButtonStatusChanged(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_abandon_question_for_background_asr, "field 'btnAbandonQuestionForBackground' and method 'onAbandonButtonStatusChanged'");
    target.btnAbandonQuestionForBackground = Utils.castView(view, R.id.btn_abandon_question_for_background_asr, "field 'btnAbandonQuestionForBackground'", CheckBox.class);
    btnAbandonQuestionForBackground = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // onAbandonButtonStatusChanged gets the checkbox and its new state. This is its only
        // binding, so a change here always refers to the background.
        target.onAbandonButtonStatusChanged(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_click_times_for_background, "field 'btnChangeClickTimesForBackground' and method 'setClickTimesForBackground'");
    target.btnChangeClickTimesForBackground = view;
    btnChangeClickTimesForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setClickTimesForBackground receives the view. It is separate from
        // setButtonClickLimitTimes, which the per-element limit buttons use.
        target.setClickTimesForBackground(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_stars_multiple_for_background_asr, "field 'btnSetStarsMultipleForBackground' and method 'setStarsMultiple'");
    target.btnSetStarsMultipleForBackground = view;
    btnSetStarsMultipleForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setStarsMultiple takes no argument and is bound to this one button.
        target.setStarsMultiple();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_video_for_background_asr, "field 'btnAddVideoForBackground' and method 'addVideo'");
    target.btnAddVideoForBackground = view;
    btnAddVideoForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addVideo is bound only here. The video player it relates to is the JzvdStd looked up
        // next.
        target.addVideo();
      }
    });
    // Typed lookup of the JzvdStd player from the cn.jzvd library. A layout that swaps in a
    // different player class fails at this point.
    target.jzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player_asr, "field 'jzPlayer'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_background_asr, "field 'btnAddTipsForBackground' and method 'addTips'");
    target.btnAddTipsForBackground = view;
    btnAddTipsForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addTips receives the tapped view. It is shared by the tips buttons of the background,
        // shot image, abstract icon, inlay image, video, image response and icon group toolbars,
        // and the id of p0 is what tells the handler which element the tip belongs to.
        target.addTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type_for_background_asr, "field 'btnSetScoreTypeForBackground' and method 'setScoreType'");
    target.btnSetScoreTypeForBackground = view;
    btnSetScoreTypeForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The id btn_type_for_background_asr is stored as btnSetScoreTypeForBackground and
        // triggers setScoreType.
        target.setScoreType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_click_view_tip_type_for_background_asr, "field 'btnChangeClickViewTipTypeForBackgroundAsr' and method 'changeClickViewTipType'");
    target.btnChangeClickViewTipTypeForBackgroundAsr = view;
    btnChangeClickViewTipTypeForBackgroundAsr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // changeClickViewTipType takes no argument. The id and field both carry an extra "Asr"
        // suffix that the sibling type button below does not have.
        target.changeClickViewTipType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_click_view_type_for_background_asr, "field 'btnChangeClickViewTypeForBackground' and method 'changeClickViewType'");
    target.btnChangeClickViewTypeForBackground = view;
    btnChangeClickViewTypeForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // changeClickViewType takes no argument and is bound only to this button.
        target.changeClickViewType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_check_icon_for_background_asr, "field 'btnAddCheckIconForBackgroundClick' and method 'editCut'");
    target.btnAddCheckIconForBackgroundClick = view;
    btnAddCheckIconForBackgroundClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Second editCut binding. A tap here passes the add-check-icon button, so the handler can
        // tell it from the shot-icon button above by p0's id.
        target.editCut(p0);
      }
    });
    // Typed lookup of the SelectRectangleImg overlay. It has no listener here, so any interaction
    // with it is wired by the activity itself.
    target.selectRectangleImage = Utils.findRequiredViewAsType(source, R.id.select_rectangle_image_asr, "field 'selectRectangleImage'", SelectRectangleImg.class);
    view = Utils.findRequiredView(source, R.id.btn_change_page_type_for_background_asr, "field 'btnChangePageTypeForBackground' and method 'setPageTypeForBackground'");
    target.btnChangePageTypeForBackground = view;
    btnChangePageTypeForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setPageTypeForBackground takes no argument and is bound only here.
        target.setPageTypeForBackground();
      }
    });
    // Looked up without a listener, so tapping this view calls nothing from this class. The
    // separate row change_next_question_type_for_background_asr, bound later, carries
    // setNextQuestionType.
    target.btnChangeNextQuestionTypeForBackground = Utils.findRequiredView(source, R.id.btn_change_next_question_type_for_background_asr, "field 'btnChangeNextQuestionTypeForBackground'");
    // Also looked up without a listener. The brush handler for the background is attached to
    // rl_brush_tool_for_background_ars further down. The id ends in "ars", and the layout must use
    // exactly that spelling.
    target.btnBrushToolForBackground = Utils.findRequiredView(source, R.id.btn_brush_tool_for_background_ars, "field 'btnBrushToolForBackground'");
    // Typed lookup of the DrawViewPage drawing surface. Pen, eraser and commit icons are looked up
    // near the end, but none of them gets a listener here.
    target.drawViewPage = Utils.findRequiredViewAsType(source, R.id.draw_view_page_asr, "field 'drawViewPage'", DrawViewPage.class);
    // Each element toolbar starts with a main container and a left container. Both are plain Views
    // with no listener, so switching toolbars comes down to changing their visibility from the
    // activity.
    target.functionContainerForShotImage = Utils.findRequiredView(source, R.id.function_container_for_shot_image_asr, "field 'functionContainerForShotImage'");
    target.functionLeftContainerForShotImage = Utils.findRequiredView(source, R.id.left_function_container_for_shot_image_asr, "field 'functionLeftContainerForShotImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_shot_image_asr, "field 'btnEditTextForShotImage' and method 'editText'");
    target.btnEditTextForShotImage = view;
    btnEditTextForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shot-image text button. It calls the same no-argument editText as the background button,
        // so the activity must already know which element is selected.
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_shot_image_asr, "field 'btnEditVoiceForShotImage' and method 'editVoice'");
    target.btnEditVoiceForShotImage = view;
    btnEditVoiceForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_shot_image_asr, "field 'btnAddAssistantForShotImage' and method 'editAuxIcon'");
    target.btnAddAssistantForShotImage = view;
    btnAddAssistantForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // editAuxIcon takes no argument. It is shared by the assistant buttons of the shot image,
        // abstract icon, inlay image and video toolbars, and by the background assistant button
        // bound later.
        target.editAuxIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dim_image_for_shot_image_asr, "field 'btnDimImageForShotImage' and method 'onDimButtonStatusChanged'");
    target.btnDimImageForShotImage = Utils.castView(view, R.id.btn_dim_image_for_shot_image_asr, "field 'btnDimImageForShotImage'", CheckBox.class);
    btnDimImageForShotImage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Same handler as the background dim checkbox. Because checked-change listeners also fire
        // on programmatic setChecked, setting both boxes during a refresh calls it twice, once per
        // box.
        target.onDimButtonStatusChanged(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_shot_image_asr, "field 'btnSetCanBeUsedInT1ToT3ForShotImage' and method 'onUseInPalaceStatusChanged'");
    target.btnSetCanBeUsedInT1ToT3ForShotImage = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_shot_image_asr, "field 'btnSetCanBeUsedInT1ToT3ForShotImage'", CheckBox.class);
    btnSetCanBeUsedInT1ToT3ForShotImage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // onUseInPalaceStatusChanged is shared by the T1ToT3 checkboxes of the shot image,
        // abstract icon and inlay image toolbars. It receives the box and its new state.
        target.onUseInPalaceStatusChanged(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_shot_image_asr, "field 'btnSetClickTimesLimitForShotImage' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForShotImage = view;
    btnSetClickTimesLimitForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setButtonClickLimitTimes receives the view. It is shared by the click-limit buttons of
        // the shot image, abstract icon, inlay image, video and tips icon toolbars and by the
        // background limit button bound later, so its id selects the element.
        target.setButtonClickLimitTimes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_shot_image_asr, "field 'btnAddTipsForShotImage' and method 'addTips'");
    target.btnAddTipsForShotImage = view;
    btnAddTipsForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_shot_image_asr, "field 'btnSetTimerForShotImage' and method 'setTimerForIconGroup'");
    // The view is cast to CheckBox, yet it gets a click listener, not a checked-change listener. A
    // CompoundButton toggles its state before it reports a click, so setTimerForIconGroup sees the
    // new checked state. A call to setChecked from code never reaches the handler.
    target.btnSetTimerForShotImage = Utils.castView(view, R.id.btn_set_timer_for_shot_image_asr, "field 'btnSetTimerForShotImage'", CheckBox.class);
    btnSetTimerForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setTimerForIconGroup is also bound to the timer boxes of the abstract icon, inlay image,
        // video, image response and icon group toolbars. It receives the tapped box in every case.
        target.setTimerForIconGroup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_icon_mask_for_shot_image_asr, "field 'btnIconMaskForShotImage' and method 'setIconMaskForShowImage'");
    target.btnIconMaskForShotImage = view;
    btnIconMaskForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setIconMaskForShowImage takes no argument and is bound only to this shot-image button.
        target.setIconMaskForShowImage();
      }
    });
    // The left container's field is named functionLeftContainerForAbstractIconImage, unlike the
    // pattern of the other toolbars. Its id follows the usual pattern.
    target.functionContainerForAbstractIcon = Utils.findRequiredView(source, R.id.function_container_for_abstract_icon_asr, "field 'functionContainerForAbstractIcon'");
    target.functionLeftContainerForAbstractIconImage = Utils.findRequiredView(source, R.id.left_function_container_for_abstract_icon_asr, "field 'functionLeftContainerForAbstractIconImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_abstract_icon_asr, "field 'btnEditTextForAbstractIcon' and method 'editText'");
    target.btnEditTextForAbstractIcon = view;
    btnEditTextForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_abstract_icon_asr, "field 'btnEditVoiceForAbstractIcon' and method 'editVoice'");
    target.btnEditVoiceForAbstractIcon = view;
    btnEditVoiceForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_abstract_icon_asr, "field 'btnAddAssistantForAbstractIcon' and method 'editAuxIcon'");
    target.btnAddAssistantForAbstractIcon = view;
    btnAddAssistantForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAuxIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_abstract_icon_asr, "field 'btnSetCanBeUsedInT1ToT3ForAbstractIcon' and method 'onUseInPalaceStatusChanged'");
    target.btnSetCanBeUsedInT1ToT3ForAbstractIcon = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_abstract_icon_asr, "field 'btnSetCanBeUsedInT1ToT3ForAbstractIcon'", CheckBox.class);
    btnSetCanBeUsedInT1ToT3ForAbstractIcon = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Second of the three onUseInPalaceStatusChanged bindings. The abstract-icon box passes
        // itself as p0.
        target.onUseInPalaceStatusChanged(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_abstract_icon_asr, "field 'btnSetClickTimesLimitForAbstractIcon' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForAbstractIcon = view;
    btnSetClickTimesLimitForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButtonClickLimitTimes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_abstract_icon_asr, "field 'btnAddTipsForAbstractIcon' and method 'addTips'");
    target.btnAddTipsForAbstractIcon = view;
    btnAddTipsForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    // Same cast-then-click pattern as the shot-image timer. The handler runs only on a user tap,
    // after the box has toggled.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_abstract_icon_asr, "field 'btnSetTimerForAbstractIcon' and method 'setTimerForIconGroup'");
    target.btnSetTimerForAbstractIcon = Utils.castView(view, R.id.btn_set_timer_for_abstract_icon_asr, "field 'btnSetTimerForAbstractIcon'", CheckBox.class);
    btnSetTimerForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimerForIconGroup(p0);
      }
    });
    // Containers for the inlay-image toolbar. Like the others, they are resolved as plain Views
    // with no listener.
    target.functionContainerForInlayImage = Utils.findRequiredView(source, R.id.function_container_for_inlay_image_asr, "field 'functionContainerForInlayImage'");
    target.functionLeftContainerForInlayImage = Utils.findRequiredView(source, R.id.left_function_container_for_inlay_image_asr, "field 'functionLeftContainerForInlayImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_inlay_image_asr, "field 'btnEditTextForInlayImage' and method 'editText'");
    target.btnEditTextForInlayImage = view;
    btnEditTextForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_inlay_image_asr, "field 'btnEditVoiceForInlayImage' and method 'editVoice'");
    target.btnEditVoiceForInlayImage = view;
    btnEditVoiceForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_inlay_image_asr, "field 'btnEditReplacedImageForInlayImage' and method 'addReplaceImage'");
    target.btnEditReplacedImageForInlayImage = view;
    btnEditReplacedImageForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addReplaceImage takes no argument. The video counterpart for inlay images,
        // addReplaceVideo, is bound later and receives the view instead.
        target.addReplaceImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_inlay_image_asr, "field 'btnAddAssistantForInlayImage' and method 'editAuxIcon'");
    target.btnAddAssistantForInlayImage = view;
    btnAddAssistantForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAuxIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_inlay_image_asr, "field 'btnDownloadImageForInlayImage' and method 'downloadImage'");
    target.btnDownloadImageForInlayImage = view;
    btnDownloadImageForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // downloadImage receives the view. It serves the download buttons of the inlay image,
        // image response, error, content, tips icon and check icon toolbars, and p0's id is what
        // picks the element.
        target.downloadImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_inlay_image_asr, "field 'btnSetCanBeUsedInT1ToT3ForInlayImage' and method 'onUseInPalaceStatusChanged'");
    target.btnSetCanBeUsedInT1ToT3ForInlayImage = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_inlay_image_asr, "field 'btnSetCanBeUsedInT1ToT3ForInlayImage'", CheckBox.class);
    btnSetCanBeUsedInT1ToT3ForInlayImage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onUseInPalaceStatusChanged(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_all_mask_before_for_inlay_image_asr, "field 'btnSetAllMaskBeforeForInlayImage' and method 'setCurtainForInlayImage'");
    target.btnSetAllMaskBeforeForInlayImage = Utils.castView(view, R.id.btn_set_all_mask_before_for_inlay_image_asr, "field 'btnSetAllMaskBeforeForInlayImage'", CheckBox.class);
    btnSetAllMaskBeforeForInlayImage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // setCurtainForInlayImage is a checked-change handler, so it receives the box and its new
        // state, and it also runs when code changes the box with setChecked.
        target.setCurtainForInlayImage(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_inlay_image_asr, "field 'btnSetClickTimesLimitForInlayImage' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForInlayImage = view;
    btnSetClickTimesLimitForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButtonClickLimitTimes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_inlay_image_asr, "field 'btnAddTipsForInlayImage' and method 'addTips'");
    target.btnAddTipsForInlayImage = view;
    btnAddTipsForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_inlay_image_asr, "field 'btnSetTimerForInlayImage' and method 'setTimerForIconGroup'");
    target.btnSetTimerForInlayImage = Utils.castView(view, R.id.btn_set_timer_for_inlay_image_asr, "field 'btnSetTimerForInlayImage'", CheckBox.class);
    btnSetTimerForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Third timer binding. Like the others, this CheckBox reports through a click listener and
        // ignores programmatic state changes.
        target.setTimerForIconGroup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_inlay_image_asr, "field 'btnBrushToolForInlayImage' and method 'onClickBrush'");
    target.btnBrushToolForInlayImage = view;
    btnBrushToolForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickBrush receives the view. It is shared by the brush buttons of the inlay image,
        // image response, error and check icon toolbars and by the background brush row bound
        // later.
        target.onClickBrush(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_frame_or_no_for_inlay_image_asr, "field 'btnFrameOrNoForInlayImage' and method 'setInlayStyle'");
    target.btnFrameOrNoForInlayImage = view;
    btnFrameOrNoForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setInlayStyle takes no argument and is also bound to the tips-icon frame button. The two
        // calls look the same to the handler.
        target.setInlayStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_corner_radius_for_inlay_image_asr, "field 'btnSetCornerRadiusForInlayImage' and method 'setCornerRadiusForInlay'");
    target.btnSetCornerRadiusForInlayImage = view;
    btnSetCornerRadiusForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setCornerRadiusForInlay takes no argument. The tips-icon corner button calls it too, so
        // the handler cannot tell from the call which element to adjust.
        target.setCornerRadiusForInlay();
      }
    });
    // Video toolbar containers. This toolbar has no text button, and its voice button is bound
    // later without an activity field.
    target.functionContainerForVideo = Utils.findRequiredView(source, R.id.function_container_for_video_asr, "field 'functionContainerForVideo'");
    target.functionLeftContainerForVideo = Utils.findRequiredView(source, R.id.left_function_container_for_video_asr, "field 'functionLeftContainerForVideo'");
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_video_asr, "field 'btnAddAssistantForVideo' and method 'editAuxIcon'");
    target.btnAddAssistantForVideo = view;
    btnAddAssistantForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAuxIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_all_mask_before_for_video_asr, "field 'btnSetAllMaskBeforeForVideo' and method 'setCurtainForVideo'");
    target.btnSetAllMaskBeforeForVideo = Utils.castView(view, R.id.btn_set_all_mask_before_for_video_asr, "field 'btnSetAllMaskBeforeForVideo'", CheckBox.class);
    btnSetAllMaskBeforeForVideo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // setCurtainForVideo is the video counterpart of the inlay curtain checkbox. As a
        // checked-change handler, it also fires on programmatic setChecked.
        target.setCurtainForVideo(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_video_asr, "field 'btnSetClickTimesLimitForVideo' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForVideo = view;
    btnSetClickTimesLimitForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButtonClickLimitTimes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_play_type_for_video_asr, "field 'btnSetPlayTypeForVideo' and method 'setVideoPlayType'");
    target.btnSetPlayTypeForVideo = view;
    btnSetPlayTypeForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setVideoPlayType takes no argument and is bound only here.
        target.setVideoPlayType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_frame_type_for_video_asr, "field 'btnSetFrameTypeForVideo' and method 'setFrameTypeForVideo'");
    target.btnSetFrameTypeForVideo = view;
    btnSetFrameTypeForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setFrameTypeForVideo takes no argument. The first-frame and tail-frame options that pick
        // a video mode are bound separately to onClickVideoSelector.
        target.setFrameTypeForVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_video_asr, "field 'btnAddTipsForVideo' and method 'addTips'");
    target.btnAddTipsForVideo = view;
    btnAddTipsForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_video_asr, "field 'btnSetTimerForVideo' and method 'setTimerForIconGroup'");
    target.btnSetTimerForVideo = Utils.castView(view, R.id.btn_set_timer_for_video_asr, "field 'btnSetTimerForVideo'", CheckBox.class);
    btnSetTimerForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimerForIconGroup(p0);
      }
    });
    // The left container id uses "respond" while the main container uses "response". Both
    // spellings must exist in the layout for binding to succeed.
    target.functionContainerForImageResponse = Utils.findRequiredView(source, R.id.function_container_for_image_response_asr, "field 'functionContainerForImageResponse'");
    target.functionLeftContainerForImageResponse = Utils.findRequiredView(source, R.id.left_function_container_for_image_respond_asr, "field 'functionLeftContainerForImageResponse'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_image_response_asr, "field 'btnEditTextForImageResponse' and method 'editText'");
    target.btnEditTextForImageResponse = view;
    btnEditTextForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_image_response_asr, "field 'btnEditVoiceForImageResponse' and method 'editVoice'");
    target.btnEditVoiceForImageResponse = view;
    btnEditVoiceForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice(p0);
      }
    });
    // This lookup uses btn_edit_replaced_image_for_image_response_asr but stores the view in
    // btnAddAssistantForImageResponse, and the click goes to addImageResponseImage. The error
    // toolbar's replaced-image button calls the same handler.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_image_response_asr, "field 'btnAddAssistantForImageResponse' and method 'addImageResponseImage'");
    target.btnAddAssistantForImageResponse = view;
    btnAddAssistantForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImageResponseImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_image_response_asr, "field 'btnDownloadImageForImageResponse' and method 'downloadImage'");
    target.btnDownloadImageForImageResponse = view;
    btnDownloadImageForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_image_respond_asr, "field 'btnAddTipsForImageRespond' and method 'addTips'");
    target.btnAddTipsForImageRespond = view;
    btnAddTipsForImageRespond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_image_respond_asr, "field 'btnSetTimerForImageRespond' and method 'setTimerForIconGroup'");
    target.btnSetTimerForImageRespond = Utils.castView(view, R.id.btn_set_timer_for_image_respond_asr, "field 'btnSetTimerForImageRespond'", CheckBox.class);
    btnSetTimerForImageRespond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Timer box for image response. Its id and field use "Respond", and it is checked through
        // the same click-after-toggle path as the other timer boxes.
        target.setTimerForIconGroup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_image_response_asr, "field 'btnBrushToolForImageResponse' and method 'onClickBrush'");
    target.btnBrushToolForImageResponse = view;
    btnBrushToolForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrush(p0);
      }
    });
    // The error toolbar has only a main container and no left container, unlike the element
    // toolbars above.
    target.functionContainerForImageResponseError = Utils.findRequiredView(source, R.id.function_container_for_image_response_error, "field 'functionContainerForImageResponseError'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_image_response_error, "field 'btnEditTextForImageResponseError' and method 'editText'");
    target.btnEditTextForImageResponseError = view;
    btnEditTextForImageResponseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_image_response_error, "field 'btnEditVoiceForImageResponseError' and method 'editVoice'");
    target.btnEditVoiceForImageResponseError = view;
    btnEditVoiceForImageResponseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_image_response_error, "field 'btnEditReplacedImageForImageResponseError' and method 'addImageResponseImage'");
    target.btnEditReplacedImageForImageResponseError = view;
    btnEditReplacedImageForImageResponseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The replaced-image button of the error toolbar calls addImageResponseImage, the same
        // no-argument handler as the normal image-response button above. The handler has to work
        // out the case from activity state.
        target.addImageResponseImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_image_response_error, "field 'btnDownloadImageForImageResponseError' and method 'downloadImage'");
    target.btnDownloadImageForImageResponseError = view;
    btnDownloadImageForImageResponseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_image_response_error, "field 'btnBrushToolForImageResponseError' and method 'onClickBrush'");
    target.btnBrushToolForImageResponseError = view;
    btnBrushToolForImageResponseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrush(p0);
      }
    });
    // Typed lookup of the error area as a RelativeLayout. It has no listener here, and its action
    // button, btn_image_response_error, is bound later.
    target.rlImageResponseError = Utils.findRequiredViewAsType(source, R.id.image_response_error, "field 'rlImageResponseError'", RelativeLayout.class);
    // The content toolbar has a single container and three buttons. Its download id spells "ars",
    // and the field keeps that spelling.
    target.functionContainerForAsrContent = Utils.findRequiredView(source, R.id.function_container_for_asr_content, "field 'functionContainerForAsrContent'");
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_asr_content, "field 'btnEditReplacedImageForAsrContent' and method 'addAsrContentReplaceImage'");
    target.btnEditReplacedImageForAsrContent = view;
    btnEditReplacedImageForAsrContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addAsrContentReplaceImage and addAsrContentReplaceVideo below are no-argument handlers
        // bound only to this toolbar.
        target.addAsrContentReplaceImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_asr_content, "field 'btnEditReplacedVideoForAsrContent' and method 'addAsrContentReplaceVideo'");
    target.btnEditReplacedVideoForAsrContent = view;
    btnEditReplacedVideoForAsrContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAsrContentReplaceVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_ars_content, "field 'btnDownloadImageForArsContent' and method 'downloadImage'");
    target.btnDownloadImageForArsContent = view;
    btnDownloadImageForArsContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadImage(p0);
      }
    });
    // Only the brush button of the check-icon toolbar has an activity field. Its text, voice,
    // replacement, video and download buttons are bound later, for their handlers only.
    target.functionContainerForCheckIcon = Utils.findRequiredView(source, R.id.function_container_for_check_icon, "field 'functionContainerForCheckIcon'");
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_check_icon, "field 'btnBrushToolForCheckIcon' and method 'onClickBrush'");
    target.btnBrushToolForCheckIcon = view;
    btnBrushToolForCheckIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrush(p0);
      }
    });
    // Tips-icon containers. The main one is stored in functionContainForTipsIcon, without "er",
    // while the left one follows the usual name.
    target.functionContainForTipsIcon = Utils.findRequiredView(source, R.id.function_container_for_tips_icon_asr, "field 'functionContainForTipsIcon'");
    target.functionLeftContainerForTipsIcon = Utils.findRequiredView(source, R.id.left_function_container_for_tips_icon_asr, "field 'functionLeftContainerForTipsIcon'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_tips_icon_asr, "field 'btnEditTextForTipsIcon' and method 'editText'");
    target.btnEditTextForTipsIcon = view;
    btnEditTextForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_tips_icon_asr, "field 'btnEditVoiceForTipsIcon' and method 'editVoice'");
    target.btnEditVoiceForTipsIcon = view;
    btnEditVoiceForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_tips_icon_asr, "field 'btnEditReplacedImageForTipsIcon' and method 'addPictureToTipsIcon'");
    target.btnEditReplacedImageForTipsIcon = view;
    btnEditReplacedImageForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addPictureToTipsIcon and addVideoToTipsIcon are no-argument handlers bound only to the
        // tips-icon toolbar.
        target.addPictureToTipsIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_tips_icon_asr, "field 'btnEditReplacedVideoForTipsIcon' and method 'addVideoToTipsIcon'");
    target.btnEditReplacedVideoForTipsIcon = view;
    btnEditReplacedVideoForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVideoToTipsIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_tips_icon_asr, "field 'btnDownloadImageForTipsIcon' and method 'downloadImage'");
    target.btnDownloadImageForTipsIcon = view;
    btnDownloadImageForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_tips_icon_asr, "field 'btnSetClickTimesLimitForTipsIcon' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForTipsIcon = view;
    btnSetClickTimesLimitForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tips-icon click limit. It passes the view to the same setButtonClickLimitTimes used by
        // the other element toolbars.
        target.setButtonClickLimitTimes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_corner_radius_for_tips_icon_asr, "field 'btnSetCornerRadiusForTipsIcon' and method 'setCornerRadiusForInlay'");
    target.btnSetCornerRadiusForTipsIcon = view;
    btnSetCornerRadiusForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCornerRadiusForInlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_frame_or_no_for_tips_icon_asr, "field 'btnFrameOrNoForTipsIcon' and method 'setInlayStyle'");
    target.btnFrameOrNoForTipsIcon = view;
    btnFrameOrNoForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInlayStyle();
      }
    });
    // Icon-group containers. A separate view, iconGroupFunContainer, is looked up further down.
    target.functionContainerForIconGroup = Utils.findRequiredView(source, R.id.function_container_for_icon_group_asr, "field 'functionContainerForIconGroup'");
    target.functionLeftContainerForIconGroup = Utils.findRequiredView(source, R.id.left_function_container_for_icon_group_asr, "field 'functionLeftContainerForIconGroup'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_icon_group_asr, "field 'btnEditTextForIconGroup' and method 'editText'");
    target.btnEditTextForIconGroup = view;
    btnEditTextForIconGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_icon_group_asr, "field 'btnEditVoiceForIconGroup' and method 'editVoice'");
    target.btnEditVoiceForIconGroup = view;
    btnEditVoiceForIconGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_icon_group_asr, "field 'btnSetTimerForIconGroup' and method 'setTimerForIconGroup'");
    target.btnSetTimerForIconGroup = Utils.castView(view, R.id.btn_set_timer_for_icon_group_asr, "field 'btnSetTimerForIconGroup'", CheckBox.class);
    btnSetTimerForIconGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The icon-group timer box, the last of the CheckBox-typed views that use a click
        // listener.
        target.setTimerForIconGroup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_icon_group_asr, "field 'btnAddTipsForIconGroup' and method 'addTips'");
    target.btnAddTipsForIconGroup = view;
    btnAddTipsForIconGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    // Typed lookup of the GuideBar. It has no listener here.
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar_asr, "field 'guideBar'", GuideBar.class);
    view = Utils.findRequiredView(source, R.id.text_layout_asr, "field 'textContainer' and method 'editText'");
    target.textContainer = view;
    textContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tapping the text area calls editText just as the edit-text buttons do, so both paths
        // must leave the activity in the same state.
        target.editText();
      }
    });
    // The text view and the shower, editor and shadow layouts below are only stored on the
    // activity. None has a listener, so unbind just nulls their fields.
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_text_asr, "field 'text'", TextView.class);
    target.iconGroupFunContainer = Utils.findRequiredView(source, R.id.icon_group_function_container_asr, "field 'iconGroupFunContainer'");
    target.iconsShower = Utils.findRequiredViewAsType(source, R.id.icons_container_asr, "field 'iconsShower'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout_asr, "field 'editLayout'", RelativeLayout.class);
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.sl_container_asr, "field 'mShadowLayout'", ShadowLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image_asr, "field 'imageView'", ImageView.class);
    // Image display views come in four kinds: plain ImageView, CropImageView, MosaicView and
    // GifImageView. Each lookup requires its exact class, so changing a widget type in the layout
    // breaks binding here.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.civ_image_asr, "field 'cropImageView'", CropImageView.class);
    target.blurImageView = Utils.findRequiredViewAsType(source, R.id.biv_image_asr, "field 'blurImageView'", MosaicView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif_image_view_asr, "field 'gifImageView'", GifImageView.class);
    // The RecyclerView, GridView and DragView lookups are typed. The two ImageViews after them,
    // btnMis and btnRight, are stored without listeners.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view_asr, "field 'mRecycleView'", RecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", DragView.class);
    target.btnMis = Utils.findRequiredViewAsType(source, R.id.btn_mis, "field 'btnMis'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", ImageView.class);
    // Container for the GIF mode options. The four options that follow, plus the first-frame
    // option bound later, all call onClickGifSelector with the tapped view, whose id selects the
    // mode.
    target.gifModeSelector = Utils.findRequiredView(source, R.id.gif_play_mode_selector, "field 'gifModeSelector'");
    view = Utils.findRequiredView(source, R.id.tv_gif_dismiss, "field 'btnImageDismiss' and method 'onClickGifSelector'");
    // castView checks for TextView here. The activity keeps typed fields for four of the five GIF
    // options, while tv_gif_first_frame is held only by this class.
    target.btnImageDismiss = Utils.castView(view, R.id.tv_gif_dismiss, "field 'btnImageDismiss'", TextView.class);
    btnImageDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGifSelector(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_stop_first_frame, "field 'btnImageStopFirstFrame' and method 'onClickGifSelector'");
    target.btnImageStopFirstFrame = Utils.castView(view, R.id.tv_gif_stop_first_frame, "field 'btnImageStopFirstFrame'", TextView.class);
    btnImageStopFirstFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGifSelector(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_infinite, "field 'btnImageInfinite' and method 'onClickGifSelector'");
    target.btnImageInfinite = Utils.castView(view, R.id.tv_gif_infinite, "field 'btnImageInfinite'", TextView.class);
    btnImageInfinite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGifSelector(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_finite, "field 'btnImageFinite' and method 'onClickGifSelector'");
    target.btnImageFinite = Utils.castView(view, R.id.tv_gif_finite, "field 'btnImageFinite'", TextView.class);
    btnImageFinite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGifSelector(p0);
      }
    });
    // Containers for the video and static mode selectors, stored without listeners. Their options
    // are bound to onClickVideoSelector and onClickStaticSelector.
    target.videoModeSelector = Utils.findRequiredView(source, R.id.video_play_mode_selector, "field 'videoModeSelector'");
    target.staticModeSelector = Utils.findRequiredView(source, R.id.static_play_mode_selector, "field 'staticModeSelector'");
    target.rlBackground = Utils.findRequiredView(source, R.id.rl_child_scene_edit_background, "field 'rlBackground'");
    // These RelativeLayout rows wrap or sit beside the background buttons bound earlier. None gets
    // a listener, so the activity can use them for layout or visibility only.
    target.editVoiceForBackground = Utils.findRequiredViewAsType(source, R.id.rl_edit_voice_for_background_asr, "field 'editVoiceForBackground'", RelativeLayout.class);
    target.addAbstractIconForBackground = Utils.findRequiredViewAsType(source, R.id.rl_add_abstract_icon_for_background_asr, "field 'addAbstractIconForBackground'", RelativeLayout.class);
    target.addShotIconForBackground = Utils.findRequiredViewAsType(source, R.id.rl_add_shot_icon_for_background_asr, "field 'addShotIconForBackground'", RelativeLayout.class);
    target.addInlayIconForBackground = Utils.findRequiredViewAsType(source, R.id.rl_add_inlay_icon_for_background_asr, "field 'addInlayIconForBackground'", RelativeLayout.class);
    target.setAsrTimesForBackground = Utils.findRequiredViewAsType(source, R.id.rl_set_click_times_for_background_asr, "field 'setAsrTimesForBackground'", RelativeLayout.class);
    target.setInputTimeoutForBackground = Utils.findRequiredViewAsType(source, R.id.rl_set_input_timeout_for_background_asr, "field 'setInputTimeoutForBackground'", RelativeLayout.class);
    target.changePageTypeForBackground = Utils.findRequiredViewAsType(source, R.id.rl_change_page_type_for_background, "field 'changePageTypeForBackground'", RelativeLayout.class);
    target.editTextForBackground = Utils.findRequiredViewAsType(source, R.id.rl_edit_text_for_background_asr, "field 'editTextForBackground'", RelativeLayout.class);
    target.editImageResponseForBackground = Utils.findRequiredViewAsType(source, R.id.rl_edit_image_response_for_background_asr, "field 'editImageResponseForBackground'", RelativeLayout.class);
    target.typeForBackground = Utils.findRequiredViewAsType(source, R.id.rl_type_for_background_asr, "field 'typeForBackground'", RelativeLayout.class);
    target.changeClickViewTipTypeForBackground = Utils.findRequiredViewAsType(source, R.id.rl_change_click_view_tip_type_for_background_asr, "field 'changeClickViewTipTypeForBackground'", RelativeLayout.class);
    target.editMaskForBackground = Utils.findRequiredViewAsType(source, R.id.rl_edit_mask_for_background_asr, "field 'editMaskForBackground'", RelativeLayout.class);
    target.setOutputTimeoutForBackground = Utils.findRequiredViewAsType(source, R.id.rl_set_output_timeout_for_background_asr, "field 'setOutputTimeoutForBackground'", RelativeLayout.class);
    target.gridViewForBackground = Utils.findRequiredViewAsType(source, R.id.grid_view_for_background, "field 'gridViewForBackground'", RelativeLayout.class);
    // Like the other rows here, these have ids without the usual "rl_" prefix. Each is still
    // required and must exist in the layout.
    target.changeClickTimesForBackground = Utils.findRequiredViewAsType(source, R.id.change_click_times_for_background, "field 'changeClickTimesForBackground'", RelativeLayout.class);
    target.addTipsIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_tips_icon_for_background_asr, "field 'addTipsIconForBackground'", RelativeLayout.class);
    target.addAsrShowContent = Utils.findRequiredViewAsType(source, R.id.add_asr_show_content, "field 'addAsrShowContent'", RelativeLayout.class);
    target.rlTakePhotoForChangeBackground = Utils.findRequiredViewAsType(source, R.id.take_photo_for_change_background_asr, "field 'rlTakePhotoForChangeBackground'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_brush_tool_for_background_ars, "field 'rlBrushToolForBackground' and method 'onClickBrush'");
    // Unlike the other rows, this one is clickable. It passes itself to onClickBrush, so the
    // handler sees the row's id, not the inner btn_brush_tool_for_background_ars view's.
    target.rlBrushToolForBackground = Utils.castView(view, R.id.rl_brush_tool_for_background_ars, "field 'rlBrushToolForBackground'", RelativeLayout.class);
    rlBrushToolForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrush(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_next_question_type_for_background_asr, "field 'rlChangeNextQuestionTypeForBackground' and method 'setNextQuestionType'");
    // The clickable next-question row is cast to RelativeLayout. setNextQuestionType takes no
    // argument, while the inner button looked up earlier has no listener.
    target.rlChangeNextQuestionTypeForBackground = Utils.castView(view, R.id.change_next_question_type_for_background_asr, "field 'rlChangeNextQuestionTypeForBackground'", RelativeLayout.class);
    rlChangeNextQuestionTypeForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNextQuestionType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_playing_dismiss, "field 'tvAfterPlayingDismiss' and method 'onClickVideoSelector'");
    // The one video-mode option with an activity field. The first-frame and tail-frame options
    // call the same onClickVideoSelector and are held only here.
    target.tvAfterPlayingDismiss = Utils.castView(view, R.id.tv_after_playing_dismiss, "field 'tvAfterPlayingDismiss'", TextView.class);
    tvAfterPlayingDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoSelector(p0);
      }
    });
    // The drawing tool bar and its icons are only stored on the activity. This class attaches no
    // listener to any of them, so their clicks must be wired elsewhere.
    target.clDrawTools = Utils.findRequiredViewAsType(source, R.id.cl_story_draw_tools_asr, "field 'clDrawTools'", ConstraintLayout.class);
    target.btnToolPen = Utils.findRequiredViewAsType(source, R.id.btn_tool_pen, "field 'btnToolPen'", ImageView.class);
    target.btnToolPencil = Utils.findRequiredViewAsType(source, R.id.btn_tool_pencil, "field 'btnToolPencil'", ImageView.class);
    target.btnToolCrayon = Utils.findRequiredViewAsType(source, R.id.btn_tool_crayon, "field 'btnToolCrayon'", ImageView.class);
    target.btnToolFluorescentPen = Utils.findRequiredViewAsType(source, R.id.btn_tool_fluorescent_pen, "field 'btnToolFluorescentPen'", ImageView.class);
    target.btnToolSquaredEraser = Utils.findRequiredViewAsType(source, R.id.btn_tool_squared_eraser, "field 'btnToolSquaredEraser'", ImageView.class);
    target.btnToolRoundEraser = Utils.findRequiredViewAsType(source, R.id.btn_tool_round_eraser, "field 'btnToolRoundEraser'", ImageView.class);
    target.btnToolClean = Utils.findRequiredViewAsType(source, R.id.btn_tool_clean, "field 'btnToolClean'", ImageView.class);
    target.btnToolExitDraw = Utils.findRequiredViewAsType(source, R.id.btn_tool_exit_draw, "field 'btnToolExitDraw'", ImageView.class);
    target.btnToolCommitDraw = Utils.findRequiredViewAsType(source, R.id.btn_commit_draw, "field 'btnToolCommitDraw'", ImageView.class);
    // Method-only binding: the description names just the handler, and no activity field is
    // written. The view goes into this object's field, so unbind can still detach it.
    view = Utils.findRequiredView(source, R.id.btn_take_photo_for_change_background_asr, "method 'takePhotoForChangBackground'");
    btnTakePhotoForChangeBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhotoForChangBackground();
      }
    });
    // Second view for onEditImageResponseIcon. It passes the error-area button, so the handler can
    // tell it from the background button by id.
    view = Utils.findRequiredView(source, R.id.btn_image_response_error, "method 'onEditImageResponseIcon'");
    btnImageResponseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditImageResponseIcon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_image_response_asr, "method 'addImageResponseVideo'");
    btnEditReplacedVideoForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addImageResponseVideo takes no argument and is bound to both the normal and the error
        // replaced-video buttons, so the two calls are identical.
        target.addImageResponseVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_image_response_error, "method 'addImageResponseVideo'");
    btnEditReplacedVideoForImageResponseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImageResponseVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_check_icon, "method 'addClickResponseImage'");
    btnEditReplacedImageForCheckIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addClickResponseImage takes no argument and is bound only to the check-icon
        // replaced-image button.
        target.addClickResponseImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_background_asr, "method 'setButtonClickLimitTimes'");
    btnSetClickTimesLimitForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The background click-limit button also passes itself to setButtonClickLimitTimes. That
        // makes six views that share this handler, told apart by id.
        target.setButtonClickLimitTimes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_check_icon, "method 'editVoice'");
    btnEditVoiceForCheckIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The check-icon and video voice buttons both reach editVoice with their own view. Neither
        // has an activity field, so the view id is the only handle the handler gets.
        target.editVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_video_asr, "method 'editVoice'");
    btnEditVoiceForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_check_icon, "method 'editText'");
    btnEditTextForCheckIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The check-icon text button calls editText with no argument, the last of the many views
        // bound to it.
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_icon_for_background_asr, "method 'onAddTipsIcon'");
    btnAddTipsIconForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onAddTipsIcon receives the view and is bound only to this background button. It is
        // separate from addTips, which the per-element tips buttons use.
        target.onAddTipsIcon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_inlay_image_asr, "method 'addReplaceVideo'");
    btnEditReplacedVideoForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addReplaceVideo receives the view and serves both the inlay-image and check-icon
        // replaced-video buttons. p0's id says which element gets the video.
        target.addReplaceVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_check_icon, "method 'addReplaceVideo'");
    btnEditReplacedVideoForCheckIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addReplaceVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_first_frame, "method 'onClickGifSelector'");
    tvGifFirstFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Fifth GIF option. It reaches onClickGifSelector the same way as the four typed options
        // above.
        target.onClickGifSelector(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_static_stay, "method 'onClickStaticSelector'");
    tvStaticStay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The two static-mode options share onClickStaticSelector, and the tapped view's id picks
        // stay or dismiss.
        target.onClickStaticSelector(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_static_dismiss, "method 'onClickStaticSelector'");
    tvStaticDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStaticSelector(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_first_frame, "method 'onClickVideoSelector'");
    tvVideoFirstFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The first-frame and tail-frame options join the after-playing option in calling
        // onClickVideoSelector with the tapped view.
        target.onClickVideoSelector(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_tail_frame, "method 'onClickVideoSelector'");
    tvVideoTailFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoSelector(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_background_asr, "method 'editAuxIcon'");
    btnAddAssistantForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The background assistant button calls the same no-argument editAuxIcon as the element
        // assistant buttons.
        target.editAuxIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_check_icon, "method 'downloadImage'");
    btnDownloadImageForCheckIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The check-icon download button is the last of the views sharing downloadImage.
        target.downloadImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_asr, "method 'deleteIconGroup'");
    btnDeleteAsr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // deleteIconGroup, mergeIconGroup and splitIconGroup take no argument. These three are the
        // last bindings, so they are also the last listeners unbind clears.
        target.deleteIconGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_merge_asr, "method 'mergeIconGroup'");
    btnMergeAsr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mergeIconGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_split_asr, "method 'splitIconGroup'");
    btnSplitAsr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.splitIconGroup();
      }
    });
  }

  /**
   * Releases what the constructor set up. It first nulls the activity's view fields, then removes
   * every listener this class installed and drops its own references. It is marked CallSuper, so a
   * subclass that overrides it must call through or the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is cleared before the activity's fields are nulled
    // through it.
    AsrChildSceneActivity target = this.activity;
    // A second call finds the field already null and throws IllegalStateException before touching
    // any view. Without this check, it would fail on the first listener field that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as released even if a later step
    // throws.
    this.activity = null;

    // Every activity field the constructor wrote is set back to null, in the order it was bound.
    // Activity code that reads these fields after unbind gets null, so handlers must not run after
    // this point.
    target.parenContainer = null;
    target.functionContainerForBackground = null;
    target.functionLeftContainerForBackground = null;
    target.btnEditTextForBackground = null;
    target.btnEditVoiceForBackground = null;
    target.btnAddAbstractForBackground = null;
    target.btnAddShotIconForBackground = null;
    target.btnAddInlayIconForBackground = null;
    target.btnSetAsrTimesForBackground = null;
    target.btnSetInputTimeoutForBackground = null;
    target.btnEditImageResponseForBackground = null;
    target.functionContainer = null;
    target.btnAddAsrShowContent = null;
    target.btnEditMaskForBackground = null;
    target.btnSetOutputTimeoutForBackground = null;
    target.btnGridViewForBackground = null;
    target.btnChangeBackground = null;
    target.btnDimImgForBackground = null;
    target.btnAbandonQuestionForBackground = null;
    target.btnChangeClickTimesForBackground = null;
    target.btnSetStarsMultipleForBackground = null;
    target.btnAddVideoForBackground = null;
    target.jzPlayer = null;
    target.btnAddTipsForBackground = null;
    target.btnSetScoreTypeForBackground = null;
    target.btnChangeClickViewTipTypeForBackgroundAsr = null;
    target.btnChangeClickViewTypeForBackground = null;
    target.btnAddCheckIconForBackgroundClick = null;
    target.selectRectangleImage = null;
    target.btnChangePageTypeForBackground = null;
    target.btnChangeNextQuestionTypeForBackground = null;
    target.btnBrushToolForBackground = null;
    target.drawViewPage = null;
    target.functionContainerForShotImage = null;
    target.functionLeftContainerForShotImage = null;
    target.btnEditTextForShotImage = null;
    target.btnEditVoiceForShotImage = null;
    target.btnAddAssistantForShotImage = null;
    target.btnDimImageForShotImage = null;
    target.btnSetCanBeUsedInT1ToT3ForShotImage = null;
    target.btnSetClickTimesLimitForShotImage = null;
    target.btnAddTipsForShotImage = null;
    target.btnSetTimerForShotImage = null;
    target.btnIconMaskForShotImage = null;
    target.functionContainerForAbstractIcon = null;
    target.functionLeftContainerForAbstractIconImage = null;
    target.btnEditTextForAbstractIcon = null;
    target.btnEditVoiceForAbstractIcon = null;
    target.btnAddAssistantForAbstractIcon = null;
    target.btnSetCanBeUsedInT1ToT3ForAbstractIcon = null;
    target.btnSetClickTimesLimitForAbstractIcon = null;
    target.btnAddTipsForAbstractIcon = null;
    target.btnSetTimerForAbstractIcon = null;
    target.functionContainerForInlayImage = null;
    target.functionLeftContainerForInlayImage = null;
    target.btnEditTextForInlayImage = null;
    target.btnEditVoiceForInlayImage = null;
    target.btnEditReplacedImageForInlayImage = null;
    target.btnAddAssistantForInlayImage = null;
    target.btnDownloadImageForInlayImage = null;
    target.btnSetCanBeUsedInT1ToT3ForInlayImage = null;
    target.btnSetAllMaskBeforeForInlayImage = null;
    target.btnSetClickTimesLimitForInlayImage = null;
    target.btnAddTipsForInlayImage = null;
    target.btnSetTimerForInlayImage = null;
    target.btnBrushToolForInlayImage = null;
    target.btnFrameOrNoForInlayImage = null;
    target.btnSetCornerRadiusForInlayImage = null;
    target.functionContainerForVideo = null;
    target.functionLeftContainerForVideo = null;
    target.btnAddAssistantForVideo = null;
    target.btnSetAllMaskBeforeForVideo = null;
    target.btnSetClickTimesLimitForVideo = null;
    target.btnSetPlayTypeForVideo = null;
    target.btnSetFrameTypeForVideo = null;
    target.btnAddTipsForVideo = null;
    target.btnSetTimerForVideo = null;
    target.functionContainerForImageResponse = null;
    target.functionLeftContainerForImageResponse = null;
    target.btnEditTextForImageResponse = null;
    target.btnEditVoiceForImageResponse = null;
    target.btnAddAssistantForImageResponse = null;
    target.btnDownloadImageForImageResponse = null;
    target.btnAddTipsForImageRespond = null;
    target.btnSetTimerForImageRespond = null;
    target.btnBrushToolForImageResponse = null;
    target.functionContainerForImageResponseError = null;
    target.btnEditTextForImageResponseError = null;
    target.btnEditVoiceForImageResponseError = null;
    target.btnEditReplacedImageForImageResponseError = null;
    target.btnDownloadImageForImageResponseError = null;
    target.btnBrushToolForImageResponseError = null;
    target.rlImageResponseError = null;
    target.functionContainerForAsrContent = null;
    target.btnEditReplacedImageForAsrContent = null;
    target.btnEditReplacedVideoForAsrContent = null;
    target.btnDownloadImageForArsContent = null;
    target.functionContainerForCheckIcon = null;
    target.btnBrushToolForCheckIcon = null;
    target.functionContainForTipsIcon = null;
    target.functionLeftContainerForTipsIcon = null;
    target.btnEditTextForTipsIcon = null;
    target.btnEditVoiceForTipsIcon = null;
    target.btnEditReplacedImageForTipsIcon = null;
    target.btnEditReplacedVideoForTipsIcon = null;
    target.btnDownloadImageForTipsIcon = null;
    target.btnSetClickTimesLimitForTipsIcon = null;
    target.btnSetCornerRadiusForTipsIcon = null;
    target.btnFrameOrNoForTipsIcon = null;
    target.functionContainerForIconGroup = null;
    target.functionLeftContainerForIconGroup = null;
    target.btnEditTextForIconGroup = null;
    target.btnEditVoiceForIconGroup = null;
    target.btnSetTimerForIconGroup = null;
    target.btnAddTipsForIconGroup = null;
    target.guideBar = null;
    target.textContainer = null;
    target.text = null;
    target.iconGroupFunContainer = null;
    target.iconsShower = null;
    target.editLayout = null;
    target.mShadowLayout = null;
    target.imageView = null;
    target.cropImageView = null;
    target.blurImageView = null;
    target.gifImageView = null;
    target.mRecycleView = null;
    target.gridView = null;
    target.dragView = null;
    target.btnMis = null;
    target.btnRight = null;
    target.gifModeSelector = null;
    target.btnImageDismiss = null;
    target.btnImageStopFirstFrame = null;
    target.btnImageInfinite = null;
    target.btnImageFinite = null;
    target.videoModeSelector = null;
    target.staticModeSelector = null;
    target.rlBackground = null;
    target.editVoiceForBackground = null;
    target.addAbstractIconForBackground = null;
    target.addShotIconForBackground = null;
    target.addInlayIconForBackground = null;
    target.setAsrTimesForBackground = null;
    target.setInputTimeoutForBackground = null;
    target.changePageTypeForBackground = null;
    target.editTextForBackground = null;
    target.editImageResponseForBackground = null;
    target.typeForBackground = null;
    target.changeClickViewTipTypeForBackground = null;
    target.editMaskForBackground = null;
    target.setOutputTimeoutForBackground = null;
    target.gridViewForBackground = null;
    target.changeClickTimesForBackground = null;
    target.addTipsIconForBackground = null;
    target.addAsrShowContent = null;
    target.rlTakePhotoForChangeBackground = null;
    target.rlBrushToolForBackground = null;
    target.rlChangeNextQuestionTypeForBackground = null;
    target.tvAfterPlayingDismiss = null;
    target.clDrawTools = null;
    target.btnToolPen = null;
    target.btnToolPencil = null;
    target.btnToolCrayon = null;
    target.btnToolFluorescentPen = null;
    target.btnToolSquaredEraser = null;
    target.btnToolRoundEraser = null;
    target.btnToolClean = null;
    target.btnToolExitDraw = null;
    target.btnToolCommitDraw = null;

    // This second pass works on this class's own fields. Click-bound views get
    // setOnClickListener(null). The checkboxes bound with a checked-change listener are cast back
    // to CompoundButton and given setOnCheckedChangeListener(null). Each view loses the closure
    // that captured target, so a view that outlives the screen no longer calls into the activity.
    btnEditTextForBackground.setOnClickListener(null);
    btnEditTextForBackground = null;
    btnEditVoiceForBackground.setOnClickListener(null);
    btnEditVoiceForBackground = null;
    btnAddAbstractForBackground.setOnClickListener(null);
    btnAddAbstractForBackground = null;
    btnAddShotIconForBackground.setOnClickListener(null);
    btnAddShotIconForBackground = null;
    btnAddInlayIconForBackground.setOnClickListener(null);
    btnAddInlayIconForBackground = null;
    btnSetAsrTimesForBackground.setOnClickListener(null);
    btnSetAsrTimesForBackground = null;
    btnSetInputTimeoutForBackground.setOnClickListener(null);
    btnSetInputTimeoutForBackground = null;
    btnEditImageResponseForBackground.setOnClickListener(null);
    btnEditImageResponseForBackground = null;
    btnAddAsrShowContent.setOnClickListener(null);
    btnAddAsrShowContent = null;
    btnEditMaskForBackground.setOnClickListener(null);
    btnEditMaskForBackground = null;
    btnSetOutputTimeoutForBackground.setOnClickListener(null);
    btnSetOutputTimeoutForBackground = null;
    btnGridViewForBackground.setOnClickListener(null);
    btnGridViewForBackground = null;
    btnChangeBackground.setOnClickListener(null);
    btnChangeBackground = null;
    ((CompoundButton) btnDimImgForBackground).setOnCheckedChangeListener(null);
    btnDimImgForBackground = null;
    ((CompoundButton) btnAbandonQuestionForBackground).setOnCheckedChangeListener(null);
    btnAbandonQuestionForBackground = null;
    // The two checkboxes just above were detached through setOnCheckedChangeListener, because that
    // was the listener they received. Clicking them now has no effect on the activity.
    btnChangeClickTimesForBackground.setOnClickListener(null);
    btnChangeClickTimesForBackground = null;
    btnSetStarsMultipleForBackground.setOnClickListener(null);
    btnSetStarsMultipleForBackground = null;
    btnAddVideoForBackground.setOnClickListener(null);
    btnAddVideoForBackground = null;
    btnAddTipsForBackground.setOnClickListener(null);
    btnAddTipsForBackground = null;
    btnSetScoreTypeForBackground.setOnClickListener(null);
    btnSetScoreTypeForBackground = null;
    btnChangeClickViewTipTypeForBackgroundAsr.setOnClickListener(null);
    btnChangeClickViewTipTypeForBackgroundAsr = null;
    btnChangeClickViewTypeForBackground.setOnClickListener(null);
    btnChangeClickViewTypeForBackground = null;
    btnAddCheckIconForBackgroundClick.setOnClickListener(null);
    btnAddCheckIconForBackgroundClick = null;
    btnChangePageTypeForBackground.setOnClickListener(null);
    btnChangePageTypeForBackground = null;
    btnEditTextForShotImage.setOnClickListener(null);
    btnEditTextForShotImage = null;
    btnEditVoiceForShotImage.setOnClickListener(null);
    btnEditVoiceForShotImage = null;
    btnAddAssistantForShotImage.setOnClickListener(null);
    btnAddAssistantForShotImage = null;
    ((CompoundButton) btnDimImageForShotImage).setOnCheckedChangeListener(null);
    btnDimImageForShotImage = null;
    ((CompoundButton) btnSetCanBeUsedInT1ToT3ForShotImage).setOnCheckedChangeListener(null);
    btnSetCanBeUsedInT1ToT3ForShotImage = null;
    btnSetClickTimesLimitForShotImage.setOnClickListener(null);
    btnSetClickTimesLimitForShotImage = null;
    btnAddTipsForShotImage.setOnClickListener(null);
    btnAddTipsForShotImage = null;
    // The timer checkboxes were given click listeners, so clearing the click listener is what
    // detaches them. Only the T1ToT3, dim and curtain boxes need the checked-change variant.
    btnSetTimerForShotImage.setOnClickListener(null);
    btnSetTimerForShotImage = null;
    btnIconMaskForShotImage.setOnClickListener(null);
    btnIconMaskForShotImage = null;
    btnEditTextForAbstractIcon.setOnClickListener(null);
    btnEditTextForAbstractIcon = null;
    btnEditVoiceForAbstractIcon.setOnClickListener(null);
    btnEditVoiceForAbstractIcon = null;
    btnAddAssistantForAbstractIcon.setOnClickListener(null);
    btnAddAssistantForAbstractIcon = null;
    ((CompoundButton) btnSetCanBeUsedInT1ToT3ForAbstractIcon).setOnCheckedChangeListener(null);
    btnSetCanBeUsedInT1ToT3ForAbstractIcon = null;
    btnSetClickTimesLimitForAbstractIcon.setOnClickListener(null);
    btnSetClickTimesLimitForAbstractIcon = null;
    btnAddTipsForAbstractIcon.setOnClickListener(null);
    btnAddTipsForAbstractIcon = null;
    btnSetTimerForAbstractIcon.setOnClickListener(null);
    btnSetTimerForAbstractIcon = null;
    btnEditTextForInlayImage.setOnClickListener(null);
    btnEditTextForInlayImage = null;
    btnEditVoiceForInlayImage.setOnClickListener(null);
    btnEditVoiceForInlayImage = null;
    btnEditReplacedImageForInlayImage.setOnClickListener(null);
    btnEditReplacedImageForInlayImage = null;
    btnAddAssistantForInlayImage.setOnClickListener(null);
    btnAddAssistantForInlayImage = null;
    btnDownloadImageForInlayImage.setOnClickListener(null);
    btnDownloadImageForInlayImage = null;
    ((CompoundButton) btnSetCanBeUsedInT1ToT3ForInlayImage).setOnCheckedChangeListener(null);
    btnSetCanBeUsedInT1ToT3ForInlayImage = null;
    ((CompoundButton) btnSetAllMaskBeforeForInlayImage).setOnCheckedChangeListener(null);
    btnSetAllMaskBeforeForInlayImage = null;
    btnSetClickTimesLimitForInlayImage.setOnClickListener(null);
    btnSetClickTimesLimitForInlayImage = null;
    btnAddTipsForInlayImage.setOnClickListener(null);
    btnAddTipsForInlayImage = null;
    btnSetTimerForInlayImage.setOnClickListener(null);
    btnSetTimerForInlayImage = null;
    btnBrushToolForInlayImage.setOnClickListener(null);
    btnBrushToolForInlayImage = null;
    btnFrameOrNoForInlayImage.setOnClickListener(null);
    btnFrameOrNoForInlayImage = null;
    btnSetCornerRadiusForInlayImage.setOnClickListener(null);
    btnSetCornerRadiusForInlayImage = null;
    btnAddAssistantForVideo.setOnClickListener(null);
    btnAddAssistantForVideo = null;
    ((CompoundButton) btnSetAllMaskBeforeForVideo).setOnCheckedChangeListener(null);
    btnSetAllMaskBeforeForVideo = null;
    btnSetClickTimesLimitForVideo.setOnClickListener(null);
    btnSetClickTimesLimitForVideo = null;
    btnSetPlayTypeForVideo.setOnClickListener(null);
    btnSetPlayTypeForVideo = null;
    btnSetFrameTypeForVideo.setOnClickListener(null);
    btnSetFrameTypeForVideo = null;
    btnAddTipsForVideo.setOnClickListener(null);
    btnAddTipsForVideo = null;
    btnSetTimerForVideo.setOnClickListener(null);
    btnSetTimerForVideo = null;
    btnEditTextForImageResponse.setOnClickListener(null);
    btnEditTextForImageResponse = null;
    btnEditVoiceForImageResponse.setOnClickListener(null);
    btnEditVoiceForImageResponse = null;
    btnAddAssistantForImageResponse.setOnClickListener(null);
    btnAddAssistantForImageResponse = null;
    btnDownloadImageForImageResponse.setOnClickListener(null);
    btnDownloadImageForImageResponse = null;
    btnAddTipsForImageRespond.setOnClickListener(null);
    btnAddTipsForImageRespond = null;
    btnSetTimerForImageRespond.setOnClickListener(null);
    btnSetTimerForImageRespond = null;
    btnBrushToolForImageResponse.setOnClickListener(null);
    btnBrushToolForImageResponse = null;
    btnEditTextForImageResponseError.setOnClickListener(null);
    btnEditTextForImageResponseError = null;
    btnEditVoiceForImageResponseError.setOnClickListener(null);
    btnEditVoiceForImageResponseError = null;
    btnEditReplacedImageForImageResponseError.setOnClickListener(null);
    btnEditReplacedImageForImageResponseError = null;
    btnDownloadImageForImageResponseError.setOnClickListener(null);
    btnDownloadImageForImageResponseError = null;
    btnBrushToolForImageResponseError.setOnClickListener(null);
    btnBrushToolForImageResponseError = null;
    btnEditReplacedImageForAsrContent.setOnClickListener(null);
    btnEditReplacedImageForAsrContent = null;
    btnEditReplacedVideoForAsrContent.setOnClickListener(null);
    btnEditReplacedVideoForAsrContent = null;
    btnDownloadImageForArsContent.setOnClickListener(null);
    btnDownloadImageForArsContent = null;
    btnBrushToolForCheckIcon.setOnClickListener(null);
    btnBrushToolForCheckIcon = null;
    btnEditTextForTipsIcon.setOnClickListener(null);
    btnEditTextForTipsIcon = null;
    btnEditVoiceForTipsIcon.setOnClickListener(null);
    btnEditVoiceForTipsIcon = null;
    btnEditReplacedImageForTipsIcon.setOnClickListener(null);
    btnEditReplacedImageForTipsIcon = null;
    btnEditReplacedVideoForTipsIcon.setOnClickListener(null);
    btnEditReplacedVideoForTipsIcon = null;
    btnDownloadImageForTipsIcon.setOnClickListener(null);
    btnDownloadImageForTipsIcon = null;
    btnSetClickTimesLimitForTipsIcon.setOnClickListener(null);
    btnSetClickTimesLimitForTipsIcon = null;
    btnSetCornerRadiusForTipsIcon.setOnClickListener(null);
    btnSetCornerRadiusForTipsIcon = null;
    btnFrameOrNoForTipsIcon.setOnClickListener(null);
    btnFrameOrNoForTipsIcon = null;
    btnEditTextForIconGroup.setOnClickListener(null);
    btnEditTextForIconGroup = null;
    btnEditVoiceForIconGroup.setOnClickListener(null);
    btnEditVoiceForIconGroup = null;
    btnSetTimerForIconGroup.setOnClickListener(null);
    btnSetTimerForIconGroup = null;
    btnAddTipsForIconGroup.setOnClickListener(null);
    btnAddTipsForIconGroup = null;
    // The text area, GIF options and clickable rows were bound with click listeners, so they are
    // cleared the same way as the buttons.
    textContainer.setOnClickListener(null);
    textContainer = null;
    btnImageDismiss.setOnClickListener(null);
    btnImageDismiss = null;
    btnImageStopFirstFrame.setOnClickListener(null);
    btnImageStopFirstFrame = null;
    btnImageInfinite.setOnClickListener(null);
    btnImageInfinite = null;
    btnImageFinite.setOnClickListener(null);
    btnImageFinite = null;
    rlBrushToolForBackground.setOnClickListener(null);
    rlBrushToolForBackground = null;
    rlChangeNextQuestionTypeForBackground.setOnClickListener(null);
    rlChangeNextQuestionTypeForBackground = null;
    tvAfterPlayingDismiss.setOnClickListener(null);
    tvAfterPlayingDismiss = null;
    // From here on, views that were bound only for a handler are cleared. The activity never held
    // them, so this is the only code that can release their listeners.
    btnTakePhotoForChangeBackground.setOnClickListener(null);
    btnTakePhotoForChangeBackground = null;
    btnImageResponseError.setOnClickListener(null);
    btnImageResponseError = null;
    btnEditReplacedVideoForImageResponse.setOnClickListener(null);
    btnEditReplacedVideoForImageResponse = null;
    btnEditReplacedVideoForImageResponseError.setOnClickListener(null);
    btnEditReplacedVideoForImageResponseError = null;
    btnEditReplacedImageForCheckIcon.setOnClickListener(null);
    btnEditReplacedImageForCheckIcon = null;
    btnSetClickTimesLimitForBackground.setOnClickListener(null);
    btnSetClickTimesLimitForBackground = null;
    btnEditVoiceForCheckIcon.setOnClickListener(null);
    btnEditVoiceForCheckIcon = null;
    btnEditVoiceForVideo.setOnClickListener(null);
    btnEditVoiceForVideo = null;
    btnEditTextForCheckIcon.setOnClickListener(null);
    btnEditTextForCheckIcon = null;
    btnAddTipsIconForBackground.setOnClickListener(null);
    btnAddTipsIconForBackground = null;
    btnEditReplacedVideoForInlayImage.setOnClickListener(null);
    btnEditReplacedVideoForInlayImage = null;
    btnEditReplacedVideoForCheckIcon.setOnClickListener(null);
    btnEditReplacedVideoForCheckIcon = null;
    tvGifFirstFrame.setOnClickListener(null);
    tvGifFirstFrame = null;
    tvStaticStay.setOnClickListener(null);
    tvStaticStay = null;
    tvStaticDismiss.setOnClickListener(null);
    tvStaticDismiss = null;
    tvVideoFirstFrame.setOnClickListener(null);
    tvVideoFirstFrame = null;
    tvVideoTailFrame.setOnClickListener(null);
    tvVideoTailFrame = null;
    btnAddAssistantForBackground.setOnClickListener(null);
    btnAddAssistantForBackground = null;
    btnDownloadImageForCheckIcon.setOnClickListener(null);
    btnDownloadImageForCheckIcon = null;
    // The icon-group actions are cleared last. After this, this object holds no view references,
    // and any further unbind call fails at the guard above.
    btnDeleteAsr.setOnClickListener(null);
    btnDeleteAsr = null;
    btnMergeAsr.setOnClickListener(null);
    btnMergeAsr = null;
    btnSplitAsr.setOnClickListener(null);
    btnSplitAsr = null;
  }
}
