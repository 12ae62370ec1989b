package com.telritra.android.maker.ui.activity.make;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lihang.ShadowLayout;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.ClickViewTipType;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.util.AudioPlayer;
import com.telritra.android.util.Base64Utils;
import com.telritra.android.util.FileUtils;
import com.telritra.android.util.Logger;
import com.telritra.android.util.PermissionUtils;
import com.telritra.android.util.ToastUtils;
import com.telritra.android.util.VersionUtils;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.editor.DrawScenePresenter;
import com.telritra.android.maker.editor.DrawSceneView;
import com.telritra.android.maker.presenter.make.DrawScenePresenterImpl;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectAssistantIcon;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.BitmapUtils;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.make.DialogInlayStyleColorPicker;
import com.telritra.android.maker.widget.make.DialogSceneClickType;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class DrawChildActivity extends BasePresenterActivity<DrawScenePresenter> implements ChildStoryGroupAdapter.GroupActionListener, DrawSceneView, FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.jz_player)
    JzvdStd jzPlayer;

    @BindView(R.id.btn_change_type)
    View btnChangeClickViewTypeForBackground;

    @BindView(R.id.btn_edit_inlay_image_frame_or_no_for_inlay_image_draw)
    View btnFrameOrNoForInlayImage;

    @BindView(R.id.btn_change_corner_radius_icon_for_inlay_image_draw)
    View btnSetCornerRadiusForInlayImage;

    @BindView(R.id.btn_edit_inlay_image_frame_or_no_for_tips_icon_draw)
    View btnFrameOrNoForTipsIcon;

    @BindView(R.id.btn_edit_inlay_image_corner_radius_for_tips_icon_draw)
    View btnSetCornerRadiusForTipsIcon;

    @BindView(R.id.btn_change_corner_radius_change_type_for_background_draw)
    View btnChangeClickViewTipTypeForBackgroundDraw;

    private CreateElementVoiceDialogWithImport createVoiceDialog;
    private int pageIndex;
    private View pendingView;
    private int currentGroupIndex = 0;

    @BindView(R.id.sentence_text)
    TextView text;

    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;

    @BindView(R.id.shadow_layout)
    ShadowLayout mShadowLayout;

    @BindView(R.id.grid_view)
    GridView gridView;

    @BindView(R.id.guide_bar)
    GuideBar guideBar;

    private float scale;
    private int groupIndex;
    Story story;
    ChildStoryGroupAdapter groupAdapter;
    DrawChildScene scene;
    AudioPlayer loader;
    private int editLayoutWidth;
    private String imageVersion;
    private File imageFile = null;

    @BindView(R.id.iv_image)
    ImageView imageView;

    private ArrayList<String> iconPathList = new ArrayList<>();
    private ArrayList<String> backgroundPathList = new ArrayList<>();

    private ArrayList<String> clickTimesOptions = new ArrayList<>();
    private ArrayList<String> inputTimeOptions = new ArrayList<>();
    private ArrayList<String> curtainTypeNames = new ArrayList<>();
    private ArrayList<String> playTypeOptions = new ArrayList<>();
    private ArrayList<String> frameOptions = new ArrayList<>();
    private ArrayList<String> clickViewTypeNames = new ArrayList<>();
    private ArrayList<String> clickViewTipTypeNames = new ArrayList<>();
    private ArrayList<String> clickCheckTimeOptions = new ArrayList<>();
    private ArrayList<String> backgroundTipLabels = new ArrayList<>();
    private List<RectIcon> rectIcons = new ArrayList<>();
    private List<RectIcon> rectList = new ArrayList<>();

    private boolean dimEnabled = false;

    public interface BackgroundReadyCallback {
        void onComplete();
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // From here on this activity receives EventBus events.
        EventBus.getDefault().register(this);
        imageVersion = VersionUtils.create();

        observeFunctionContainerLayout();
        loader = new AudioPlayer(this);
        presenter = new DrawScenePresenterImpl(this, this);
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void addDrawVoice(DrawChildScene updatedScene, Icon targetIcon, Voice addedVoice) {
        this.scene = updatedScene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(scene.getIconGroups());
    }

    @Override
    public void openMediaPicker() {
        showPictureSelectForIcon(4);
    }

    @Override
    public void selectDrawGroup(DrawChildScene updatedScene, IconGroup targetGroup) {
        ToastUtils.show(this, "添加视频成功");
        playVideo(getFirstIcon(targetGroup).getReplacementImage().getSrcPath());
        // INVISIBLE rather than GONE keeps the shadow layout's space in the layout while the
        // player is shown. The updated scene is not stored here.
        mShadowLayout.setVisibility(View.INVISIBLE);
        jzPlayer.setVisibility(View.VISIBLE);
        refreshPreview();
    }

    /**
     * Only stores the scene; the adapter is not refreshed here, unlike in the other scene
     * callbacks.
     */
    @Override
    public void startDrawScene(DrawChildScene updatedScene) {
        this.scene = updatedScene;
    }

    @Override
    public void addDrawGroup(DrawChildScene updatedScene, IconGroup createdGroup) {
        this.scene = updatedScene;
        // The index becomes the group count, one past the last list position. It is used both as
        // the adapter selection and as the group index.
        currentGroupIndex = scene.getIconGroups().size();
        groupAdapter.setScene(scene);
        groupAdapter.setSelectedPosition(currentGroupIndex);
        groupAdapter.setData(scene.getIconGroups());
        // By the time the callback inside onIconGroupChanged runs, currentGroupIndex already holds
        // the new value. It is read back as the old index, so onGroupSwitched gets equal old and
        // new indexes.
        onIconGroupChanged(createdGroup, currentGroupIndex);
    }

    @Override
    public void moveDrawGroup(DrawChildScene updatedScene, IconGroup newGroup) {
        ToastUtils.show(this, "添加嵌入式动图成功");
        // Same display switch as selectDrawGroup; the updated scene is not stored here either.
        playVideo(getFirstIcon(newGroup).getReplacementImage().getSrcPath());
        mShadowLayout.setVisibility(View.INVISIBLE);
        jzPlayer.setVisibility(View.VISIBLE);
        refreshPreview();
    }

    @Override
    public void renameDrawScene(DrawChildScene updatedScene, String newName) {
        text.setText(newName);
        this.scene = updatedScene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(scene.getIconGroups());
    }

    @Override
    public void onExternalAbstractCreated(File abstractFile, boolean isAnim, int cornerRadius) {
        // Playback is stopped before the icon is created; the log label is gif or png depending on
        // isAnim.
        loader.stop();
        Logger.logFile("开始创建外部抽象元素" + (isAnim ? "gif" : "png"), abstractFile.getPath());
        presenter.createExternalAbstractIcon(story, scene, abstractFile.getPath(), isAnim, cornerRadius);
    }

    @Override
    public void finishDrawScene(DrawChildScene updatedScene) {
        this.scene = updatedScene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(scene.getIconGroups());
    }

    @OnClick(R.id.btn_add_click_response_image)
    public void addClickResponseImage() {
        if (isOperating()) {
            return;
        } else {
            // Pick 3 is for the click response image; other buttons use 1, 4, 5 and 7 with the
            // same icon picker.
            imageFile = null;
            showPictureSelectForIcon(3);
        }
    }

    @OnClick({R.id.btn_edit_replaced_video_for_inlay_image_draw, R.id.btn_edit_replaced_video_for_check_icon})
    public void addInlayVideo(View v) {
        if (isOperating()) return;
        // Reset before each pick so a file from an earlier pick does not carry over into this one.
        imageFile = null;
        // The number passed to the picker separates this action from the others sharing it: 6 for
        // the inlay button, 9 for the check icon button.
        if (v.getId() == R.id.btn_edit_replaced_video_for_inlay_image_draw) {
            showPictureSelectForBackground(6);
        } else {
            if (v.getId() == R.id.btn_edit_replaced_video_for_check_icon) {
                showPictureSelectForBackground(9);
            }
        }
    }

    @OnClick(R.id.btn_add_image_to_tips)
    public void addPictureToTipsIcon() {
        if (isOperating()) {
            return;
        } else {
            imageFile = null;
            showPictureSelectForIcon(7);
        }
    }

    @OnClick(R.id.btn_edit_replaced_image)
    public void addReplaceImage() {
        if (isOperating()) {
            return;
        }
        imageFile = null;
        showPictureSelectForIcon(1);
    }

    @OnClick({R.id.btn_add_tip1_for_background_draw, R.id.btn_add_tip2_for_background_draw, R.id.btn_add_tip1_for_check_icon, R.id.btn_add_tip2_for_check_icon, R.id.btn_add_tip1_for_tips_icon, R.id.btn_add_tip2_for_tips_icon})
    public void addTips(View tipButton) {
        if (isOperating()) return;
        // Keeps which of the six tip buttons was tapped before the dialog opens.
        pendingView = tipButton;
        int index = currentGroupIndex;
        showTipVoiceDialog(index, getTipVoice(index));
    }

    @OnClick(R.id.btn_add_video)
    public void addVideo() {
        if (isOperating()) {
            return;
        }
        showPictureSelectForBackground(1);
    }

    @OnClick(R.id.btn_add_video_to_tips)
    public void addVideoToTipsIcon() {
        if (isOperating()) {
            return;
        } else {
            imageFile = null;
            showPictureSelectForBackground(8);
        }
    }

    @Override
    public void stopDrawIcon(Icon icon) {
        // Only inlay and tips icons update a frame style button; other icon types leave the
        // buttons as they are.
        switch (icon.getIconType()) {
            case InlayImageIcon:
                setInlayStyleButton(btnFrameOrNoForInlayImage, icon.getIconStyle().getInlayStyleEnum());
                break;
            case TipsIcon:
                setInlayStyleButton(btnFrameOrNoForTipsIcon, icon.getIconStyle().getInlayStyleEnum());
                break;
        }
    }

    @Override
    public void previewDrawScene(DrawChildScene updatedScene) {
        this.scene = updatedScene;
        // The title is the scene type name, ": ", then the child scene name.
        guideBar.setOnCenterTitle(DrawChildScene.name + ": " + scene.getChildSceneName());
    }

    public void updateRectList() {
        rectList.clear();

        // Only groups that are not child scenes get a rectangle, and the list is rebuilt from
        // empty on each call.
        for (IconGroup group : scene.getIconGroups()) {
            if (!group.isChildScene()) {
                Icon icon = getFirstIcon(group);
                // Scene coordinates are scaled to view pixels and the int cast truncates: x=10.7
                // with scale=2 gives 21.
                int left = (int) (icon.getX() * scale);
                int i = (int) (icon.getY() * scale);
                int j = (int) (icon.getX1() * scale);
                int k = (int) (icon.getY1() * scale);
                RectIcon rect = new RectIcon(left, i, j, k);
                rectList.add(rect);
            }
        }
        gridView.setRectList(rectList);
    }

    @Override
    public void dragDrawIcon(Icon icon) {
        setBackgroundMaskVisible(icon.isBackgroundMask());
    }

    @Override
    public void addDrawIcon(DrawChildScene updatedScene, Icon createdIcon) {
        this.scene = updatedScene;
        // As in addDrawGroup, the index is the group count and is set before onIconGroupChanged.
        // That makes the old and new index passed to onGroupSwitched the same.
        currentGroupIndex = scene.getIconGroups().size();
        groupAdapter.setScene(scene);
        groupAdapter.setSelectedPosition(currentGroupIndex);
        groupAdapter.setData(scene.getIconGroups());
        onIconGroupChanged(getIconGroup(currentGroupIndex), currentGroupIndex);
        addRectIcon(createdIcon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_child;
    }

    @OnClick(R.id.btn_change_background_for_background_draw)
    public void changBackground() {
        if (isOperating()) {
            return;
        }
        showPictureSelectForIcon(5);
    }

    @OnClick(R.id.btn_change_corner_radius_change_type_for_background_draw)
    public void changeClickViewTipType() {
        if (isOperating()) {
            return;
        }
        if (btnChangeClickViewTipTypeForBackgroundDraw.isSelected()) {
            // Unlike changeClickViewType, an empty selection keeps select mode on and the button
            // selected.
            if (groupAdapter.getSelectedPositions().size() <= 0) {
                ToastUtils.show(this, "至少选择一个Icon");
                return;
            }
            List<Integer> selectedGroupList = groupAdapter.getSelectedPositions();
            boolean isExistCheck = false;
            for (int i =0;i<selectedGroupList.size();i++) {
                IconGroup group = getIconGroup(selectedGroupList.get(i));
                for (int j = 0; j < group.getIcons().size(); j++) {
                    // isExistCheck becomes true if any selected group holds an ErrorIcon or
                    // RightIcon. The break only leaves the inner loop, and the dialog receives the
                    // result.
                    if (group.getIcons().get(j).getIconType().equals(IconType.ErrorIcon) || group.getIcons().get(j).getIconType().equals(IconType.RightIcon)){
                        isExistCheck = true;
                        break;
                    }
                }
            }
            DialogSceneClickType dialog = new DialogSceneClickType(this, isExistCheck);
            dialog.setOnClickTypeListener(new ClickTipTypeSelectedListener(this, dialog, selectedGroupList));
        } else if (groupAdapter != null) {
            Jzvd.E();
            groupAdapter.setSelectMode(true);
            groupAdapter.clearSelected();
            groupAdapter.notifyDataSetChanged();
            btnChangeClickViewTipTypeForBackgroundDraw.setSelected(true);
        }
    }

    @OnClick(R.id.btn_change_type)
    public void changeClickViewType() {
        if (isOperating()) {
            return;
        }
        // Two-step button: the first tap enters multi-select mode and marks the button selected;
        // the second tap acts on the selection.
        if (btnChangeClickViewTypeForBackground.isSelected()) {
            // An empty selection leaves select mode and clears the button, so the next tap starts
            // over.
            if (groupAdapter.getSelectedPositions().size() <= 0) {
                ToastUtils.show(this, "至少选择一个Icon");
                groupAdapter.setSelectMode(false);
                groupAdapter.clearSelected();
                groupAdapter.notifyDataSetChanged();
                btnChangeClickViewTypeForBackground.setSelected(false);
                return;
            }
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The chosen label is turned back into a ClickViewType by name.
                    // clickViewTypeNames must therefore hold names that getType recognises, in
                    // picker order.
                    if (ClickViewType.getType(clickViewTypeNames.get(options1)) == ClickViewType.FRAME) {
                        // Taken when the option is chosen, so the color callback applies to the
                        // groups selected at that moment.
                        List<IconGroup> groups = groupAdapter.getSelectedGroups();
                        DialogInlayStyleColorPicker selectFrameColor = new DialogInlayStyleColorPicker(DrawChildActivity.this);
                        selectFrameColor.setOnColorSelectedListener(new DialogInlayStyleColorPicker.OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int frameColor, int backgroundColor) {
                                for (IconGroup group : groups) {
                                    Icon icon = getFirstIcon(group);
                                    presenter.setInlayStyle(icon, InlayStyleEnum.FRAME, frameColor, backgroundColor);
                                }
                            }
                        });
                    }
                    // Runs for every choice, FRAME included, right away. The frame colors are
                    // applied separately and later, and only if the user picks a color.
                    presenter.setClickViewType(story, scene, groupAdapter.getSelectedGroups(), ClickViewType.getType(clickViewTypeNames.get(options1)));
                }
            });
            builder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
            OptionsPickerView pvOptions = builder.build();
            pvOptions.s(false);
            pvOptions.C(clickViewTypeNames, null, null);
            pvOptions.u();
        } else if (groupAdapter != null) {
            Jzvd.E();
            groupAdapter.setSelectMode(true);
            groupAdapter.clearSelected();
            groupAdapter.notifyDataSetChanged();
            btnChangeClickViewTypeForBackground.setSelected(true);
        }
    }

    @Override
    public void highlightDrawIcon(Icon icon) {
        // Only inlay and tips icons update a corner radius button; other icon types do nothing.
        switch (icon.getIconType()) {
            case InlayImageIcon:
                setCornerStyle(btnSetCornerRadiusForInlayImage, icon.getCornerRadius());
                break;
            case TipsIcon:
                setCornerStyle(btnSetCornerRadiusForTipsIcon, icon.getCornerRadius());
                break;
        }
    }

    @Override
    protected void initOptionLists(Bundle savedInstanceState) {
        // Without a scene the method returns before anything is filled, so every option list stays
        // empty and the group list is not set up.
        if (scene == null) {
            return;
        }
        currentGroupIndex = 0;
        initGroupList();
        // iconPathList holds the strings "1" to "5"; backgroundPathList below holds "1" to "20".
        for (int i = 1; i <= 5; i++) {
            iconPathList.add(i + "");
        }
        // clickCheckTimeOptions and inputTimeOptions get 10 entries each (∞, then 1 to 9).
        // backgroundTipLabels gets 11 (∞, then 0 to 9), because i == 10 only adds to it and its
        // labels use i - 1.
        for (int i = 0; i <= 10; i++) {
            if (i == 0) {
                clickCheckTimeOptions.add("点击查看∞");
                backgroundTipLabels.add("图景提示∞");
                inputTimeOptions.add("∞");
            } else if (i == 10) {
                backgroundTipLabels.add("图景提示" + (i - 1));
            } else {
                clickCheckTimeOptions.add("点击查看" + i);
                backgroundTipLabels.add("图景提示" + (i - 1));
                inputTimeOptions.add(i + "");
            }
        }
        // clickTimesOptions gets 6 entries (∞, then 1 to 5). clickViewTipTypeNames gets 5, from
        // ids 0 to 4, so the two lists are offset by one position.
        for (int i = 0; i <= 5; i++) {
            if (i == 0) {
                clickTimesOptions.add("∞");
            } else {
                clickTimesOptions.add(i + "");
                clickViewTipTypeNames.add(ClickViewTipType.getClickViewTypeName(i - 1));
            }
        }
        // Curtain names come from ids 1 to 3 but click view type names from ids 0 to 2. A position
        // in clickViewTypeNames is the picker index used in changeClickViewType.
        for (int i = 1; i <= 3; i++) {
            curtainTypeNames.add(CurtainType.getCurtainTypeName(i));
            clickViewTypeNames.add(ClickViewType.getClickViewTypeName(i - 1));
        }
        for (int i = 1; i <= 2; i++) {
            playTypeOptions.add(PlayVideoType.getPlayVideoTypeName(i));
            frameOptions.add(FrameType.getFrameTypeName(i));
        }
        for (int i = 1; i <= 20; i++) {
            backgroundPathList.add(i + "");
        }

        updateGroupIndexText(currentGroupIndex);
        groupAdapter.setSelectedPosition(currentGroupIndex);
    }

    @OnClick(R.id.btn_group_delete)
    public void deleteIconGroup() {
        if (isOperating()) {
            return;
        }
        List<IconGroup> iconGroupList = groupAdapter.getSelectedGroups();
        // An empty selection only shows a toast; nothing is deleted.
        if (iconGroupList.size() == 0) {
            ToastUtils.show(this, "请选择要删除的项");
        } else {
            confirmDeleteGroups(scene, iconGroupList);
        }
    }

    @OnClick({R.id.btn_download_image_for_inlay_image_draw, R.id.btn_download_image_for_background_draw, R.id.btn_download_image_for_tips_icon_draw})
    public void downloadImage(View v) {
        if (isOperating()) return;
        String uuid = getIconGroup(currentGroupIndex).getId();
        String fileName = String.format("%s_%s.png", DrawChildScene.name, uuid);
        String savePath = MakerApp.getInstance().getImageDir() + fileName;
        try {
            Icon originIcon = getFirstIcon(getIconGroup(currentGroupIndex));
            // The inlay and tips buttons save whatever drawable imageView currently shows; the
            // background button decodes the icon's own source path instead.
            Bitmap bitmap = v.getId() == R.id.btn_download_image_for_inlay_image_draw
                    || v.getId() == R.id.btn_download_image_for_tips_icon_draw
                    ? BitmapUtils.drawableToBitmap(imageView.getDrawable())
                    : Base64Utils.decodeBitmap(originIcon.getSrcPath());
            // Output size is the icon's box in scene units times scale, rounded: x=100, x1=300 and
            // scale=1.5 give a width of 300. A zero or negative size makes createScaledBitmap
            // throw, and the catch below turns that into the failure toast.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                    Math.round((originIcon.getX1() - originIcon.getX()) * scale),
                    Math.round((originIcon.getY1() - originIcon.getY()) * scale),
                    true);
            FileUtils.saveBitmap(scaledBitmap, savePath);
            Base64Utils.notifyGallery(this, savePath);
            ToastUtils.show(this, "图片已保存到手机相册!");
        } catch (Exception e) {
            ToastUtils.show(this, "图片保存失败!");
            e.printStackTrace();
        }
    }

    @Override
    public void onIconGroupChanged(IconGroup newGroup, int newIndex) {
        loader.stop();
        // All switching happens inside the callback, so the index, the shown scene and the adapter
        // selection only change once confirmBlurSave completes.
        confirmBlurSave(false, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropAndGrid();
                // Read before currentGroupIndex is overwritten, so onGroupSwitched can get both
                // the previous and the new position.
                final int oldIndex = currentGroupIndex;
                currentGroupIndex = newIndex;
                updateGroupIndexText(currentGroupIndex);
                showSceneAt(currentGroupIndex);
                groupAdapter.setSelectedPosition(newIndex);
                onGroupSwitched(oldIndex, currentGroupIndex);
            }
        });
    }

    @Override
    public void attachDrawIconVoice(DrawChildScene updatedScene, IconGroup targetGroup, Voice attachedVoice) {
        this.scene = updatedScene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(scene.getIconGroups());
    }

    @Override
    public void sortDrawGroups(List<IconGroup> sortedGroups, DrawChildScene updatedScene) {
        this.scene = updatedScene;
        refreshPreview();
    }

    public void showVoiceDialog(int index) {
        createVoiceDialog = new CreateElementVoiceDialogWithImport(this, false, null);
        String displayText = findText(index);
        createVoiceDialog.setDefaultText(displayText);
        createVoiceDialog.showDialog(getSupportFragmentManager(), new RecordVoiceCallback(this, index), false);
    }

    @OnClick(R.id.btn_edit_abstract_icon)
    public void editAbstractIcon() {
        if (isOperating()) {
            return;
        }
        loader.stop();
        Logger.logAction("点击编辑抽象元素");
        // The selection dialog opens only after confirmBlurSave completes, and any crop or grid is
        // hidden first.
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropAndGrid();
                FragmentDialogSelectIcon dialog = FragmentDialogSelectIcon.newInstance();
                dialog.setIconData("抽象元素", ImageSizeValidator.abstractIconSize(), DrawChildActivity.this);
                dialog.show(getSupportFragmentManager(), FragmentDialogSelectIcon.class.getCanonicalName());
            }
        });
    }

    @OnClick({R.id.btn_edit_auxiliary_icon, R.id.btn_edit_auxiliary_icon_for_background_draw, R.id.btn_edit_auxiliary_icon_for_check_icon, R.id.btn_edit_auxiliary_icon_for_inlay_image_draw, R.id.btn_edit_auxiliary_icon_for_tips_icon_draw})
    public void editAuxIcon() {
        if (isOperating()) return;
        loader.stop();
        Logger.logAction("点击编辑辅助元素");
        // Same order as editAbstractIcon: save, then hide the crop and grid, then show the
        // assistant icon dialog.
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropAndGrid();
                FragmentDialogSelectAssistantIcon dialog = FragmentDialogSelectAssistantIcon.newInstance();
                dialog.setIconData(ImageSizeValidator.assistantIconSize(), DrawChildActivity.this);
                dialog.show(getSupportFragmentManager(), FragmentDialogSelectAssistantIcon.class.getCanonicalName());
            }
        });
    }

    @OnClick({R.id.btn_edit_cut_for_inlay_image_draw, R.id.btn_edit_cut_for_tips_icon_draw})
    public void editCut(View v) {
        if (isOperating()) return;
        loader.stop();
        Logger.logAction("点击编辑裁剪");
        // The crop view is built only after confirmBlurSave completes; v is captured to tell the
        // inlay and tips buttons apart.
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                // decodeFile returns null when the background file is missing or cannot be
                // decoded, and that null is passed straight on to showCropForIcon.
                Bitmap bitmap = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
                showCropForIcon(bitmap, v.getId());
            }
        });
    }

    @OnClick({R.id.sentence_text_container, R.id.btn_edit_icon_text_for_background_draw, R.id.btn_edit_icon_text_for_check_icon, R.id.btn_edit_icon_text_for_inlay_image_draw, R.id.btn_edit_icon_text_for_image_response_icon, R.id.btn_edit_icon_text_for_replaced_shot_icon, R.id.btn_edit_icon_text_for_sentence_text, R.id.btn_edit_icon_text_for_tips_icon_draw})
    public void editText() {
        if (isOperating()) {
            return;
        }
        loader.stop();
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropAndGrid();
                if (!isDefaultIndex(currentGroupIndex)) {
                    final IconGroup group = getIconGroup(currentGroupIndex);
                    if (1 == group.getIcons().size()) {
                        Icon icon = getFirstIcon(group);
                        if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ImageResponseIcon)) {
                        } else if (icon.getIconType().equals(IconType.ReplacedShotIcon)) {
                        }
                    }
                }
                showTextInputDialog(currentGroupIndex);
            }
        });
    }

    @OnClick({R.id.btn_edit_voice_for_background_draw, R.id.btn_edit_voice_for_check_icon, R.id.btn_edit_voice_for_inlay_image_draw, R.id.btn_edit_voice_for_image_response_icon, R.id.btn_edit_voice_for_replaced_shot_icon, R.id.btn_edit_voice_for_sentence_text, R.id.btn_edit_voice_for_tips_icon_draw, R.id.btn_edit_voice_for_background_sentence_text})
    public void editVoice() {
        if (isOperating()) {
            return;
        }
        loader.stop();
        confirmBlurSave(true, new BackgroundReadyCallback() {
            @Override
            public void onComplete() {
                hideCropAndGrid();
                if (!isDefaultIndex(currentGroupIndex)) {
                    final IconGroup group = getIconGroup(currentGroupIndex);
                    if (1 == group.getIcons().size()) {
                        Icon icon = getFirstIcon(group);
                        // A single-icon inlay, image-response or replaced-shot group needs a
                        // replacement image with a non-empty path before its voice can be edited.
                        // Otherwise only a toast is shown and no dialog opens.
                        if ((icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ImageResponseIcon) || icon.getIconType().equals(IconType.ReplacedShotIcon))
                                && (null == icon.getReplacementImage() || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath()))) {
                            ToastUtils.show(DrawChildActivity.this, "尚未完成替换");
                            return;
                        }
                    }
                }
                // Without voice permission no dialog opens now; permission is requested instead.
                if (PermissionUtils.hasVoicePermissions(DrawChildActivity.this)) {
                    showVoiceDialog(currentGroupIndex);
                } else {
                    // remembers which action to resume once the permissions are granted
                    pageIndex = 1;
                    PermissionUtils.requestVoicePermissions(DrawChildActivity.this);
                }
            }
        });
    }

    @Override
    public void onBackgroundChanged(IconGroup currentGroup, int currentIndex) {
        showBackground(scene.getBackground());
        showSentenceText(scene);
        showIconGroupFunction();
    }
}
