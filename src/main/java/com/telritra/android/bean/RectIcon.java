/*
 * Pairs an answer kind and an ordinal with an optional rectangle. The three constructors let a
 * caller give only the rectangle, only the answer, or both; afterwards only the answer and order
 * can change.
 */
package com.telritra.android.bean;

import com.telritra.android.enums.AnswerType;

/**
 * The answer a click icon stands for (check, right or error) and its number among its kind; as
 * drawn over a picture, also its rectangle.
 */
public class RectIcon {

    /**
     * Corners of the rectangle, with no setters. Built from answer type and order alone, all four
     * stay 0.
     */
    private int x;
    private int y;
    private int x1;
    private int y1;
    private AnswerType answerType;
    private int order;

    /** A rectangle (x, y)-(x1, y1), as drawn over a picture. */
    public RectIcon(int x, int y, int x1, int y1) {
        this.x = x;
        this.y = y;
        this.x1 = x1;
        this.y1 = y1;
    }

    public RectIcon(int x, int y, int x1, int y1, AnswerType answerType, int order) {
        // Delegates the corners to the four-argument constructor, so both paths set them the same
        // way.
        this(x, y, x1, y1);
        this.answerType = answerType;
        this.order = order;
    }

    /**
     * Leaves the rectangle at 0,0,0,0.
     */
    public RectIcon(AnswerType answerType, int order) {
        this.answerType = answerType;
        this.order = order;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public AnswerType getAnswerType() {
        return answerType;
    }

    public void setAnswerType(AnswerType answerType) {
        this.answerType = answerType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
