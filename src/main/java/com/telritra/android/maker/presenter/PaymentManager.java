/*
 * Sends the recharge and purchase requests. Each query builds a JSON body from a map with Gson,
 * sends it through enqueueList or enqueue, and hands the data to a RechargeView method. Every
 * pending call is kept in calls so that cancelRequest can stop them all. recharge chains three
 * steps: it creates the order, runs the Alipay SDK on a worker thread, and posts the result back
 * through handler before reporting the payment to the server.
 */
package com.telritra.android.maker.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.local.BuyBean;
import com.telritra.android.maker.data.bean.local.BuyCommitBean;
import com.telritra.android.maker.data.bean.network.Week;
import com.telritra.android.maker.data.bean.recharge.Account;
import com.telritra.android.maker.data.bean.recharge.Alipay;
import com.telritra.android.maker.data.bean.recharge.Payment;
import com.telritra.android.maker.data.bean.recharge.Recharge;
import com.telritra.android.maker.data.bean.recharge.TopicPrice;
import com.telritra.android.maker.recharge.RechargeView;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseListResponse;
import com.zack.libs.httpclient.data.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值与购买：充值套餐、支付方式、账户余额、题目价格和订单。Every answer goes to the RechargeView;
 * a list call that fails gives null to its callback and the message to showRechargeError.
 */
