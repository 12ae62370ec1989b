/*
 * Connects the views of the upload-child editing screen to an UploadChildActivity and routes their
 * taps and check changes to the activity's handler methods, following ButterKnife's Unbinder
 * contract. The constructor looks up each view by resource id inside the given source view, stores
 * it in an activity field, keeps a private reference here whenever a listener is attached, and
 * installs a listener that forwards to an activity method. unbind() reverses this in two passes:
 * it first nulls every activity field the constructor set, then detaches each listener through the
 * private references and drops them. The constructor must finish before the activity reads any
 * bound field, and unbind() can succeed only once per instance.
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
 * Holds the target activity plus one private View for each view that received a listener. unbind()
 * walks these private references rather than the activity fields, because it nulls the activity
 * fields first and because some views were never stored in the activity at all.
 */
public class UploadChildActivity_ViewBinding implements Unbinder {
  /**
   * Target of every binding. It is set as the constructor's first step and nulled at the start of
   * unbind(), so a null value here means the bindings are already cleared and any further unbind()
   * call throws.
   */
  private UploadChildActivity activity;

  /**
   * Each field from here down keeps the same object that the constructor also put into an activity
   * field, or, for the later ones, the only reference to a view bound just for its listener.
   * unbind() needs them to reach the views after the activity fields have been nulled.
   */
  private View editTextBackgroundButton;

  private View editVoiceBackgroundButton;

  private View addAbstractBackgroundButton;

  private View addShotIconBackgroundButton;

  private View addInlayIconBackgroundButton;

  private View setInputTimeoutBackgroundButton;

  private View setOutputTimeoutBackgroundButton;

  private View changeBackgroundButton;

  /**
   * Holds a CheckBox that was wired with an OnCheckedChangeListener instead of a click listener.
   * That is why unbind() casts it back to CompoundButton to remove the listener, as it does for
   * the abandon-question, shot-image dim, can-be-used and all-mask fields.
   */
  private View dimImgBackgroundButton;

  private View abandonQuestionBackgroundButton;

  private View setStarsMultipleBackgroundButton;

  private View addVideoBackgroundButton;

  private View addTipsBackgroundButton;

  private View changeClickViewTypeBackgroundButton;

  private View changeClickViewTipTypeBackgroundButton;

  private View gridViewBackgroundButton;

  private View checkIconBackgroundClickButton;

  private View clickTimeLimitBackgroundButton;

  private View changeClickTimesBackgroundButton;

  /**
   * Fields for the shot-image panel. Several of them point to buttons that call the same activity
   * handlers as the background panel's buttons, so the handler is shared while each view still
   * needs its own reference for unbinding.
   */
  private View editTextShotImageButton;

  private View editVoiceShotImageButton;

  private View assistantShotImageButton;

  private View dimImageShotImageButton;

  private View canBeUsedInT1ToT3ShotImageButton;

  private View clickTimesLimitShotImageButton;

  private View addTipsShotImageButton;

  /**
   * The view behind this field is cast to CheckBox for the activity but receives a click listener,
   * not a checked-change listener. unbind() therefore clears it with setOnClickListener, and the
   * other timer fields follow the same pattern.
   */
  private View timerShotImageButton;

  private View iconMaskShotImageButton;

  /**
   * Fields for the abstract-icon panel. They mirror the shot-image set except for the dim and
   * icon-mask buttons, which this panel does not bind.
   */
  private View editTextAbstractIconButton;

  private View editVoiceAbstractIconButton;

  private View assistantAbstractIconButton;

  private View canBeUsedAbstractIconButton;

  private View clickTimesLimitAbstractIconButton;

  private View addTipsAbstractIconButton;

  private View timerAbstractIconButton;

  /**
   * Fields for the inlay-image panel, the largest per-object set. It includes the brush, frame and
   * corner-radius buttons that the tips-icon panel also routes to the same handlers.
   */
  private View editTextInlayImageButton;

  private View editVoiceInlayImageButton;

  private View replacedImageInlayImageButton;

  private View assistantInlayImageButton;

  private View downloadImageInlayImageButton;

  private View canBeUsedInlayImageButton;

  private View allMaskBeforeInlayImageButton;

  private View clickTimesLimitInlayImageButton;

  private View addTipsInlayImageButton;

  private View timerInlayImageButton;

  private View brushToolInlayImageButton;

  private View frameOrNoInlayImageButton;

  private View cornerRadiusInlayImageButton;

  /**
   * Fields for the video panel. Its voice button is not here; it is bound later among the
   * listener-only views and tracked by editVoiceVideoButton.
   */
  private View assistantVideoButton;

  private View allMaskBeforeVideoButton;

  private View clickTimesLimitVideoButton;

  private View playTypeVideoButton;

  private View frameTypeVideoButton;

  private View addTipsVideoButton;

  private View timerVideoButton;

  /**
   * The check-icon panel has only its brush button in this group. Its text, voice, image, video
   * and download buttons are bound later as listener-only views with no activity field.
   */
  private View brushToolCheckIconButton;

  /**
   * Fields for the tips-icon panel, including separate buttons for attaching a replacement image
   * and a replacement video.
   */
  private View editTextTipsIconButton;

  private View editVoiceTipsIconButton;

  private View replacedImageTipsIconButton;

  private View replacedVideoTipsIconButton;

  private View downloadImageTipsIconButton;

  private View clickTimesLimitTipsIconButton;

  private View cornerRadiusTipsIconButton;

  private View frameOrNoTipsIconButton;

  /**
   * Fields for the icon-group panel. Its delete, merge and split buttons are tracked further down
   * as listener-only views.
   */
  private View editTextIconGroupButton;

  private View editVoiceIconGroupButton;

  private View timerIconGroupButton;

  private View addTipsIconGroupButton;

  /**
   * Tracks a RelativeLayout row rather than a button. A tap anywhere inside the row runs
   * onClickBrush with the row as the argument.
   */
  private View rlBrushToolBackgroundView;

  /**
   * Tracks the text area itself. Tapping it opens the same no-argument editText handler used by
   * the panels' text buttons.
   */
  private View textContainerView;

  /**
   * From this field to the end, the fields track views bound only for their listener. The activity
   * has no field for these views, so these references are the only way unbind() can reach them to
   * detach the listeners.
   */
  private View takePhotoChangeBackgroundButton;

  private View addClickResponseImageButton;

  private View editVoiceCheckIconButton;

  private View editVoiceVideoButton;

  private View editTextCheckIconButton;

  private View addTipsImageRespondButton;

  private View timerImageRespondButton;

  private View addTipsIconBackgroundButton;

  private View replacedVideoInlayImageButton;

  private View replacedVideoCheckIconButton;

  /**
   * The five gif options, the two static options and the three video options below each share one
   * selector handler per group. Each handler receives the tapped view and can tell the options
   * apart only by that view.
   */
  private View infiniteGifButton;

  private View finiteGifButton;

  private View firstFrameGifButton;

  private View stopFirstFrameGifButton;

  private View dismissGifButton;

  private View stayStaticButton;

  private View dismissStaticButton;

  private View firstFrameVideoButton;

  private View tailFrameVideoButton;

  private View afterPlayingDismissButton;

  private View assistantBackgroundButton;

  private View downloadImageCheckIconButton;

  /**
   * Buttons that act on the icon group as a whole. Their handlers take no arguments, so they must
   * read the current selection from the activity's own state.
   */
  private View deleteIconGroupButton;

  private View mergeIconGroupButton;

  private View splitIconGroupButton;

