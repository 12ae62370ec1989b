/*
 * Holds a single upload call that takes a media key, a file name and an int type.
 */
package com.telritra.android.maker.editor;

import com.telritra.android.presenter.FragmentPresenter;

public interface MediaUploadView extends FragmentPresenter {
    void uploadMedia(String mediaKey, String fileName, int mediaType);
}
