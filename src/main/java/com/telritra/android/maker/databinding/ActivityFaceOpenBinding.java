/*
 * Binds the face screen's layout. inflate builds the views without attaching them to a parent, and
 * the private constructor looks up each child by id once. It then wraps the two included pages in
 * their own bindings, so the screen reaches the retry and reset buttons through includeOpenFail
 * and includeOpenSuccess.
 */
package com.telritra.android.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telritra.android.maker.R;
import com.telritra.android.maker.widget.GuideBar;

/**
 * View binding of layout activity_face_open (written by hand in the form the view-binding
 * generator gives).
 */
public final class ActivityFaceOpenBinding {

    private final ConstraintLayout rootView;
    public final GuideBar titleBar;
    public final ConstraintLayout clContent;
    public final PreviewView previewFace;
    public final Button btnTakePhoto;
    public final IncludeFaceOpenFailBinding includeOpenFail;
    public final IncludeFaceOpenSuccessBinding includeOpenSuccess;

    private ActivityFaceOpenBinding(View root) {
        // The cast requires the layout's root to be a ConstraintLayout; any other root class
        // throws ClassCastException at bind.
        rootView = (ConstraintLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
        clContent = root.findViewById(R.id.cl_content);
        previewFace = root.findViewById(R.id.preview_face);
        btnTakePhoto = root.findViewById(R.id.btn_take_photo);
        // The include's id lands on the included page's root, so findViewById here returns the
        // page root that the nested binding expects.
        includeOpenFail = IncludeFaceOpenFailBinding.bind(root.findViewById(R.id.include_open_fail));
        includeOpenSuccess = IncludeFaceOpenSuccessBinding.bind(root.findViewById(R.id.include_open_success));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityFaceOpenBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned unattached, and the
        // caller must add it to the window itself.
        return bind(inflater.inflate(R.layout.activity_face_open, null, false));
    }

    public static ActivityFaceOpenBinding bind(View root) {
        return new ActivityFaceOpenBinding(root);
    }
}
