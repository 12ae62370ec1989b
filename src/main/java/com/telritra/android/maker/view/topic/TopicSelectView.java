/*
 * Callbacks that show a StudentClass and the members of a topic together with their selection
 * statuses.
 */
package com.telritra.android.maker.view.topic;

import com.telritra.android.maker.data.bean.network.StudentClass;
import com.telritra.android.maker.data.bean.network.TopicSelectedStatus;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.presenter.FragmentPresenter;

import java.util.List;

public interface TopicSelectView extends FragmentPresenter {
    void showStudentClass(StudentClass studentClass);

    /**
     * isChecked arrives as a String rather than a boolean, alongside the user id and tag name.
     */
    void showTopicMembers(String message, List<TopicSelectedStatus> statusList, List<User> userList, String userId, String tagName, String isChecked);
}
