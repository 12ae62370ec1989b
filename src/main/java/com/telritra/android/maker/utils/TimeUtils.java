/*
 * Checks whether the current local time falls inside a daily window given as hours and minutes.
 */
package com.telritra.android.maker.utils;

import java.util.Calendar;

/**
 * Times of day.
 */
public class TimeUtils {

    /** True when the local time now is from start (included) to end (excluded), hour and minute. */
    public static boolean isNowBetween(int startHour, int startMinute, int endHour, int endMinute) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Both ends become minutes since midnight, so 9:30 to 17:00 is 570 to 1020 and 17:00
        // itself is out; a window whose end comes before its start never matches.
        return minutes >= startHour * 60 + startMinute && minutes < endHour * 60 + endMinute;
    }
}
