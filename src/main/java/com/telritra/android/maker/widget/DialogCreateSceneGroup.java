/*
 * Collects a scene group's name, code, background picture and title video in a Dialog subclass.
 * Picking the media is left to the caller through the callback's two click methods; the resulting
 * paths come back through the two setters. show must be used in place of the plain show, since
 * onCreate reads the clone flag and the callback it stores. Only the name is required. The dialog
 * does not close itself on create; the callback decides that.
 */
package com.telritra.android.maker.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telritra.android.maker.R;
import com.telritra.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a new scene group (or the clone of some): its name, its code, a background picture
 * (picked through onCameraClick, the crop then given to setBackgroundPath) and a title video
 * (onAlbumClick, then setVideoPath). It asks no type, pavilion or style: it passes 0 for them.
 */
public class DialogCreateSceneGroup extends Dialog {

    public interface CreateCallback {
        void onCameraClick();

        void onAlbumClick();

        void onCreate(String title, String code, List<String> titleImages, List<String> backgroundImages,
                      int subjectType, int subjectPavilion, int styleId);
    }

    private EditText etName;
    private EditText etCode;
    private TextView tvBackground;
    private TextView tvVideo;
    private String backgroundPath;
    private String videoPath;
    private boolean clone;
    private CreateCallback callback;

    public DialogCreateSceneGroup(Context context) {
        super(context);
    }

    /**
     * Can be called before the views exist; onCreate then shows the stored path.
     */
    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
        if (tvBackground != null) tvBackground.setText(backgroundPath);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        if (tvVideo != null) tvVideo.setText(videoPath);
    }

    /**
     * clone and callback are stored before showing because onCreate reads them on the first show.
     */
    public void show(boolean clone, boolean cancelable, CreateCallback callback) {
        this.clone = clone;
        this.callback = callback;
        setCancelable(cancelable);
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dialog runs onCreate only once per instance, so the title reflects the clone flag given
        // at the first show.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_scene_group);
        setTitle(clone ? "克隆练故事" : "创建练故事");
        etName = findViewById(R.id.et_group_name);
        etCode = findViewById(R.id.et_group_code);
        tvBackground = findViewById(R.id.tv_group_background);
        tvVideo = findViewById(R.id.tv_group_video);
        tvBackground.setText(backgroundPath);
        tvVideo.setText(videoPath);
        // Both buttons only notify the caller; the picked files arrive later through
        // setBackgroundPath and setVideoPath.
        findViewById(R.id.btn_group_picture).setOnClickListener(v -> callback.onCameraClick());
        findViewById(R.id.btn_group_video).setOnClickListener(v -> callback.onAlbumClick());
        findViewById(R.id.btn_group_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_group_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name stops creation with a toast; an empty code is passed on as an
                // empty string.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtils.show(getContext(), "请输入名称");
                    return;
                }
                List<String> titleImages = new ArrayList<>();
                // Each list holds at most one path and is empty when nothing was picked, so the
                // callback gets empty lists, never null.
                if (videoPath != null) titleImages.add(videoPath);
                List<String> backgroundImages = new ArrayList<>();
                if (backgroundPath != null) backgroundImages.add(backgroundPath);
                callback.onCreate(etName.getText().toString(), etCode.getText().toString(), titleImages, backgroundImages, 0, 0, 0);
            }
        });
    }
}
