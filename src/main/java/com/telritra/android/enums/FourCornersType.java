/*
 * A single constant, POSITION_DEFAULT, with no data attached.
 */
package com.telritra.android.enums;

public enum FourCornersType {
    POSITION_DEFAULT
}
