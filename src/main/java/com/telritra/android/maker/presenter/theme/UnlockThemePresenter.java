/*
 * Sends one unlock request for the picked themes and reports the outcome to the dialog that asked.
 * The constructor wires this presenter into the dialog via setPresenter. unlockTopics builds the
 * request body from the statuses with ThemePavilionPresenter's unlockParams and body. On success
 * it hands the same statuses back to the dialog's onUnlocked; otherwise it shows a toast.
 */
package com.telritra.android.maker.presenter.theme;

import android.content.Context;

import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.network.TopicSelectedStatus;
import com.telritra.android.maker.ui.fragment.language.FragmentDialogUnlockTheme;
import com.telritra.android.utils.ToastUtils;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unlocks the themes picked in select mode for the current student; it attaches itself to the
 * dialog that asks.
 */
public class UnlockThemePresenter {

    private final Context context;
    private final FragmentDialogUnlockTheme view;

    public UnlockThemePresenter(Context context, FragmentDialogUnlockTheme view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    public void unlockTopics(List<TopicSelectedStatus> statuses) {
        RetrofitClient.getInstance().create(ApiService.class)
                .unlockTopics(ThemePavilionPresenter.body(ThemePavilionPresenter.unlockParams(statuses)))
                .enqueue(new Callback<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                        BaseResponse<Object> result = response.body();
                        // Only a parsed body with code 0 counts as success, and the dialog gets
                        // back exactly the list that was passed in.
                        if (result != null && result.code == 0) {
                            view.onUnlocked(statuses);
                        } else {
                            // When there is a body, the server's own code and message are shown.
                            // Without one, for example on an HTTP error whose body could not be
                            // parsed, the HTTP status code and reason are used instead.
                            ToastUtils.showError(context, result != null ? result.code : response.code(),
                                    result != null ? result.message : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                        // A transport failure such as no connection or a timeout shows a fixed
                        // message, and the dialog is not told.
                        ToastUtils.show(context, "网络异常，请稍候再试");
                    }
                });
    }
}
