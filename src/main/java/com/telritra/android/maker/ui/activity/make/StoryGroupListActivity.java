/*
 * Shows one subject's scene groups in a four-column grid and lets the user create, clone, delete,
 * reorder and open them. The subject arrives through a sticky SUBJECT EventBus event taken in
 * registerEvents, and initViews builds the header, adapter and drag helper from it, doing nothing
 * while it is null. Create and clone both go through DialogCreateSceneGroup, whose background and
 * video paths are filled from onActivityResult; create goes to StoryGroupPresenter, and
 * showSceneGroup and showSceneGroupAt are the view callbacks that add or drop a group. Reorders,
 * clones and onDestroy write the whole subject back with the subject API's updateSubject.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telritra.android.adapter.base.SceneGroupView;
import com.telritra.android.api.SceneGroupApi;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Subject;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.editor.AppExecutors;
import com.telritra.android.utils.DateUtils;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.ProspectItemTouchCallback;
import com.telritra.android.maker.adpater.make.SceneGroupsAdapter;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.presenter.make.StoryGroupPresenter;
import com.telritra.android.maker.module.PavilionManager;
import com.telritra.android.maker.module.view.make.StoryGroupView;
import com.telritra.android.maker.utils.PicturePickUtils;
import com.telritra.android.maker.utils.RoundedCornersTransformation;
import com.telritra.android.maker.widget.DialogCreateSceneGroup;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.LoadingDialog2;
import com.telritra.android.maker.widget.PopupMenu;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主题列表：创建和编辑含有1个或多个故事片段（编辑界面包括创建片段、排列片段、克隆片段等）
 */
public class StoryGroupListActivity extends BasePresenterActivity<Object> implements SceneGroupView<SceneGroup>, SceneGroupsAdapter.SceneGroupActionListener, StoryGroupView {

    /**
     * Intent extra keys written by launch and read back in registerEvents.
     */
    private static final String KEY_THEME_POSITION = "KEY_THEME_POSITION";
    private static final String KEY_THEME_TYPE = "KEY_THEME_TYPE";
    private static final String PAVILION_ID = "PAVILION_ID";
    @BindView(R.id.guideBar)
    GuideBar guideBar = null;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView = null;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb = null;
    @BindView(R.id.tv_name)
    TextView tvName = null;
    @BindView(R.id.tv_time)
    TextView tvTime = null;
    @BindView(R.id.tv_info)
    TextView tvInfo = null;
    @BindView(R.id.btn_edit)
    View btnEdit = null;
    @BindView(R.id.btn_clone)
    View btnClone = null;
    /**
     * The subject being edited, set by each SUBJECT event and replaced by the API's copy after a
     * successful reorder save; its sceneGroups and sceneGroupUUIDs lists are kept in step, so
     * group i matches id i.
     */
    Subject subject;
    /**
     * Built in registerEvents; DeleteClickListener reaches it directly through the activity to
     * delete a group.
     */
    StoryGroupPresenter presenter;
    /**
     * Built on the first initViews that has a subject, over the subject's scene group list; later
     * calls only notify it.
     */
    private SceneGroupsAdapter sceneGroupsAdapter;
    /**
     * The dialog last opened for create or clone; showSceneGroup and onActivityResult act on it,
     * so they depend on one having been shown.
     */
    private DialogCreateSceneGroup createDialog;
    /**
     * Made on first use by openCamera or openAlbum with the application context; the crop steps in
     * onActivityResult use it.
     */
    private PicturePickUtils picturePickUtils;
    /**
     * Passed to openAlbum and openCamera; cameraRequestCode keeps Java's default of 0.
     */
    private static int albumRequestCode = 2;
    private static int cameraRequestCode;
    /**
     * Taken from the PAVILION_ID extra, 0 when absent; initViews looks the pavilion up by it for
     * the info line.
     */
    private int pavilionId;

