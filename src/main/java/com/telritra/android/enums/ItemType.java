/*
 * Five item kinds, identified only by name or ordinal; no data is attached.
 */
package com.telritra.android.enums;

/** What an icon group of a story holds: its own icons, or one child scene of the four kinds. */
public enum ItemType {
    IconGroup, ASRChildScene, ClickChildScene, DrawChildScene, UploadChildScene
}
