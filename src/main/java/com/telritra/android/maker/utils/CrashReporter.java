/*
 * Sends two kinds of requests through Retrofit's ApiService as queued calls, each with a JSON
 * body. report logs the crash locally before sending it, and its answer is ignored.
 * queryTopicStatistics unwraps the server's BaseResponse envelope: code 0 with data counts as
 * success, and every other outcome becomes an onError with a code and a message. One shared
 * instance serves the whole app.
 */
package com.telritra.android.maker.utils;

import com.google.gson.Gson;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.network.TopicStatistics;
import com.telritra.android.utils.Logger;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a crash to the server (crash/report) and writes it to the app's log.
 */
public class CrashReporter {

    private static final CrashReporter instance = new CrashReporter();

    public static CrashReporter getInstance() {
        return instance;
    }

    public void report(String crashTime, String version, String packageName, String netState, String os,
                       String vendor, String model, String abi, String kind, String text, String lessonId) {
        // Logged before sending, so the crash stays in the local log even when the upload fails or
        // never finishes.
        Logger.log("crash " + kind + " " + crashTime + " " + version + " " + packageName + " " + netState + " "
                + os + " " + vendor + " " + model + " " + abi + " lesson " + lessonId + "\n" + text);
        // Each argument goes under the JSON field name the server reads, for example kind under
        // "type" and text under "content".
        Map<String, String> params = new HashMap<>();
        params.put("crash_time", crashTime);
        params.put("version", version);
        params.put("package_name", packageName);
        params.put("net_state", netState);
        params.put("os", os);
        params.put("vendor", vendor);
        params.put("model", model);
        params.put("abi", abi);
        params.put("type", kind);
        params.put("content", text);
        params.put("lesson_id", lessonId);
        // The whole map becomes a single flat JSON object of string values.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // Sent in the background: the crash handler waits 2 s before it hands the crash on.
        RetrofitClient.getInstance().create(ApiService.class).reportCrash(body).enqueue(new Callback<BaseResponse<Object>>() {
            // A server answer is neither checked nor logged; only a transport failure is.
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                Logger.log("crash report not sent: " + t);
            }
        });
    }

    /** The student's star balances from the server; the callback comes on the main thread. */
    public void queryTopicStatistics(int userId, ApiCallback<TopicStatistics> callback) {
        // Built by hand; userId is an int, so the text is valid JSON. For example, 42 gives
        // {"user_id":42}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"user_id\":" + userId + "}");
        RetrofitClient.getInstance().create(ApiService.class).getTopicStatistics(body).enqueue(new Callback<BaseResponse<TopicStatistics>>() {
            @Override
            public void onResponse(Call<BaseResponse<TopicStatistics>> call, Response<BaseResponse<TopicStatistics>> response) {
                // Retrofit gives a null body for non-2xx HTTP answers or an empty response.
                BaseResponse<TopicStatistics> result = response.body();
                if (result != null && result.code == 0 && result.data != null) {
                    callback.onSuccess(result.data);
                } else {
                    // Uses the envelope's code and message when a body exists, else the HTTP
                    // status. For example, a 500 with no body gives 500 and its reason phrase.
                    callback.onError(result != null ? result.code : response.code(), result != null ? result.message : response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<TopicStatistics>> call, Throwable t) {
                // -1 marks a failure before any answer. String.valueOf turns a null message into
                // "null" rather than passing null on.
                callback.onError(-1, String.valueOf(t.getMessage()));
            }
        });
    }
}
