/*
 * Stand-in for the Alipay app SDK's PayTask (the payment service is not rebuilt). It takes the
 * app order string and answers unpaid ("6001"); no real payment happens. Only a test's own call
 * to answerNextPaid() makes the next payment answer paid ("9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean nextPaid;

    /**
     * The activity is ignored here; the Alipay SDK's PayTask uses it to start the payment screens.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 answers paid. */
    public static void answerNextPaid() {
        nextPaid = true;
    }

    /** Blocks like the SDK does, so call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean paid = nextPaid;
        nextPaid = false;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        return result;
    }
}
