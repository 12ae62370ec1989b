/*
 * Builds a timeout form in code each time setValues runs: three radio buttons, a number field and
 * a confirm button inside a fresh AlertDialog. The confirm click passes the choice straight to the
 * listener, so the listener must be set before confirm is tapped. The dialog stays up after
 * confirm because the button is part of the content view, not a dialog button, so the caller
 * closes it with dismiss().
 */
package com.telritra.android.maker.widget.make;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Sets a scene's timeout: its type (1 none, 2 a time limit, 3 a time limit with a hint) and its time
 * in seconds. setValues opens it with the present values; "确定" hands on type and time, and the
 * dialog stays open until dismiss().
 */
public class DialogSelectTimeOut {

    public interface OnTimeOutSelectedListener {
        void onTimeOutSelected(int type, int time);
    }

    private static final String[] TYPES = {"不限时", "限时", "限时并提示"};

    private final Context context;
    private OnTimeOutSelectedListener listener;
    private AlertDialog dialog;

    public DialogSelectTimeOut(Context context) {
        this.context = context;
    }

    public void setOnTimeOutSelectedListener(OnTimeOutSelectedListener listener) {
        this.listener = listener;
    }

    public void setValues(int type, String title, int time) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RadioGroup types = new RadioGroup(context);
        for (int i = 0; i < TYPES.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1, so the checked id read on confirm equals the timeout type; the third
            // button has id 3.
            button.setId(i + 1);
            button.setText(TYPES[i]);
            types.addView(button);
        }
        // An out-of-range type such as 0 or 5 falls back to button 1.
        types.check(type >= 1 && type <= TYPES.length ? type : 1);
        root.addView(types);
        EditText seconds = new EditText(context);
        seconds.setInputType(InputType.TYPE_CLASS_NUMBER);
        seconds.setHint("秒");
        seconds.setText(String.valueOf(time));
        root.addView(seconds);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            String text = seconds.getText().toString().trim();
            // Blank or spaces-only input is reported as 0 seconds. Otherwise the trimmed digits
            // are parsed, so " 30 " gives 30.
            listener.onTimeOutSelected(types.getCheckedRadioButtonId(), TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text));
        });
        root.addView(confirm);
        // Replaces any earlier dialog held here, so dismiss() closes only the one built by the
        // latest setValues.
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setTitle(title).setView(root).create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
