/*
 * Holds only the id of the theme that the exchange granted.
 */
package com.telritra.android.maker.data.bean.network;

/**
 * The server's answer to a star exchange: the theme exchanged.
 */
public class ExchangeTheme {

    public String topic_id;
}
