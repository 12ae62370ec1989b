/*
 * Handles a scanned login code and then syncs the school's file list and opening video. onCreate
 * builds the presenter and registers with Aria, so download results come back through the listener
 * proxy. onScanResult hands a type-3 code to the presenter and sets the inherited loggingIn flag,
 * which showVerifyCode and showSchoolName clear again. showSchoolFiles updates the file manager
 * and calls downloadVideo, and the Aria task's completion or failure closes the loading dialog.
 */
package com.telritra.android.maker.ui.activity.parent;

import android.os.Bundle;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.presenter.LoginPresenter;
import com.telritra.android.maker.login.view.LoginView;
import com.telritra.android.maker.ui.activity.BaseScanLoginActivity;
import com.telritra.android.maker.widget.LoadingDialog2;

import java.util.List;

/**
 * 扫一扫登录
 */
public class ParentScanLoginActivity extends BaseScanLoginActivity {

    private LoginView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter(this, this);
        Aria.download(this).register();
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void showVerifyCode(String qrcode) {
        loggingIn = false;
    }

    @Override
    protected void onScanResult(String id, String type) {
        // Only type "3" starts a login. Any other type, such as "1", refreshes the school list and
        // shows the error toast instead.
        if(type.equals(String.valueOf(3))){
            loggingIn = true;
            presenter.showError(id);
        } else {
            refreshSchoolList();
            ToastUtils.show(this, getString(R.string.error_qrcode));
        }
    }

    @Override
    public void showSchoolName(String message) {
        loggingIn = false;
    }

    @Override
    public void showPermissions(List<Permission> bean) {
        MakerApp.getInstance().setPermissions(bean);
    }

    @Override
    public void showSchoolFiles(List<SchoolFileBean> bean, int index) {
        MakerApp.getInstance().getFileManager().setDayNightMode(index);
        SchoolFileBean questionnaireFile = null;
        SchoolFileBean teacherFile = null;
        // When several entries share a type, the last one wins. Types other than 1 and 2 are
        // ignored, and a type that never appears leaves its variable null.
        for(SchoolFileBean file : bean){
            int type = file.getType();
            switch (type){
                case 2:
                    teacherFile = file;
                    break;
                case 1:
                    questionnaireFile = file;
                    break;
            }
        }
        boolean isSameVideo = false;
        // The first sync stores the whole list and leaves isSameVideo false, so a download starts
        // whenever there is an open-video file. Later syncs save only the entries hasFile does not
        // report, and a known teacher file skips the download.
        if(MakerApp.getInstance().getFileManager().getFiles() == null){
            MakerApp.getInstance().getFileManager().setFiles(bean);
        } else {
            isSameVideo = MakerApp.getInstance().getFileManager().hasFile(teacherFile);
            if(!isSameVideo){
                MakerApp.getInstance().getFileManager().saveFile(teacherFile);
            }
            if(!MakerApp.getInstance().getFileManager().hasFile(questionnaireFile)){
                MakerApp.getInstance().getFileManager().saveFile(questionnaireFile);
            }
        }
        downloadVideo(isSameVideo);
    }

    /**
     * Downloads the current file to rootDir/openVideo.mp4, replacing any existing copy. With no
     * current file, or when isExists is true, it only dismisses the dialog.
     */
    private void downloadVideo(boolean isExists){
        SchoolFileBean bean = MakerApp.getInstance().getFileManager().getOpenVideoFile();
        String filePath = MakerApp.getInstance().getPathManager().getRootPath() + "/openVideo.mp4";
        if(bean == null){
            LoadingDialog2.dismiss(false);
            return;
        }
        if(!isExists){
            if(FileUtils.exists(filePath)){
                FileUtils.delete(filePath);
            }
            // This task's completion or failure comes back through onDownloadCompleted or
            // onDownloadFailed, and both close the loading dialog.
            Aria.download(this)
                    .load(bean.getFilePath())
                    .setFilePath(filePath)
                    .ignoreFilePathOccupy()
                    .ignoreCheckPermissions()
                    .create();
        } else {
            LoadingDialog2.dismiss(false);
        }
    }

    void onDownloadCompleted(DownloadTask task) {
        // The dialog closes before the open-video file gets its local path. getOpenVideoFile() is
        // read again here rather than carried over from downloadVideo.
        LoadingDialog2.dismiss(false);
        SchoolFileBean bean = MakerApp.getInstance().getFileManager().getOpenVideoFile();
        bean.setLocalPath(task.getFilePath());
        MakerApp.getInstance().getFileManager().saveFile(bean);
    }

    /**
     * A failed download only closes the dialog; no local path is recorded.
     */
    protected void onDownloadFailed(DownloadTask task) {
        LoadingDialog2.dismiss(false);
    }

}
