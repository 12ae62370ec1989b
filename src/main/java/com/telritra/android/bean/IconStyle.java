/*
 * Immutable value that ties an inlay frame style to two integer ratios, all fixed by the only
 * constructor.
 */
package com.telritra.android.bean;

import com.telritra.android.enums.InlayStyleEnum;

/** How an inlay icon is framed, and its width and height ratios. */
public class IconStyle {

    private InlayStyleEnum inlayStyleEnum;
    /**
     * Stored as given: nothing here checks sign or range, so zero or negative ratios pass through
     * unchanged.
     */
    private int leftRightRatio;
    private int topBottomRatio;

    public IconStyle(InlayStyleEnum inlayStyleEnum, int leftRightRatio, int topBottomRatio) {
        this.inlayStyleEnum = inlayStyleEnum;
        this.leftRightRatio = leftRightRatio;
        this.topBottomRatio = topBottomRatio;
    }

    public InlayStyleEnum getInlayStyleEnum() {
        return inlayStyleEnum;
    }

    public int getLeftRightRatio() {
        return leftRightRatio;
    }

    public int getTopBottomRatio() {
        return topBottomRatio;
    }
}
