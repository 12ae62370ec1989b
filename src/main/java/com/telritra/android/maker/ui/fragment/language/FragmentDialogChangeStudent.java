/*
 * Student-switch dialog. Creating its view asks the presenter to load students. The presenter's
 * answer comes back through showStudents, which builds one tappable row per student, or through
 * showError, which shows a toast. A tap passes that student to presenter.chooseStudent. The
 * presenter must be set before the dialog is shown; without it nothing loads.
 */
package com.telritra.android.maker.ui.fragment.language;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.presenter.student.ChangeStudentPresenter;
import com.telritra.android.utils.ToastUtils;

import java.util.List;

/**
 * A dialog listing the students the user may switch to; a tap on one makes it the current student.
 */
public class FragmentDialogChangeStudent extends DialogFragment {

    private ChangeStudentPresenter presenter;
    private LinearLayout studentList;

    public static FragmentDialogChangeStudent newInstance() {
        return new FragmentDialogChangeStudent();
    }

    public void setPresenter(ChangeStudentPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_change_student, container, false);
        studentList = view.findViewById(R.id.student_list);
        // Loading starts only after studentList is found, because showStudents writes into it.
        if (presenter != null) presenter.loadStudents();
        return view;
    }

    public void showStudents(List<User> students) {
        // Old rows are removed first, so a repeated answer replaces the list instead of extending
        // it.
        studentList.removeAllViews();
        for (final User student : students) {
            // Inflated against the list for its layout parameters but not attached, because
            // addView attaches it below.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_change_student, studentList, false);
            item.setText(student.name);
            item.setOnClickListener(v -> presenter.chooseStudent(student));
            studentList.addView(item);
        }
    }

    public void showError(String message) {
        ToastUtils.show(getContext(), message);
    }
}
