/*
 * Sends messages to Android's debug log under one fixed tag. Every public method, whatever level
 * its name suggests, ends in log(String), so all output goes out at debug level.
 */
package com.telritra.android.utils;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger {

    /**
     * The tag to filter on in logcat; changing it moves every line of the app's log.
     */
    private static final String TAG = "maker";

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.d.
        Log.d(TAG, String.valueOf(message));
    }

    /** A title and the value it names. */
    public static void log(String title, Object value) {
        // Joins the two with one space, so log("size", 3) writes "size 3" and a null value is
        // printed as null.
        log(title + " " + value);
    }

    public static void d(String message) {
        log(message);
    }

    public static void i(String message) {
        log(message);
    }

    public static void debug(String message) {
        log(message);
    }

    public static void debug(String title, Object value) {
        log(title, value);
    }

    public static void info(String message) {
        log(message);
    }

    public static void info(String title, Object value) {
        log(title, value);
    }

    /**
     * The title and message go out at debug level like everything else, not at error level.
     */
    public static void error(String title, String message) {
        log(title, message);
    }

    public static void print(String message) {
        log(message);
    }

    public static void printWithTag(String tag, Object value) {
        log(tag, value);
    }

    public static void logAction(String action) {
        log(action);
    }

    public static void logEvent(String event) {
        log(event);
    }

    public static void logData(String title, Object data) {
        log(title, data);
    }

    public static void logFile(String title, String path) {
        log(title, path);
    }

    public static void logObject(String title, Object object) {
        log(title, object);
    }

    public static void logWithScene(String title, Object scene) {
        log(title, scene);
    }

    public static void logWithStory(String title, Object story) {
        log(title, story);
    }

    public static void logWithTitle(String title, Object value) {
        log(title, value);
    }
}
