package com.telritra.android.maker.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telritra.android.maker.R;
import com.telritra.android.maker.ui.activity.RechargeActivity;

/**
 * Tells that the balance does not cover the topic, and leads to the recharge screen.
 */
public class RechargeTipDialog extends Dialog {

    public RechargeTipDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_theme_confirm);
        ((TextView) findViewById(R.id.dialog_theme_message)).setText("余额不足，请先充值");
        ((TextView) findViewById(R.id.dialog_theme_negative)).setText("取消");
        ((TextView) findViewById(R.id.dialog_theme_positive)).setText("去充值");
        findViewById(R.id.dialog_theme_negative).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_theme_positive).setOnClickListener(v -> {
            dismiss();
            getContext().startActivity(new Intent(getContext(), RechargeActivity.class));
        });
    }
}
