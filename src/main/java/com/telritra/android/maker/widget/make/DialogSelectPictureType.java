/*
 * Shows a two-row picker that setOnTypeSelectListener builds and opens, and maps the tapped row to
 * a PictureSelectType for the caller's listener.
 */
package com.telritra.android.maker.widget.make;

import android.app.AlertDialog;
import android.content.Context;

import com.telritra.android.enums.PictureSelectType;

/** Asks where to pick a picture from; setting the listener opens the dialog. */
public class DialogSelectPictureType {

    public interface PictureTypeListener {
        void onPictureTypeSelected(PictureSelectType pictureSelectType);
    }

    private final Context context;

    public DialogSelectPictureType(Context context) {
        this.context = context;
    }

    public void setOnTypeSelectListener(PictureTypeListener listener) {
        // Each call builds and shows a new dialog. Row 0 gives GALLERY and any other row gives
        // FILE, and tapping a row also closes the list.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setItems(new String[]{"相册", "文件"}, (dialog, which) ->
                        listener.onPictureTypeSelected(which == 0 ? PictureSelectType.GALLERY : PictureSelectType.FILE))
                .create().show();
    }
}
