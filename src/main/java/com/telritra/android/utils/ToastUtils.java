/*
 * Shows toasts through the application context. show, showToast and showShort are short toasts,
 * showLong is long, and showError logs its code before showing a short toast.
 */
package com.telritra.android.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String message) {
        // The application context keeps the toast from being tied to an activity that may be
        // finishing.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showShort(Context context, String message) {
        show(context, message);
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /** An error answer: its message, with the code for the log. */
    public static void showError(Context context, int errorCode, String message) {
        Logger.log("error " + errorCode + ": " + message);
        show(context, message);
    }
}
