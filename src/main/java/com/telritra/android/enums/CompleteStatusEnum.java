/*
 * Two states, complete or not complete, with no data attached.
 */
package com.telritra.android.enums;

public enum CompleteStatusEnum {
    COMPLETE, NOT_COMPLETE
}
