/*
 * Drives the parent login screen, where a validated phone number goes to the presenter with a
 * password or SMS code, a scanned QR code gives a token login, and a stored user and token start
 * an automatic login. Each of these three paths sets the inherited loggingIn flag before handing
 * off to the presenter, and view callbacks such as showVerifyCode and setLoading clear it. The
 * loading dialog's finish listener reads the flag to choose between opening OpenVideoActivity and
 * just closing. showSchoolFiles records the school files and downloadOpenVideo fetches the opening
 * video through Aria, whose callbacks close the dialog again.
 */
package com.telritra.android.maker.ui.activity.parent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.zxing.integration.android.IntentIntegrator;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.PhoneUtils;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.mvp.presenter.login.ILoginPresenter;
import com.telritra.android.maker.presenter.LoginPresenter;
import com.telritra.android.maker.ui.activity.BaseLoginActivity;
import com.telritra.android.maker.ui.activity.OpenVideoActivity;
import com.telritra.android.maker.ui.activity.WebViewActivity;
import com.telritra.android.maker.utils.AppConfig;
import com.telritra.android.maker.utils.QrCodeParser;
import com.telritra.android.maker.widget.LoadingDialog2;
import com.telritra.android.maker.zxing.ScanManager;
import com.telritra.android.maker.zxing.listener.QrResultListener;

import java.util.List;

/**
 * @description 登录
 */

public class LoginActivity extends BaseLoginActivity implements QrResultListener<String> {

