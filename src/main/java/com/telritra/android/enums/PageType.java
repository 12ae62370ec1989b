package com.telritra.android.enums;

public enum PageType {
    PAGE_DOWN
}
