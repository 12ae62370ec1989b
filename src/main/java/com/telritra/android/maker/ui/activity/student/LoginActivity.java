/*
 * Student login screen offering QR-scan login and FaceLoginActivity, both behind a
 * privacy-agreement check, plus automatic login from a stored token. initViews sets the presenter
 * and registers with ScanManager and Aria, and initData schedules autoLogin once permissions are
 * present. A scan or an auto-login sets the inherited loggingIn flag and hands work to the
 * presenter. Its callbacks either clear the flag or deliver files to showSchoolFiles, which may
 * download the opening video. The loading dialog's finish listener opens OpenVideoActivity only
 * while loggingIn is still true.
 */
package com.telritra.android.maker.ui.activity.student;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.zxing.integration.android.IntentIntegrator;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.R2;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.presenter.StudentLoginPresenter;
import com.telritra.android.maker.login.view.LoginView;
import com.telritra.android.maker.ui.activity.BaseLoginActivity;
import com.telritra.android.maker.ui.activity.OpenVideoActivity;
import com.telritra.android.maker.ui.activity.WebViewActivity;
import com.telritra.android.maker.utils.AppConfig;
import com.telritra.android.maker.utils.QrCodeParser;
import com.telritra.android.maker.widget.LoadingDialog2;
import com.telritra.android.maker.zxing.ScanManager;
import com.telritra.android.maker.zxing.listener.QrResultListener;

import java.util.List;

public class LoginActivity extends BaseLoginActivity implements QrResultListener<String> {

    @BindView(R2.id.btn_face) LinearLayout btnFace;
    @BindView(R2.id.iv_privacy) ImageView ivPrivacy;
    @BindView(R2.id.tv_privacy) TextView tvPrivacy;

    /**
     * Starts true, so the box is checked until it is tapped. isPrivacyAgreed blocks face and scan
     * login while this is false.
     */
    boolean privacyAgreed = true;

