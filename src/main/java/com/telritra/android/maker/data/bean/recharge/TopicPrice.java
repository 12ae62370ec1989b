/*
 * checkBalance reads the group of the first price and the lowest coin_amount among all prices.
 */
package com.telritra.android.maker.data.bean.recharge;

/**
 * 类描述：题目价格，coin_price_group_id 1 金豆组，2 银豆组
 */
public class TopicPrice {
    public int id;
    public int coin_price_group_id;
    public int coin_price_type_id;
    public int coin_amount;
}
