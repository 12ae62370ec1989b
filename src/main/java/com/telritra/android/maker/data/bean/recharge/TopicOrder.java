/*
 * Holds only the id of one created order.
 */
package com.telritra.android.maker.data.bean.recharge;

/**
 * 类描述：题目订单
 */
public class TopicOrder {
    public String id;
}
