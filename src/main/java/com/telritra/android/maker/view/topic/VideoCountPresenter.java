package com.telritra.android.maker.view.topic;

import com.telritra.android.presenter.FragmentPresenter;

/**
 * What a video count view asks of its presenter; the counts come back through VideoCountView.
 */
public interface VideoCountPresenter extends FragmentPresenter {
}
