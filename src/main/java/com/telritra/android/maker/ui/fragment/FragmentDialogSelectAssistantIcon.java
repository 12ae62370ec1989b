/*
 * Single-choice dialog over the cached assistant materials (image type 3), titled with the
 * expected picture size. Tapping an entry hands that Image to the listener's onImageLoaded as it
 * is, with no download. The size survives recreation through the saved state. After recreation the
 * hosting activity serves as the listener.
 */
package com.telritra.android.maker.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.telritra.android.maker.data.bean.Image;

import java.util.List;

/** Picks one of the server's assistant materials (image type 3, which Home fetches into ImageCache). */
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

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After the fragment is recreated, setIconData has not run again, so the size is read back
        // from the saved state.
        if (size == null && savedInstanceState != null) size = savedInstanceState.getIntArray("size");
        // The cast throws if the activity does not implement OnIconSelectedListener.
        if (listener == null) listener = (FragmentDialogSelectIcon.OnIconSelectedListener) getActivity();
        final List<Image> icons = FragmentDialogSelectIcon.materials(3);
        String[] names = new String[icons.size()];
        for (int i = 0; i < names.length; i++) names[i] = icons.get(i).name;
        // If size is still null here, the title line fails; setIconData or a saved state must
        // provide it.
        return new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("辅助元素 " + size[0] + "x" + size[1])
                .setItems(names, (dialog, which) -> listener.onImageLoaded(icons.get(which)))
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("size", size);
    }
}
