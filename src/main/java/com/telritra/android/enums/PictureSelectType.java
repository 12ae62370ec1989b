/*
 * Two picture sources, with no data attached.
 */
package com.telritra.android.enums;

/** Where a picture is picked from: the gallery or the file picker. */
public enum PictureSelectType {
    GALLERY, FILE
}
