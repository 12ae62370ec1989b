/*
 * Pairs each video play mode with its stored value and picker label, and converts from either one
 * to the constant.
 */
package com.telritra.android.enums;

/** When a video icon plays; its value (1, 2) is stored, its name is the picker label. */
public enum PlayVideoType {
    RIGHT_NOW(1, "立即播放"), ON_CLICK(2, "点击播放");

    private final int value;
    private final String name;

    PlayVideoType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public static String getPlayVideoTypeName(int value) {
        // The value is shifted to an ordinal, so 1 reads values()[0], RIGHT_NOW, and 2 reads
        // ON_CLICK. Any other value throws ArrayIndexOutOfBoundsException.
        return values()[value - 1].name;
    }

    /** The type with the picker label, or null. */
    public static PlayVideoType getType(String name) {
        for (PlayVideoType type : values()) {
            // Exact match on the label; a null or unknown label gives null.
            if (type.name.equals(name)) return type;
        }
        return null;
    }
}
