/*
 * Lists the hint kinds of a clicked view, each with its picker label.
 */
package com.telritra.android.enums;

/** The kinds of hint a clicked view gives; its id is its place in the list. */
public enum ClickViewTipType {
    NONE("无提示"), VOICE("语音提示"), FLICKER("闪烁提示"), FRAME("边框提示"), ALL("全部提示");

    private final String name;

    ClickViewTipType(String name) {
        this.name = name;
    }

    public static String getClickViewTypeName(int id) {
        // The id is an ordinal: 2 gives FLICKER's label, and an id outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return values()[id].name;
    }
}