    /**
     * Sends the subject with no callback, so neither success nor failure is observed; onDestroy is
     * its caller.
     */
    private void saveSubject() {
        MakerApp.getInstance().getSubjectApi().updateSubject(subject, null);
    }

    /**
     * Clones each selected group into this subject on a pool thread. Each clone gets the same
     * name, code, lists, type, pavilion and style from the dialog. LoadingDialog2 is dismissed
     * when updateSubject answers; a failed save is told to the user.
     */
    private void cloneSceneGroups(List<SceneGroup> sceneGroups, final String name, final String code,
                                 final List<String> labels, final List<String> tags, final int subjectType,
                                 final int subjectPavilion, final int styleId) {
        // Shown on the calling thread before the work moves to the pool; only the updateSubject
        // callbacks below dismiss it.
        LoadingDialog2.show(this, false, null);
        Runnable cloneRunable = new Runnable() {
            @Override
            public void run() {
                try {
                    // One createSceneGroup call per selected group, in selection order, all with
                    // the same dialog values; each success appends the new group and its id to the
                    // subject's two parallel lists.
                    for (SceneGroup sceneGroup : sceneGroups) {
                        MakerApp.getInstance().getSubjectApi().createSceneGroup(subject, sceneGroup, name, code, labels, tags, subjectType, subjectPavilion, styleId, new ApiCallback<SceneGroup>() {
                            @Override
                            public void onSuccess(SceneGroup sceneGroup) {
                                subject.addSceneGroup(sceneGroup);
                                subject.getSceneGroupUUIDs().add(sceneGroup.getId());
                            }

                            @Override
                            public void onError(int code, String message) {
                                // After a failed clone the subject is still saved with whatever
                                // groups were added so far, with the same refresh-or-toast
                                // handling as the save after the loop.
                                MakerApp.getInstance().getSubjectApi().updateSubject(subject, new ApiCallback<Subject>() {
                                    @Override
                                    public void onSuccess(Subject s) {
                                        sceneGroupsAdapter.notifyDataSetChanged();
                                        LoadingDialog2.dismiss();
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        LoadingDialog2.dismiss();
                                        ToastUtils.show(StoryGroupListActivity.this, "克隆失败：" + message);
                                    }
                                });
                            }
                        });
                    }
                    // Saves the subject once the loop has issued every createSceneGroup call;
                    // success refreshes the grid and closes the loading dialog, failure closes it
                    // and toasts the API message.
                    MakerApp.getInstance().getSubjectApi().updateSubject(subject, new ApiCallback<Subject>() {
                        @Override
                        public void onSuccess(Subject subject) {
                            sceneGroupsAdapter.notifyDataSetChanged();
                            LoadingDialog2.dismiss();
                        }

                        @Override
                        public void onError(int code, String message) {
                            LoadingDialog2.dismiss();
                            ToastUtils.show(StoryGroupListActivity.this, "克隆失败：" + message);
                        }
                    });
                } catch (Exception e) {
                    // An exception from the loop is only printed; no dialog dismissal happens
                    // here.
                    e.printStackTrace();
                }
            }
        };
        // The loop and the first save run on the app's shared thread pool instead of the main
        // thread.
        AppExecutors.getInstance().getThreadPool().getExecutor().execute(cloneRunable);
    }

    /**
     * 打开视图
     *
     * @param context        上下文
     */
    public static void launch(Context context, int themePosition, int themeAppSource, int pavilionId) {
        // registerEvents reads these three extras back with a default of 0 when one is absent.
        Intent intent = new Intent(context, StoryGroupListActivity.class);
        intent.putExtra(KEY_THEME_POSITION, themePosition);
        intent.putExtra(KEY_THEME_TYPE, themeAppSource);
        intent.putExtra(PAVILION_ID, pavilionId);
        context.startActivity(intent);
    }


