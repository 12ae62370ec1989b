/*
 * Runs the teacher login screen: phone with password or SMS code, QR scan login, and auto-login
 * from a stored token, followed by fetching the opening video once school files arrive. initViews
 * installs a TeacherLoginPresenter and registers with ScanManager for scan results, and initData
 * registers with Aria so download outcomes come back through the listener proxy. The inherited
 * loggingIn flag is set whenever a login starts and cleared by the presenter's verify-code,
 * school-list, school-name and setLoading callbacks. The LoadingDialog2 finish listener reads that
 * flag to choose between opening OpenVideoActivity and simply closing the dialog.
 */
package com.telritra.android.maker.ui.activity.teacher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.zxing.integration.android.IntentIntegrator;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.PhoneUtils;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.R2;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.presenter.TeacherLoginPresenter;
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

public class LoginActivity extends BaseLoginActivity implements
        QrResultListener<String> {

    @BindView(R2.id.btnCode)
    TextView btnCode;//获取校验码
    @BindView(R2.id.etCode)
    EditText etCode;//校验码
    @BindView(R2.id.etPassword)
    EditText etPassword;//密码
    @BindView(R2.id.etPhone)
    EditText etPhone;//手机号


    @BindView(R2.id.tvPasswordTab)
    TextView tvPasswordTab;
    @BindView(R2.id.tvCodeTab)
    TextView tvCodeTab;
    @BindView(R2.id.line_password_tab)
    View linePasswordTab;
    @BindView(R2.id.line_code_tab)
    View lineCodeTab;
    @BindView(R2.id.password_layout)
    View passwordLayout;
    @BindView(R2.id.code_layout)
    View codeLayout;

    @BindView(R2.id.ivPrivacy)
    ImageView ivPrivacy;
    @BindView(R2.id.tvPrivacy)
    TextView tvPrivacy;

    /**
     * Created by setLoading(true); onDestroy finishes, cancels and clears it.
     */
    CodeCountDownTimer countDownTimer;
    /**
     * 0 selects the password tab and any other value the code tab; updateTabs and onClickLogin
     * both read it.
     */
    private int tabIndex = 0;
    /**
     * Starts ticked; the privacy icon toggles it, and both login and scan login are refused while
     * it is false.
     */
    boolean privacyChecked = true;

    /**
     * Shows a toast when the box is unticked; callers stop on false.
     */
    private boolean checkPrivacyAgreed() {
        if (!privacyChecked) {
            ToastUtils.show(this, "\u8bf7\u5148\u52fe\u9009\u7528\u6237\u534f\u8bae");
            return false;
        }
        return true;
    }

    /**
     * The icon does not follow the field by itself, so this runs after every change to
     * privacyChecked and once in initViews.
     */
    private void updatePrivacyIcon() {
        ivPrivacy.setBackgroundResource(privacyChecked ? R.drawable.icon_privacy_checked : R.drawable.icon_privacy_check);
    }

    @Override
    protected void initListeners() {
        ivPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyChecked = !privacyChecked;
                updatePrivacyIcon();
            }
        });
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy policy page taken from AppConfig in an in-app web view.
                WebViewActivity.start(LoginActivity.this, "\u7528\u6237\u9690\u79c1\u534f\u8bae", AppConfig.getInstance().getPrivacyUrl());
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Later steps use presenter, including the cast to LoginView in autoLogin, so this must
        // run before any of them.
        setPresenter(new TeacherLoginPresenter(this, this));

        // Delivers decoded codes to onScanResult; onDestroy unregisters.
        ScanManager.getInstance().register(this);
        updateTabs();
        updatePrivacyIcon();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Aria.download(this).register();
        // With storage permission, auto-login starts after 800 ms; otherwise permission is
        // requested and this method does not retry.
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
     * Does nothing unless both a stored user and a token exist; otherwise it shows the loading
     * dialog and, 1500 ms later, sets loggingIn and hands the token to onTokenReceived, so the
     * dialog's finish leads to OpenVideoActivity.
     */
    private void autoLogin() {
        // MakerApp must be initialised before its managers are read below.
        if (MakerApp.getInstance() == null)
            initStorage();

        if (MakerApp.getInstance().getUserManager().getUser() == null || MakerApp.getInstance().getUserManager().getToken() == null)
            return;
        showLoading(getString(R.string.toast_wait_login), null);

        runDelayed(new Runnable() {
            @Override
            public void run() {
                loggingIn = true;
                ((LoginView) presenter).onTokenReceived(MakerApp.getInstance().getUserManager().getToken());
            }
        }, 1500);

    }

    private void initStorage() {
        // External storage is used only when an SD card is present and storage permission is
        // granted; otherwise the app's private files directory.
        String path = PermissionUtils.hasSdCard() &&
                PermissionUtils.hasStoragePermission(this) ?
                Environment.getExternalStorageDirectory().getPath() :
                getFilesDir().getPath();

        MakerApp.init(getApplicationContext(),
                path,
                AppConfig.getInstance().getBaseUrl(),
                AppConfig.getInstance().getResourceUrl());

    }

    /**
     * With tabIndex 0 the password label is highlighted, its underline shown and its layout
     * visible while the code layout is gone; any other value swaps all of them. Underlines use
     * INVISIBLE, keeping their space, while layouts use GONE.
     */
    private void updateTabs() {
        tvPasswordTab.setTextColor(getResources().getColor(tabIndex == 0 ?
                R.color.login_main_color : R.color.login_tab_font_unselected));
        tvCodeTab.setTextColor(getResources().getColor(tabIndex != 0 ?
                R.color.login_main_color : R.color.login_tab_font_unselected));

        linePasswordTab.setVisibility(tabIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        lineCodeTab.setVisibility(tabIndex != 0 ? View.VISIBLE : View.INVISIBLE);
        passwordLayout.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
        codeLayout.setVisibility(tabIndex == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading(String message, DialogInterface.OnCancelListener onCancelListener) {
        // The message argument is not shown; the dialog displays progress instead.
        LoadingDialog2.show(this, false, onCancelListener);
        LoadingDialog2.setShowProgress(true);
        LoadingDialog2.setOnFinishListener(new LoadingDialog2.OnFinishListener() {
            @Override
            public void onFinish() {
                // The listener removes itself first so it acts once per show, then opens
                // OpenVideoActivity and finishes this screen if a login is under way, or just
                // dismisses.
                LoadingDialog2.setOnFinishListener(null);

                if (loggingIn) {
                    Intent intent = new Intent(getApplicationContext(), OpenVideoActivity.class);
                    startActivity(intent);
                    finish();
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
    public void showVerifyCode(String code) {
        // Clearing loggingIn means the next dialog finish closes the dialog instead of navigating.
        loggingIn = false;
    }


    @Override
    public void onLoginSuccess(Token token, User user, User name) {
        // Only clears the secret fields; navigation happens in the dialog's finish listener.
        etPassword.setText(null);
        etCode.setText(null);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_login;
    }


    @Override
    public void showPermissions(List<Permission> permissions) {
        // Stored app-wide on MakerApp.
        MakerApp.getInstance().setPermissions(permissions);
    }

    @Override
    public void showSchoolFiles(List<SchoolFileBean> fileList, int mode) {

        // Stored even when the list turns out empty.
        MakerApp.getInstance().getFileManager().setDayNightMode(mode);

        if (fileList.size() == 0) {
            MakerApp.getInstance().getFileManager().setFiles(null);
            LoadingDialog2.dismiss(false);
            return;
        }
        SchoolFileBean teacher = null;
        SchoolFileBean student = null;
        // The last entry of type 1 becomes student and the last of type 2 teacher; others are
        // ignored, so either may stay null.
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
        // The first delivery stores the whole list and downloads; later, a teacher entry already
        // held means the video is present, so nothing is fetched, while a new one is saved and
        // fetched. A missing student entry is saved either way.
        if (MakerApp.getInstance().getFileManager().getFiles() == null) {
            MakerApp.getInstance().getFileManager().setFiles(fileList);
        } else {
            if (MakerApp.getInstance().getFileManager().hasFile(teacher))
                isExist = true;
            else {
                MakerApp.getInstance().getFileManager().saveFile(teacher);

            }
            if (!MakerApp.getInstance().getFileManager().hasFile(student)) {
                MakerApp.getInstance().getFileManager().saveFile(student);

            }
        }
        downloadOpenVideo(isExist);
    }


    private void downloadOpenVideo(boolean existed) {
        SchoolFileBean fileBean = MakerApp.getInstance().getFileManager().getOpenVideoFile();
        // file name prefix depends on the app flavour
        String pre = "";
        // Checks run in order and the first match wins: a package containing "duofen" yields
        // "duofen_openVideo.mp4" under the root, and one matching none of the three yields plain
        // "openVideo.mp4".
        if(getPackageName().contains("com.telritra.se.android."))
            pre = "se_";
        else if(getPackageName().contains("duofen")){
            pre = "duofen_";
        }else if(getPackageName().contains("ethan")){
            pre = "ethan_";
        }
        String path = MakerApp.getInstance().getPathManager().getRootPath() + "/" + pre + "openVideo.mp4";

        // Without an open-video entry there is nothing to fetch, so the dialog is closed here.
        if (fileBean == null) {
            LoadingDialog2.dismiss(false);
            return;
        }
        if (!existed) {
            Logger.debug("\u5f00\u59cb\u4e0b\u8f7d---" + fileBean.getFilePath());
            // The dialog stays open until the proxy calls onDownloadSucceeded or onDownloadFailed.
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

    @OnClick(R2.id.btnCode)
    public void onClickCode() {
        // The phone must be non-empty and pass PhoneUtils.isPhoneNumber before a code is
        // requested.
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.show(getApplicationContext(), "\u624b\u673a\u53f7\u4e3a\u7a7a");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(etPhone.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef");
            return;
        }
        // Disabled before the request so repeated taps send nothing; setLoading later re-enables
        // it or starts the countdown.
        btnCode.setEnabled(false);
        presenter.showMessage(etPhone.getText().toString());
    }

    @OnClick(R2.id.btnCodeTab)
    public void onClickCodeTab() {
        tabIndex = 1;
        updateTabs();
    }

    @OnClick(R2.id.btnLogin)
    public void onClickLogin() {
        // Gates run in order: inherited permission check, privacy box, phone presence and format,
        // then the password or code required by the current tab.
        if (!checkPermission())
            return;
        if (!checkPrivacyAgreed())
            return;
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.show(getApplicationContext(), "\u624b\u673a\u53f7\u4e3a\u7a7a");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(etPhone.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef");
            return;
        }

        if (tabIndex == 0) {
            if (TextUtils.isEmpty(etPassword.getText())) {
                ToastUtils.show(getApplicationContext(), "\u5bc6\u7801\u4e3a\u7a7a");
                return;
            }
        } else {
            if (TextUtils.isEmpty(etCode.getText())) {
                ToastUtils.show(getApplicationContext(), "\u9a8c\u8bc1\u7801\u4e3a\u7a7a");
                return;
            }
        }
        loggingIn = true;
        // Both password and code are sent whatever the tab, each as null when empty; on the
        // password tab with an empty code box, code goes as null.
        presenter.saveLoginInfo(2,
                etPhone.getText().toString(),
                TextUtils.isEmpty(etPassword.getText()) ? null : etPassword.getText().toString(),
                TextUtils.isEmpty(etCode.getText()) ? null : etCode.getText().toString());

    }

    @OnClick(R2.id.btnPasswordTab)
    public void onClickPasswordTab() {
        tabIndex = 0;
        updateTabs();
    }

    @OnClick(R2.id.btnScanLogin)
    public void onClickScanLogin() {
        // Same permission and privacy gates as onClickLogin.
        if (!checkPermission())
            return;
        if (!checkPrivacyAgreed())
            return;
        if (PermissionUtils.hasCameraPermission(this)) {
            // Launches the zxing scanner with TeacherScanLoginActivity as the capture screen,
            // orientation locked, no beep, and KEY_STRING set to "2".
            new IntentIntegrator(this)
                    .setOrientationLocked(true)
                    .setBeepEnabled(false)
                    .addExtra("tips", "\u626b\u4e00\u626b")
                    .setCaptureActivity(TeacherScanLoginActivity.class)
                    .addExtra("KEY_STRING", String.valueOf(2))
                    .initiateScan();
        } else {
            // Request code 133 brings the result to onRequestPermissionsResult, which calls this
            // method again on grant.
            PermissionUtils.requestCameraPermission(this, 133);
        }

    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initViews.
        ScanManager.getInstance().unregister(this);
        super.onDestroy();
        if (countDownTimer != null) {
            // onFinish is called by hand to restore the code button, since CountDownTimer.cancel
            // does not call it.
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }


    @Override
    public void refreshSchoolList() {
        // Clears loggingIn so a later dialog finish does not navigate.
        loggingIn = false;
    }

    @Override
    public void showSchoolName(String name) {
        loggingIn = false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 132: {
                // Acts only on denial or an empty result: a non-cancelable dialog offers app
                // settings, and both of its buttons finish the activity.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("\u9700\u8981\u5b58\u50a8\u6743\u9650\uff0c\u786e\u5b9a\u53bb\u5e94\u7528\u8bbe\u7f6e\uff1f");
                    builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtils.openAppSettings(LoginActivity.this);
                            finish();
                        }
                    });
                    builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.setCancelable(false);
                    builder.create().show();

                }
                break;
            }
            case 133: {

                // On grant the scan is retried at once; on denial the same settings dialog pattern
                // is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onClickScanLogin();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("\u9700\u8981\u6444\u50cf\u5934\u6743\u9650\u626b\u63cf\uff0c\u786e\u5b9a\u53bb\u5e94\u7528\u8bbe\u7f6e\uff1f");
                    builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtils.openAppSettings(LoginActivity.this);
                            finish();
                        }
                    });
                    builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.setCancelable(false);
                    builder.create().show();

                }
                break;
            }
        }
    }

    @Override
    public void onScanResult(String qrcode) {

        // A code is accepted only if QrCodeParser accepts it, its type is exactly "2" and its uuid
        // is non-empty; each failure shows a toast and reopens the scanner after 1200 ms, so a
        // valid code of type "1" restarts scanning.
        if (QrCodeParser.isValid(qrcode)) {
            String uuid = QrCodeParser.getUuid(qrcode);
            String type = QrCodeParser.getType(qrcode);
            if (TextUtils.isEmpty(type) || !type.equals(String.valueOf(2))) {
                ToastUtils.show(this, getString(R.string.error_qrcode));
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickScanLogin();
                    }
                }, 1200);

            } else if (TextUtils.isEmpty(uuid)) {
                ToastUtils.show(this, getString(R.string.error_qrcode));
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickScanLogin();
                    }
                }, 1200);
            } else {
                // Starts the login with the uuid through presenter.showError.
                loggingIn = true;
                presenter.showError(uuid);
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
     * Requires the open-video entry that downloadOpenVideo found to still be present; the
     * downloaded path is saved on it before the dialog closes.
     */
    public void onDownloadSucceeded(DownloadTask task) {
        SchoolFileBean fileBean = MakerApp.getInstance().getFileManager().getOpenVideoFile();
        fileBean.setLocalPath(task.getFilePath());
        Logger.debug("\u4e0b\u8f7d\u6210\u529f----------" + task.getFilePath());
        MakerApp.getInstance().getFileManager().saveFile(fileBean);
        LoadingDialog2.dismiss(false);
    }

    /**
     * Failure records no local path; it logs the percent reached and closes the dialog.
     */
    protected void onDownloadFailed(DownloadTask task) {
        Logger.debug("\u4e0b\u8f7d\u5931\u8d25-------" + task.getPercent());
        LoadingDialog2.dismiss(false);
    }

    @Override
    public void setLoading(boolean enable) {
        // loggingIn is cleared in both cases.
        loggingIn = false;
        if (enable) {
            // 60 * 1000 ms with 1000 ms ticks gives a 60 s countdown shown on the button.
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
            countDownTimer.start();
            btnCode.setEnabled(false);
        } else {
            btnCode.setEnabled(true);
        }
    }

    /**
     * Counts the code button down and restores it at the end, working on the activity's btnCode.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the enabled state, normal look and label; onDestroy also calls this
            // directly.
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
                // Integer division drops the fraction, so 45,800 ms left shows "45 s".
                btnCode.setText(millisUntilFinished / 1000 + " s");
                btnCode.setBackgroundResource(R.drawable.circular_box_btn_get_verify_code_unable);
                btnCode.setTextColor(getResources().getColor(R.color.login_main_color));
            }

        }
    }
}
