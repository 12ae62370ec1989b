/*
 * Maps the stored pavilion type ids 1 to 3 to constants and back.
 */
package com.telritra.android.enums;

/**
 * The kind of a pavilion's themes (Theme.pavilionType): language themes are bought by parents,
 * financial themes are exchanged for stars by students, task themes are taken on by students.
 */
public enum ThemePavilionType {
    LANGUAGE(1), FINANCIAL(2), TASK(3);

    private final int id;

    ThemePavilionType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Null for an unknown id. */
    public static ThemePavilionType getThemePavilionTypeById(int id) {
        // This is a linear search on id rather than an ordinal lookup, so 2 gives FINANCIAL, and 0
        // or 4 gives null instead of throwing.
        for (ThemePavilionType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
