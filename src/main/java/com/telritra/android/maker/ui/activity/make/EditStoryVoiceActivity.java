/*
 * Lets the user edit the recorded sentence voice of one story scene, shown over the story's
 * background image. In initData the activity registers with EventBus, and EventBus passes it the
 * latest sticky BaseEvent; a STORY_SCENE_SELECTED event supplies the story and scene group, then
 * wires the guide bar, a one-shot layout listener and the element list. After the edit area is
 * laid out, the story background is decoded, scaled to fit and centered. The voice dialog, opened
 * after a storage permission check, either hands a new recording to the presenter or deletes the
 * file and posts SENTENCE_DELETED, which this activity handles by clearing and saving the
 * sentence.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.ElementsGroupAdapter;
import com.telritra.android.maker.presenter.StoryChildView;
import com.telritra.android.maker.presenter.StoryEditView;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.presenter.StoryPresenter;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.widget.CreateElementVoiceDialogWithImport;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改图景
 */
public class EditStoryVoiceActivity extends BasePresenterActivity<StoryEditView> implements StoryChildView, FragmentDialogSelectIcon.OnIconSelectedListener, ElementsGroupAdapter.ElementsGroupListener {
    /**
     * Scene number shown in the title; initData overwrites it with the KEY_INT extra, which itself
     * falls back to 1.
     */
    private int sceneIndex = 1;
    //当前单元名称
    private String subjectName;

    /**
     * Edit area that hosts the background; its measured size drives the fit-to-area scaling, and
     * the background ImageView is added to and removed from it at runtime.
     */
    @BindView(5673)
    RelativeLayout editLayout;
    /**
     * Built in showBackgroundBitmap and kept so the previous view can be removed before a new one
     * is added, leaving at most one background in editLayout.
     */
    private ImageView backgroundImage;
    @BindView(5865)
    GuideBar guideBar;
    @BindView(6282)
    RecyclerView mRecycleView;

    /**
     * Story and sceneGroup stay null until a STORY_SCENE_SELECTED event arrives; the finish,
     * delete and add-voice paths read sceneGroup's resource format version.
     */
    private Story story;
    /**
     * Initial selection passed to the adapter, later updated by onIconGroupSelected.
     */
    private int selectedGroupIndex = 0;
    private ElementsGroupAdapter elementsAdapter;
    private SceneGroup sceneGroup;

