/*
 * Opens a title prompt when the listener is set, and passes on only a title that is not blank
 * after trimming.
 */
package com.telritra.android.maker.widget.make;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

/** Asks for a title; setting the listener opens the dialog, "确定" with text hands it on. */
public class TitleInputDialog {

    public interface OnTitleInputListener {
        void onTitleInput(String title);
    }

    private final Context context;

    public TitleInputDialog(Context context) {
        this.context = context;
    }

    public void setOnTitleInputListener(OnTitleInputListener listener) {
        EditText input = new EditText(context);
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setTitle("请输入标题").setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    String title = input.getText().toString().trim();
                    // A title that is empty after trimming is dropped without a call, though the
                    // positive button still closes the dialog.
                    if (!TextUtils.isEmpty(title)) listener.onTitleInput(title);
                })
                .setNegativeButton("取消", null).create().show();
    }
}
