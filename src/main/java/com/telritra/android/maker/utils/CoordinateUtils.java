/*
 * Rounds a float coordinate to the nearest int, halves upward: 2.5 gives 3, and -2.5 gives -2.
 */
package com.telritra.android.maker.utils;

/** Turns display-size coordinates back into whole picture pixels. */
public class CoordinateUtils {

    public static int toInt(float value) {
        return Math.round(value);
    }
}
