/*
 * Callbacks that show a list of StudentClass objects and a list of User objects, with BaseView
 * parameterized by StudentClassView.
 */
package com.telritra.android.maker.view.topic;

import com.telritra.android.maker.data.bean.network.StudentClass;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.mvp.view.BaseView;

import java.util.List;

public interface ClassMemberView extends BaseView<StudentClassView> {
    void showClassList(List<StudentClass> studentClassList);

    void showUserList(List<User> userList);
}
