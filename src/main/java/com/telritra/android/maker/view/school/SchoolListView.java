/*
 * Two display callbacks, one hiding the school list and one showing a school name.
 */
package com.telritra.android.maker.view.school;

import com.telritra.android.mvp.view.BaseView;

public interface SchoolListView extends BaseView<Object> {
    void hideSchoolList();

    void showSchoolName(String message);
}
