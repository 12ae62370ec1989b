/*
 * PaymentManager.recharge sends id as payment_id for the chosen method.
 */
package com.telritra.android.maker.data.bean.recharge;

/**
 * 类描述：支付方式
 */
public class Payment {
    public String id;
    public String name;
    // 本地选中状态
    public boolean isSelect;
}
