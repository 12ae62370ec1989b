/*
 * Loads the students the server returns for the logged-in user and saves the one picked as the
 * current student through UserManager. The constructor registers itself with the dialog, and the
 * dialog then calls loadStudents and chooseStudent. Both network callbacks check that the activity
 * is not finishing and the fragment is still added before touching it.
 */
package com.telritra.android.maker.presenter.student;

import android.app.Activity;

import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.ui.fragment.language.FragmentDialogChangeStudent;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseListResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets a teacher or parent choose the current student among the students the server gives them.
 */
public class ChangeStudentPresenter {

    private final Activity activity;
    private final FragmentDialogChangeStudent view;

    public ChangeStudentPresenter(Activity activity, FragmentDialogChangeStudent view) {
        this.activity = activity;
        this.view = view;
        // Registers itself as the dialog's presenter, so the dialog can call back into it.
        view.setPresenter(this);
    }

    public void loadStudents() {
        // The request body is an empty JSON object. The server decides whose students to return
        // without any field from the client.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
        RetrofitClient.getInstance().create(ApiService.class).getStudents(body).enqueue(new Callback<BaseListResponse<User>>() {
            @Override
            public void onResponse(Call<BaseListResponse<User>> call, Response<BaseListResponse<User>> response) {
                BaseListResponse<User> result = response.body();
                // Stops here if the activity is closing or the fragment is gone, so a late reply
                // never reaches a detached dialog.
                if (activity.isFinishing() || !view.isAdded()) return;
                // Success requires a body, code 0 and non-null data. For example, code 0 with null
                // data is shown as an error.
                if (result != null && result.code == 0 && result.data != null) {
                    view.showStudents(result.data);
                } else {
                    // Without a body, the Response's toString is shown instead of a server
                    // message.
                    view.showError(result != null ? result.message : response.toString());
                }
            }

            @Override
            public void onFailure(Call<BaseListResponse<User>> call, Throwable throwable) {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                if (!activity.isFinishing() && view.isAdded()) view.showError(String.valueOf(throwable.getMessage()));
            }
        });
    }

    public void chooseStudent(User student) {
        // The choice is saved before the dialog closes.
        MakerApp.getInstance().getUserManager().saveCurrentStudent(student);
        view.dismiss();
    }
}
