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
import com.google.gson.Gson;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.CornerRadius;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.Story;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.utils.AudioPlayer;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.logic.PavilionManager;
import com.telritra.android.maker.editor.DrawScenePresenter;
import com.telritra.android.maker.editor.DrawSceneView;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;
import com.telritra.android.maker.widget.GridView;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.make.DialogInlayStyle;
import com.telritra.android.maker.widget.make.DialogInlayStyleColorPicker;
import com.telritra.android.maker.widget.make.DialogSelectTimeOut;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class DrawChildActivity extends BasePresenterActivity<DrawSceneView> implements ChildStoryGroupAdapter.GroupActionListener, DrawScenePresenter, com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {

    DrawChildScene scene;
    Story story;
    @BindView(5915)
    LinearLayout iconsShower;
    @BindView(5845)
    GifImageView gifImageView;
    @BindView(6965)
    View videoModeSelector;
    @BindView(6584)
    View staticModeSelector;
    @BindView(5850)
    View gifModeSelector;
    @BindView(5030)
    View btnChangeClickTimesForBackground;
    @BindView(5237)
    View btnGridViewForBackground;
    @BindView(5861)
    GridView gridView;
    @BindView(5518)
    CropImageView cropImageView;
    @BindView(5868)
    GuideBar guideBar;
    DialogSelectTimeOut timeOutDialog;
    private CreateElementVoiceDialogWithImport voiceDialog;
    private CreateElementVoiceDialogWithImport createVoiceDialogSecondary;
    private int groupIndex;
    private int lastCheckedId;
    private boolean hasChanged = false;
    AudioPlayer loader;
    private File imageFile = null;
    private File outputFile = null;
    private ArrayList<String> backgroundPathList = new ArrayList<>();
    private int currentGroupIndex = 0;
    private ArrayList<String> inputTimeOptions = new ArrayList<>();
    private ArrayList<String> playTypeOptions = new ArrayList<>();
    private ArrayList<String> frameOptions = new ArrayList<>();
    private ArrayList<String> clickViewTypeNames = new ArrayList<>();
    private ArrayList<String> clickCheckTimeOptions = new ArrayList<>();
    private ArrayList<String> backgroundTipLabels = new ArrayList<>();
    private boolean pavilionTopic;
    private int elementMode;
    ChildStoryGroupAdapter groupAdapter;

    //gif点击事件
    @OnClick({6753, 6751, 6752, 6754, 6750})
    public void onClickGifSelector(View view) {
        // Each selector handler returns before anything else when editing is locked, so a locked
        // scene is never modified from these panels.
        if (isEditLocked()) return;
        // Ids matched by none of the branches below keep this value, so they are saved like the
        // first-frame option.
        int gifMode = 1;
        if (imageFile == null) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u8bfb\u53d6\u9009\u4e2d\u7684GIF\u56fe\u7247\u5931\u8d25");
            return;
        }
        IconGroup group = getIconGroup(currentGroupIndex);
        if (!isImageTypeGroup(group)) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u5f53\u524d\u9009\u4e2d\u5143\u7d20\u5e76\u975e\u72ec\u7acb\u7684icon\u5143\u7d20");
            return;
        }
        // Mapping used for GIF mode: infinite is 0, first frame is 1, dismiss is 2 and finite is
        // 3.
        if (view.getId() == R.id.tv_gif_infinite) {
            gifMode = 0;
        } else if (view.getId() == R.id.tv_gif_finite) {
            gifMode = 3;
        } else if (view.getId() == R.id.tv_gif_first_frame) {
            gifMode = 1;
        } else if (view.getId() == R.id.tv_gif_dismiss) {
            gifMode = 2;
        }
        // Element modes 1 and 7 store the GIF as tips, and 2 and 3 store it as voice. Any other
        // mode saves nothing, but the selector is still hidden.
        if (1 == elementMode || 7 == elementMode) {
            saveGroupTips(group, imageFile.getAbsolutePath(), ElementType.DYNAMIC, gifMode);
        } else if (2 == elementMode || 3 == elementMode) {
            saveGroupVoice(group, imageFile.getAbsolutePath(), ElementType.DYNAMIC, gifMode);
        }
        gifModeSelector.setVisibility(View.GONE);
    }

    //静态图选模式的点击事件
    @OnClick({6834, 6833})
    public void onClickStaticSelector(View view) {
        if (isEditLocked()) return;
        // Static mode -1 keeps the image after it is shown and 1 dismisses it. Ids matched by
        // neither branch keep -1.
        int staticMode = -1;
        if (imageFile == null) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u8bfb\u53d6\u9009\u4e2d\u56fe\u7247\u5931\u8d25");
            return;
        }
        IconGroup group = getIconGroup(currentGroupIndex);
        if (!isImageTypeGroup(group)) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u5f53\u524d\u9009\u4e2d\u5143\u7d20\u5e76\u975e\u72ec\u7acb\u7684icon\u5143\u7d20");
            return;
        }
        if (view.getId() == R.id.tv_static_stay) {
            staticMode = -1;
        } else if (view.getId() == R.id.tv_static_dismiss) {
            staticMode = 1;
        }

        // Unlike the GIF handler, every mode other than 1 falls through to the voice save here.
        if (1 == elementMode) {
            saveGroupTips(group, imageFile.getAbsolutePath(), ElementType.STATIC, staticMode);
        } else {
            saveGroupVoice(group, imageFile.getAbsolutePath(), ElementType.STATIC, staticMode);
        }
        //隐藏窗口
        staticModeSelector.setVisibility(View.GONE);
    }

    //视频点击事件
    @OnClick({6877, 6878, 6690})
    public void onClickVideoSelector(View view) {
        if (isEditLocked()) return;
        int videoMode = 1;
        // A video is accepted only after a change has been recorded and an output file exists, so
        // a stale or missing file is never attached.
        if (!hasChanged || outputFile == null) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u8bfb\u53d6\u9009\u4e2d\u7684\u89c6\u9891\u5931\u8d25");
            return;
        }
        IconGroup group = getIconGroup(currentGroupIndex);
        if (!isImageTypeGroup(group)) {
            ToastUtils.show(this, "\u9519\u8bef\uff1a\u5f53\u524d\u9009\u4e2d\u5143\u7d20\u5e76\u975e\u72ec\u7acb\u7684icon\u5143\u7d20");
            return;
        }
        if (view.getId() == R.id.tv_video_first_frame) {
            videoMode = 1;
        } else if (view.getId() == R.id.tv_video_tail_frame) {
            videoMode = 2;
        } else if (view.getId() == R.id.tv_after_playing_dismiss) {
            videoMode = 3;
        }
        // This checks groupIndex, not currentGroupIndex. Only values 6, 8 and 9 store the video
        // text, and the selector closes either way.
        if (6 == groupIndex || 8 == groupIndex || 9 == groupIndex) {
            saveGroupText(group, outputFile.getAbsolutePath(), ElementType.VIDEO, videoMode);
        }
        videoModeSelector.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Players and the adapter are released before the final save. The scene is saved before
        // the exit event is posted, so receivers get it after its last save.
        loader.release();
        groupAdapter.release();
        Jzvd.E();
        Logger.log("\u9000\u51fa\u7f16\u8f91\u754c\u9762\u81ea\u52a8\u4fdd\u5b58\u72b6\u6001", scene);
        saveScene();
        EventBus.getDefault().post(new BaseEvent(EventType.EXIT_DRAW_CHILD_SCENE, scene));
        // The activity unregisters before super.onDestroy() so no further events reach it while it
        // is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    @OnCheckedChanged({5070, 5075})
    public void onDimButtonStatusChanged(CompoundButton buttonView, boolean isChecked) {
        if (isEditLocked()) return;
        // The id is remembered, and that button is disabled before mosaic editing is toggled to
        // match the new checked state.
        lastCheckedId = buttonView.getId();
        setDimButtonEnabled(buttonView.getId(), false);
        toggleMosaicEdit(isChecked);
    }

    /**
     * Sticky delivery hands over the last posted event when the activity registers, so a
     * LOAD_DRAW_CHILD_SCENE posted before it starts still arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(BaseEvent event) {
        if (EventType.DELETE_RECORDING == event.eId) {
            refreshViews();
            saveScene();
            Logger.log("\u6536\u5230\u6d88\u606f", "\u5220\u9664\u5f55\u97f3");
        } else if (EventType.LOAD_DRAW_CHILD_SCENE == event.eId) {
            story = (Story) event.data;
            scene = (DrawChildScene) event.data2;
            // The topic type is stored as a string and must parse as an int, or Integer.parseInt
            // throws NumberFormatException.
            pavilionTopic = PavilionManager.getInstance().isPavilionTopic(Integer.parseInt(scene.getTopicType()));
            guideBar.setOnCenterTitle(DrawChildScene.name + ": " + scene.getChildSceneName());
        } else if (EventType.REFRESH_VOICE_DIALOG == event.eId) {
            if (createVoiceDialogSecondary != null) {
                createVoiceDialogSecondary.refresh();
            }
            if (voiceDialog != null) {
                voiceDialog.refresh();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        selectDrawTool(v, true);
        // Returning false leaves the long press unconsumed, so the view's click handler can still
        // run on release.
        return false;
    }

    @OnCheckedChanged({5329, 5319, 5324})
    public void onUseInPalaceStatusChanged(CompoundButton buttonView, boolean isChecked) {
        if (isEditLocked()) return;
        // Nothing is written for index 0 or when not recording, and only the first icon of the
        // group gets the flag.
        if (isDefaultIndex(currentGroupIndex)) return;
        if (!isRecording()) return;
        Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
        icon.setUseInPalace(isChecked);
        // Saved at once so the flag survives even if the activity is destroyed before another
        // save.
        saveScene();
    }

    @OnClick({5340, 5350, 5335, 5345, 5360, 5355})
    public void setButtonClickLimitTimes(View v) {
        if (isEditLocked()) return;
        showClickTimesPicker(v);
    }

    @OnClick(5030)
    public void setClickTimesForBackground(View v) {
        if (isEditLocked()) return;
        // Two-step toggle. The first press enters multi-select with an empty selection, and the
        // second press opens the picker for whatever was picked.
        if (btnChangeClickTimesForBackground.isSelected()) {
            if (groupAdapter.getSelectedPositions().size() > 0) {
                com.bigkoo.pickerview.b.a_2 acp = new com.bigkoo.pickerview.b.a_2(this, new com.bigkoo.pickerview.d.f() {
                    @Override
                    public void a(int options1, int option2, int options3, View v) {
                        // options1 indexes clickCheckTimeOptions and option2 indexes
                        // backgroundTipLabels, in the order the lists are passed below.
                        Logger.print("\u9009\u4e2d\u4e86----------" + new Gson().toJson(ClickCheckTimes.getType(clickCheckTimeOptions.get(options1))) + "  -------  " + new Gson().toJson(IconTipsTimes.getType(backgroundTipLabels.get(option2))));
                        List<Integer> list_select = groupAdapter.getSelectedPositions();
                        for (int i = 0; i < list_select.size(); i++) {
                            IconGroup group = getIconGroup(list_select.get(i));
                            for (int index = 0; index < group.getIcons().size(); index++) {
                                // Only icons whose type is CheckIcon get the config. Other icons
                                // in a selected group are left unchanged.
                                if (group.getIcons().get(index).getIconType().equals(IconType.CheckIcon)) {
                                    presenter.setDrawCheckConfig(story, scene, group, group.getIcons().get(index), ClickCheckTimes.getType(clickCheckTimeOptions.get(options1)), IconTipsTimes.getType(backgroundTipLabels.get(option2)), true);
                                }
                            }
                        }
                        // Multi-select is left and the button cleared on confirm here and in the
                        // second callback below, so the screen never stays in selection mode.
                        groupAdapter.setMultiSelectMode(false);
                        groupAdapter.notifyDataSetChanged();
                        btnChangeClickTimesForBackground.setSelected(false);
                    }
                });
                acp.b((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
                com.bigkoo.pickerview.g.b_2 pvOption = acp.a();
                pvOption.B(new com.bigkoo.pickerview.g.b_2.a_2() {
                    @Override
                    public void a() {
                        groupAdapter.setMultiSelectMode(false);
                        groupAdapter.notifyDataSetChanged();
                        btnChangeClickTimesForBackground.setSelected(false);
                    }
                });
                pvOption.s(false);
                pvOption.A(clickCheckTimeOptions, backgroundTipLabels, null);
                pvOption.u();
            } else {
                // With an empty selection the button stays selected, so the user can still pick
                // icons and press again.
                ToastUtils.show(this, "\u81f3\u5c11\u9009\u62e9\u4e00\u4e2aIcon");
            }
        } else {

            if (isEditLocked()) return;
            if (null != groupAdapter) {
                Jzvd.E();
                groupAdapter.setMultiSelectMode(true);
                groupAdapter.clearSelection();
                groupAdapter.notifyDataSetChanged();
                btnChangeClickTimesForBackground.setSelected(true);
            }
        }
    }

    //置入样式
    @OnClick({5229, 5234})
    public void setInlayStyle() {
        if (isEditLocked()) return;
        Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
        DialogInlayStyle dialog = new DialogInlayStyle(this);
        dialog.setOnInlayStyleSelectListener(new DialogInlayStyle.OnInlayStyleSelectListener() {
            @Override
            public void onSelect(InlayStyleEnum inlayStyleEnum) {
                // FRAME needs a colour, so the picker opens preloaded with the icon's current
                // colour and alpha. Any other choice clears the inlay with colour and alpha 0.
                if (inlayStyleEnum == InlayStyleEnum.FRAME) {
                    DialogInlayStyleColorPicker colorPicker = new DialogInlayStyleColorPicker(DrawChildActivity.this);
                    colorPicker.setOnColorPickListener(new DialogInlayStyleColorPicker.OnColorPickListener() {
                        @Override
                        public void onColorPick(int color, int alpha) {
                            presenter.setInlayStyle(icon, InlayStyleEnum.FRAME, color, alpha);//置入边框
                        }
                    });
                    colorPicker.setColor(icon.getIconStyle().getColor());
                    colorPicker.setAlpha(icon.getIconStyle().getAlpha());
                } else {
                    presenter.setInlayStyle(icon, InlayStyleEnum.NO, 0, 0);//取消置入
                }
            }
        });
        // The dialog opens with the icon's current inlay style as its starting choice.
        dialog.show(icon.getIconStyle().getInlayStyleEnum());
    }

    @OnClick(5396)
    public void setStarsMultiple() {
        if (isEditLocked()) return;
        com.bigkoo.pickerview.b.a_2 build = new com.bigkoo.pickerview.b.a_2(this, new com.bigkoo.pickerview.d.f() {
            @Override
            public void a(int options1, int option2, int options3, View view) {
                // Every entry in backgroundPathList must parse as an int, because the chosen one
                // is used directly as the draw time limit.
                int drawTimeLimit = Integer.parseInt(backgroundPathList.get(options1));
                presenter.setDrawTimeLimit(story, scene, drawTimeLimit);
            }
        });
        build.b((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        com.bigkoo.pickerview.g.b_2 pv = build.a();
        pv.s(false);
        pv.C(backgroundPathList, null, null);
        pv.u();
    }

    @OnClick(5391)
    public void setVideoPlayType() {
        if (isEditLocked()) return;
        com.bigkoo.pickerview.b.a_2 builder = new com.bigkoo.pickerview.b.a_2(this, new com.bigkoo.pickerview.d.f() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                IconGroup group = getIconGroup(currentGroupIndex);
                Icon icon = getFirstIcon(group);
                // The play type is looked up from the chosen label and applied to the first icon
                // of the current group.
                presenter.setDrawVideoType(story, scene, icon, PlayVideoType.getType(playTypeOptions.get(options1)));
            }
        });
        builder.b((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        com.bigkoo.pickerview.g.b_2 pv = builder.a();
        pv.s(false);
        pv.C(playTypeOptions, null, null);
        pv.u();
    }

    @OnClick({5386, 5380})
    public void setTimeOutForBackground(View v) {
        if (isEditLocked()) return;
        if (v.getId() == R.id.btn_set_input_timeout_for_background_draw) {//信息输入时间
            // The last argument tells the dialog which timeout to edit: 1 for input time, 2 for
            // output time.
            showTimeOutDialog("\u4fe1\u606f\u8f93\u5165\u65f6\u95f4", scene.getInputTimeType(), scene.getInputTime(), 1);
        } else {//信息输出时间
            showTimeOutDialog("\u4fe1\u606f\u8f93\u51fa\u65f6\u95f4", scene.getOutputTimeType(), scene.getOutputTime(), 2);

        }
    }

    @OnClick({5429, 5401, 5420, 5434, 5410})
    public void setTimerForIconGroup(View v) {
        if (isEditLocked()) return;
        // Toggles the group timer. When switching it on, the pressed view is disabled first.
        if (getIconGroup(currentGroupIndex).getTimer()) {
            presenter.setTimer(story, scene, getIconGroup(currentGroupIndex), Boolean.FALSE);
        } else {
            setViewEnabled(v, false);
            presenter.setTimer(story, scene, getIconGroup(currentGroupIndex), Boolean.TRUE);
        }
    }

    @OnCheckedChanged(5313)
    public void setCurtainForVideo(CompoundButton buttonView, boolean isChecked) {
        if (isEditLocked()) return;
        presenter.setCurtain(story, scene, getIconGroup(currentGroupIndex), isChecked);
    }

    @OnClick({5365, 5370})
    public void setCornerRadiusForInlay() {
        if (isEditLocked()) return;
        Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
        // Toggles between radius_0 and radius_20. Any radius other than radius_0 resets to
        // radius_0.
        if (icon.getCornerRadius() == CornerRadius.radius_0) {
            presenter.setCornerRadius(icon, CornerRadius.radius_20);
        } else {
            presenter.setCornerRadius(icon, CornerRadius.radius_0);
        }
    }

    @OnClick(5242)
    public void setIconMaskForShowImage() {
        if (isEditLocked()) return;
        Icon icon = getFirstIcon(getIconGroup(currentGroupIndex));
        presenter.setBackgroundMask(icon, !icon.isBackgroundMask());
    }

    @OnCheckedChanged(5308)
    public void setCurtainForInlayImage(CompoundButton buttonView, boolean isChecked) {
        if (isEditLocked()) return;
        presenter.setCurtain(story, scene, getIconGroup(currentGroupIndex), isChecked);
    }

    @OnClick(5237)
    public void setGridViewForBackground() {
        if (isEditLocked()) return;
        if (btnGridViewForBackground.isSelected()) {
            btnGridViewForBackground.setSelected(false);
            // Both the grid and the crop view drop their lines. The grid is redrawn only while
            // visible, since a hidden view has nothing to show.
            gridView.setShowLine(false);
            cropImageView.setShowLine(false);
            if (gridView.getVisibility() == View.VISIBLE) {
                gridView.invalidate();
            }
        } else {
            // Turning the grid on goes through a dialog that picks the grid size.
            showGridNumDialog();
        }
    }

    //设置视频的显示类型
    @OnClick(5375)
    public void setFrameTypeForVideo() {
        if (isEditLocked()) return;
        com.bigkoo.pickerview.b.a_2 builder = new com.bigkoo.pickerview.b.a_2(this, new com.bigkoo.pickerview.d.f() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                IconGroup group = getIconGroup(currentGroupIndex);
                Icon icon = getFirstIcon(group);
                presenter.setDrawFrameType(story, scene, icon, FrameType.getType(frameOptions.get(options1)));
            }
        });
        builder.b((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        com.bigkoo.pickerview.g.b_2 pv = builder.a();
        pv.s(false);
        pv.C(frameOptions, null, null);
        pv.u();
    }

    @OnClick(5439)
    public void splitIconGroup() {
        if (isEditLocked()) return;
        List<IconGroup> selected = groupAdapter.getSelectedGroups();
        int size = selected.size();
        // A split needs exactly one selected group holding more than one icon. A single-icon group
        // is rejected.
        if (size == 0) {
            ToastUtils.show(this, "\u8bf7\u9009\u62e9\u9700\u8981\u62c6\u5206\u7684\u9879");
        } else if (size > 1) {
            ToastUtils.show(this, "\u53ea\u80fd\u9009\u62e9\u4e00\u4e2a\u9879\u8fdb\u884c\u62c6\u5206");
        } else {
            IconGroup group = selected.get(0);
            if (group.getIcons().size() == 1) {
                ToastUtils.show(this, "\u8be5\u9879\u5df2\u7ecf\u4e0d\u80fd\u518d\u62c6\u5206\u4e86");
            } else {
                showSplitGroupDialog(scene, group);
            }
        }
    }

    /**
     * A single icon goes through the single-icon check and multiple icons play directly. A group
     * matching neither plays nothing.
     */
    public void playGroupVoice(IconGroup iconGroup) {
        if (isSingleIcon(iconGroup)) {
            showGroupTextIfSet(iconGroup);
        } else if (hasMultipleIcons(iconGroup)) {
            showGroupText(iconGroup);
        }
    }

    /**
     * 显示icon
     *
     * @param iconGroup 要显示的图表
     */
    public void showIconGroup(IconGroup iconGroup) {
        try {
            hideAllPreviews();
            gifImageView.setVisibility(View.GONE);
            iconsShower.setVisibility(View.VISIBLE);
            // Child views are pooled. The pool only grows, and views beyond the group size are
            // hidden rather than removed.
            int iconSize = iconGroup.getIcons().size();
            int diff = iconsShower.getChildCount();
            // Example: with 3 children and 5 icons, 2 views are added; a later group of 2 shows
            // children 0 and 1 and hides 2 to 4.
            for (int i = diff; i < iconSize; i++) {
                ImageView view = new pl.droidsonroids.gif.GifImageView(this);
                view.setVisibility(View.GONE);
                iconsShower.addView(view);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each new view is a square of the M200 dimension with 20 px margins on every
                // side.
                params.width=params.height = getResources().getDimensionPixelSize(R.dimen.M200);
                params.setMargins(20, 20, 20, 20);
                view.setLayoutParams(params);
            }

            for (int i = 0; i < iconSize; i++) {
                Icon icon = iconGroup.getIcons().get(i);
                // Every child must be a GifImageView for this cast to succeed, which holds as long
                // as only the loop above adds children.
                GifImageView iconView = (GifImageView) iconsShower.getChildAt(i);
                iconView.setVisibility(View.VISIBLE);
                if (icon.isGif()) {
                    loadGifIcon(iconView, icon, null);
                } else {
                    loadIconImage(iconView, icon);
                }
            }
            for (int i = iconSize; i < iconsShower.getChildCount(); i++) {
                iconsShower.getChildAt(i).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(5451)
    public void takePhotoForChangBackground() {
        if (isEditLocked()) return;
        PicturePickUtils.openCameraForImage(DrawChildActivity.this);
    }

    @Override
    public void copyDrawScene(DrawChildScene drawScene) {
        scene = drawScene;
    }

    @Override
    public void hideDrawIcon(DrawChildScene drawScene, Icon icon) {
        scene = drawScene;
        setPlayTypeIcon(icon.getVideoIcon().getPlayVideoType());
    }

    @Override
    public void exportDrawScene(DrawChildScene drawScene) {
        scene = drawScene;
        // Adapter data is replaced before the refresh so the views read the new groups.
        groupAdapter.setData(drawScene.getIconGroups());
        refreshViews();
    }

    @Override
    public void validateDrawScene(DrawChildScene drawScene) {
        scene = drawScene;
        updateInputTimeoutButton();
        // timeOutDialog must already have been created by showing the timeout dialog before this
        // callback arrives.
        timeOutDialog.dismiss();
    }

    @Override
    public void showWaitDialog(String msg, DialogInterface.OnCancelListener listener) {

    }

    //播放分组内的语音
    public void showGroupText(IconGroup iconGroup) {
        String voiceFile = getVoiceFileName(iconGroup);
        if (!TextUtils.isEmpty(voiceFile)) {
            playAudio(voiceFile, null);
        }
    }

    //当只显示一个icon时才播放
    public void showGroupTextIfSet(IconGroup iconGroup) {
        // Checks the single-icon condition again so direct callers also play only for one-icon
        // groups.
        if (isSingleIcon(iconGroup)) {
            String voiceFile = getVoiceFileName(iconGroup);
            if (!TextUtils.isEmpty(voiceFile)) {
                playAudio(voiceFile, null);
            }
        }
    }

    /**
     * Index 0 is the default entry, and handlers such as the palace toggle skip it.
     */
    private boolean isDefaultIndex(int index) {
        return (index == 0);
    }

    private interface GifLoadCallback {

    }

    private interface CropResultCallback {
        void onCropResult(Point left, Point right, String file);
    }

    public interface BackgroundReadyCallback {
        void onComplete();
    }
}
