/*
 * Serves as the abstract base for login screens, paired with LoginView through
 * BasePresenterActivity and receiving LoginPresenter callbacks. onUserLoggedIn saves the user id
 * first, which also clears ImageCache. It then saves the login in MakerApp, applies the user's
 * speech config, and only then calls the subclass's onLoginSuccess. onCreate makes the window full
 * screen before super.onCreate, and checkPermission asks for storage access when it is missing.
 */
package com.telritra.android.maker.ui.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.login.view.LoginPresenter;
import com.telritra.android.maker.login.view.LoginView;
import com.telritra.android.maker.utils.ImageCache;
import com.telritra.android.maker.utils.SpeechManager;
import com.telritra.android.ui.activity.BasePresenterActivity;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.ToastUtils;

import java.util.List;

public abstract class BaseLoginActivity extends BasePresenterActivity<LoginView> implements LoginPresenter {

    /**
     * Called last in onUserLoggedIn, after the user id, login and speech config are stored, so
     * subclasses can rely on that state.
     */
    protected abstract void onLoginSuccess(Token token, User user, User wsUser);

    /**
     * Each time a user id is set, ImageCache is cleared, so images cached under the previous user
     * are dropped.
     */
    protected void saveUserId(String userId) {
        MakerApp.getInstance().setUserId(userId);
        ImageCache.clear();
    }

    @Override
    public void showPermissions(List<Permission> permissions) {
        // 默认处理
        MakerApp.getInstance().setPermissions(permissions);
    }

    @Override
    public void onUserLoggedIn(Token token, User user, User wsUser) {
        Logger.log("登录成功---" + user.id);
        // 一定要先保存用户id
        saveUserId(user.id);
        // Runs after saveUserId, so MakerApp already holds the id while the user, token and wsUser
        // are saved.
        MakerApp.getInstance().saveLogin(user, token, wsUser);

        // The speech config is taken from the app config for this user, so it changes on each
        // login.
        SpeechManager.getInstance().setConfig(
                MakerApp.getInstance().getConfig().getUserConfig(user));

        onLoginSuccess(token, user, wsUser);
    }

    /**
     * Returns true at once when storage access is granted. Otherwise it starts a request and
     * returns false, and the answer arrives later in onRequestPermissionsResult.
     */
    protected boolean checkPermission(){
        if(PermissionUtils.hasStoragePermission(this)) return true;
        PermissionUtils.requestStoragePermission(this);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignore) {

        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // From API 28, the layout extends into a short-edge display cutout; any failure while
        // setting this is ignored.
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
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // For code 132, a grant does nothing more and a denial or empty result only shows a
            // toast; nothing retries the request.
            case 132:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    ToastUtils.show(this, "请允许APP访问存储权限");
                }
                break;
            default:
                // Every other request code is passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
