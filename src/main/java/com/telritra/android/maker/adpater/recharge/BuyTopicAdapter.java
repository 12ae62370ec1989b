/*
 * Each bind picks the price pair by vip and the labels by goldMode. A tap on a price writes the
 * choice into that row's BuyBean in the shared list, rebinds the row and reports it. setGoldMode
 * and setVip do not rebind, so they must be called before binding or followed by a refresh. select
 * never resets other rows, so earlier choices stay in their beans.
 */
package com.telritra.android.maker.adpater.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.local.BuyBean;

import java.util.List;

/**
 * The rows of the topic buy dialog: per row its bean price and its ticket price (the VIP prices
 * for a VIP, gold or silver by the mode). A tap picks one price of the row: the row's BuyBean then
 * orders that price (orderType: the row, 1 开题, 2 指导-知识型, 3 指导-启智型; coinType: the
 * price's id).
 */
public class BuyTopicAdapter extends RecyclerView.Adapter<BuyTopicAdapter.BuyHolder> {

    public interface OnTopicSelectedListener {
        void onTopicSelected(int position, int buyIndex, BuyBean bean);
    }

    private final Context context;
    private final List<BuyBean> items;
    private OnTopicSelectedListener listener;
    private boolean goldMode;
    private boolean vip;

    public BuyTopicAdapter(Context context, List<BuyBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnTopicSelectedListener listener) {
        this.listener = listener;
    }

    public void setGoldMode(boolean goldMode) {
        this.goldMode = goldMode;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @NonNull
    @Override
    public BuyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BuyHolder(LayoutInflater.from(context).inflate(R.layout.item_buy_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BuyHolder holder, int position) {
        BuyBean bean = items.get(position);
        // With vip on, the VIP price and VIP price id are used for display, highlight and tap
        // alike.
        int beanPrice = vip ? bean.beanVipPrice : bean.beanPrice;
        int ticketPrice = vip ? bean.tickerVipPrice : bean.tickerPrice;
        holder.title.setText(bean.title);
        holder.bean.setText((goldMode ? "金豆 " : "银豆 ") + beanPrice);
        holder.ticket.setText((goldMode ? "金券 " : "银券 ") + ticketPrice);
        // orderType 0 means nothing picked yet; otherwise the button whose price id equals
        // coinType is lit: beanPriceId 7 with coinType 7 lights the bean button.
        holder.bean.setSelected(bean.orderType != 0 && bean.coinType == (vip ? bean.beanVipPriceId : bean.beanPriceId));
        holder.ticket.setSelected(bean.orderType != 0 && bean.coinType == (vip ? bean.tickerVipPriceId : bean.tickerPriceId));
        // buyIndex 0 is the bean price and 1 the ticket price; the price id is fixed when the row
        // is bound.
        holder.bean.setOnClickListener(v -> select(holder.getAdapterPosition(), 0, vip ? bean.beanVipPriceId : bean.beanPriceId));
        holder.ticket.setOnClickListener(v -> select(holder.getAdapterPosition(), 1, vip ? bean.tickerVipPriceId : bean.tickerPriceId));
    }

    private void select(int position, int buyIndex, int priceId) {
        BuyBean bean = items.get(position);
        // The order type comes from the row's place: row 0 gives 1 and row 2 gives 3, so the rows
        // must stay in that order.
        bean.orderType = position + 1;
        bean.coinType = priceId;
        // The rebind moves the highlight to the tapped button before the listener runs.
        notifyItemChanged(position);
        if (listener != null) {
            listener.onTopicSelected(position, buyIndex, bean);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class BuyHolder extends RecyclerView.ViewHolder {
        final TextView title, bean, ticket;

        BuyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_buy_title);
            bean = itemView.findViewById(R.id.item_buy_bean);
            ticket = itemView.findViewById(R.id.item_buy_ticket);
        }
    }
}
