package com.telritra.android.maker.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.telritra.android.enums.ElementType;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.utils.ImageCache;
import com.telritra.android.utils.ToastUtils;
import com.zack.libs.httpclient.RetrofitClient;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The dialog that picks an icon picture for the editors: one of the server's abstract materials
 * (image types 1 and 2, which Home fetches into ImageCache; a GIF one loops without end), or a
 * picture of the device's (openMediaPicker). A material's picture is stored where the editors
 * read an abstract icon's picture before the pick is handed on.
 */
public class FragmentDialogSelectIcon extends DialogFragment {

    public interface OnIconSelectedListener {
        /** The picked material; gif tells a GIF one, which loops loopCount times (0: without end). */
        void onImageResult(Image image, boolean gif, int loopCount);

        void onImageLoaded(Image image);

        void onFileResult(File file, boolean gif, int loopCount);

        /** The user wants a picture of the device's instead. */
        default void openMediaPicker() {
        }
    }

    private String title;
    private int[] size;
    private OnIconSelectedListener listener;

    public static FragmentDialogSelectIcon newInstance() {
        return new FragmentDialogSelectIcon();
    }

    /** The dialog's title, the icons' picture size (width, height) and who hears the pick. */
    public void setIconData(String title, int[] size, OnIconSelectedListener listener) {
        this.title = title;
        this.size = size;
        this.listener = listener;
    }

    /** The server's materials of the types, as ImageCache holds them. */
    static List<Image> materials(int... types) {
        List<Image> materials = new ArrayList<>();
        for (int type : types) {
            List<Image> images = ImageCache.getInstance().get(type);
            if (images != null) materials.addAll(images);
        }
        return materials;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (size == null && savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            size = savedInstanceState.getIntArray("size");
            listener = (OnIconSelectedListener) getActivity();
        }
        final List<Image> icons = materials(1, 2);
        final Context context = getActivity().getApplicationContext();
        List<String> names = new ArrayList<>();
        for (Image icon : icons) names.add(icon.name);
        names.add("本地图片");
        return new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title + " " + size[0] + "x" + size[1])
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    if (which == icons.size()) {
                        listener.openMediaPicker();
                    } else {
                        Image icon = icons.get(which);
                        boolean gif = icon.filePath.endsWith(".gif");
                        String path = ImageSizeValidator.getAbsIconPath(gif ? ElementType.DYNAMIC : ElementType.STATIC, icon.name);
                        store(context, icon, path, () -> listener.onImageResult(icon, gif, 0));
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putIntArray("size", size);
    }

    /** Downloads the material's picture to path off the main thread, then runs next on it. */
    private static void store(Context context, Image material, String path, Runnable next) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Response<ResponseBody> response = RetrofitClient.getInstance().create(ApiService.class)
                        .download(material.filePath).execute();
                if (!response.isSuccessful()) throw new Exception(response.message());
                File file = new File(path);
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                main.post(next);
            } catch (Exception e) {
                main.post(() -> ToastUtils.show(context, "下载失败，请稍候再试"));
            }
        }).start();
    }
}