    @BindView(R.id.tv_password_tab)
    TextView tvPasswordTab;
    @BindView(R.id.line_password_tab)
    View linePasswordTab;
    @BindView(R.id.tv_code_tab)
    TextView tvCodeTab;
    @BindView(R.id.line_code_tab)
    View lineCodeTab;
    @BindView(R.id.password_container)
    View passwordLayout;
    @BindView(R.id.verify_code_container)
    View codeLayout;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_privacy)
    ImageView ivPrivacy;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    /**
     * 0 shows the password form and 1 the verify-code form; onClickLogin uses it to decide which
     * of the two fields must be filled.
     */
    private int tabIndex = 0;// 当前选中的tab下标

    /**
     * Created anew by each setLoading(true); onDestroy finishes and cancels the latest one.
     */
    CodeCountDownTimer countDownTimer;

    // 是否已勾选隐私协议
    boolean privacyChecked = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setPresenter(new LoginPresenter(this, this));

        // Registers as a QrResultListener so scan results arrive in onScanResult; onDestroy
        // unregisters it again.
        ScanManager.getInstance().register(this);

        // Applies the starting tab 0, so only the password container is visible at first.
        updateTabs();

        // Registers this activity with Aria so its download callbacks can reach onDownloadComplete
        // and onDownloadFailed.
        Aria.download(this).register();

        updatePrivacyIcon();
    }

    @Override
    protected void initListeners() {
        ivPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and redraws the icon; the flag starts as true, so the
                // box begins ticked.
                privacyChecked = !privacyChecked;
                updatePrivacyIcon();
            }
        });

        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.start(LoginActivity.this, "用户隐私协议", AppConfig.getInstance().getPrivacyUrl());
            }
        });
    }

    /**
     * 校验是否勾选隐私协议
     */
    private boolean checkPrivacyAgreed(){
        // Blocks password login and scan login while the box is unticked, showing a toast instead.
        if (!privacyChecked) {
            ToastUtils.show(this, "请先勾选用户协议");
            return false;
        }
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Auto-login is only tried, 800 ms later, once storage permission is held; otherwise
        // permission is requested and auto-login is not attempted in this run.
        if (PermissionUtils.hasStoragePermission(this)) {
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    autoLogin();
                }
            }, 800);
        } else {
            PermissionUtils.requestStoragePermission(this);
        }
    }

    /**
     * 自动登录，如果本地保留有用户登录信息跳过登录界面
     */
    private void autoLogin() {
        // Both a cached user and a cached token are needed; if either is null the screen simply
        // stays up for manual login.
        if (MakerApp.getInstance().getUserManager().getUser() != null
                && MakerApp.getInstance().getUserManager().getToken() != null) {
            showLoading(getString(R.string.toast_wait_login), null);
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    // Setting the flag before the token goes to the presenter means the loading
                    // dialog's finish listener opens OpenVideoActivity instead of only closing.
                    loggingIn = true;
                    ((ILoginPresenter) presenter).onTokenReceived(MakerApp.getInstance().getUserManager().getToken());
                }
            }, 1500);


        }
    }

    @Override
    public void onLoginSuccess(Token token, User user, User staff) {
        // Only the secret fields are cleared after a successful login; the phone number stays
        // filled in.
        etPassword.setText(null);
        etCode.setText(null);
    }

    @Override
    public void showVerifyCode(String code) {
        // Clearing the flag makes a later finish of the loading dialog just close it instead of
        // navigating.
        loggingIn = false;
    }

    @Override
    public void refreshSchoolList() {
        loggingIn = false;
    }

    @Override
    public void showSchoolName(String schoolName) {
        loggingIn = false;
    }

    @Override
    public void showPermissions(List<Permission> permissions) {
        MakerApp.getInstance().setPermissions(permissions);
    }

    @Override
    public void showSchoolFiles(List<SchoolFileBean> files, int planId) {
        // The planId is applied before the list is checked, so it takes effect even when no files
        // come back.
        MakerApp.getInstance().getFileManager().setDayNightMode(planId);

        boolean schoolOpenVideoCached = false;
        // With no files, the stored list is cleared and no opening video is downloaded.
        if (files.size() == 0) {
            MakerApp.getInstance().getFileManager().setFiles(null);
            LoadingDialog2.dismiss(false);
        } else {
            SchoolFileBean defaultOpenVideo = null;
            SchoolFileBean schoolSong = null;
            // Type 1 is the school song and type 2 the opening video; other types are ignored, and
            // a later item of the same type replaces an earlier one.
            for (SchoolFileBean f : files) {
                switch (f.getType()) {
                    case 1:
                        schoolSong = f;
                        break;
                    case 2:
                        defaultOpenVideo = f;
                        break;
                }
            }

            // When nothing is stored yet, the whole list is saved and schoolOpenVideoCached stays
            // false, so the video is downloaded.
            if (null == MakerApp.getInstance().getFileManager().getFiles()) {
                MakerApp.getInstance().getFileManager().setFiles(files);
            } else {
                // An opening video the file manager already has is not saved again and marks
                // itself cached, so downloadOpenVideo skips the download.
                if (!MakerApp.getInstance().getFileManager().hasFile(defaultOpenVideo)) {
                    MakerApp.getInstance().getFileManager().saveFile(defaultOpenVideo);
                } else {
                    schoolOpenVideoCached = true;
                }
                if (!MakerApp.getInstance().getFileManager().hasFile(schoolSong)) {
                    MakerApp.getInstance().getFileManager().saveFile(schoolSong);
                }
            }
            downloadOpenVideo(schoolOpenVideoCached);
        }
    }

    private void downloadOpenVideo(boolean schoolOpenVideoCached) {
        SchoolFileBean openVideo = MakerApp.getInstance().getFileManager().getOpenVideoFile();

        // The file-name prefix depends on which substring the package name contains, tested in
        // order; if none match, the prefix is empty.
        String preFix = getPackageName().contains("com.telritra.se.android.") ? "se_" : getPackageName().contains("duofen") ? "duofen_" : getPackageName().contains("ethan")?"ethan_":"";
        // For example, with root path /r and no matching package substring, toPath is
        // /r/openVideo.mp4.
        String toPath = MakerApp.getInstance().getPathManager().getRootPath() + "/" + preFix + "openVideo.mp4";
        // Without an opening-video entry there is nothing to download, so the dialog is closed
        // here.
        if (null == openVideo) {
            LoadingDialog2.dismiss(false);
            return;
        }

        if (!schoolOpenVideoCached) {
            // Any earlier file at the target path is removed first, so the new download starts
            // from an empty path.
            if (FileUtils.exists(toPath)) {
                FileUtils.delete(toPath);
            }
            // The dialog stays open during the download and is closed by onDownloadComplete or
            // onDownloadFailed.
            Aria.download(this)
                    .load(openVideo.getFilePath())
                    .setFilePath(toPath)
                    .ignoreFilePathOccupy()
                    .ignoreCheckPermissions()
                    .create();
        } else {
            LoadingDialog2.dismiss(false);
        }
    }

    @OnClick({R.id.btn_password_login})
    public void onClickPasswordTab() {
        tabIndex = 0;
        updateTabs();
    }

    @OnClick({R.id.btn_code_login})
    public void onClickCodeTab() {
        tabIndex = 1;
        updateTabs();
    }

    @OnClick({R.id.btn_login})
    public void onClickLogin() {

        // Checks run in this order (permission, privacy box, phone empty, phone format, then the
        // field for the current tab), and the first failure stops the login.
        if (!checkPermission()) {
            return;
        }

        if(!checkPrivacyAgreed()){
            return;
        }

        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.show(this.getApplicationContext(), "手机号为空");
            return;
        }

        if (!PhoneUtils.isMobileNumber(etPhone.getText().toString())) {
            ToastUtils.show(this.getApplicationContext(), "手机号格式错误");
            return;
        }
        if (tabIndex == 0) {
            if (TextUtils.isEmpty(etPassword.getText())) {
                ToastUtils.show(this.getApplicationContext(), "密码为空");
                return;
            }
        } else {
            if (TextUtils.isEmpty(etCode.getText())) {
                ToastUtils.show(this.getApplicationContext(), "验证码为空");
                return;
            }
        }
        loggingIn = true;
        // Sends 3 with the phone number; an empty password or code field is passed as null instead
        // of an empty string.
        presenter.saveLoginInfo(3,
                etPhone.getText().toString(),
                TextUtils.isEmpty(etPassword.getText()) ? null : etPassword.getText().toString(),
                TextUtils.isEmpty(etCode.getText()) ? null : etCode.getText().toString());


    }

    @OnClick({R.id.btn_code})
    public void onClickCode() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.show(this.getApplicationContext(), "手机号为空");
            return;
        }
        if (!PhoneUtils.isMobileNumber(etPhone.getText().toString())) {
            ToastUtils.show(this.getApplicationContext(), "手机号格式错误");
            return;
        }
        // The button is greyed out as soon as a code is requested; setLoading later either starts
        // the countdown or re-enables it.
        btnCode.setEnabled(false);
        btnCode.setBackgroundResource(R.drawable.circular_box_btn_get_verify_code_unable);
        presenter.showMessage(etPhone.getText().toString());
    }

    private void updateTabs() {
        // Tab 0 highlights the password label and tab 1 the code label, each in the main login
        // colour.
        tvPasswordTab.setTextColor(getResources().getColor(tabIndex == 0 ? R.color.login_main_color : R.color.login_tab_font_unselected));
        tvCodeTab.setTextColor(getResources().getColor(tabIndex == 0 ? R.color.login_tab_font_unselected : R.color.login_main_color));
        // Underlines use INVISIBLE so they keep their space, while the form containers below use
        // GONE and collapse.
        linePasswordTab.setVisibility(tabIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        lineCodeTab.setVisibility(tabIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        passwordLayout.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
        codeLayout.setVisibility(tabIndex == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_scan_login})
    public void onClickScanLogin() {
        if (!checkPermission()){
            return;
        }

        if(!checkPrivacyAgreed()){
            return;
        }

        // The capture screen gets the extra KEY_STRING "3", the same type that onScanResult later
        // requires in the scanned code.
        if (PermissionUtils.hasCameraPermission(this)){
            IntentIntegrator intentIntegrator = new IntentIntegrator(LoginActivity.this)
                    .setOrientationLocked(false)
                    .setBeepEnabled(false)
                    .addExtra("tips", "扫一扫")
                    .setCaptureActivity(ParentScanLoginActivity.class)
                    .addExtra("KEY_STRING", String.valueOf(3));
            intentIntegrator.initiateScan();
        }else {
            // Request code 133 is handled in onRequestPermissionsResult, which retries this method
            // once permission is granted.
            PermissionUtils.requestCameraPermission(this, 133);
        }



    }

    @Override
    public void setLoading(boolean loading) {
        // Any setLoading call clears the login flag. true starts a 60 s countdown that ticks every
        // 1 s and keeps the button disabled; false re-enables it and restores its normal
        // background.
        loggingIn = false;
        if (loading) {
            countDownTimer = new CodeCountDownTimer(60000, 1000);
            countDownTimer.start();
            btnCode.setEnabled(false);
        } else {
            btnCode.setEnabled(true);
            btnCode.setBackgroundResource(R.drawable.circular_box_btn_get_verify_code);
        }
    }

    @Override
    public void showLoading(String message, DialogInterface.OnCancelListener onCancelListener) {
        // The message argument is not shown; the dialog waits for its finish step, and the
        // listener below runs at that point.
        LoadingDialog2.show(this, false, onCancelListener);
        LoadingDialog2.setWaitForFinish(true);
        LoadingDialog2.setOnFinishListener(new LoadingDialog2.OnFinishListener() {
            @Override
            public void onFinish() {
                // The listener removes itself first, so it acts at most once per showLoading call.
                LoadingDialog2.setOnFinishListener(null);
                if (loggingIn) {
                    Intent intent = new Intent(getApplicationContext(), OpenVideoActivity.class);
                    startActivity(intent);
                } else {
                    LoadingDialog2.dismiss(false);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss(false);
    }

    @Override
    protected void onDestroy() {
        // Stops scan results from reaching this activity once it is being destroyed.
        ScanManager.getInstance().unregister(this);
        super.onDestroy();
        if (null != countDownTimer) {
            // Calling onFinish restores the code button's text and state, and cancel then stops
            // any further ticks.
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Counts down on the get-code button, keeping it disabled and showing the remaining seconds
     * until onFinish re-enables it.
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    ms为单位的开始时间
         * @param countDownInterval ms为单位的计时间隔。
         */
        public CodeCountDownTimer(long millisInFuture,
                                  long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // btnCode can be null once the view binding has been unbound, so both callbacks check
            // it first.
            if (null != btnCode) {
                btnCode.setEnabled(true);
                btnCode.setBackgroundResource(R.drawable.circular_box_btn_get_verify_code);
                btnCode.setTextColor(getResources().getColor(R.color.white));
                btnCode.setText(getString(R.string.get_message_code));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != btnCode) {
                btnCode.setEnabled(false);

                // Whole seconds are cut by integer division; for example, 59500 ms left shows "59
                // s".
                btnCode.setText(millisUntilFinished / 1000 + " s");
                btnCode.setBackgroundResource(R.drawable.circular_box_btn_get_verify_code_unable);
                btnCode.setTextColor(getResources().getColor(R.color.login_main_color));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Code 132: a grant needs no action, and a denial or empty result shows a dialog that
            // cannot be dismissed and closes the activity either way.
            case 132:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("需要存储权限，确定去应用设置？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtils.openAppSettings(LoginActivity.this);
                            finish();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.setCancelable(false);
                    builder.create().show();
                }
                break;
                // Code 133: a grant restarts the scan login; a denial shows the same kind of
                // dialog, asking for the camera instead.
                case 133:
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onClickScanLogin();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("需要摄像头权限扫描，确定去应用设置？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.openAppSettings(LoginActivity.this);
                                finish();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.setCancelable(false);
                        builder.create().show();
                    }
        }
    }

    /**
     * Stores the downloaded file's path on the opening-video entry and saves it through the file
     * manager.
     */
    void onDownloadComplete(DownloadTask task) {
        LoadingDialog2.dismiss(false);
        SchoolFileBean openVideo = MakerApp.getInstance().getFileManager().getOpenVideoFile();
        openVideo.setLocalPath(task.getFilePath());
        Logger.log("下载成功");
        MakerApp.getInstance().getFileManager().saveFile(openVideo);
    }

    protected void onDownloadFailed(DownloadTask task) {
        // On failure the dialog is only closed; nothing is saved.
        LoadingDialog2.dismiss(false);
    }

    @Override
    public void onScanResult(String result) {
        // A scan is accepted only if it parses, has type "3" and carries a non-empty token; every
        // other case shows a toast and reopens the scanner after 1200 ms.
        if(QrCodeParser.isValid(result)){
            String token = QrCodeParser.getToken(result);
            String type = QrCodeParser.getType(result);
            if(!TextUtils.isEmpty(type)&&type.equals(String.valueOf(3))){
                if(!TextUtils.isEmpty(token)){
                    loggingIn = true;
                    // The scanned token goes to presenter.showError with the login flag already
                    // set.
                    presenter.showError(token);
                }else{
                    ToastUtils.show(this, getString(R.string.error_qrcode));
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onClickScanLogin();
                        }
                    }, 1200);
                }
            }else{
                ToastUtils.show(this, getString(R.string.error_qrcode));
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickScanLogin();
                    }
                }, 1200);
            }
        }else {
            ToastUtils.show(this, getString(R.string.error_qrcode));
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    onClickScanLogin();
                }
            }, 1200);
        }


    }

    private void updatePrivacyIcon(){
        // The ticked or unticked image follows privacyChecked.
        ivPrivacy.setBackgroundResource(privacyChecked?R.drawable.icon_privacy_checked:R.drawable.icon_privacy_check);
    }

}
