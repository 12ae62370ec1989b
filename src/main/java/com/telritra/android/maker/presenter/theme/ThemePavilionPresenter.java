/*
 * Serves a pavilion page of themes to ThemeView and sends the user's actions on a theme to
 * ApiService. loadThemes stores its arguments in fields so that reload() can ask again from page 1
 * after an unlock. The action calls share enqueue(), which runs the callback only for code 0 and
 * otherwise shows the error. downloadTheme unpacks the response on its own thread and posts the
 * result back through handler. Every callback first checks isActive(), so nothing reaches the view
 * after detach() or once the view reports it is inactive.
 */
package com.telritra.android.maker.presenter.theme;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.data.bean.network.Theme;
import com.telritra.android.maker.data.bean.network.TopicSelectedStatus;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.data.bean.network.Week;
import com.telritra.android.maker.view.topic.ThemePresenter;
import com.telritra.android.maker.view.topic.ThemeView;
import com.telritra.android.utils.ToastUtils;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseListResponse;
import com.zack.libs.httpclient.data.BaseResponse;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A pavilion page's themes, 12 a page, and what the user does with them: finish (teacher), star
 * exchange (student), like (the user's own like: parent, student or teacher), favourite (the
 * teacher's), unlock (then the list reloads from page 1), and the download of a theme's resource
 * to where SubjectManager finds it. Likes, unlocks and finishes are for the current student.
 */
public class ThemePavilionPresenter implements ThemePresenter {

    /**
     * Sent as page_size on every list request. For example, page 3 asks for themes 25 to 36.
     */
    private static final int PAGE_SIZE = 12;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Receives the data of a successful BaseResponse. It is called only when the code is 0, from
     * enqueue().
     */
    private interface Result<T> {
        void onResult(T data);
    }

    private final Context context;
    private ThemeView view;
    private final ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
    /**
     * Used only by the download thread to get back to the main thread. Retrofit's callbacks arrive
     * on the main thread already on Android.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // The last list asked for, reloaded from page 1 after an unlock.
    private String userId;
    private String studentId;
    private SchoolPavilionBean.TopicTypeBean topicType;
    private Week week;

    public ThemePavilionPresenter(Context context, ThemeView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadThemes(String userId, String studentId, SchoolPavilionBean.TopicTypeBean topicType, Week week, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("student_id", studentId);
        params.put("pavilion_id", topicType.getPavilionId());
        params.put("topic_type", topicType.getType());
        params.put("year", week.year);
        params.put("week", week.week);
        params.put("page", pageNo);
        params.put("page_size", PAGE_SIZE);
        // The arguments are kept before the request goes out, so reload() asks for the same list
        // even if this request fails.
        this.userId = userId;
        this.studentId = studentId;
        this.topicType = topicType;
        this.week = week;
        apiService.getThemes(body(params)).enqueue(new Callback<BaseListResponse<Theme>>() {
            @Override
            public void onResponse(Call<BaseListResponse<Theme>> call, Response<BaseListResponse<Theme>> response) {
                if (!isActive()) return;
                BaseListResponse<Theme> result = response.body();
                if (result != null && result.code == 0) {
                    view.onThemesLoaded(pageNo, result.data);
                } else {
                    view.onLoadError();
                }
                // onRequestFinished follows both outcomes and the network failure below, so the
                // view can always end its loading state.
                view.onRequestFinished();
            }

            @Override
            public void onFailure(Call<BaseListResponse<Theme>> call, Throwable t) {
                if (!isActive()) return;
                view.onNetworkError();
                view.onRequestFinished();
            }
        });
    }

    @Override
    public void finishTopic(int confirm, TopicSelectedStatus status) {
        Map<String, Object> params = statusParams(status);
        params.put("is_finish", confirm);
        // Only confirm equal to 1 stars the theme. For example, 0 sets it to unstarred.
        enqueue(apiService.finishTopic(body(params)), data -> view.setThemeStarred(status.getId(), confirm == 1));
    }

    @Override
    public void exchangeTopic(TopicSelectedStatus status, int blue, int yellow, int red, int violet) {
        Map<String, Object> params = statusParams(status);
        params.put("star_blue", blue);
        params.put("star_yellow", yellow);
        params.put("star_red", red);
        params.put("star_purple", violet);
        enqueue(apiService.exchangeTopic(body(params)), view::showExchangeResult);
    }

    @Override
    public void loveTopic(TopicSelectedStatus status, int position) {
        // The role is read when the request is made, not when the reply arrives. It decides which
        // flag the view sets.
        int role = MakerApp.getInstance().getUserManager().getUser().type;
        enqueue(apiService.loveTopic(body(statusParams(status))), data -> {
            // A parent's like enables the theme, and a teacher's like makes it visible. Any other
            // role, such as a student, selects it.
            if (role == User.ROLE_PARENT) {
                view.setThemeEnabled(status.getId(), true);
            } else if (role == User.ROLE_TEACHER) {
                view.setThemeVisible(status.getId(), true);
            } else {
                view.setThemeSelected(status.getId(), true);
            }
        });
    }

    @Override
    public void favoriteTopic(TopicSelectedStatus status, int position) {
        enqueue(apiService.favoriteTopic(body(statusParams(status))), data -> view.setThemeVisible(status.getId(), true));
    }

    @Override
    public void unlockTopic(TopicSelectedStatus status, int position) {
        // One status is sent as a one-element topics list. On success the list is loaded again
        // from page 1 rather than patched in place.
        enqueue(apiService.unlockTopics(body(unlockParams(Collections.singletonList(status)))), data -> reload());
    }

    /** Fetches the theme's resource zip and unpacks it for SubjectManager, off the main thread. */
    @Override
    public void downloadTheme(Theme theme) {
        view.showLoadingDialog("下载中", null);
        apiService.download(theme.getResFilePath()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                if (body == null) {
                    // A reply without a body is handled as a network failure, with the HTTP
                    // message as the reason.
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                // The unpacking runs on a new thread because reading the stream is I/O.
                // try-with-resources closes the stream whether unpacking succeeds or throws.
                new Thread(() -> {
                    try (InputStream in = body.byteStream()) {
                        MakerApp.getInstance().getSubjectManager().unpackSubject(theme.id, in);
                        // Both outcomes are posted to the main thread, where downloaded() checks
                        // that the view is still active.
                        handler.post(() -> downloaded("下载完成"));
                    } catch (Exception e) {
                        handler.post(() -> downloaded("下载失败，请稍候再试"));
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                downloaded("下载失败，请稍候再试");
            }
        });
    }

    @Override
    public void detach() {
        view = null;
    }

    /** The unlock request of the statuses for the current student. */
    static Map<String, Object> unlockParams(List<TopicSelectedStatus> statuses) {
        Map<String, Object> params = new HashMap<>();
        // The student id comes from UserManager's current student, not from the statuses.
        params.put("student_id", MakerApp.getInstance().getUserManager().getCurrentStudent().id);
        params.put("topics", statuses);
        return params;
    }

    static RequestBody body(Map<String, Object> params) {
        // Gson serialises the map, including lists of status objects such as topics, into the JSON
        // body. A new Gson instance is made on every call.
        return RequestBody.create(JSON, new Gson().toJson(params));
    }

    private Map<String, Object> statusParams(TopicSelectedStatus status) {
        Map<String, Object> params = new HashMap<>();
        params.put("theme_id", status.getId());
        // Each action is tied to the current student from UserManager. The year and week come from
        // the status itself.
        params.put("student_id", MakerApp.getInstance().getUserManager().getCurrentStudent().id);
        params.put("year", status.getYear());
        params.put("week", status.getWeek());
        return params;
    }

    private void reload() {
        // topicType stays null until loadThemes has run once, so an unlock made before any load
        // does not reload.
        if (topicType != null) {
            loadThemes(userId, studentId, topicType, week, 1);
        }
    }

    private void downloaded(String message) {
        // If the view has gone, nothing is shown, not even the toast.
        if (!isActive()) return;
        view.onRequestFinished();
        ToastUtils.show(context, message);
    }

    private boolean isActive() {
        // False after detach() and whenever the view reports itself inactive. Every callback
        // checks this before using view.
        return view != null && view.isActive();
    }

    private <T> void enqueue(Call<BaseResponse<T>> call, Result<T> result) {
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                if (!isActive()) return;
                BaseResponse<T> body = response.body();
                if (body != null && body.code == 0) {
                    result.onResult(body.data);
                } else {
                    // When there is no body, the HTTP status code and message are shown instead of
                    // the server's own code and message.
                    ToastUtils.showError(context, body != null ? body.code : response.code(),
                            body != null ? body.message : response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                if (isActive()) ToastUtils.show(context, "网络异常，请稍候再试");
            }
        });
    }
}