public class PaymentManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    // 支付宝：支付成功
    private static final String PAY_SUCCESS = "9000";

    private final Context context;
    private final RechargeView view;
    private final ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
    /**
     * Brings the Alipay result back to the main thread, since payV2 runs on a worker thread and
     * views must be touched from the main one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Calls still in flight; each is removed when its callback runs, so cancelRequest reaches only
     * those still pending.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    /**
     * Receives the data of a good answer; enqueueList also gives it null on any failure.
     */
    private interface Result<T> {
        void onResult(T data);
    }

    public PaymentManager(Context context, RechargeView view) {
        this.context = context;
        this.view = view;
    }

    /** 充值套餐，type 1 金豆组，2 银豆组 */
    public void queryRecharges(int type) {
        Map<String, Object> params = new HashMap<>();
        // Sent under the key coin_group.
        params.put("coin_group", type);
        enqueueList(apiService.getRecharges(body(params)), view::showRecharges);
    }

    public void queryPayments() {
        // An empty map is sent as the body {}.
        enqueueList(apiService.getPayments(body(new HashMap<>())), view::showPayments);
    }

    public void queryAccounts() {
        enqueueList(apiService.getAccounts(body(new HashMap<>())), view::showAccountList);
    }

    public void queryTopicPrices(String themeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("theme_id", themeId);
        enqueueList(apiService.getTopicPrices(body(params)), view::showTopicPrices);
    }

    /**
     * The balance is enough when an account of the prices' group (1: coin types 1/2, 2: 3/4)
     * holds at least the lowest price.
     */
    public void checkBalance(List<TopicPrice> prices, List<Account> accounts) {
        boolean enough = false;
        // Null or empty prices, or null accounts, leave enough false, and the view is still
        // called, with accounts possibly null.
        if (prices != null && !prices.isEmpty() && accounts != null) {
            // Only the first price's group is read, so all prices are taken to share it.
            int group = prices.get(0).coin_price_group_id;
            // Starts at MAX_VALUE so the first price always lowers it.
            int lowest = Integer.MAX_VALUE;
            for (TopicPrice price : prices) {
                lowest = Math.min(lowest, price.coin_amount);
            }
            for (Account account : accounts) {
                // (coin_type + 1) / 2 maps types 1 and 2 to group 1 and types 3 and 4 to group 2.
                // For example, prices of 30 and 50 in group 2 and an account of type 4 holding 40
                // give (4 + 1) / 2 = 2, and 40 >= 30, so enough becomes true.
                if ((account.coin_type + 1) / 2 == group && account.coin_amount >= lowest) {
                    enough = true;
                }
            }
        }
        view.showAccounts(enough, accounts);
    }

    /** An empty order list means the balance did not cover the order. */
    public void createTopicOrder(boolean byVip, boolean byGold, String userId, String themeId, Week week, List<BuyBean> buys) {
        List<BuyCommitBean> items = new ArrayList<>();
        // buys must not be null. Each chosen item becomes one BuyCommitBean carrying its order
        // type and price type, and an empty list sends no items.
        for (BuyBean buy : buys) {
            BuyCommitBean item = new BuyCommitBean();
            item.setOrder_type(buy.orderType);
            item.setCoin_price_type_id(buy.coinType);
            items.add(item);
        }
        Map<String, Object> params = new HashMap<>();
        // The flags go to the server as the integers 1 and 0, not as booleans.
        params.put("is_vip", byVip ? 1 : 0);
        params.put("is_gold", byGold ? 1 : 0);
        params.put("user_id", userId);
        params.put("theme_id", themeId);
        // week must not be null; its year and number choose the week the order is for.
        params.put("year", week.year);
        params.put("week", week.week);
        params.put("items", items);
        enqueueList(apiService.createTopicOrder(body(params)), view::showTopicOrders);
    }

    /**
     * Orders the offer, pays the order's Alipay app order string, and on a paid answer has the
     * server credit it: showAccounts(true, accounts) then carries the new balances. An unpaid
     * answer changes nothing and goes to showRechargeError.
     */
    public void recharge(Recharge recharge, Payment payment) {
        Map<String, Object> params = new HashMap<>();
        params.put("recharge_id", recharge.id);
        params.put("payment_id", payment.id);
        // payV2 blocks until the payment ends, so it runs on a new thread. The context must be an
        // Activity, or the cast throws ClassCastException.
        enqueue(apiService.createRechargeOrder(body(params)), alipay -> new Thread(() -> {
            Map<String, String> result = new PayTask((Activity) context).payV2(alipay.alipay_app_order_sring, true);
            handler.post(() -> {
                // Only a resultStatus equal to PAY_SUCCESS counts as paid; a missing status
                // compares false.
                if (PAY_SUCCESS.equals(result.get("resultStatus"))) {
                    Map<String, Object> paid = new HashMap<>();
                    // The server is told of the payment by the same order string that was paid.
                    paid.put("alipay_app_order_sring", alipay.alipay_app_order_sring);
                    // The reply is the new account list. showAccounts is always given true here,
                    // and if this call fails, enqueueList passes null accounts and then reports
                    // the error.
                    enqueueList(apiService.rechargePaid(body(paid)), accounts -> view.showAccounts(true, accounts));
                } else {
                    view.showRechargeError("支付未完成");
                }
            });
        }).start());
    }

    public void cancelRequest() {
        // Cancelled calls report through onFailure, where the isCanceled check drops them without
        // touching the view.
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    private RequestBody body(Map<String, Object> params) {
        // A new Gson for each body; nested values such as the items list are written field by
        // field.
        return RequestBody.create(JSON, new Gson().toJson(params));
    }

    private <T> void enqueueList(Call<BaseListResponse<T>> call, Result<List<T>> result) {
        // Registered before enqueue so that cancelRequest can reach the call at once.
        calls.add(call);
        call.enqueue(new Callback<BaseListResponse<T>>() {
            @Override
            public void onResponse(Call<BaseListResponse<T>> call, Response<BaseListResponse<T>> response) {
                calls.remove(call);
                BaseListResponse<T> body = response.body();
                // Success depends on code 0 alone, so data may still be null. Any other code, or a
                // null body, gives null to result and one error: the server's message, or the HTTP
                // status text.
                if (body != null && body.code == 0) {
                    result.onResult(body.data);
                } else {
                    result.onResult(null);
                    view.showRechargeError(body != null ? body.message : response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseListResponse<T>> call, Throwable t) {
                calls.remove(call);
                // A call stopped by cancelRequest is not reported.
                if (!call.isCanceled()) {
                    result.onResult(null);
                    view.showRechargeError("网络异常，请稍候再试");
                }
            }
        });
    }

    /**
     * Unlike enqueueList, a failure never calls result, so recharge's payment step runs only after
     * an order has been created.
     */
    private <T> void enqueue(Call<BaseResponse<T>> call, Result<T> result) {
        calls.add(call);
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                calls.remove(call);
                BaseResponse<T> body = response.body();
                if (body != null && body.code == 0) {
                    result.onResult(body.data);
                } else {
                    view.showRechargeError(body != null ? body.message : response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                calls.remove(call);
                // A call stopped by cancelRequest is not reported.
                if (!call.isCanceled()) {
                    view.showRechargeError("网络异常，请稍候再试");
                }
            }
        });
    }
}
