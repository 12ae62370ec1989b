/*
 * Grid of recharge offers for the coin group in the "type" argument. The view is built first.
 * onViewCreated then creates a PaymentManager whose callbacks fill the offer list, keep the
 * payment methods and post account balances as AccountListEvent over EventBus. Tapping an offer
 * opens one shared RechargeDialog with the current payment methods. Its confirmation calls
 * PaymentManager.recharge, and a successful answer closes the dialog and posts the new balances.
 * Pending requests are cancelled when the view goes away.
 */
package com.telritra.android.maker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.recharge.Account;
import com.telritra.android.maker.data.bean.recharge.Payment;
import com.telritra.android.maker.data.bean.recharge.Recharge;
import com.telritra.android.maker.event.AccountListEvent;
import com.telritra.android.maker.presenter.PaymentManager;
import com.telritra.android.maker.recharge.RechargeViewAdapter;
import com.telritra.android.maker.widget.RechargeDialog;
import com.telritra.android.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 充值套餐列表 of one coin group (1 金豆, 2 银豆). Choosing an offer opens the RechargeDialog; the
 * balances go to the screen as an AccountListEvent.
 */
public class FragmentRechargeList extends Fragment implements RechargeDialog.PaymentConfirmListener {
    /**
     * Indexed by coin_type - 1. Types 1 to 4 map directly (coin_type 3 gives "银豆"), and anything
     * outside that range shows the first name.
     */
    private static final String[] COIN_NAMES = {"金豆", "金券", "银豆", "银券"};

    /**
     * Filled only by showRecharges; it is what the adapter reads.
     */
    private final List<Recharge> recharges = new ArrayList<>();
    /**
     * Replaced whole when payment methods arrive; the dialog receives whichever list is current
     * when it opens.
     */
    private List<Payment> payments = new ArrayList<>();
    private PaymentManager paymentManager;
    private RechargeDialog rechargeDialog;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static FragmentRechargeList newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        FragmentRechargeList fragment = new FragmentRechargeList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recharge_list, container, false);
        // Three offers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Anonymous subclass only because RecyclerView.ViewHolder is abstract; the item
                // views are looked up again on each bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Recharge recharge = recharges.get(position);
                TextView valueText = holder.itemView.findViewById(R.id.item_recharge_value_txt);
                TextView priceText = holder.itemView.findViewById(R.id.item_recharge_price_txt);
                // Displays the amount and coin name, such as "100 金豆"; the price line adds the ￥
                // sign.
                valueText.setText(String.format(Locale.CHINESE, "%s %s", recharge.coin_amount,
                        recharge.coin_type >= 1 && recharge.coin_type <= 4 ? COIN_NAMES[recharge.coin_type - 1] : COIN_NAMES[0]));
                priceText.setText(String.format(Locale.CHINESE, "￥%s", recharge.price));
                // The listener is reset on every bind, so a recycled view always opens the offer
                // it now shows.
                holder.itemView.setOnClickListener(v -> showRechargeDialog(recharge));
            }

            @Override
            public int getItemCount() {
                return recharges.size();
            }
        };
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        paymentManager = new PaymentManager(getContext(), new RechargeViewAdapter() {
            @Override
            public void showRecharges(List<Recharge> data) {
                if (data != null) {
                    // New offers are appended to the list, and the whole grid is redrawn.
                    recharges.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void showPayments(List<Payment> data) {
                if (data != null) {
                    payments = data;
                }
            }

            @Override
            public void showAccountList(List<Account> accounts) {
                if (accounts != null) {
                    // Balances are not shown here; they are posted for whoever on the screen
                    // listens for AccountListEvent.
                    EventBus.getDefault().post(new AccountListEvent(accounts));
                }
            }

            @Override
            public void showAccounts(boolean rechargeResult, List<Account> accounts) {
                if (accounts != null) {
                    // Reached with accounts after a recharge. The dialog is closed and the new
                    // balances are posted like the ones from queryAccounts.
                    rechargeDialog.dismiss();
                    ToastUtils.show(getContext(), "充值成功");
                    EventBus.getDefault().post(new AccountListEvent(accounts));
                }
            }

            @Override
            public void showRechargeError(String errorMessage) {
                ToastUtils.show(getContext(), errorMessage);
            }
        });
        // The group comes from the arguments, so the fragment must be made through newInstance, or
        // getArguments is null.
        paymentManager.queryRecharges(getArguments().getInt("type"));
        paymentManager.queryPayments();
        paymentManager.queryAccounts();
    }

    private void showRechargeDialog(Recharge recharge) {
        // One dialog is created on first use and reused. Payments are set on every open because
        // they may have arrived after the first one.
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeDialog(getContext());
            rechargeDialog.setListener(this);
        }
        rechargeDialog.setPayments(payments);
        rechargeDialog.showRecharge(recharge);
    }

    @Override
    public void onPaymentConfirmed(Recharge recharge, Payment payment) {
        paymentManager.recharge(recharge, payment);
    }

    @Override
    public void onDestroyView() {
        // Cancels requests that are still running, so their callbacks do not touch the adapter or
        // dialog after the view is gone.
        paymentManager.cancelRequest();
        super.onDestroyView();
    }
}
