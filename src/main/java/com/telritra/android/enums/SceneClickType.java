/*
 * Two click-hint kinds, with no data attached.
 */
package com.telritra.android.enums;

/** The kind of click hint: a plain click hint, or one the child must follow. */
public enum SceneClickType {
    CLICK, MUST
}
