/*
 * Display callbacks for school files: an empty state, an error, a page of SchoolFileBean results
 * with its page number, or a toast.
 */
package com.telritra.android.maker.view.school;

import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.mvp.view.BaseView;

import java.util.List;

public interface SchoolFileView extends BaseView<Object> {
    void showEmpty();

    void showError(String message);

    void showFiles(List<SchoolFileBean> list, int page);

    void showToast(String message);
}
