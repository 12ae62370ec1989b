/*
 * Sends one face photo for a user to the server as JSON and reports the outcome to the screen,
 * with a loading dialog that can cancel the request. uploadFace builds the body, creates the
 * Retrofit call, ties the dialog's cancel to that call and then enqueues it. Each callback first
 * checks that the view is still active before touching it.
 */
package com.telritra.android.maker.presenter.face;

import android.content.Context;

import com.google.gson.JsonObject;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.view.school.SchoolListView;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads a student's face picture. The screen hears back through SchoolListView:
 * hideSchoolList() when the server kept the face, showSchoolName(message) when it did not.
 */
public class FacePresenter {

    private final SchoolListView view;
    private final ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

    public FacePresenter(Context context, SchoolListView view) {
        this.view = view;
    }

    public void uploadFace(int userId, String photoBase64) {
        JsonObject json = new JsonObject();
        json.addProperty("user_id", userId);
        json.addProperty("image", photoBase64);
        // The body is a JSON object with user_id and image fields, sent with a UTF-8 JSON media
        // type.
        Call<BaseResponse<Object>> call = apiService.uploadFace(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
        // The call is created before the dialog is shown so that the lambda given to showLoading
        // can cancel this very call.
        view.showLoading("", dialog -> call.cancel());
        call.enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                if (!view.isActive()) return;
                BaseResponse<Object> body = response.body();
                // Success needs both a parsed body and code 0. Retrofit leaves body() null on a
                // non-2xx status, so an HTTP 500, for example, shows the fallback message carrying
                // 500.
                if (body != null && body.code == 0) {
                    view.hideSchoolList();
                } else {
                    view.showSchoolName(body != null ? body.message : "采集失败(" + response.code() + ")");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                // A cancelled call also ends up in onFailure; it stays silent because the cancel
                // came from the screen's own dialog.
                if (view.isActive() && !call.isCanceled()) view.showSchoolName("网络错误，采集失败");
            }
        });
    }
}
