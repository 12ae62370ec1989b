/*
 * Every login path builds a small JSON body and hands its call to login. On a good answer (code 0
 * with data), login goes to loggedIn, which sets the token on the shared Retrofit client, saves
 * any student, waits for the school manager to load, then tells the view and starts loading the
 * school files. Every failure ends in a toast. Once detach has cleared the view, all view calls
 * are skipped, because answers can arrive after the screen has gone.
 */
package com.telritra.android.maker.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.telritra.android.enums.IndexThemeType;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.network.LoginBean;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.login.view.LoginView;
import com.telritra.android.maker.mvp.presenter.login.ILoginPresenter;
import com.telritra.android.utils.ToastUtils;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseListResponse;
import com.zack.libs.httpclient.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs a parent in (the teacher and student presenters change only the role): asks for SMS codes,
 * logs in by phone, QR code or stored token, then loads the school and its files for the screen.
 * The LoginView names say little: showMessage asks for an SMS code, saveLoginInfo logs in by
 * phone, showError by QR code, onTokenReceived by token.
 */
public class LoginPresenter implements LoginView, ILoginPresenter {

    protected final Context context;
    /**
     * Of the login.view package, not this class, despite the shared simple name. It is null after
     * detach, so every use checks it first.
     */
    private com.telritra.android.maker.login.view.LoginPresenter view;
    /**
     * One ApiService for all of this presenter's calls, made from the shared RetrofitClient whose
     * token loggedIn later sets.
     */
    private final ApiService api = RetrofitClient.getInstance().create(ApiService.class);

    public LoginPresenter(Context context, com.telritra.android.maker.login.view.LoginPresenter view) {
        this.context = context;
        this.view = view;
    }

    /** The role this presenter logs in (User.ROLE_*). */
    protected int getRole() {
        // An override changes role in the SMS-code and QR-code bodies only; the phone login takes
        // its role from the userType its caller passes.
        return User.ROLE_PARENT;
    }

    @Override
    public void showMessage(String phone) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("role", getRole());
        // On code 0 the view gets setLoading(true). A null body, as with an HTTP error, shows the
        // bad_network text; a refusal from the server shows the server's message.
        api.sendSmsCode(json(body)).enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                BaseResponse<Object> result = response.body();
                if (result != null && result.code == 0) {
                    if (view != null) view.setLoading(true);
                } else {
                    codeFailed(result == null ? context.getString(R.string.bad_network) : result.message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                codeFailed(context.getString(R.string.bad_network));
            }
        });
    }

    /**
     * Used both for a refused code request and for a network failure. The toast needs only the
     * context, so it still shows after detach.
     */
    private void codeFailed(String message) {
        ToastUtils.show(context, message);
        if (view != null) view.setLoading(false);
    }

    @Override
    public void saveLoginInfo(int userType, String phone, String password, String code) {
        JsonObject body = new JsonObject();
        body.addProperty("role", userType);
        body.addProperty("phone", phone);
        body.addProperty("password", password);
        body.addProperty("code", code);
        // The dialog is shown before the request is sent, and only loginFailed hides it here.
        if (view != null) view.showLoading(context.getString(R.string.toast_wait_login), null);
        login(api.login(json(body)));
    }

    @Override
    public void showError(String qrCode) {
        JsonObject body = new JsonObject();
        body.addProperty("role", getRole());
        body.addProperty("code", qrCode);
        if (view != null) view.showLoading(context.getString(R.string.toast_wait_login), null);
        login(api.loginByQrCode(json(body)));
    }

    @Override
    public void onTokenReceived(Token token) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token.accessToken);
        login(api.loginByToken(json(body)));
    }

    @Override
    public void detach() {
        // Answers that arrive after this still show their toasts but never touch the view.
        view = null;
    }

    /**
     * Shared by the three login paths. A reply counts as success only with code 0 and non-null
     * data; code 0 with null data fails like a refusal, taking the server's message.
     */
    private void login(Call<BaseResponse<LoginBean>> call) {
        call.enqueue(new Callback<BaseResponse<LoginBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<LoginBean>> call, Response<BaseResponse<LoginBean>> response) {
                BaseResponse<LoginBean> result = response.body();
                if (result != null && result.code == 0 && result.data != null) {
                    loggedIn(result.data);
                } else {
                    loginFailed(result == null ? context.getString(R.string.bad_network) : result.message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<LoginBean>> call, Throwable t) {
                loginFailed(context.getString(R.string.bad_network));
            }
        });
    }

    /** The school is loaded with the new token before the screen is told of the login. */
    private void loggedIn(final LoginBean login) {
        // Set first so that the school and file requests that follow carry the new token;
        // login.token must be present in a successful reply.
        RetrofitClient.getInstance().setToken(login.token.accessToken);
        // A reply without a student leaves the previously saved student as it was.
        if (login.student != null) {
            MakerApp.getInstance().getUserManager().saveCurrentStudent(login.student);
        }
        // The view is told only after the school has loaded, because loadSchoolFiles reads the
        // index theme type from the school manager.
        MakerApp.getInstance().getSchoolManager().load(new Runnable() {
            @Override
            public void run() {
                if (view == null) return;
                view.onUserLoggedIn(login.token, login.user, null);
                view.showPermissions(login.permissions);
                loadSchoolFiles();
            }
        });
    }

    private void loadSchoolFiles() {
        IndexThemeType type = MakerApp.getInstance().getSchoolManager().getIndexThemeType();
        // The mode is the ordinal of the school's IndexThemeType, or 0 when none is set; for
        // example, the enum's second constant gives 1.
        final int dayNightMode = type == null ? 0 : type.ordinal();
        api.getSchoolFiles(json(new JsonObject())).enqueue(new Callback<BaseListResponse<SchoolFileBean>>() {
            @Override
            public void onResponse(Call<BaseListResponse<SchoolFileBean>> call, Response<BaseListResponse<SchoolFileBean>> response) {
                BaseListResponse<SchoolFileBean> result = response.body();
                // A failure, a refused reply or a null list all give an empty list, so the view is
                // called exactly once and never gets null.
                List<SchoolFileBean> files = result != null && result.code == 0 && result.data != null ? result.data : new ArrayList<SchoolFileBean>();
                if (view != null) view.showSchoolFiles(files, dayNightMode);
            }

            @Override
            public void onFailure(Call<BaseListResponse<SchoolFileBean>> call, Throwable t) {
                // A transport failure is silent here: no toast, only an empty file list with the
                // same mode.
                if (view != null) view.showSchoolFiles(new ArrayList<SchoolFileBean>(), dayNightMode);
            }
        });
    }

    /** The screen hears of the error before the dialog ends, so the dialog's end leads nowhere. */
    private void loginFailed(String message) {
        ToastUtils.show(context, message);
        // After detach only the toast shows.
        if (view == null) return;
        view.showSchoolName(message);
        view.hideLoading();
    }

    private static RequestBody json(JsonObject body) {
        // Every body is sent as UTF-8 JSON text; an empty JsonObject is sent as {}.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
    }
}
