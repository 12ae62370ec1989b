/*
 * PaymentManager.recharge sends id as recharge_id when ordering this offer.
 */
package com.telritra.android.maker.data.bean.recharge;

/**
 * 类描述：充值套餐
 */
public class Recharge {
    public String id;
    public int coin_type;
    public int coin_amount;
    public String price;
}
