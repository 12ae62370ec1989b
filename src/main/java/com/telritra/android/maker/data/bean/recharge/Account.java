/*
 * PaymentManager.checkBalance maps coin_type to a group by (coin_type + 1) / 2 and compares
 * coin_amount with prices.
 */
package com.telritra.android.maker.data.bean.recharge;

/**
 * 类描述：账户余额，coin_type 1 金豆，2 金券，3 银豆，4 银券
 */
public class Account {
    public int coin_type;
    public int coin_amount;
    public int is_time_limit;
    public String valid_start;
    public String valid_end;
}
