/*
 * Writes one log entry per failure with message, data and parameters; data is printed with its
 * toString, so T should have a readable one.
 */
package com.telritra.android.maker.utils;

import com.telritra.android.utils.Logger;

/**
 * Reports a failed server call: what went wrong, the data concerned and the request's parameters.
 * For now it goes to the app's log, as CrashReporter does.
 */
public class ErrorReporter<T> {

    public void report(String message, T data, String params) {
        Logger.log("error " + message + "\n data: " + data + "\n params: " + params);
    }
}
