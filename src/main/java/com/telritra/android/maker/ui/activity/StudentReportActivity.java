/*
 * Shows the current student's name, taken from the user manager, and closes on the back button.
 */
package com.telritra.android.maker.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.User;

/**
 * The current student's report: whose it is, and a way back.
 */
public class StudentReportActivity extends BaseLoginedActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_report;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // With no current student, the name is left empty rather than failing.
        User student = MakerApp.getInstance().getUserManager().getCurrentStudent();
        ((TextView) findViewById(R.id.tv_name)).setText(student == null ? "" : student.name);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }
}
