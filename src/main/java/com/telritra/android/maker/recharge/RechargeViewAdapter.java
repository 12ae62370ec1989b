/*
 * Gives every RechargeView method declared here an empty body. An instance therefore ignores all
 * recharge callbacks, and a subclass can override only the callbacks it handles. No state is held
 * and nothing is forwarded.
 */
package com.telritra.android.maker.recharge;

import com.telritra.android.maker.data.bean.recharge.Account;
import com.telritra.android.maker.data.bean.recharge.Payment;
import com.telritra.android.maker.data.bean.recharge.Recharge;
import com.telritra.android.maker.data.bean.recharge.TopicOrder;
import com.telritra.android.maker.data.bean.recharge.TopicPrice;

import java.util.List;

public class RechargeViewAdapter implements RechargeView {

    @Override
    public void showTopicPrices(List<TopicPrice> topicPrices) {

    }

    @Override
    public void showTopicOrders(List<TopicOrder> topicOrders) {

    }

    @Override
    public void showPayments(List<Payment> payments) {

    }

    @Override
    public void showRecharges(List<Recharge> recharges) {

    }

    /**
     * The boolean that RechargeView names isRefresh is called rechargeResult here; the empty body
     * ignores both arguments.
     */
    @Override
    public void showAccounts(boolean rechargeResult, List<Account> accounts) {

    }

    @Override
    public void showAccountList(List<Account> accounts) {

    }

    /**
     * Errors are dropped here unless a subclass overrides this method.
     */
    @Override
    public void showRechargeError(String errorMessage) {

    }
}
