/*
 * Names three answer states, CHECK, RIGHT and ERROR, with no data attached.
 */
package com.telritra.android.enums;

public enum AnswerType {
    CHECK, RIGHT, ERROR
}
