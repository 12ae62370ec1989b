/*
 * One callback that shows a list of Week objects together with an int position.
 */
package com.telritra.android.maker.view.topic;

import com.telritra.android.maker.data.bean.network.Week;
import com.telritra.android.mvp.view.BaseView;

import java.util.List;

public interface WeekView extends BaseView<WeekPresenter> {
    void showWeekList(List<Week> weekList, int position);
}
