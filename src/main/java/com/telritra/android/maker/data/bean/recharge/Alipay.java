/*
 * Holds one string for an Alipay payment, read through its public field.
 */
package com.telritra.android.maker.data.bean.recharge;

/**
 * 类描述：支付宝
 */
public class Alipay {
    public String alipay_app_order_sring;
}
