/*
 * Lists the ways a clicked icon can be shown, each with its picker label.
 */
package com.telritra.android.enums;

/** How a clicked icon is shown; its id is its place in the list, its name the picker label. */
public enum ClickViewType {
    NO("无"), FRAME("边框"), MASK("遮罩");

    private final String name;

    ClickViewType(String name) {
        this.name = name;
    }

    public static String getClickViewTypeName(int id) {
        // Ordinal lookup: 2 gives MASK's label, and an id outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return values()[id].name;
    }

    /** The type with the picker label, or null. */
    public static ClickViewType getType(String name) {
        for (ClickViewType type : values()) {
            // Exact string match; a null or unknown label falls through to null.
            if (type.name.equals(name)) return type;
        }
        return null;
    }
}
