/*
 * Declares the single request a week picker makes: loading the weeks.
 */
package com.telritra.android.maker.view.topic;

import com.telritra.android.presenter.FragmentPresenter;

/**
 * What a week picker asks of its presenter; the weeks come back through WeekView.
 */
public interface WeekPresenter extends FragmentPresenter {

    void loadWeeks();
}
