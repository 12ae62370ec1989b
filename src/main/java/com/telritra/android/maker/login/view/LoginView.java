/*
 * Screen callbacks for error and info messages, a received Token, and saving login details with an
 * int userType.
 */
package com.telritra.android.maker.login.view;

import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.presenter.FragmentPresenter;

public interface LoginView extends FragmentPresenter {

    void showError(String msg);

    void showMessage(String msg);

    void onTokenReceived(Token token);

    void saveLoginInfo(int userType, String userName, String password, String schoolCode);

}
