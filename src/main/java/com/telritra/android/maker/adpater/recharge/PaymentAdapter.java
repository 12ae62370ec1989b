/*
 * The adapter never changes Payment.isSelect. The listener must update the flags and notify, or
 * the radio states drift from the data. A click checks the tapped RadioButton at once, because a
 * RadioButton only checks itself on click. Rows are not grouped, so nothing unchecks the others.
 */
package com.telritra.android.maker.adpater.recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.recharge.Payment;

import java.util.List;

/**
 * 支付方式列表：one radio button per payment, checked by Payment.isSelect; a tap goes to the
 * listener, which decides the selection.
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
    private final List<Payment> payments;
    private OnPaymentSelectedListener listener;

    public PaymentAdapter(List<Payment> payments) {
        this.payments = payments;
    }

    public void setListener(OnPaymentSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Payment payment = payments.get(position);
        holder.radio.setText(payment.name);
        // setChecked runs before the click listener is set, and a click listener is not fired by
        // setChecked, so binding triggers no selection.
        holder.radio.setChecked(payment.isSelect);
        holder.radio.setOnClickListener(v -> {
            if (listener != null) {
                // The Payment captured at bind time is reported, so a later reorder without a
                // rebind would report the old row's payment.
                listener.onPaymentSelected(payment);
            }
        });
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radio;

        ViewHolder(View itemView) {
            super(itemView);
            radio = itemView.findViewById(R.id.item_payment_radio);
        }
    }

    public interface OnPaymentSelectedListener {
        void onPaymentSelected(Payment payment);
    }
}
