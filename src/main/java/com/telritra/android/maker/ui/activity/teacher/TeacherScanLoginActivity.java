/*
 * Teacher scan-to-login screen. A scanned code of type "2" starts a login through the presenter,
 * and any other type refreshes the school list and shows an error. showSchoolFiles stores the
 * school's files in the shared SchoolFileManager and may start an Aria download of the opening
 * video. That download reports back through the generated listener proxy, which calls
 * onDownloadSucceeded or onDownloadFailed. Each path ends by dismissing LoadingDialog2, so the
 * dialog closes whether there was nothing to fetch, the fetch worked or it failed.
 */
package com.telritra.android.maker.ui.activity.teacher;

import android.os.Bundle;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.SchoolFileManager;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.login.view.LoginView;
import com.telritra.android.maker.presenter.TeacherLoginPresenter;
import com.telritra.android.maker.ui.activity.BaseScanLoginActivity;
import com.telritra.android.maker.widget.LoadingDialog2;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.ToastUtils;

import java.util.List;

/**
 * 扫一扫登录 (teacher): a code of type "2" logs in.
 */
public class TeacherScanLoginActivity extends BaseScanLoginActivity {

    private LoginView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice, once as the context and once as the view the presenter
        // reports to.
        presenter = new TeacherLoginPresenter(this, this);
        // Download events come back through TeacherScanLoginActivity$$DownloadListenerProxy.
        Aria.download(this).register();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down, so late answers are not
        // delivered to a destroyed screen.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    protected void onScanResult(String id, String type) {
        // The type is compared as text, so only the exact string "2" counts; "02" or " 2" fall to
        // the error branch.
        if (type.equals(String.valueOf(2))) {
            loggingIn = true;
            // Marks the login as under way and hands the scanned id to the presenter.
            presenter.showError(id);
        } else {
            refreshSchoolList();
            ToastUtils.show(this, getString(R.string.error_qrcode));
        }
    }

    /**
     * Keeps the school's files as the teacher login screen does and downloads the opening video,
     * unless the same one is kept already; the dialog ends when there is nothing (more) to fetch.
     */
    @Override
    public void showSchoolFiles(List<SchoolFileBean> fileList, int mode) {
        SchoolFileManager files = MakerApp.getInstance().getFileManager();
        files.setDayNightMode(mode);
        boolean existed = false;
        // With nothing stored yet, or an empty answer, the stored list is replaced as a whole; an
        // empty answer clears it to null. In this branch existed stays false, so a present opening
        // video is always downloaded.
        if (files.getFiles() == null || fileList.isEmpty()) {
            files.setFiles(fileList.isEmpty() ? null : fileList);
        } else {
            // Otherwise only files not held yet are added. existed reflects the opening-video
            // entry as it was before this loop saved anything.
            for (SchoolFileBean file : fileList) {
                if (file.getType() == SchoolFileManager.TYPE_OPEN_VIDEO) existed = files.hasFile(file);
                if (!files.hasFile(file)) files.saveFile(file);
            }
        }
        SchoolFileBean video = files.getOpenVideoFile();
        if (video == null || existed) {
            // If there is no opening video, or the same one is stored already, nothing is fetched
            // and the dialog closes here.
            LoadingDialog2.dismiss(false);
            return;
        }
        String path = MakerApp.getInstance().getPathManager().getRootPath() + "/openVideo.mp4";
        // Any earlier video at the fixed path is deleted first, so the new download starts from an
        // empty file.
        FileUtils.deleteFile(path);
        Aria.download(this).load(video.getFilePath()).setFilePath(path)
                .ignoreFilePathOccupy().ignoreCheckPermissions().create();
    }

    void onDownloadSucceeded(DownloadTask task) {
        // The stored opening-video entry gets the downloaded file's local path, so later readers
        // use the local copy.
        MakerApp.getInstance().getFileManager().getOpenVideoFile().setLocalPath(task.getFilePath());
        LoadingDialog2.dismiss(false);
    }

    void onDownloadFailed(DownloadTask task) {
        LoadingDialog2.dismiss(false);
    }
}
