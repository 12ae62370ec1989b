package com.telritra.android.maker.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.TopicStatistics;

import java.util.Locale;

/**
 * Shows a student's stars of each colour beside what the theme costs, and asks to exchange them
 * for the theme.
 */
public class StarExchangeDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final OnConfirmListener listener;
    private TopicStatistics statistics;
    private int payType;

    public StarExchangeDialog(Activity activity, OnConfirmListener listener) {
        super(activity, R.style.MyDialogStyle);
        this.listener = listener;
    }

    public void setStatistics(TopicStatistics statistics) {
        this.statistics = statistics;
    }

    /** The theme's cash type (Theme.payTypeId), shown with the prices. */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_theme_confirm);
        ((TextView) findViewById(R.id.dialog_theme_message)).setText(String.format(Locale.CHINA,
                "用星星兑换主题（类型%d）\n蓝星 %d / 需 %d\n黄星 %d / 需 %d\n红星 %d / 需 %d\n紫星 %d / 需 %d", payType,
                statistics.starBlue, statistics.getStarPriceBlue(), statistics.starYellow, statistics.getStarPriceYellow(),
                statistics.starRed, statistics.getStarPriceRed(), statistics.starPurple, statistics.getStarPricePurple()));
        ((TextView) findViewById(R.id.dialog_theme_negative)).setText("取消");
        ((TextView) findViewById(R.id.dialog_theme_positive)).setText("兑换");
        findViewById(R.id.dialog_theme_negative).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_theme_positive).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }
}
