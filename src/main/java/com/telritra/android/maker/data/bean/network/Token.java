/*
 * LoginPresenter gives accessToken to RetrofitClient.setToken and sends it back to log in by
 * token.
 */
package com.telritra.android.maker.data.bean.network;

import java.io.Serializable;

/**
 * The access token the server gives at login; it is sent with every later request.
 */
public class Token implements Serializable {

    public String accessToken;
}
