/*
 * Serves as the abstract base for activities that need a logged-in user. onCreate sets the same
 * full-screen, cutout and layout flags as the login base before super.onCreate. Afterwards, if the
 * activity still exists, it restores the user id into MakerApp from the stored user.
 */
package com.telritra.android.maker.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.ui.activity.BaseFragmentsActivity;

/**
 * @Description: 需要登录用户帐号的基类
 */

public abstract class BaseLoginedActivity extends BaseFragmentsActivity {


    /** 恢复登录状态 */
    protected void restoreLoginState() {
        // An id already held by MakerApp is kept, and no stored user is read.
        if (MakerApp.getInstance().hasUserId()) return;
        User user = MakerApp.getInstance().getUserManager().getUser();
        // With no stored user the id stays unset, and no error is raised.
        if (user != null) {
            MakerApp.getInstance().setUserId(user.id);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    protected void onCreate(Bundle savedInstanceState) {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignore) {
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(params);
            } catch (Exception ignore) {
            }
        }

        //在content内容区域不添加padding
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // Skips restoring when super.onCreate has already left the activity destroyed.
        if (!isDestroyed()) {
            restoreLoginState();
        }
    }
}
