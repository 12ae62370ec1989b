package com.telritra.android.maker.data.bean.network;

import java.util.List;

/**
 * The server's answer to a login: the token, the user and the user's permissions.
 */
public class LoginBean {

    public Token token;
    public User user;
    public List<Permission> permissions;
}