    /**
     * Creates picturePickUtils if needed, then starts image selection through the static
     * openImageGallery with this activity.
     */
    private void openCamera(int requestCode) {
        if (picturePickUtils == null) {
            picturePickUtils = new PicturePickUtils(MakerApp.getInstance().getContext());
        }
        PicturePickUtils.openImageGallery(this);
    }

    /**
     * Same lazy setup as openCamera, but starts video selection through openVideoGallery.
     */
    private void openAlbum(int requestCode) {
        if (picturePickUtils == null) {
            picturePickUtils = new PicturePickUtils(MakerApp.getInstance().getContext());
        }
        PicturePickUtils.openVideoGallery(this);
    }

    /**
     * Loads the group's resources by format version, subject id and group id. On success it stamps
     * the subject's topic type, author and id onto the group. It posts the sticky
     * SCENE_GROUP_SELECTED event before any navigation. StoryListActivity opens only if the topic
     * type is known; the event is posted either way.
     */
    private void enterSceneGroup(SceneGroup sg) {
        // The load is keyed on the group's own subject id, which onItemClick overwrites with the
        // current subject's id just before calling.
        MakerApp.getInstance().getResourceApi().loadSceneGroup(sg.getResourceFormatVersion(), sg.getSubjectId(), sg.getId(),
                new SceneGroupApi.LoadCallback() {
                    @Override
                    public void onError() {
                        ToastUtils.show(StoryGroupListActivity.this, "获取资源失败");
                    }

                    @Override
                    public void onSuccess(SceneGroup sceneGroup) {
                        sceneGroup.setStories(sceneGroup.getStories());
                        sceneGroup.setTopicType(String.valueOf(subject.getTopicType()));
                        sceneGroup.setAuthor(subject.getAuthor());
                        sceneGroup.setSubjectId(subject.getId());
                        // Posted sticky, so a subscriber that registers after this post still
                        // receives the loaded group.
                        EventBus.getDefault().postSticky(new BaseEvent(EventType.SCENE_GROUP_SELECTED, sceneGroup));

                        // A topic type id that TopicTypeManager doesn't know stops here with a
                        // toast, though the event above is already posted.
                        if (MakerApp.getInstance().getTopicTypeManager().getTopicType(subject.getTopicType()) == null) {
                            ToastUtils.show(StoryGroupListActivity.this, "题型ID异常，请检查");
                        } else {
                            StoryListActivity.start(StoryGroupListActivity.this, subject.getName(), subject.getTopicType(), subject.getCode());
                        }
                    }
                });
    }


