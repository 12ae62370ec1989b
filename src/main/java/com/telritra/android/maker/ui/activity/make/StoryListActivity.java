/*
 * Shows one scene group's stories in a four-column grid and lets the user create, edit, try,
 * delete, reorder, clone and paste them. The group arrives as a sticky SCENE_GROUP_SELECTED event,
 * and the intent carries the subject name, topic type and topic code. initViews does nothing
 * unless the group is already set. Creating a story goes through picking and cropping a cover,
 * then preparing and compressing it; each step reports back by EventBus events matched on
 * tempFileName or compressRequestCode, and then the presenter creates the story and showStory
 * opens an editor. Cloning and pasting run on a pool thread and persist the group with
 * saveSceneGroup.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telritra.android.adapter.base.SceneGroupView;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.utils.DateUtils;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.enums.SentenceEnum;
import com.telritra.android.editor.AppExecutors;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.adpater.ProspectItemTouchCallback;
import com.telritra.android.maker.adpater.ProspectsAdapter;
import com.telritra.android.maker.editor.StoryView;
import com.telritra.android.maker.data.bean.local.CopyScene;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.presenter.story.StoryListPresenter;
import com.telritra.android.maker.utils.ImageCompressor;
import com.telritra.android.maker.utils.ImageFileUtils;
import com.telritra.android.maker.utils.LanguageUtils;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.utils.PreferenceHelper;
import com.telritra.android.maker.utils.RoundedCornersTransformation;
import com.telritra.android.maker.module.PavilionManager;
import com.telritra.android.maker.widget.DialogCreateScene;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.LoadingDialog2;
import com.telritra.android.maker.widget.PopupMenu;
import com.telritra.android.maker.widget.StoryMenuPopup;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑父题预览
 */

public class StoryListActivity extends BasePresenterActivity<Object> implements SceneGroupView<Story>, ProspectsAdapter.OnMenuClickListener, StoryView {

