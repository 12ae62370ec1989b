/*
 * Shows a centred, full-width dialog with one text field, optionally prefilled, and reports the
 * entered text to a listener when the user confirms. setDefaultText has to be called before the
 * first show, because onCreate runs only once and that is where the default is copied into the
 * field; showInput sets the listener and cancel behaviour and then shows the dialog.
 */
package com.telritra.android.maker.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.R;

public class TextInputDialog extends Dialog {
    private EditText input;
    private TextConfirmListener listener;
    private String defaultText;

    public TextInputDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public void setDefaultText(String text) {
        this.defaultText = text;
    }

    /**
     * Adjusts the window's current LayoutParams for a centred, full-width window. The cancelable flag governs both
     * the back key and outside touches.
     */
    public void showInput(TextConfirmListener listener, boolean cancelable) {
        this.listener = listener;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        this.setCancelable(cancelable);
        this.setCanceledOnTouchOutside(cancelable);
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_text);
        input = findViewById(R.id.et_content);
        // A null or empty default leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(defaultText)) {
            input.setText(defaultText);
        }
        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input keeps the dialog open and shows a toast asking for a text answer.
                if (TextUtils.isEmpty(input.getText())) {
                    ToastUtils.show(getContext(), "请输入文字答案");
                    return;
                }
                // Dismisses before notifying; when a default exists and the text still equals it,
                // nothing is reported, e.g. default "abc" left as "abc" just closes the dialog,
                // while "abd" reaches the listener.
                dismiss();
                if (!TextUtils.isEmpty(defaultText) && input.getText().toString().equals(defaultText)) {
                    return;
                }
                if (listener != null) {
                    listener.onTextConfirmed(input.getText().toString());
                }
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface TextConfirmListener {
        void onTextConfirmed(String text);
    }
}
