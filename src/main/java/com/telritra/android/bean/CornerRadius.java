/*
 * Icon.setCornerRadius takes any int; these constants are the listed choices.
 */
package com.telritra.android.bean;

/** The corner radii an inlay or tips icon may have, in pixels. */
public class CornerRadius {
    public static final int radius_0 = 0;
    public static final int radius_20 = 20;
}
