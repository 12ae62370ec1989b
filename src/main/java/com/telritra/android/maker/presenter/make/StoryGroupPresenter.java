/*
 * Creates and deletes scene groups through SubjectApi on a pool thread from AppExecutors, and
 * hands every result to StoryGroupView on the main thread through mainHandler. Creation reports
 * back through an ApiCallback. Deletion is a blocking call whose IOException ends the task early
 * with a toast. After a successful delete, the subject's UUID list is edited, the view updated and
 * the subject saved again, all inside one posted runnable, so these three steps run on the main
 * thread in that order.
 */
package com.telritra.android.maker.presenter.make;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Subject;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.editor.AppExecutors;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.module.view.make.StoryGroupView;
import com.telritra.android.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

/**
 * Creates and deletes the scene groups of a subject (SubjectApi, in the background) and shows the
 * result on the screen, on the main thread.
 */
public class StoryGroupPresenter {

    private final Context context;
    private final StoryGroupView view;
    /**
     * Bound to the main looper. Every view and toast call below is posted through it, whichever
     * thread SubjectApi calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StoryGroupPresenter(Context context, StoryGroupView view) {
        this.context = context;
        this.view = view;
    }

    public void createSceneGroup(final Subject subject, final String title, final String code, final List<String> titleImages,
                                 final List<String> backgroundImages, final int subjectType, final int subjectPavilion, final int styleId) {
        // The SubjectApi call starts on a pool thread, so the caller's thread never waits for it.
        // The second argument is always passed as null here.
        AppExecutors.getInstance().getThreadPool().getExecutor().execute(() ->
                MakerApp.getInstance().getSubjectApi().createSceneGroup(subject, null, title, code, titleImages, backgroundImages,
                        subjectType, subjectPavilion, styleId, new ApiCallback<SceneGroup>() {
                            @Override
                            public void onSuccess(SceneGroup sceneGroup) {
                                mainHandler.post(() -> view.showSceneGroup(sceneGroup));
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                mainHandler.post(() -> {
                                    // On failure the loading indicator is hidden before the toast,
                                    // so the screen is not left waiting.
                                    view.hideLoading();
                                    ToastUtils.show(context, "创建失败：" + errorMsg);
                                });
                            }
                        }));
    }

    /** Deletes the group, takes its id out of the subject, shows the removal and keeps the subject. */
    public void deleteSceneGroup(final int position, final Subject subject, final SceneGroup sceneGroup) {
        AppExecutors.getInstance().getThreadPool().getExecutor().execute(() -> {
            try {
                MakerApp.getInstance().getSubjectApi().deleteSceneGroup(subject, sceneGroup);
            } catch (IOException e) {
                mainHandler.post(() -> ToastUtils.show(context, "删除失败：" + e.getMessage()));
                // Returning here skips the main-thread block below, so on failure the subject
                // keeps the group's id and is not saved again.
                return;
            }
            // Only reached when the delete did not throw. The subject's list, the view and the
            // save are all handled in this one posted runnable.
            mainHandler.post(() -> {
                subject.getSceneGroupUUIDs().remove(sceneGroup.getId());
                view.showSceneGroupAt(position, sceneGroup);
                // Saves the subject without its removed id. The callback is null, so the outcome
                // of this save is never reported.
                MakerApp.getInstance().getSubjectApi().updateSubject(subject, null);
            });
        });
    }
}
