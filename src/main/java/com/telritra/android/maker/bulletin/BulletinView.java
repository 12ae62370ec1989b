/*
 * Declares one display call that hands over a bulletin's title, content and int type.
 */
package com.telritra.android.maker.bulletin;

import com.telritra.android.presenter.FragmentPresenter;

public interface BulletinView extends FragmentPresenter {
    void showBulletin(String title, String content, int type);
}
