/*
 * Declares a list contract for StudentBulletinBean items, paired with the BulletinView type.
 */
package com.telritra.android.maker.bulletin;

import com.telritra.android.maker.data.bean.network.StudentBulletinBean;
import com.telritra.android.mvp.view.BaseListView;

public interface BulletinPresenter extends BaseListView<StudentBulletinBean, BulletinView> {
}
