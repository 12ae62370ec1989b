/*
 * Maps the scene-hint picker's labels to hint counts, with -1 standing for no limit.
 */
package com.telritra.android.enums;

/** How many times a scene hint is given: unlimited (-1) or 0 to 9, by picker label. */
public enum IconTipsTimes {
    UNLIMITED(-1), ZERO(0), ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5), SIX(6), SEVEN(7), EIGHT(8), NINE(9);

    private final int times;

    IconTipsTimes(int times) {
        this.times = times;
    }

    public int getTimes() {
        return times;
    }

    /** The value of a label "图景提示∞" or "图景提示N", or null. */
    public static IconTipsTimes getType(String label) {
        for (IconTipsTimes type : values()) {
            // The label is rebuilt from each count, so ZERO matches the form ending in 0 and
            // UNLIMITED the ∞ form. An unmatched or null label yields null.
            if (("图景提示" + (type.times == -1 ? "∞" : String.valueOf(type.times))).equals(label)) return type;
        }
        return null;
    }
}
