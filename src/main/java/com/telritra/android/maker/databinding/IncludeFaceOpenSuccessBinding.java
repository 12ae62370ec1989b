/*
 * Wraps the included success page. The page's root is itself the ConstraintLayout and btnReset is
 * found beneath it, so bind must get the include's root view, as ActivityFaceOpenBinding passes
 * it.
 */
package com.telritra.android.maker.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telritra.android.maker.R;

/**
 * View binding of layout include_face_open_success (the success page of the face screen).
 */
public final class IncludeFaceOpenSuccessBinding {

    public final ConstraintLayout clOpenSuccess;
    public final Button btnReset;

    private IncludeFaceOpenSuccessBinding(View root) {
        // Throws ClassCastException if the given view is not a ConstraintLayout.
        clOpenSuccess = (ConstraintLayout) root;
        btnReset = root.findViewById(R.id.btn_reset);
    }

    public ConstraintLayout getRoot() {
        return clOpenSuccess;
    }

    public static IncludeFaceOpenSuccessBinding bind(View root) {
        return new IncludeFaceOpenSuccessBinding(root);
    }
}
