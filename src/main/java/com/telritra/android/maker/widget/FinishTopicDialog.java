/*
 * Shows a two-button confirm dialog whose message and labels are set in code; either button closes
 * it and reports true or false to the listener, if one is set.
 */
package com.telritra.android.maker.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.telritra.android.maker.R;

/**
 * Asks a teacher whether the student has finished the topic; the answer goes to the listener.
 */
public class FinishTopicDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(boolean confirm);
    }

    private OnConfirmListener listener;

    public FinishTopicDialog(Context context) {
        // MyDialogStyle is applied to the dialog; the layout dialog_theme_confirm supplies the
        // views.
        super(context, R.style.MyDialogStyle);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_theme_confirm);
        ((TextView) findViewById(R.id.dialog_theme_message)).setText("该学生是否已完成此题目？");
        ((TextView) findViewById(R.id.dialog_theme_negative)).setText("未完成");
        ((TextView) findViewById(R.id.dialog_theme_positive)).setText("已完成");
        findViewById(R.id.dialog_theme_negative).setOnClickListener(v -> answer(false));
        findViewById(R.id.dialog_theme_positive).setOnClickListener(v -> answer(true));
    }

    private void answer(boolean confirm) {
        // The dialog closes before the listener runs, so a listener that opens another dialog does
        // not have this one still showing beneath it.
        dismiss();
        if (listener != null) {
            listener.onConfirm(confirm);
        }
    }
}
