package com.telritra.android.maker.ui.activity.make;

import common.json.gson.util.GsonProvider;

import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.CornerRadius;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.SceneClickTips;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.SceneClickType;
import com.telritra.android.helper.Logger;
import com.telritra.android.maker.R;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.adpater.make.ChildStoryIconItemTouchCallback;
import com.telritra.android.maker.data.FrameResources;
import com.telritra.android.maker.editor.StoryIconView;
import com.telritra.android.maker.editor.StoryIconPresenter;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.RawReader;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.TextInputDialog;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class UploadChildActivity extends BasePresenterActivity<StoryIconView> implements ChildStoryGroupAdapter.GroupActionListener,
        StoryIconPresenter,
        FragmentDialogSelectIcon.OnIconSelectedListener,
        ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {

    @BindView(6547)
    ShadowLayout mShadowLayout;
    @BindView(R.id.functionContainerForBackground)
    View functionContainerForBackground;
    @BindView(R.id.functionContainerForShotImage)
    View functionContainerForShotImage;
    @BindView(R.id.functionContainerForAbstractIcon)
    View functionContainerForAbstractIcon;

    @BindView(6145)
    View functionLeftContainerForBackground;
    @BindView(6140)
    View functionLeftContainerForAbstractIconImage;
    @BindView(6173)
    View functionLeftContainerForShotImage;
    @BindView(6164)
    View functionLeftContainerForInlayImage;
    @BindView(6183)
    View functionLeftContainerForVideo;
    @BindView(6154)
    View functionLeftContainerForIconGroup;
    @BindView(R.id.functionContainerForInlayImage)
    View functionContainerForInlayImage;
    @BindView(R.id.functionContainerForVideo)
    View functionContainerForVideo;
    @BindView(R.id.functionContainerForIconGroup)
    View functionContainerForIconGroup;
    @BindView(R.id.functionContainerForCheckIcon)
    View functionContainerForCheckIcon;
    @BindView(R.id.functionContainerForTipsIcon)
    View functionContainForTipsIcon;
    @BindView(6178)
    View functionLeftContainerForTipsIcon;
    @BindView(R.id.btn_set_all_mask_before_for_inlay_image)
    CheckBox btnSetAllMaskBeforeForInlayImage;
    @BindView(R.id.btn_set_all_mask_before_for_video)
    CheckBox btnSetAllMaskBeforeForVideo;
    @BindView(R.id.btn_set_frame_type_for_video)
    View btnSetFrameTypeForVideo;
    @BindView(R.id.add_abstract_icon_for_background)
    RelativeLayout addAbstractIconForBackground;
    @BindView(4820)
    RelativeLayout addTipsIconForBackground;
    @BindView(R.id.take_photo_for_background)
    RelativeLayout takePhotoForBackground;
    @BindView(R.id.add_shot_icon_for_background)
    RelativeLayout addShotIconForBackground;
    @BindView(R.id.add_inlay_icon_for_background)
    RelativeLayout addInlayIconForBackground;
    @BindView(R.id.set_input_timeout_for_background)
    RelativeLayout setInputTimeoutForBackground;
    @BindView(R.id.set_output_timeout_for_background)
    RelativeLayout setOutputTimeoutForBackground;
    @BindView(R.id.edit_voice_for_background)
    RelativeLayout editVoiceForBackground;//编辑声音
    @BindView(R.id.change_click_view_tip_type_for_background)
    RelativeLayout changeClickViewTipTypeForBackground;//提示类型
    @BindView(R.id.change_click_times_type_for_background)
    RelativeLayout changeClickTimesTypeForBackground;//提示次数
    @BindView(R.id.edit_tex_for_background)
    RelativeLayout editTexForBackground;

    @BindView(R.id.btn_draw_export)
    ImageView btnToolCommitDraw;
    @BindView(5460)
    ImageView btnToolFluorescentPen;
    @BindView(5461)
    ImageView btnToolPen;
    @BindView(5462)
    ImageView btnToolPencil;
    @BindView(5458)
    ImageView btnToolCrayon;
    @BindView(5463)
    ImageView btnToolRoundEraser;
    @BindView(5464)
    ImageView btnToolSquaredEraser;
    @BindView(5457)
    ImageView btnToolClean;
    @BindView(R.id.draw_view_pager)
    DrawViewPage drawViewPage;

    @BindView(6419)
    RelativeLayout rlBrushToolForBackground;


    @BindView(R.id.btn_brush_tool_for_background)
    View btnBrushToolForBackground;
    @BindView(R.id.btn_brush_tool_for_inlay_image)
    View btnBrushToolForInlayImage;
    @BindView(R.id.btn_brush_tool_for_check_icon)
    View btnBrushToolForCheckIcon;

    @BindView(5910)
    View iconGroupFunContainer;

    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.cIV)
    CropImageView cropImageView;
    @BindView(R.id.blurIV)
    MosaicView blurImageView;
    @BindView(R.id.gifImageView)
    GifImageView gifImageView;
    @BindView(5861)
    GridView gridView;
    @BindView(5862)
    RelativeLayout gridViewForBackground;
    @BindView(5916)
    LinearLayout iconsShower;
    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.guide_bar)
    GuideBar guideBar;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    private int editWidth, editHeight;

    private int currentGroupIndex = 0;
    Story story;
    UploadChildScene scene;
    ChildStoryGroupAdapter groupAdapter;
    private int pendingIndex;
    private int pendingIconIndex;
    private float scale;
    private File tempFile = null;
    int tipsIndex = 0;
    private ArrayList<String> groupNames = new ArrayList<>();
    private ArrayList<String> iconNames = new ArrayList<>();
    private ArrayList<String> backgroundTipTexts = new ArrayList<>();
    private CreateElementVoiceDialogWithImport voiceDialog2;
    ItemTouchHelper itemTouchHelper;
    private int functionContainerHeight = 0;
    private SceneClickTips clickTips;
    List<String> sceneNames = new ArrayList<>();
    List<Integer> tipRows = new ArrayList<>();
    //总数据
    List<List<SceneClickTips.TipsBean>> tipLists = new ArrayList<>();

    private void saveBackground(Background background) {
        iconsShower.setVisibility(View.GONE);
        gifImageView.setVisibility(View.GONE);
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        // That null is passed on to showBitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(background.getSrcPath());
        showBitmap(bitmap, 0);
    }

    private Voice findTipsVoice(int index) {
        Voice tipsVoice = null;
        // When the index points at the blurred background, tips come from the scene. Otherwise
        // they come from the group at that index.
        boolean isBlurBackground = hasBlurBackground(index);
        if (isBlurBackground) {
            if (scene.getTips().size() != 0) {
                // tipsIndex is a field, not a parameter. Returns null when the tips list is empty
                // or tipsIndex is past its end.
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


    private Voice getVoiceAt(int index) {
        Voice voice;
        boolean hasBlurBackground = hasBlurBackground(index);

        // The same blur-background test used by findTipsVoice picks between the scene sentence and
        // the group voice.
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

    private String getNameAt(int index) {
        // For the blurred background the scene name is returned. For a group, its icon path is
        // returned.
        if (hasBlurBackground(index)) {
            return MakerApp.getInstance().getStoryManager().getSceneName(scene);
        } else {
            IconGroup iconGroup = getGroupAt(index);
            return getIconPath(iconGroup);
        }

    }

    private void setCornerStyle(View v, int cornerRadius) {
        // Only radius_0 gets the right-angle style. Any other radius value gets the filleted
        // style.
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
        int shadowLimit = (int) mShadowLayout.getmShadowLimit();

        int layoutWidth = editWidth - 2 * shadowLimit;//减去阴影区域
        int layoutHeight = editHeight - 2 * shadowLimit;//减去阴影区域
        float imgRadio = 1.0f * width_ / height_;//宽高比
        // Chooses the fit so the whole image shows inside the area left after removing the shadow
        // band on each side. For example, editWidth 1000, editHeight 600 and shadowLimit 20 give a
        // 960x560 area (ratio about 1.71). A 1920x1080 image (ratio about 1.78) is relatively
        // wider, so scale = 960/1920 = 0.5 and the result is 960x540. width_ and height_ must be
        // positive, otherwise the ratio and scale divide by zero.
        float containerRadio = 1.0f * layoutWidth / layoutHeight;//宽高比
        int fitWidth, fitHeight;
        if (containerRadio <= imgRadio) {
            // scale is stored in the field as a side effect, so callers that read it must call
            // this method first.
            scale = 1.0f * layoutWidth / width_;
            fitWidth = layoutWidth;
            fitHeight = (int) (scale * height_);
        } else {
            scale = 1.0f * layoutHeight / height_;
            fitWidth = (int) (scale * width_);
            fitHeight = layoutHeight;
        }
        // The third element returns the shadow inset, so callers can offset the fitted image by
        // the same amount that was removed from the area.
        return new int[]{fitWidth, fitHeight, shadowLimit};
    }


    private void showCropPreview() {
        //让 imageView 隐形, 那么它就占空间, 但是不显示
        if (null != imageView) {
            imageView.setVisibility(View.INVISIBLE);
        }
        //让 cropImageView 显示
        if (null != cropImageView) {
            // The rectangle list is refreshed before the crop view is shown, so it never appears
            // with stale rectangles.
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


    private boolean isValidShotIcon(Icon icon) {
        // A shot icon is valid only if it is of type ShotIcon, has a non-empty name and has a
        // voice. A null icon is rejected.
        return icon != null && icon.getIconType().equals(IconType.ShotIcon)
                && !TextUtils.isEmpty(icon.getName())
                && icon.getVoice() != null;
    }

    private void refreshVideoCurtain() {
        // The checkbox mirrors the curtain flag of the currently selected group. currentGroupIndex
        // must point at an existing group.
        boolean curtain = getGroupAt(currentGroupIndex).getCurtain();
        btnSetAllMaskBeforeForVideo.setChecked(curtain);
    }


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
                    // Runs only after the slide-out finishes, so the drawing page is reset and
                    // hidden while it is off screen. Then the group list and all brush buttons are
                    // restored.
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
        // The checkbox mirrors the curtain flag of the currently selected group, as for video.
        boolean curtain = getGroupAt(currentGroupIndex).getCurtain();
        btnSetAllMaskBeforeForInlayImage.setChecked(curtain);
    }

    /**
     * Leaves the left-side containers and the tips container as they are; only the right-side
     * panels are switched.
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


    private void confirmDeleteIconGroups(final UploadChildScene childScene, final List<IconGroup> groups) {
        AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("是否要删除选中项？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.logObject("删除分组 - 原数据", childScene.getIconGroups());
                        Logger.logObject("删除分组", groups);
                        // Groups are removed one by one through the story manager. The changes are
                        // saved before the adapter is refreshed.
                        for (IconGroup group : groups) {
                            MakerApp.getInstance().getStoryManager().removeIconGroup(childScene, group);
                        }
                        Logger.logObject("删除结果", childScene.getIconGroups());
                        saveChanges();
                        groupAdapter.setData(childScene.getIconGroups());
                        // The selection is cleared because the selected entries referred to groups
                        // that no longer exist. Cancelling or dismissing the dialog leaves
                        // everything untouched.
                        groupAdapter.clearSelected();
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
        // INVISIBLE rather than GONE keeps every preview's space in the layout, so switching
        // previews does not resize the edit area. The null checks allow calls while views are
        // unbound.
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


                    drawViewPage.reset();
                    // The view is made visible at the start of the animation so it is drawn while
                    // sliding in. The group list is hidden only once the animation ends.
                    view.setVisibility(View.VISIBLE);
                    // Each time the panel opens, the drawing starts at draw type 0 with a reset
                    // page.
                    drawViewPage.setDrawType(0);
                    drawViewPage.setVisibility(View.VISIBLE);

                    setToolSelected(btnToolPen, btnToolPencil, btnToolCrayon,
                            btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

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
     * Hides every right and left function panel and shows only the group editing container. The
     * guide bar then offers to leave editing.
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

    private void showIconTextDialog(final int index) {
        TextInputDialog textInputDialog = new TextInputDialog(this);
        // The dialog opens with the element's current text. Text is saved only when it is
        // confirmed.
        textInputDialog.setDefaultText(getElementText(index));
        textInputDialog.showInput(new TextInputDialog.TextConfirmListener() {
            @Override
            public void onTextConfirmed(String text) {
                saveTextToElement(index, text);
            }
        }, false);
    }

    private void setItemHeight(View view) {
        // Does nothing until functionContainerHeight has been set to a positive value. After that
        // each row gets one sixth of it; for example, 600 gives rows 100 high.
        if (functionContainerHeight > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    functionContainerHeight / 6);
            view.setLayoutParams(layoutParams);
        }
    }

    private void addTipsVoice(int index, Voice voice) {
        // A new dialog is created on every call and replaces the previous one in voiceDialog2.
        // With no existing voice the path stays null.
        voiceDialog2 = new CreateElementVoiceDialogWithImport(this, false, null);
        String path = null;
        if (voice != null) {
            path = voice.getSrcPath();
        }
        voiceDialog2.setVoicePath(path);
        voiceDialog2.showDialog(getSupportFragmentManager(), new EditVoiceListener(this, index, voice), false);
    }

    final void loadClickTips(SceneClickType sceneClickType) {
        String json = RawReader.readRaw(this, R.raw.click_tips);
        Gson gson = GsonProvider.getGson();
        // The tips JSON is parsed only on the first call and then reused for both click types. The
        // raw file is still read on every call.
        if (clickTips == null) {
            clickTips = gson.fromJson(json, SceneClickTips.class);
        }
        // All three lists are cleared before refilling, so repeated calls do not append duplicate
        // categories. They stay parallel: the same index gives a category's name, its row count
        // and its tips.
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

    private void setFrameTypeBackground(FrameType frameType) {
        // getValue() is treated as 1-based, so value 1 maps to index 0. A value of 0 or one past
        // the array length would throw.
        btnSetFrameTypeForVideo.setBackgroundResource(FrameResources.frameTypeBackgrounds[frameType.getValue() - 1]);
    }

    private void initOptionLists() {
        // Built only once. Later calls keep the existing adapter even if scene has changed.
        if (groupAdapter == null) {
            mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            groupAdapter = new ChildStoryGroupAdapter(this, scene, scene.getIconGroups(), currentGroupIndex, this, this);

            groupAdapter.setItemClickListener(new ChildStoryGroupAdapter.ItemClickListener() {
                @Override
                public void onItemClick(final int position, IconGroup group, RecyclerView.ViewHolder holder) {
                    //处于编辑状态
                    if (groupAdapter != null && groupAdapter.isEditMode()) {
                        showIconGroupEditing();
                        guideBar.setOnRightText("退出编辑");
                        Jzvd.E();
                    }
                    // A drag is started on every item click, not only in edit mode.
                    // itemTouchHelper is assigned further down but before any click can arrive.
                    itemTouchHelper.startDrag(holder);
                }
            });


            mRecycleView.setItemAnimator(new DefaultItemAnimator());//动画
            mRecycleView.setAdapter(groupAdapter);

            //设置从哪个拖到哪个
            ChildStoryIconItemTouchCallback itemTouchHelperCallback = new ChildStoryIconItemTouchCallback(groupAdapter, new ChildStoryIconItemTouchCallback.TouchCallbackListener() {
                @Override
                public void onOrderChanged() {
                    Logger.log("开始修改元素顺序");
                    // Re-reads the selected position after the move, so currentGroupIndex follows
                    // the selected group to its new slot.
                    currentGroupIndex = groupAdapter.getSelectedPosition();
                    // Uploads the reordered groups first, then resets the adapter data from the
                    // scene so the list shows the stored order.
                    presenter.uploadGroups(story, scene, scene.getIconGroups());
                    groupAdapter.setData(scene.getIconGroups());
                }
            });

            itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
            itemTouchHelper.attachToRecyclerView(mRecycleView);
        }
    }


}
