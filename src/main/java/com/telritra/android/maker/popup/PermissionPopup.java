/*
 * A focusable popup sized to its own content. showAt places it under the given view, and the
 * window closes itself on an outside touch.
 */
package com.telritra.android.maker.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telritra.android.maker.R;

/**
 * A small bubble under a button telling that the user lacks the permission for it; a tap
 * outside closes it.
 */
public class PermissionPopup extends PopupWindow {

    public PermissionPopup(Activity activity) {
        // The final true makes the window focusable, so it takes touches and the back key;
        // setOutsideTouchable then lets a touch outside dismiss it.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_permission, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
    }

    public void showAt(View anchor) {
        // Shows the bubble just below the anchor's bottom-left corner.
        showAsDropDown(anchor);
    }
}
