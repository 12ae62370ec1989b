/*
 * Binds EditStoryActivity's layout to the activity and, on unbind, releases that binding. The
 * constructor looks up each view by resource id under the given root and stores it in the matching
 * activity field. For views with a handler, it also keeps a private reference here and attaches a
 * listener that forwards to an activity method. Many handlers are shared by the background, shot
 * image, abstract icon, inlay image, video, image response, tips icon, check icon and icon group
 * panels; some receive the pressed view so they can tell their sources apart. unbind may run only
 * once, after construction: it nulls the activity's fields, then detaches every listener through
 * the private references and drops them.
 */
package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.telritra.android.maker.R;
import com.telritra.android.maker.widget.CusVideoPlayer;
import com.telritra.android.maker.widget.DragView;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.SelectRectangleImg;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release the activity's views
 * with a single unbind call. One instance serves exactly one target activity and one root view,
 * and it cannot be rebound after unbind.
 */
public class EditStoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind reads it as its "still bound" flag: a non-null value means
   * bound, and null means unbind has already run, so a second unbind call throws instead of
   * clearing twice.
   */
  private EditStoryActivity target;

  /**
   * From here on, each field is this binding's own reference to a view that received a listener.
   * unbind nulls the activity's fields first and only then detaches listeners through these
   * copies, so the copies must stay set until that second phase even if the activity reassigns or
   * nulls its own field.
   */
  private View btnEditTextForBackground;

  private View btnEditVoiceForBackground;

  private View btnAddAbstractForBackground;

  private View btnAddShotIconForBackground;

  private View btnAddInlayIconForBackground;

  private View btnSetAsrTimesForBackground;

  private View btnChangeClickViewTipTypeForBackground;

  private View btnSetInputTimeoutForBackground;

  private View btnEditImageResponseForBackground;

  private View btnAddAsrChildSceneForBackground;

  private View btnAddUploadChildSceneForBackground;

  private View btnAddDrawChildSceneForBackground;

  /**
   * Unlike most of its neighbours, this name has no ForBackground suffix, yet it is still a button
   * in the background panel. It is stored under the same name both here and on the activity.
   */
  private View btnAddAsrShowContent;

  private View btnAddSelectionChildSceneForBackground;

  private View btnEditMaskForBackground;

  private View btnSetOutputTimeoutForBackground;

  private View btnGridViewForBackground;

  private View btnChangeClickTimesForBackground;

  private View btnSetStarsMultipleForBackground;

  private View btnAddVideoForBackground;

  private View btnDimImgForBackground;

  private View btnAbandonQuestionForBackground;

  private View btnSetClickTimesLimitForBackground;

  private View btnAddTipsForBackground;

  private View btnSetScoreTypeForBackground;

  private View btnChangeClickViewTypeForBackground;

  private View btnChangePageTypeForBackground;

  /**
   * The fields from here to the abstract icon group hold the shot image panel's buttons. Their
   * handlers are largely the same activity methods used by the background panel, so behaviour
   * depends on which panel is currently showing or on the view passed in.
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
   * Abstract icon panel buttons. This panel mirrors the shot image panel except for the dim and
   * icon mask controls, which it lacks.
   */
  private View btnEditTextForAbstractIcon;

  private View btnEditVoiceForAbstractIcon;

  private View btnAddAssistantForAbstractIcon;

  private View btnSetCanBeUsedInT1ToT3ForAbstractIcon;

  private View btnSetClickTimesLimitForAbstractIcon;

  private View btnAddTipsForAbstractIcon;

  private View btnSetTimerForAbstractIcon;

  /**
   * Inlay image panel buttons. This is the largest per-object group; it adds replacement media,
   * download, curtain, brush, frame style and corner radius controls on top of the common text,
   * voice, tips and timer ones.
   */
  private View btnEditTextForInlayImage;

  private View btnEditVoiceForInlayImage;

  private View btnEditReplacedImageForInlayImage;

  private View btnEditReplacedVideoForInlayImage;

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
   * ASR content buttons. They live inside the container stored as functionContainerForAsrContent
   * and call their own no-argument handlers, except download, which shares downloadImage.
   */
  private View btnEditReplacedImageForAsrContent;

  private View btnEditReplacedVideoForAsrContent;

  private View btnDownloadImageForAsrContent;

  /**
   * Video panel buttons. The voice button for video is kept further down with the listener-only
   * views because the activity has no field for it.
   */
  private View btnAddAssistantForVideo;

  private View btnSetAllMaskBeforeForVideo;

  private View btnSetClickTimesLimitForVideo;

  private View btnSetPlayTypeForVideo;

  private View btnSetFrameTypeForVideo;

  private View btnAddTipsForVideo;

  private View btnSetTimerForVideo;

  /**
   * Image response panel buttons. Note that the tips and timer buttons use the spelling
   * ImageRespond while the others use ImageResponse; both spellings match the activity's fields
   * and must be kept in step with it.
   */
  private View btnEditTextForImageResponse;

  private View btnEditVoiceForImageResponse;

  private View btnEditReplacedImageForImageResponse;

  private View btnDownloadImageForImageResponse;

  private View btnAddTipsForImageRespond;

  private View btnSetTimerForImageRespond;

  private View btnBrushToolForImageResponse;

  /**
   * Image response error panel buttons. They reuse the image response handlers (editText,
   * editVoice, addImageResponseImage, downloadImage, onClickBrush) rather than having
   * error-specific ones.
   */
  private View btnEditTextForImageResponseError;

  private View btnEditVoiceForImageResponseError;

  private View btnEditReplacedImageForImageResponseError;

  private View btnDownloadImageForImageResponseError;

  private View btnBrushToolForImageResponseError;

  private View btnBrushToolForCheckIcon;

  /**
   * Tips icon panel buttons. Corner radius and frame style here call the same
   * setCornerRadiusForInlay and setInlayStyle handlers as the inlay image panel.
   */
  private View btnEditTextForTipsIcon;

  private View btnEditVoiceForTipsIcon;

  private View btnEditReplacedImageForTipsIcon;

  private View btnEditReplacedVideoForTipsIcon;

  private View btnDownloadImageForTipsIcon;

  private View btnSetClickTimesLimitForTipsIcon;

  private View btnSetCornerRadiusForTipsIcon;

  private View btnFrameOrNoForTipsIcon;

  private View btnEditTextForIconGroup;

  private View btnEditVoiceForIconGroup;

  private View btnSetTimerForIconGroup;

  private View btnAddTipsForIconGroup;

  /**
   * Clickable text container. The activity stores it as textContainer, while this binding names it
   * textLayout after the layout id; unbind uses this name to detach its listener.
   */
  private View textLayout;

  /**
   * The four GIF play-mode options that the activity keeps as TextViews. A fifth option,
   * tvGifFirstFrame, is held only here because the activity has no field for it.
   */
  private View btnImageDismiss;

  private View btnImageStopFirstFrame;

  private View btnImageInfinite;

  private View btnImageFinite;

  private View rlBrushToolForBackground;

  private View rlPasteChildSceneForBackground;

  private View rlChangeNextQuestionTypeForBackground;

  private View tvAfterPlayingDismiss;

  /**
   * From here to the end, the views are listener-only: the activity has no field for them, so this
   * binding's reference is the only way unbind can reach them and detach their listeners.
   */
  private View btnEditTextForCheckIcon;

  private View btnEditVoiceForCheckIcon;

  private View btnEditVoiceForVideo;

  private View btnAddCheckIconForBackground;

  private View btnAddTipsIconTypeForBackground;

  private View btnChangeBackground;

  private View btnTakePhotoForChangeBackground;

  private View btnDownloadImageForCheckIcon;

  private View btnEditReplacedVideoForCheckIcon;

  private View btnImageResponseError;

  private View btnEditReplacedVideoForImageResponse;

  private View btnEditReplacedVideoForImageResponseError;

  private View btnEditReplacedImageForCheckIcon;

  private View btnMerge;

  private View btnCopy;

  private View tvGifFirstFrame;

  private View tvStaticStay;

  private View tvStaticDismiss;

  private View tvVideoFirstFrame;

  private View tvVideoTailFrame;

  private View btnSplit;

  private View btnDelete;

  /**
   * Performs every lookup and listener attachment in one pass and must run on the main thread. If
   * any required id is missing under source, or a view has the wrong class, a ButterKnife Utils
   * call throws IllegalStateException. In that case the activity's fields assigned so far stay
   * set, and no binding object exists to unbind them.
   */
  @UiThread
  public EditStoryActivity_ViewBinding(EditStoryActivity target, View source) {
    // Stored first so the later null check in unbind sees a bound state. The anonymous listeners
    // capture the constructor parameter, not this field, so clearing this field in unbind does not
    // change them; they are detached separately.
    this.target = target;

    // A single scratch variable is reused for every view that needs both a field assignment and a
    // listener. Each step overwrites it, so it is only meaningful between one findRequiredView
    // call and the matching setOnClickListener call.
    View view;
    // findRequiredViewAsType finds the view and casts it to the given class. If the id is absent
    // it throws IllegalStateException with the quoted description in the message, so the
    // description names the field the layout failed to supply.
    target.llLeftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'llLeftLayout'", LinearLayout.class);
    target.functionContainer = Utils.findRequiredViewAsType(source, R.id.function_container, "field 'functionContainer'", RelativeLayout.class);
    target.functionContainerForBackgroundScroll = Utils.findRequiredViewAsType(source, R.id.function_container_for_background_scroll, "field 'functionContainerForBackgroundScroll'", ScrollView.class);
    // Bound as plain View with no cast. Any widget type under this id satisfies the binding, and
    // the activity can only use View methods on it unless it casts.
    target.functionContainerForBackground = Utils.findRequiredView(source, R.id.function_container_for_background, "field 'functionContainerForBackground'");
    target.functionLeftContainerForBackground = Utils.findRequiredView(source, R.id.left_function_container_for_background, "field 'functionLeftContainerForBackground'");
    // The description mentions both the field and the method, so a missing id is reported with
    // everything that depends on it. The found view goes to the activity field and to this
    // binding's copy on the next two lines.
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_background, "field 'btnEditTextForBackground' and method 'editText'");
    target.btnEditTextForBackground = view;
    btnEditTextForBackground = view;
    // ButterKnife's DebouncingOnClickListener sets a flag that is shared by all its instances and
    // posts a reset to the view's thread. A click arriving before that reset runs is dropped, so
    // quickly tapping two bound buttons within the same frame calls only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The pressed view is forwarded, which lets editText tell this button apart from the other
        // editText sources (shot image, abstract icon, inlay, responses, tips, icon group, check
        // icon and the text container), all of which call the same method.
        target.editText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_background, "field 'btnEditVoiceForBackground' and method 'editVoice'");
    target.btnEditVoiceForBackground = view;
    btnEditVoiceForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // editVoice takes no argument, so this call cannot say which of the many voice buttons was
        // pressed. The activity must decide what to edit from its own state, presumably the
        // currently selected object.
        target.editVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_abstract_icon_for_background, "field 'btnAddAbstractForBackground' and method 'editAbstractIcon'");
    target.btnAddAbstractForBackground = view;
    btnAddAbstractForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAbstractIcon();
      }
    });
    // editCut receives the view because a second source, btnAddCheckIconForBackground bound
    // further down, calls the same method; the view argument is the only thing that separates the
    // two.
    view = Utils.findRequiredView(source, R.id.btn_add_shot_icon_for_background, "field 'btnAddShotIconForBackground' and method 'editCut'");
    target.btnAddShotIconForBackground = view;
    btnAddShotIconForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_inlay_icon_for_background, "field 'btnAddInlayIconForBackground' and method 'onAddInlayImageIcon'");
    target.btnAddInlayIconForBackground = view;
    btnAddInlayIconForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddInlayImageIcon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_asr_times_for_background, "field 'btnSetAsrTimesForBackground' and method 'setAsrTime'");
    target.btnSetAsrTimesForBackground = view;
    btnSetAsrTimesForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAsrTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_click_view_tip_type_for_background, "field 'btnChangeClickViewTipTypeForBackground' and method 'changeClickViewTipType'");
    target.btnChangeClickViewTipTypeForBackground = view;
    btnChangeClickViewTipTypeForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClickViewTipType();
      }
    });
    // The input timeout and output timeout buttons both call setTimeOutForBackground, so the
    // handler must tell them apart from the view argument. Passing a different view or id would
    // swap which timeout is edited.
    view = Utils.findRequiredView(source, R.id.btn_set_input_timeout_for_background, "field 'btnSetInputTimeoutForBackground' and method 'setTimeOutForBackground'");
    target.btnSetInputTimeoutForBackground = view;
    btnSetInputTimeoutForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimeOutForBackground(p0);
      }
    });
    // onEditImageResponseIcon is also called from btnImageResponseError, bound near the end, so
    // this view argument distinguishes the normal response from the error response.
    view = Utils.findRequiredView(source, R.id.btn_edit_image_response_for_background, "field 'btnEditImageResponseForBackground' and method 'onEditImageResponseIcon'");
    target.btnEditImageResponseForBackground = view;
    btnEditImageResponseForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditImageResponseIcon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_asr_child_scene_for_background, "field 'btnAddAsrChildSceneForBackground' and method 'addASRChildScene'");
    target.btnAddAsrChildSceneForBackground = view;
    btnAddAsrChildSceneForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addASRChildScene(p0);
      }
    });
    // The activity's field is spelled btnAddUplaodChildSceneForBackground, while this binding
    // keeps btnAddUploadChildSceneForBackground. Both the assignment and the unbind lines use
    // these exact spellings, so renaming either one requires editing both places.
    view = Utils.findRequiredView(source, R.id.btn_add_upload_child_scene_for_background, "field 'btnAddUplaodChildSceneForBackground' and method 'addUploadChildScene'");
    target.btnAddUplaodChildSceneForBackground = view;
    btnAddUploadChildSceneForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUploadChildScene(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_draw_child_scene_for_background, "field 'btnAddDrawChildSceneForBackground' and method 'addDrawChildScene'");
    target.btnAddDrawChildSceneForBackground = view;
    btnAddDrawChildSceneForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDrawChildScene(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_asr_show_content, "field 'btnAddAsrShowContent' and method 'addAsrShowContent'");
    target.btnAddAsrShowContent = view;
    btnAddAsrShowContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAsrShowContent(p0);
      }
    });
    // The selection child scene button calls the generically named addChildScene, whereas the ASR,
    // upload and draw variants above call their own add…ChildScene methods.
    view = Utils.findRequiredView(source, R.id.btn_add_selection_child_scene_for_background, "field 'btnAddSelectionChildSceneForBackground' and method 'addChildScene'");
    target.btnAddSelectionChildSceneForBackground = view;
    btnAddSelectionChildSceneForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addChildScene(p0);
      }
    });
    // The handler name starts with a capital letter, EditMaskForBackground, and must match the
    // activity method exactly as written.
    view = Utils.findRequiredView(source, R.id.btn_edit_mask_for_background, "field 'btnEditMaskForBackground' and method 'EditMaskForBackground'");
    target.btnEditMaskForBackground = view;
    btnEditMaskForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EditMaskForBackground();
      }
    });
    // Second caller of setTimeOutForBackground, together with the input timeout button above; the
    // view passed in is how the handler decides which timeout applies.
    view = Utils.findRequiredView(source, R.id.btn_set_output_timeout_for_background, "field 'btnSetOutputTimeoutForBackground' and method 'setTimeOutForBackground'");
    target.btnSetOutputTimeoutForBackground = view;
    btnSetOutputTimeoutForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimeOutForBackground(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_grid_view_for_background, "field 'btnGridViewForBackground' and method 'setGridViewForBackground'");
    target.btnGridViewForBackground = view;
    btnGridViewForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGridViewForBackground();
      }
    });
    // setClickTimesForBackground receives the view, unlike the similarly named
    // setButtonClickLimitTimes buttons further down, which belong to a separate handler.
    view = Utils.findRequiredView(source, R.id.btn_change_click_times_for_background, "field 'btnChangeClickTimesForBackground' and method 'setClickTimesForBackground'");
    target.btnChangeClickTimesForBackground = view;
    btnChangeClickTimesForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickTimesForBackground(p0);
      }
    });
    // The video player widget sits here in the lookup order without a listener. It is only
    // assigned on the activity, and unbind clears just that field.
    target.jzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'jzPlayer'", CusVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.btn_set_stars_multiple_for_background, "field 'btnSetStarsMultipleForBackground' and method 'setStarsMultiple'");
    target.btnSetStarsMultipleForBackground = view;
    btnSetStarsMultipleForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStarsMultiple();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_video_for_background, "field 'btnAddVideoForBackground' and method 'addVideo'");
    target.btnAddVideoForBackground = view;
    btnAddVideoForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVideo();
      }
    });
    // The dim control is cast to CheckBox and observed through OnCheckedChangeListener, with a
    // cast to CompoundButton to reach that method. That listener also fires on programmatic
    // setChecked calls, so the activity setting the checkbox while loading state will invoke
    // onDimButtonStatusChanged too.
    view = Utils.findRequiredView(source, R.id.btn_dim_image_for_background, "field 'btnDimImgForBackground' and method 'onDimButtonStatusChanged'");
    // castView throws IllegalStateException if the view under this id is not a CheckBox. This
    // binding's own copy stays typed as View, which is why both the attachment and the clearing in
    // unbind cast it to CompoundButton.
    target.btnDimImgForBackground = Utils.castView(view, R.id.btn_dim_image_for_background, "field 'btnDimImgForBackground'", CheckBox.class);
    btnDimImgForBackground = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state after the change. p0 is the checkbox itself, which lets
        // onDimButtonStatusChanged separate this caller from the shot image dim checkbox that
        // shares it.
        target.onDimButtonStatusChanged(p0, p1);
      }
    });
    // Like the dim checkbox, the abandon-question checkbox reports through checked-state changes
    // rather than clicks, so it is not debounced and it reacts to programmatic toggles.
    view = Utils.findRequiredView(source, R.id.btn_abandon_question_for_background, "field 'btnAbandonQuestionForBackground' and method 'onAbandonButtonStatusChanged'");
    target.btnAbandonQuestionForBackground = Utils.castView(view, R.id.btn_abandon_question_for_background, "field 'btnAbandonQuestionForBackground'", CheckBox.class);
    btnAbandonQuestionForBackground = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAbandonButtonStatusChanged(p0, p1);
      }
    });
    // setButtonClickLimitTimes is shared by the background, shot image, abstract icon, inlay
    // image, video and tips icon panels. The view argument is the only per-caller information it
    // receives.
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_background, "field 'btnSetClickTimesLimitForBackground' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForBackground = view;
    btnSetClickTimesLimitForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButtonClickLimitTimes(p0);
      }
    });
    // addTips is shared by the background, shot image, abstract icon, inlay image, video, image
    // response and icon group panels, and each passes its own button.
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_background, "field 'btnAddTipsForBackground' and method 'addTips'");
    target.btnAddTipsForBackground = view;
    btnAddTipsForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    // The layout id is btn_type_for_background, while the field and handler name the score type.
    // Searching the layout for "score" will not find this control.
    view = Utils.findRequiredView(source, R.id.btn_type_for_background, "field 'btnSetScoreTypeForBackground' and method 'setScoreType'");
    target.btnSetScoreTypeForBackground = view;
    btnSetScoreTypeForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setScoreType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_click_view_type_for_background, "field 'btnChangeClickViewTypeForBackground' and method 'changeClickViewType'");
    target.btnChangeClickViewTypeForBackground = view;
    btnChangeClickViewTypeForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClickViewType();
      }
    });
    // The rectangle selection widget has no handler bound here; any interaction with it is wired
    // by the activity itself.
    target.selectRectangleImage = Utils.findRequiredViewAsType(source, R.id.select_rectangle_image, "field 'selectRectangleImage'", SelectRectangleImg.class);
    view = Utils.findRequiredView(source, R.id.btn_change_page_type_for_background, "field 'btnChangePageTypeForBackground' and method 'setPageTypeForBackground'");
    target.btnChangePageTypeForBackground = view;
    btnChangePageTypeForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPageTypeForBackground();
      }
    });
    // The next-question-type button and the background brush button are only assigned on the
    // activity, with no listener. Their clickable counterparts are the rl… rows bound later, which
    // call setNextQuestionType and onClickBrush.
    target.btnChangeNextQuestionTypeForBackground = Utils.findRequiredView(source, R.id.btn_change_next_question_type_for_background, "field 'btnChangeNextQuestionTypeForBackground'");
    target.btnBrushToolForBackground = Utils.findRequiredView(source, R.id.btn_brush_tool_for_background, "field 'btnBrushToolForBackground'");
    // The drawing page has no listener attached here. unbind only nulls the activity's reference
    // to it.
    target.drawViewPage = Utils.findRequiredViewAsType(source, R.id.draw_view_page, "field 'drawViewPage'", DrawViewPage.class);
    // Each object type has a main function container and usually a left-side container. The
    // activity presumably shows one pair at a time, and the buttons bound right after each pair
    // belong to that panel.
    target.functionContainerForShotImage = Utils.findRequiredView(source, R.id.function_container_for_shot_image, "field 'functionContainerForShotImage'");
    target.functionLeftContainerForShotImage = Utils.findRequiredView(source, R.id.left_function_container_for_shot_image, "field 'functionLeftContainerForShotImage'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_shot_image, "field 'btnEditTextForShotImage' and method 'editText'");
    target.btnEditTextForShotImage = view;
    btnEditTextForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_shot_image, "field 'btnEditVoiceForShotImage' and method 'editVoice'");
    target.btnEditVoiceForShotImage = view;
    btnEditVoiceForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_shot_image, "field 'btnAddAssistantForShotImage' and method 'editAuxIcon'");
    target.btnAddAssistantForShotImage = view;
    btnAddAssistantForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAuxIcon();
      }
    });
    // Second caller of onDimButtonStatusChanged after the background checkbox. Since both report
    // through the same method, the CompoundButton argument is what tells the handler which object
    // to dim.
    view = Utils.findRequiredView(source, R.id.btn_dim_image_for_shot_image, "field 'btnDimImageForShotImage' and method 'onDimButtonStatusChanged'");
    target.btnDimImageForShotImage = Utils.castView(view, R.id.btn_dim_image_for_shot_image, "field 'btnDimImageForShotImage'", CheckBox.class);
    btnDimImageForShotImage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDimButtonStatusChanged(p0, p1);
      }
    });
    // onUseInPalaceStatusChanged is shared by the shot image, abstract icon and inlay image
    // checkboxes. Because it is a checked-change listener, restoring saved state with setChecked
    // will call it for each of them.
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_shot_image, "field 'btnSetCanBeUsedInT1ToT3ForShotImage' and method 'onUseInPalaceStatusChanged'");
    target.btnSetCanBeUsedInT1ToT3ForShotImage = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_shot_image, "field 'btnSetCanBeUsedInT1ToT3ForShotImage'", CheckBox.class);
    btnSetCanBeUsedInT1ToT3ForShotImage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onUseInPalaceStatusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_shot_image, "field 'btnSetClickTimesLimitForShotImage' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForShotImage = view;
    btnSetClickTimesLimitForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButtonClickLimitTimes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_shot_image, "field 'btnAddTipsForShotImage' and method 'addTips'");
    target.btnAddTipsForShotImage = view;
    btnAddTipsForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    // The timer control is cast to CheckBox but gets a debounced click listener instead of a
    // checked-change listener. setTimerForIconGroup therefore runs only on user taps, not when
    // code calls setChecked, and it must read the checked state from the view if it needs it.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_shot_image, "field 'btnSetTimerForShotImage' and method 'setTimerForIconGroup'");
    target.btnSetTimerForShotImage = Utils.castView(view, R.id.btn_set_timer_for_shot_image, "field 'btnSetTimerForShotImage'", CheckBox.class);
    btnSetTimerForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimerForIconGroup(p0);
      }
    });
    // The handler is named setIconMaskForShowImage even though the button belongs to the shot
    // image panel, and it takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_icon_mask_for_shot_image, "field 'btnIconMaskForShotImage' and method 'setIconMaskForShowImage'");
    target.btnIconMaskForShotImage = view;
    btnIconMaskForShotImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIconMaskForShowImage();
      }
    });
    // Abstract icon containers. The buttons that follow repeat the shot image wiring for text,
    // voice, auxiliary icon, palace checkbox, click limit, tips and timer.
    target.functionContainerForAbstractIcon = Utils.findRequiredView(source, R.id.function_container_for_abstract_icon, "field 'functionContainerForAbstractIcon'");
    target.functionLeftContainerForAbstractIcon = Utils.findRequiredView(source, R.id.left_function_container_for_abstract_icon, "field 'functionLeftContainerForAbstractIcon'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_abstract_icon, "field 'btnEditTextForAbstractIcon' and method 'editText'");
    target.btnEditTextForAbstractIcon = view;
    btnEditTextForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_abstract_icon, "field 'btnEditVoiceForAbstractIcon' and method 'editVoice'");
    target.btnEditVoiceForAbstractIcon = view;
    btnEditVoiceForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_abstract_icon, "field 'btnAddAssistantForAbstractIcon' and method 'editAuxIcon'");
    target.btnAddAssistantForAbstractIcon = view;
    btnAddAssistantForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAuxIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_abstract_icon, "field 'btnSetCanBeUsedInT1ToT3ForAbstractIcon' and method 'onUseInPalaceStatusChanged'");
    target.btnSetCanBeUsedInT1ToT3ForAbstractIcon = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_abstract_icon, "field 'btnSetCanBeUsedInT1ToT3ForAbstractIcon'", CheckBox.class);
    btnSetCanBeUsedInT1ToT3ForAbstractIcon = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onUseInPalaceStatusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_abstract_icon, "field 'btnSetClickTimesLimitForAbstractIcon' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForAbstractIcon = view;
    btnSetClickTimesLimitForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButtonClickLimitTimes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_abstract_icon, "field 'btnAddTipsForAbstractIcon' and method 'addTips'");
    target.btnAddTipsForAbstractIcon = view;
    btnAddTipsForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_abstract_icon, "field 'btnSetTimerForAbstractIcon' and method 'setTimerForIconGroup'");
    target.btnSetTimerForAbstractIcon = Utils.castView(view, R.id.btn_set_timer_for_abstract_icon, "field 'btnSetTimerForAbstractIcon'", CheckBox.class);
    btnSetTimerForAbstractIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimerForIconGroup(p0);
      }
    });
    // Three containers are bound together here: inlay image main, inlay image left, and ASR
    // content. The ASR content panel's buttons are bound after the inlay buttons.
    target.functionContainerForInlayImage = Utils.findRequiredView(source, R.id.function_container_for_inlay_image, "field 'functionContainerForInlayImage'");
    target.functionLeftContainerForInlayImage = Utils.findRequiredView(source, R.id.left_function_container_for_inlay_image, "field 'functionLeftContainerForInlayImage'");
    target.functionContainerForAsrContent = Utils.findRequiredView(source, R.id.function_container_for_asr_content, "field 'functionContainerForAsrContent'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_inlay_image, "field 'btnEditTextForInlayImage' and method 'editText'");
    target.btnEditTextForInlayImage = view;
    btnEditTextForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_inlay_image, "field 'btnEditVoiceForInlayImage' and method 'editVoice'");
    target.btnEditVoiceForInlayImage = view;
    btnEditVoiceForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice();
      }
    });
    // addReplaceImage takes no argument, while the replacement-video sibling addReplaceVideo
    // receives the view because the check icon panel calls it too.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_inlay_image, "field 'btnEditReplacedImageForInlayImage' and method 'addReplaceImage'");
    target.btnEditReplacedImageForInlayImage = view;
    btnEditReplacedImageForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addReplaceImage();
      }
    });
    // addReplaceVideo is shared with btnEditReplacedVideoForCheckIcon, bound near the end, and
    // tells the two apart through p0.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_inlay_image, "field 'btnEditReplacedVideoForInlayImage' and method 'addReplaceVideo'");
    target.btnEditReplacedVideoForInlayImage = view;
    btnEditReplacedVideoForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addReplaceVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_inlay_image, "field 'btnAddAssistantForInlayImage' and method 'editAuxIcon'");
    target.btnAddAssistantForInlayImage = view;
    btnAddAssistantForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAuxIcon();
      }
    });
    // downloadImage is shared by the inlay image, ASR content, image response, image response
    // error, tips icon and check icon panels. The passed view is the only indication of which
    // panel's image is meant.
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_inlay_image, "field 'btnDownloadImageForInlayImage' and method 'downloadImage'");
    target.btnDownloadImageForInlayImage = view;
    btnDownloadImageForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_can_be_used_in_t1_to_t3_for_inlay_image, "field 'btnSetCanBeUsedInT1ToT3ForInlayImage' and method 'onUseInPalaceStatusChanged'");
    target.btnSetCanBeUsedInT1ToT3ForInlayImage = Utils.castView(view, R.id.btn_set_can_be_used_in_t1_to_t3_for_inlay_image, "field 'btnSetCanBeUsedInT1ToT3ForInlayImage'", CheckBox.class);
    btnSetCanBeUsedInT1ToT3ForInlayImage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onUseInPalaceStatusChanged(p0, p1);
      }
    });
    // The inlay image curtain is a checked-change listener. A setChecked call on this box runs
    // setCurtainForInlayImage with the new state in p1, whether the change came from the user or
    // from code.
    view = Utils.findRequiredView(source, R.id.btn_set_all_mask_before_for_inlay_image, "field 'btnSetAllMaskBeforeForInlayImage' and method 'setCurtainForInlayImage'");
    target.btnSetAllMaskBeforeForInlayImage = Utils.castView(view, R.id.btn_set_all_mask_before_for_inlay_image, "field 'btnSetAllMaskBeforeForInlayImage'", CheckBox.class);
    btnSetAllMaskBeforeForInlayImage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setCurtainForInlayImage(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_inlay_image, "field 'btnSetClickTimesLimitForInlayImage' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForInlayImage = view;
    btnSetClickTimesLimitForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButtonClickLimitTimes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_inlay_image, "field 'btnAddTipsForInlayImage' and method 'addTips'");
    target.btnAddTipsForInlayImage = view;
    btnAddTipsForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_inlay_image, "field 'btnSetTimerForInlayImage' and method 'setTimerForIconGroup'");
    target.btnSetTimerForInlayImage = Utils.castView(view, R.id.btn_set_timer_for_inlay_image, "field 'btnSetTimerForInlayImage'", CheckBox.class);
    btnSetTimerForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimerForIconGroup(p0);
      }
    });
    // onClickBrush is shared by the inlay image, image response, image response error and check
    // icon brush buttons, and by rlBrushToolForBackground, each passing itself.
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_inlay_image, "field 'btnBrushToolForInlayImage' and method 'onClickBrush'");
    target.btnBrushToolForInlayImage = view;
    btnBrushToolForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrush(p0);
      }
    });
    // setInlayStyle takes no argument and is also wired to the tips icon panel's frame button, so
    // the handler must work out the target from activity state.
    view = Utils.findRequiredView(source, R.id.btn_frame_or_no_for_inlay_image, "field 'btnFrameOrNoForInlayImage' and method 'setInlayStyle'");
    target.btnFrameOrNoForInlayImage = view;
    btnFrameOrNoForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInlayStyle();
      }
    });
    // setCornerRadiusForInlay is likewise wired to both the inlay image and tips icon panels, with
    // no argument identifying the caller.
    view = Utils.findRequiredView(source, R.id.btn_set_corner_radius_for_inlay_image, "field 'btnSetCornerRadiusForInlayImage' and method 'setCornerRadiusForInlay'");
    target.btnSetCornerRadiusForInlayImage = view;
    btnSetCornerRadiusForInlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCornerRadiusForInlay();
      }
    });
    // The ASR content replacement image and video buttons call dedicated no-argument handlers
    // rather than the inlay ones.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_asr_content, "field 'btnEditReplacedImageForAsrContent' and method 'addAsrContentReplaceImage'");
    target.btnEditReplacedImageForAsrContent = view;
    btnEditReplacedImageForAsrContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The id and the activity field use the spelling Ars, while this binding's copy uses Asr.
    // unbind clears the activity field as btnDownloadImageForArsContent and this copy as
    // btnDownloadImageForAsrContent.
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_ars_content, "field 'btnDownloadImageForArsContent' and method 'downloadImage'");
    target.btnDownloadImageForArsContent = view;
    btnDownloadImageForAsrContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadImage(p0);
      }
    });
    // Video panel containers. This panel has no text button, and its voice button is bound later
    // without an activity field.
    target.functionContainerForVideo = Utils.findRequiredView(source, R.id.function_container_for_video, "field 'functionContainerForVideo'");
    target.functionLeftContainerForVideo = Utils.findRequiredView(source, R.id.left_function_container_for_video, "field 'functionLeftContainerForVideo'");
    view = Utils.findRequiredView(source, R.id.btn_add_assistant_for_video, "field 'btnAddAssistantForVideo' and method 'editAuxIcon'");
    target.btnAddAssistantForVideo = view;
    btnAddAssistantForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAuxIcon();
      }
    });
    // The video curtain follows the same checked-change pattern as the inlay curtain but calls
    // setCurtainForVideo.
    view = Utils.findRequiredView(source, R.id.btn_set_all_mask_before_for_video, "field 'btnSetAllMaskBeforeForVideo' and method 'setCurtainForVideo'");
    target.btnSetAllMaskBeforeForVideo = Utils.castView(view, R.id.btn_set_all_mask_before_for_video, "field 'btnSetAllMaskBeforeForVideo'", CheckBox.class);
    btnSetAllMaskBeforeForVideo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setCurtainForVideo(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_video, "field 'btnSetClickTimesLimitForVideo' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForVideo = view;
    btnSetClickTimesLimitForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButtonClickLimitTimes(p0);
      }
    });
    // Play type and frame type for video call dedicated no-argument handlers, so each button maps
    // to exactly one action.
    view = Utils.findRequiredView(source, R.id.btn_set_play_type_for_video, "field 'btnSetPlayTypeForVideo' and method 'setVideoPlayType'");
    target.btnSetPlayTypeForVideo = view;
    btnSetPlayTypeForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVideoPlayType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_frame_type_for_video, "field 'btnSetFrameTypeForVideo' and method 'setFrameTypeForVideo'");
    target.btnSetFrameTypeForVideo = view;
    btnSetFrameTypeForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFrameTypeForVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_video, "field 'btnAddTipsForVideo' and method 'addTips'");
    target.btnAddTipsForVideo = view;
    btnAddTipsForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_video, "field 'btnSetTimerForVideo' and method 'setTimerForIconGroup'");
    target.btnSetTimerForVideo = Utils.castView(view, R.id.btn_set_timer_for_video, "field 'btnSetTimerForVideo'", CheckBox.class);
    btnSetTimerForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimerForIconGroup(p0);
      }
    });
    // The left container's id ends in image_respond, while the field ends in ImageResponse.
    // Searching either spelling alone will miss the other.
    target.functionContainerForImageResponse = Utils.findRequiredView(source, R.id.function_container_for_image_response, "field 'functionContainerForImageResponse'");
    target.functionLeftContainerForImageResponse = Utils.findRequiredView(source, R.id.left_function_container_for_image_respond, "field 'functionLeftContainerForImageResponse'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_image_response, "field 'btnEditTextForImageResponse' and method 'editText'");
    target.btnEditTextForImageResponse = view;
    btnEditTextForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_image_response, "field 'btnEditVoiceForImageResponse' and method 'editVoice'");
    target.btnEditVoiceForImageResponse = view;
    btnEditVoiceForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice();
      }
    });
    // addImageResponseImage takes no argument and is also called by the error panel's replacement
    // image button. The handler must rely on state to know which response it is changing.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_image_response, "field 'btnEditReplacedImageForImageResponse' and method 'addImageResponseImage'");
    target.btnEditReplacedImageForImageResponse = view;
    btnEditReplacedImageForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImageResponseImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_image_response, "field 'btnDownloadImageForImageResponse' and method 'downloadImage'");
    target.btnDownloadImageForImageResponse = view;
    btnDownloadImageForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_image_respond, "field 'btnAddTipsForImageRespond' and method 'addTips'");
    target.btnAddTipsForImageRespond = view;
    btnAddTipsForImageRespond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_image_respond, "field 'btnSetTimerForImageRespond' and method 'setTimerForIconGroup'");
    target.btnSetTimerForImageRespond = Utils.castView(view, R.id.btn_set_timer_for_image_respond, "field 'btnSetTimerForImageRespond'", CheckBox.class);
    btnSetTimerForImageRespond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimerForIconGroup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brush_tool_for_image_response, "field 'btnBrushToolForImageResponse' and method 'onClickBrush'");
    target.btnBrushToolForImageResponse = view;
    btnBrushToolForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrush(p0);
      }
    });
    // The error panel binds only a main container here, with no left container field.
    target.functionContainerForImageResponseError = Utils.findRequiredView(source, R.id.function_container_for_image_response_error, "field 'functionContainerForImageResponseError'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_image_response_error, "field 'btnEditTextForImageResponseError' and method 'editText'");
    target.btnEditTextForImageResponseError = view;
    btnEditTextForImageResponseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_image_response_error, "field 'btnEditVoiceForImageResponseError' and method 'editVoice'");
    target.btnEditVoiceForImageResponseError = view;
    btnEditVoiceForImageResponseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_image_response_error, "field 'btnEditReplacedImageForImageResponseError' and method 'addImageResponseImage'");
    target.btnEditReplacedImageForImageResponseError = view;
    btnEditReplacedImageForImageResponseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The error response layout is bound as a RelativeLayout without a listener. Its image is
    // edited through the button bound later as btnImageResponseError.
    target.rlImageResponseError = Utils.findRequiredViewAsType(source, R.id.image_response_error, "field 'rlImageResponseError'", RelativeLayout.class);
    // The check icon panel gets only its container and brush button on the activity. Its text,
    // voice, download and replacement buttons are bound near the end as listener-only views.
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
    // The activity field is spelled functionContainForTipsIcon, without "er", and unbind uses the
    // same spelling.
    target.functionContainForTipsIcon = Utils.findRequiredView(source, R.id.function_container_for_tips_icon, "field 'functionContainForTipsIcon'");
    target.functionLeftContainerForTipsIcon = Utils.findRequiredView(source, R.id.left_function_container_for_tips_icon, "field 'functionLeftContainerForTipsIcon'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_tips_icon, "field 'btnEditTextForTipsIcon' and method 'editText'");
    target.btnEditTextForTipsIcon = view;
    btnEditTextForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_tips_icon, "field 'btnEditVoiceForTipsIcon' and method 'editVoice'");
    target.btnEditVoiceForTipsIcon = view;
    btnEditVoiceForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice();
      }
    });
    // The tips icon's replacement picture and video call addPictureToTipsIcon and
    // addVideoToTipsIcon, which are separate from the inlay replacement handlers.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_tips_icon, "field 'btnEditReplacedImageForTipsIcon' and method 'addPictureToTipsIcon'");
    target.btnEditReplacedImageForTipsIcon = view;
    btnEditReplacedImageForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPictureToTipsIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_tips_icon, "field 'btnEditReplacedVideoForTipsIcon' and method 'addVideoToTipsIcon'");
    target.btnEditReplacedVideoForTipsIcon = view;
    btnEditReplacedVideoForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVideoToTipsIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_tips_icon, "field 'btnDownloadImageForTipsIcon' and method 'downloadImage'");
    target.btnDownloadImageForTipsIcon = view;
    btnDownloadImageForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_click_times_limit_for_tips_icon, "field 'btnSetClickTimesLimitForTipsIcon' and method 'setButtonClickLimitTimes'");
    target.btnSetClickTimesLimitForTipsIcon = view;
    btnSetClickTimesLimitForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButtonClickLimitTimes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_corner_radius_for_tips_icon, "field 'btnSetCornerRadiusForTipsIcon' and method 'setCornerRadiusForInlay'");
    target.btnSetCornerRadiusForTipsIcon = view;
    btnSetCornerRadiusForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCornerRadiusForInlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_frame_or_no_for_tips_icon, "field 'btnFrameOrNoForTipsIcon' and method 'setInlayStyle'");
    target.btnFrameOrNoForTipsIcon = view;
    btnFrameOrNoForTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInlayStyle();
      }
    });
    // Icon group containers and buttons. The merge, copy, split and delete actions for icon groups
    // are bound later as listener-only views.
    target.functionContainerForIconGroup = Utils.findRequiredView(source, R.id.function_container_for_icon_group, "field 'functionContainerForIconGroup'");
    target.functionLeftContainerForIconGroup = Utils.findRequiredView(source, R.id.left_function_container_for_icon_group, "field 'functionLeftContainerForIconGroup'");
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_icon_group, "field 'btnEditTextForIconGroup' and method 'editText'");
    target.btnEditTextForIconGroup = view;
    btnEditTextForIconGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_icon_group, "field 'btnEditVoiceForIconGroup' and method 'editVoice'");
    target.btnEditVoiceForIconGroup = view;
    btnEditVoiceForIconGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice();
      }
    });
    // Another timer CheckBox wired with a click listener, which reaches setTimerForIconGroup only
    // on user taps, as with the other panels' timer boxes.
    view = Utils.findRequiredView(source, R.id.btn_set_timer_for_icon_group, "field 'btnSetTimerForIconGroup' and method 'setTimerForIconGroup'");
    target.btnSetTimerForIconGroup = Utils.castView(view, R.id.btn_set_timer_for_icon_group, "field 'btnSetTimerForIconGroup'", CheckBox.class);
    btnSetTimerForIconGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimerForIconGroup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_tips_for_icon_group, "field 'btnAddTipsForIconGroup' and method 'addTips'");
    target.btnAddTipsForIconGroup = view;
    btnAddTipsForIconGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTips(p0);
      }
    });
    // The guide bar is looked up by the id guideBar_edit, which uses mixed case, unlike the
    // snake-case ids around it.
    target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar_edit, "field 'guideBar'", GuideBar.class);
    // The text container is clickable and calls editText, just like the text buttons. The activity
    // field is textContainer, while this binding names its copy textLayout.
    view = Utils.findRequiredView(source, R.id.text_layout, "field 'textContainer' and method 'editText'");
    target.textContainer = view;
    textLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText(p0);
      }
    });
    // The views from here down to btnRight are display widgets and tools with no listeners: text,
    // icon strip, edit layout, shadow, plain, crop, mosaic and GIF image views, recycler, grid,
    // drag view and two image buttons.
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'text'", TextView.class);
    target.iconGroupFunContainer = Utils.findRequiredView(source, R.id.icon_group_function_container, "field 'iconGroupFunContainer'");
    target.iconsShower = Utils.findRequiredViewAsType(source, R.id.icons_container, "field 'iconsShower'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", RelativeLayout.class);
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.sl_container, "field 'mShadowLayout'", ShadowLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.civ_image, "field 'cropImageView'", CropImageView.class);
    target.blurImageView = Utils.findRequiredViewAsType(source, R.id.biv_image, "field 'blurImageView'", MosaicView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif_image_view, "field 'gifImageView'", GifImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecycleView'", RecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", DragView.class);
    target.btnMis = Utils.findRequiredViewAsType(source, R.id.btn_mis, "field 'btnMis'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", ImageView.class);
    // The GIF mode selector container is bound without a listener. Its options, the four TextViews
    // below plus tvGifFirstFrame later, all call onClickGifSelector, which identifies the chosen
    // option from the view passed in.
    target.gifModeSelector = Utils.findRequiredView(source, R.id.gif_play_mode_selector, "field 'gifModeSelector'");
    view = Utils.findRequiredView(source, R.id.tv_gif_dismiss, "field 'btnImageDismiss' and method 'onClickGifSelector'");
    // castView checks that the option is a TextView, so the activity can set text or state on it
    // directly.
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
    // The video and static mode selectors are bound without listeners. Their options call
    // onClickVideoSelector (tvAfterPlayingDismiss, tvVideoFirstFrame, tvVideoTailFrame) and
    // onClickStaticSelector (tvStaticStay, tvStaticDismiss).
    target.videoModeSelector = Utils.findRequiredView(source, R.id.video_play_mode_selector, "field 'videoModeSelector'");
    target.staticModeSelector = Utils.findRequiredView(source, R.id.static_play_mode_selector, "field 'staticModeSelector'");
    // These RelativeLayout rows wrap the background panel's buttons and get no listeners. The
    // activity presumably uses them to show or hide entries, while clicks go to the btn… views
    // bound earlier.
    target.editVoiceForBackground = Utils.findRequiredViewAsType(source, R.id.edit_voice_for_background, "field 'editVoiceForBackground'", RelativeLayout.class);
    target.addAbstractIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_abstract_icon_for_background, "field 'addAbstractIconForBackground'", RelativeLayout.class);
    target.addShotIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_shot_icon_for_background, "field 'addShotIconForBackground'", RelativeLayout.class);
    target.addInlayIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_inlay_icon_for_background, "field 'addInlayIconForBackground'", RelativeLayout.class);
    target.setAsrTimesForBackground = Utils.findRequiredViewAsType(source, R.id.set_asr_times_for_background, "field 'setAsrTimesForBackground'", RelativeLayout.class);
    target.setInputTimeoutForBackground = Utils.findRequiredViewAsType(source, R.id.set_input_timeout_for_background, "field 'setInputTimeoutForBackground'", RelativeLayout.class);
    target.changeClickViewTipTypeForBackground = Utils.findRequiredViewAsType(source, R.id.change_click_view_tip_type_for_background, "field 'changeClickViewTipTypeForBackground'", RelativeLayout.class);
    target.editTextForBackground = Utils.findRequiredViewAsType(source, R.id.edit_text_for_background, "field 'editTextForBackground'", RelativeLayout.class);
    target.editImageResponseForBackground = Utils.findRequiredViewAsType(source, R.id.edit_image_response_for_background, "field 'editImageResponseForBackground'", RelativeLayout.class);
    target.addAsrChildSceneForBackground = Utils.findRequiredViewAsType(source, R.id.add_asr_child_scene_for_background, "field 'addAsrChildSceneForBackground'", RelativeLayout.class);
    target.addSelectionChildSceneForBackground = Utils.findRequiredViewAsType(source, R.id.add_selection_child_scene_for_background, "field 'addSelectionChildSceneForBackground'", RelativeLayout.class);
    target.editMaskForBackground = Utils.findRequiredViewAsType(source, R.id.edit_mask_for_background, "field 'editMaskForBackground'", RelativeLayout.class);
    target.setOutputTimeoutForBackground = Utils.findRequiredViewAsType(source, R.id.set_output_timeout_for_background, "field 'setOutputTimeoutForBackground'", RelativeLayout.class);
    target.gridViewForBackground = Utils.findRequiredViewAsType(source, R.id.grid_view_for_background, "field 'gridViewForBackground'", RelativeLayout.class);
    target.changeClickTimesForBackground = Utils.findRequiredViewAsType(source, R.id.change_click_times_for_background, "field 'changeClickTimesForBackground'", RelativeLayout.class);
    target.addTipsIconForBackground = Utils.findRequiredViewAsType(source, R.id.add_tips_icon_for_background, "field 'addTipsIconForBackground'", RelativeLayout.class);
    target.addDrawChildSceneForBackground = Utils.findRequiredViewAsType(source, R.id.add_draw_child_scene_for_background, "field 'addDrawChildSceneForBackground'", RelativeLayout.class);
    target.addAsrShowContent = Utils.findRequiredViewAsType(source, R.id.add_asr_show_content, "field 'addAsrShowContent'", RelativeLayout.class);
    // Unlike btnBrushToolForBackground, this row has a listener, so the background brush responds
    // to taps on the whole row through onClickBrush.
    view = Utils.findRequiredView(source, R.id.rl_brush_tool_for_background, "field 'rlBrushToolForBackground' and method 'onClickBrush'");
    target.rlBrushToolForBackground = Utils.castView(view, R.id.rl_brush_tool_for_background, "field 'rlBrushToolForBackground'", RelativeLayout.class);
    rlBrushToolForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrush(p0);
      }
    });
    // The take-photo and change-background rows are plain fields. Their buttons,
    // btnTakePhotoForChangeBackground and btnChangeBackground, are bound later with listeners and
    // no activity fields.
    target.rlTakePhotoForChangeBackground = Utils.findRequiredViewAsType(source, R.id.take_photo_for_change_background, "field 'rlTakePhotoForChangeBackground'", RelativeLayout.class);
    target.rlChangeBackground = Utils.findRequiredViewAsType(source, R.id.change_background, "field 'rlChangeBackground'", RelativeLayout.class);
    // The paste row itself is the click target for pasteChildSceneForBackground, which takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.paste_child_scene_for_background, "field 'rlPasteChildSceneForBackground' and method 'pasteChildSceneForBackground'");
    target.rlPasteChildSceneForBackground = Utils.castView(view, R.id.paste_child_scene_for_background, "field 'rlPasteChildSceneForBackground'", RelativeLayout.class);
    rlPasteChildSceneForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pasteChildSceneForBackground();
      }
    });
    // This row, rather than btnChangeNextQuestionTypeForBackground, receives the click that runs
    // setNextQuestionType.
    view = Utils.findRequiredView(source, R.id.change_next_question_type_for_background, "field 'rlChangeNextQuestionTypeForBackground' and method 'setNextQuestionType'");
    target.rlChangeNextQuestionTypeForBackground = Utils.castView(view, R.id.change_next_question_type_for_background, "field 'rlChangeNextQuestionTypeForBackground'", RelativeLayout.class);
    rlChangeNextQuestionTypeForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNextQuestionType();
      }
    });
    // The page type row has no listener. The click for page type goes to
    // btnChangePageTypeForBackground, bound earlier.
    target.rlChangPageTypeForBackground = Utils.findRequiredViewAsType(source, R.id.change_page_type_for_background, "field 'rlChangPageTypeForBackground'", RelativeLayout.class);
    // tvAfterPlayingDismiss is a video mode option held on the activity as a TextView. Its
    // siblings tvVideoFirstFrame and tvVideoTailFrame have no activity fields.
    view = Utils.findRequiredView(source, R.id.tv_after_playing_dismiss, "field 'tvAfterPlayingDismiss' and method 'onClickVideoSelector'");
    target.tvAfterPlayingDismiss = Utils.castView(view, R.id.tv_after_playing_dismiss, "field 'tvAfterPlayingDismiss'", TextView.class);
    tvAfterPlayingDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoSelector(p0);
      }
    });
    // The drawing tool bar and its buttons are bound without listeners. Tool selection and commit
    // or exit handling must be attached elsewhere, and unbind only nulls these activity fields.
    target.clDrawTools = Utils.findRequiredViewAsType(source, R.id.cl_story_draw_tools, "field 'clDrawTools'", ConstraintLayout.class);
    target.btnToolPen = Utils.findRequiredViewAsType(source, R.id.btn_tool_pen, "field 'btnToolPen'", ImageView.class);
    target.btnToolPencil = Utils.findRequiredViewAsType(source, R.id.btn_tool_pencil, "field 'btnToolPencil'", ImageView.class);
    target.btnToolCrayon = Utils.findRequiredViewAsType(source, R.id.btn_tool_crayon, "field 'btnToolCrayon'", ImageView.class);
    target.btnToolFluorescentPen = Utils.findRequiredViewAsType(source, R.id.btn_tool_fluorescent_pen, "field 'btnToolFluorescentPen'", ImageView.class);
    target.btnToolSquaredEraser = Utils.findRequiredViewAsType(source, R.id.btn_tool_squared_eraser, "field 'btnToolSquaredEraser'", ImageView.class);
    target.btnToolRoundEraser = Utils.findRequiredViewAsType(source, R.id.btn_tool_round_eraser, "field 'btnToolRoundEraser'", ImageView.class);
    target.btnToolClean = Utils.findRequiredViewAsType(source, R.id.btn_tool_clean, "field 'btnToolClean'", ImageView.class);
    target.btnToolExitDraw = Utils.findRequiredViewAsType(source, R.id.btn_tool_exit_draw, "field 'btnToolExitDraw'", ImageView.class);
    target.btnToolCommitDraw = Utils.findRequiredViewAsType(source, R.id.btn_commit_draw, "field 'btnToolCommitDraw'", ImageView.class);
    // The description mentions only a method because the activity has no field for this view. If
    // the id is missing, the error names editText as the dependent handler.
    view = Utils.findRequiredView(source, R.id.btn_edit_text_for_check_icon, "method 'editText'");
    btnEditTextForCheckIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_check_icon, "method 'editVoice'");
    btnEditVoiceForCheckIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_voice_for_video, "method 'editVoice'");
    btnEditVoiceForVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editVoice();
      }
    });
    // The check icon add button shares editCut with btnAddShotIconForBackground; the view argument
    // separates the two.
    view = Utils.findRequiredView(source, R.id.btn_add_check_icon_for_background, "method 'editCut'");
    btnAddCheckIconForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCut(p0);
      }
    });
    // onAddTipsIcon receives the view, although this button is its only caller in this binding.
    view = Utils.findRequiredView(source, R.id.btn_add_tips_icon_type_for_background, "method 'onAddTipsIcon'");
    btnAddTipsIconTypeForBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTipsIcon(p0);
      }
    });
    // The handler is spelled changBackground, and takePhotoForChangBackground below follows the
    // same spelling; both must match the activity's method names exactly.
    view = Utils.findRequiredView(source, R.id.btn_change_background, "method 'changBackground'");
    btnChangeBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_photo_for_change_background, "method 'takePhotoForChangBackground'");
    btnTakePhotoForChangeBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhotoForChangBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_image_for_check_icon, "method 'downloadImage'");
    btnDownloadImageForCheckIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadImage(p0);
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
    // This is the error-side caller of onEditImageResponseIcon, paired with
    // btnEditImageResponseForBackground; p0 tells them apart.
    view = Utils.findRequiredView(source, R.id.btn_image_response_error, "method 'onEditImageResponseIcon'");
    btnImageResponseError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditImageResponseIcon(p0);
      }
    });
    // The replacement-video buttons for image response and for its error panel both call
    // addImageResponseVideo with no argument.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_video_for_image_response, "method 'addImageResponseVideo'");
    btnEditReplacedVideoForImageResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The check icon's replacement image button calls addClickResponse, not one of the
    // replace-image handlers used by other panels.
    view = Utils.findRequiredView(source, R.id.btn_edit_replaced_image_for_check_icon, "method 'addClickResponse'");
    btnEditReplacedImageForCheckIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClickResponse();
      }
    });
    // Merge, copy, split and delete call no-argument icon group handlers. They act on whatever
    // group the activity holds as current, since no view or index is passed.
    view = Utils.findRequiredView(source, R.id.btn_merge, "method 'mergeIconGroup'");
    btnMerge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mergeIconGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'copyIconGroup'");
    btnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyIconGroup();
      }
    });
    // The fifth GIF option. It has no activity field but calls the same onClickGifSelector as the
    // four TextView options, so the handler has to recognise it by view or id.
    view = Utils.findRequiredView(source, R.id.tv_gif_first_frame, "method 'onClickGifSelector'");
    tvGifFirstFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGifSelector(p0);
      }
    });
    // The static-content options, stay and dismiss, share onClickStaticSelector and are told apart
    // through the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_static_stay, "method 'onClickStaticSelector'");
    tvStaticStay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The video first-frame and tail-frame options share onClickVideoSelector with
    // tvAfterPlayingDismiss.
    view = Utils.findRequiredView(source, R.id.tv_video_first_frame, "method 'onClickVideoSelector'");
    tvVideoFirstFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.btn_split, "method 'splitIconGroup'");
    btnSplit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.splitIconGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'deleteIconGroup'");
    btnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteIconGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared at once. A second unbind call
    // then throws IllegalStateException instead of repeating the work.
    EditStoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is set to null, including the ones that had
    // no listener, so the activity no longer holds views from this layout.
    target.llLeftLayout = null;
    target.functionContainer = null;
    target.functionContainerForBackgroundScroll = null;
    target.functionContainerForBackground = null;
    target.functionLeftContainerForBackground = null;
    target.btnEditTextForBackground = null;
    target.btnEditVoiceForBackground = null;
    target.btnAddAbstractForBackground = null;
    target.btnAddShotIconForBackground = null;
    target.btnAddInlayIconForBackground = null;
    target.btnSetAsrTimesForBackground = null;
    target.btnChangeClickViewTipTypeForBackground = null;
    target.btnSetInputTimeoutForBackground = null;
    target.btnEditImageResponseForBackground = null;
    target.btnAddAsrChildSceneForBackground = null;
    target.btnAddUplaodChildSceneForBackground = null;
    target.btnAddDrawChildSceneForBackground = null;
    target.btnAddAsrShowContent = null;
    target.btnAddSelectionChildSceneForBackground = null;
    target.btnEditMaskForBackground = null;
    target.btnSetOutputTimeoutForBackground = null;
    target.btnGridViewForBackground = null;
    target.btnChangeClickTimesForBackground = null;
    target.jzPlayer = null;
    target.btnSetStarsMultipleForBackground = null;
    target.btnAddVideoForBackground = null;
    target.btnDimImgForBackground = null;
    target.btnAbandonQuestionForBackground = null;
    target.btnSetClickTimesLimitForBackground = null;
    target.btnAddTipsForBackground = null;
    target.btnSetScoreTypeForBackground = null;
    target.btnChangeClickViewTypeForBackground = null;
    target.selectRectangleImage = null;
    target.btnChangePageTypeForBackground = null;
    // These two fields were assigned without listeners, so clearing them here is all unbind does
    // for them; they have no copies in this binding.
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
    target.functionLeftContainerForAbstractIcon = null;
    target.btnEditTextForAbstractIcon = null;
    target.btnEditVoiceForAbstractIcon = null;
    target.btnAddAssistantForAbstractIcon = null;
    target.btnSetCanBeUsedInT1ToT3ForAbstractIcon = null;
    target.btnSetClickTimesLimitForAbstractIcon = null;
    target.btnAddTipsForAbstractIcon = null;
    target.btnSetTimerForAbstractIcon = null;
    target.functionContainerForInlayImage = null;
    target.functionLeftContainerForInlayImage = null;
    target.functionContainerForAsrContent = null;
    target.btnEditTextForInlayImage = null;
    target.btnEditVoiceForInlayImage = null;
    target.btnEditReplacedImageForInlayImage = null;
    target.btnEditReplacedVideoForInlayImage = null;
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
    target.btnEditReplacedImageForAsrContent = null;
    target.btnEditReplacedVideoForAsrContent = null;
    // The Ars spelling matches the activity field; this binding's own copy is cleared later under
    // the Asr spelling.
    target.btnDownloadImageForArsContent = null;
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
    target.btnEditReplacedImageForImageResponse = null;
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
    target.editVoiceForBackground = null;
    target.addAbstractIconForBackground = null;
    target.addShotIconForBackground = null;
    target.addInlayIconForBackground = null;
    target.setAsrTimesForBackground = null;
    target.setInputTimeoutForBackground = null;
    target.changeClickViewTipTypeForBackground = null;
    target.editTextForBackground = null;
    target.editImageResponseForBackground = null;
    target.addAsrChildSceneForBackground = null;
    target.addSelectionChildSceneForBackground = null;
    target.editMaskForBackground = null;
    target.setOutputTimeoutForBackground = null;
    target.gridViewForBackground = null;
    target.changeClickTimesForBackground = null;
    target.addTipsIconForBackground = null;
    target.addDrawChildSceneForBackground = null;
    target.addAsrShowContent = null;
    target.rlBrushToolForBackground = null;
    target.rlTakePhotoForChangeBackground = null;
    target.rlChangeBackground = null;
    target.rlPasteChildSceneForBackground = null;
    target.rlChangeNextQuestionTypeForBackground = null;
    target.rlChangPageTypeForBackground = null;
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

    // Second phase: each listener is removed the same way it was attached. Click listeners are
    // cleared with setOnClickListener(null), and the checkbox pairs below cast back to
    // CompoundButton to clear OnCheckedChangeListener. Each copy is then nulled.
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
    btnChangeClickViewTipTypeForBackground.setOnClickListener(null);
    btnChangeClickViewTipTypeForBackground = null;
    btnSetInputTimeoutForBackground.setOnClickListener(null);
    btnSetInputTimeoutForBackground = null;
    btnEditImageResponseForBackground.setOnClickListener(null);
    btnEditImageResponseForBackground = null;
    btnAddAsrChildSceneForBackground.setOnClickListener(null);
    btnAddAsrChildSceneForBackground = null;
    btnAddUploadChildSceneForBackground.setOnClickListener(null);
    btnAddUploadChildSceneForBackground = null;
    btnAddDrawChildSceneForBackground.setOnClickListener(null);
    btnAddDrawChildSceneForBackground = null;
    btnAddAsrShowContent.setOnClickListener(null);
    btnAddAsrShowContent = null;
    btnAddSelectionChildSceneForBackground.setOnClickListener(null);
    btnAddSelectionChildSceneForBackground = null;
    btnEditMaskForBackground.setOnClickListener(null);
    btnEditMaskForBackground = null;
    btnSetOutputTimeoutForBackground.setOnClickListener(null);
    btnSetOutputTimeoutForBackground = null;
    btnGridViewForBackground.setOnClickListener(null);
    btnGridViewForBackground = null;
    btnChangeClickTimesForBackground.setOnClickListener(null);
    btnChangeClickTimesForBackground = null;
    btnSetStarsMultipleForBackground.setOnClickListener(null);
    btnSetStarsMultipleForBackground = null;
    btnAddVideoForBackground.setOnClickListener(null);
    btnAddVideoForBackground = null;
    ((CompoundButton) btnDimImgForBackground).setOnCheckedChangeListener(null);
    // The line above removes the checked-change listener, which mirrors how the dim checkbox was
    // wired. Using setOnClickListener there would leave onDimButtonStatusChanged attached.
    btnDimImgForBackground = null;
    ((CompoundButton) btnAbandonQuestionForBackground).setOnCheckedChangeListener(null);
    btnAbandonQuestionForBackground = null;
    btnSetClickTimesLimitForBackground.setOnClickListener(null);
    btnSetClickTimesLimitForBackground = null;
    btnAddTipsForBackground.setOnClickListener(null);
    btnAddTipsForBackground = null;
    btnSetScoreTypeForBackground.setOnClickListener(null);
    btnSetScoreTypeForBackground = null;
    btnChangeClickViewTypeForBackground.setOnClickListener(null);
    btnChangeClickViewTypeForBackground = null;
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
    // The timer CheckBoxes were given click listeners, so they are cleared with
    // setOnClickListener. This contrasts with the dim, palace and curtain checkboxes, which were
    // given checked-change listeners.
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
    btnEditReplacedVideoForInlayImage.setOnClickListener(null);
    btnEditReplacedVideoForInlayImage = null;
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
    btnEditReplacedImageForAsrContent.setOnClickListener(null);
    btnEditReplacedImageForAsrContent = null;
    btnEditReplacedVideoForAsrContent.setOnClickListener(null);
    btnEditReplacedVideoForAsrContent = null;
    // This binding's copy under the Asr spelling, matching the earlier assignment of
    // btnDownloadImageForAsrContent.
    btnDownloadImageForAsrContent.setOnClickListener(null);
    btnDownloadImageForAsrContent = null;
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
    btnEditReplacedImageForImageResponse.setOnClickListener(null);
    btnEditReplacedImageForImageResponse = null;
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
    // Detaches editText from the text container through this binding's textLayout copy, since the
    // activity's textContainer field was already nulled above.
    textLayout.setOnClickListener(null);
    textLayout = null;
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
    rlPasteChildSceneForBackground.setOnClickListener(null);
    rlPasteChildSceneForBackground = null;
    rlChangeNextQuestionTypeForBackground.setOnClickListener(null);
    rlChangeNextQuestionTypeForBackground = null;
    tvAfterPlayingDismiss.setOnClickListener(null);
    tvAfterPlayingDismiss = null;
    // The listener-only views are detached here. Because the activity never had fields for them,
    // this block is the only place their listeners are removed.
    btnEditTextForCheckIcon.setOnClickListener(null);
    btnEditTextForCheckIcon = null;
    btnEditVoiceForCheckIcon.setOnClickListener(null);
    btnEditVoiceForCheckIcon = null;
    btnEditVoiceForVideo.setOnClickListener(null);
    btnEditVoiceForVideo = null;
    btnAddCheckIconForBackground.setOnClickListener(null);
    btnAddCheckIconForBackground = null;
    btnAddTipsIconTypeForBackground.setOnClickListener(null);
    btnAddTipsIconTypeForBackground = null;
    btnChangeBackground.setOnClickListener(null);
    btnChangeBackground = null;
    btnTakePhotoForChangeBackground.setOnClickListener(null);
    btnTakePhotoForChangeBackground = null;
    btnDownloadImageForCheckIcon.setOnClickListener(null);
    btnDownloadImageForCheckIcon = null;
    btnEditReplacedVideoForCheckIcon.setOnClickListener(null);
    btnEditReplacedVideoForCheckIcon = null;
    btnImageResponseError.setOnClickListener(null);
    btnImageResponseError = null;
    btnEditReplacedVideoForImageResponse.setOnClickListener(null);
    btnEditReplacedVideoForImageResponse = null;
    btnEditReplacedVideoForImageResponseError.setOnClickListener(null);
    btnEditReplacedVideoForImageResponseError = null;
    btnEditReplacedImageForCheckIcon.setOnClickListener(null);
    btnEditReplacedImageForCheckIcon = null;
    btnMerge.setOnClickListener(null);
    btnMerge = null;
    btnCopy.setOnClickListener(null);
    btnCopy = null;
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
    btnSplit.setOnClickListener(null);
    btnSplit = null;
    // The last listener removed, deleteIconGroup's. After this every copy in the binding is null
    // and this.target is null, so the binding cannot be reused.
    btnDelete.setOnClickListener(null);
    btnDelete = null;
  }
}
