package com.telritra.android.enums;

public enum NextQuestionType {
    REPLY
}
