package com.telritra.android.maker.game;

import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.mvp.view.BaseListView;

/**
 * 导入的学生班级列表项
 */
public interface StudentClassPresenter extends BaseListView<User, StudentClassView> {
}
