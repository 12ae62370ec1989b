/*
 * Carries a student's star count for each colour in public fields. The four price fields are
 * private and get a value only through their setters, so they stay 0 until the caller sets them.
 */
package com.telritra.android.maker.data.bean.network;

/**
 * A student's star balances by colour, and (set by the caller) the price of a theme in stars.
 */
public class TopicStatistics {

    public int starBlue;
    public int starYellow;
    public int starRed;
    public int starPurple;
    /**
     * Each price pairs with the balance of the same colour above, so a screen can compare, colour
     * by colour, what a theme costs with what is held.
     */
    private int starPriceBlue;
    private int starPriceYellow;
    private int starPriceRed;
    private int starPricePurple;

    public int getStarPriceBlue() {
        return starPriceBlue;
    }

    public void setStarPriceBlue(int starPriceBlue) {
        this.starPriceBlue = starPriceBlue;
    }

    public int getStarPriceYellow() {
        return starPriceYellow;
    }

    public void setStarPriceYellow(int starPriceYellow) {
        this.starPriceYellow = starPriceYellow;
    }

    public int getStarPriceRed() {
        return starPriceRed;
    }

    public void setStarPriceRed(int starPriceRed) {
        this.starPriceRed = starPriceRed;
    }

    public int getStarPricePurple() {
        return starPricePurple;
    }

    public void setStarPricePurple(int starPricePurple) {
        this.starPricePurple = starPricePurple;
    }
}
