/*
 * Parses and formats dates with a given pattern, by default the one the server writes. Every call
 * makes a new SimpleDateFormat with the Chinese locale, so no formatter is shared between threads.
 */
package com.telritra.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them.
 */
public class DateUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_PATTERN = DATE_FORMAT;

    /** The date the text gives in the pattern, or null if it gives none. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            // Text that doesn't match the pattern gives null instead of an exception.
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
