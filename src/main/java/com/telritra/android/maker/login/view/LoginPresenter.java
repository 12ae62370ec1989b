/*
 * Callbacks that a login screen receives as sign-in data arrives, with BaseView typed on
 * LoginView.
 */
package com.telritra.android.maker.login.view;

import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.mvp.view.BaseView;

import java.util.List;

public interface LoginPresenter extends BaseView<LoginView> {
    // 登录成功后获取的Token
    void onUserLoggedIn(Token token, User user, User adminUser);

    // 更新校验码
    void showVerifyCode(String verifyCode);

    // 更新权限
    void showPermissions(List<Permission> permissions);

    // 登录成功后用户可用的学校
    void showSchoolFiles(List<SchoolFileBean> schoolFilesList, int schoolIndex);

    // 显示学校名
    void showSchoolName(String name);

    /**
     * Takes no arguments, so the list it refreshes has to come from state the implementation
     * holds.
     */
    void refreshSchoolList();

    /**
     * The primitive flag must be an explicit true or false.
     */
    void setLoading(boolean isLoading);
}
