/*
 * Converts the server's home-screen theme code to a constant by its ordinal.
 */
package com.telritra.android.enums;

/**
 * The home screen's look as the school sets it (index_theme_type 0, 1, 2): day or night by the
 * hour, always day, always night.
 */
public enum IndexThemeType {
    DAY_OR_NIGHT, DAY, NIGHT;

    /** The type of the server's code; an unknown code is null. */
    public static IndexThemeType of(int code) {
        // The range check makes 1 give DAY, while -1 or 3 give null instead of throwing.
        return code >= 0 && code < values().length ? values()[code] : null;
    }
}
