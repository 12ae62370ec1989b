/*
 * Lists when a scene's curtain opens, pairing each stored value with its picker label.
 */
package com.telritra.android.enums;

/** When a scene's curtain opens; its value (1 to 3) is stored, its name is the picker label. */
public enum CurtainType {
    BEFORE_ALL(1, "全部遮罩"), BEFORE_CLICK(2, "点击前遮罩"), NONE(3, "无遮罩");

    private final int value;
    private final String name;

    CurtainType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public static String getCurtainTypeName(int value) {
        // Values start at 1 while ordinals start at 0, so 2 reads values()[1], BEFORE_CLICK. This
        // holds only while the declaration order follows the values; 0 or 4 throws
        // ArrayIndexOutOfBoundsException.
        return values()[value - 1].name;
    }
}
