/*
 * Wraps the included failure page. The page's root is itself the ConstraintLayout and btnRetry is
 * found beneath it, so bind must get the include's root view, as ActivityFaceOpenBinding passes
 * it.
 */
package com.telritra.android.maker.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telritra.android.maker.R;

/**
 * View binding of layout include_face_open_fail (the failure page of the face screen).
 */
public final class IncludeFaceOpenFailBinding {

    public final ConstraintLayout clOpenFail;
    public final Button btnRetry;

    private IncludeFaceOpenFailBinding(View root) {
        // Throws ClassCastException if the given view is not a ConstraintLayout.
        clOpenFail = (ConstraintLayout) root;
        btnRetry = root.findViewById(R.id.btn_retry);
    }

    public ConstraintLayout getRoot() {
        return clOpenFail;
    }

    public static IncludeFaceOpenFailBinding bind(View root) {
        return new IncludeFaceOpenFailBinding(root);
    }
}