    @BindView(R.id.guide_bar)
    GuideBar guideBar;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_scene_preview)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.btn_copy)
    View btnCopy;
    @BindView(R.id.btn_paste)
    View btnPaste;
    @BindView(R.id.btn_clone)
    View btnClone;
    @BindView(R.id.btn_edit)
    View btnEdit;
    int pavilionType;
    /**
     * Shared with the menu and reorder listeners in this package. Its story list and UUID list are
     * changed together by showStory, cloning, pasting and reordering.
     */
    SceneGroup sceneGroup;
    StoryListPresenter presenter;
    /**
     * Stays null until initViews runs with a scene group. The listeners and the event handler use
     * it without a null check, except ReorderCallback.onItemMoved.
     */
    ProspectsAdapter prospectsAdapter;
    /**
     * createType and imagePath keep the create dialog's choices until compression finishes and the
     * presenter is called.
     */
    int createType;
    String imagePath;
    SchoolPavilionBean pavilion;
    private int topicType;
    private String topicCode;
    private PicturePickUtils picturePickUtils;
    /**
     * Tag passed to ImageFileUtils.prepareAsync. onEventMainThread continues the pipeline only for
     * a prepare event whose data equals this string.
     */
    private String tempFileName = String.valueOf(EventType.nextId());
    /**
     * onEventMainThread compares this with the event id to pick out this screen's compression
     * result.
     */
    private int compressRequestCode = EventType.nextId();
    private DialogCreateScene createSceneDialog;
    /**
     * Code of the first language chosen in the create dialog. It stays empty until a create is
     * started.
     */
    String language = "";
    private String subjectName;


    /**
     * Clones each selected story once per chosen language on a pool thread and adds every clone
     * that comes back to both group lists. It then saves the group and refreshes the grid. A clone
     * error hides the loading dialog, saves the group as it stands and shows a toast about a
     * partial failure.
     */
    private void copyStories(List<Story> selected, final List<LanguageUtils.Language> languageBean){
        showLoading("正在克隆...",null);
        Runnable runnable=new Runnable() {
            @Override
            public void run() {

                try {

                    for (LanguageUtils.Language languageItem:languageBean){
                        for (Story story:selected){
                            // Only a story with no subject id gets the group's subject and the
                            // current language. The story is changed in place, so on later
                            // language passes its fields keep the first language set.
                            if (TextUtils.isEmpty(story.getSubjectId())||story.getSubjectId()==null){
                                story.setSubjectId(sceneGroup.getSubjectId());
                                story.setLanguage(languageItem.getLanguageCode());
                            }
                            if (TextUtils.isEmpty(story.getSceneGroupId())||story.getSceneGroupId()==null){
                                story.setSceneGroupId(sceneGroup.getId());
                            }
                            // The clone's language comes from languageItem, not from the story's
                            // own language field.
                            MakerApp.getInstance().getSceneGroupsManager().cloneStory(sceneGroup, story, languageItem.getLanguageCode(),new ApiCallback<Story>() {
                                @Override
                                public void onSuccess(Story clone) {
                                    sceneGroup.addStory(clone);
                                    sceneGroup.getStoryUUIDs().add(clone.getUUID());
                                }

                                @Override
                                public void onError(int code, String message) {
                                    hideLoading();
                                    MakerApp.getInstance().getSceneGroupsManager().saveSceneGroup(sceneGroup.getResourceFormatVersion(),sceneGroup,new ApiCallback<SceneGroup>() {
                                        @Override
                                        public void onSuccess(SceneGroup sceneGroup2) {

                                            prospectsAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(int code, String message) {

                                        }
                                    });
                                    // The toast goes through runOnUiThread so it is shown on the
                                    // UI thread whichever thread delivers this callback.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show(StoryListActivity.this, "部分资源克隆失败");
                                        }
                                    });
                                }
                            });
                        }
                    }
                    // The group is saved as it stands when both loops finish. The success path
                    // then refreshes the grid and hides the loading dialog.
                    MakerApp.getInstance().getSceneGroupsManager().saveSceneGroup(sceneGroup.getResourceFormatVersion(), sceneGroup, new ApiCallback<SceneGroup>() {
                        @Override
                        public void onSuccess(SceneGroup sceneGroup2) {

                            prospectsAdapter.notifyDataSetChanged();
                            hideLoading();
                        }

                        @Override
                        public void onError(int code, String message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    ToastUtils.show(StoryListActivity.this, "克隆保存失败");
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        };
        // The whole task, including every call into the scene group manager, starts on the shared
        // pool executor instead of the UI thread.
        AppExecutors.getInstance().getThreadPool().getExecutor().execute(runnable);
    }


    /**
     * The extra keys here must match the ones read back in registerEvents. The topic code is only shown
     * in the info line.
     */
    public static void start(Context context,String subjectName, int type,String topicCode){

        // KEY_TOPIC_TYPE is read back twice in registerEvents, into both pavilionType and
        // topicType.
        Intent intent = new Intent(context, StoryListActivity.class);
        intent.putExtra("KEY_SUBJECT_NAME",subjectName);
        intent.putExtra("KEY_TOPIC_TYPE",type);
        intent.putExtra("KEY_TOPIC_CODE",topicCode);
        context.startActivity(intent);
    }

    @Override
    protected void initListeners() {
        // The right title button opens the create dialog. Its image pick needs storage permission,
        // and its create step starts the image pipeline that onEventMainThread continues.
        guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSceneDialog = new DialogCreateScene(StoryListActivity.this);

                createSceneDialog.show(false, new DialogCreateScene.OnCreateListener() {
                    @Override
                    public void onPickImage() {
                        // If permission is missing, the answer comes to
                        // onRequestPermissionsResult, which opens the gallery itself for request
                        // code 132 when permission is granted.
                        if (PermissionUtils.hasStoragePermission(StoryListActivity.this)) {
                            // The picker is kept in a field because onActivityResult uses it to
                            // crop and to read the crop result.
                            if (picturePickUtils == null) {
                                picturePickUtils = new PicturePickUtils(MakerApp.getInstance().getPathManager().getCacheDir());//启动相册、裁剪
                            }
                            picturePickUtils.openImageGallery(StoryListActivity.this);
                        } else {
                            PermissionUtils.requestStoragePermission(StoryListActivity.this);
                        }
                    }
                    @Override
                    public void onCreate(int mCreateType, String path,List<LanguageUtils.Language> languageBean) {
                        showLoading(getString(R.string.toast_wait_create), null);
                        createType = mCreateType;
                        imagePath = path;
                        // Only the first chosen language is kept. An empty list would throw
                        // IndexOutOfBoundsException here.
                        language = languageBean.get(0).getLanguageCode();
                        // Preparation starts after a 300 ms delay. Its result comes back as an
                        // IMAGE_PREPARED or IMAGE_PREPARE_FAILED event.
                        runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImageFileUtils.prepareAsync(StoryListActivity.this, new File(path), tempFileName);
                            }
                        }, 300);
                    }
                });
            }
        });
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles select mode, which the copy and clone buttons both require.
                prospectsAdapter.setSelectMode(!prospectsAdapter.isSelectMode());
            }
        });

        btnClone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Outside select mode the tap is ignored, and select mode is left as it is.
                if (!prospectsAdapter.isSelectMode()) {
                    return;
                }
                // The adapter's selection is passed unchanged to copyStories as the stories to
                // clone.
                final List selected = prospectsAdapter.getSelectedItems();
                if (selected.size() == 0) {
                    ToastUtils.show(StoryListActivity.this, "没有选择任何图景");
                } else {
                    createSceneDialog = new DialogCreateScene(StoryListActivity.this);
                    // The dialog opens in clone mode. Only its create step does anything, and the
                    // image path it reports is ignored.
                    createSceneDialog.show(true, new DialogCreateScene.OnCreateListener() {
                        @Override
                        public void onPickImage() {
                        }

                        @Override
                        public void onCreate(int mCreateType, String path, List<LanguageUtils.Language> languageBean) {
                            copyStories(selected, languageBean);
                        }

                    });
                }
                // Select mode ends right after the dialog is shown, or after the empty-selection
                // toast, before any clone has run.
                prospectsAdapter.setSelectMode(false);
            }
        });
    }

    @Override
    public void showLoading(String message, DialogInterface.OnCancelListener o2) {
        // The message and cancel listener are ignored, so every caller gets the same
        // non-cancelable dialog.
        LoadingDialog2.show(this, false, null);
    }

    @Override
    protected void registerEvents(Bundle savedInstanceState) {
        // Passed on to the learn screen by SceneMenuListener: the topic type this screen shows.
        pavilionType = getIntent().getIntExtra("KEY_TOPIC_TYPE", 0);

        subjectName = getIntent().getStringExtra("KEY_SUBJECT_NAME");
        // Four columns per row, scrolling vertically.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 4,GridLayoutManager.VERTICAL,false));
        topicType = getIntent().getIntExtra("KEY_TOPIC_TYPE", 0);
        topicCode = getIntent().getStringExtra("KEY_TOPIC_CODE");
        // Registering a sticky subscriber delivers the sticky events already posted, such as
        // SCENE_GROUP_SELECTED, to onEventMainThread.
        EventBus.getDefault().register(this);

        presenter = new StoryListPresenter(this, this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss(false);
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in registerEvents.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showStory(Story createStory) {
        // Appends the new story to both group lists so they stay in step, then hands the adapter
        // the group's list again.
        sceneGroup.getStories().add(createStory);
        sceneGroup.getStoryUUIDs().add(createStory.getUUID());
        prospectsAdapter.setData(sceneGroup.getStories());
        EventBus.getDefault().post(new BaseEvent(EventType.STORY_ADDED, sceneGroup));

        // 设置图景编辑事件
        if (SentenceEnum.VOICE.value() == createStory.getType()) {
            EventBus.getDefault().postSticky(new BaseEvent(EventType.STORY_SCENE_SELECTED, sceneGroup, createStory));
            EditStoryVoiceActivity.start(this, sceneGroup.getStories().size(), subjectName);
        } else {
            EventBus.getDefault().postSticky(new BaseEvent(EventType.EDIT_STORY, sceneGroup, createStory, subjectName));
            EditStoryActivity.start(this, sceneGroup.getStories().size());
        }
    }

    @Override
    public void showStoryAt(int index, Story createStory) {
        prospectsAdapter.setData(sceneGroup.getStories());
        EventBus.getDefault().post(new BaseEvent(EventType.SCENE_GROUP_CHANGED, sceneGroup));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_list;
    }

    /**
     * Records the selection, with its source subject id and group id, through PreferenceHelper.
     * pasteStory later takes it back and pastes each story by UUID.
     */
    @OnClick(R.id.btn_copy)
    public void copyStory(){
       if (!prospectsAdapter.isSelectMode()) {
           ToastUtils.show(this, "请先选择需要克隆的父题");
           return;
       }
       List selected = prospectsAdapter.getSelectedItems();
        if (selected.size() == 0) {
            ToastUtils.show(this, "请选中要克隆的父题");
            return;
        } else {
            PreferenceHelper.getInstance().saveCopyScene(new CopyScene(sceneGroup.getSubjectId(),sceneGroup.getId(), selected));
            ToastUtils.show(this, "父题已克隆完成,请前往粘贴题目");
        }
        // Select mode ends only after the selection is stored. The empty-selection return leaves
        // it on.
        prospectsAdapter.setSelectMode(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Nothing is bound until the sticky scene group has arrived.
        if (sceneGroup == null)
            return;
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        tvName.setText(TextUtils.isEmpty(subjectName)?"":subjectName);
        tvTime.setText(sceneGroup.getCreateTime()!=null ? DateUtils.format(sceneGroup.getCreateTime(), "yyyy 年 MM 月 dd 日"):"");
        // The topic type's pavilion (the scene group screen opens this one only for a known type);
        // also read by SceneMenuListener for the pavilion id passed to the learn screen.
        pavilion = PavilionManager.getInstance().getPavilion(MakerApp.getInstance().getTopicTypeManager().getTopicType(topicType).getPavilionId());
        tvInfo.setText("题目类型 : " + pavilion.getPavilionName() + "   制作人 : " + (TextUtils.isEmpty(sceneGroup.getAuthor())?"无":sceneGroup.getAuthor()) + "   主题编号 : " + topicCode);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(getResources().getDimensionPixelSize(R.dimen.M30)));
        // The cover is loaded with Glide and rounded by the M30 dimension.
        Glide.with(this).load(sceneGroup.getBackground().getSrcPath()).apply(requestOptions).into(ivThumb);
        // Later calls keep the existing adapter and only refresh it.
        if (prospectsAdapter == null) {
            prospectsAdapter = new ProspectsAdapter(this, sceneGroup.getStatus(), sceneGroup.getStories(), this, this);
            mRecycleView.setAdapter(prospectsAdapter);
        } else {
            prospectsAdapter.notifyDataSetChanged();
        }

        // Drag events go to ReorderCallback, which reorders both group lists and saves the group.
        ProspectItemTouchCallback callback = new ProspectItemTouchCallback(new ReorderCallback(this));

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecycleView);

        sceneGroup.getStories();
        // Status 2 hides edit and clone. Status 1 or 2 also hides the create button, and
        // onItemClick and onMenuClick ignore taps in those states.
        if (2 == sceneGroup.getStatus()) {
            btnEdit.setVisibility(View.GONE);
            btnClone.setVisibility(View.GONE);
        }
        if (2 == sceneGroup.getStatus()
            ||1 == sceneGroup.getStatus()) {
            guideBar.setOnRightVisiable(View.GONE);
        } else {
            guideBar.setOnRightVisiable(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 132 with a granted first permission opens the gallery limited to one
            // image, with a fresh picker for the later crop. A denial shows a toast.
            case 132:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    picturePickUtils = new PicturePickUtils(MakerApp.getInstance().getPathManager().getCacheDir());
                    PicturePickUtils.openImageGalleryWithLimit(this, 1);
                } else {
                    ToastUtils.show(this, "请允许该权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                // 选图返回
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first picked image is used. The same 2, 1, 2080, 1000 arguments are
                // checked again by ImageSizeValidator once the crop returns.
                String path =  selectList.get(0).getRealPath();  //获取到图片路径
                File file = new File(path);
                picturePickUtils.cropImage(this, null,Uri.fromFile(file),2,1,2080,1000);//裁剪
            } else if (requestCode == 103) {
                // 裁剪返回
                File file = picturePickUtils.onCropResult(this, null,requestCode,data);
                // A crop that passes the size check is handed to the create dialog that is still
                // open. A crop that fails the check, or a missing file, gets a toast instead.
                if (file != null && file.exists()) {
                    String realPath = file.getPath();
                    if (ImageSizeValidator.isValid(realPath,2,1,2080,1000)){
                        createSceneDialog.setImagePath(realPath);
                    }else {
                        ToastUtils.show(this,"请选择2080*1000的图片");
                    }
                } else {
                    ToastUtils.show(this, "裁剪图片失败");
                }
            }
        }
        // super runs for every result, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent stickyEvent){
            // Being sticky, this can also run at registration for an event posted earlier. An
            // updated or saved story replaces every grid item that has the same UUID.
            if (EventType.STORY_UPDATED == stickyEvent.eId || EventType.STORY_SAVED == stickyEvent.eId) {
                Story createStory = ((Story) stickyEvent.data);
                for (int i = 0; i < prospectsAdapter.getData().size(); i++) {
                    if (createStory.getUUID().equals(prospectsAdapter.getData().get(i).getUUID())) {
                        prospectsAdapter.updateItem(i, createStory);
                    }
                }
            } else if (EventType.IMAGE_PREPARED == stickyEvent.eId || EventType.IMAGE_PREPARE_FAILED == stickyEvent.eId){
                // The instanceof test also rejects null. Only events tagged with this screen's
                // tempFileName continue, and on success compression starts with 1575 by 1050 and
                // compressRequestCode as its event id.
                if (stickyEvent.data != null && stickyEvent.data instanceof String && tempFileName.equals(stickyEvent.data)) {
                    if (EventType.IMAGE_PREPARED == stickyEvent.eId) {
                        ImageCompressor.compressImageAsync(this, imagePath, 1575.0F, 1050.0F, compressRequestCode);
                    } else {
                        hideLoading();
                        ToastUtils.show(this, getString(R.string.toast_compress_failure));
                    }
                }
            }else if (compressRequestCode == stickyEvent.eId) {
                // The compression event carries the output path, and an empty path counts as
                // failure. On success the file at imagePath is deleted and the presenter is asked
                // to create the story from the compressed copy.
                String path = (String) stickyEvent.data;
                if (!TextUtils.isEmpty(path)) {
                    FileUtils.deleteFile(imagePath);
                    presenter.createStory(sceneGroup, createType, path,language,sceneGroup.getTrainType());
                } else {
                    hideLoading();
                    ToastUtils.show(this, getString(R.string.toast_compress_failure));
                }
            }else if (EventType.SCENE_GROUP_SELECTED == stickyEvent.eId ){
                // The group is only stored here; initViews and the handlers read it later.
                sceneGroup = (SceneGroup) stickyEvent.data;
            }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Story item) {
        // Taps open the editor only when the status is neither 1 nor 2. Here the editor is started
        // before the sticky EDIT_STORY event is posted, the reverse of the order in showStory.
        if (sceneGroup.getStatus() != 2 && sceneGroup.getStatus() != 1) {
            EditStoryActivity.start(this, position);
            EventBus.getDefault().postSticky(new BaseEvent(EventType.EDIT_STORY, sceneGroup, item, subjectName));
        }
    }

    @Override
    public void onMenuClick(int position, Story item, View v) {
        if (sceneGroup.getStatus() != 2 && sceneGroup.getStatus() != 1) {
            // The popup is placed from the tapped view's position on screen, shifted left by M84
            // or M34 and down by M22.
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // A story with complete flag 1 gets the trial and delete menu; any other story gets
            // the delete-only menu.
            if (1 == item.getComplete()) {
                StoryMenuPopup menu = new StoryMenuPopup();
                menu.show(this, "试做", null, "删除", null, null, new SceneMenuListener(this, position, item), x - this.getResources().getDimensionPixelSize(R.dimen.M84), y + this.getResources().getDimensionPixelSize(R.dimen.M22));
            } else {
                PopupMenu popupMenu = new PopupMenu();
                popupMenu.show(this, "删除", new DeleteMenuListener(this, item, position), x - this.getResources().getDimensionPixelSize(R.dimen.M34), y + this.getResources().getDimensionPixelSize(R.dimen.M22));
            }
        }
    }


    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position, Story item) {
        // Long presses are not consumed here.
        return false;
    }

    @OnClick(R.id.btn_paste)
    public void pasteStory() {
        // A null result means no selection has been recorded by copyStory.
        CopyScene copyStory = PreferenceHelper.getInstance().takeCopyScene();
        if (copyStory == null) {
            ToastUtils.show(this, "克隆未完成，请先克隆");
        } else {

            String subjectId = copyStory.getSubjectId();
            String sceneGroupId = copyStory.getSceneGroupId();
            // Each stored story is pasted by UUID from its source subject and group into this
            // group. Returned stories are appended to both lists, and failures are only logged.
            Runnable runnable=new Runnable() {
                @Override
                public void run() {
                    try {

                        for (Story story : copyStory.getStories()) {
                            MakerApp.getInstance().getSceneGroupsManager().pasteStory(sceneGroup.getResourceFormatVersion(),subjectId,sceneGroupId,story.getUUID(),sceneGroup.getSubjectId(), sceneGroup, new ApiCallback<Story>() {
                                @Override
                                public void onSuccess(Story story) {
                                    sceneGroup.addStory(story);
                                    sceneGroup.addStoryUUIDs(story.getUUID());
                                }
                                @Override
                                public void onError(int code, String message) {
                                    Logger.debug("克隆失败-----" + code + "--message--" + message);
                                }
                            });
                        }
                        // The group is saved once the loop has run. The error path moves its
                        // dialog and toast work onto the UI thread.
                        MakerApp.getInstance().getSceneGroupsManager().saveSceneGroup(sceneGroup.getResourceFormatVersion(), sceneGroup, new ApiCallback<SceneGroup>() {
                            @Override
                            public void onSuccess(SceneGroup sceneGroup2) {
                                prospectsAdapter.notifyDataSetChanged();
                                ToastUtils.show(StoryListActivity.this, "粘贴成功");
                                hideLoading();
                            }

                            @Override
                            public void onError(int code, String message) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        ToastUtils.show(StoryListActivity.this, "粘贴保存失败");
                                    }
                                });
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
        };
            // The task runs on the shared pool executor, as in copyStories.
            AppExecutors.getInstance().getThreadPool().getExecutor().execute(runnable);
        }
    }
}
