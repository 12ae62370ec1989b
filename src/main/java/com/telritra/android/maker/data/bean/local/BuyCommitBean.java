/*
 * Carries the three integers of a purchase request: coin amount, price type id and order type. The
 * fields are public and also have getters and setters, so both paths read and write the same
 * value.
 */
package com.telritra.android.maker.data.bean.local;

/**
 * 类描述：提交购买请求
 */
public class BuyCommitBean {

    /**
     * All three start at 0 until set, and nothing here limits their range.
     */
    public int coin_amount;
    public int coin_price_type_id;
    public int order_type;

    public int getCoin_amount() {
        return coin_amount;
    }

    public int getCoin_price_type_id() {
        return coin_price_type_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setCoin_amount(int coin_amount) {
        this.coin_amount = coin_amount;
    }

    public void setCoin_price_type_id(int coin_price_type_id) {
        this.coin_price_type_id = coin_price_type_id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
