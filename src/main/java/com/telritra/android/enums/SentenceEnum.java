/*
 * Pairs each story type with the integer stored for it: 0 for NORMAL and 1 for VOICE.
 */
package com.telritra.android.enums;

/** A story's type: an ordinary picture story, or a voice story that only holds its sentence audio. */
public enum SentenceEnum {
    NORMAL(0), VOICE(1);

    private final int value;

    SentenceEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
