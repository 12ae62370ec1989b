/*
 * Callbacks that add a student to a StudentClass, remove one given a message and name, and show a
 * class error message.
 */
package com.telritra.android.maker.view.topic;

import com.telritra.android.maker.data.bean.network.StudentClass;
import com.telritra.android.presenter.FragmentPresenter;

public interface StudentClassView extends FragmentPresenter {
    void addStudentToClass(String message, String name, StudentClass studentClass);

    void removeStudentFromClass(String message, String name);

    void showClassError(String message);
}
