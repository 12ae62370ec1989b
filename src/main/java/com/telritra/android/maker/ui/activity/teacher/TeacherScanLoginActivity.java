package com.telritra.android.maker.ui.activity.teacher;

import android.os.Bundle;

import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.login.view.LoginView;
import com.telritra.android.maker.presenter.TeacherLoginPresenter;
import com.telritra.android.maker.ui.activity.BaseScanLoginActivity;
import com.telritra.android.maker.widget.LoadingDialog2;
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
        presenter = new TeacherLoginPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    protected void onScanResult(String id, String type) {
        if (type.equals(String.valueOf(2))) {
            loggingIn = true;
            presenter.showError(id);
        } else {
            refreshSchoolList();
            ToastUtils.show(this, getString(R.string.error_qrcode));
        }
    }

    @Override
    public void showSchoolFiles(List<SchoolFileBean> fileList, int mode) {
        MakerApp.getInstance().getFileManager().setDayNightMode(mode);
        LoadingDialog2.dismiss(false);
    }
}
