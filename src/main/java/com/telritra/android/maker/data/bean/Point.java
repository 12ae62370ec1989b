/*
 * A plain mutable pair with public fields; equals is not overridden, so two points with equal x
 * and y are still different keys.
 */
package com.telritra.android.maker.data.bean;

/**
 * A point on a story picture, in the picture's own pixels.
 */
public class Point {

    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
