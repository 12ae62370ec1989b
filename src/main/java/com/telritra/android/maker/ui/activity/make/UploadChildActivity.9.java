package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.CornerRadius;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.helper.EventType;
import com.telritra.android.helper.Logger;
import com.telritra.android.helper.ToastUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.R2;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.editor.StoryIconPresenter;
import com.telritra.android.maker.editor.StoryIconView;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.make.DialogInlayStyle;
import com.telritra.android.maker.widget.make.DialogInlayStyleColorPicker;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class UploadChildActivity extends BasePresenterActivity<StoryIconView> implements ChildStoryGroupAdapter.GroupActionListener, StoryIconPresenter, FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {

    public interface Action {
        void onReady();
    }
    @BindView(R2.id.btn_change_clicktime_for_background_upload)
    View btnChangeClickTimesForBackground;

    @OnClick(R2.id.btn_change_clicktime_for_background_upload)
    public void setClickTimesForBackground(View v){
        // While the brush tool is selected this and the other guarded actions do nothing.
        if (isBrushToolSelected()) return;

        // Two-tap toggle. While the button is unselected, a tap enters multi-select mode. Once it
        // is selected, a tap opens the picker, which applies the chosen values to the selected
        // groups.
        if(btnChangeClickTimesForBackground.isSelected()){
            //无change：点击选择，确定 / 点击空白处，取消
            if(groupAdapter.getSelectedPositions().size() <= 0){
                ToastUtils.show(this,"至少选择一个Icon");
                return;
            }

            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes clickCheckTypes and options2 indexes backgroundTipTexts,
                    // matching the order the lists are handed to the picker below.
                    Logger.d("选中了----------" + new Gson().toJson(ClickCheckTimes.getType(clickCheckTypes.get(options1))) + "  -------  " + new Gson().toJson(IconTipsTimes.getType(backgroundTipTexts.get(options2))));

                    List<Integer> list = groupAdapter.getSelectedPositions();
                    for (int i = 0; i < list.size(); i++) {
                        IconGroup iconGroup = getGroupAt(list.get(i));
                        // Only CheckIcon entries in each selected group are updated. Other icon
                        // types keep their current times.
                        for(int j=0;j< iconGroup.getIcons().size();j++){
                            if(iconGroup.getIcons().get(j).getIconType().equals(IconType.CheckIcon)){
                                presenter.uploadIconTimes(story,scene,iconGroup,iconGroup.getIcons().get(j),ClickCheckTimes.getType(clickCheckTypes.get(options1)),IconTipsTimes.getType(backgroundTipTexts.get(options2)),true);
                            }
                        }
                    }
                    // Leaving edit mode and unselecting the button returns the next tap to the
                    // "enter selection" branch.
                    groupAdapter.setEditMode(false);
                    groupAdapter.notifyDataSetChanged();
                    btnChangeClickTimesForBackground.setSelected(false);
                }
            });
            // The picker is attached to the activity's content view rather than a separate window.
            View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            builder.setDecorView((ViewGroup) contentView);
            OptionsPickerView pickerView = builder.build();
            // This listener runs the same reset as the confirm path, so edit mode and the button
            // state are undone here too.
            pickerView.B(new OptionsPickerView.a_2() {
                @Override
                public void a() {
                    groupAdapter.setEditMode(false);
                    groupAdapter.notifyDataSetChanged();
                    btnChangeClickTimesForBackground.setSelected(false);
                }
            });
            pickerView.s(false);
            pickerView.A(clickCheckTypes,backgroundTipTexts,null);
            pickerView.u();
        }else{
            //change：点击进入选择
            if(groupAdapter != null){
                Jzvd.E();
                groupAdapter.setEditMode(true);
                // Old selections are cleared before editing starts so they don't carry into the
                // new batch.
                groupAdapter.clearSelection();
                groupAdapter.notifyDataSetChanged();// 刷新选中状态显示
                btnChangeClickTimesForBackground.setSelected(true);
            }
        }
    }

    private ArrayList<String> clickCheckTypes = new ArrayList<>();
    private ArrayList<String> backgroundTipTexts = new ArrayList<>();

    @OnClick({R2.id.btn_switch_to_rect_type_for_inlay, R2.id.btn_switch_to_circle_type_for_inlay})
    public void setCornerRadiusForInlay() {
        IconGroup iconGroup = getGroupAt(currentGroupIndex);
        Icon icon = getFirstIcon(iconGroup);
        int cornerRadius = icon.getCornerRadius();
        // Toggles between radius_0 and radius_20. Any value other than radius_0 switches back to
        // radius_0.
        if (cornerRadius == CornerRadius.radius_0) {
            presenter.setCornerRadiusForIcon(icon, CornerRadius.radius_20);
        } else {
            presenter.setCornerRadiusForIcon(icon, CornerRadius.radius_0);
        }
    }

    @BindView(R2.id.btn_grid_view_for_background_upload)
    View btnGridViewForBackground;



    ChildStoryGroupAdapter groupAdapter;
    Story story;
    UploadChildScene scene;



    @BindView(R2.id.cornerview_for_background)
    CropImageView cropImageView;

    @BindView(R2.id.gridview_for_background)
    GridView gridView;

    @BindView(R2.id.gifview_for_video)
    GifImageView gifImageView;
    @BindView(R2.id.container_icon_shower)
    LinearLayout iconsShower;


    @OnClick(R2.id.btn_mask_for_image)
    public void setIconMaskForShowImage() {
        IconGroup iconGroup = getGroupAt(currentGroupIndex);
        Icon icon = getFirstIcon(iconGroup);
        // Flips the background-mask flag of the group's first icon only.
        presenter.setIconEnabled(icon, !icon.isBackgroundMask());
    }

    @OnCheckedChanged(R2.id.has_curtain_for_image)
    public void setCurtainForInlayImage(CompoundButton button, boolean enabled) {
        if (isBrushToolSelected()) return;
        presenter.uploadGroupFlag(story, scene, getGroupAt(currentGroupIndex), enabled);
    }


    @OnCheckedChanged(R2.id.has_curtain_for_video)
    public void setCurtainForVideo(CompoundButton button, boolean enabled) {
        if (isBrushToolSelected()) return;
        presenter.uploadGroupFlag(story, scene, getGroupAt(currentGroupIndex),  enabled);
    }




    private boolean hasBlurBackground(int i) {
        return i == 0;
    }

    @OnClick({R2.id.btn_set_input_timeout_for_background_upload,R2.id.btn_set_output_timeout_for_background_upload})
    public void setTimeOutForBackground(View v) {
        if (isBrushToolSelected()) return;
        // The last argument tells showTimeOutDialog which time to edit: 1 is input time, 2 is
        // output time.
        if(v.getId() == R.id.btn_set_input_timeout_for_background_upload){
            showTimeOutDialog("信息输入时间", scene.getInputTimeType(),scene.getInputTime(), 1);
        }else{
            showTimeOutDialog("信息输出时间", scene.getOutputTimeType(),scene.getOutputTime(), 2);
        }
    }


    @Override
    public void exportScene(UploadChildScene scene) {
        this.scene = scene;
    }

    private int currentGroupIndex = 0;

    @OnClick({R2.id.btn_timer_for_icon_group, R2.id.btn_timer_for_picture_icon_group_upload, R2.id.btn_timer_for_class_icon_group, R2.id.btn_timer_for_group_icon_group, R2.id.btn_timer_for_flag_icon_group_upload, R2.id.btn_timer_for_star_icon_group_upload})
    public void setTimerForIconGroup(View v) {
        if (isBrushToolSelected()) return;

        // The timer flag is toggled. The tapped button is disabled only on the path that turns the
        // timer on.
        if (getGroupAt(currentGroupIndex).getTimer()) {
            presenter.uploadGroupEnabled(story, scene, getGroupAt(currentGroupIndex), Boolean.FALSE);
        } else {
            setViewEnabled(v, false);
            presenter.uploadGroupEnabled(story, scene, getGroupAt(currentGroupIndex), Boolean.TRUE);
        }
    }
    private int pendingIconIndex;

    private int pendingIndex;

    @OnClick(R2.id.btn_random_for_icon_group)
    public void splitIconGroup() {
        if(isBrushToolSelected()) return;

        // Splitting needs exactly one selected group holding more than one icon. Every other case
        // only shows a toast.
        List<IconGroup> list = groupAdapter.getSelectedGroups();
        int count = list.size();
        if (count == 0) {
            ToastUtils.show(this, "请选择需要拆分的项");
        } else if (count > 1) {
            ToastUtils.show(this, "只能选择一个项进行拆分");
        } else {
            IconGroup group = list.get(0);
            if (group.getIcons().size() == 1) {
                ToastUtils.show(this, "该项已经不能再拆分了");
            } else {
                splitGroup(scene, group);
            }
        }

    }
    public void playGroupVoice(IconGroup group) {
        String path = getIconPath(group);
        // An empty or null voice path skips playback silently.
        if (!TextUtils.isEmpty(path))
            playAudio(path,null);
    }
    public void playGroupVoiceIfReady(IconGroup group) {
        if (hasSingleIcon(group)) {
            String path = getIconPath(group);
            if (!TextUtils.isEmpty(path))
                playAudio(path,null);
        }
    }
    /**
     * Single-icon groups go through playGroupVoiceIfReady and multi-icon groups through
     * playGroupVoice. A group that matches neither check plays nothing.
     */
    public void onIconGroupClick(IconGroup group) {
        if (hasSingleIcon(group)) {
            playGroupVoiceIfReady(group);
        } else if (hasMultipleIcons(group)) {
            playGroupVoice(group);
        }
    }

    @OnClick(5397)
    public void setStarsMultiple() {
        if (isBrushToolSelected()) return;
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Each groupNames entry must be an integer string. Integer.parseInt throws
                // NumberFormatException otherwise, before the count is uploaded.
                String tx = groupNames.get(options1);
                int count = Integer.parseInt(tx);
                presenter.uploadSceneCount(story,scene,count);
            }
        });
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        builder.setDecorView((ViewGroup) contentView);
        OptionsPickerView pickerView = builder.build();
        pickerView.s(false);
        pickerView.C(groupNames,null,null);
        pickerView.u();
    }

    private File tempFile = null;

    @OnClick(R2.id.btn_play_mode_for_video)
    public void setVideoPlayType() {
        if (isBrushToolSelected()) return;
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                IconGroup iconGroup = getGroupAt(currentGroupIndex);
                Icon icon = getFirstIcon(iconGroup);
                // options1 indexes playTypes, the list handed to the picker below.
                presenter.uploadIconVideoType(story,scene,icon,PlayVideoType.getType(playTypes.get(options1)));
            }
        });
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        builder.setDecorView((ViewGroup) contentView);
        OptionsPickerView pickerView = builder.build();
        pickerView.s(false);
        pickerView.C(playTypes,null,null);
        pickerView.u();
    }

    /*背景切换*/
    @OnClick(R2.id.btn_change_background)
    public void takePhotoForChangBackground() {
        if (isBrushToolSelected()) return;
        PicturePickUtils.takePhoto(this);

    }

    /*设置/取消显示ICON网格*/
    @OnClick(R2.id.btn_grid_view_for_background_upload)
    public void setGridViewForBackground() {
        if (isBrushToolSelected()) return;
        // Turning the grid off hides the lines on both the grid and the crop view right away.
        // Turning it on goes through showGridDialog instead.
        if(btnGridViewForBackground.isSelected()){
            btnGridViewForBackground.setSelected(false);
            gridView.setShowLine(false);
            cropImageView.setShowLine(false);
            // The grid is redrawn only while visible; a hidden grid picks up the flag when it is
            // next drawn.
            if (gridView.getVisibility() == View.VISIBLE) {
                gridView.invalidate();
            }
        }else{
            showGridDialog();
        }
    }

    private ArrayList<String> frameTypeNames = new ArrayList<>();
    @OnClick(R2.id.btn_frame_type_for_video)
    public void setFrameTypeForVideo(){
        if (isBrushToolSelected()) return;
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                IconGroup iconGroup = getGroupAt(currentGroupIndex);
                Icon icon = getFirstIcon(iconGroup);
                // options1 indexes frameTypeNames, the list handed to the picker below.
                presenter.uploadIconFrame(story,scene,icon, FrameType.getType(frameTypeNames.get(options1)));
            }
        });
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        builder.setDecorView((ViewGroup) contentView);
        OptionsPickerView pickerView = builder.build();
        pickerView.s(false);
        pickerView.C(frameTypeNames,null,null);
        pickerView.u();
    }

    //镶嵌类模式设置
    @OnClick({R2.id.btn_inlay_style, R2.id.btn_inlay_style_bg})
    public void setInlayStyle() {
        // The icon is read when the button is tapped. Both dialog callbacks apply to that icon
        // even if currentGroupIndex changes while the dialog is open.
        IconGroup iconGroup = getGroupAt(currentGroupIndex);
        Icon icon = getFirstIcon(iconGroup);

        DialogInlayStyle dialogInlayStyle = new DialogInlayStyle(UploadChildActivity.this);
        dialogInlayStyle.setOnStyleSelectedListener(new DialogInlayStyle.OnStyleSelectedListener() {
            @Override
            public void onStyleSelected(InlayStyleEnum style) {
                // FRAME opens a color picker seeded with the icon's current color and alpha. Any
                // other style is stored as NO with color and alpha both 0.
                if (style == InlayStyleEnum.FRAME) {
                    DialogInlayStyleColorPicker picker = new DialogInlayStyleColorPicker(UploadChildActivity.this);
                    picker.setOnColorPickedListener(new DialogInlayStyleColorPicker.OnColorPickedListener() {
                        @Override
                        public void onColorPicked(int color, int alpha) {
                            presenter.setIconInlayStyle(icon, InlayStyleEnum.FRAME, color, alpha);
                        }
                    });
                    picker.setColor(icon.getIconStyle().getColor());
                    picker.setAlpha(icon.getIconStyle().getAlpha());
                } else {
                    presenter.setIconInlayStyle(icon, InlayStyleEnum.NO, 0, 0);
                }
            }
        });
        dialogInlayStyle.setCurrentStyle(icon.getIconStyle().getInlayStyleEnum());
    }



    /**
     * Child image views are reused across groups. New views are added only when the group has more
     * icons than there are children, and extra children are hidden. Example: with 2 children, a
     * group of 5 adds 3 and shows all 5. A later group of 3 hides children 3 and 4.
     */
    public void showIconGroup(IconGroup iconGroup) {
        try {
            hideAllPreviews();

            gifImageView.setVisibility(View.GONE);
            iconsShower.setVisibility(View.VISIBLE);
            int childCount = iconsShower.getChildCount();
            int count = iconGroup.getIcons().size();
            for (int i = childCount; i < count; i++) {
                ImageView image = new GifImageView(this);
                image.setVisibility(View.GONE);
                iconsShower.addView(image);

                //设置参数
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every added view is a square sized by dimen M200, with 20 px margins on each
                // side.
                int size = getResources().getDimensionPixelSize(R.dimen.M200);
                params.height = size;
                params.width = size;
                params.setMargins(20, 20, 20, 20);
                image.setLayoutParams(params);
            }

            for (int i = 0; i < count; i++) {
                Icon icon = iconGroup.getIcons().get(i);
                // This cast assumes every child of iconsShower is a GifImageView. The loop above
                // only ever adds that type.
                GifImageView imageView = (GifImageView) iconsShower.getChildAt(i);
                imageView.setVisibility(View.VISIBLE);
                // GIF icons and still images go through separate loaders.
                if (icon.isGif()) {
                    loadGifIcon(imageView, icon, null);
                } else {
                    loadImageIcon(imageView, icon);
                }
            }

            for (int i = count; i < iconsShower.getChildCount(); i++) {
                iconsShower.getChildAt(i).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void showLoading(String p1, DialogInterface.OnCancelListener p2) {
    }

    private ArrayList<String> clickViewTypeNames = new ArrayList<>();
    private ArrayList<String> clickViewTipTypeNames = new ArrayList<>();

    private ArrayList<String> groupNames = new ArrayList<>();

    private ArrayList<String> playTypes = new ArrayList<>();

    @Override
    public void onGroupVoiceUpdated(UploadChildScene scene, IconGroup group, Voice voice) {
        // The adapter receives the scene before its data, so rows are bound against the new scene.
        this.scene = scene;
        groupAdapter.setScene(scene);
        groupAdapter.setData(this.scene.getIconGroups());
    }

    @Override
    public void lockScene(UploadChildScene scene) {
        this.scene = scene;
        // The background is saved before the adapter is refreshed. BACKGROUND_CHANGED is then
        // posted on EventBus with the new background, so other subscribers pick it up.
        saveBackground(scene.getBackground());
        groupAdapter.setScene(this.scene);
        groupAdapter.setData(this.scene.getIconGroups());

        EventBus.getDefault().post(new BaseEvent(EventType.BACKGROUND_CHANGED,this.scene.getBackground()));
    }

    @Override
    public void unlockScene(UploadChildScene scene) {
        this.scene = scene;
        // Unlike lockScene, this neither saves the background nor posts an event; it only rebinds
        // the groups and refreshes.
        groupAdapter.setData(scene.getIconGroups());
        refreshAdapter();
    }

    private interface GifLoadListener {

    }

    /**
     * Crop results give the selected area by its top-left and bottom-right points, plus the path
     * of the image.
     */
    private interface CropCallback {
        void onCropResult(Point leftTop, Point rightBottom, String path);
    }

}
