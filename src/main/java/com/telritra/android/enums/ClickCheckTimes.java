/*
 * Maps the check-count picker's labels to view limits, with -1 standing for no limit.
 */
package com.telritra.android.enums;

/** How many times a check icon may be looked at: unlimited (-1) or 1 to 9, by picker label. */
public enum ClickCheckTimes {
    UNLIMITED(-1), ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5), SIX(6), SEVEN(7), EIGHT(8), NINE(9);

    private final int times;

    ClickCheckTimes(int times) {
        this.times = times;
    }

    public int getTimes() {
        return times;
    }

    /** The value of a label "点击查看∞" or "点击查看N", or null. */
    public static ClickCheckTimes getType(String label) {
        for (ClickCheckTimes type : values()) {
            // Each label is rebuilt from the constant's count, so UNLIMITED matches the ∞ form and
            // THREE the form ending in 3. A label for 0 or 10, or a null label, matches nothing
            // and yields null.
            if (("点击查看" + (type.times == -1 ? "∞" : String.valueOf(type.times))).equals(label)) return type;
        }
        return null;
    }
}