    @Override
    protected void initListeners() {
        // Each right-button tap makes a new create dialog; onCreate only shows loading and calls
        // the presenter, and showSceneGroup later closes both the loading and this dialog.
        guideBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("创建练故事点击");
                createDialog = new DialogCreateSceneGroup(StoryGroupListActivity.this);
                createDialog.show(false, false, new DialogCreateSceneGroup.CreateCallback() {
                    @Override
                    public void onCameraClick() {
                        // Without the permissions PermissionUtils checks, the tap only starts the
                        // permission request and opens no picker.
                        if (PermissionUtils.hasPermissions(StoryGroupListActivity.this)) {
                            openCamera(cameraRequestCode);
                        } else {
                            // here kick off actual dialog permission selection
                            PermissionUtils.requestPermissions(StoryGroupListActivity.this);
                        }
                    }

                    @Override
                    public void onAlbumClick() {
                        if (PermissionUtils.hasPermissions(StoryGroupListActivity.this)) {
                            openAlbum(albumRequestCode);
                        } else {
                            // here kick off actual dialog permission selection
                            PermissionUtils.requestPermissions(StoryGroupListActivity.this);
                        }
                    }

                    @Override
                    public void onCreate(final String title, String code, final List<String> titleImages, final List<String> backgroundImages,
                                         int subjectType, int subjectPavilion, int styleId) {
                        showLoading("正在创建", null);
                        presenter.createSceneGroup(subject, title, code, titleImages, backgroundImages, subjectType, subjectPavilion, styleId);
                    }
                });
            }
        });
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryGroupListActivity.this.finish();
            }
        });


        // 初始化点击
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the adapter's selection mode; the clone button acts only while it is on.
                sceneGroupsAdapter.setEditMode(!sceneGroupsAdapter.isEditMode());
            }
        });


        btnClone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside edit mode a clone tap does nothing and edit mode is left as is.
                if (!sceneGroupsAdapter.isEditMode()) {
                    return;
                }
                // The selection is taken now because edit mode is switched off at the end of this
                // handler, before the user finishes the dialog.
                final List<SceneGroup> sceneGroups = sceneGroupsAdapter.getSelectedItems();
                if (sceneGroups.size() == 0) {
                    ToastUtils.show(StoryGroupListActivity.this, "没有选择任何图景");
                } else {
                    // The first selected group's background seeds the dialog's background image.
                    SceneGroup sceneGroup = sceneGroups.get(0);
                    createDialog = new DialogCreateSceneGroup(StoryGroupListActivity.this);
                    createDialog.setBackgroundPath(sceneGroup.getBackground().getSrcPath());
                    createDialog.show(true, false, new DialogCreateSceneGroup.CreateCallback() {
                        @Override
                        public void onCameraClick() {
                            if (PermissionUtils.hasPermissions(StoryGroupListActivity.this)) {
                                openCamera(cameraRequestCode);
                            } else {
                                // here kick off actual dialog permission selection
                                PermissionUtils.requestPermissions(StoryGroupListActivity.this);
                            }
                        }

                        @Override
                        public void onAlbumClick() {
                            if (PermissionUtils.hasPermissions(StoryGroupListActivity.this)) {
                                openAlbum(albumRequestCode);
                            } else {
                                // here kick off actual dialog permission selection
                                PermissionUtils.requestPermissions(StoryGroupListActivity.this);
                            }
                        }

                        @Override
                        public void onCreate(String title, String code, List<String> titleImages, List<String> backgroundImages, int subjectType, int subjectPavilion, int styleId) {
                            // Clone closes the dialog here itself, unlike create, where
                            // showSceneGroup closes it once the presenter answers.
                            createDialog.dismiss();
                            cloneSceneGroups(sceneGroups, title, code, titleImages, backgroundImages, subjectType, subjectPavilion, styleId);
                        }
                    });
                }
                // Runs in both branches right after the dialog is shown or the empty-selection
                // toast, so selection mode ends with every clone tap made in edit mode.
                sceneGroupsAdapter.setEditMode(false);
            }
        });


    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss();
    }


    @Override
    public void showSceneGroup(SceneGroup sceneGroup) {
        // Called with a newly created group: closes loading and the create dialog, then appends
        // the group and its id to the subject's parallel lists before handing the list to the
        // adapter.
        hideLoading();
        createDialog.dismiss();
        subject.getSceneGroups().add(sceneGroup);
        subject.getSceneGroupUUIDs().add(sceneGroup.getId());
        sceneGroupsAdapter.setData(subject.getSceneGroups());
        Toast.makeText(this, "创建成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSceneGroupAt(int position, SceneGroup sceneGroup) {
        // Removes the group by equality rather than by position, then gives the adapter the
        // updated list.
        if (subject.getSceneGroups().contains(sceneGroup)) {
            subject.getSceneGroups().remove(sceneGroup);
        }
        sceneGroupsAdapter.setData(subject.getSceneGroups());
    }

    @Override
    public void showLoading(String message, DialogInterface.OnCancelListener listener) {
        // Uses the same shared LoadingDialog2 call as cloneSceneGroups, without the given message
        // or listener.
        LoadingDialog2.show(this, false, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_group_list;
    }

    @Override
    protected void registerEvents(Bundle savedInstanceState) {
        // A SUBJECT event posted sticky before launch is delivered on registration, which sets
        // subject for initViews; the extras and the grid's layout are set before it too.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        int position = intent.getIntExtra(KEY_THEME_POSITION, 0);
        int themeType = intent.getIntExtra(KEY_THEME_TYPE, 0);
        pavilionId = intent.getIntExtra(PAVILION_ID, 0);
        // Four columns laid out vertically; this is set before initViews attaches the adapter.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        presenter = new StoryGroupPresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Every view below needs subject; with no SUBJECT event received the screen keeps its
        // empty layout.
        if (subject != null) {
            tvName.setText(TextUtils.isEmpty(subject.getName()) ? "" : subject.getName());
            // A subject with no create time shows an empty date instead of formatting null.
            tvTime.setText(subject.getCreateTime() != null ? DateUtils.format(subject.getCreateTime(), "yyyy 年 MM 月 dd 日") : "");
            // Looked up by the pavilion id from the launch extras; its name is the first field of
            // the info line.
            SchoolPavilionBean schoolPavilion = PavilionManager.getInstance().getPavilion(pavilionId);
            tvInfo.setText("题目类型 : " + schoolPavilion.getPavilionName() + "   制作人 : " +
                    (TextUtils.isEmpty(subject.getAuthor()) ? "无" : subject.getAuthor()) + "   主题编号 : " + subject.getCode());
            // Rounds the thumbnail's corners by the M30 dimension through Glide's bitmap
            // transform.
            int radius = getResources().getDimensionPixelSize(R.dimen.M30);
            RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius));
            Glide.with(this).load(subject.getBackground().getSrcPath()).apply(mRequestOptions).into(ivThumb);

            // A second initViews keeps the existing adapter and only refreshes it.
            if (sceneGroupsAdapter == null) {
                sceneGroupsAdapter = new SceneGroupsAdapter(this, subject.getStatus(), subject.getSceneGroups(), this, this);
                mRecycleView.setAdapter(sceneGroupsAdapter);
            } else {
                sceneGroupsAdapter.notifyDataSetChanged();
            }

            // A new touch helper is built and attached on each initViews call that has a subject.
            ItemTouchHelper.Callback callback = new ProspectItemTouchCallback(new ProspectItemTouchCallback.MoveListener() {
                @Override
                public void onItemMoved(int fromPosition, int toPosition) {
                    // Only animates the move while dragging; the data lists change once, in
                    // onMoveFinished.
                    if (sceneGroupsAdapter != null) {
                        sceneGroupsAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                }

                @Override
                public void onMoveFinished(final int fromPosition, final int toPosition) {
                    // Shifts the item one swap at a time: moving 1 to 3 swaps (1,2) then (2,3), so
                    // the item lands at 3 and items 2 and 3 move down by one; moving 3 to 1 swaps
                    // (3,2) then (2,1). Both lists get the same swaps to keep ids matched to
                    // groups.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(subject.getSceneGroups(), i, i + 1);
                            Collections.swap(subject.getSceneGroupUUIDs(), i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(subject.getSceneGroups(), i, i - 1);
                            Collections.swap(subject.getSceneGroupUUIDs(), i, i - 1);
                        }
                    }

                    // Equal positions make both loops empty, and no save is sent.
                    if (fromPosition == toPosition) {
                        return;
                    }
                    MakerApp.getInstance().getSubjectApi().updateSubject(subject, new ApiCallback<Subject>() {
                        @Override
                        public void onSuccess(Subject subject) {
                            ToastUtils.showLong(StoryGroupListActivity.this, "编辑顺序成功");
                            // The field takes the subject the API returned, so later edits work on
                            // that object.
                            StoryGroupListActivity.this.subject = subject;
                            // The refreshed range covers both ends inclusive: a move from 1 to 3
                            // refreshes 3 items starting at 1, and 3 to 1 refreshes the same
                            // three.
                            if (fromPosition < toPosition) {
                                sceneGroupsAdapter.notifyItemRangeChanged(fromPosition, toPosition - fromPosition + 1);
                            } else {
                                sceneGroupsAdapter.notifyItemRangeChanged(toPosition, fromPosition - toPosition + 1);
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            // On failure the local lists keep their new order; only the toast
                            // reports the failure.
                            ToastUtils.showLong(StoryGroupListActivity.this, "编辑顺序失败，资源可能已损毁");
                        }
                    });
                }
            });
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(mRecycleView);

            List<SceneGroup> scenegrouplist = subject.getSceneGroups();

            /**
             * 创建练故事按钮隐藏规则:
             * 题目状态为 2 或 1 时隐藏
             */
            int sub_status=subject.getStatus();
            if (2 == (sub_status) || 1 == (sub_status)) {
                guideBar.setOnRightVisiable(View.GONE);
            }else {
                guideBar.setOnRightVisiable(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results are handled; the request code picks between cropping a picked
        // image, taking a crop result, and taking a picked video.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                // The first picked item's real path is handed to picturePickUtils for cropping, so
                // an earlier openCamera or openAlbum must have created it.
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                File file = new File(mSelectList.get(0).getRealPath());
                picturePickUtils.cropImage(this, null, Uri.fromFile(file), 4, 3, 400, 300);
            } else if (requestCode == 103) {
                // A crop file that exists becomes the open dialog's background; a missing one
                // gives a toast.
                File file = picturePickUtils.onCropResult(this, null, requestCode, data);
                if (file != null && file.exists()) {
                    final String filePath = file.getPath();
                    createDialog.setBackgroundPath(filePath);
                } else {
                    ToastUtils.show(this, "裁剪图片失败");
                }
            } else if (requestCode == 104) {
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                // The first picked item's path becomes the open dialog's video only if that file
                // exists.
                File file = new File(mSelectList.get(0).getRealPath());
                if (file.exists()) {
                    final String filePath = file.getPath();
                    createDialog.setVideoPath(filePath);
                } else {
                    ToastUtils.show(this, "选择视频失败");
                }
            }

        }
        // Called for every result, handled or not, so the base activity also sees it.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Back only finishes the activity; the subject is saved in onDestroy.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Saves before super.onDestroy with no callback, so the save is not awaited.
        saveSubject();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Events of other types are ignored; each SUBJECT event replaces subject, including ones
        // that arrive after initViews has run.
        if (EventType.SUBJECT == event.eId) {
            subject = (Subject) event.data;
            Logger.info("跳转连故事列表成功------" + subject.getName());
        }
    }


    @Override
    public void onItemClick(ViewGroup parent, View view, int position, SceneGroup data) {
        // enterSceneGroup loads by the group's subject id, so the current subject's id is set on
        // the group first.
        data.setSubjectId(subject.getId());
        enterSceneGroup(data);
    }

    /**
     * 单击编辑按钮，弹出删除选项
     *
     * @param position      某个ITEM的位置
     * @param sceneGroup    某个ITEM的数据
     * @param settingButton 点击的按钮
     */
    @Override
    public void onMoreClick(final int position, final SceneGroup sceneGroup, View settingButton) {
        // The popup is placed relative to the button's on-screen position, moved left by M34 and
        // down by M22.
        int[] location = new int[2];
        settingButton.getLocationOnScreen(location);
        int x = location[0], y = location[1];

        // Choosing the menu item is handled through DeleteConfirm, which carries this activity,
        // the position and the group for DeleteClickListener.
        PopupMenu popupMenu = new PopupMenu();
        popupMenu.show(this,
                "删除",
                new DeleteConfirm(this, position, sceneGroup),
                x - getResources().getDimensionPixelSize(R.dimen.M34),
                y + getResources().getDimensionPixelSize(R.dimen.M22));
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position, SceneGroup data) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

}
