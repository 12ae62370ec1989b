/*
 * Reads the active network from ConnectivityManager. Both public checks go through activeNetwork,
 * and a missing service or network counts as offline.
 */
package com.telritra.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE", ... or "NONE" when there is no network. */
    public static String getNetState(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network both end as null, so isConnected returns false and
        // getNetState returns "NONE".
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
