/*
 * Handles a student QR scan result and, once the login delivers school files, records them in the
 * app's file manager and fetches the opening video. onCreate builds a StudentLoginPresenter and
 * registers with Aria, so download outcomes reach onDownloadSucceeded and onDownloadFailed through
 * the listener proxy. Every path through showSchoolFiles ends with LoadingDialog2 dismissed,
 * either at once or from a download callback.
 */
package com.telritra.android.maker.ui.activity.student;

import android.os.Bundle;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.presenter.StudentLoginPresenter;
import com.telritra.android.maker.login.view.LoginView;
import com.telritra.android.maker.ui.activity.BaseScanLoginActivity;
import com.telritra.android.maker.widget.LoadingDialog2;

import java.util.List;

public class StudentScanLoginActivity extends BaseScanLoginActivity {
    private LoginView presenter;

    /**
     * Re-reads the open-video entry, which must still be non-null as it was when downloadVideo
     * started the task, then stores the downloaded path on it and saves it before closing the
     * dialog.
     */
    void onDownloadSucceeded(DownloadTask task) {
        SchoolFileBean fileBean = MakerApp.getInstance().getFileManager().getOpenVideoFile();
        fileBean.setLocalPath(task.getFilePath());
        Logger.debug("\u4e0b\u8f7d\u6210\u529f");
        MakerApp.getInstance().getFileManager().saveFile(fileBean);
        LoadingDialog2.dismiss(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new StudentLoginPresenter(this, this);
        Aria.download(this).register();

    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();

    }


    @Override
    protected void onScanResult(String id, String type) {

        // Only a type of exactly "1" starts a login, setting the inherited loggingIn flag and
        // passing the id to presenter.showError; any other type, such as "2", refreshes the school
        // list and shows the invalid-code toast.
        if (type.equals(String.valueOf(1))) {
            loggingIn = true;
            presenter.showError(id);

        } else {
            refreshSchoolList();
            ToastUtils.show(this, getString(R.string.error_qrcode));

        }


    }

    @Override
    public void showPermissions(List<Permission> permissions) {
    }

    @Override
    public void showSchoolFiles(List<SchoolFileBean> fileList, int mode) {
        Logger.debug("\u662f\u5426\u65e5\u591c\u5206\u5316--------" + mode);
        // The mode is stored before the empty check, so it is kept even when no files come back.
        MakerApp.getInstance().getFileManager().setDayNightMode(mode);

        if (fileList.size() == 0) {
            MakerApp.getInstance().getFileManager().setFiles(null);
            LoadingDialog2.dismiss(false);
            return;
        }
        SchoolFileBean teacher = null;
        SchoolFileBean student = null;
        // When several entries share a type the last one wins; other types are ignored, so either
        // variable can stay null.
        for (SchoolFileBean fileBean : fileList) {
            switch (fileBean.getType()) {
                case 1:
                    student = fileBean;
                    break;
                case 2:
                    teacher = fileBean;
                    break;
            }
        }
        boolean isExist = false;
        // With no files stored yet, the whole list is taken and the video downloaded; otherwise a
        // known teacher entry marks the video as present and skips the download, while a new one
        // is saved and fetched.
        if (MakerApp.getInstance().getFileManager().getFiles() == null) {
            MakerApp.getInstance().getFileManager().setFiles(fileList);
        } else {
            if (MakerApp.getInstance().getFileManager().hasFile(teacher))
                isExist = true;
            else {
                MakerApp.getInstance().getFileManager().saveFile(teacher);
            }
            if (!MakerApp.getInstance().getFileManager().hasFile(student))
                MakerApp.getInstance().getFileManager().saveFile(student);

        }
        downloadVideo(isExist);
    }


    private void downloadVideo(boolean existed) {
        SchoolFileBean fileBean = MakerApp.getInstance().getFileManager().getOpenVideoFile();
        String path = MakerApp.getInstance().getPathManager().getRootPath() + "/openVideo.mp4";
        if (fileBean == null) {
            LoadingDialog2.dismiss(false);
            return;
        }
        if (!existed) {
            // remove a stale copy before downloading again
            if (FileUtils.exists(path))
                FileUtils.delete(path);

            // The ignore options keep Aria from refusing the task over a path already used by an
            // earlier task or over its own permission check.
            Aria.download(this)
                    .load(fileBean.getFilePath())
                    .setFilePath(path)
                    .ignoreFilePathOccupy()
                    .ignoreCheckPermissions()
                    .create();
        } else {
            LoadingDialog2.dismiss(false);
        }
    }


    /**
     * No local path is recorded on failure; only the percent reached is logged before the dialog
     * closes.
     */
    protected void onDownloadFailed(DownloadTask task) {
        Logger.debug("\u4e0b\u8f7d\u5931\u8d25-------" + task.getPercent());
        LoadingDialog2.dismiss(false);
    }


    /**
     * Clearing loggingIn lets another scan start a login.
     */
    @Override
    public void showVerifyCode(String message) {
        loggingIn = false;
    }

    /**
     * Clearing loggingIn lets another scan start a login.
     */
    @Override
    public void showSchoolName(String message) {
        loggingIn = false;
    }
}