  /**
   * Resolves every view from source and wires its listener in one pass. ButterKnife's Utils throws
   * if an id is missing or a cast fails, and the quoted description string only names the field
   * and method in that exception message. Must run on the UI thread because it touches views and
   * sets listeners.
   */
  @UiThread
  public UploadChildActivity_ViewBinding(final UploadChildActivity activity, View source) {
    // Stored before any lookup so that, once construction completes, unbind() has a non-null
    // target to clear.
    this.activity = activity;

    // A single scratch variable reused by every block. Each block assigns it, copies it into the
    // activity field and the private field, and then attaches the listener, so it only refers to
    // the current block's view.
    View view;
    // findRequiredViewAsType finds the view and casts it in one call. If the layout declares
    // something other than a ViewGroup under this id, binding fails here instead of at the view's
    // first use.
    activity.parenContainer = Utils.findRequiredViewAsType(source, R.id.ll_edit_container_upload, "field 'parenContainer'", ViewGroup.class);
    // The container views for each editing mode are bound as plain View. The activity gets a
    // reference to each container without any type-specific API.
    activity.functionContainerForBackground = Utils.findRequiredView(source, R.id.function_container_for_background_upload, "field 'functionContainerForBackground'");
    activity.functionLeftContainerForBackground = Utils.findRequiredView(source, R.id.left_function_container_for_background_upload, "field 'functionLeftContainerForBackground'");
    // The description mentions both a field and a method because this one view serves both
    // purposes. The string is used only to build the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_background_upload, "field 'btnEditTextForBackground' and method 'editText'");
    activity.btnEditTextForBackground = view;
    editTextBackgroundButton = view;
    // ButterKnife's DebouncingOnClickListener uses one enabled flag shared by every instance and
    // re-enables it with a post to the main thread. A second tap on this or any other debounced
    // view that arrives before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The text buttons in each panel, the check-icon text button and the text container all
        // call this same no-argument editText. The handler therefore has to decide what to edit
        // from the activity's state rather than from the tapped view.
        activity.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_background_upload, "field 'btnEditVoiceForBackground' and method 'editVoice'");
    activity.btnEditVoiceForBackground = view;
    editVoiceBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // editVoice likewise takes no view, and it is shared by every panel's voice button, the
        // check-icon voice button and the video voice button.
        activity.editVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_abstract_icon_for_background_upload, "field 'btnAddAbstractForBackground' and method 'editAbstractIcon'");
    activity.btnAddAbstractForBackground = view;
    addAbstractBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editAbstractIcon();
      }
    });
    // editCut receives the tapped view. This lets it tell this shot-icon button apart from the
    // check-icon button further down, which calls editCut as well.
    view = Utils.findRequiredView(source, R.id.btn_add_shot_icon_for_background_upload, "field 'btnAddShotIconForBackground' and method 'editCut'");
    activity.btnAddShotIconForBackground = view;
    addShotIconBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editCut(v);
      }
    });
    // The handler receives the view, which is the only thing that tells it this request came from
    // the background panel.
    view = Utils.findRequiredView(source, R.id.btn_add_inlay_icon_for_background_upload, "field 'btnAddInlayIconForBackground' and method 'onAddInlayImageIcon'");
    activity.btnAddInlayIconForBackground = view;
    addInlayIconBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAddInlayImageIcon(v);
      }
    });
    // The input-timeout and output-timeout buttons both call setTimeOutForBackground and pass the
    // tapped view, which is how the handler knows which timeout is being set.
    view = Utils.findRequiredView(source, R.id.btn_set_input_timeout_for_background_upload, "field 'btnSetInputTimeoutForBackground' and method 'setTimeOutForBackground'");
    activity.btnSetInputTimeoutForBackground = view;
    setInputTimeoutBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setTimeOutForBackground(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_output_timeout_for_background_upload, "field 'btnSetOutputTimeoutForBackground' and method 'setTimeOutForBackground'");
    activity.btnSetOutputTimeoutForBackground = view;
    setOutputTimeoutBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setTimeOutForBackground(v);
      }
    });
    // The handler name is spelled changBackground and is kept exactly as the activity declares it,
    // because the anonymous listener calls it by that name.
    view = Utils.findRequiredView(source, R.id.btn_change_background_upload, "field 'btnChangeBackground' and method 'changBackground'");
    activity.btnChangeBackground = view;
    changeBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.changBackground();
      }
    });
    // castView checks that the found view is a CheckBox. The activity field keeps the typed
    // reference, while the private field keeps the untyped one that unbind() uses.
    view = Utils.findRequiredView(source, R.id.btn_dim_image_for_background_upload, "field 'btnDimImgForBackground' and method 'onDimButtonStatusChanged'");
    activity.btnDimImgForBackground = Utils.castView(view, R.id.btn_dim_image_for_background_upload, "field 'btnDimImgForBackground'", CheckBox.class);
    // Checked-change listeners fire when the user toggles the box and also when code calls
    // setChecked with a different state, and they are not debounced. onDimButtonStatusChanged
    // therefore also runs whenever the activity changes the box programmatically.
    dimImgBackgroundButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onDimButtonStatusChanged(buttonView, isChecked);
      }
    });
    // The abandon-question control follows the same CheckBox and checked-change pattern as the dim
    // control above, with its own handler.
    view = Utils.findRequiredView(source, R.id.btn_abandon_question_for_background_upload, "field 'btnAbandonQuestionForBackground' and method 'onAbandonButtonStatusChanged'");
    activity.btnAbandonQuestionForBackground = Utils.castView(view, R.id.btn_abandon_question_for_background_upload, "field 'btnAbandonQuestionForBackground'", CheckBox.class);
    abandonQuestionBackgroundButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onAbandonButtonStatusChanged(buttonView, isChecked);
      }
    });
    // setStarsMultiple and addVideo take no arguments. Each of them is bound only from the
    // background panel.
    view = Utils.findRequiredView(source, R.id.btn_set_stars_multiple_for_background_upload, "field 'btnSetStarsMultipleForBackground' and method 'setStarsMultiple'");
    activity.btnSetStarsMultipleForBackground = view;
    setStarsMultipleBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setStarsMultiple();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_video_for_background_upload, "field 'btnAddVideoForBackground' and method 'addVideo'");
    activity.btnAddVideoForBackground = view;
    addVideoBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addVideo();
      }
    });
    // The video player is bound between two button blocks. The lookups are independent, so their
    // order matters only for which missing id is reported first.
    activity.jzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player_upload, "field 'jzPlayer'", JzvdStd.class);
    // addTips receives the tapped view. The same handler is shared by every panel's tips button
    // and by the image-respond tips button, so the view is what identifies the caller.
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_background_upload, "field 'btnAddTipsForBackground' and method 'addTips'");
    activity.btnAddTipsForBackground = view;
    addTipsBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addTips(v);
      }
    });
    // The click-view type and tip-type buttons each have their own no-argument handler on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_change_click_view_type_for_background_upload, "field 'btnChangeClickViewTypeForBackground' and method 'changeClickViewType'");
    activity.btnChangeClickViewTypeForBackground = view;
    changeClickViewTypeBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.changeClickViewType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_click_view_tip_type_for_background_upload, "field 'btnChangeClickViewTipTypeForBackgroundUpload' and method 'changeClickViewTipType'");
    activity.btnChangeClickViewTipTypeForBackgroundUpload = view;
    changeClickViewTipTypeBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.changeClickViewTipType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_grid_view_for_background, "field 'btnGridViewForBackground' and method 'setGridViewForBackground'");
    activity.btnGridViewForBackground = view;
    gridViewBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setGridViewForBackground();
      }
    });
    // Reuses editCut, the same handler as the shot-icon button. Both buttons pass themselves as v,
    // so the handler can branch on which one was tapped.
    view = Utils.findRequiredView(source, R.id.btn_add_check_icon_for_background_upload, "field 'btnAddCheckIconForBackgroundClick' and method 'editCut'");
    activity.btnAddCheckIconForBackgroundClick = view;
    checkIconBackgroundClickButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editCut(v);
      }
    });
    // The rectangle selector is bound with its custom type, so it fails here if the layout puts
    // another widget under this id.
    activity.selectRectangleImage = Utils.findRequiredViewAsType(source, R.id.select_rectangle_image_upload, "field 'selectRectangleImage'", SelectRectangleImg.class);
    // One click-limit button per panel (background, shot image, abstract icon, inlay image, video
    // and tips icon) calls setButtonClickLimitTimes with its own view. The handler identifies the
    // panel only through that view.
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_background_upload, "field 'btnSetClickTimeLimitForBackground' and method 'setButtonClickLimitTimes'");
    activity.btnSetClickTimeLimitForBackground = view;
    clickTimeLimitBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setButtonClickLimitTimes(v);
      }
    });
    // setClickTimesForBackground also receives the view, even though this button exists only in
    // the background panel.
    view = Utils.findRequiredView(source, R.id.btn_change_click_times_for_background, "field 'btnChangeClickTimesForBackground' and method 'setClickTimesForBackground'");
    activity.btnChangeClickTimesForBackground = view;
    changeClickTimesBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setClickTimesForBackground(v);
      }
    });
    // functionContainer is bound as a RelativeLayout, unlike the per-mode containers, which are
    // bound as plain View.
    activity.functionContainer = Utils.findRequiredViewAsType(source, R.id.function_container_upload, "field 'functionContainer'", RelativeLayout.class);
    // The background brush button is bound to a field with no listener. Brush taps for the
    // background go through the rlBrushToolForBackground row bound later, which calls
    // onClickBrush.
    activity.btnBrushToolForBackground = Utils.findRequiredView(source, R.id.btn_brush_tool_for_background_upload, "field 'btnBrushToolForBackground'");
    // DrawViewPage is bound by its own type so the activity can use its drawing API directly.
    activity.drawViewPage = Utils.findRequiredViewAsType(source, R.id.draw_view_page_upload, "field 'drawViewPage'", DrawViewPage.class);
    // The shot-image panel starts here: first the container pair, then its buttons. Each panel
    // section that follows uses the same container-then-buttons layout.
    activity.functionContainerForShotImage = Utils.findRequiredView(source, R.id.function_container_for_shot_image_upload, "field 'functionContainerForShotImage'");
    activity.functionLeftContainerForShotImage = Utils.findRequiredView(source, R.id.left_function_container_for_shot_image_upload, "field 'functionLeftContainerForShotImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_shot_image_upload, "field 'btnEditTextForShotImage' and method 'editText'");
    activity.btnEditTextForShotImage = view;
    editTextShotImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_shot_image_upload, "field 'btnEditVoiceForShotImage' and method 'editVoice'");
    activity.btnEditVoiceForShotImage = view;
    editVoiceShotImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editVoice();
      }
    });
    // editAuxIcon takes no arguments and is shared by the shot-image, abstract-icon, inlay-image,
    // video and background assistant buttons. It cannot tell from its arguments which panel called
    // it.
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_shot_image_upload, "field 'btnAddAssistantForShotImage' and method 'editAuxIcon'");
    activity.btnAddAssistantForShotImage = view;
    assistantShotImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editAuxIcon();
      }
    });
    // The shot-image dim CheckBox calls the same onDimButtonStatusChanged as the background dim
    // CheckBox. The buttonView argument distinguishes the two.
    view = Utils.findRequiredView(source, R.id.btn_dim_image_for_shot_image_upload, "field 'btnDimImageForShotImage' and method 'onDimButtonStatusChanged'");
    activity.btnDimImageForShotImage = Utils.castView(view, R.id.btn_dim_image_for_shot_image_upload, "field 'btnDimImageForShotImage'", CheckBox.class);
    dimImageShotImageButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onDimButtonStatusChanged(buttonView, isChecked);
      }
    });
    // onUseInPalaceStatusChanged handles the can-be-used CheckBox in the shot-image, abstract-icon
    // and inlay-image panels. It receives buttonView and the new state on every change, including
    // changes made by setChecked.
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_shot_image_upload, "field 'btnSetCanBeUsedInT1ToT3ForShotImage' and method 'onUseInPalaceStatusChanged'");
    activity.btnSetCanBeUsedInT1ToT3ForShotImage = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_shot_image_upload, "field 'btnSetCanBeUsedInT1ToT3ForShotImage'", CheckBox.class);
    canBeUsedInT1ToT3ShotImageButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onUseInPalaceStatusChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_shot_image_upload, "field 'btnSetClickTimesLimitForShotImage' and method 'setButtonClickLimitTimes'");
    activity.btnSetClickTimesLimitForShotImage = view;
    clickTimesLimitShotImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setButtonClickLimitTimes(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_shot_image_upload, "field 'btnAddTipsForShotImage' and method 'addTips'");
    activity.btnAddTipsForShotImage = view;
    addTipsShotImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addTips(v);
      }
    });
    // The timer view is cast to CheckBox for the activity field but wired with a click listener. A
    // CheckBox toggles its checked state before calling the click listener, so
    // setTimerForIconGroup sees the new state, and calling setChecked from code does not invoke
    // it.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_shot_image_upload, "field 'btnSetTimerForShotImage' and method 'setTimerForIconGroup'");
    activity.btnSetTimerForShotImage = Utils.castView(view, R.id.btn_set_timer_for_shot_image_upload, "field 'btnSetTimerForShotImage'", CheckBox.class);
    timerShotImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setTimerForIconGroup(v);
      }
    });
    // The handler name says ShowImage while the button belongs to the shot-image panel. The call
    // must keep the name the activity declares.
    view = Utils.findRequiredView(source, R.id.btn_icon_mask_for_shot_image_upload, "field 'btnIconMaskForShotImage' and method 'setIconMaskForShowImage'");
    activity.btnIconMaskForShotImage = view;
    iconMaskShotImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setIconMaskForShowImage();
      }
    });
    // The abstract-icon panel binds its container pair. The activity field for the left container
    // is named functionLeftContainerForAbstractIconImage.
    activity.functionContainerForAbstractIcon = Utils.findRequiredView(source, R.id.function_container_for_abstract_icon_upload, "field 'functionContainerForAbstractIcon'");
    activity.functionLeftContainerForAbstractIconImage = Utils.findRequiredView(source, R.id.left_function_container_for_abstract_icon_upload, "field 'functionLeftContainerForAbstractIconImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_abstract_icon_upload, "field 'btnEditTextForAbstractIcon' and method 'editText'");
    activity.btnEditTextForAbstractIcon = view;
    editTextAbstractIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_abstract_icon_upload, "field 'btnEditVoiceForAbstractIcon' and method 'editVoice'");
    activity.btnEditVoiceForAbstractIcon = view;
    editVoiceAbstractIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_abstract_icon_upload, "field 'btnAddAssistantForAbstractIcon' and method 'editAuxIcon'");
    activity.btnAddAssistantForAbstractIcon = view;
    assistantAbstractIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editAuxIcon();
      }
    });
    // Same CheckBox plus checked-change pattern as the shot-image can-be-used control. The shared
    // handler gets this view as buttonView.
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_abstract_icon_upload, "field 'btnSetCanBeUsedInT1ToT3ForAbstractIcon' and method 'onUseInPalaceStatusChanged'");
    activity.btnSetCanBeUsedInT1ToT3ForAbstractIcon = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_abstract_icon_upload, "field 'btnSetCanBeUsedInT1ToT3ForAbstractIcon'", CheckBox.class);
    canBeUsedAbstractIconButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onUseInPalaceStatusChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_abstract_icon_upload, "field 'btnSetClickTimesLimitForAbstractIcon' and method 'setButtonClickLimitTimes'");
    activity.btnSetClickTimesLimitForAbstractIcon = view;
    clickTimesLimitAbstractIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setButtonClickLimitTimes(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_abstract_icon_upload, "field 'btnAddTipsForAbstractIcon' and method 'addTips'");
    activity.btnAddTipsForAbstractIcon = view;
    addTipsAbstractIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addTips(v);
      }
    });
    // Another timer CheckBox bound with a click listener. It feeds the same setTimerForIconGroup
    // used by every panel's timer.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_abstract_icon_upload, "field 'btnSetTimerForAbstractIcon' and method 'setTimerForIconGroup'");
    activity.btnSetTimerForAbstractIcon = Utils.castView(view, R.id.btn_set_timer_for_abstract_icon_upload, "field 'btnSetTimerForAbstractIcon'", CheckBox.class);
    timerAbstractIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setTimerForIconGroup(v);
      }
    });
    // The inlay-image panel binds its container pair, followed by the widest set of per-object
    // buttons in the screen.
    activity.functionContainerForInlayImage = Utils.findRequiredView(source, R.id.function_container_for_inlay_image_upload, "field 'functionContainerForInlayImage'");
    activity.functionLeftContainerForInlayImage = Utils.findRequiredView(source, R.id.left_function_container_for_inlay_image_upload, "field 'functionLeftContainerForInlayImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_inlay_image_upload, "field 'btnEditTextForInlayImage' and method 'editText'");
    activity.btnEditTextForInlayImage = view;
    editTextInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_inlay_image_upload, "field 'btnEditVoiceForInlayImage' and method 'editVoice'");
    activity.btnEditVoiceForInlayImage = view;
    editVoiceInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editVoice();
      }
    });
    // addReplaceImage serves only the inlay panel. The tips-icon panel has its own
    // addPictureToTipsIcon for the equivalent button.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_inlay_image_upload, "field 'btnEditReplacedImageForInlayImage' and method 'addReplaceImage'");
    activity.btnEditReplacedImageForInlayImage = view;
    replacedImageInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addReplaceImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_inlay_image_upload, "field 'btnAddAssistantForInlayImage' and method 'editAuxIcon'");
    activity.btnAddAssistantForInlayImage = view;
    assistantInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editAuxIcon();
      }
    });
    // downloadImage is shared by the inlay-image, tips-icon and check-icon download buttons and
    // receives the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_inlay_image_upload, "field 'btnDownloadImageForInlayImage' and method 'downloadImage'");
    activity.btnDownloadImageForInlayImage = view;
    downloadImageInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.downloadImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_inlay_image_upload, "field 'btnSetCanBeUsedInT1ToT3ForInlayImage' and method 'onUseInPalaceStatusChanged'");
    activity.btnSetCanBeUsedInT1ToT3ForInlayImage = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_inlay_image_upload, "field 'btnSetCanBeUsedInT1ToT3ForInlayImage'", CheckBox.class);
    canBeUsedInlayImageButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onUseInPalaceStatusChanged(buttonView, isChecked);
      }
    });
    // The all-mask CheckBox of the inlay panel reports through setCurtainForInlayImage. The video
    // panel's equivalent uses the separate setCurtainForVideo.
    view = Utils.findRequiredView(source, R.id.btn_set_all_mask_before_for_inlay_image_upload, "field 'btnSetAllMaskBeforeForInlayImage' and method 'setCurtainForInlayImage'");
    activity.btnSetAllMaskBeforeForInlayImage = Utils.castView(view, R.id.btn_set_all_mask_before_for_inlay_image_upload, "field 'btnSetAllMaskBeforeForInlayImage'", CheckBox.class);
    allMaskBeforeInlayImageButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setCurtainForInlayImage(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_inlay_image_upload, "field 'btnSetClickTimesLimitForInlayImage' and method 'setButtonClickLimitTimes'");
    activity.btnSetClickTimesLimitForInlayImage = view;
    clickTimesLimitInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setButtonClickLimitTimes(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_inlay_image_upload, "field 'btnAddTipsForInlayImage' and method 'addTips'");
    activity.btnAddTipsForInlayImage = view;
    addTipsInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addTips(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_inlay_image_upload, "field 'btnSetTimerForInlayImage' and method 'setTimerForIconGroup'");
    activity.btnSetTimerForInlayImage = Utils.castView(view, R.id.btn_set_timer_for_inlay_image_upload, "field 'btnSetTimerForInlayImage'", CheckBox.class);
    timerInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setTimerForIconGroup(v);
      }
    });
    // onClickBrush is reached from this button, from the check-icon brush button and from the
    // background brush row, and receives whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_inlay_image_upload, "field 'btnBrushToolForInlayImage' and method 'onClickBrush'");
    activity.btnBrushToolForInlayImage = view;
    brushToolInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickBrush(v);
      }
    });
    // setInlayStyle and setCornerRadiusForInlay take no arguments. The tips-icon panel's frame and
    // corner-radius buttons call the same two methods, so they must act on whatever object the
    // activity currently has selected.
    view = Utils.findRequiredView(source, R.id.btn_frame_or_no_for_inlay_image_upload, "field 'btnFrameOrNoForInlayImage' and method 'setInlayStyle'");
    activity.btnFrameOrNoForInlayImage = view;
    frameOrNoInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setInlayStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_corner_radius_for_inlay_image_upload, "field 'btnSetCornerRadiusForInlayImage' and method 'setCornerRadiusForInlay'");
    activity.btnSetCornerRadiusForInlayImage = view;
    cornerRadiusInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setCornerRadiusForInlay();
      }
    });
    // The video panel binds its container pair. It has no text button, and its voice button is
    // bound later as a listener-only view.
    activity.functionContainerForVideo = Utils.findRequiredView(source, R.id.function_container_for_video_upload, "field 'functionContainerForVideo'");
    activity.functionLeftContainerForVideo = Utils.findRequiredView(source, R.id.left_function_container_for_video_upload, "field 'functionLeftContainerForVideo'");
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_video_upload, "field 'btnAddAssistantForVideo' and method 'editAuxIcon'");
    activity.btnAddAssistantForVideo = view;
    assistantVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editAuxIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_all_mask_before_for_video_upload, "field 'btnSetAllMaskBeforeForVideo' and method 'setCurtainForVideo'");
    activity.btnSetAllMaskBeforeForVideo = Utils.castView(view, R.id.btn_set_all_mask_before_for_video_upload, "field 'btnSetAllMaskBeforeForVideo'", CheckBox.class);
    allMaskBeforeVideoButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setCurtainForVideo(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_video_upload, "field 'btnSetClickTimesLimitForVideo' and method 'setButtonClickLimitTimes'");
    activity.btnSetClickTimesLimitForVideo = view;
    clickTimesLimitVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setButtonClickLimitTimes(v);
      }
    });
    // The play-type and frame-type buttons call no-argument handlers specific to video.
    view = Utils.findRequiredView(source, R.id.btn_set_play_type_for_video_upload, "field 'btnSetPlayTypeForVideo' and method 'setVideoPlayType'");
    activity.btnSetPlayTypeForVideo = view;
    playTypeVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setVideoPlayType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_frame_type_for_video_upload, "field 'btnSetFrameTypeForVideo' and method 'setFrameTypeForVideo'");
    activity.btnSetFrameTypeForVideo = view;
    frameTypeVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setFrameTypeForVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_video_upload, "field 'btnAddTipsForVideo' and method 'addTips'");
    activity.btnAddTipsForVideo = view;
    addTipsVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addTips(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_video_upload, "field 'btnSetTimerForVideo' and method 'setTimerForIconGroup'");
    activity.btnSetTimerForVideo = Utils.castView(view, R.id.btn_set_timer_for_video_upload, "field 'btnSetTimerForVideo'", CheckBox.class);
    timerVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setTimerForIconGroup(v);
      }
    });
    // The check-icon panel has a single container with no left-hand container. Only its brush
    // button is bound in this section.
    activity.functionContainerForCheckIcon = Utils.findRequiredView(source, R.id.function_container_for_check_icon, "field 'functionContainerForCheckIcon'");
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_check_icon, "field 'btnBrushToolForCheckIcon' and method 'onClickBrush'");
    activity.btnBrushToolForCheckIcon = view;
    brushToolCheckIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickBrush(v);
      }
    });
    // The tips-icon container field is spelled functionContainForTipsIcon, and its left container
    // follows the usual naming.
    activity.functionContainForTipsIcon = Utils.findRequiredView(source, R.id.function_container_for_tips_icon_upload, "field 'functionContainForTipsIcon'");
    activity.functionLeftContainerForTipsIcon = Utils.findRequiredView(source, R.id.left_function_container_for_tips_icon_upload, "field 'functionLeftContainerForTipsIcon'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_tips_icon_upload, "field 'btnEditTextForTipsIcon' and method 'editText'");
    activity.btnEditTextForTipsIcon = view;
    editTextTipsIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_tips_icon_upload, "field 'btnEditVoiceForTipsIcon' and method 'editVoice'");
    activity.btnEditVoiceForTipsIcon = view;
    editVoiceTipsIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editVoice();
      }
    });
    // The replaced-image and replaced-video buttons of the tips-icon panel call handlers dedicated
    // to tips icons. The inlay and check-icon panels share addInlayVideo for their video buttons
    // instead.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_tips_icon_upload, "field 'btnEditReplacedImageForTipsIcon' and method 'addPictureToTipsIcon'");
    activity.btnEditReplacedImageForTipsIcon = view;
    replacedImageTipsIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addPictureToTipsIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_tips_icon_upload, "field 'btnEditReplacedVideoForTipsIcon' and method 'addVideoToTipsIcon'");
    activity.btnEditReplacedVideoForTipsIcon = view;
    replacedVideoTipsIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addVideoToTipsIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_tips_icon_upload, "field 'btnDownloadImageForTipsIcon' and method 'downloadImage'");
    activity.btnDownloadImageForTipsIcon = view;
    downloadImageTipsIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.downloadImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_tips_icon_upload, "field 'btnSetClickTimesLimitForTipsIcon' and method 'setButtonClickLimitTimes'");
    activity.btnSetClickTimesLimitForTipsIcon = view;
    clickTimesLimitTipsIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setButtonClickLimitTimes(v);
      }
    });
    // This corner-radius button calls the handler named for inlay images, the same one the inlay
    // panel uses.
    view = Utils.findRequiredView(source, R.id.btn_set_corner_radius_for_tips_icon_upload, "field 'btnSetCornerRadiusForTipsIcon' and method 'setCornerRadiusForInlay'");
    activity.btnSetCornerRadiusForTipsIcon = view;
    cornerRadiusTipsIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setCornerRadiusForInlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_frame_or_no_for_tips_icon_upload, "field 'btnFrameOrNoForTipsIcon' and method 'setInlayStyle'");
    activity.btnFrameOrNoForTipsIcon = view;
    frameOrNoTipsIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setInlayStyle();
      }
    });
    // The icon-group panel binds its container pair plus its text, voice, timer and tips buttons.
    // Delete, merge and split are bound later without activity fields.
    activity.functionContainerForIconGroup = Utils.findRequiredView(source, R.id.function_container_for_icon_group_upload, "field 'functionContainerForIconGroup'");
    activity.functionLeftContainerForIconGroup = Utils.findRequiredView(source, R.id.left_function_container_for_icon_group_upload, "field 'functionLeftContainerForIconGroup'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_icon_group_upload, "field 'btnEditTextForIconGroup' and method 'editText'");
    activity.btnEditTextForIconGroup = view;
    editTextIconGroupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_icon_group_upload, "field 'btnEditVoiceForIconGroup' and method 'editVoice'");
    activity.btnEditVoiceForIconGroup = view;
    editVoiceIconGroupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editVoice();
      }
    });
    // The icon-group timer is the CheckBox the shared handler setTimerForIconGroup is named after.
    // Like the others, it is wired with a click listener.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_icon_group_upload, "field 'btnSetTimerForIconGroup' and method 'setTimerForIconGroup'");
    activity.btnSetTimerForIconGroup = Utils.castView(view, R.id.btn_set_timer_for_icon_group_upload, "field 'btnSetTimerForIconGroup'", CheckBox.class);
    timerIconGroupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setTimerForIconGroup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_icon_group_upload, "field 'btnAddTipsForIconGroup' and method 'addTips'");
    activity.btnAddTipsForIconGroup = view;
    addTipsIconGroupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addTips(v);
      }
    });
    // These RelativeLayout rows wrap background-panel buttons and receive no listener here. Taps
    // are routed only by the inner buttons, and the activity holds the rows without any click
    // routing from this class.
    activity.editVoiceForBackground = Utils.findRequiredViewAsType(source, R.id.edit_voice_for_background_upload, "field 'editVoiceForBackground'", RelativeLayout.class);
    activity.addAbstractIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_abstract_icon_for_background_upload, "field 'addAbstractIconForBackground'", RelativeLayout.class);
    activity.addShotIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_shot_icon_for_background_upload, "field 'addShotIconForBackground'", RelativeLayout.class);
    activity.addInlayIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_inlay_icon_for_background_upload, "field 'addInlayIconForBackground'", RelativeLayout.class);
    activity.addTipsIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_tips_icon_for_background_upload, "field 'addTipsIconForBackground'", RelativeLayout.class);
    activity.takePhotoForBackground = Utils.findRequiredViewAsType(source, R.id.take_photo_for_change_background_upload, "field 'takePhotoForBackground'", RelativeLayout.class);
    activity.setInputTimeoutForBackground = Utils.findRequiredViewAsType(source, R.id.set_input_timeout_for_background_upload, "field 'setInputTimeoutForBackground'", RelativeLayout.class);
    activity.editTexForBackground = Utils.findRequiredViewAsType(source, R.id.edit_text_for_background_upload, "field 'editTexForBackground'", RelativeLayout.class);
    activity.changeClickViewTipTypeForBackground = Utils.findRequiredViewAsType(source, R.id.change_click_view_tip_type_for_background_upload, "field 'changeClickViewTipTypeForBackground'", RelativeLayout.class);
    activity.changeClickTimesTypeForBackground = Utils.findRequiredViewAsType(source, R.id.change_click_times_for_background, "field 'changeClickTimesTypeForBackground'", RelativeLayout.class);
    activity.setOutputTimeoutForBackground = Utils.findRequiredViewAsType(source, R.id.set_output_timeout_for_background_upload, "field 'setOutputTimeoutForBackground'", RelativeLayout.class);
    activity.gridViewForBackground = Utils.findRequiredViewAsType(source, R.id.grid_view_for_background, "field 'gridViewForBackground'", RelativeLayout.class);
    // Unlike the wrapper rows above, this row is cast to RelativeLayout and also gets a click
    // listener, so the whole row acts as the background brush control.
    view = Utils.findRequiredView(source, R.id.rl_brush_tool_for_background_upload, "field 'rlBrushToolForBackground' and method 'onClickBrush'");
    activity.rlBrushToolForBackground = Utils.castView(view, R.id.rl_brush_tool_for_background_upload, "field 'rlBrushToolForBackground'", RelativeLayout.class);
    rlBrushToolBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickBrush(v);
      }
    });
    // GuideBar is bound by its custom type with no listener. Any interaction with it is handled
    // elsewhere.
    activity.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar_upload, "field 'guideBar'", GuideBar.class);
    // The text container is both an activity field and a click target. Tapping it runs editText
    // just like the text buttons do.
    view = Utils.findRequiredView(source, R.id.text_layout_upload, "field 'textContainer' and method 'editText'");
    activity.textContainer = view;
    textContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editText();
      }
    });
    // The TextView inside the text container is bound separately, so the activity can update the
    // displayed text without going through the container.
    activity.text = Utils.findRequiredViewAsType(source, R.id.tv_text_upload, "field 'text'", TextView.class);
    activity.iconGroupFunContainer = Utils.findRequiredView(source, R.id.icon_group_function_container_upload, "field 'iconGroupFunContainer'");
    activity.iconsShower = Utils.findRequiredViewAsType(source, R.id.icons_container_upload, "field 'iconsShower'", LinearLayout.class);
    activity.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout_upload, "field 'editLayout'", RelativeLayout.class);
    // The preview area is built from several bound views: a ShadowLayout container, a plain
    // ImageView, a CropImageView, a MosaicView held in the field blurImageView, and a
    // GifImageView. None of them gets a listener here.
    activity.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.sl_container_upload, "field 'mShadowLayout'", ShadowLayout.class);
    activity.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image_upload, "field 'imageView'", ImageView.class);
    activity.cropImageView = Utils.findRequiredViewAsType(source, R.id.civ_image_upload, "field 'cropImageView'", CropImageView.class);
    activity.blurImageView = Utils.findRequiredViewAsType(source, R.id.biv_image_upload, "field 'blurImageView'", MosaicView.class);
    activity.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif_image_view_upload, "field 'gifImageView'", GifImageView.class);
    // The RecyclerView, GridView and DragView are bound by type only. Any adapter or touch setup
    // for them belongs to the activity.
    activity.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view_upload, "field 'mRecycleView'", RecyclerView.class);
    activity.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    activity.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", DragView.class);
    // btnMis and btnRight are bound as ImageView without listeners, so any click handling for them
    // must be installed by the activity.
    activity.btnMis = Utils.findRequiredViewAsType(source, R.id.btn_mis, "field 'btnMis'", ImageView.class);
    activity.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", ImageView.class);
    // The three play-mode selector containers are bound as plain View. Their option views are
    // wired later to onClickGifSelector, onClickStaticSelector and onClickVideoSelector.
    activity.gifModeSelector = Utils.findRequiredView(source, R.id.gif_play_mode_selector, "field 'gifModeSelector'");
    activity.videoModeSelector = Utils.findRequiredView(source, R.id.video_play_mode_selector, "field 'videoModeSelector'");
    activity.staticModeSelector = Utils.findRequiredView(source, R.id.static_play_mode_selector, "field 'staticModeSelector'");
    activity.rlBackground = Utils.findRequiredView(source, R.id.rl_child_scene_edit_background, "field 'rlBackground'");
    // The drawing toolbar and its tool icons are bound typed but without listeners here, so tool
    // selection must be wired by the activity.
    activity.clDrawTools = Utils.findRequiredViewAsType(source, R.id.cl_story_draw_tools_upload, "field 'clDrawTools'", ConstraintLayout.class);
    activity.btnToolPen = Utils.findRequiredViewAsType(source, R.id.btn_tool_pen, "field 'btnToolPen'", ImageView.class);
    activity.btnToolPencil = Utils.findRequiredViewAsType(source, R.id.btn_tool_pencil, "field 'btnToolPencil'", ImageView.class);
    activity.btnToolCrayon = Utils.findRequiredViewAsType(source, R.id.btn_tool_crayon, "field 'btnToolCrayon'", ImageView.class);
    activity.btnToolFluorescentPen = Utils.findRequiredViewAsType(source, R.id.btn_tool_fluorescent_pen, "field 'btnToolFluorescentPen'", ImageView.class);
    activity.btnToolSquaredEraser = Utils.findRequiredViewAsType(source, R.id.btn_tool_squared_eraser, "field 'btnToolSquaredEraser'", ImageView.class);
    activity.btnToolRoundEraser = Utils.findRequiredViewAsType(source, R.id.btn_tool_round_eraser, "field 'btnToolRoundEraser'", ImageView.class);
    activity.btnToolClean = Utils.findRequiredViewAsType(source, R.id.btn_tool_clean, "field 'btnToolClean'", ImageView.class);
    activity.btnToolExitDraw = Utils.findRequiredViewAsType(source, R.id.btn_tool_exit_draw, "field 'btnToolExitDraw'", ImageView.class);
    activity.btnToolCommitDraw = Utils.findRequiredViewAsType(source, R.id.btn_commit_draw, "field 'btnToolCommitDraw'", ImageView.class);
    // From here on, views are looked up only for their listener. The description names just the
    // method, and each view is kept solely in a private field of this class.
    view = Utils.findRequiredView(source, R.id.btn_take_photo_for_change_background_upload, "method 'takePhotoForChangBackground'");
    takePhotoChangeBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.takePhotoForChangBackground();
      }
    });
    // addClickResponseImage takes no arguments and is reached only from the check-icon image
    // button.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_check_icon, "method 'addClickResponseImage'");
    addClickResponseImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addClickResponseImage();
      }
    });
    // The check-icon and video voice buttons reuse the shared editVoice, which gives them the same
    // behavior as the panel voice buttons.
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_check_icon, "method 'editVoice'");
    editVoiceCheckIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_video_upload, "method 'editVoice'");
    editVoiceVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_check_icon, "method 'editText'");
    editTextCheckIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editText();
      }
    });
    // The image-respond tips button passes itself to the shared addTips, so the handler can
    // distinguish it from the panel tips buttons.
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_image_respond_upload, "method 'addTips'");
    addTipsImageRespondButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addTips(v);
      }
    });
    // This timer view is not cast to CheckBox, so any view type under this id is accepted. It
    // still reaches setTimerForIconGroup through a click listener.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_image_respond_upload, "method 'setTimerForIconGroup'");
    timerImageRespondButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setTimerForIconGroup(v);
      }
    });
    // onAddTipsIcon receives the view. This button is the only caller bound here.
    view = Utils.findRequiredView(source, R.id.btn_add_tips_icon_for_background_upload, "method 'onAddTipsIcon'");
    addTipsIconBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAddTipsIcon(v);
      }
    });
    // The inlay-image and check-icon replaced-video buttons both call addInlayVideo with the
    // tapped view, which is how the handler tells the two panels apart.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_inlay_image_upload, "method 'addInlayVideo'");
    replacedVideoInlayImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addInlayVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_check_icon, "method 'addInlayVideo'");
    replacedVideoCheckIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addInlayVideo(v);
      }
    });
    // Five gif play-mode options share onClickGifSelector. Adding an option means a new view here,
    // a private field for unbinding, and a branch in the handler that recognizes the new view.
    view = Utils.findRequiredView(source, R.id.tv_gif_infinite, "method 'onClickGifSelector'");
    infiniteGifButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickGifSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_finite, "method 'onClickGifSelector'");
    finiteGifButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickGifSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_first_frame, "method 'onClickGifSelector'");
    firstFrameGifButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickGifSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_stop_first_frame, "method 'onClickGifSelector'");
    stopFirstFrameGifButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickGifSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gif_dismiss, "method 'onClickGifSelector'");
    dismissGifButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickGifSelector(v);
      }
    });
    // Two static-image options share onClickStaticSelector, and the handler distinguishes them by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_static_stay, "method 'onClickStaticSelector'");
    stayStaticButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickStaticSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_static_dismiss, "method 'onClickStaticSelector'");
    dismissStaticButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickStaticSelector(v);
      }
    });
    // Three video options share onClickVideoSelector, and the handler receives whichever option
    // view was tapped.
    view = Utils.findRequiredView(source, R.id.tv_video_first_frame, "method 'onClickVideoSelector'");
    firstFrameVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickVideoSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_tail_frame, "method 'onClickVideoSelector'");
    tailFrameVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickVideoSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_playing_dismiss, "method 'onClickVideoSelector'");
    afterPlayingDismissButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickVideoSelector(v);
      }
    });
    // The background assistant button joins the other assistant buttons on the shared no-argument
    // editAuxIcon.
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_background_upload, "method 'editAuxIcon'");
    assistantBackgroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.editAuxIcon();
      }
    });
    // The check-icon download button reuses downloadImage alongside the inlay and tips-icon
    // download buttons.
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_check_icon, "method 'downloadImage'");
    downloadImageCheckIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.downloadImage(v);
      }
    });
    // deleteIconGroup, mergeIconGroup and splitIconGroup take no arguments. They act on whatever
    // grouping state the activity holds when the button is tapped.
    view = Utils.findRequiredView(source, R.id.btn_delete_upload, "method 'deleteIconGroup'");
    deleteIconGroupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.deleteIconGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_merge_upload, "method 'mergeIconGroup'");
    mergeIconGroupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.mergeIconGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_split_upload, "method 'splitIconGroup'");
    splitIconGroupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.splitIconGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the clearing below still has the activity after the field is nulled.
    UploadChildActivity target = this.activity;
    // A second call finds null here and fails with a clear IllegalStateException instead of a
    // NullPointerException partway through the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so any later call is caught by the guard above even if clearing
    // is interrupted.
    this.activity = null;

    // Clears every activity field the constructor assigned, in the same order. A field added to
    // the constructor needs a matching null here, or the activity keeps a view reference after
    // unbinding.
    target.parenContainer = null;
    target.functionContainerForBackground = null;
    target.functionLeftContainerForBackground = null;
    target.btnEditTextForBackground = null;
    target.btnEditVoiceForBackground = null;
    target.btnAddAbstractForBackground = null;
    target.btnAddShotIconForBackground = null;
    target.btnAddInlayIconForBackground = null;
    target.btnSetInputTimeoutForBackground = null;
    target.btnSetOutputTimeoutForBackground = null;
    target.btnChangeBackground = null;
    target.btnDimImgForBackground = null;
    target.btnAbandonQuestionForBackground = null;
    target.btnSetStarsMultipleForBackground = null;
    target.btnAddVideoForBackground = null;
    target.jzPlayer = null;
    target.btnAddTipsForBackground = null;
    target.btnChangeClickViewTypeForBackground = null;
    target.btnChangeClickViewTipTypeForBackgroundUpload = null;
    target.btnGridViewForBackground = null;
    target.btnAddCheckIconForBackgroundClick = null;
    target.selectRectangleImage = null;
    target.btnSetClickTimeLimitForBackground = null;
    target.btnChangeClickTimesForBackground = null;
    target.functionContainer = null;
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
    target.editVoiceForBackground = null;
    target.addAbstractIconForBackground = null;
    target.addShotIconForBackground = null;
    target.addInlayIconForBackground = null;
    target.addTipsIconForBackground = null;
    target.takePhotoForBackground = null;
    target.setInputTimeoutForBackground = null;
    target.editTexForBackground = null;
    target.changeClickViewTipTypeForBackground = null;
    target.changeClickTimesTypeForBackground = null;
    target.setOutputTimeoutForBackground = null;
    target.gridViewForBackground = null;
    target.rlBrushToolForBackground = null;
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
    target.videoModeSelector = null;
    target.staticModeSelector = null;
    target.rlBackground = null;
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

    // Each listener is detached through its private reference, and then the reference is dropped.
    // The anonymous listeners capture the activity, so a listener left attached would keep the
    // activity reachable from its view.
    editTextBackgroundButton.setOnClickListener(null);
    editTextBackgroundButton = null;
    editVoiceBackgroundButton.setOnClickListener(null);
    editVoiceBackgroundButton = null;
    addAbstractBackgroundButton.setOnClickListener(null);
    addAbstractBackgroundButton = null;
    addShotIconBackgroundButton.setOnClickListener(null);
    addShotIconBackgroundButton = null;
    addInlayIconBackgroundButton.setOnClickListener(null);
    addInlayIconBackgroundButton = null;
    setInputTimeoutBackgroundButton.setOnClickListener(null);
    setInputTimeoutBackgroundButton = null;
    setOutputTimeoutBackgroundButton.setOnClickListener(null);
    setOutputTimeoutBackgroundButton = null;
    changeBackgroundButton.setOnClickListener(null);
    changeBackgroundButton = null;
    ((CompoundButton) dimImgBackgroundButton).setOnCheckedChangeListener(null);
    // The cast above mirrors the constructor. This view was given an OnCheckedChangeListener,
    // which setOnClickListener(null) would not remove.
    dimImgBackgroundButton = null;
    ((CompoundButton) abandonQuestionBackgroundButton).setOnCheckedChangeListener(null);
    abandonQuestionBackgroundButton = null;
    setStarsMultipleBackgroundButton.setOnClickListener(null);
    setStarsMultipleBackgroundButton = null;
    addVideoBackgroundButton.setOnClickListener(null);
    addVideoBackgroundButton = null;
    addTipsBackgroundButton.setOnClickListener(null);
    addTipsBackgroundButton = null;
    changeClickViewTypeBackgroundButton.setOnClickListener(null);
    changeClickViewTypeBackgroundButton = null;
    changeClickViewTipTypeBackgroundButton.setOnClickListener(null);
    changeClickViewTipTypeBackgroundButton = null;
    gridViewBackgroundButton.setOnClickListener(null);
    gridViewBackgroundButton = null;
    checkIconBackgroundClickButton.setOnClickListener(null);
    checkIconBackgroundClickButton = null;
    clickTimeLimitBackgroundButton.setOnClickListener(null);
    clickTimeLimitBackgroundButton = null;
    changeClickTimesBackgroundButton.setOnClickListener(null);
    changeClickTimesBackgroundButton = null;
    editTextShotImageButton.setOnClickListener(null);
    editTextShotImageButton = null;
    editVoiceShotImageButton.setOnClickListener(null);
    editVoiceShotImageButton = null;
    assistantShotImageButton.setOnClickListener(null);
    assistantShotImageButton = null;
    ((CompoundButton) dimImageShotImageButton).setOnCheckedChangeListener(null);
    dimImageShotImageButton = null;
    ((CompoundButton) canBeUsedInT1ToT3ShotImageButton).setOnCheckedChangeListener(null);
    canBeUsedInT1ToT3ShotImageButton = null;
    clickTimesLimitShotImageButton.setOnClickListener(null);
    clickTimesLimitShotImageButton = null;
    addTipsShotImageButton.setOnClickListener(null);
    addTipsShotImageButton = null;
    // The timer CheckBox was wired with a click listener, so it is cleared with setOnClickListener
    // rather than setOnCheckedChangeListener.
    timerShotImageButton.setOnClickListener(null);
    timerShotImageButton = null;
    iconMaskShotImageButton.setOnClickListener(null);
    iconMaskShotImageButton = null;
    editTextAbstractIconButton.setOnClickListener(null);
    editTextAbstractIconButton = null;
    editVoiceAbstractIconButton.setOnClickListener(null);
    editVoiceAbstractIconButton = null;
    assistantAbstractIconButton.setOnClickListener(null);
    assistantAbstractIconButton = null;
    ((CompoundButton) canBeUsedAbstractIconButton).setOnCheckedChangeListener(null);
    canBeUsedAbstractIconButton = null;
    clickTimesLimitAbstractIconButton.setOnClickListener(null);
    clickTimesLimitAbstractIconButton = null;
    addTipsAbstractIconButton.setOnClickListener(null);
    addTipsAbstractIconButton = null;
    timerAbstractIconButton.setOnClickListener(null);
    timerAbstractIconButton = null;
    editTextInlayImageButton.setOnClickListener(null);
    editTextInlayImageButton = null;
    editVoiceInlayImageButton.setOnClickListener(null);
    editVoiceInlayImageButton = null;
    replacedImageInlayImageButton.setOnClickListener(null);
    replacedImageInlayImageButton = null;
    assistantInlayImageButton.setOnClickListener(null);
    assistantInlayImageButton = null;
    downloadImageInlayImageButton.setOnClickListener(null);
    downloadImageInlayImageButton = null;
    ((CompoundButton) canBeUsedInlayImageButton).setOnCheckedChangeListener(null);
    canBeUsedInlayImageButton = null;
    ((CompoundButton) allMaskBeforeInlayImageButton).setOnCheckedChangeListener(null);
    allMaskBeforeInlayImageButton = null;
    clickTimesLimitInlayImageButton.setOnClickListener(null);
    clickTimesLimitInlayImageButton = null;
    addTipsInlayImageButton.setOnClickListener(null);
    addTipsInlayImageButton = null;
    timerInlayImageButton.setOnClickListener(null);
    timerInlayImageButton = null;
    brushToolInlayImageButton.setOnClickListener(null);
    brushToolInlayImageButton = null;
    frameOrNoInlayImageButton.setOnClickListener(null);
    frameOrNoInlayImageButton = null;
    cornerRadiusInlayImageButton.setOnClickListener(null);
    cornerRadiusInlayImageButton = null;
    assistantVideoButton.setOnClickListener(null);
    assistantVideoButton = null;
    ((CompoundButton) allMaskBeforeVideoButton).setOnCheckedChangeListener(null);
    allMaskBeforeVideoButton = null;
    clickTimesLimitVideoButton.setOnClickListener(null);
    clickTimesLimitVideoButton = null;
    playTypeVideoButton.setOnClickListener(null);
    playTypeVideoButton = null;
    frameTypeVideoButton.setOnClickListener(null);
    frameTypeVideoButton = null;
    addTipsVideoButton.setOnClickListener(null);
    addTipsVideoButton = null;
    timerVideoButton.setOnClickListener(null);
    timerVideoButton = null;
    brushToolCheckIconButton.setOnClickListener(null);
    brushToolCheckIconButton = null;
    editTextTipsIconButton.setOnClickListener(null);
    editTextTipsIconButton = null;
    editVoiceTipsIconButton.setOnClickListener(null);
    editVoiceTipsIconButton = null;
    replacedImageTipsIconButton.setOnClickListener(null);
    replacedImageTipsIconButton = null;
    replacedVideoTipsIconButton.setOnClickListener(null);
    replacedVideoTipsIconButton = null;
    downloadImageTipsIconButton.setOnClickListener(null);
    downloadImageTipsIconButton = null;
    clickTimesLimitTipsIconButton.setOnClickListener(null);
    clickTimesLimitTipsIconButton = null;
    cornerRadiusTipsIconButton.setOnClickListener(null);
    cornerRadiusTipsIconButton = null;
    frameOrNoTipsIconButton.setOnClickListener(null);
    frameOrNoTipsIconButton = null;
    editTextIconGroupButton.setOnClickListener(null);
    editTextIconGroupButton = null;
    editVoiceIconGroupButton.setOnClickListener(null);
    editVoiceIconGroupButton = null;
    timerIconGroupButton.setOnClickListener(null);
    timerIconGroupButton = null;
    addTipsIconGroupButton.setOnClickListener(null);
    addTipsIconGroupButton = null;
    // The brush row and the text container were wired with click listeners like the buttons, so
    // they are cleared the same way.
    rlBrushToolBackgroundView.setOnClickListener(null);
    rlBrushToolBackgroundView = null;
    textContainerView.setOnClickListener(null);
    textContainerView = null;
    // These are the listener-only views that have no activity field. After this block and the ones
    // below it, this class holds no view references.
    takePhotoChangeBackgroundButton.setOnClickListener(null);
    takePhotoChangeBackgroundButton = null;
    addClickResponseImageButton.setOnClickListener(null);
    addClickResponseImageButton = null;
    editVoiceCheckIconButton.setOnClickListener(null);
    editVoiceCheckIconButton = null;
    editVoiceVideoButton.setOnClickListener(null);
    editVoiceVideoButton = null;
    editTextCheckIconButton.setOnClickListener(null);
    editTextCheckIconButton = null;
    addTipsImageRespondButton.setOnClickListener(null);
    addTipsImageRespondButton = null;
    timerImageRespondButton.setOnClickListener(null);
    timerImageRespondButton = null;
    addTipsIconBackgroundButton.setOnClickListener(null);
    addTipsIconBackgroundButton = null;
    replacedVideoInlayImageButton.setOnClickListener(null);
    replacedVideoInlayImageButton = null;
    replacedVideoCheckIconButton.setOnClickListener(null);
    replacedVideoCheckIconButton = null;
    infiniteGifButton.setOnClickListener(null);
    infiniteGifButton = null;
    finiteGifButton.setOnClickListener(null);
    finiteGifButton = null;
    firstFrameGifButton.setOnClickListener(null);
    firstFrameGifButton = null;
    stopFirstFrameGifButton.setOnClickListener(null);
    stopFirstFrameGifButton = null;
    dismissGifButton.setOnClickListener(null);
    dismissGifButton = null;
    stayStaticButton.setOnClickListener(null);
    stayStaticButton = null;
    dismissStaticButton.setOnClickListener(null);
    dismissStaticButton = null;
    firstFrameVideoButton.setOnClickListener(null);
    firstFrameVideoButton = null;
    tailFrameVideoButton.setOnClickListener(null);
    tailFrameVideoButton = null;
    afterPlayingDismissButton.setOnClickListener(null);
    afterPlayingDismissButton = null;
    assistantBackgroundButton.setOnClickListener(null);
    assistantBackgroundButton = null;
    downloadImageCheckIconButton.setOnClickListener(null);
    downloadImageCheckIconButton = null;
    // The icon-group action buttons are the last views released. A listener bound in the
    // constructor must also be cleared here with the matching setter, or the view keeps calling
    // into the unbound activity.
    deleteIconGroupButton.setOnClickListener(null);
    deleteIconGroupButton = null;
    mergeIconGroupButton.setOnClickListener(null);
    mergeIconGroupButton = null;
    splitIconGroupButton.setOnClickListener(null);
    splitIconGroupButton = null;
  }
}
