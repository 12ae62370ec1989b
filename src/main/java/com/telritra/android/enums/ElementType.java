/*
 * Four picture kinds, told apart by name or ordinal, with no data attached.
 */
package com.telritra.android.enums;

/** What kind of picture a resource is; ASSIST marks an assistant icon. */
public enum ElementType {
    STATIC, DYNAMIC, VIDEO, ASSIST
}
