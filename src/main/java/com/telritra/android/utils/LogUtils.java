/*
 * Passes every call unchanged to Logger, so both classes write under one tag.
 */
package com.telritra.android.utils;

/**
 * Debug log of the face screens; the same log as Logger.
 */
public class LogUtils {

    public static void log(String message) {
        Logger.log(message);
    }

    public static void log(String title, Object value) {
        Logger.log(title, value);
    }
}
