package com.telritra.android.maker.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Picks one of the app's assistant icons (kept under the root path's "assistant" folder). */
public class FragmentDialogSelectAssistantIcon extends DialogFragment {

    private int[] size;
    private FragmentDialogSelectIcon.OnIconSelectedListener listener;

    public static FragmentDialogSelectAssistantIcon newInstance() {
        return new FragmentDialogSelectAssistantIcon();
    }

    public void setIconData(int[] size, FragmentDialogSelectIcon.OnIconSelectedListener listener) {
        this.size = size;
        this.listener = listener;
    }

    /** The pictures in the folder under the root path, as icons named by file name without ending. */
    static List<Image> listIcons(String folder) {
        List<Image> icons = new ArrayList<>();
        File[] files = new File(MakerApp.getInstance().getPathManager().getRootPath(), folder).listFiles();
        if (files == null) return icons;
        Arrays.sort(files);
        for (File file : files) {
            Image icon = new Image();
            icon.name = file.getName().replaceFirst("\\.[^.]*$", "");
            icon.filePath = file.getPath();
            icons.add(icon);
        }
        return icons;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Image> icons = listIcons("assistant");
        String[] names = new String[icons.size()];
        for (int i = 0; i < names.length; i++) names[i] = icons.get(i).name;
        return new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("辅助元素 " + size[0] + "x" + size[1])
                .setItems(names, (dialog, which) -> listener.onImageLoaded(icons.get(which)))
                .create();
    }
}