    // 背景区域的高度和宽度
    private int viewWidth;
    private int viewHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_story_edit_voice;
    }

    @Override
    protected void initListeners() {

    }


    /**
     * Runs from the STORY_SCENE_SELECTED handler after story and sceneGroup are set, so the click
     * listeners use them. Each call adds a fresh one-shot layout listener, so every scene
     * selection loads the background once after the next layout pass.
     */
    private void initGuideBarListeners() {
        guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 结束编辑
                AlertDialog dialog = new AlertDialog.Builder(EditStoryVoiceActivity.this,
                        AlertDialog.THEME_HOLO_LIGHT)
                        .setMessage("确定完成图景编辑？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The story goes to the presenter only after the user confirms;
                                // cancelling or dismissing the dialog changes nothing.
                                presenter.refreshStory(sceneGroup.getResourceFormatVersion(),story);
                            }
                        }).setCancelable(true).create();
                dialog.show();
            }
        });

        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the editor as the system back does.
                onBackPressed();
            }
        });

        // Sizes are read in a layout callback because editLayout's width and height are still 0
        // before its first layout.
        editLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs only once;
                // removeGlobalOnLayoutListener is the older name of the same call for releases
                // before Jelly Bean.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    editLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    editLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // gets called after layout has been done but before display,
                // so we can get the size of the edit area
                viewWidth = editLayout.getWidth();
                viewHeight = editLayout.getHeight();
                loadBackground();
            }
        });
    }


    /**
     * The null check makes this run once, although both initViews and each STORY_SCENE_SELECTED
     * event call it. The adapter starts with an empty group list and the current
     * selectedGroupIndex.
     */
    private void initElementsAdapter() {
        if (elementsAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mRecycleView.setLayoutManager(layoutManager);
            elementsAdapter = new ElementsGroupAdapter(this, story, new ArrayList<IconGroup>(), selectedGroupIndex, this, null, null);
            mRecycleView.setAdapter(elementsAdapter);
        }
    }


    /**
     * Launch entry point; the index and subject name are read back in initData under the same two
     * extra keys.
     */
    public static void start(Context context, int index, String subjectName) {
        Intent intent = new Intent(context, EditStoryVoiceActivity.class);
        intent.putExtra("KEY_INT", index);
        intent.putExtra("KEY_SUBJECT_NAME", subjectName);
        context.startActivity(intent);
    }


    /**
     * Replaces any earlier background view with one showing the bitmap scaled by a single factor
     * s, so the whole image fits inside the edit area, then centers it with margins.
     */
    private void showBackgroundBitmap(Bitmap bitmap) {
        if (null != backgroundImage) {
            editLayout.removeView(backgroundImage);
            backgroundImage = null;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int width, height;
        float s;

        // 按比例缩放背景，使其完整放入编辑区
        if ((1.0f * viewWidth) / viewHeight <= (1.0f * bitmapWidth) / bitmapHeight) {
            s = (1.0f * viewWidth) / bitmapWidth;
            width = viewWidth;
            height = (int) (s * bitmapHeight);
        } else {
            s = (1.0f * viewHeight) / bitmapHeight;
            width = (int) (s * bitmapWidth);
            height = viewHeight;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        backgroundImage = new ImageView(this);
        // With the MATRIX scale type the view does not fit the image itself, so the bitmap is
        // resized here by the same factor s.
        backgroundImage.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.postScale(s, s);

        // Filtering smooths the scaled pixels; the result is close to width x height, matching the
        // layout params.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        backgroundImage.setImageBitmap(bitmap);
        // Each margin is half the space left on its axis; the axis that limited the scale gets a
        // margin of 0.
        params.setMargins((viewWidth - width) / 2, (viewHeight - height) / 2, 0, 0);

        editLayout.addView(backgroundImage, params);
    }

    private void loadBackground() {
        // Always uses the story's background path; selectedGroupIndex does not affect which image
        // is loaded. BitmapFactory.decodeFile returns null for a missing or undecodable file, and
        // then no background is shown.
        Bitmap backgroundBitmap = BitmapFactory.decodeFile(story.getBackground().getSrcPath());
        if (backgroundBitmap != null) showBackgroundBitmap(backgroundBitmap);
    }

    @Override
    protected void initData(Bundle instance) {
        // Registration comes first; because the subscriber is sticky, EventBus hands over the
        // latest sticky BaseEvent here, and if it is STORY_SCENE_SELECTED, story and sceneGroup
        // are set from it.
        EventBus.getDefault().register(this);
        subjectName = getIntent().getStringExtra("KEY_SUBJECT_NAME");
        sceneIndex = getIntent().getIntExtra("KEY_INT", 1);
        guideBar.setOnCenterTitle(subjectName + ": 图景" + sceneIndex);
        // 隐藏右侧按钮
        guideBar.setOnRightVisiable(View.INVISIBLE);
        presenter = new StoryPresenter(this, this);
    }

    @Override
    public void updateStoryVoice(Story story, Voice voice) {
        this.story = story;
        elementsAdapter.setStory(story);
        elementsAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new BaseEvent(EventType.STORY_UPDATED, this.story));
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (this.story != null) {
            initElementsAdapter();
        }
    }

    @Override
    public void onIconGroupSelected(IconGroup iconGroup, int groupIndex) {
        selectedGroupIndex = groupIndex;
        loadBackground();
    }

    //编辑录音
    @OnClick(4997)
    public void editVoice() {
        // Recording and importing voice needs storage access; without it a request is made, and
        // onRequestPermissionsResult opens the dialog once access is granted.
        boolean hasPermissions = PermissionUtils.hasStoragePermission(this);
        if (hasPermissions) {
            showVoiceDialog();
        } else {
            PermissionUtils.requestStoragePermission(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Logs the story as it stands on exit; unregistering before super keeps further events
        // from reaching the destroyed activity.
        Logger.logWithStory("退出编辑界面自动保存状态", story);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void deleteChildIcon(Story story, Icon icon) {
    }


    /**
     * Sticky delivery lets a scene selection posted before this activity registered still reach
     * it; MAIN mode keeps the view updates on the main thread. Other event ids are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Posted by the delete-voice confirmation after the file is removed; the story's sentence
        // is cleared and saved with the scene group's format version, then the list is redrawn and
        // STORY_UPDATED is broadcast.
        if (EventType.SENTENCE_DELETED == event.eId) {
            {
                MakerApp.getInstance().getStoryEditor().clearStorySentence(story);
                MakerApp.getInstance().getStoryEditor().saveStory(sceneGroup.getResourceFormatVersion(),story);
                elementsAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new BaseEvent(EventType.STORY_UPDATED, this.story));

            }
        } else if (EventType.STORY_SCENE_SELECTED == event.eId) {
            // data2 carries the story and data the scene group; both are assigned before the guide
            // bar and adapter are wired, because those listeners and the adapter read them.
            this.story = (Story) event.data2;
            sceneGroup = (SceneGroup) event.data;
            initGuideBarListeners();
            initElementsAdapter();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.REQUEST_STORAGE:
                // Only the storage code opens the voice dialog after a grant. Any other request code is
                // passed to the base class.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showVoiceDialog();
                } else {
                    ToastUtils.showToast(this, "请允许该权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    public void showVoiceDialog() {
        CreateElementVoiceDialogWithImport voiceDialog = new CreateElementVoiceDialogWithImport(this, false, null);
        // Preloads the dialog with the current sentence file, or null when the story has no
        // sentence yet.
        voiceDialog.setVoicePath(story.getSentence() != null ? story.getSentence().getSrcPath() : null);
        voiceDialog.show(getSupportFragmentManager(), new CreateElementVoiceDialogWithImport.VoiceDialogListener() {
            @Override
            public void onDeleteVoice(final String voicePath) {
                AlertDialog alertDialog = new AlertDialog.Builder(EditStoryVoiceActivity.this, AlertDialog.THEME_HOLO_LIGHT).setMessage("是否要删除录音？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.logEvent("点击删除语音");
                                // The file is deleted first, then SENTENCE_DELETED is posted with
                                // no data; this activity's own subscriber removes the sentence
                                // from the story and saves it.
                                FileUtils.deleteFile(voicePath);
                                EventBus.getDefault().post(new BaseEvent(EventType.SENTENCE_DELETED, null));
                            }
                        }).setNegativeButton("否", null).setCancelable(true).create();
                alertDialog.show();
            }

            @Override
            public void onAddVoice(String voicePath, final FourCornersType fourCornersType) {
                Logger.logEvent("点击添加过场语音");
                // Hands the new recording's path to the presenter with the story and format
                // version; the corner type is not used.
                presenter.updateHint(sceneGroup.getResourceFormatVersion(),story, voicePath);
            }

            @Override
            public void onVoiceCancel(FourCornersType type) {

            }
        }, false);
    }

    /**
     * From here on the view callbacks are empty, apart from cropStory; calls to them change
     * nothing in this activity.
     */
    @Override
    public void loadStory(Story story) {

    }

    @Override
    public void addIconGroup(Story story, IconGroup group) {

    }

    @Override
    public void setIconVoice(Story story, Icon icon, Voice voice) {
    }

    @Override
    public void setGroupVoice(Story story, IconGroup group, Voice voice) {

    }

    @Override
    public void renameChildGroup(Story story, IconGroup group, String title) {

    }

    @Override
    public void bindIcon(Story story, Icon icon) {

    }


    @Override
    public void onImageResult(Image pathes, boolean last, int requestCode) {

    }

    @Override
    public void selectIconGroup(Story story, IconGroup group) {

    }

    @Override
    public void hideIcon(Icon icon) {

    }

    @Override
    public void saveStory(Story story) {

    }

    @Override
    public void reloadStory(Story story) {

    }


    @Override
    public void refreshIconGroup(Story story, IconGroup group) {

    }

    @Override
    public void removeIconGroup(Story story, IconGroup group) {

    }

    @Override
    public void pasteIconGroup(Story story, IconGroup group) {

    }

    @Override
    public void copyIcon(Story story, Icon icon) {

    }

    @Override
    public void moveIcon(Story story, Icon icon) {

    }

    @Override
    public void addClickScene(ClickChildScene clickScene, Story story) {

    }

    @Override
    public void addDrawScene(DrawChildScene drawScene, Story story) {

    }

    @Override
    public void addUploadScene(UploadChildScene uploadScene, Story story) {

    }

    @Override
    public void validateStory(Story story) {

    }

    @Override
    public void publishStory(Story story) {

    }

    @Override
    public void lockStory(Story story) {

    }

    @Override
    public void unlockStory(Story story) {

    }

    @Override
    public void clearStory(Story story) {

    }

    @Override
    public void closeStory(Story story) {

    }

    @Override
    public void rotateStory(Story story) {

    }

    @Override
    public void previewStory(Story story) {

    }

    @Override
    public void resetStory(Story story) {

    }

    @Override
    public void undoStory(Story story) {

    }

    @Override
    public void redoStory(Story story) {

    }

    @Override
    public void cropStory(Story story) {
        this.story = story;
        EventBus.getDefault().post(new BaseEvent(EventType.STORY_UPDATED, this.story));
        getFragmentManager().popBackStack();
    }

    @Override
    public void sortGroups(List<IconGroup> orderedGroups, Story story) {

    }

    @Override
    public void setStoryTitle(Story story, String storyTitle) {

    }

    @Override
    public void onStoryChanged() {

    }

    @Override
    public void exportStory(Story story) {

    }

    @Override
    public void lockIcon(Icon icon) {

    }

    @Override
    public void onImageLoaded(Image pathes) {

    }

    @Override
    public void onFileResult(File file, boolean last, int requestCode) {

    }

    @Override
    public void onDataRefreshed() {

    }

    @Override
    public void addAsrScene(ASRChildScene clickScene, Story story) {

    }

    @Override
    public void updateIconTitle(Story story, Icon icon, String iconName) {

    }

    @Override
    public void stopStory(Story story) {

    }

    @Override
    public void finishStory(Story story) {

    }

    @Override
    public void scrollToGroup(Story story, IconGroup group) {

    }

    @Override
    public void showIconMenu(Icon icon) {

    }

}
