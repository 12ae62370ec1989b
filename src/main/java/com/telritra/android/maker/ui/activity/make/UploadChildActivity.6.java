package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.SceneClickTips;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.ClickViewTipType;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.helper.AudioPlayer;
import com.telritra.android.helper.Base64Utils;
import com.telritra.android.helper.FileUtils;
import com.telritra.android.helper.Logger;
import com.telritra.android.helper.SignatureUtils;
import com.telritra.android.helper.ToastUtils;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.R2;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.editor.StoryIconPresenter;
import com.telritra.android.maker.editor.StoryIconView;
import com.telritra.android.maker.presenter.make.UploadChildPresenter;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.DrawableUtils;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;
import com.telritra.android.maker.widget.DialogDrawViewPage;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.make.DialogInlayStyleColorPicker;
import com.telritra.android.maker.widget.make.DialogSceneClickType;
import com.telritra.android.maker.widget.make.DialogSelectTimeOut;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Editor screen for an upload child scene. Many of the overrides below receive an updated scene
 * and keep it as the current one.
 */
public class UploadChildActivity extends BasePresenterActivity<StoryIconView> implements ChildStoryGroupAdapter.GroupActionListener, StoryIconPresenter, FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {
    DialogSelectTimeOut timeOutDialog;
    Story story;
    UploadChildScene scene;
    @BindView(R2.id.gridView)
    GridView gridView;
    @BindView(R2.id.imageView)
    ImageView imageView;
    AudioPlayer progressHelper;
    @BindView(R2.id.blurImageView)
    MosaicView blurImageView;
    @BindView(R2.id.btn_dim_image_for_background)
    CheckBox btnDimImgForBackground;
    @BindView(R2.id.btn_dim_image_for_shot_image)
    CheckBox btnDimImageForShotImage;
    @BindView(R2.id.rv_group)
    RecyclerView mRecycleView;
    @BindView(R2.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R2.id.guidBar)
    GuideBar guideBar;
    @BindView(R2.id.btn_set_corner_radius_for_inlay_image)
    View btnSetCornerRadiusForInlayImage;
    @BindView(R2.id.btn_set_corner_radius_for_tips_icon)
    View btnSetCornerRadiusForTipsIcon;
    @BindView(R2.id.btn_frame_or_no_for_tips_icon)
    View btnFrameOrNoForTipsIcon;
    @BindView(R2.id.btn_frame_or_no_for_inlay_image)
    View btnFrameOrNoForInlayImage;
    @BindView(R2.id.btn_change_click_view_type_for_background)
    View btnChangeClickViewTypeForBackground;
    @BindView(R2.id.btn_change_click_view_tip_type_for_background_upload)
    View btnChangeClickViewTipTypeForBackgroundUpload;
    ChildStoryGroupAdapter groupAdapter;
    private CreateElementVoiceDialogWithImport voiceDialog;
    private View pendingView;
    private int currentGroupIndex = 0;
    private int pendingIndex;
    private int pendingIconIndex;
    private float scale;
    private boolean canUpload;
    private File tempFile = null;
    private ArrayList<String> groupNames = new ArrayList<>();
    private ArrayList<String> iconNames = new ArrayList<>();
    private ArrayList<String> clickCountOptions = new ArrayList<>();
    private ArrayList<String> curtainTypeNames = new ArrayList<>();
    private ArrayList<String> playTypes = new ArrayList<>();
    private ArrayList<String> frameTypeNames = new ArrayList<>();
    private ArrayList<String> clickViewTypeNames = new ArrayList<>();
    private ArrayList<String> clickViewTipTypeNames = new ArrayList<>();
    private ArrayList<String> clickCheckTypes = new ArrayList<>();
    private ArrayList<String> backgroundTipTexts = new ArrayList<>();
    private List<RectIcon> rectIcons2 = new ArrayList<>();
    private int editWidth;
    private String signatureKey;
    List<String> sceneNames = new ArrayList<>();
    private SceneClickTips clickTips;

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // A fresh key is also created in onBlurSaved whenever a blur image replaces a source path.
        signatureKey = SignatureUtils.create();
        progressHelper = new AudioPlayer(this);
        initViews();
        presenter = new UploadChildPresenter(this, this);
        // The cast assumes the animator is a SimpleItemAnimator; any other type throws
        // ClassCastException here. Turning off change animations stops the row cross-fade on each
        // item change notification.
        RecyclerView.ItemAnimator animator = mRecycleView.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The option lists are filled only when a scene is already set. They are appended to and
        // never cleared, so this block must run once per activity.
        if (scene != null) {
            currentGroupIndex = 0;
            initOptionLists();
            for (int i = 1; i <= 5; i++) {
                groupNames.add(i + "");
            }
            // Builds three parallel option lists where position 0 means unlimited. The click-check
            // and click-count lists get 10 entries (∞, 1..9). The background tip list gets 11 (∞,
            // 0..9), so its labels lag one behind the position: position 5 reads "图景提示4".
            for (int i = 0; i <= 10; i++) {
                if (i == 0) {
                    clickCheckTypes.add("点击查看" + "∞");
                    backgroundTipTexts.add("图景提示" + "∞");
                    clickCountOptions.add("∞");
                } else if (i == 10) {
                    // the last entry only exists in the background tip list
                    backgroundTipTexts.add("图景提示" + (i - 1));
                } else {
                    clickCheckTypes.add("点击查看" + i);
                    backgroundTipTexts.add("图景提示" + (i - 1));
                    clickCountOptions.add(i + "");
                }
            }
            // iconNames gets 6 entries (∞, 1..5) but the tip type names only 5, built from codes
            // 0..4. So iconNames position i lines up with tip type position i - 1.
            for (int i = 0; i <= 5; i++) {
                if (i == 0) {
                    iconNames.add("∞");
                } else {
                    iconNames.add(i + "");
                    clickViewTipTypeNames.add(ClickViewTipType.getClickViewTypeName(i - 1));
                }
            }

            // Curtain names come from codes 1..3 and click view type names from codes 0..2.
            // onOptionsSelect looks the type back up by its name, so these names must stay
            // distinct.
            for (int i = 1; i <= 3; i++) {
                curtainTypeNames.add(CurtainType.getCurtainTypeName(i));
                clickViewTypeNames.add(ClickViewType.getClickViewTypeName(i - 1));
            }
            for (int i = 1; i <= 2; i++) {
                playTypes.add(PlayVideoType.getPlayVideoTypeName(i));
                frameTypeNames.add(FrameType.getFrameTypeName(i));
            }
           refreshPage(currentGroupIndex);
           groupAdapter.setCurrentPosition(currentGroupIndex);
        }
    }

    @Override
    public void publishScene(UploadChildScene scene) {
        this.scene = scene;
        guideBar.setOnCenterTitle(UploadChildScene.name + ": " + this.scene.getChildSceneName());
    }

    @Override
    public void onUploadableChanged(UploadChildScene scene, boolean canUpload) {
        this.scene = scene;
        this.canUpload = canUpload;
    }

    @Override
    public void clearScene(UploadChildScene scene) {
        this.scene = scene;
        // Leaves select mode and resets the click view type button before reloading the groups.
        groupAdapter.setSelectMode(false);
        groupAdapter.clearSelected();
        btnChangeClickViewTypeForBackground.setSelected(false);
        groupAdapter.setData(scene.getIconGroups());
    }

    @Override
    public void addGroup(UploadChildScene scene, IconGroup group) {
        ToastUtils.show(this, "添加动图成功");
        showGroupAt(group, currentGroupIndex);
        refreshAdapter();
    }

    @Override
    public void removeGroup(UploadChildScene scene, IconGroup group) {
        ToastUtils.show(this, "添加动图成功");
        showGroupAt(group, currentGroupIndex);
        refreshAdapter();
    }

    public void showDrawPageDialog(DrawViewPage drawViewPage, boolean isCropForInlay) {
        new DialogDrawViewPage(this, drawViewPage, isCropForInlay) {

            @Override
            public void onResult(boolean isEditFrame) {
            }
        }.show();
    }

    @Override
    public void attachVoice(UploadChildScene scene, Icon icon, Voice voice) {
        this.scene = scene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(this.scene.getIconGroups());
    }

    @Override
    public void syncScene(UploadChildScene scene) {
        this.scene = scene;
        finishSceneEdit();
        timeOutDialog.dismiss();
    }

    @Override
    public void loadScene(UploadChildScene scene) {
        this.scene = scene;
    }

    @Override
    public void reloadScene(UploadChildScene scene) {
        this.scene = scene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(this.scene.getIconGroups());
    }

    @Override
    public void removeIcon(UploadChildScene scene, Icon icon) {
        // The current index becomes the group count, so 4 groups give index 4, and the view moves
        // there after every icon removal.
        currentGroupIndex = scene.getIconGroups().size();
        groupAdapter.setScene(scene);
        groupAdapter.setCurrentPosition(currentGroupIndex);
        groupAdapter.setData(scene.getIconGroups());
        showGroupAt(getGroupAt(currentGroupIndex), currentGroupIndex);
    }

    @Override
    public void syncIcon(UploadChildScene scene, Icon icon) {
        this.scene = scene;
        // Same repositioning as in removeIcon, followed by adding the synced icon's rectangle.
        currentGroupIndex = scene.getIconGroups().size();
        groupAdapter.setScene(scene);
        groupAdapter.setCurrentPosition(currentGroupIndex);
        groupAdapter.setData(scene.getIconGroups());
        showGroupAt(getGroupAt(currentGroupIndex), currentGroupIndex);
        addRectIcon(icon);
    }

    @Override
    public void syncGroup(UploadChildScene scene, IconGroup group) {
        this.scene = scene;
        currentGroupIndex = this.scene.getIconGroups().size();
        groupAdapter.setScene(this.scene);
        groupAdapter.setCurrentPosition(currentGroupIndex);
        groupAdapter.setData(this.scene.getIconGroups());
        showGroupAt(group, currentGroupIndex);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload_child;
    }

    @OnClick({4952, 4980, 4947, 4971, 4966, 4985, 4961})
    public void addTips(View view) {
        // Every editing handler returns at once while the brush tool is selected.
        if (isBrushToolSelected()) {
            return;
        }
        // Remembers which of the tip buttons started this call.
        pendingView = view;
        int index = currentGroupIndex;
        addTipsVoice(index, findTipsVoice(index));
    }

    public void showVoiceDialog(int index) {
        // A new dialog is created on every call and replaces the stored one.
        voiceDialog = new CreateElementVoiceDialogWithImport(this, false, null);
        String name = getNameAt(index);
        voiceDialog.setVoiceName(name);
        voiceDialog.showDialog(getSupportFragmentManager(), new DeleteVoiceListener(this, index), false);
    }

    @OnClick(5105)
    public void addClickResponseImage() {
        if (isBrushToolSelected()) {
            return;
        }
        // Clears any file left from an earlier pick before a new picker opens.
        tempFile = null;
        openImagePicker(3);
    }

    @OnClick(4996)
    public void addVideo() {
        if (isBrushToolSelected()) {
            return;
        }
        openVideoPicker(1);
    }

    @OnClick(5116)
    public void addReplaceImage() {
        if (isBrushToolSelected()) {
            return;
        }
        tempFile = null;
        openImagePicker(1);
    }

    @OnClick(5122)
    public void addPictureToTipsIcon() {
        if (isBrushToolSelected()) {
            return;
        }
        tempFile = null;
        openImagePicker(7);
    }

    @OnClick(5141)
    public void addVideoToTipsIcon() {
        if (isBrushToolSelected()) {
            return;
        }
        tempFile = null;
        openVideoPicker(8);
    }

    @OnClick({R2.id.btn_edit_replaced_video_for_inlay_image_upload, R2.id.btn_edit_replaced_video_for_check_icon})
    public void addInlayVideo(View view) {
        if (isBrushToolSelected()) {
            return;
        }
        tempFile = null;
        if (view.getId() == R.id.btn_edit_replaced_video_for_inlay_image_upload) {
            openVideoPicker(6);
        } else if (view.getId() == R.id.btn_edit_replaced_video_for_check_icon) {
            openVideoPicker(9);
        }
    }

    @Override
    public void onExternalElementCreate(File destFile, boolean isGif, int replacedIndex) {
        // Audio playback is stopped before the upload starts.
        progressHelper.stop();
        Logger.logData("开始创建外部抽象元素" + (isGif ? "gif" : "png"), destFile.getPath());
        presenter.uploadSceneText(story, scene, destFile.getPath(), isGif, replacedIndex);
    }

    @Override
    public void onImageElementCreate(Image image, boolean isGif, int replacedIndex) {
        this.progressHelper.stop();
        Logger.logData("开始创建抽象元素" + (isGif ? "gif" : "png"), image);
        presenter.uploadSceneImageFlag(story, scene, image, isGif, replacedIndex);
    }

    @OnClick({5089, 5078, 5095})
    public void downloadImage(View view) {
        if (isBrushToolSelected()) {
            return;
        }
        String groupId = getGroupAt(currentGroupIndex).getId();
        // The name depends only on the group id, so saving the same group again overwrites the
        // same file before it is added to the album.
        String fileName = String.format("%s_%s.png", UploadChildScene.name, groupId);
        String tempImagePath = MakerApp.getInstance().getImageDir() + fileName;
        try {
            Icon icon = getFirstIcon(getGroupAt(currentGroupIndex));
            Bitmap bitmap;
            // These two buttons save the image currently shown; the other buttons load the icon's
            // stored source.
            if (view.getId() == R.id.btn_download_image_for_inlay_image_upload || view.getId() == R.id.btn_download_image_for_tips_icon_upload) {
                bitmap = DrawableUtils.toBitmap(imageView.getDrawable());
            } else {
                bitmap = Base64Utils.loadBitmap(icon.getSrcPath());
            }
            // Size in pixels of the icon's box times the current scale: x = 10, x1 = 110 and scale
            // 1.5 give w = 150. A zero or negative size makes createScaledBitmap throw, which
            // lands in the catch below and shows the failure toast.
            int w = Math.round((icon.getX1() - icon.getX()) * scale);
            int h = Math.round((icon.getY1() - icon.getY()) * scale);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            FileUtils.saveBitmap(scaledBitmap, tempImagePath);
            Base64Utils.saveToAlbum(this, tempImagePath);
            ToastUtils.show(this, "图片已保存到手机相册!");
        } catch (Exception e) {
            ToastUtils.show(this, "图片保存失败!");
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.btn_delete_icon_group)
    public void deleteIconGroup() {
        if (isBrushToolSelected()) {
            return;
        }
        List<IconGroup> groups = groupAdapter.getSelectedGroups();
        // With nothing selected, only a toast shows and nothing is deleted.
        if (groups.size() == 0) {
            ToastUtils.show(this, "请选择要删除的项");
            return;
        }
        confirmDeleteIconGroups(scene, groups);
    }

    @Override
    public void saveIcon(Icon icon) {
        setBackgroundMaskVisible(icon.isBackgroundMask());
    }

    public void updateRectList() {
        // The same list instance is refilled and handed to the grid each time.
        rectIcons2.clear();
        for (IconGroup g : scene.getIconGroups()) {
            // Child scene groups get no rectangle, so rectangle positions do not match group
            // positions when such groups exist.
            if (!g.isChildScene()) {
                Icon icon = getFirstIcon(g);
                // Coordinates are truncated here, not rounded as in downloadImage: x = 33 at scale
                // 1.5 gives 49, not 50.
                int x = (int) (icon.getX() * scale);
                int y = (int) (icon.getY() * scale);
                int x2 = (int) (icon.getX1() * scale);
                int y2 = (int) (icon.getY1() * scale);
                RectIcon rectIcon = new RectIcon(x, y, x2, y2);
                rectIcons2.add(rectIcon);
            }
        }
        gridView.setRectList(rectIcons2);
    }

    public interface Action {
        void onReady();
    }

    public void applyDimStatus(boolean isDim) {
        progressHelper.stop();
        // Dim mode hides the crop and grid views first, then hands the decoded background bitmap
        // to the blur view.
        if (isDim) {
            Logger.log("点击编辑模糊");
            hideEditViews();
            Bitmap bitmap = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
            showBlurBitmap(bitmap);
        } else {
            if (blurImageView != null) {
                blurImageView.b();
            }
            refreshPage(currentGroupIndex);
        }
    }

    public void hideEditViews() {
        cropImageView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }

    public void onBlurSaved(String path) {
        // The background and an element keep their blur image in different places. Both branches
        // create a new signature key after the path change and then save.
        if (hasBlurBackground(currentGroupIndex)) {
            Logger.log("模糊完毕，开始保存背景模糊图");
            scene.getBackground().setSrcPath(path);
            groupAdapter.setScene(scene);
            groupAdapter.clearCache();
            groupAdapter.notifyDataSetChanged();
            signatureKey = SignatureUtils.create();
            saveBackground(scene.getBackground());
            saveChanges();
        } else {
            Logger.log("模糊完毕，开始保存元素" + (currentGroupIndex - 1) + "模糊图");
            IconGroup group = getGroupAt(currentGroupIndex);
            Icon bgIcon = getFirstIcon(group);
            bgIcon.setSrcPath(path);
            groupAdapter.setScene(scene);
            groupAdapter.clearCache();
            groupAdapter.setData(this.scene.getIconGroups());
            signatureKey = SignatureUtils.create();
            selectIconGroup(group);
            saveChanges();
        }
        // Both dim checkboxes end up checked whichever branch ran.
        setCheckBoxChecked(btnDimImageForShotImage.getId(), true);
        setCheckBoxChecked(btnDimImgForBackground.getId(), true);
    }

    @Override
    public void onCropRequested() {
        openImagePicker(4);
    }

    @Override
    public void deleteIcon(Icon icon) {
        // Only inlay and tips icons have a corner radius button; other icon types change nothing.
        switch (icon.getIconType()) {
            case InlayImageIcon:
                setCornerStyle(btnSetCornerRadiusForInlayImage, icon.getCornerRadius());
                break;
            case TipsIcon:
                setCornerStyle(btnSetCornerRadiusForTipsIcon, icon.getCornerRadius());
                break;
            default:
                break;
        }
    }

    @Override
    public void loadIcon(Icon icon) {
        // Only inlay and tips icons have a frame style button; other icon types change nothing.
        switch (icon.getIconType()) {
            case InlayImageIcon:
                setFrameStyleView(btnFrameOrNoForInlayImage, icon.getIconStyle().getInlayStyleEnum());
                break;
            case TipsIcon:
                setFrameStyleView(btnFrameOrNoForTipsIcon, icon.getIconStyle().getInlayStyleEnum());
                break;
            default:
                break;
        }
    }

    @OnClick(R2.id.btn_change_background)
    public void changBackground() {
        if (isBrushToolSelected()) {
            return;
        }
        openImagePicker(5);
    }

    @Override
    public void showGroupAt(IconGroup group, int index) {
        progressHelper.stop();
        // The switch happens only inside onReady, after the blur check; nothing changes state
        // before that callback runs.
        confirmBlurBeforeExit(false, new Action() {
            @Override
            public void onReady() {
                hideEditViews();
                // Kept so that both the previously and the newly current rows get refreshed.
                int oldIndex = currentGroupIndex;
                currentGroupIndex = index;
                refreshPage(currentGroupIndex);
                playIconAudio(currentGroupIndex);
                groupAdapter.setCurrentPosition(index);
                notifyItemsChanged(oldIndex, currentGroupIndex);
            }
        });
    }

    @OnClick(4894)
    public void editAbstractIcon() {
        if (isBrushToolSelected()) {
            return;
        }
        progressHelper.stop();
        Logger.log("点击编辑抽象元素");
        confirmBlurBeforeExit(true, new Action() {
            @Override
            public void onReady() {
                hideEditViews();
                FragmentDialogSelectIcon dialog = FragmentDialogSelectIcon.newInstance();
                dialog.setup("抽象元素", ImageSizeValidator.getAbstractIcons(), UploadChildActivity.this);
                dialog.show(getSupportFragmentManager(), FragmentDialogSelectIcon.class.getCanonicalName());
            }
        });

    }

    @OnClick(R2.id.btn_change_click_view_type_for_background)
    public void changeClickViewType() {
        if (isBrushToolSelected()) {
            return;
        }
        // Two-tap flow: the first tap enters select mode. The second opens the picker, or, with
        // nothing selected, leaves select mode and resets the button.
        if (btnChangeClickViewTypeForBackground.isSelected()) {
            if (groupAdapter.getSelectedPositions().size() <= 0) {
                ToastUtils.show(this, "至少选择一个Icon");
                groupAdapter.setSelectMode(false);
                groupAdapter.clearSelected();
                groupAdapter.notifyDataSetChanged();
                btnChangeClickViewTypeForBackground.setSelected(false);
                return;
            }
            OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // For FRAME, the color dialog records the style only when a color is picked.
                    // The upload at the end of this method runs at once, not after that choice.
                    if (ClickViewType.getType(clickViewTypeNames.get(options1)) == ClickViewType.FRAME) {
                        // The selection is captured now, so the frame style later goes to the
                        // groups selected at pick time, even if the selection changes meanwhile.
                        final List<IconGroup> groups = groupAdapter.getSelectedGroups();
                        new DialogInlayStyleColorPicker(UploadChildActivity.this)
                                .setOnColorSelectedListener(new DialogInlayStyleColorPicker.OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int color, int width) {
                                for (IconGroup group : groups) {
                                    Icon icon = getFirstIcon(group);
                                    presenter.setIconInlayStyle(icon, InlayStyleEnum.FRAME, color, width);
                                }
                            }
                        });
                    }
                    presenter.uploadGroupsByClick(story, scene, groupAdapter.getSelectedGroups(), ClickViewType.getType(clickViewTypeNames.get(options1)));
                }
            });
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            pickerBuilder.setDecorView(rootView);
            OptionsPickerView pickerView = pickerBuilder.build();
            pickerView.s(false);
            pickerView.C(clickViewTypeNames, null, null);
            pickerView.u();
        } else {
            if (groupAdapter != null) {
                Jzvd.E();
                groupAdapter.setSelectMode(true);
                groupAdapter.clearSelected();
                groupAdapter.notifyDataSetChanged();
                btnChangeClickViewTypeForBackground.setSelected(true);
            }
        }
    }

    @OnClick(R2.id.btn_change_click_view_tip_type_for_background_upload)
    public void changeClickViewTipType() {
        if (isBrushToolSelected()) {
            return;
        }
        if (btnChangeClickViewTipTypeForBackgroundUpload.isSelected()) {
            // Unlike the click view type button, an empty selection here only shows a toast and
            // stays in select mode.
            if (groupAdapter.getSelectedPositions().size() <= 0) {
                ToastUtils.show(this, "至少选择一个Icon");
            } else {
                // true when any selected group holds an error or right icon
                boolean hasErrIcon = false;
                List<Integer> indexes = groupAdapter.getSelectedPositions();
                for (int i = 0; i < indexes.size(); i++) {
                    IconGroup group1 = getGroupAt(indexes.get(i));
                    for (int j = 0; j < group1.getIcons().size(); j++) {
                        if (group1.getIcons().get(j).getIconType().equals(IconType.ErrorIcon)
                                || group1.getIcons().get(j).getIconType().equals(IconType.RightIcon)) {
                            hasErrIcon = true;
                            // Leaves only the inner loop; the outer loop keeps scanning, which
                            // cannot turn the flag back to false.
                            break;
                        }
                    }
                }
                DialogSceneClickType dialog = new DialogSceneClickType(this, hasErrIcon);
                dialog.setListener(new SceneClickTypeListener(this, dialog, indexes));
            }
        } else {
            if (groupAdapter != null) {
                Jzvd.E();
                groupAdapter.setSelectMode(true);
                groupAdapter.clearSelected();
                groupAdapter.notifyDataSetChanged();
                btnChangeClickViewTipTypeForBackgroundUpload.setSelected(true);
            }
        }
    }
}
