/*
 * Stand-in for com.lihang's ShadowLayout (not served): a frame whose padding on each side is the
 * width of its shadow (getmShadowLimit), drawn as a plain grey border.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShadowLayout extends RelativeLayout {

    private final float shadowLimit;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed at 5dp whatever the XML attributes say; the library reads the shadow width from
        // them and draws a soft shadow, not a fill.
        shadowLimit = 5 * context.getResources().getDisplayMetrics().density;
        int pad = (int) shadowLimit;
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(0x33000000);
    }

    public float getmShadowLimit() {
        return shadowLimit;
    }
}
