/*
 * Maps each language to its short code and back.
 */
package com.telritra.android.bean;

/**
 * A language a theme is taught in, by its code in the theme's language_list.
 */
public enum Language {
    CHINESE("cn"), ENGLISH("en");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** Throws IllegalArgumentException for an unknown code. */
    public static Language parse(String code) {
        for (Language language : values()) {
            if (language.code.equals(code)) {
                return language;
            }
        }
        throw new IllegalArgumentException("unknown language " + code);
    }
}