    @Override
    protected void initListeners() {
        btnFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPrivacyAgreed()) {
                    return;
                }
                FaceLoginActivity.controller
                        .start(LoginActivity.this, FaceLoginActivity.controller.getParams());
            }
        });
        ivPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and redraws the icon, keeping the two in step.
                privacyAgreed = !privacyAgreed;
                updatePrivacyIcon();
            }
        });
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.start(LoginActivity.this,"用户隐私协议",AppConfig.getInstance().getPrivacyUrl());
            }
        });
    }

    private void updatePrivacyIcon(){
        ivPrivacy.setBackgroundResource(privacyAgreed ? R.drawable.icon_privacy_checked:R.drawable.icon_privacy_check);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setPresenter(new StudentLoginPresenter(getApplicationContext(), this));
        ScanManager.getInstance().register(this);
        // Registering with Aria lets download results reach onDownloadCompleted and
        // onDownloadFailed through the listener proxy.
        Aria.download(this).register();
        // Draws the icon for the initial privacyAgreed value, since nothing else redraws it before
        // the first tap.
        updatePrivacyIcon();
    }

    @Override
    public void onLoginSuccess(Token token, User user, User userTeacher) {

    }

    @Override
    public void showLoading(String title, DialogInterface.OnCancelListener cancelListener) {
        // Shows the dialog as cancelable and forwards cancelListener, which autoLogin passes as
        // null.
        LoadingDialog2.show(this, false, cancelListener);
        LoadingDialog2.setCancelable(true);
        // Each call replaces the finish listener, so only the latest showLoading decides what
        // happens when the dialog ends.
        LoadingDialog2.setOnFinishListener(new LoadingDialog2.OnFinishListener() {
            @Override
            public void onFinish() {
                // Cleared first so the finish handling runs only once.
                LoadingDialog2.setOnFinishListener(null);
                // Ending while a login is still pending replaces this screen with
                // OpenVideoActivity in a fresh task.
                if (loggingIn) {
                    Intent intent = new Intent(getApplicationContext(), OpenVideoActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the current task, so Back from
                    // OpenVideoActivity does not return to this login screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finish();
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss(false);
    }

    @Override
    public void showPermissions(List<Permission> bean) {

    }

    @Override
    public void setLoading(boolean enabled) {

    }

    @Override
    public void showVerifyCode(String qrcode) {
        // Clearing loggingIn means a later end of the loading dialog will not open
        // OpenVideoActivity. showSchoolName and refreshSchoolList do the same.
        loggingIn = false;
    }

    @Override
    public void showSchoolName(String message) {
        loggingIn = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Without permissions it only requests them and returns, so autoLogin is not scheduled on
        // this pass.
        if (!PermissionUtils.hasPermissions(this)) {
            PermissionUtils.requestPermissions(this);
            return;
        }

        // Waits 800 ms before autoLogin. Together with autoLogin's own 1500 ms delay, the stored
        // token reaches the presenter about 2300 ms after initData.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                autoLogin();
            }
        }, 800);
    }

    /**
     * 使用已保存的登录信息自动登录
     */
    private void autoLogin() {
        // Runs only when both a token and a user are stored; otherwise nothing happens and the
        // screen waits for a manual login.
        if (MakerApp.getInstance().getUserManager().getToken() != null
                && MakerApp.getInstance().getUserManager().getUser() != null) {
            showLoading(getString(R.string.toast_wait_login), null);
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    // loggingIn is set just before the token goes to the presenter, so the
                    // dialog's finish listener will navigate unless a presenter callback clears it
                    // first. The token is read again here, not captured when the delay began.
                    loggingIn = true;
                    ((LoginView) presenter).onTokenReceived(MakerApp.getInstance().getUserManager().getToken());
                }
            }, 1500);
        }
    }

    private void downloadVideo(boolean isExists){
        SchoolFileBean bean = MakerApp.getInstance().getFileManager().getOpenVideoFile();
        // Gives e.g. "se_openVideo.mp4" for a package containing "com.telritra.se.android.". With
        // no match the name is just "openVideo.mp4".
        String prefix = "";
        // Checked in order, and the first match wins: a package containing both "duofen" and
        // "ethan" gets "duofen_".
        if (getPackageName().contains("com.telritra.se.android.")) {
            prefix = "se_";
        } else if (getPackageName().contains("duofen")) {
            prefix = "duofen_";
        } else if (getPackageName().contains("ethan")) {
            prefix = "ethan_";
        }
        String filePath = MakerApp.getInstance().getPathManager().getRootPath() + "/"+prefix+ "openVideo.mp4";
        // With no open-video file there is nothing to fetch, so only the dialog opened by
        // showLoading is closed.
        if(bean == null){
            LoadingDialog2.dismiss(false);
            return;
        }
        if(!isExists){
            // An old copy at the target path is removed before the download starts. The result
            // arrives at onDownloadCompleted or onDownloadFailed through the Aria listener.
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
            // isExists comes from showSchoolFiles as true when the teacher file is already known.
            // In that case the download is skipped and only the dialog closes.
            LoadingDialog2.dismiss(false);
        }
    }

    @Override
    public void showSchoolFiles(List<SchoolFileBean> bean, int index) {
        MakerApp.getInstance().getFileManager().setDayNightMode(index);
        // An empty list clears the stored files and closes the dialog, and no download is
        // attempted.
        if(bean.size() == 0){
           MakerApp.getInstance().getFileManager().setFiles(null);
            LoadingDialog2.dismiss(false);
        } else {
            SchoolFileBean questionnaireFile = null;
            SchoolFileBean teacherFile = null;
            // Picks the type-2 entry as the teacher file and the type-1 entry as the
            // questionnaire. With duplicates the last one wins: for types [2, 1, 2], the third
            // entry becomes teacherFile. Other types are ignored.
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
            // The first sync stores the whole list and leaves isSameVideo false, so a download is
            // started. Later syncs save only the entries hasFile does not report, and a known
            // teacher file means no new download.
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
    }

    @Override
    public void refreshSchoolList(){
        loggingIn = false;
    }

    @OnClick(R2.id.btn_scan)
    public void onClickScanLogin() {
        if (!isPrivacyAgreed()) {
            return;
        }
        if (!checkPermission()) {
            return;
        }
        new IntentIntegrator(this)
                .setOrientationLocked(true)
                .setBeepEnabled(false)
                .addExtra("tips", "扫一扫")
                .setCaptureActivity(StudentScanLoginActivity.class)
                .addExtra("KEY_STRING", String.valueOf(1))
                .initiateScan();

    }

    @Override
    protected void onDestroy() {
        ScanManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry of grantResults is checked. For 132 a grant just returns; a refusal
        // shows a dialog whose buttons either open app settings or not, and both finish this
        // screen.
        if (requestCode == 132) {

            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("需要存储权限，确定去应用设置？");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PermissionUtils.openAppSettings(LoginActivity.this);
                    finish();
                }
            });

            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // Not cancelable, so the user has to pick one of the two buttons, and both of them
            // finish the activity.
            dialog.setCancelable(false);
            dialog.create().show();

        } else if (requestCode == 133) {

            // For 133 a grant repeats onClickScanLogin, which runs its privacy and permission
            // checks again before scanning.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onClickScanLogin();
                return;
            }

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("需要摄像头权限扫描，确定去应用设置？");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PermissionUtils.openAppSettings(LoginActivity.this);
                    finish();
                }
            });

            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.create().show();

        }
    }

    @Override
    public void onScanResult(String qrcode) {
        // Accepts only a valid code whose type is "1" and whose id is non-empty. Each rejection
        // shows the error toast and reopens the scanner after 1200 ms; a type "3" code, for
        // example, is rejected here.
        if (QrCodeParser.isValid(qrcode)) {
            String id = QrCodeParser.getId(qrcode);
            String type = QrCodeParser.getType(qrcode);
            if (TextUtils.isEmpty(type) || !type.equals(String.valueOf(1))) {
                ToastUtils.show(this, getString(R.string.error_qrcode));
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickScanLogin();
                    }
                }, 1200);
                return;
            }

            if (!TextUtils.isEmpty(id)) {
                // loggingIn is set before the presenter call, so the end of the loading dialog
                // leads to OpenVideoActivity unless a callback clears the flag.
                loggingIn = true;
                presenter.showError(id);
            } else {
                ToastUtils.show(this, getString(R.string.error_qrcode));
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickScanLogin();
                    }
                }, 1200);
            }
        } else {
            ToastUtils.show(this, getString(R.string.error_qrcode));
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    onClickScanLogin();
                }
            }, 1200);
        }
    }

    /**
     * 是否已经阅读隐私协议
     */
    private boolean isPrivacyAgreed(){
        if(!privacyAgreed){
            ToastUtils.show(LoginActivity.this,"请先勾选用户协议");
            return false;
        }
        return true;
    }

    /**
     * 视频文件下载完成
     */
    void onDownloadCompleted(DownloadTask task) {
        SchoolFileBean bean = MakerApp.getInstance().getFileManager().getOpenVideoFile();
        // The file that getOpenVideoFile() returns at completion time gets the task's file path as
        // its local path. It is saved before the dialog closes.
        bean.setLocalPath(task.getFilePath());
        MakerApp.getInstance().getFileManager().saveFile(bean);
        LoadingDialog2.dismiss(false);

    }

    protected void onDownloadFailed(DownloadTask task) {
        // Failure only closes the dialog; no local path is stored and no retry is scheduled.
        LoadingDialog2.dismiss(false);
    }
}
