package com.telritra.android.enums;

public enum ClickViewType {
    NO, FRAME
}
