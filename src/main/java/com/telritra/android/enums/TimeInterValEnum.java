/*
 * Lists the allowed hint delays with their lengths in seconds: 3, 5 or 10.
 */
package com.telritra.android.enums;

/** How long after a wrong or missing click the hint comes, in seconds. */
public enum TimeInterValEnum {
    THREE(3), FIVE(5), TEN(10);

    private final int seconds;

    TimeInterValEnum(int seconds) {
        this.seconds = seconds;
    }

    public int getSeconds() {
        return seconds;
    }
}
