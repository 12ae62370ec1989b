/*
 * Looks up every view the drawing-edit screen uses under one inflated root, stores each in a field
 * of the given DrawChildActivity, and wires click or checked-change callbacks to the activity's
 * handler methods. The constructor does all the lookups in one pass. A missing id or a view of the
 * wrong type stops it with an exception that names the field or method involved. Each view that
 * gets a listener is also kept in a field of this object, so unbind can still reach it after the
 * activity's fields are cleared. unbind may run once: it nulls the stored target, clears the
 * activity's fields, then detaches each listener.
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
 * Serves one bind/unbind cycle for one activity instance. The constructor fills the activity, and
 * unbind empties it. After unbind the object cannot be reused, because target stays null and a
 * second unbind throws.
 */
public class DrawChildActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it before any lookup, and unbind nulls it and treats
   * an already-null value as a repeated call. The listeners never read this field: they capture
   * the constructor parameter, so nulling it alone would not silence them.
   */
  private DrawChildActivity target;

  /**
   * Each private View field from here on holds a view that received a listener. unbind nulls the
   * activity's own references before it detaches listeners, so it reaches the views through these
   * copies. This first run covers the background panel's buttons.
   */
  private View btnEditTextForBackgroundView;

  private View btnEditVoiceForBackgroundView;

  private View btnAddAbstractForBackgroundView;

  private View btnAddShotIconForBackgroundView;

  private View btnAddInlayIconForBackgroundView;

  /**
   * The input-timeout and output-timeout buttons get separate fields here, but both call the same
   * activity handler.
   */
  private View btnSetInputTimeoutForBackgroundView;

  private View btnSetOutputTimeoutForBackgroundView;

  private View btnChangeBackgroundView;

  /**
   * Holds a CheckBox that got a checked-change listener rather than a click listener. unbind must
   * cast it back to CompoundButton to clear the right listener.
   */
  private View btnDimImgForBackgroundView;

  /**
   * Like the dim CheckBox above, this one carries a checked-change listener that unbind clears
   * through a CompoundButton cast.
   */
  private View btnAbandonQuestionForBackgroundView;

  private View btnSetStarsMultipleForBackgroundView;

  private View btnAddVideoForBackgroundView;

  private View btnAddTipsForBackgroundView;

  private View btnChangeClickViewTypeForBackgroundView;

  private View btnChangeClickViewTipTypeForBackgroundView;

  private View btnGridViewForBackgroundView;

  /**
   * Refers to the same view the activity stores as btnAddCheckIconForBackgroundClick. Only the two
   * field names differ.
   */
  private View btnAddCheckIconForBackgroundView;

  private View btnSetClickTimeLimitForBackgroundView;

  private View btnChangeClickTimesForBackgroundView;

  /**
   * The shot-image panel's listener-bearing views start here. They follow the same pattern as the
   * background run, with two CheckBoxes on checked-change listeners.
   */
  private View btnEditTextForShotImageView;

  private View btnEditVoiceForShotImageView;

  private View btnAddAssistantForShotImageView;

  private View btnDimImageForShotImageView;

  private View btnSetCanBeUsedInT1ToT3ForShotImageView;

  private View btnSetClickTimesLimitForShotImageView;

  private View btnAddTipsForShotImageView;

  /**
   * A CheckBox that was given a click listener, not a checked-change listener. unbind therefore
   * clears it with setOnClickListener, unlike the other CheckBoxes.
   */
  private View btnSetTimerForShotImageView;

  private View btnIconMaskForShotImageView;

  /**
   * Views of the abstract-icon panel. Its timer CheckBox, like the shot-image one, uses a click
   * listener.
   */
  private View btnEditTextForAbstractIconView;

  private View btnEditVoiceForAbstractIconView;

  private View btnAddAssistantForAbstractIconView;

  private View btnSetCanBeUsedInT1ToT3ForAbstractIconView;

  private View btnSetClickTimesLimitForAbstractIconView;

  private View btnAddTipsForAbstractIconView;

  private View btnSetTimerForAbstractIconView;

  /**
   * Views of the inlay-image panel. Two of them are CheckBoxes on checked-change listeners, and
   * the timer is a CheckBox on a click listener.
   */
  private View btnEditTextForInlayImageView;

  private View btnEditVoiceForInlayImageView;

  private View btnEditReplacedImageForInlayImageView;

  private View btnAddAssistantForInlayImageView;

  private View btnDownloadImageForInlayImageView;

  private View btnSetCanBeUsedInT1ToT3ForInlayImageView;

  private View btnSetAllMaskBeforeForInlayImageView;

  private View btnSetClickTimesLimitForInlayImageView;

  private View btnAddTipsForInlayImageView;

  private View btnSetTimerForInlayImageView;

  private View btnBrushToolForInlayImageView;

  private View btnFrameOrNoForInlayImageView;

  private View btnSetCornerRadiusForInlayImageView;

  /**
   * Views of the video panel. Its voice button is kept further down in editVoiceForVideoDrawView,
   * because the activity has no field for it.
   */
  private View btnAddAssistantForVideoView;

  private View btnSetAllMaskBeforeForVideoView;

  private View btnSetClickTimesLimitForVideoView;

  private View btnSetPlayTypeForVideoView;

  private View btnSetFrameTypeForVideoView;

  private View btnAddTipsForVideoView;

  private View btnSetTimerForVideoView;

  /**
   * The only check-icon view that also has an activity field. The other check-icon buttons appear
   * below as handler-only views.
   */
  private View btnBrushToolForCheckIconView;

  /**
   * Views of the icon-group panel. Its timer is a CheckBox wired with a click listener.
   */
  private View btnEditTextForIconGroupView;

  private View btnEditVoiceForIconGroupView;

  private View btnSetTimerForIconGroupView;

  private View btnAddTipsForIconGroupView;

  /**
   * Views of the tips-icon panel. Several of them share handlers with the inlay-image panel.
   */
  private View btnEditTextForTipsIconView;

  private View btnEditVoiceForTipsIconView;

  private View btnEditReplacedImageForTipsIconView;

  private View btnEditReplacedVideoForTipsIconView;

  private View btnDownloadImageForTipsIconView;

  private View btnSetClickTimesLimitForTipsIconView;

  private View btnSetCornerRadiusForTipsIconView;

  private View btnFrameOrNoForTipsIconView;

  /**
   * Stored as a plain View even though the activity receives it as a RelativeLayout. unbind only
   * needs View to clear its click listener.
   */
  private View rlBrushToolForBackgroundView;

  /**
   * The tappable text layout. Tapping it calls editText, the same handler used by the edit-text
   * buttons.
   */
  private View textContainerView;

  /**
   * From here on, the views are wired to a handler and get no field on the activity. These
   * references are the only ones this object keeps, and the only way unbind can detach their
   * listeners.
   */
  private View takePhotoForChangeBackgroundView;

  private View addClickResponseImageView;

  /**
   * The check-icon voice button. It calls editVoice like the voice buttons of every other panel.
   */
  private View editVoiceForCheckIconView;

  /**
   * The video panel's voice button. It also calls editVoice.
   */
  private View editVoiceForVideoDrawView;

  private View editTextForCheckIconView;

  /**
   * This field and the next belong to two buttons, inlay image and check icon, that share
   * addInlayVideo. The handler gets the tapped view to tell them apart.
   */
  private View addInlayVideoForInlayImageView;

  private View addInlayVideoForCheckIconView;

  /**
   * These five GIF play-mode options all call onClickGifSelector. The tapped view passed to it is
   * the only thing that tells them apart.
   */
  private View gifInfiniteTextView;

  private View gifFiniteTextView;

  private View gifFirstFrameTextView;

  private View gifStopFirstFrameTextView;

  private View gifDismissTextView;

  /**
   * These three video play-mode options share onClickVideoSelector, which receives the tapped
   * view.
   */
  private View videoFirstFrameTextView;

  private View videoTailFrameTextView;

  private View videoAfterPlayingDismissTextView;

  /**
   * These two static play-mode options share onClickStaticSelector, which receives the tapped
   * view.
   */
  private View staticStayTextView;

  private View staticDismissTextView;

  private View btnAddTipsIconTypeForBackgroundView;

  /**
   * The background panel's assistant button calls editAuxIcon with no argument, as the assistant
   * buttons of the other panels do.
   */
  private View btnAddAssistantForBackgroundView;

  private View btnDownloadImageForCheckIconView;

  /**
   * The delete, merge and split buttons call handlers that take no arguments.
   */
  private View btnDeleteDrawView;

  private View btnMergeDrawView;

  private View btnSplitDrawView;

  /**
   * Must run on the main thread because it reads views and sets listeners on them. source is the
   * root searched for every id. Each lookup stands alone, so the order only decides where an
   * exception stops the binding.
   */
  @UiThread
  public DrawChildActivity_ViewBinding(DrawChildActivity target, View source) {
    // Assigned first. If a later lookup throws, the activity is left with the fields and listeners
    // set so far, and because the constructor never returns there is no binding object whose
    // unbind could undo them.
    this.target = target;

    // A reused scratch variable. Each lookup that also needs a listener goes through it, so one
    // instance is stored on the activity, kept in this object's field, and given the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // ViewGroup. The quoted text names the field in that message.
    target.parenContainer = Utils.findRequiredViewAsType(source, R.id.cl_edit_container_draw, "field 'parenContainer'", ViewGroup.class);
    // Plain findRequiredView returns an untyped View with no cast, so any view type at this id
    // satisfies these container fields.
    target.functionContainerForBackground = Utils.findRequiredView(source, R.id.function_container_for_background_draw, "field 'functionContainerForBackground'");
    target.functionLeftContainerForBackground = Utils.findRequiredView(source, R.id.left_function_container_for_background_draw, "field 'functionLeftContainerForBackground'");
    // The description names both the field and the handler, so an error for a missing id points at
    // both. DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled in the same main-loop pass. Its enabled flag is shared by every such listener, so
    // near-simultaneous taps on two different buttons fire only the first.
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_background_draw, "field 'btnEditTextForBackground' and method 'editText'");
    target.btnEditTextForBackground = view;
    btnEditTextForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // editText takes no view, so it cannot tell which caller fired. The same handler is bound
        // to the edit-text buttons of the shot, abstract, inlay, icon-group, tips and check-icon
        // panels, and to the text layout.
        target.editText();
      }
    });
    // The background voice button. editVoice is bound to the voice buttons of every panel,
    // including the video and check-icon ones, and takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_background_draw, "field 'btnEditVoiceForBackground' and method 'editVoice'");
    target.btnEditVoiceForBackground = view;
    btnEditVoiceForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice();
      }
    });
    // editAbstractIcon is bound only to this button.
    view = Utils.findRequiredView(source, R.id.btn_add_abstract_icon_for_background_draw, "field 'btnAddAbstractForBackground' and method 'editAbstractIcon'");
    target.btnAddAbstractForBackground = view;
    btnAddAbstractForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAbstractIcon();
      }
    });
    // editCut receives the tapped view. The check-icon add button further down is bound to the
    // same handler, and v is how the handler can tell the two apart.
    view = Utils.findRequiredView(source, R.id.btn_add_shot_icon_for_background_draw, "field 'btnAddShotIconForBackground' and method 'editCut'");
    target.btnAddShotIconForBackground = view;
    btnAddShotIconForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCut(v);
      }
    });
    // onAddInlayImageIcon gets the tapped view, although only this button uses it.
    view = Utils.findRequiredView(source, R.id.btn_add_inlay_icon_for_background_draw, "field 'btnAddInlayIconForBackground' and method 'onAddInlayImageIcon'");
    target.btnAddInlayIconForBackground = view;
    btnAddInlayIconForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddInlayImageIcon(v);
      }
    });
    // The input-timeout and output-timeout buttons share setTimeOutForBackground. The view passed
    // in is the only thing that tells the handler which timeout was chosen.
    view = Utils.findRequiredView(source, R.id.btn_set_input_timeout_for_background_draw, "field 'btnSetInputTimeoutForBackground' and method 'setTimeOutForBackground'");
    target.btnSetInputTimeoutForBackground = view;
    btnSetInputTimeoutForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimeOutForBackground(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_output_timeout_for_background_draw, "field 'btnSetOutputTimeoutForBackground' and method 'setTimeOutForBackground'");
    target.btnSetOutputTimeoutForBackground = view;
    btnSetOutputTimeoutForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimeOutForBackground(v);
      }
    });
    // The handler name changBackground is used as spelled on the activity.
    view = Utils.findRequiredView(source, R.id.btn_change_background_draw, "field 'btnChangeBackground' and method 'changBackground'");
    target.btnChangeBackground = view;
    btnChangeBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changBackground();
      }
    });
    // castView throws IllegalStateException with this description if the found view is not a
    // CheckBox. The activity gets the typed CheckBox, while this object keeps the untyped
    // reference.
    view = Utils.findRequiredView(source, R.id.btn_dim_image_for_background_draw, "field 'btnDimImgForBackground' and method 'onDimButtonStatusChanged'");
    target.btnDimImgForBackground = Utils.castView(view, R.id.btn_dim_image_for_background_draw, "field 'btnDimImgForBackground'", CheckBox.class);
    btnDimImgForBackgroundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // onCheckedChanged fires on every change of the checked state, including calls to
        // setChecked from code, and it has no debouncing. Setting the box from code therefore also
        // runs this handler.
        target.onDimButtonStatusChanged(button, checked);
      }
    });
    // A second CheckBox on a checked-change listener, bound the same way as the dim box above.
    view = Utils.findRequiredView(source, R.id.btn_abandon_question_for_background_draw, "field 'btnAbandonQuestionForBackground' and method 'onAbandonButtonStatusChanged'");
    target.btnAbandonQuestionForBackground = Utils.castView(view, R.id.btn_abandon_question_for_background_draw, "field 'btnAbandonQuestionForBackground'", CheckBox.class);
    btnAbandonQuestionForBackgroundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onAbandonButtonStatusChanged(button, checked);
      }
    });
    // setStarsMultiple takes no argument and is bound only here.
    view = Utils.findRequiredView(source, R.id.btn_set_stars_multiple_for_background_draw, "field 'btnSetStarsMultipleForBackground' and method 'setStarsMultiple'");
    target.btnSetStarsMultipleForBackground = view;
    btnSetStarsMultipleForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStarsMultiple();
      }
    });
    // addVideo is the background panel's own video handler. The inlay and check-icon buttons use
    // addInlayVideo instead.
    view = Utils.findRequiredView(source, R.id.btn_add_video_for_background_draw, "field 'btnAddVideoForBackground' and method 'addVideo'");
    target.btnAddVideoForBackground = view;
    btnAddVideoForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addVideo();
      }
    });
    // The video player is fetched typed as JzvdStd with no listener. A view of another class at
    // this id throws.
    target.jzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player_draw, "field 'jzPlayer'", JzvdStd.class);
    // addTips receives the tapped view. The add-tips buttons of the shot, abstract, inlay, video
    // and icon-group panels share this handler.
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_background_draw, "field 'btnAddTipsForBackground' and method 'addTips'");
    target.btnAddTipsForBackground = view;
    btnAddTipsForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    // changeClickViewType takes no argument and has only this button bound to it.
    view = Utils.findRequiredView(source, R.id.btn_change_click_view_type_for_background_draw, "field 'btnChangeClickViewTypeForBackground' and method 'changeClickViewType'");
    target.btnChangeClickViewTypeForBackground = view;
    btnChangeClickViewTypeForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeClickViewType();
      }
    });
    // The activity field ends in ForBackgroundDraw, while this object's copy ends in
    // ForBackgroundView. Both refer to the one view found here.
    view = Utils.findRequiredView(source, R.id.btn_change_click_view_tip_type_for_background_draw, "field 'btnChangeClickViewTipTypeForBackgroundDraw' and method 'changeClickViewTipType'");
    target.btnChangeClickViewTipTypeForBackgroundDraw = view;
    btnChangeClickViewTipTypeForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeClickViewTipType();
      }
    });
    // setGridViewForBackground takes no argument. The id here lacks the _draw suffix used by most
    // others.
    view = Utils.findRequiredView(source, R.id.btn_grid_view_for_background, "field 'btnGridViewForBackground' and method 'setGridViewForBackground'");
    target.btnGridViewForBackground = view;
    btnGridViewForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setGridViewForBackground();
      }
    });
    // The activity stores this view as btnAddCheckIconForBackgroundClick. It shares editCut with
    // the add-shot-icon button, and the handler tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_add_check_icon_for_background_draw, "field 'btnAddCheckIconForBackgroundClick' and method 'editCut'");
    target.btnAddCheckIconForBackgroundClick = view;
    btnAddCheckIconForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCut(v);
      }
    });
    // Fetched typed as SelectRectangleImg with no listener.
    target.selectRectangleImage = Utils.findRequiredViewAsType(source, R.id.select_rectangle_image_draw, "field 'selectRectangleImage'", SelectRectangleImg.class);
    // setButtonClickLimitTimes receives the tapped view. It is shared by the click-limit buttons
    // of the background, shot, abstract, inlay, video and tips panels.
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_background_draw, "field 'btnSetClickTimeLimitForBackground' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimeLimitForBackground = view;
    btnSetClickTimeLimitForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    // setClickTimesForBackground receives the tapped view and is bound only here.
    view = Utils.findRequiredView(source, R.id.btn_change_click_times_for_background, "field 'btnChangeClickTimesForBackground' and method 'setClickTimesForBackground'");
    target.btnChangeClickTimesForBackground = view;
    btnChangeClickTimesForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickTimesForBackground(v);
      }
    });
    // This button gets a field but no listener here. The background brush row further down carries
    // onClickBrush.
    target.btnBrushToolForBackground = Utils.findRequiredView(source, R.id.btn_brush_tool_for_background_draw, "field 'btnBrushToolForBackground'");
    target.functionContainer = Utils.findRequiredViewAsType(source, R.id.function_container_draw, "field 'functionContainer'", RelativeLayout.class);
    // The drawing page is fetched typed as DrawViewPage. A view of another type at this id stops
    // binding with an exception.
    target.drawViewPage = Utils.findRequiredViewAsType(source, R.id.draw_view_page_draw, "field 'drawViewPage'", DrawViewPage.class);
    // The shot-image panel starts here: a container and a left container, then its buttons.
    target.functionContainerForShotImage = Utils.findRequiredView(source, R.id.function_container_for_shot_image_draw, "field 'functionContainerForShotImage'");
    target.functionLeftContainerForShotImage = Utils.findRequiredView(source, R.id.left_function_container_for_shot_image_draw, "field 'functionLeftContainerForShotImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_shot_image_draw, "field 'btnEditTextForShotImage' and method 'editText'");
    target.btnEditTextForShotImage = view;
    btnEditTextForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_shot_image_draw, "field 'btnEditVoiceForShotImage' and method 'editVoice'");
    target.btnEditVoiceForShotImage = view;
    btnEditVoiceForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice();
      }
    });
    // editAuxIcon takes no argument. It is shared by the assistant buttons of the shot, abstract,
    // inlay and video panels and the background.
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_shot_image_draw, "field 'btnAddAssistantForShotImage' and method 'editAuxIcon'");
    target.btnAddAssistantForShotImage = view;
    btnAddAssistantForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAuxIcon();
      }
    });
    // Shares onDimButtonStatusChanged with the background dim CheckBox. The handler receives the
    // CompoundButton, which tells it which box changed.
    view = Utils.findRequiredView(source, R.id.btn_dim_image_for_shot_image_draw, "field 'btnDimImageForShotImage' and method 'onDimButtonStatusChanged'");
    target.btnDimImageForShotImage = Utils.castView(view, R.id.btn_dim_image_for_shot_image_draw, "field 'btnDimImageForShotImage'", CheckBox.class);
    btnDimImageForShotImageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onDimButtonStatusChanged(button, checked);
      }
    });
    // onUseInPalaceStatusChanged is shared by the shot, abstract and inlay CheckBoxes and receives
    // the changed button with its new state.
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_shot_image_draw, "field 'btnSetCanBeUsedInT1ToT3ForShotImage' and method 'onUseInPalaceStatusChanged'");
    target.btnSetCanBeUsedInT1ToT3ForShotImage = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_shot_image_draw, "field 'btnSetCanBeUsedInT1ToT3ForShotImage'", CheckBox.class);
    btnSetCanBeUsedInT1ToT3ForShotImageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onUseInPalaceStatusChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_shot_image_draw, "field 'btnSetClickTimesLimitForShotImage' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForShotImage = view;
    btnSetClickTimesLimitForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_shot_image_draw, "field 'btnAddTipsForShotImage' and method 'addTips'");
    target.btnAddTipsForShotImage = view;
    btnAddTipsForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    // Cast to CheckBox but wired with a click listener. The handler runs only on taps, and by then
    // the CheckBox has already toggled its own state, so v shows the new value.
    // setTimerForIconGroup is shared by the timer boxes of the shot, abstract, inlay, video and
    // icon-group panels.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_shot_image_draw, "field 'btnSetTimerForShotImage' and method 'setTimerForIconGroup'");
    target.btnSetTimerForShotImage = Utils.castView(view, R.id.btn_set_timer_for_shot_image_draw, "field 'btnSetTimerForShotImage'", CheckBox.class);
    btnSetTimerForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    // The handler name setIconMaskForShowImage is used as spelled. It takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_icon_mask_for_shot_image_draw, "field 'btnIconMaskForShotImage' and method 'setIconMaskForShowImage'");
    target.btnIconMaskForShotImage = view;
    btnIconMaskForShotImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIconMaskForShowImage();
      }
    });
    // The abstract-icon panel. The activity's left-container field here ends in Image, unlike the
    // other panels.
    target.functionContainerForAbstractIcon = Utils.findRequiredView(source, R.id.function_container_for_abstract_icon_draw, "field 'functionContainerForAbstractIcon'");
    target.functionLeftContainerForAbstractIconImage = Utils.findRequiredView(source, R.id.left_function_container_for_abstract_icon_draw, "field 'functionLeftContainerForAbstractIconImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_abstract_icon_draw, "field 'btnEditTextForAbstractIcon' and method 'editText'");
    target.btnEditTextForAbstractIcon = view;
    btnEditTextForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_abstract_icon_draw, "field 'btnEditVoiceForAbstractIcon' and method 'editVoice'");
    target.btnEditVoiceForAbstractIcon = view;
    btnEditVoiceForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_abstract_icon_draw, "field 'btnAddAssistantForAbstractIcon' and method 'editAuxIcon'");
    target.btnAddAssistantForAbstractIcon = view;
    btnAddAssistantForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAuxIcon();
      }
    });
    // Another CheckBox on the shared onUseInPalaceStatusChanged handler.
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_abstract_icon_draw, "field 'btnSetCanBeUsedInT1ToT3ForAbstractIcon' and method 'onUseInPalaceStatusChanged'");
    target.btnSetCanBeUsedInT1ToT3ForAbstractIcon = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_abstract_icon_draw, "field 'btnSetCanBeUsedInT1ToT3ForAbstractIcon'", CheckBox.class);
    btnSetCanBeUsedInT1ToT3ForAbstractIconView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onUseInPalaceStatusChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_abstract_icon_draw, "field 'btnSetClickTimesLimitForAbstractIcon' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForAbstractIcon = view;
    btnSetClickTimesLimitForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_abstract_icon_draw, "field 'btnAddTipsForAbstractIcon' and method 'addTips'");
    target.btnAddTipsForAbstractIcon = view;
    btnAddTipsForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    // A timer CheckBox on a click listener, the same arrangement as the shot-image timer.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_abstract_icon_draw, "field 'btnSetTimerForAbstractIcon' and method 'setTimerForIconGroup'");
    target.btnSetTimerForAbstractIcon = Utils.castView(view, R.id.btn_set_timer_for_abstract_icon_draw, "field 'btnSetTimerForAbstractIcon'", CheckBox.class);
    btnSetTimerForAbstractIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    // The inlay-image panel, the largest group, with handlers shared with several other panels.
    target.functionContainerForInlayImage = Utils.findRequiredView(source, R.id.function_container_for_inlay_image_draw, "field 'functionContainerForInlayImage'");
    target.functionLeftContainerForInlayImage = Utils.findRequiredView(source, R.id.left_function_container_for_inlay_image_draw, "field 'functionLeftContainerForInlayImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_inlay_image_draw, "field 'btnEditTextForInlayImage' and method 'editText'");
    target.btnEditTextForInlayImage = view;
    btnEditTextForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_inlay_image_draw, "field 'btnEditVoiceForInlayImage' and method 'editVoice'");
    target.btnEditVoiceForInlayImage = view;
    btnEditVoiceForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice();
      }
    });
    // addReplaceImage takes no argument and is bound only to this button.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_inlay_image_draw, "field 'btnEditReplacedImageForInlayImage' and method 'addReplaceImage'");
    target.btnEditReplacedImageForInlayImage = view;
    btnEditReplacedImageForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addReplaceImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_inlay_image_draw, "field 'btnAddAssistantForInlayImage' and method 'editAuxIcon'");
    target.btnAddAssistantForInlayImage = view;
    btnAddAssistantForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAuxIcon();
      }
    });
    // downloadImage receives the tapped view. It is shared with the tips-icon and check-icon
    // download buttons.
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_inlay_image_draw, "field 'btnDownloadImageForInlayImage' and method 'downloadImage'");
    target.btnDownloadImageForInlayImage = view;
    btnDownloadImageForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadImage(v);
      }
    });
    // A third CheckBox on onUseInPalaceStatusChanged.
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_inlay_image_draw, "field 'btnSetCanBeUsedInT1ToT3ForInlayImage' and method 'onUseInPalaceStatusChanged'");
    target.btnSetCanBeUsedInT1ToT3ForInlayImage = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_inlay_image_draw, "field 'btnSetCanBeUsedInT1ToT3ForInlayImage'", CheckBox.class);
    btnSetCanBeUsedInT1ToT3ForInlayImageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onUseInPalaceStatusChanged(button, checked);
      }
    });
    // A checked-change listener calling setCurtainForInlayImage. The video panel's matching box
    // calls setCurtainForVideo instead.
    view = Utils.findRequiredView(source, R.id.btn_set_all_mask_before_for_inlay_image_draw, "field 'btnSetAllMaskBeforeForInlayImage' and method 'setCurtainForInlayImage'");
    target.btnSetAllMaskBeforeForInlayImage = Utils.castView(view, R.id.btn_set_all_mask_before_for_inlay_image_draw, "field 'btnSetAllMaskBeforeForInlayImage'", CheckBox.class);
    btnSetAllMaskBeforeForInlayImageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.setCurtainForInlayImage(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_inlay_image_draw, "field 'btnSetClickTimesLimitForInlayImage' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForInlayImage = view;
    btnSetClickTimesLimitForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_inlay_image_draw, "field 'btnAddTipsForInlayImage' and method 'addTips'");
    target.btnAddTipsForInlayImage = view;
    btnAddTipsForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    // The inlay timer CheckBox, on a click listener calling the shared setTimerForIconGroup.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_inlay_image_draw, "field 'btnSetTimerForInlayImage' and method 'setTimerForIconGroup'");
    target.btnSetTimerForInlayImage = Utils.castView(view, R.id.btn_set_timer_for_inlay_image_draw, "field 'btnSetTimerForInlayImage'", CheckBox.class);
    btnSetTimerForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    // onClickBrush receives the tapped view. It is shared with the check-icon brush button and the
    // background brush row.
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_inlay_image_draw, "field 'btnBrushToolForInlayImage' and method 'onClickBrush'");
    target.btnBrushToolForInlayImage = view;
    btnBrushToolForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrush(v);
      }
    });
    // setInlayStyle takes no argument and is shared with the tips-icon frame button, so the
    // handler cannot tell which panel's button was tapped.
    view = Utils.findRequiredView(source, R.id.btn_frame_or_no_for_inlay_image_draw, "field 'btnFrameOrNoForInlayImage' and method 'setInlayStyle'");
    target.btnFrameOrNoForInlayImage = view;
    btnFrameOrNoForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setInlayStyle();
      }
    });
    // setCornerRadiusForInlay takes no argument and is shared with the tips-icon corner-radius
    // button, so it cannot tell the two apart.
    view = Utils.findRequiredView(source, R.id.btn_set_corner_radius_for_inlay_image_draw, "field 'btnSetCornerRadiusForInlayImage' and method 'setCornerRadiusForInlay'");
    target.btnSetCornerRadiusForInlayImage = view;
    btnSetCornerRadiusForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCornerRadiusForInlay();
      }
    });
    // The video panel. It has no edit-text button. Its voice button is bound further down without
    // an activity field.
    target.functionContainerForVideo = Utils.findRequiredView(source, R.id.function_container_for_video_draw, "field 'functionContainerForVideo'");
    target.functionLeftContainerForVideo = Utils.findRequiredView(source, R.id.left_function_container_for_video_draw, "field 'functionLeftContainerForVideo'");
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_video_draw, "field 'btnAddAssistantForVideo' and method 'editAuxIcon'");
    target.btnAddAssistantForVideo = view;
    btnAddAssistantForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAuxIcon();
      }
    });
    // A CheckBox on a checked-change listener calling setCurtainForVideo with the button and its
    // new state.
    view = Utils.findRequiredView(source, R.id.btn_set_all_mask_before_for_video_draw, "field 'btnSetAllMaskBeforeForVideo' and method 'setCurtainForVideo'");
    target.btnSetAllMaskBeforeForVideo = Utils.castView(view, R.id.btn_set_all_mask_before_for_video_draw, "field 'btnSetAllMaskBeforeForVideo'", CheckBox.class);
    btnSetAllMaskBeforeForVideoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.setCurtainForVideo(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_video_draw, "field 'btnSetClickTimesLimitForVideo' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForVideo = view;
    btnSetClickTimesLimitForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    // setVideoPlayType takes no argument and is bound only here.
    view = Utils.findRequiredView(source, R.id.btn_set_play_type_for_video_draw, "field 'btnSetPlayTypeForVideo' and method 'setVideoPlayType'");
    target.btnSetPlayTypeForVideo = view;
    btnSetPlayTypeForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setVideoPlayType();
      }
    });
    // setFrameTypeForVideo takes no argument and is bound only here.
    view = Utils.findRequiredView(source, R.id.btn_set_frame_type_for_video_draw, "field 'btnSetFrameTypeForVideo' and method 'setFrameTypeForVideo'");
    target.btnSetFrameTypeForVideo = view;
    btnSetFrameTypeForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFrameTypeForVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_video_draw, "field 'btnAddTipsForVideo' and method 'addTips'");
    target.btnAddTipsForVideo = view;
    btnAddTipsForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    // The video timer CheckBox, also on a click listener calling the shared setTimerForIconGroup.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_video_draw, "field 'btnSetTimerForVideo' and method 'setTimerForIconGroup'");
    target.btnSetTimerForVideo = Utils.castView(view, R.id.btn_set_timer_for_video_draw, "field 'btnSetTimerForVideo'", CheckBox.class);
    btnSetTimerForVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    // The check-icon panel gets only a container here, with no left container. Its brush button is
    // the only check-icon button with an activity field.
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
    // The icon-group panel has four buttons, all calling handlers shared with other panels.
    target.functionContainerForIconGroup = Utils.findRequiredView(source, R.id.function_container_for_icon_group_draw, "field 'functionContainerForIconGroup'");
    target.functionLeftContainerForIconGroup = Utils.findRequiredView(source, R.id.left_function_container_for_icon_group_draw, "field 'functionLeftContainerForIconGroup'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_icon_group_draw, "field 'btnEditTextForIconGroup' and method 'editText'");
    target.btnEditTextForIconGroup = view;
    btnEditTextForIconGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_icon_group_draw, "field 'btnEditVoiceForIconGroup' and method 'editVoice'");
    target.btnEditVoiceForIconGroup = view;
    btnEditVoiceForIconGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice();
      }
    });
    // The icon-group timer, a CheckBox on a click listener. Its handler, setTimerForIconGroup, is
    // reused by the other timers.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_icon_group_draw, "field 'btnSetTimerForIconGroup' and method 'setTimerForIconGroup'");
    target.btnSetTimerForIconGroup = Utils.castView(view, R.id.btn_set_timer_for_icon_group_draw, "field 'btnSetTimerForIconGroup'", CheckBox.class);
    btnSetTimerForIconGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTimerForIconGroup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_icon_group_draw, "field 'btnAddTipsForIconGroup' and method 'addTips'");
    target.btnAddTipsForIconGroup = view;
    btnAddTipsForIconGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTips(v);
      }
    });
    // The tips-icon panel. The activity's container field is named functionContainForTipsIcon.
    target.functionContainForTipsIcon = Utils.findRequiredView(source, R.id.function_container_for_tips_icon_draw, "field 'functionContainForTipsIcon'");
    target.functionLeftContainerForTipsIcon = Utils.findRequiredView(source, R.id.left_function_container_for_tips_icon_draw, "field 'functionLeftContainerForTipsIcon'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_tips_icon_draw, "field 'btnEditTextForTipsIcon' and method 'editText'");
    target.btnEditTextForTipsIcon = view;
    btnEditTextForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_tips_icon_draw, "field 'btnEditVoiceForTipsIcon' and method 'editVoice'");
    target.btnEditVoiceForTipsIcon = view;
    btnEditVoiceForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice();
      }
    });
    // addPictureToTipsIcon takes no argument and is bound only here.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_tips_icon_draw, "field 'btnEditReplacedImageForTipsIcon' and method 'addPictureToTipsIcon'");
    target.btnEditReplacedImageForTipsIcon = view;
    btnEditReplacedImageForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPictureToTipsIcon();
      }
    });
    // addVideoToTipsIcon takes no argument and is bound only here.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_tips_icon_draw, "field 'btnEditReplacedVideoForTipsIcon' and method 'addVideoToTipsIcon'");
    target.btnEditReplacedVideoForTipsIcon = view;
    btnEditReplacedVideoForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addVideoToTipsIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_tips_icon_draw, "field 'btnDownloadImageForTipsIcon' and method 'downloadImage'");
    target.btnDownloadImageForTipsIcon = view;
    btnDownloadImageForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_tips_icon_draw, "field 'btnSetClickTimesLimitForTipsIcon' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForTipsIcon = view;
    btnSetClickTimesLimitForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonClickLimitTimes(v);
      }
    });
    // This tips-icon button calls the inlay's setCornerRadiusForInlay handler.
    view = Utils.findRequiredView(source, R.id.btn_set_corner_radius_for_tips_icon_draw, "field 'btnSetCornerRadiusForTipsIcon' and method 'setCornerRadiusForInlay'");
    target.btnSetCornerRadiusForTipsIcon = view;
    btnSetCornerRadiusForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCornerRadiusForInlay();
      }
    });
    // This tips-icon button calls the inlay's setInlayStyle handler.
    view = Utils.findRequiredView(source, R.id.btn_frame_or_no_for_tips_icon_draw, "field 'btnFrameOrNoForTipsIcon' and method 'setInlayStyle'");
    target.btnFrameOrNoForTipsIcon = view;
    btnFrameOrNoForTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setInlayStyle();
      }
    });
    // These background-panel rows are fetched typed as RelativeLayout and get no listeners. Each
    // activity field receives the view at the id passed on its own line, and a non-RelativeLayout
    // at that id throws.
    target.editVoiceForBackground = Utils.findRequiredViewAsType(source, R.id.edit_voice_for_background_draw, "field 'editVoiceForBackground'", RelativeLayout.class);
    target.addAbstractIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_abstract_icon_for_background_draw, "field 'addAbstractIconForBackground'", RelativeLayout.class);
    target.addShotIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_shot_icon_for_background_draw, "field 'addShotIconForBackground'", RelativeLayout.class);
    target.addInlayIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_inlay_icon_for_background_draw, "field 'addInlayIconForBackground'", RelativeLayout.class);
    target.addTipsIconForBackground = Utils.findRequiredViewAsType(source, R.id.change_click_times_for_background_draw, "field 'addTipsIconForBackground'", RelativeLayout.class);
    target.setInputTimeoutForBackground = Utils.findRequiredViewAsType(source, R.id.set_input_timeout_for_background_draw, "field 'setInputTimeoutForBackground'", RelativeLayout.class);
    target.editTexForBackground = Utils.findRequiredViewAsType(source, R.id.edit_text_for_background_draw, "field 'editTexForBackground'", RelativeLayout.class);
    target.changeClickViewTipTypeForBackground = Utils.findRequiredViewAsType(source, R.id.change_click_view_tip_type_for_background_draw, "field 'changeClickViewTipTypeForBackground'", RelativeLayout.class);
    target.changeClickTimesTypeForBackground = Utils.findRequiredViewAsType(source, R.id.grid_view_for_background_draw, "field 'changeClickTimesTypeForBackground'", RelativeLayout.class);
    target.gridViewForBackground = Utils.findRequiredViewAsType(source, R.id.take_photo_for_change_background_draw, "field 'gridViewForBackground'", RelativeLayout.class);
    target.setOutputTimeoutForBackground = Utils.findRequiredViewAsType(source, R.id.set_output_timeout_for_background_draw, "field 'setOutputTimeoutForBackground'", RelativeLayout.class);
    target.addTipsIconForBackgroundDraw = Utils.findRequiredViewAsType(source, R.id.add_tips_icon_for_background_draw, "field 'addTipsIconForBackgroundDraw'", RelativeLayout.class);
    // This row is both typed as RelativeLayout for the activity and given the onClickBrush
    // listener with the tapped view. It is the background's brush entry point.
    view = Utils.findRequiredView(source, R.id.rl_brush_tool_for_background_draw, "field 'rlBrushToolForBackground' and method 'onClickBrush'");
    target.rlBrushToolForBackground = Utils.castView(view, R.id.rl_brush_tool_for_background_draw, "field 'rlBrushToolForBackground'", RelativeLayout.class);
    rlBrushToolForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrush(v);
      }
    });
    // Fetched typed as GuideBar with no listener.
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar_draw, "field 'guideBar'", GuideBar.class);
    // The text layout itself is tappable and calls editText. It is kept in textContainerView so
    // unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.text_layout_draw, "field 'textContainer' and method 'editText'");
    target.textContainer = view;
    textContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    // The TextView inside the text layout, fetched typed with no listener.
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_text_draw, "field 'text'", TextView.class);
    target.iconGroupFunContainer = Utils.findRequiredView(source, R.id.icon_group_function_container_draw, "field 'iconGroupFunContainer'");
    // Fetched as a LinearLayout. A container of another layout class at this id throws.
    target.iconsShower = Utils.findRequiredViewAsType(source, R.id.icons_container_draw, "field 'iconsShower'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout_draw, "field 'editLayout'", RelativeLayout.class);
    // Fetched typed as ShadowLayout with no listener.
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.sl_container_draw, "field 'mShadowLayout'", ShadowLayout.class);
    // The next four image views are each fetched with their library type: a plain ImageView,
    // CropImageView, MosaicView and GifImageView. A type mismatch at any of these ids stops
    // binding.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image_draw, "field 'imageView'", ImageView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.civ_image_draw, "field 'cropImageView'", CropImageView.class);
    target.blurImageView = Utils.findRequiredViewAsType(source, R.id.biv_image_draw, "field 'blurImageView'", MosaicView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif_image_view_draw, "field 'gifImageView'", GifImageView.class);
    // Fetched typed as RecyclerView with no listener.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view_draw, "field 'mRecycleView'", RecyclerView.class);
    // Typed as the app's own GridView class, not android.widget.GridView, which is not imported
    // here.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", DragView.class);
    // btnMis and btnRight are fetched as ImageView and get no listener here.
    target.btnMis = Utils.findRequiredViewAsType(source, R.id.btn_mis, "field 'btnMis'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", ImageView.class);
    // The three play-mode selector containers are plain Views. Their option views get their
    // listeners further down.
    target.gifModeSelector = Utils.findRequiredView(source, R.id.gif_play_mode_selector, "field 'gifModeSelector'");
    target.videoModeSelector = Utils.findRequiredView(source, R.id.video_play_mode_selector, "field 'videoModeSelector'");
    target.staticModeSelector = Utils.findRequiredView(source, R.id.static_play_mode_selector, "field 'staticModeSelector'");
    // Fetched as a plain View with no listener.
    target.rlBackground = Utils.findRequiredView(source, R.id.rl_child_scene_edit_background, "field 'rlBackground'");
    // The drawing-tools bar is fetched as a ConstraintLayout. The tool buttons that follow are
    // ImageViews with no listener set here.
    target.clDrawTools = Utils.findRequiredViewAsType(source, R.id.cl_story_draw_tools_draw, "field 'clDrawTools'", ConstraintLayout.class);
    target.btnToolPen = Utils.findRequiredViewAsType(source, R.id.btn_tool_pen, "field 'btnToolPen'", ImageView.class);
    target.btnToolPencil = Utils.findRequiredViewAsType(source, R.id.btn_tool_pencil, "field 'btnToolPencil'", ImageView.class);
    target.btnToolCrayon = Utils.findRequiredViewAsType(source, R.id.btn_tool_crayon, "field 'btnToolCrayon'", ImageView.class);
    target.btnToolFluorescentPen = Utils.findRequiredViewAsType(source, R.id.btn_tool_fluorescent_pen, "field 'btnToolFluorescentPen'", ImageView.class);
    target.btnToolSquaredEraser = Utils.findRequiredViewAsType(source, R.id.btn_tool_squared_eraser, "field 'btnToolSquaredEraser'", ImageView.class);
    target.btnToolRoundEraser = Utils.findRequiredViewAsType(source, R.id.btn_tool_round_eraser, "field 'btnToolRoundEraser'", ImageView.class);
    target.btnToolClean = Utils.findRequiredViewAsType(source, R.id.btn_tool_clean, "field 'btnToolClean'", ImageView.class);
    target.btnToolExitDraw = Utils.findRequiredViewAsType(source, R.id.btn_tool_exit_draw, "field 'btnToolExitDraw'", ImageView.class);
    target.btnToolCommitDraw = Utils.findRequiredViewAsType(source, R.id.btn_commit_draw, "field 'btnToolCommitDraw'", ImageView.class);
    // A handler-only binding. The description names just the method, the activity gets no field,
    // and the view is kept only in this object.
    view = Utils.findRequiredView(source, R.id.btn_take_photo_for_change_background_draw, "method 'takePhotoForChangBackground'");
    takePhotoForChangeBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhotoForChangBackground();
      }
    });
    // addClickResponseImage takes no argument. It is bound to the check-icon replace-image button
    // and has no activity field.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_check_icon, "method 'addClickResponseImage'");
    addClickResponseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClickResponseImage();
      }
    });
    // The check-icon voice button. It calls the shared editVoice and has no activity field.
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_check_icon, "method 'editVoice'");
    editVoiceForCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice();
      }
    });
    // The video panel's voice button. It also calls editVoice and has no activity field.
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_video_draw, "method 'editVoice'");
    editVoiceForVideoDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVoice();
      }
    });
    // The check-icon edit-text button, bound to the shared editText with no activity field.
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_check_icon, "method 'editText'");
    editTextForCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editText();
      }
    });
    // addInlayVideo receives the tapped view. This inlay button and the check-icon button below
    // are its only two callers.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_inlay_image_draw, "method 'addInlayVideo'");
    addInlayVideoForInlayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addInlayVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_check_icon, "method 'addInlayVideo'");
    addInlayVideoForCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addInlayVideo(v);
      }
    });
    // These five GIF mode options all call onClickGifSelector with the tapped view, and the
    // handler tells them apart by that view.
    view = Utils.findRequiredView(source, R.id.tv_gif_infinite, "method 'onClickGifSelector'");
    gifInfiniteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGifSelector(v);
      }
    });
    // The second of the five GIF options.
    view = Utils.findRequiredView(source, R.id.tv_gif_finite, "method 'onClickGifSelector'");
    gifFiniteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGifSelector(v);
      }
    });
    // The third GIF option.
    view = Utils.findRequiredView(source, R.id.tv_gif_first_frame, "method 'onClickGifSelector'");
    gifFirstFrameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGifSelector(v);
      }
    });
    // The fourth GIF option.
    view = Utils.findRequiredView(source, R.id.tv_gif_stop_first_frame, "method 'onClickGifSelector'");
    gifStopFirstFrameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGifSelector(v);
      }
    });
    // The last GIF option.
    view = Utils.findRequiredView(source, R.id.tv_gif_dismiss, "method 'onClickGifSelector'");
    gifDismissTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGifSelector(v);
      }
    });
    // These three video mode options call onClickVideoSelector with the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_video_first_frame, "method 'onClickVideoSelector'");
    videoFirstFrameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideoSelector(v);
      }
    });
    // The second video option.
    view = Utils.findRequiredView(source, R.id.tv_video_tail_frame, "method 'onClickVideoSelector'");
    videoTailFrameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideoSelector(v);
      }
    });
    // The third video option. Its id lacks the video prefix the other two use.
    view = Utils.findRequiredView(source, R.id.tv_after_playing_dismiss, "method 'onClickVideoSelector'");
    videoAfterPlayingDismissTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideoSelector(v);
      }
    });
    // These two static mode options call onClickStaticSelector with the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_static_stay, "method 'onClickStaticSelector'");
    staticStayTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStaticSelector(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_static_dismiss, "method 'onClickStaticSelector'");
    staticDismissTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStaticSelector(v);
      }
    });
    // onAddTipsIcon receives the tapped view and is bound only here.
    view = Utils.findRequiredView(source, R.id.btn_add_tips_icon_type_for_background_draw, "method 'onAddTipsIcon'");
    btnAddTipsIconTypeForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTipsIcon(v);
      }
    });
    // The background assistant button. It calls the shared editAuxIcon and has no activity field.
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_background_draw, "method 'editAuxIcon'");
    btnAddAssistantForBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAuxIcon();
      }
    });
    // The check-icon download button. It shares downloadImage with the inlay and tips-icon
    // buttons.
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_check_icon, "method 'downloadImage'");
    btnDownloadImageForCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadImage(v);
      }
    });
    // deleteIconGroup takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_delete_draw, "method 'deleteIconGroup'");
    btnDeleteDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteIconGroup();
      }
    });
    // mergeIconGroup takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_merge_draw, "method 'mergeIconGroup'");
    btnMergeDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mergeIconGroup();
      }
    });
    // splitIconGroup takes no argument and is the last binding. The constructor returns normally
    // only if every lookup above succeeded.
    view = Utils.findRequiredView(source, R.id.btn_split_draw, "method 'splitIconGroup'");
    btnSplitDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.splitIconGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field clearing below can still reach the activity after this.target
    // is nulled.
    DrawChildActivity target = this.target;
    // this.target is null only after an earlier unbind. The constructor always sets it before
    // anything else, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing steps, so the object counts as unbound even if a later step
    // throws.
    this.target = null;

    // Clears the activity fields the constructor set, in the same order. Handler-only views have
    // no activity field and are not touched here.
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
    target.btnChangeClickViewTipTypeForBackgroundDraw = null;
    target.btnGridViewForBackground = null;
    target.btnAddCheckIconForBackgroundClick = null;
    target.selectRectangleImage = null;
    target.btnSetClickTimeLimitForBackground = null;
    target.btnChangeClickTimesForBackground = null;
    // Cleared like the rest even though no listener was set on it.
    target.btnBrushToolForBackground = null;
    target.functionContainer = null;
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
    target.functionContainerForIconGroup = null;
    target.functionLeftContainerForIconGroup = null;
    target.btnEditTextForIconGroup = null;
    target.btnEditVoiceForIconGroup = null;
    target.btnSetTimerForIconGroup = null;
    target.btnAddTipsForIconGroup = null;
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
    // The untyped background rows found without listeners are released here. They need no listener
    // removal.
    target.editVoiceForBackground = null;
    target.addAbstractIconForBackground = null;
    target.addShotIconForBackground = null;
    target.addInlayIconForBackground = null;
    target.addTipsIconForBackground = null;
    target.setInputTimeoutForBackground = null;
    target.editTexForBackground = null;
    target.changeClickViewTipTypeForBackground = null;
    target.changeClickTimesTypeForBackground = null;
    target.gridViewForBackground = null;
    target.setOutputTimeoutForBackground = null;
    target.addTipsIconForBackgroundDraw = null;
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
    // The tools bar and its ImageViews had no listeners, so clearing the fields is the only
    // cleanup they need.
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

    // Listeners are removed through this object's copies. The anonymous listeners hold the
    // constructor's target, so until removed the views keep the activity reachable. Each copy is
    // then nulled so this object holds no views either.
    btnEditTextForBackgroundView.setOnClickListener(null);
    btnEditTextForBackgroundView = null;
    btnEditVoiceForBackgroundView.setOnClickListener(null);
    btnEditVoiceForBackgroundView = null;
    btnAddAbstractForBackgroundView.setOnClickListener(null);
    btnAddAbstractForBackgroundView = null;
    btnAddShotIconForBackgroundView.setOnClickListener(null);
    btnAddShotIconForBackgroundView = null;
    btnAddInlayIconForBackgroundView.setOnClickListener(null);
    btnAddInlayIconForBackgroundView = null;
    btnSetInputTimeoutForBackgroundView.setOnClickListener(null);
    btnSetInputTimeoutForBackgroundView = null;
    btnSetOutputTimeoutForBackgroundView.setOnClickListener(null);
    btnSetOutputTimeoutForBackgroundView = null;
    btnChangeBackgroundView.setOnClickListener(null);
    btnChangeBackgroundView = null;
    ((CompoundButton) btnDimImgForBackgroundView).setOnCheckedChangeListener(null);
    // This CheckBox had a checked-change listener, so it is cleared with
    // setOnCheckedChangeListener(null) through the same CompoundButton cast.
    // setOnClickListener(null) would leave that listener in place.
    btnDimImgForBackgroundView = null;
    ((CompoundButton) btnAbandonQuestionForBackgroundView).setOnCheckedChangeListener(null);
    // The same checked-change removal as the dim box, for the abandon-question CheckBox.
    btnAbandonQuestionForBackgroundView = null;
    btnSetStarsMultipleForBackgroundView.setOnClickListener(null);
    btnSetStarsMultipleForBackgroundView = null;
    btnAddVideoForBackgroundView.setOnClickListener(null);
    btnAddVideoForBackgroundView = null;
    btnAddTipsForBackgroundView.setOnClickListener(null);
    btnAddTipsForBackgroundView = null;
    btnChangeClickViewTypeForBackgroundView.setOnClickListener(null);
    btnChangeClickViewTypeForBackgroundView = null;
    btnChangeClickViewTipTypeForBackgroundView.setOnClickListener(null);
    btnChangeClickViewTipTypeForBackgroundView = null;
    btnGridViewForBackgroundView.setOnClickListener(null);
    btnGridViewForBackgroundView = null;
    btnAddCheckIconForBackgroundView.setOnClickListener(null);
    btnAddCheckIconForBackgroundView = null;
    btnSetClickTimeLimitForBackgroundView.setOnClickListener(null);
    btnSetClickTimeLimitForBackgroundView = null;
    btnChangeClickTimesForBackgroundView.setOnClickListener(null);
    btnChangeClickTimesForBackgroundView = null;
    btnEditTextForShotImageView.setOnClickListener(null);
    btnEditTextForShotImageView = null;
    btnEditVoiceForShotImageView.setOnClickListener(null);
    btnEditVoiceForShotImageView = null;
    btnAddAssistantForShotImageView.setOnClickListener(null);
    btnAddAssistantForShotImageView = null;
    ((CompoundButton) btnDimImageForShotImageView).setOnCheckedChangeListener(null);
    // The shot panel's dim CheckBox is cleared as a CompoundButton, matching how it was bound.
    btnDimImageForShotImageView = null;
    ((CompoundButton) btnSetCanBeUsedInT1ToT3ForShotImageView).setOnCheckedChangeListener(null);
    btnSetCanBeUsedInT1ToT3ForShotImageView = null;
    btnSetClickTimesLimitForShotImageView.setOnClickListener(null);
    btnSetClickTimesLimitForShotImageView = null;
    btnAddTipsForShotImageView.setOnClickListener(null);
    btnAddTipsForShotImageView = null;
    // The timer CheckBox was given a click listener, so click removal is the matching call here.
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
    ((CompoundButton) btnSetCanBeUsedInT1ToT3ForAbstractIconView).setOnCheckedChangeListener(null);
    // The abstract panel's checked-change CheckBox is cleared through the cast.
    btnSetCanBeUsedInT1ToT3ForAbstractIconView = null;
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
    ((CompoundButton) btnSetCanBeUsedInT1ToT3ForInlayImageView).setOnCheckedChangeListener(null);
    // The inlay panel has two checked-change CheckBoxes, and both are cleared through the
    // CompoundButton cast.
    btnSetCanBeUsedInT1ToT3ForInlayImageView = null;
    ((CompoundButton) btnSetAllMaskBeforeForInlayImageView).setOnCheckedChangeListener(null);
    btnSetAllMaskBeforeForInlayImageView = null;
    btnSetClickTimesLimitForInlayImageView.setOnClickListener(null);
    btnSetClickTimesLimitForInlayImageView = null;
    btnAddTipsForInlayImageView.setOnClickListener(null);
    btnAddTipsForInlayImageView = null;
    // The inlay timer was bound with a click listener and is cleared the same way.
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
    // The video panel's curtain CheckBox had a checked-change listener.
    btnSetAllMaskBeforeForVideoView = null;
    btnSetClickTimesLimitForVideoView.setOnClickListener(null);
    btnSetClickTimesLimitForVideoView = null;
    btnSetPlayTypeForVideoView.setOnClickListener(null);
    btnSetPlayTypeForVideoView = null;
    btnSetFrameTypeForVideoView.setOnClickListener(null);
    btnSetFrameTypeForVideoView = null;
    btnAddTipsForVideoView.setOnClickListener(null);
    btnAddTipsForVideoView = null;
    // The video timer CheckBox is cleared as a click listener.
    btnSetTimerForVideoView.setOnClickListener(null);
    btnSetTimerForVideoView = null;
    btnBrushToolForCheckIconView.setOnClickListener(null);
    btnBrushToolForCheckIconView = null;
    btnEditTextForIconGroupView.setOnClickListener(null);
    btnEditTextForIconGroupView = null;
    btnEditVoiceForIconGroupView.setOnClickListener(null);
    btnEditVoiceForIconGroupView = null;
    btnSetTimerForIconGroupView.setOnClickListener(null);
    btnSetTimerForIconGroupView = null;
    btnAddTipsForIconGroupView.setOnClickListener(null);
    btnAddTipsForIconGroupView = null;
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
    // The background brush row is detached through this copy. Its activity field was already
    // nulled above.
    rlBrushToolForBackgroundView.setOnClickListener(null);
    rlBrushToolForBackgroundView = null;
    textContainerView.setOnClickListener(null);
    textContainerView = null;
    // These views have no activity field, so the lines from here to the end are the only cleanup
    // they get.
    takePhotoForChangeBackgroundView.setOnClickListener(null);
    takePhotoForChangeBackgroundView = null;
    addClickResponseImageView.setOnClickListener(null);
    addClickResponseImageView = null;
    editVoiceForCheckIconView.setOnClickListener(null);
    editVoiceForCheckIconView = null;
    editVoiceForVideoDrawView.setOnClickListener(null);
    editVoiceForVideoDrawView = null;
    editTextForCheckIconView.setOnClickListener(null);
    editTextForCheckIconView = null;
    addInlayVideoForInlayImageView.setOnClickListener(null);
    addInlayVideoForInlayImageView = null;
    addInlayVideoForCheckIconView.setOnClickListener(null);
    addInlayVideoForCheckIconView = null;
    // The GIF, video and static mode options are detached one by one. All of them had click
    // listeners.
    gifInfiniteTextView.setOnClickListener(null);
    gifInfiniteTextView = null;
    gifFiniteTextView.setOnClickListener(null);
    gifFiniteTextView = null;
    gifFirstFrameTextView.setOnClickListener(null);
    gifFirstFrameTextView = null;
    gifStopFirstFrameTextView.setOnClickListener(null);
    gifStopFirstFrameTextView = null;
    gifDismissTextView.setOnClickListener(null);
    gifDismissTextView = null;
    videoFirstFrameTextView.setOnClickListener(null);
    videoFirstFrameTextView = null;
    videoTailFrameTextView.setOnClickListener(null);
    videoTailFrameTextView = null;
    videoAfterPlayingDismissTextView.setOnClickListener(null);
    videoAfterPlayingDismissTextView = null;
    staticStayTextView.setOnClickListener(null);
    staticStayTextView = null;
    staticDismissTextView.setOnClickListener(null);
    staticDismissTextView = null;
    btnAddTipsIconTypeForBackgroundView.setOnClickListener(null);
    btnAddTipsIconTypeForBackgroundView = null;
    btnAddAssistantForBackgroundView.setOnClickListener(null);
    btnAddAssistantForBackgroundView = null;
    btnDownloadImageForCheckIconView.setOnClickListener(null);
    btnDownloadImageForCheckIconView = null;
    // The delete, merge and split buttons are the last listeners removed. After this the binding
    // holds no views and the activity holds none of the bound fields.
    btnDeleteDrawView.setOnClickListener(null);
    btnDeleteDrawView = null;
    btnMergeDrawView.setOnClickListener(null);
    btnMergeDrawView = null;
    btnSplitDrawView.setOnClickListener(null);
    btnSplitDrawView = null;
  }
}
