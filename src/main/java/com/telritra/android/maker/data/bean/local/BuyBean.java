/*
 * A plain mutable holder that BuyTopicAdapter writes on a tap. orderType 0 means no price has been
 * chosen yet, and coinType then holds the chosen price's id.
 */
package com.telritra.android.maker.data.bean.local;

/**
 * One row of the topic buy dialog (开题, 指导-知识型, 指导-启智型): its prices and price ids in beans
 * and tickets, normal and VIP; and, once chosen, the order type and coin type to buy with.
 */
public class BuyBean {

    public String title;
    public int beanPrice;
    public int beanPriceId;
    public int beanVipPrice;
    public int beanVipPriceId;
    public int tickerPrice;
    public int tickerPriceId;
    public int tickerVipPrice;
    public int tickerVipPriceId;
    public int orderType;
    public int coinType;
}
