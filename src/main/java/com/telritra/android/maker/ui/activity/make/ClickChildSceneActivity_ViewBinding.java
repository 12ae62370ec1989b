/*
 * Connects the views of the click child-scene editing layout to the fields and handler methods of
 * ClickChildSceneActivity, following ButterKnife's Unbinder contract. The constructor looks up
 * every view by resource id under the given root and stores it into an activity field. For each
 * view that gets a listener, it also keeps its own reference and attaches a debounced click
 * listener or a checked-change listener that calls back into the activity. unbind reverses this:
 * it nulls the activity's fields and then removes every listener it attached, and it may run only
 * once per binding. The constructor has to run on the UI thread after the layout holding all these
 * ids exists, and unbind has to run before the views are thrown away.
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
 * Holds one binding between a single ClickChildSceneActivity and one inflated view tree.
 * Construction does all lookups and listener wiring eagerly, so a bad layout fails at once rather
 * than on first use. unbind is the only teardown path. Because the anonymous listeners created in
 * the constructor capture the activity directly, the views keep the activity reachable until
 * unbind detaches them.
 */
public class ClickChildSceneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set in the constructor and cleared at the start of unbind. A null
   * value means unbind has already run, and a second unbind call uses that to throw instead of
   * clearing twice.
   */
  private ClickChildSceneActivity target;

  /**
   * Each private View field below keeps a view that received a listener, so unbind can detach that
   * listener even after the matching activity field has been nulled. Views bound only by method
   * (such as the take-photo button) have no activity field at all, so this field is their only
   * reference. Views bound without a listener get no private field here.
   */
  private View btnEditVoiceForBackgroundView;

  private View btnAddAbstractForBackgroundView;

  private View btnAddShotIconForBackgroundView;

  private View btnAddInlayIconForBackgroundView;

  private View btnSetMaxTryTimesForBackgroundView;

  private View btnSetInputTimeoutForBackgroundView;

  private View btnGridViewForBackgroundView;

  private View btnEditImageResponseForBackgroundView;

  private View btnSetOutputTimeoutForBackgroundView;

  private View btnChangeBackgroundView;

  /**
   * Holds a CheckBox that got an OnCheckedChangeListener rather than a click listener; unbind
   * casts it back to CompoundButton to clear that listener type specifically.
   */
  private View btnDimImgForBackgroundView;

  private View btnAbandonQuestionForBackgroundView;

  private View btnSetClickTimesLimitForBackgroundView;

  private View btnSetStarsMultipleForBackgroundView;

  private View btnAddVideoForBackgroundView;

  private View btnAddQuestionRespondForBackgroundView;

  private View btnAddTipsForBackgroundView;

  private View btnChangeOrderStatusForBackgroundView;

  private View btnChangeClickViewTypeForBackgroundView;

  private View btnChangeClickViewTipTypeForBackgroundClickView;

  private View btnAddCheckIconForBackgroundClickView;

  private View btnChangeCheckIconTypeForBackgroundView;

  private View btnAddAssistantForBackgroundClickView;

  private View btnChangeNextQuestionTypeForBackgroundView;

  private View btnPlayPianoTypeForBackgroundClickView;

  private View btnChangeClickTimesForBackgroundView;

  private View btnEditTextForShotImageView;

  private View btnEditVoiceForShotImageView;

  private View btnAddAssistantForShotImageView;

  private View btnDimImageForShotImageView;

  private View btnSetClickTimesLimitForShotImageView;

  private View btnAddTipsForShotImageView;

  /**
   * Holds a CheckBox that was given a click listener, not a checked-change listener, so unbind
   * clears it with setOnClickListener(null) like the plain buttons.
   */
  private View btnSetTimerForShotImageView;

  private View btnIconMaskForShotImageView;

  private View btnEditTextForAbstractIconView;

  private View btnEditVoiceForAbstractIconView;

  private View btnAddAssistantForAbstractIconView;

  private View btnSetClickTimesLimitForAbstractIconView;

  private View btnAddTipsForAbstractIconView;

  private View btnSetTimerForAbstractIconView;

  private View btnEditTextForInlayImageView;

  private View btnEditVoiceForInlayImageView;

  private View btnEditReplacedImageForInlayImageView;

  private View btnAddAssistantForInlayImageView;

  private View btnDownloadImageForInlayImageView;

  private View btnSetAllMaskBeforeForInlayImageView;

  private View btnSetClickTimesLimitForInlayImageView;

  private View btnAddTipsForInlayImageView;

  private View btnSetTimerForInlayImageView;

  private View btnBrushToolForInlayImageView;

  private View btnFrameOrNoForInlayImageView;

  private View btnSetCornerRadiusForInlayImageView;

  private View btnAddAssistantForVideoView;

  private View btnSetAllMaskBeforeForVideoView;

  private View btnSetClickTimesLimitForVideoView;

  private View btnSetPlayTypeForVideoView;

  private View btnSetFrameTypeForVideoView;

  private View btnAddTipsForVideoView;

  private View btnSetTimerForVideoView;

  private View btnEditTextForImageResponseView;

  private View btnEditVoiceForImageResponseView;

  private View btnReplacedImageForImageResponseView;

  private View btnDownloadImageForImageResponseView;

  private View btnAddTipsForImageRespondView;

  private View btnSetTimerForImageRespondView;

  private View btnBrushToolForImageResponseView;

  private View btnEditTextForImageResponseErrorView;

  private View btnEditVoiceForImageResponseErrorView;

  private View btnEditReplacedImageForImageResponseErrorView;

  private View btnDownloadImageForImageResponseErrorView;

  private View btnBrushToolForImageResponseErrorView;

  private View btnAddTipsForRightIconView;

  private View btnSetTimerForRightIconView;

  private View btnBrushToolForRightIconView;

  private View btnAddTipsForErrorIconView;

  private View btnSetTimerForErrorIconView;

  private View btnBrushToolForErrorIconView;

  private View btnBrushToolForCheckIconView;

  private View btnEditTextForTipsIconView;

  private View btnEditVoiceForTipsIconView;

  private View btnEditReplacedImageForTipsIconView;

  private View btnEditReplacedVideoForTipsIconView;

  private View btnDownloadImageForTipsIconView;

  private View btnSetClickTimesLimitForTipsIconView;

  private View btnSetCornerRadiusForTipsIconView;

  private View btnFrameOrNoForTipsIconView;

  private View btnEditTextForIconGroupView;

  private View btnEditVoiceForIconGroupView;

  private View btnSetTimerForIconGroupView;

  /**
   * Holds the text layout container, which is tappable as a whole and routes to the same editText
   * handler as the per-element text buttons.
   */
  private View textContainerView;

  private View rlBrushToolForBackgroundView;

  private View tvAfaterPlayDismissView;

  /**
   * Bound by method only: the activity has no field for this button, so this reference exists
   * solely so unbind can remove its listener.
   */
  private View btnTakePhotoForChangeBackgroundView;

  private View btnEditVoiceForRightIconView;

  private View btnEditVoiceForErrorIconView;

  private View btnEditVoiceForCheckIconView;

  private View btnEditVoiceForVideoView;

  private View btnEditTextForRightIconView;

  private View btnEditTextForErrorIconView;

  private View btnEditTextForCheckIconView;

  private View btnAddTipsIconTypeForBackgroundView;

  private View btnEditReplacedVideoForInlayImageView;

  private View btnEditReplacedVideoForCheckIconView;

  private View btnEditReplacedVideoForRightIconView;

  private View btnEditReplacedVideoForErrorIconView;

  private View btnDownloadImageForRightIconView;

  private View btnDownloadImageForErrorIconView;

  private View btnDownloadImageForCheckIconView;

  private View btnImageResponseErrorView;

  private View btnEditReplacedVideoForImageResponseView;

  private View btnEditReplacedVideoForImageResponseErrorView;

  private View btnEditReplacedImageForRightIconView;

  private View btnEditReplacedImageForErrorIconView;

  private View btnEditReplacedImageForCheckIconView;

  private View btnDeleteView;

  private View btnMergeView;

  private View btnSplitView;

  private View tvGifInfiniteView;

  private View tvGifFiniteView;

  private View tvGifFirstFrameView;

  private View tvGifStopFirstFrameView;

  private View tvGifDismissView;

  private View tvVideoFirstFrameView;

  private View tvVideoTailFrameView;

  private View tvStaticStayView;

  private View tvStaticDismissView;

  /**
   * Performs every lookup immediately against source, which is normally the activity's content
   * view. Any id that is absent throws IllegalStateException from Utils, and so does any view
   * whose class does not match the requested type. A single layout mismatch therefore aborts the
   * whole binding, and the activity's earlier-assigned fields stay set with no way to unbind them.
   */
  @UiThread
  public ClickChildSceneActivity_ViewBinding(final ClickChildSceneActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each listener block reassigns it, so the private field copy has to
    // be stored before the next findRequiredView call overwrites it.
    View view;
    // findRequiredViewAsType combines the lookup with a checked cast. If the view with this id is
    // not a ViewGroup, the call throws IllegalStateException carrying the quoted description
    // instead of a raw ClassCastException.
    target.parenContainer = Utils.findRequiredViewAsType(source, R.id.ll_edit_container_click, "field 'parenContainer'", ViewGroup.class);
    // Plain findRequiredView returns an untyped View; the container is only shown or hidden as a
    // whole, so no cast is requested.
    target.functionContainerForBackground = Utils.findRequiredView(source, R.id.function_container_for_background_click, "field 'functionContainerForBackground'");
    target.functionLeftContainerForBackground = Utils.findRequiredView(source, R.id.left_function_container_for_background_click, "field 'functionLeftContainerForBackground'");
    // The quoted string only feeds the exception message, naming both the field and the handler
    // method so a failed lookup points straight at what the layout is missing.
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_background_click, "field 'btnEditVoiceForBackground' and method 'editVoice'");
    target.btnEditVoiceForBackground = view;
    btnEditVoiceForBackgroundView = view;
    // DebouncingOnClickListener keeps one enabled flag shared by every instance and re-enables it
    // through a post to the main thread. A second tap on any debounced view in this binding before
    // that post runs is dropped; for example, tapping two different buttons in the same frame runs
    // only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // editVoice receives the tapped view, and the same handler is wired to the voice buttons
        // of the background, shot image, abstract icon, inlay image, video, image response,
        // response error, tips, icon group, right, error and check icons. The View argument is the
        // only thing that tells these callers apart.
        target.editVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_abstract_icon_for_background_click, "field 'btnAddAbstractForBackground' and method 'editAbstractIcon'");
    target.btnAddAbstractForBackground = view;
    btnAddAbstractForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // editAbstractIcon takes no argument, so this button is its only caller here and needs no
        // view to tell it apart.
        target.editAbstractIcon();
      }
    });
    // The shot-icon button and the check-icon button both call editCut with their own view, so
    // editCut sees one of two different view ids.
    view = Utils.findRequiredView(source, R.id.btn_add_shot_icon_for_background_click, "field 'btnAddShotIconForBackground' and method 'editCut'");
    target.btnAddShotIconForBackground = view;
    btnAddShotIconForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCut(v);
      }
    });
    // onAddInlayImageIcon gets the view but only this background button calls it within this
    // binding.
    view = Utils.findRequiredView(source, R.id.btn_add_inlay_icon_for_background_click, "field 'btnAddInlayIconForBackground' and method 'onAddInlayImageIcon'");
    target.btnAddInlayIconForBackground = view;
    btnAddInlayIconForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddInlayImageIcon(v);
      }
    });
    // No-argument handler; the tapped view is discarded before setMaxTryTime runs.
    view = Utils.findRequiredView(source, R.id.btn_set_max_try_times_for_background_click, "field 'btnSetMaxTryTimesForBackground' and method 'setMaxTryTime'");
    target.btnSetMaxTryTimesForBackground = view;
    btnSetMaxTryTimesForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMaxTryTime();
      }
    });
    // The input-timeout and output-timeout buttons both call setTimeOutForBackground. Since the
    // method name does not say which timeout is meant, the passed view is the only signal for
    // which one the user tapped.
    view = Utils.findRequiredView(source, R.id.btn_set_input_timeout_for_background_click, "field 'btnSetInputTimeoutForBackground' and method 'setTimeOutForBackground'");
    target.btnSetInputTimeoutForBackground = view;
    btnSetInputTimeoutForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimeOutForBackground(v);
      }
    });
    // Tapping this button calls setGridViewForBackground. The GridView widget itself is bound
    // separately by field further down.
    view = Utils.findRequiredView(source, R.id.btn_grid_view_for_background, "field 'btnGridViewForBackground' and method 'setGridViewForBackground'");
    target.btnGridViewForBackground = view;
    btnGridViewForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setGridViewForBackground();
      }
    });
    // onEditImageResponseIcon is also wired to the separate btn_image_response_error view among
    // the method-only bindings, so it receives one of two ids.
    view = Utils.findRequiredView(source, R.id.btn_edit_image_response_for_background_click, "field 'btnEditImageResponseForBackground' and method 'onEditImageResponseIcon'");
    target.btnEditImageResponseForBackground = view;
    btnEditImageResponseForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditImageResponseIcon(v);
      }
    });
    // Second caller of setTimeOutForBackground; its id differs from the input-timeout button's,
    // which lets the handler branch.
    view = Utils.findRequiredView(source, R.id.btn_set_output_timeout_for_background_click, "field 'btnSetOutputTimeoutForBackground' and method 'setTimeOutForBackground'");
    target.btnSetOutputTimeoutForBackground = view;
    btnSetOutputTimeoutForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimeOutForBackground(v);
      }
    });
    // changBackground takes no view, so it does the same thing whatever state the button is in.
    view = Utils.findRequiredView(source, R.id.btn_change_background_click, "field 'btnChangeBackground' and method 'changBackground'");
    target.btnChangeBackground = view;
    btnChangeBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changBackground();
      }
    });
    // The view is cast to CheckBox for the activity field, but the listener is attached through
    // the CompoundButton supertype. An id that points at a non-CheckBox view fails here at
    // castView, before any listener is set.
    view = Utils.findRequiredView(source, R.id.btn_dim_image_for_background_click, "field 'btnDimImgForBackground' and method 'onDimButtonStatusChanged'");
    target.btnDimImgForBackground = Utils.castView(view, R.id.btn_dim_image_for_background_click, "field 'btnDimImgForBackground'", CheckBox.class);
    btnDimImgForBackgroundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked-change listeners are not debounced, and they fire on every real state change,
        // including setChecked calls made from code. If the box is unchecked and the activity
        // calls setChecked(true) while restoring data, the handler runs with true even though
        // nobody tapped. Calling setChecked(true) again does not fire, because the state does not
        // change.
        target.onDimButtonStatusChanged(buttonView, isChecked);
      }
    });
    // A second checked-change binding; it follows the same rule that programmatic setChecked calls
    // also reach onAbandonButtonStatusChanged.
    view = Utils.findRequiredView(source, R.id.btn_abandon_question_for_background_click, "field 'btnAbandonQuestionForBackground' and method 'onAbandonButtonStatusChanged'");
    target.btnAbandonQuestionForBackground = Utils.castView(view, R.id.btn_abandon_question_for_background_click, "field 'btnAbandonQuestionForBackground'", CheckBox.class);
    btnAbandonQuestionForBackgroundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onAbandonButtonStatusChanged(buttonView, isChecked);
      }
    });
    // setButtonClickLimitTimes is shared by the background, shot image, abstract icon, inlay
    // image, video and tips icon buttons. The view argument identifies which element's limit is
    // being edited.
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_background_click, "field 'btnSetClickTimesLimitForBackground' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForBackground = view;
    btnSetClickTimesLimitForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    // setStarsMultiple takes no view and has this button as its only caller.
    view = Utils.findRequiredView(source, R.id.btn_set_stars_multiple_for_background_click, "field 'btnSetStarsMultipleForBackground' and method 'setStarsMultiple'");
    target.btnSetStarsMultipleForBackground = view;
    btnSetStarsMultipleForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStarsMultiple();
      }
    });
    // Tapping calls addVideo. The player view it presumably feeds is bound right after, with no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.btn_add_video_for_background_click, "field 'btnAddVideoForBackground' and method 'addVideo'");
    target.btnAddVideoForBackground = view;
    btnAddVideoForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addVideo();
      }
    });
    // The video player is bound only as a field; this binding attaches no listener to it and calls
    // nothing on it during unbind beyond dropping the field.
    target.jzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player_click, "field 'jzPlayer'", JzvdStd.class);
    // Bound as a field only; any click behaviour for it must be set outside this binding.
    target.btnAddRightShotImageForBackground = Utils.findRequiredView(source, R.id.btn_add_right_shot_image_for_background, "field 'btnAddRightShotImageForBackground'");
    // Another CheckBox with a checked-change listener; changeRespondImage gets the new checked
    // state directly rather than reading it from the view.
    view = Utils.findRequiredView(source, R.id.btn_add_question_respond_for_background_click, "field 'btnAddQuestionRespondForBackground' and method 'changeRespondImage'");
    target.btnAddQuestionRespondForBackground = Utils.castView(view, R.id.btn_add_question_respond_for_background_click, "field 'btnAddQuestionRespondForBackground'", CheckBox.class);
    btnAddQuestionRespondForBackgroundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.changeRespondImage(buttonView, isChecked);
      }
    });
    // The rectangle-selection widget is bound with its concrete class, so an id pointing at any
    // other view type fails the cast at construction.
    target.selectRectangleImage = Utils.findRequiredViewAsType(source, R.id.select_rectangle_image_click, "field 'selectRectangleImage'", SelectRectangleImg.class);
    // addTips is shared by tip buttons on the background, shot image, abstract icon, inlay image,
    // video, image response, right and error icons. Each caller passes its own view.
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_background_click, "field 'btnAddTipsForBackground' and method 'addTips'");
    target.btnAddTipsForBackground = view;
    btnAddTipsForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    // The id is btn_change_order_status without the usual _for_background suffix; the field name
    // still carries ForBackground.
    view = Utils.findRequiredView(source, R.id.btn_change_order_status, "field 'btnChangeOrderStatusForBackground' and method 'changOrderStatus'");
    target.btnChangeOrderStatusForBackground = view;
    btnChangeOrderStatusForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changOrderStatus();
      }
    });
    // No-argument handler; changeClickViewType cannot tell how it was reached, since only this
    // button calls it.
    view = Utils.findRequiredView(source, R.id.btn_change_click_view_type_for_background_click, "field 'btnChangeClickViewTypeForBackground' and method 'changeClickViewType'");
    target.btnChangeClickViewTypeForBackground = view;
    btnChangeClickViewTypeForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeClickViewType();
      }
    });
    // changeClickViewTipType is likewise reached from this button alone and receives no view.
    view = Utils.findRequiredView(source, R.id.btn_change_click_view_tip_type_for_background_click, "field 'btnChangeClickViewTipTypeForBackgroundClick' and method 'changeClickViewTipType'");
    target.btnChangeClickViewTipTypeForBackgroundClick = view;
    btnChangeClickViewTipTypeForBackgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeClickViewTipType();
      }
    });
    // Second caller of editCut, alongside the shot-icon button; passing v lets editCut tell the
    // check-icon case apart.
    view = Utils.findRequiredView(source, R.id.btn_add_check_icon_for_background_click, "field 'btnAddCheckIconForBackgroundClick' and method 'editCut'");
    target.btnAddCheckIconForBackgroundClick = view;
    btnAddCheckIconForBackgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCut(v);
      }
    });
    // changeCheckIconType receives the view even though this is its only caller in the binding.
    view = Utils.findRequiredView(source, R.id.btn_change_check_icon_type, "field 'btnChangeCheckIconTypeForBackground' and method 'changeCheckIconType'");
    target.btnChangeCheckIconTypeForBackground = view;
    btnChangeCheckIconTypeForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCheckIconType(v);
      }
    });
    // editAuxIcon takes no view and is shared by the assistant buttons of the background, shot
    // image, abstract icon, inlay image and video. It therefore cannot know which button was
    // tapped, so it can only act on whatever element the activity currently has selected.
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_background_click, "field 'btnAddAssistantForBackgroundClick' and method 'editAuxIcon'");
    target.btnAddAssistantForBackgroundClick = view;
    btnAddAssistantForBackgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAuxIcon();
      }
    });
    // The general function container is typed as RelativeLayout, unlike the per-element containers
    // that stay plain View.
    target.functionContainer = Utils.findRequiredViewAsType(source, R.id.function_container_click, "field 'functionContainer'", RelativeLayout.class);
    // setNextQuestionType has this single no-argument caller.
    view = Utils.findRequiredView(source, R.id.btn_change_next_question_type_for_background_click, "field 'btnChangeNextQuestionTypeForBackground' and method 'setNextQuestionType'");
    target.btnChangeNextQuestionTypeForBackground = view;
    btnChangeNextQuestionTypeForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNextQuestionType();
      }
    });
    // setClickType is reached from the piano-type button; the surrounding RelativeLayout is bound
    // later as rlPlayPianoTypeForBackground.
    view = Utils.findRequiredView(source, R.id.btn_play_piano_type_for_background_click, "field 'btnPlayPianoTypeForBackgroundClick' and method 'setClickType'");
    target.btnPlayPianoTypeForBackgroundClick = view;
    btnPlayPianoTypeForBackgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickType();
      }
    });
    // setClickTimesForBackground receives the view; it is the only caller in this binding.
    view = Utils.findRequiredView(source, R.id.btn_change_click_times_for_background, "field 'btnChangeClickTimesForBackground' and method 'setClickTimesForBackground'");
    target.btnChangeClickTimesForBackground = view;
    btnChangeClickTimesForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickTimesForBackground(v);
      }
    });
    // Bound as a field only. The brush action for the background is wired on the wrapping
    // rlBrushToolForBackground layout further down, which calls onClickBrush.
    target.btnBrushToolForBackground = Utils.findRequiredView(source, R.id.btn_brush_tool_for_background_click, "field 'btnBrushToolForBackground'");
    // The drawing surface is bound with its concrete type so the activity can use its own API
    // without casting.
    target.drawViewPage = Utils.findRequiredViewAsType(source, R.id.draw_view_page_click, "field 'drawViewPage'", DrawViewPage.class);
    // From here the shot-image panel is bound: an outer and a left container, then its action
    // buttons.
    target.functionContainerForShotImage = Utils.findRequiredView(source, R.id.function_container_for_shot_image_click, "field 'functionContainerForShotImage'");
    target.functionLeftContainerForShotImage = Utils.findRequiredView(source, R.id.left_function_container_for_shot_image_click, "field 'functionLeftContainerForShotImage'");
    // editText takes no view; the shot image, abstract icon, inlay image, image response, response
    // error, tips icon, icon group, right, error and check text buttons, plus the text layout, all
    // call it. It therefore cannot tell callers apart.
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_shot_image_click, "field 'btnEditTextForShotImage' and method 'editText'");
    target.btnEditTextForShotImage = view;
    btnEditTextForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_shot_image_click, "field 'btnEditVoiceForShotImage' and method 'editVoice'");
    target.btnEditVoiceForShotImage = view;
    btnEditVoiceForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_shot_image_click, "field 'btnAddAssistantForShotImage' and method 'editAuxIcon'");
    target.btnAddAssistantForShotImage = view;
    btnAddAssistantForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAuxIcon();
      }
    });
    // Shares onDimButtonStatusChanged with the background dim box. The buttonView argument tells
    // the handler which CheckBox changed.
    view = Utils.findRequiredView(source, R.id.btn_dim_image_for_shot_image_click, "field 'btnDimImageForShotImage' and method 'onDimButtonStatusChanged'");
    target.btnDimImageForShotImage = Utils.castView(view, R.id.btn_dim_image_for_shot_image_click, "field 'btnDimImageForShotImage'", CheckBox.class);
    btnDimImageForShotImageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onDimButtonStatusChanged(buttonView, isChecked);
      }
    });
    // Bound as a CheckBox field with no listener, so toggling it here triggers no handler; its
    // state has to be read from the field.
    target.btnSetCanBeUsedInT1ToT3ForShotImage = Utils.findRequiredViewAsType(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_shot_image_click, "field 'btnSetCanBeUsedInT1ToT3ForShotImage'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_shot_image_click, "field 'btnSetClickTimesLimitForShotImage' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForShotImage = view;
    btnSetClickTimesLimitForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_shot_image_click, "field 'btnAddTipsForShotImage' and method 'addTips'");
    target.btnAddTipsForShotImage = view;
    btnAddTipsForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    // A CheckBox wired with a click listener instead of a checked-change listener. CompoundButton
    // toggles its state before the click listener runs, so an unchecked box that is tapped reaches
    // setTimerForIconGroup already checked. Unlike a checked listener, setChecked from code never
    // triggers it.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_shot_image_click, "field 'btnSetTimerForShotImage' and method 'setTimerForIconGroup'");
    target.btnSetTimerForShotImage = Utils.castView(view, R.id.btn_set_timer_for_shot_image_click, "field 'btnSetTimerForShotImage'", CheckBox.class);
    btnSetTimerForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // setTimerForIconGroup is shared by the timer boxes of the shot image, abstract icon,
        // inlay image, video, image response, right icon, error icon and icon group, so v both
        // identifies the element and carries the new checked state.
        target.setTimerForIconGroup(v);
      }
    });
    // The handler name reads ShowImage while the button belongs to the shot image; the binding
    // simply links the two as written.
    view = Utils.findRequiredView(source, R.id.btn_icon_mask_for_shot_image_click, "field 'btnIconMaskForShotImage' and method 'setIconMaskForShowImage'");
    target.btnIconMaskForShotImage = view;
    btnIconMaskForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, so setIconMaskForShowImage acts without knowing the button's state.
        target.setIconMaskForShowImage();
      }
    });
    // The abstract-icon panel repeats the shot-image pattern without dim or mask buttons; its left
    // container field is named ...AbstractIconImage.
    target.functionContainerForAbstractIcon = Utils.findRequiredView(source, R.id.function_container_for_abstract_icon_click, "field 'functionContainerForAbstractIcon'");
    target.functionLeftContainerForAbstractIconImage = Utils.findRequiredView(source, R.id.left_function_container_for_abstract_icon_click, "field 'functionLeftContainerForAbstractIconImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_abstract_icon_click, "field 'btnEditTextForAbstractIcon' and method 'editText'");
    target.btnEditTextForAbstractIcon = view;
    btnEditTextForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_abstract_icon_click, "field 'btnEditVoiceForAbstractIcon' and method 'editVoice'");
    target.btnEditVoiceForAbstractIcon = view;
    btnEditVoiceForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_abstract_icon_click, "field 'btnAddAssistantForAbstractIcon' and method 'editAuxIcon'");
    target.btnAddAssistantForAbstractIcon = view;
    btnAddAssistantForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAuxIcon();
      }
    });
    // Like the shot-image version, this CheckBox is bound without any listener.
    target.btnSetCanBeUsedInT1ToT3ForAbstractIcon = Utils.findRequiredViewAsType(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_abstract_icon_click, "field 'btnSetCanBeUsedInT1ToT3ForAbstractIcon'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_abstract_icon_click, "field 'btnSetClickTimesLimitForAbstractIcon' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForAbstractIcon = view;
    btnSetClickTimesLimitForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_abstract_icon_click, "field 'btnAddTipsForAbstractIcon' and method 'addTips'");
    target.btnAddTipsForAbstractIcon = view;
    btnAddTipsForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    // Same click-listener timer pattern as the shot image: the box is already toggled when
    // setTimerForIconGroup runs.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_abstract_icon_click, "field 'btnSetTimerForAbstractIcon' and method 'setTimerForIconGroup'");
    target.btnSetTimerForAbstractIcon = Utils.castView(view, R.id.btn_set_timer_for_abstract_icon_click, "field 'btnSetTimerForAbstractIcon'", CheckBox.class);
    btnSetTimerForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    // The inlay-image panel has the largest button set, including replace image, download, mask,
    // brush, frame style and corner radius.
    target.functionContainerForInlayImage = Utils.findRequiredView(source, R.id.function_container_for_inlay_image_click, "field 'functionContainerForInlayImage'");
    target.functionLeftContainerForInlayImage = Utils.findRequiredView(source, R.id.left_function_container_for_inlay_image_click, "field 'functionLeftContainerForInlayImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_inlay_image_click, "field 'btnEditTextForInlayImage' and method 'editText'");
    target.btnEditTextForInlayImage = view;
    btnEditTextForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_inlay_image_click, "field 'btnEditVoiceForInlayImage' and method 'editVoice'");
    target.btnEditVoiceForInlayImage = view;
    btnEditVoiceForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice(v);
      }
    });
    // addReplaceImage has no parameter and is reached only from the inlay panel's replace-image
    // button.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_inlay_image_click, "field 'btnEditReplacedImageForInlayImage' and method 'addReplaceImage'");
    target.btnEditReplacedImageForInlayImage = view;
    btnEditReplacedImageForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addReplaceImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_inlay_image_click, "field 'btnAddAssistantForInlayImage' and method 'editAuxIcon'");
    target.btnAddAssistantForInlayImage = view;
    btnAddAssistantForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAuxIcon();
      }
    });
    // downloadImage is shared by the inlay image, image response, response error, tips, right,
    // error and check icon buttons. The view is what distinguishes them.
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_inlay_image_click, "field 'btnDownloadImageForInlayImage' and method 'downloadImage'");
    target.btnDownloadImageForInlayImage = view;
    btnDownloadImageForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadImage(v);
      }
    });
    // Third CheckBox bound as a plain field with no listener.
    target.btnSetCanBeUsedInT1ToT3ForInlayImage = Utils.findRequiredViewAsType(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_inlay_image_click, "field 'btnSetCanBeUsedInT1ToT3ForInlayImage'", CheckBox.class);
    // setCurtainForInlayImage receives each checked change, including ones caused by setChecked
    // from code.
    view = Utils.findRequiredView(source, R.id.btn_set_all_mask_before_for_inlay_image_click, "field 'btnSetAllMaskBeforeForInlayImage' and method 'setCurtainForInlayImage'");
    target.btnSetAllMaskBeforeForInlayImage = Utils.castView(view, R.id.btn_set_all_mask_before_for_inlay_image_click, "field 'btnSetAllMaskBeforeForInlayImage'", CheckBox.class);
    btnSetAllMaskBeforeForInlayImageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.setCurtainForInlayImage(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_inlay_image_click, "field 'btnSetClickTimesLimitForInlayImage' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForInlayImage = view;
    btnSetClickTimesLimitForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_inlay_image_click, "field 'btnAddTipsForInlayImage' and method 'addTips'");
    target.btnAddTipsForInlayImage = view;
    btnAddTipsForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_inlay_image_click, "field 'btnSetTimerForInlayImage' and method 'setTimerForIconGroup'");
    target.btnSetTimerForInlayImage = Utils.castView(view, R.id.btn_set_timer_for_inlay_image_click, "field 'btnSetTimerForInlayImage'", CheckBox.class);
    btnSetTimerForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    // onClickBrush is shared by the brush buttons of the inlay image, image response, response
    // error, right, error and check icons, and by the background's rlBrushToolForBackground
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_inlay_image_click, "field 'btnBrushToolForInlayImage' and method 'onClickBrush'");
    target.btnBrushToolForInlayImage = view;
    btnBrushToolForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrush(v);
      }
    });
    // setInlayStyle takes no view and is also wired to the tips-icon frame button, so both panels
    // reach the same code with no way to tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_frame_or_no_for_inlay_image_click, "field 'btnFrameOrNoForInlayImage' and method 'setInlayStyle'");
    target.btnFrameOrNoForInlayImage = view;
    btnFrameOrNoForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setInlayStyle();
      }
    });
    // setCornerRadiusForInlay is likewise shared with the tips-icon corner button and gets no
    // view.
    view = Utils.findRequiredView(source, R.id.btn_set_corner_radius_for_inlay_image_click, "field 'btnSetCornerRadiusForInlayImage' and method 'setCornerRadiusForInlay'");
    target.btnSetCornerRadiusForInlayImage = view;
    btnSetCornerRadiusForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCornerRadiusForInlay();
      }
    });
    // The video panel has no text button; its voice button is bound later by method only.
    target.functionContainerForVideo = Utils.findRequiredView(source, R.id.function_container_for_video_click, "field 'functionContainerForVideo'");
    target.functionLeftContainerForVideo = Utils.findRequiredView(source, R.id.left_function_container_for_video_click, "field 'functionLeftContainerForVideo'");
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_video_click, "field 'btnAddAssistantForVideo' and method 'editAuxIcon'");
    target.btnAddAssistantForVideo = view;
    btnAddAssistantForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAuxIcon();
      }
    });
    // Video curtain box: checked-change listener, so it fires on real state changes only, from
    // taps or code.
    view = Utils.findRequiredView(source, R.id.btn_set_all_mask_before_for_video_click, "field 'btnSetAllMaskBeforeForVideo' and method 'setCurtainForVideo'");
    target.btnSetAllMaskBeforeForVideo = Utils.castView(view, R.id.btn_set_all_mask_before_for_video_click, "field 'btnSetAllMaskBeforeForVideo'", CheckBox.class);
    btnSetAllMaskBeforeForVideoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.setCurtainForVideo(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_video_click, "field 'btnSetClickTimesLimitForVideo' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForVideo = view;
    btnSetClickTimesLimitForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    // setVideoPlayType takes no view and has this button as its only caller.
    view = Utils.findRequiredView(source, R.id.btn_set_play_type_for_video_click, "field 'btnSetPlayTypeForVideo' and method 'setVideoPlayType'");
    target.btnSetPlayTypeForVideo = view;
    btnSetPlayTypeForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setVideoPlayType();
      }
    });
    // setFrameTypeForVideo has a single no-argument caller, this button.
    view = Utils.findRequiredView(source, R.id.btn_set_frame_type_for_video_click, "field 'btnSetFrameTypeForVideo' and method 'setFrameTypeForVideo'");
    target.btnSetFrameTypeForVideo = view;
    btnSetFrameTypeForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFrameTypeForVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_video_click, "field 'btnAddTipsForVideo' and method 'addTips'");
    target.btnAddTipsForVideo = view;
    btnAddTipsForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    // Video timer box; it is already toggled when setTimerForIconGroup reads it.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_video_click, "field 'btnSetTimerForVideo' and method 'setTimerForIconGroup'");
    target.btnSetTimerForVideo = Utils.castView(view, R.id.btn_set_timer_for_video_click, "field 'btnSetTimerForVideo'", CheckBox.class);
    btnSetTimerForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    // Image-response panel; its left container id uses "respond" while the fields use "Response",
    // and both spellings have to exist in the layout.
    target.functionContainerForImageResponse = Utils.findRequiredView(source, R.id.function_container_for_image_response_click, "field 'functionContainerForImageResponse'");
    target.functionLeftContainerForImageResponse = Utils.findRequiredView(source, R.id.left_function_container_for_image_respond_click, "field 'functionLeftContainerForImageResponse'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_image_response_click, "field 'btnEditTextForImageResponse' and method 'editText'");
    target.btnEditTextForImageResponse = view;
    btnEditTextForImageResponseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_image_response_click, "field 'btnEditVoiceForImageResponse' and method 'editVoice'");
    target.btnEditVoiceForImageResponse = view;
    btnEditVoiceForImageResponseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice(v);
      }
    });
    // addImageResponseImage is shared with the response-error replace button and receives no view,
    // so both reach it identically.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_image_response_click, "field 'btnReplacedImageForImageResponse' and method 'addImageResponseImage'");
    target.btnReplacedImageForImageResponse = view;
    btnReplacedImageForImageResponseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImageResponseImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_image_response_click, "field 'btnDownloadImageForImageResponse' and method 'downloadImage'");
    target.btnDownloadImageForImageResponse = view;
    btnDownloadImageForImageResponseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadImage(v);
      }
    });
    // The id and field use "respond" here, matching the timer below but not the surrounding
    // "response" names.
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_image_respond_click, "field 'btnAddTipsForImageRespond' and method 'addTips'");
    target.btnAddTipsForImageRespond = view;
    btnAddTipsForImageRespondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_image_respond_click, "field 'btnSetTimerForImageRespond' and method 'setTimerForIconGroup'");
    target.btnSetTimerForImageRespond = Utils.castView(view, R.id.btn_set_timer_for_image_respond_click, "field 'btnSetTimerForImageRespond'", CheckBox.class);
    btnSetTimerForImageRespondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_image_response_click, "field 'btnBrushToolForImageResponse' and method 'onClickBrush'");
    target.btnBrushToolForImageResponse = view;
    btnBrushToolForImageResponseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrush(v);
      }
    });
    // The response-error panel binds an outer container but no left container, unlike the other
    // element panels.
    target.functionContainerForImageResponseError = Utils.findRequiredView(source, R.id.function_container_for_image_response_error, "field 'functionContainerForImageResponseError'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_image_response_error, "field 'btnEditTextForImageResponseError' and method 'editText'");
    target.btnEditTextForImageResponseError = view;
    btnEditTextForImageResponseErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_image_response_error, "field 'btnEditVoiceForImageResponseError' and method 'editVoice'");
    target.btnEditVoiceForImageResponseError = view;
    btnEditVoiceForImageResponseErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_image_response_error, "field 'btnEditReplacedImageForImageResponseError' and method 'addImageResponseImage'");
    target.btnEditReplacedImageForImageResponseError = view;
    btnEditReplacedImageForImageResponseErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImageResponseImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_image_response_error, "field 'btnDownloadImageForImageResponseError' and method 'downloadImage'");
    target.btnDownloadImageForImageResponseError = view;
    btnDownloadImageForImageResponseErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_image_response_error, "field 'btnBrushToolForImageResponseError' and method 'onClickBrush'");
    target.btnBrushToolForImageResponseError = view;
    btnBrushToolForImageResponseErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrush(v);
      }
    });
    // The response-error area is bound as a RelativeLayout so the activity can treat it as a
    // layout, separately from its function container.
    target.rlImageResponseError = Utils.findRequiredViewAsType(source, R.id.image_response_error, "field 'rlImageResponseError'", RelativeLayout.class);
    // Right-icon panel; besides these three buttons, its text, voice, replace-image, replace-video
    // and download buttons are bound further down by method only.
    target.functionContainerForRightIcon = Utils.findRequiredView(source, R.id.function_container_for_right_icon, "field 'functionContainerForRightIcon'");
    target.functionLeftContainerForRightIcon = Utils.findRequiredView(source, R.id.left_function_container_for_right_icon_click, "field 'functionLeftContainerForRightIcon'");
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_right_icon_click, "field 'btnAddTipsForRightIcon' and method 'addTips'");
    target.btnAddTipsForRightIcon = view;
    btnAddTipsForRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_right_icon_click, "field 'btnSetTimerForRightIcon' and method 'setTimerForIconGroup'");
    target.btnSetTimerForRightIcon = Utils.castView(view, R.id.btn_set_timer_for_right_icon_click, "field 'btnSetTimerForRightIcon'", CheckBox.class);
    btnSetTimerForRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_right_icon, "field 'btnBrushToolForRightIcon' and method 'onClickBrush'");
    target.btnBrushToolForRightIcon = view;
    btnBrushToolForRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrush(v);
      }
    });
    // The error-icon panel mirrors the right-icon panel, with its remaining buttons also bound by
    // method only further down.
    target.functionContainerForErrorIcon = Utils.findRequiredView(source, R.id.function_container_for_error_icon, "field 'functionContainerForErrorIcon'");
    target.functionLeftContainerForErrorIcon = Utils.findRequiredView(source, R.id.left_function_container_for_error_icon_click, "field 'functionLeftContainerForErrorIcon'");
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_error_icon_click, "field 'btnAddTipsForErrorIcon' and method 'addTips'");
    target.btnAddTipsForErrorIcon = view;
    btnAddTipsForErrorIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_error_icon_click, "field 'btnSetTimerForErrorIcon' and method 'setTimerForIconGroup'");
    target.btnSetTimerForErrorIcon = Utils.castView(view, R.id.btn_set_timer_for_error_icon_click, "field 'btnSetTimerForErrorIcon'", CheckBox.class);
    btnSetTimerForErrorIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_error_icon, "field 'btnBrushToolForErrorIcon' and method 'onClickBrush'");
    target.btnBrushToolForErrorIcon = view;
    btnBrushToolForErrorIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrush(v);
      }
    });
    // The check-icon panel binds only its container and brush here; its text, voice, image, video
    // and download buttons come later as method-only bindings.
    target.functionContainerForCheckIcon = Utils.findRequiredView(source, R.id.function_container_for_check_icon, "field 'functionContainerForCheckIcon'");
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_check_icon, "field 'btnBrushToolForCheckIcon' and method 'onClickBrush'");
    target.btnBrushToolForCheckIcon = view;
    btnBrushToolForCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrush(v);
      }
    });
    // The field name is functionContainForTipsIcon, without "er"; the binding writes to it exactly
    // as spelled.
    target.functionContainForTipsIcon = Utils.findRequiredView(source, R.id.function_container_for_tips_icon_click, "field 'functionContainForTipsIcon'");
    target.functionLeftContainerForTipsIcon = Utils.findRequiredView(source, R.id.left_function_container_for_tips_icon_click, "field 'functionLeftContainerForTipsIcon'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_tips_icon_click, "field 'btnEditTextForTipsIcon' and method 'editText'");
    target.btnEditTextForTipsIcon = view;
    btnEditTextForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_tips_icon_click, "field 'btnEditVoiceForTipsIcon' and method 'editVoice'");
    target.btnEditVoiceForTipsIcon = view;
    btnEditVoiceForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice(v);
      }
    });
    // addPictureToTipsIcon is reached only from this button and gets no view.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_tips_icon_click, "field 'btnEditReplacedImageForTipsIcon' and method 'addPictureToTipsIcon'");
    target.btnEditReplacedImageForTipsIcon = view;
    btnEditReplacedImageForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPictureToTipsIcon();
      }
    });
    // addVideoToTipsIcon has this single no-argument caller.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_tips_icon_click, "field 'btnEditReplacedVideoForTipsIcon' and method 'addVideoToTipsIcon'");
    target.btnEditReplacedVideoForTipsIcon = view;
    btnEditReplacedVideoForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addVideoToTipsIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_tips_icon_click, "field 'btnDownloadImageForTipsIcon' and method 'downloadImage'");
    target.btnDownloadImageForTipsIcon = view;
    btnDownloadImageForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_tips_icon_click, "field 'btnSetClickTimesLimitForTipsIcon' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForTipsIcon = view;
    btnSetClickTimesLimitForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    // The tips icon reuses the inlay corner-radius handler, which gets no view and cannot tell the
    // two panels apart.
    view = Utils.findRequiredView(source, R.id.btn_set_corner_radius_for_tips_icon_click, "field 'btnSetCornerRadiusForTipsIcon' and method 'setCornerRadiusForInlay'");
    target.btnSetCornerRadiusForTipsIcon = view;
    btnSetCornerRadiusForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCornerRadiusForInlay();
      }
    });
    // Second caller of setInlayStyle, the tips-icon frame button.
    view = Utils.findRequiredView(source, R.id.btn_frame_or_no_for_tips_icon_click, "field 'btnFrameOrNoForTipsIcon' and method 'setInlayStyle'");
    target.btnFrameOrNoForTipsIcon = view;
    btnFrameOrNoForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setInlayStyle();
      }
    });
    // Icon-group panel: text, voice and timer buttons with listeners, plus a tip button bound
    // without one.
    target.functionContainerForIconGroup = Utils.findRequiredView(source, R.id.function_container_for_icon_group_click, "field 'functionContainerForIconGroup'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_icon_group_click, "field 'btnEditTextForIconGroup' and method 'editText'");
    target.btnEditTextForIconGroup = view;
    btnEditTextForIconGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_icon_group_click, "field 'btnEditVoiceForIconGroup' and method 'editVoice'");
    target.btnEditVoiceForIconGroup = view;
    btnEditVoiceForIconGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice(v);
      }
    });
    // The left container is bound after two of the panel's buttons; order does not matter here
    // because every lookup searches source independently.
    target.functionLeftContainerForIconGroup = Utils.findRequiredView(source, R.id.left_function_container_for_icon_group_click, "field 'functionLeftContainerForIconGroup'");
    // Icon-group timer box, with the same toggle-before-click behaviour as the other timer
    // CheckBoxes.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_icon_group_click, "field 'btnSetTimerForIconGroup' and method 'setTimerForIconGroup'");
    target.btnSetTimerForIconGroup = Utils.castView(view, R.id.btn_set_timer_for_icon_group_click, "field 'btnSetTimerForIconGroup'", CheckBox.class);
    btnSetTimerForIconGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    // Bound as a field only, unlike every other addTips button, so this binding never routes its
    // taps to addTips.
    target.btnAddTipsForIconGroup = Utils.findRequiredView(source, R.id.btn_add_tips_for_icon_group_click, "field 'btnAddTipsForIconGroup'");
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar_click, "field 'guideBar'", GuideBar.class);
    // The whole text layout is clickable and calls editText, giving a second path into text
    // editing besides the per-element buttons.
    view = Utils.findRequiredView(source, R.id.text_layout_click, "field 'textContainer' and method 'editText'");
    target.textContainer = view;
    textContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    // The remaining views down to btnRight are bound with concrete types and no listeners. The
    // activity reads or drives them directly, and each has to exist in the layout or construction
    // throws.
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_text_click, "field 'text'", TextView.class);
    target.iconGroupFunContainer = Utils.findRequiredView(source, R.id.icon_group_function_container_click, "field 'iconGroupFunContainer'");
    target.iconsShower = Utils.findRequiredViewAsType(source, R.id.icons_container_click, "field 'iconsShower'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout_click, "field 'editLayout'", RelativeLayout.class);
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.sl_container_click, "field 'mShadowLayout'", ShadowLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image_click, "field 'imageView'", ImageView.class);
    // The crop view and the mosaic view come from an image-cropping library and are bound by their
    // library classes.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.civ_image_click, "field 'cropImageView'", CropImageView.class);
    target.blurImageView = Utils.findRequiredViewAsType(source, R.id.biv_image_click, "field 'blurImageView'", MosaicView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif_image_view_click, "field 'gifImageView'", GifImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view_click, "field 'mRecycleView'", RecyclerView.class);
    // The three play-mode selector containers are plain views; their option items are bound below
    // with onClickGifSelector, onClickVideoSelector and onClickStaticSelector.
    target.gifModeSelector = Utils.findRequiredView(source, R.id.gif_play_mode_selector, "field 'gifModeSelector'");
    target.videoModeSelector = Utils.findRequiredView(source, R.id.video_play_mode_selector, "field 'videoModeSelector'");
    target.staticModeSelector = Utils.findRequiredView(source, R.id.static_play_mode_selector, "field 'staticModeSelector'");
    target.rlBackground = Utils.findRequiredView(source, R.id.rl_click_child_scene_edit_background, "field 'rlBackground'");
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", DragView.class);
    target.btnMis = Utils.findRequiredViewAsType(source, R.id.btn_mis, "field 'btnMis'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", ImageView.class);
    // These RelativeLayouts wrap the background buttons bound earlier. They are stored without
    // listeners, so taps on them are handled by the inner buttons.
    target.editVoiceForBackground = Utils.findRequiredViewAsType(source, R.id.rl_edit_voice_for_background_click, "field 'editVoiceForBackground'", RelativeLayout.class);
    target.addAbstractIconForBackground = Utils.findRequiredViewAsType(source, R.id.rl_add_abstract_icon_for_background_click, "field 'addAbstractIconForBackground'", RelativeLayout.class);
    target.addShotIconForBackground = Utils.findRequiredViewAsType(source, R.id.rl_add_shot_icon_for_background_click, "field 'addShotIconForBackground'", RelativeLayout.class);
    target.addInlayIconForBackground = Utils.findRequiredViewAsType(source, R.id.rl_add_inlay_icon_for_background_click, "field 'addInlayIconForBackground'", RelativeLayout.class);
    target.setMaxTryTimesForBackground = Utils.findRequiredViewAsType(source, R.id.rl_set_max_try_times_for_background_click, "field 'setMaxTryTimesForBackground'", RelativeLayout.class);
    target.setInputTimeoutForBackground = Utils.findRequiredViewAsType(source, R.id.rl_set_input_timeout_for_background_click, "field 'setInputTimeoutForBackground'", RelativeLayout.class);
    target.addQuestionRespondForBackground = Utils.findRequiredViewAsType(source, R.id.rl_add_question_respond_for_background_click, "field 'addQuestionRespondForBackground'", RelativeLayout.class);
    target.editImageResponseForBackground = Utils.findRequiredViewAsType(source, R.id.rl_edit_image_response_for_background_click, "field 'editImageResponseForBackground'", RelativeLayout.class);
    target.changeClickViewTipTypeForBackground = Utils.findRequiredViewAsType(source, R.id.rl_change_click_view_tip_type_for_background_click, "field 'changeClickViewTipTypeForBackground'", RelativeLayout.class);
    // The field name typeForBackground is bound to rl_change_check_icon_type, the wrapper of the
    // check-icon-type button.
    target.typeForBackground = Utils.findRequiredViewAsType(source, R.id.rl_change_check_icon_type, "field 'typeForBackground'", RelativeLayout.class);
    target.changeOrderStatus = Utils.findRequiredViewAsType(source, R.id.rl_change_order_status, "field 'changeOrderStatus'", RelativeLayout.class);
    target.setOutputTimeoutForBackground = Utils.findRequiredViewAsType(source, R.id.rl_set_output_timeout_for_background_click, "field 'setOutputTimeoutForBackground'", RelativeLayout.class);
    target.gridViewForBackground = Utils.findRequiredViewAsType(source, R.id.grid_view_for_background, "field 'gridViewForBackground'", RelativeLayout.class);
    target.changeNextQuestionTypeForBackgroundClick = Utils.findRequiredViewAsType(source, R.id.change_next_question_type_for_background_click, "field 'changeNextQuestionTypeForBackgroundClick'", RelativeLayout.class);
    target.changeClickTimesForBackground = Utils.findRequiredViewAsType(source, R.id.change_click_times_for_background, "field 'changeClickTimesForBackground'", RelativeLayout.class);
    target.addTipsIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_tips_icon_for_background_click, "field 'addTipsIconForBackground'", RelativeLayout.class);
    target.rlTakePhotoForChangeBackground = Utils.findRequiredViewAsType(source, R.id.take_photo_for_change_background_click, "field 'rlTakePhotoForChangeBackground'", RelativeLayout.class);
    // Unlike the other wrappers, this RelativeLayout is clickable and calls onClickBrush, while
    // the inner btnBrushToolForBackground has no listener.
    view = Utils.findRequiredView(source, R.id.rl_brush_tool_for_background_click, "field 'rlBrushToolForBackground' and method 'onClickBrush'");
    target.rlBrushToolForBackground = Utils.castView(view, R.id.rl_brush_tool_for_background_click, "field 'rlBrushToolForBackground'", RelativeLayout.class);
    rlBrushToolForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrush(v);
      }
    });
    target.rlPlayPianoTypeForBackground = Utils.findRequiredViewAsType(source, R.id.play_piano_type_for_background_click, "field 'rlPlayPianoTypeForBackground'", RelativeLayout.class);
    // The drawing-tools bar and its tool icons are bound as ImageViews with no listeners here, so
    // clicks on them must be handled through these fields.
    target.clDrawTools = Utils.findRequiredViewAsType(source, R.id.cl_story_draw_tools_click, "field 'clDrawTools'", ConstraintLayout.class);
    target.btnToolPen = Utils.findRequiredViewAsType(source, R.id.btn_tool_pen, "field 'btnToolPen'", ImageView.class);
    target.btnToolPencil = Utils.findRequiredViewAsType(source, R.id.btn_tool_pencil, "field 'btnToolPencil'", ImageView.class);
    target.btnToolCrayon = Utils.findRequiredViewAsType(source, R.id.btn_tool_crayon, "field 'btnToolCrayon'", ImageView.class);
    target.btnToolFluorescentPen = Utils.findRequiredViewAsType(source, R.id.btn_tool_fluorescent_pen, "field 'btnToolFluorescentPen'", ImageView.class);
    target.btnToolSquaredEraser = Utils.findRequiredViewAsType(source, R.id.btn_tool_squared_eraser, "field 'btnToolSquaredEraser'", ImageView.class);
    target.btnToolRoundEraser = Utils.findRequiredViewAsType(source, R.id.btn_tool_round_eraser, "field 'btnToolRoundEraser'", ImageView.class);
    target.btnToolClean = Utils.findRequiredViewAsType(source, R.id.btn_tool_clean, "field 'btnToolClean'", ImageView.class);
    target.btnToolExitDraw = Utils.findRequiredViewAsType(source, R.id.btn_tool_exit_draw, "field 'btnToolExitDraw'", ImageView.class);
    target.btnToolCommitDraw = Utils.findRequiredViewAsType(source, R.id.btn_commit_draw, "field 'btnToolCommitDraw'", ImageView.class);
    // This TextView shares onClickVideoSelector with the video first-frame and tail-frame options.
    // The view passed in is the only way to tell the three options apart.
    view = Utils.findRequiredView(source, R.id.tv_after_playing_dismiss, "field 'tvAfaterPlayDismiss' and method 'onClickVideoSelector'");
    target.tvAfaterPlayDismiss = Utils.castView(view, R.id.tv_after_playing_dismiss, "field 'tvAfaterPlayDismiss'", TextView.class);
    tvAfaterPlayDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideoSelector(v);
      }
    });
    // From here on, views are bound by method only: no activity field is written, and the private
    // field is the sole reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_take_photo_for_change_background_click, "method 'takePhotoForChangBackground'");
    btnTakePhotoForChangeBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhotoForChangBackground();
      }
    });
    // The right, error, check and video voice buttons all join the shared editVoice handler, each
    // passing its own view.
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_right_icon, "method 'editVoice'");
    btnEditVoiceForRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_error_icon, "method 'editVoice'");
    btnEditVoiceForErrorIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_check_icon, "method 'editVoice'");
    btnEditVoiceForCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_video_click, "method 'editVoice'");
    btnEditVoiceForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice(v);
      }
    });
    // The right, error and check text buttons join the shared no-argument editText handler.
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_right_icon, "method 'editText'");
    btnEditTextForRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_error_icon, "method 'editText'");
    btnEditTextForErrorIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_check_icon, "method 'editText'");
    btnEditTextForCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    // onAddTipsIcon gets its view and has this background button as its only caller.
    view = Utils.findRequiredView(source, R.id.btn_add_tips_icon_type_for_background_click, "method 'onAddTipsIcon'");
    btnAddTipsIconTypeForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTipsIcon(v);
      }
    });
    // addInlayVideo is shared by the inlay image, check, right and error replace-video buttons,
    // and the view argument identifies the caller.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_inlay_image_click, "method 'addInlayVideo'");
    btnEditReplacedVideoForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addInlayVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_check_icon, "method 'addInlayVideo'");
    btnEditReplacedVideoForCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addInlayVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_right_icon, "method 'addInlayVideo'");
    btnEditReplacedVideoForRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addInlayVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_error_icon, "method 'addInlayVideo'");
    btnEditReplacedVideoForErrorIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addInlayVideo(v);
      }
    });
    // The right, error and check download buttons extend the set of downloadImage callers.
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_right_icon, "method 'downloadImage'");
    btnDownloadImageForRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_error_icon, "method 'downloadImage'");
    btnDownloadImageForErrorIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_check_icon, "method 'downloadImage'");
    btnDownloadImageForCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadImage(v);
      }
    });
    // Second path into onEditImageResponseIcon, alongside the background's edit-image-response
    // button.
    view = Utils.findRequiredView(source, R.id.btn_image_response_error, "method 'onEditImageResponseIcon'");
    btnImageResponseErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditImageResponseIcon(v);
      }
    });
    // addImageResponseVideo gets no view and is shared by the response and response-error
    // replace-video buttons.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_image_response_click, "method 'addImageResponseVideo'");
    btnEditReplacedVideoForImageResponseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImageResponseVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_image_response_error, "method 'addImageResponseVideo'");
    btnEditReplacedVideoForImageResponseErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImageResponseVideo();
      }
    });
    // addClickResponseImage gets no view and is shared by the right, error and check replace-image
    // buttons, so all three behave identically.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_right_icon, "method 'addClickResponseImage'");
    btnEditReplacedImageForRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClickResponseImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_error_icon, "method 'addClickResponseImage'");
    btnEditReplacedImageForErrorIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClickResponseImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_check_icon, "method 'addClickResponseImage'");
    btnEditReplacedImageForCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClickResponseImage();
      }
    });
    // Delete, merge and split each take no argument and act on whatever icon group the activity
    // currently holds.
    view = Utils.findRequiredView(source, R.id.btn_delete_click, "method 'deleteIconGroup'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteIconGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_merge_click, "method 'mergeIconGroup'");
    btnMergeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mergeIconGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_split_click, "method 'splitIconGroup'");
    btnSplitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.splitIconGroup();
      }
    });
    // Five GIF play-mode options share onClickGifSelector. Each passes its own TextView, so the
    // handler picks the mode from the view's id.
    view = Utils.findRequiredView(source, R.id.tv_gif_infinite, "method 'onClickGifSelector'");
    tvGifInfiniteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGifSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_finite, "method 'onClickGifSelector'");
    tvGifFiniteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGifSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_first_frame, "method 'onClickGifSelector'");
    tvGifFirstFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGifSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_stop_first_frame, "method 'onClickGifSelector'");
    tvGifStopFirstFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGifSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_dismiss, "method 'onClickGifSelector'");
    tvGifDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGifSelector(v);
      }
    });
    // The video first-frame and tail-frame options join tvAfaterPlayDismiss in
    // onClickVideoSelector.
    view = Utils.findRequiredView(source, R.id.tv_video_first_frame, "method 'onClickVideoSelector'");
    tvVideoFirstFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideoSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_tail_frame, "method 'onClickVideoSelector'");
    tvVideoTailFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideoSelector(v);
      }
    });
    // The two static-image options share onClickStaticSelector and differ only in the view they
    // pass.
    view = Utils.findRequiredView(source, R.id.tv_static_stay, "method 'onClickStaticSelector'");
    tvStaticStayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStaticSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_static_dismiss, "method 'onClickStaticSelector'");
    tvStaticDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the last binding; any view added to the layout later needs a matching lookup
        // here and a matching removal in unbind.
        target.onClickStaticSelector(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so this.target can be cleared before the many field writes that
    // follow.
    ClickChildSceneActivity target = this.target;
    // A second call finds target null and throws, so the listener removals below never run on
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that even if a later step throws, another unbind call is still
    // rejected instead of repeating work.
    this.target = null;

    // Every activity field assigned in the constructor is nulled, so the activity drops its hold
    // on the view tree.
    target.parenContainer = null;
    target.functionContainerForBackground = null;
    target.functionLeftContainerForBackground = null;
    target.btnEditVoiceForBackground = null;
    target.btnAddAbstractForBackground = null;
    target.btnAddShotIconForBackground = null;
    target.btnAddInlayIconForBackground = null;
    target.btnSetMaxTryTimesForBackground = null;
    target.btnSetInputTimeoutForBackground = null;
    target.btnGridViewForBackground = null;
    target.btnEditImageResponseForBackground = null;
    target.btnSetOutputTimeoutForBackground = null;
    target.btnChangeBackground = null;
    target.btnDimImgForBackground = null;
    target.btnAbandonQuestionForBackground = null;
    target.btnSetClickTimesLimitForBackground = null;
    target.btnSetStarsMultipleForBackground = null;
    target.btnAddVideoForBackground = null;
    // Only the field is dropped; unbind calls no method on the player, so stopping or releasing
    // playback is left to the activity.
    target.jzPlayer = null;
    target.btnAddRightShotImageForBackground = null;
    target.btnAddQuestionRespondForBackground = null;
    target.selectRectangleImage = null;
    target.btnAddTipsForBackground = null;
    target.btnChangeOrderStatusForBackground = null;
    target.btnChangeClickViewTypeForBackground = null;
    target.btnChangeClickViewTipTypeForBackgroundClick = null;
    target.btnAddCheckIconForBackgroundClick = null;
    target.btnChangeCheckIconTypeForBackground = null;
    target.btnAddAssistantForBackgroundClick = null;
    target.functionContainer = null;
    target.btnChangeNextQuestionTypeForBackground = null;
    target.btnPlayPianoTypeForBackgroundClick = null;
    target.btnChangeClickTimesForBackground = null;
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
    target.btnReplacedImageForImageResponse = null;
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
    target.functionContainerForRightIcon = null;
    target.functionLeftContainerForRightIcon = null;
    target.btnAddTipsForRightIcon = null;
    target.btnSetTimerForRightIcon = null;
    target.btnBrushToolForRightIcon = null;
    target.functionContainerForErrorIcon = null;
    target.functionLeftContainerForErrorIcon = null;
    target.btnAddTipsForErrorIcon = null;
    target.btnSetTimerForErrorIcon = null;
    target.btnBrushToolForErrorIcon = null;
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
    target.btnEditTextForIconGroup = null;
    target.btnEditVoiceForIconGroup = null;
    target.functionLeftContainerForIconGroup = null;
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
    target.gifModeSelector = null;
    target.videoModeSelector = null;
    target.staticModeSelector = null;
    target.rlBackground = null;
    target.gridView = null;
    target.dragView = null;
    target.btnMis = null;
    target.btnRight = null;
    target.editVoiceForBackground = null;
    target.addAbstractIconForBackground = null;
    target.addShotIconForBackground = null;
    target.addInlayIconForBackground = null;
    target.setMaxTryTimesForBackground = null;
    target.setInputTimeoutForBackground = null;
    target.addQuestionRespondForBackground = null;
    target.editImageResponseForBackground = null;
    target.changeClickViewTipTypeForBackground = null;
    target.typeForBackground = null;
    target.changeOrderStatus = null;
    target.setOutputTimeoutForBackground = null;
    target.gridViewForBackground = null;
    target.changeNextQuestionTypeForBackgroundClick = null;
    target.changeClickTimesForBackground = null;
    target.addTipsIconForBackground = null;
    target.rlTakePhotoForChangeBackground = null;
    target.rlBrushToolForBackground = null;
    target.rlPlayPianoTypeForBackground = null;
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
    // Last activity field. The views themselves still carry listeners that capture the activity,
    // which the block below removes.
    target.tvAfaterPlayDismiss = null;

    // The anonymous listeners captured the constructor's final target parameter, not this.target,
    // so nulling this.target does not disconnect them. Each view's listener is removed explicitly,
    // which stops late taps from reaching a torn-down activity and stops views from keeping it
    // reachable. CheckBoxes that had checked-change listeners are cast to CompoundButton to clear
    // that listener type.
    btnEditVoiceForBackgroundView.setOnClickListener(null);
    btnEditVoiceForBackgroundView = null;
    btnAddAbstractForBackgroundView.setOnClickListener(null);
    btnAddAbstractForBackgroundView = null;
    btnAddShotIconForBackgroundView.setOnClickListener(null);
    btnAddShotIconForBackgroundView = null;
    btnAddInlayIconForBackgroundView.setOnClickListener(null);
    btnAddInlayIconForBackgroundView = null;
    btnSetMaxTryTimesForBackgroundView.setOnClickListener(null);
    btnSetMaxTryTimesForBackgroundView = null;
    btnSetInputTimeoutForBackgroundView.setOnClickListener(null);
    btnSetInputTimeoutForBackgroundView = null;
    btnGridViewForBackgroundView.setOnClickListener(null);
    btnGridViewForBackgroundView = null;
    btnEditImageResponseForBackgroundView.setOnClickListener(null);
    btnEditImageResponseForBackgroundView = null;
    btnSetOutputTimeoutForBackgroundView.setOnClickListener(null);
    btnSetOutputTimeoutForBackgroundView = null;
    btnChangeBackgroundView.setOnClickListener(null);
    btnChangeBackgroundView = null;
    ((CompoundButton) btnDimImgForBackgroundView).setOnCheckedChangeListener(null);
    btnDimImgForBackgroundView = null;
    ((CompoundButton) btnAbandonQuestionForBackgroundView).setOnCheckedChangeListener(null);
    btnAbandonQuestionForBackgroundView = null;
    btnSetClickTimesLimitForBackgroundView.setOnClickListener(null);
    btnSetClickTimesLimitForBackgroundView = null;
    btnSetStarsMultipleForBackgroundView.setOnClickListener(null);
    btnSetStarsMultipleForBackgroundView = null;
    btnAddVideoForBackgroundView.setOnClickListener(null);
    btnAddVideoForBackgroundView = null;
    ((CompoundButton) btnAddQuestionRespondForBackgroundView).setOnCheckedChangeListener(null);
    btnAddQuestionRespondForBackgroundView = null;
    btnAddTipsForBackgroundView.setOnClickListener(null);
    btnAddTipsForBackgroundView = null;
    btnChangeOrderStatusForBackgroundView.setOnClickListener(null);
    btnChangeOrderStatusForBackgroundView = null;
    btnChangeClickViewTypeForBackgroundView.setOnClickListener(null);
    btnChangeClickViewTypeForBackgroundView = null;
    btnChangeClickViewTipTypeForBackgroundClickView.setOnClickListener(null);
    btnChangeClickViewTipTypeForBackgroundClickView = null;
    btnAddCheckIconForBackgroundClickView.setOnClickListener(null);
    btnAddCheckIconForBackgroundClickView = null;
    btnChangeCheckIconTypeForBackgroundView.setOnClickListener(null);
    btnChangeCheckIconTypeForBackgroundView = null;
    btnAddAssistantForBackgroundClickView.setOnClickListener(null);
    btnAddAssistantForBackgroundClickView = null;
    btnChangeNextQuestionTypeForBackgroundView.setOnClickListener(null);
    btnChangeNextQuestionTypeForBackgroundView = null;
    btnPlayPianoTypeForBackgroundClickView.setOnClickListener(null);
    btnPlayPianoTypeForBackgroundClickView = null;
    btnChangeClickTimesForBackgroundView.setOnClickListener(null);
    btnChangeClickTimesForBackgroundView = null;
    btnEditTextForShotImageView.setOnClickListener(null);
    btnEditTextForShotImageView = null;
    btnEditVoiceForShotImageView.setOnClickListener(null);
    btnEditVoiceForShotImageView = null;
    btnAddAssistantForShotImageView.setOnClickListener(null);
    btnAddAssistantForShotImageView = null;
    ((CompoundButton) btnDimImageForShotImageView).setOnCheckedChangeListener(null);
    btnDimImageForShotImageView = null;
    btnSetClickTimesLimitForShotImageView.setOnClickListener(null);
    btnSetClickTimesLimitForShotImageView = null;
    btnAddTipsForShotImageView.setOnClickListener(null);
    btnAddTipsForShotImageView = null;
    // Timer CheckBoxes got click listeners, so they are cleared with setOnClickListener, not
    // setOnCheckedChangeListener.
    btnSetTimerForShotImageView.setOnClickListener(null);
    btnSetTimerForShotImageView = null;
    btnIconMaskForShotImageView.setOnClickListener(null);
    btnIconMaskForShotImageView = null;
    btnEditTextForAbstractIconView.setOnClickListener(null);
    btnEditTextForAbstractIconView = null;
    btnEditVoiceForAbstractIconView.setOnClickListener(null);
    btnEditVoiceForAbstractIconView = null;
    btnAddAssistantForAbstractIconView.setOnClickListener(null);
    btnAddAssistantForAbstractIconView = null;
    btnSetClickTimesLimitForAbstractIconView.setOnClickListener(null);
    btnSetClickTimesLimitForAbstractIconView = null;
    btnAddTipsForAbstractIconView.setOnClickListener(null);
    btnAddTipsForAbstractIconView = null;
    btnSetTimerForAbstractIconView.setOnClickListener(null);
    btnSetTimerForAbstractIconView = null;
    btnEditTextForInlayImageView.setOnClickListener(null);
    btnEditTextForInlayImageView = null;
    btnEditVoiceForInlayImageView.setOnClickListener(null);
    btnEditVoiceForInlayImageView = null;
    btnEditReplacedImageForInlayImageView.setOnClickListener(null);
    btnEditReplacedImageForInlayImageView = null;
    btnAddAssistantForInlayImageView.setOnClickListener(null);
    btnAddAssistantForInlayImageView = null;
    btnDownloadImageForInlayImageView.setOnClickListener(null);
    btnDownloadImageForInlayImageView = null;
    ((CompoundButton) btnSetAllMaskBeforeForInlayImageView).setOnCheckedChangeListener(null);
    btnSetAllMaskBeforeForInlayImageView = null;
    btnSetClickTimesLimitForInlayImageView.setOnClickListener(null);
    btnSetClickTimesLimitForInlayImageView = null;
    btnAddTipsForInlayImageView.setOnClickListener(null);
    btnAddTipsForInlayImageView = null;
    btnSetTimerForInlayImageView.setOnClickListener(null);
    btnSetTimerForInlayImageView = null;
    btnBrushToolForInlayImageView.setOnClickListener(null);
    btnBrushToolForInlayImageView = null;
    btnFrameOrNoForInlayImageView.setOnClickListener(null);
    btnFrameOrNoForInlayImageView = null;
    btnSetCornerRadiusForInlayImageView.setOnClickListener(null);
    btnSetCornerRadiusForInlayImageView = null;
    btnAddAssistantForVideoView.setOnClickListener(null);
    btnAddAssistantForVideoView = null;
    ((CompoundButton) btnSetAllMaskBeforeForVideoView).setOnCheckedChangeListener(null);
    btnSetAllMaskBeforeForVideoView = null;
    btnSetClickTimesLimitForVideoView.setOnClickListener(null);
    btnSetClickTimesLimitForVideoView = null;
    btnSetPlayTypeForVideoView.setOnClickListener(null);
    btnSetPlayTypeForVideoView = null;
    btnSetFrameTypeForVideoView.setOnClickListener(null);
    btnSetFrameTypeForVideoView = null;
    btnAddTipsForVideoView.setOnClickListener(null);
    btnAddTipsForVideoView = null;
    btnSetTimerForVideoView.setOnClickListener(null);
    btnSetTimerForVideoView = null;
    btnEditTextForImageResponseView.setOnClickListener(null);
    btnEditTextForImageResponseView = null;
    btnEditVoiceForImageResponseView.setOnClickListener(null);
    btnEditVoiceForImageResponseView = null;
    btnReplacedImageForImageResponseView.setOnClickListener(null);
    btnReplacedImageForImageResponseView = null;
    btnDownloadImageForImageResponseView.setOnClickListener(null);
    btnDownloadImageForImageResponseView = null;
    btnAddTipsForImageRespondView.setOnClickListener(null);
    btnAddTipsForImageRespondView = null;
    btnSetTimerForImageRespondView.setOnClickListener(null);
    btnSetTimerForImageRespondView = null;
    btnBrushToolForImageResponseView.setOnClickListener(null);
    btnBrushToolForImageResponseView = null;
    btnEditTextForImageResponseErrorView.setOnClickListener(null);
    btnEditTextForImageResponseErrorView = null;
    btnEditVoiceForImageResponseErrorView.setOnClickListener(null);
    btnEditVoiceForImageResponseErrorView = null;
    btnEditReplacedImageForImageResponseErrorView.setOnClickListener(null);
    btnEditReplacedImageForImageResponseErrorView = null;
    btnDownloadImageForImageResponseErrorView.setOnClickListener(null);
    btnDownloadImageForImageResponseErrorView = null;
    btnBrushToolForImageResponseErrorView.setOnClickListener(null);
    btnBrushToolForImageResponseErrorView = null;
    btnAddTipsForRightIconView.setOnClickListener(null);
    btnAddTipsForRightIconView = null;
    btnSetTimerForRightIconView.setOnClickListener(null);
    btnSetTimerForRightIconView = null;
    btnBrushToolForRightIconView.setOnClickListener(null);
    btnBrushToolForRightIconView = null;
    btnAddTipsForErrorIconView.setOnClickListener(null);
    btnAddTipsForErrorIconView = null;
    btnSetTimerForErrorIconView.setOnClickListener(null);
    btnSetTimerForErrorIconView = null;
    btnBrushToolForErrorIconView.setOnClickListener(null);
    btnBrushToolForErrorIconView = null;
    btnBrushToolForCheckIconView.setOnClickListener(null);
    btnBrushToolForCheckIconView = null;
    btnEditTextForTipsIconView.setOnClickListener(null);
    btnEditTextForTipsIconView = null;
    btnEditVoiceForTipsIconView.setOnClickListener(null);
    btnEditVoiceForTipsIconView = null;
    btnEditReplacedImageForTipsIconView.setOnClickListener(null);
    btnEditReplacedImageForTipsIconView = null;
    btnEditReplacedVideoForTipsIconView.setOnClickListener(null);
    btnEditReplacedVideoForTipsIconView = null;
    btnDownloadImageForTipsIconView.setOnClickListener(null);
    btnDownloadImageForTipsIconView = null;
    btnSetClickTimesLimitForTipsIconView.setOnClickListener(null);
    btnSetClickTimesLimitForTipsIconView = null;
    btnSetCornerRadiusForTipsIconView.setOnClickListener(null);
    btnSetCornerRadiusForTipsIconView = null;
    btnFrameOrNoForTipsIconView.setOnClickListener(null);
    btnFrameOrNoForTipsIconView = null;
    btnEditTextForIconGroupView.setOnClickListener(null);
    btnEditTextForIconGroupView = null;
    btnEditVoiceForIconGroupView.setOnClickListener(null);
    btnEditVoiceForIconGroupView = null;
    btnSetTimerForIconGroupView.setOnClickListener(null);
    btnSetTimerForIconGroupView = null;
    // The text container is cleared like the buttons because it received the editText click
    // listener.
    textContainerView.setOnClickListener(null);
    textContainerView = null;
    // The background brush wrapper had the onClickBrush listener, not the inner
    // btnBrushToolForBackground, so it is the one cleared here.
    rlBrushToolForBackgroundView.setOnClickListener(null);
    rlBrushToolForBackgroundView = null;
    tvAfaterPlayDismissView.setOnClickListener(null);
    tvAfaterPlayDismissView = null;
    // From here, the views bound by method only are detached; this is the only place their
    // listeners are removed, since the activity holds no field for them.
    btnTakePhotoForChangeBackgroundView.setOnClickListener(null);
    btnTakePhotoForChangeBackgroundView = null;
    btnEditVoiceForRightIconView.setOnClickListener(null);
    btnEditVoiceForRightIconView = null;
    btnEditVoiceForErrorIconView.setOnClickListener(null);
    btnEditVoiceForErrorIconView = null;
    btnEditVoiceForCheckIconView.setOnClickListener(null);
    btnEditVoiceForCheckIconView = null;
    btnEditVoiceForVideoView.setOnClickListener(null);
    btnEditVoiceForVideoView = null;
    btnEditTextForRightIconView.setOnClickListener(null);
    btnEditTextForRightIconView = null;
    btnEditTextForErrorIconView.setOnClickListener(null);
    btnEditTextForErrorIconView = null;
    btnEditTextForCheckIconView.setOnClickListener(null);
    btnEditTextForCheckIconView = null;
    btnAddTipsIconTypeForBackgroundView.setOnClickListener(null);
    btnAddTipsIconTypeForBackgroundView = null;
    btnEditReplacedVideoForInlayImageView.setOnClickListener(null);
    btnEditReplacedVideoForInlayImageView = null;
    btnEditReplacedVideoForCheckIconView.setOnClickListener(null);
    btnEditReplacedVideoForCheckIconView = null;
    btnEditReplacedVideoForRightIconView.setOnClickListener(null);
    btnEditReplacedVideoForRightIconView = null;
    btnEditReplacedVideoForErrorIconView.setOnClickListener(null);
    btnEditReplacedVideoForErrorIconView = null;
    btnDownloadImageForRightIconView.setOnClickListener(null);
    btnDownloadImageForRightIconView = null;
    btnDownloadImageForErrorIconView.setOnClickListener(null);
    btnDownloadImageForErrorIconView = null;
    btnDownloadImageForCheckIconView.setOnClickListener(null);
    btnDownloadImageForCheckIconView = null;
    btnImageResponseErrorView.setOnClickListener(null);
    btnImageResponseErrorView = null;
    btnEditReplacedVideoForImageResponseView.setOnClickListener(null);
    btnEditReplacedVideoForImageResponseView = null;
    btnEditReplacedVideoForImageResponseErrorView.setOnClickListener(null);
    btnEditReplacedVideoForImageResponseErrorView = null;
    btnEditReplacedImageForRightIconView.setOnClickListener(null);
    btnEditReplacedImageForRightIconView = null;
    btnEditReplacedImageForErrorIconView.setOnClickListener(null);
    btnEditReplacedImageForErrorIconView = null;
    btnEditReplacedImageForCheckIconView.setOnClickListener(null);
    btnEditReplacedImageForCheckIconView = null;
    // Delete, merge and split lose their listeners here; their no-argument handlers are no longer
    // reachable afterwards.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnMergeView.setOnClickListener(null);
    btnMergeView = null;
    btnSplitView.setOnClickListener(null);
    btnSplitView = null;
    // The GIF, video and static selector options are cleared last, in the same order they were
    // bound.
    tvGifInfiniteView.setOnClickListener(null);
    tvGifInfiniteView = null;
    tvGifFiniteView.setOnClickListener(null);
    tvGifFiniteView = null;
    tvGifFirstFrameView.setOnClickListener(null);
    tvGifFirstFrameView = null;
    tvGifStopFirstFrameView.setOnClickListener(null);
    tvGifStopFirstFrameView = null;
    tvGifDismissView.setOnClickListener(null);
    tvGifDismissView = null;
    tvVideoFirstFrameView.setOnClickListener(null);
    tvVideoFirstFrameView = null;
    tvVideoTailFrameView.setOnClickListener(null);
    tvVideoTailFrameView = null;
    tvStaticStayView.setOnClickListener(null);
    tvStaticStayView = null;
    tvStaticDismissView.setOnClickListener(null);
    // After this, the binding holds no views and no activity, and a further unbind call only
    // throws.
    tvStaticDismissView = null;
  }
}
