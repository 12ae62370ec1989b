/*
 * Reuses the login flow of the LoginPresenter it extends and changes only getRole, which reports
 * User.ROLE_STUDENT.
 */
package com.telritra.android.maker.presenter;

import android.content.Context;

import com.telritra.android.maker.data.bean.network.User;

/**
 * Logs a student in; see LoginPresenter.
 */
public class StudentLoginPresenter extends LoginPresenter {

    /**
     * The view parameter's type is the same-named LoginPresenter from the login view package, not
     * this class's superclass, hence the full name.
     */
    public StudentLoginPresenter(Context context, com.telritra.android.maker.login.view.LoginPresenter view) {
        super(context, view);
    }

    @Override
    protected int getRole() {
        return User.ROLE_STUDENT;
    }
}
