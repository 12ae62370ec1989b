/*
 * LoginPresenter implements this by sending the token's accessToken to the token-login call.
 */
package com.telritra.android.maker.mvp.presenter.login;

import com.telritra.android.maker.data.bean.network.Token;

/**
 * A login presenter that can log a stored user in again with their token.
 */
public interface ILoginPresenter {

    void onTokenReceived(Token token);
}
