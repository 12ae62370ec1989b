package com.telritra.android.maker.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.telritra.android.maker.data.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The dialog that picks an icon picture for the editors: the app's abstract icons (a GIF one
 * loops without end), or a picture of the device's (openMediaPicker).
 */
public class FragmentDialogSelectIcon extends DialogFragment {

    public interface OnIconSelectedListener {
        /** A picture made from the pick; last tells the final one of several. */
        void onImageResult(Image image, boolean last, int requestCode);

        void onImageLoaded(Image image);

        void onFileResult(File file, boolean last, int requestCode);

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

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Image> icons = FragmentDialogSelectAssistantIcon.listIcons("abstract");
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
                        listener.onImageResult(icon, icon.filePath.endsWith(".gif"), 0);
                    }
                })
                .create();
    }
}
