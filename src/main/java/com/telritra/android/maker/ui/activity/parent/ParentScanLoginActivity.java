package com.telritra.android.maker.ui.activity.parent;

import android.os.Bundle;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.telritra.android.common.FileUtils;
import com.telritra.android.common.ToastUtils;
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

    /**
     * Holds the presenter built in onCreate. It is detached in onDestroy and used for QR-code
     * login.
     */
    private LoginView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter(this, this);
        // Registers for Aria download events so that onDownloadCompleted and onDownloadFailed get
        // called.
        Aria.download(this).register();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class teardown runs.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onScanCancelled(String qrcode) {
        scanLoginPending = false;
    }

    @Override
    protected void onScanResult(String id, String type) {
        // Only type "3" codes start a login. Any other type refreshes the school list and shows
        // the QR-code error.
        if(type.equals(String.valueOf(3))){
            // Set before the request so that a later cancel or login error can clear it.
            scanLoginPending = true;
            presenter.loginByQrCode(id);
        } else {
            refreshSchoolList();
            ToastUtils.show(this, getString(R.string.error_qrcode));
        }
    }

    @Override
    public void onLoginError(String message) {
        scanLoginPending = false;
    }

    @Override
    public void onPermissionsReceived(List<Permission> bean) {
        MakerApp.getInstance().savePermissions(bean);
    }

    @Override
    public void onFileListReceived(List<SchoolFileBean> bean, int index) {
        // The index is stored first because downloadVideo reads the current file back from this
        // store.
        MakerApp.getInstance().getSchoolFileStore().setCurrentIndex(index);
        SchoolFileBean questionnaireFile = null;
        SchoolFileBean teacherFile = null;
        // The last file of each type wins and other types are ignored. Either variable can stay
        // null if the list has no file of that type.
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
        // The first list seeds the store as a whole. Later lists only replace the teacher and
        // questionnaire entries that have changed.
        if(MakerApp.getInstance().getSchoolFileStore().getFileList() == null){
            MakerApp.getInstance().getSchoolFileStore().setFileList(bean);
        } else {
            // True means the stored teacher file is unchanged, so no new download is started.
            isSameVideo = MakerApp.getInstance().getSchoolFileStore().containsFile(teacherFile);
            if(!isSameVideo){
                MakerApp.getInstance().getSchoolFileStore().updateFile(teacherFile);
            }
            if(!MakerApp.getInstance().getSchoolFileStore().containsFile(questionnaireFile)){
                MakerApp.getInstance().getSchoolFileStore().updateFile(questionnaireFile);
            }
        }
        downloadVideo(isSameVideo);
    }

    /**
     * Downloads the current file to rootDir/openVideo.mp4, replacing any existing copy. With no
     * current file it returns and leaves the loading dialog as it is. When isExists is true it
     * only dismisses the dialog.
     */
    private void downloadVideo(boolean isExists){
        SchoolFileBean bean = MakerApp.getInstance().getSchoolFileStore().getCurrentFile();
        String filePath = MakerApp.getInstance().getStoragePaths().getRootDir() + "/openVideo.mp4";
        if(bean == null){
            return;
        }
        if(!isExists){
            if(FileUtils.exists(filePath)){
                FileUtils.delete(filePath);
            }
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

    /**
     * Called when the Aria task completes. Records the downloaded path on the current file and
     * writes it back to the store.
     */
    void onDownloadCompleted(DownloadTask task) {
        LoadingDialog2.dismiss(false);
        SchoolFileBean bean = MakerApp.getInstance().getSchoolFileStore().getCurrentFile();
        bean.setLocalPath(task.getFilePath());
        MakerApp.getInstance().getSchoolFileStore().updateFile(bean);
    }

    protected void onDownloadFailed(DownloadTask task) {
        LoadingDialog2.dismiss(false);
    }

}
