/*
 * Pairs the stopped-video frame choices with a stored value and a picker label, and converts from
 * either one to the constant.
 */
package com.telritra.android.enums;

/** Which frame a video shows when stopped; its value (1, 2) is stored, its name the label. */
public enum FrameType {
    FIRST(1, "首帧"), LAST(2, "尾帧");

    private final int value;
    private final String name;

    FrameType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public static String getFrameTypeName(int value) {
        // The value is shifted to an ordinal, so 2 reads values()[1], LAST; a value of 0 or 3
        // throws ArrayIndexOutOfBoundsException.
        return values()[value - 1].name;
    }

    /** The type with the picker label, or null. */
    public static FrameType getType(String name) {
        for (FrameType type : values()) {
            // Exact string match; a null or unknown label returns null.
            if (type.name.equals(name)) return type;
        }
        return null;
    }
}
