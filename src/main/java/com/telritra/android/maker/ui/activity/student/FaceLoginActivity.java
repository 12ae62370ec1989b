/*
 * The camera permission request in initData starts the camera from its b callback. startCamera
 * then binds a front-camera preview and an ImageCapture to this activity's lifecycle. The button
 * calls takePhoto, which does nothing until imageCapture is set; otherwise it writes a JPEG to the
 * cache directory and shows a loading dialog. login sends the photo as Base64 JSON to faceLogin,
 * sending a usable response to loggedIn and anything else to failed. Both return at once if the
 * activity is no longer active, so late callbacks leave a closed screen alone.
 */
package com.telritra.android.maker.ui.activity.student;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonObject;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.c_2;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.network.LoginBean;
import com.telritra.android.maker.ui.activity.OpenVideoActivity;
import com.telritra.android.maker.utils.SpeechManager;
import com.telritra.android.maker.widget.LoadingDialog2;
import com.telritra.android.ui.activity.BaseActivity;
import com.telritra.android.utils.Base64Utils;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.ToastUtils;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseResponse;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Student login by face: the front camera takes a photo, the server looks for the student whose
 * registered face it shows; that student is logged in and the opening video follows. When no face
 * matches the student is told so and may try again.
 */
public class FaceLoginActivity extends BaseActivity {

    /** How other screens open face login. */
    public static class FaceLoginController {

        /**
         * Returns a new empty Bundle on each call; start copies whatever it holds into the intent
         * extras.
         */
        public Bundle getParams() {
            return new Bundle();
        }

        public void start(Activity activity, Bundle params) {
            activity.startActivity(new Intent(activity, FaceLoginActivity.class).putExtras(params));
        }
    }

    public static FaceLoginController controller = new FaceLoginController();

    private PreviewView previewFace;
    private TextView tvTips;
    private Button btnTakePhoto;
    /**
     * Null until the camera provider callback assigns it; takePhoto checks it and ignores taps
     * before then.
     */
    private ImageCapture imageCapture;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        previewFace = findViewById(R.id.preview_face);
        tvTips = findViewById(R.id.tv_face_tips);
        btnTakePhoto = findViewById(R.id.btn_take_photo);
    }

    @Override
    protected void initListeners() {
        btnTakePhoto.setOnClickListener(v -> takePhoto());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(new c_2() {
            @Override
            public void a(List<String> permissions, boolean doNotAskAgain) {
                ToastUtils.show(FaceLoginActivity.this, "请允许APP使用相机");
                XXPermissions.startPermissionActivity(FaceLoginActivity.this, permissions);
            }

            @Override
            public void b(List<String> permissions, boolean allGranted) {
                startCamera();
            }
        });
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so the provider is bound and imageCapture is set
        // on the UI thread.
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewFace.getSurfaceProvider());
                imageCapture = new ImageCapture.Builder().build();
                // unbindAll runs first, so any earlier use cases are released before the front
                // camera is bound with preview and capture.
                provider.unbindAll();
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageCapture);
            } catch (Exception e) {
                Logger.log("face login camera: " + e);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void takePhoto() {
        if (imageCapture == null) return;
        // The millisecond timestamp gives each attempt's file a distinct name.
        File photo = new File(MakerApp.getInstance().getPathManager().getCacheDir(),
                "face_login_" + System.currentTimeMillis() + ".jpg");
        // The dialog stays up until the school load in loggedIn finishes or failed dismisses it.
        LoadingDialog2.show(this, "识别中...", false, null);
        imageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(photo).build(),
                ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults results) {
                        // The capture callbacks arrive on the main executor, so login and failed
                        // run on the UI thread.
                        login(photo);
                    }

                    @Override
                    public void onError(ImageCaptureException e) {
                        failed(e.getMessage());
                    }
                });
    }

    private void login(File photo) {
        JsonObject json = new JsonObject();
        // The file is encoded before the delete below, which removes it whether or not the request
        // later succeeds.
        json.addProperty("image", Base64Utils.encodeFile(photo.getPath()));
        photo.delete();
        RetrofitClient.getInstance().create(ApiService.class)
                .faceLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
                .enqueue(new Callback<BaseResponse<LoginBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<LoginBean>> call, Response<BaseResponse<LoginBean>> response) {
                        BaseResponse<LoginBean> result = response.body();
                        // Success needs a body, code 0 and data; for example, code 0 with null
                        // data still counts as a failure.
                        if (result != null && result.code == 0 && result.data != null) {
                            loggedIn(result.data);
                        } else {
                            // A null body passes null, so failed falls back to the face_login_fail
                            // string.
                            failed(result != null ? result.message : null);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<LoginBean>> call, Throwable t) {
                        // Transport failures show the bad_network string instead of a server
                        // message.
                        failed(getString(R.string.bad_network));
                    }
                });
    }

    /** Stored as every login stores it, the school loaded for Home, then on to the opening video. */
    private void loggedIn(LoginBean login) {
        // Checked first, so nothing is stored for a screen that is already closed.
        if (!isActive()) return;
        MakerApp app = MakerApp.getInstance();
        app.setUserId(login.user.id);
        // The user id is set before saveLogin, and the speech config is then taken from this same
        // user.
        app.saveLogin(login.user, login.token, null);
        SpeechManager.getInstance().setConfig(app.getConfig().getUserConfig(login.user));
        app.setPermissions(login.permissions);
        app.getSchoolManager().load(() -> {
            LoadingDialog2.dismiss();
            Intent intent = new Intent(this, OpenVideoActivity.class);
            // NEW_TASK together with CLEAR_TASK removes this activity and every earlier one from
            // the task, so back does not return to login.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }

    private void failed(String message) {
        if (!isActive()) return;
        LoadingDialog2.dismiss();
        // The tip text always becomes face_login_fail, while the toast prefers the server's
        // message.
        tvTips.setText(R.string.face_login_fail);
        ToastUtils.show(this, message != null ? message : getString(R.string.face_login_fail));
    }
}
