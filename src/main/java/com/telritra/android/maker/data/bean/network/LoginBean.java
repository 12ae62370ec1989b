/*
 * Filled from the login reply; when the reply has no student, LoginPresenter saves no current
 * student.
 */
package com.telritra.android.maker.data.bean.network;

import java.util.List;

/**
 * The server's answer to a login: the token, the user and the user's permissions; for a parent or
 * teacher also the student they start with.
 */
public class LoginBean {

    public Token token;
    public User user;
    public List<Permission> permissions;
    public User student;
}
