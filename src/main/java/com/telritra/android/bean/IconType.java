/*
 * Plain enum with no fields; declaration order fixes each ordinal, so inserting a constant shifts
 * the ordinals of those after it.
 */
package com.telritra.android.bean;

/** The kinds of icon a story or a child scene holds. */
public enum IconType {
    AbstractIcon, GifAbstractIcon, ExAbstractIcon, ExGifAbstractIcon, ShotIcon, ReplacedShotIcon, InlayImageIcon,
    AsrContentIcon, TipsIcon, VideoIcon, ImageResponseIcon, ErrorImageResponseIcon, CheckIcon, RightIcon, ErrorIcon
}
