/*
 * Plain public fields; PaymentManager.createTopicOrder sends year and week with a topic order.
 */
package com.telritra.android.maker.data.bean.network;

import java.io.Serializable;

/**
 * A school week: its year and number, its name and its first and last day (yyyy-MM-dd).
 */
public class Week implements Serializable {

    public int year;
    public int week;
    public String name;
    public String startDate;
    public String endDate;
}
