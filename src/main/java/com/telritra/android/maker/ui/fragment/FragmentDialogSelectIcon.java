package com.telritra.android.maker.ui.fragment;

import androidx.fragment.app.DialogFragment;

import com.telritra.android.maker.data.bean.Image;

import java.io.File;

/**
 * The dialog that picks an icon picture for the editors. First form, written for the voice-story
 * editor, which implements its listener but never opens it; the dialog itself is the draw and
 * upload editors' (issues 11, 12).
 */
public class FragmentDialogSelectIcon extends DialogFragment {

    public interface OnIconSelectedListener {
        /** A picture made from the pick; last tells the final one of several. */
        void onImageResult(Image image, boolean last, int requestCode);

        void onImageLoaded(Image image);

        void onFileResult(File file, boolean last, int requestCode);
    }
}
