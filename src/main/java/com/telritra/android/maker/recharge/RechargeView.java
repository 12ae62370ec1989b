/*
 * Declares the callbacks of the recharge screen. Topic prices and orders, payments, recharges and
 * accounts each arrive as lists, and errors arrive as a message string. showAccounts also carries
 * a refresh flag, while showAccountList sends only the list.
 */
package com.telritra.android.maker.recharge;

import com.telritra.android.maker.data.bean.recharge.Account;
import com.telritra.android.maker.data.bean.recharge.Payment;
import com.telritra.android.maker.data.bean.recharge.Recharge;
import com.telritra.android.maker.data.bean.recharge.TopicOrder;
import com.telritra.android.maker.data.bean.recharge.TopicPrice;
import com.telritra.android.mvp.view.BaseView;

import java.util.List;

public interface RechargeView extends BaseView<Object> {

    void showTopicPrices(List<TopicPrice> topicPrices);

    void showTopicOrders(List<TopicOrder> topicOrders);

    void showPayments(List<Payment> payments);

    void showRecharges(List<Recharge> recharges);

    /**
     * The boolean comes before the account list; showAccountList sends the same element type
     * without it.
     */
    void showAccounts(boolean isRefresh, List<Account> accounts);

    void showAccountList(List<Account> accounts);

    void showRechargeError(String errorMessage);
}
