/*
 * Declares one call that shows an imported student class with its name, id, StudentClass object
 * and int type.
 */
package com.telritra.android.maker.game;

import com.telritra.android.maker.data.bean.network.StudentClass;
import com.telritra.android.presenter.FragmentPresenter;

/**
 * 导入的学生班级列表项
 */
public interface StudentClassView extends FragmentPresenter {

    void showStudentClass(String name, String id, StudentClass studentClass, int type);

}
