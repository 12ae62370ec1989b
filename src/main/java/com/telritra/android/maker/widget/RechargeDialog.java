/*
 * Shows a centred dialog that offers one recharge package and a list of payment methods, and hands
 * the chosen pair to a listener when the user confirms. The content view is inflated once and
 * cached, so setPayments and showRecharge can fill it before the dialog is first shown, and
 * onCreate then installs that same view. The payments list and the adapter come only from
 * setPayments, so it has to run before a payment is picked or confirmed. Selection lives in each
 * Payment's isSelect flag, which onPaymentSelected rewrites and the confirm button reads.
 */
package com.telritra.android.maker.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.recharge.PaymentAdapter;
import com.telritra.android.maker.data.bean.recharge.Payment;
import com.telritra.android.maker.data.bean.recharge.Recharge;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RechargeDialog extends Dialog implements PaymentAdapter.OnPaymentSelectedListener {
    private PaymentAdapter paymentAdapter;
    private Context context;
    private View contentView;
    private PaymentConfirmListener listener;
    private Recharge recharge;
    private TextView valueText;
    private TextView moneyText;
    private List<Payment> payments;

    public RechargeDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    private void configureDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    private View createContentView() {
        // Guarded so the view and its click handlers are built only once, whichever of
        // setPayments, showRecharge or onCreate reaches it first.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.dialog_bean_recharge, null);
            valueText = contentView.findViewById(R.id.dialog_bean_value_txt);
            moneyText = contentView.findViewById(R.id.dialog_bean_money_txt);

            contentView.findViewById(R.id.dialog_bean_recharge_close_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            contentView.findViewById(R.id.dialog_bean_confirm_pay_txt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirms with the first payment whose isSelect flag is set; when no flag is
                    // set the loop ends and a toast asks the user to choose a payment type.
                    for (int i = 0; i < payments.size(); i++) {
                        if (payments.get(i).isSelect) {
                            if (listener != null) {
                                listener.onPaymentConfirmed(recharge, payments.get(i));
                                return;
                            }
                        }
                    }
                    ToastUtils.show(context, "请选择支付类型");
                }
            });
        }
        return contentView;
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // One third of the screen width in pixels, e.g. a screen 1080 px wide gives 360 px.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels / 3;
        window.setAttributes(params);
    }

    @Override
    public void onPaymentSelected(Payment payment) {
        // Leaves every entry unselected, then marks only the tapped payment and redraws the list.
        for (int i = 0; i < payments.size(); i++) {
            if (i == 0) {
                payments.get(i).isSelect = true;
            }
            payments.get(i).isSelect = false;
        }
        payment.isSelect = true;
        paymentAdapter.notifyDataSetChanged();
    }

    public void setListener(PaymentConfirmListener listener) {
        this.listener = listener;
    }

    public void setPayments(List<Payment> paymentList) {
        if (payments == null) {
            payments = new ArrayList<>();
        }
        if (contentView == null) {
            contentView = createContentView();
        }
        // The dialog keeps its own list, but it holds the caller's Payment references, so isSelect
        // changes made here are visible through the caller's objects too.
        payments.clear();
        payments.addAll(paymentList);
        // A fresh adapter and layout manager are attached on every call, replacing any earlier
        // ones.
        paymentAdapter = new PaymentAdapter(payments);
        paymentAdapter.setListener(this);
        RecyclerView paymentRecyclerView = contentView.findViewById(R.id.dialog_payment_radio_group);
        paymentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        paymentRecyclerView.setAdapter(paymentAdapter);
        contentView.postInvalidate();
    }

    public void showRecharge(Recharge recharge) {
        if (contentView == null) {
            contentView = createContentView();
        }
        this.recharge = recharge;
        // Shows the amount and coin name, e.g. coin_amount 100 with coin_type 3 gives "100 银豆";
        // the price line below is prefixed with ￥.
        String format = String.format(Locale.CHINESE, "%s %s", recharge.coin_amount, coinTypeName(recharge.coin_type));
        valueText.setText(format);
        format = String.format(Locale.CHINESE, "￥%s", recharge.price);
        moneyText.setText(format);
        // The first show() runs onCreate, which also sizes the window; setupWindow runs again here
        // so the width is reapplied each time the dialog opens.
        show();
        setupWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        configureDialog();
        setContentView(createContentView());
    }

    /**
     * Maps coin types 1 to 4 to their display names; any other value falls back to the name used
     * for type 1.
     */
    private String coinTypeName(int coinType) {
        switch (coinType) {
            case 1:
                return "金豆";
            case 2:
                return "金券";
            case 3:
                return "银豆";
            case 4:
                return "银券";
            default:
                return "金豆";
        }
    }

    /**
     * Receives the recharge last passed to showRecharge and the payment that was selected when
     * confirm was pressed.
     */
    public interface PaymentConfirmListener {
        void onPaymentConfirmed(Recharge recharge, Payment payment);
    }
}
