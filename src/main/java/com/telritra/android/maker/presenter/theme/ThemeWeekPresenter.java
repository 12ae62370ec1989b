/*
 * Fetches the school's weeks and hands them to a WeekView together with the index of the week to
 * show first. The constructor registers itself with the view through setPresenter, so the view
 * holds the only reference to it. loadWeeks sends one asynchronous request, and its callback
 * passes the list and the index from currentPosition to showWeekList. detach clears the view, so a
 * response that arrives afterwards is dropped.
 */
package com.telritra.android.maker.presenter.theme;

import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.network.Week;
import com.telritra.android.maker.view.topic.WeekPresenter;
import com.telritra.android.maker.view.topic.WeekView;
import com.telritra.android.utils.DateUtils;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseListResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's weeks, in order; the one shown first is the week of today (else the last one).
 */
public class ThemeWeekPresenter implements WeekPresenter {

    private WeekView view;

    public ThemeWeekPresenter(WeekView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadWeeks() {
        // An empty parameter map goes through ThemePavilionPresenter.body to build the request
        // body.
        RetrofitClient.getInstance().create(ApiService.class).getWeeks(ThemePavilionPresenter.body(new HashMap<>()))
                .enqueue(new Callback<BaseListResponse<Week>>() {
                    @Override
                    public void onResponse(Call<BaseListResponse<Week>> call, Response<BaseListResponse<Week>> response) {
                        BaseListResponse<Week> result = response.body();
                        // Nothing reaches the view when the view is detached or inactive, the body
                        // is missing, the code is nonzero or the data is absent; a failed call in
                        // onFailure leaves the view unchanged too.
                        if (view == null || !view.isActive() || result == null || result.code != 0 || result.data == null) {
                            return;
                        }
                        view.showWeekList(result.data, currentPosition(result.data));
                    }

                    @Override
                    public void onFailure(Call<BaseListResponse<Week>> call, Throwable t) {
                    }
                });
    }

    private static int currentPosition(List<Week> weeks) {
        String today = DateUtils.format(new Date(), "yyyy-MM-dd");
        for (int i = 0; i < weeks.size(); i++) {
            Week week = weeks.get(i);
            // Today falls inside a week when startDate <= today <= endDate, compared as strings,
            // so both bounds are inclusive. This string order matches date order only while both
            // ends are zero-padded yyyy-MM-dd, like today.
            if (today.compareTo(week.startDate) >= 0 && today.compareTo(week.endDate) <= 0) {
                return i;
            }
        }
        // No week contains today, so the last one is chosen: with three weeks that have all ended,
        // the index is 2. An empty list gives -1.
        return weeks.size() - 1;
    }

    @Override
    public void detach() {
        view = null;
    }
}
