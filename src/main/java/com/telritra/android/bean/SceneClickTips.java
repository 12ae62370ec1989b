/*
 * Holds the hint categories of a click-tips dialog as thirteen Category fields, each with a title,
 * a row size and its tips. getCategories arranges them into two fixed lists: six plain categories
 * for SceneClickType.CLICK and seven must categories for any other type. No field has a setter, so
 * values come only from the code that builds the object. A category it leaves unfilled stays null
 * and appears as a null entry in the returned list.
 */
package com.telritra.android.bean;

import com.telritra.android.enums.SceneClickType;

import java.util.Arrays;
import java.util.List;

/** The hint categories of the click-tips dialog, read from res/raw/click_tips.json. */
public class SceneClickTips {

    /** One hint. */
    public static class TipsBean {
        /**
         * The hint's only field; null until filled.
         */
        private String name;

        public String getName() {
            return name;
        }
    }

    /** A category: its title, how many tips a row of the dialog holds, and its tips. */
    public static class Category {
        private String name;
        /**
         * Boxed, so a missing row count reads as null rather than 0.
         */
        private Integer row;
        private List<TipsBean> tips;

        public String getName() {
            return name;
        }

        public Integer getRow() {
            return row;
        }

        public List<TipsBean> getTips() {
            return tips;
        }
    }

    /**
     * The plain categories, in the order getCategories returns them for CLICK.
     */
    private Category color;
    private Category number;
    private Category letter;
    private Category basics;
    private Category icon;
    private Category flickerColor;
    private Category mustColor;
    /**
     * The must categories; mustDialogue and mustOrder have no plain counterpart.
     */
    private Category mustNumber;
    private Category mustLetter;
    private Category mustBasics;
    private Category mustIcon;
    private Category mustDialogue;
    private Category mustOrder;

    /** The categories the tips dialog offers for a kind of hint, in the dialog's order. */
    public List<Category> getCategories(SceneClickType sceneClickType) {
        // Any type other than CLICK, null included, takes the must branch, because only == CLICK
        // is tested. Arrays.asList builds a new fixed-size list on each call: set works, but add
        // or remove throws UnsupportedOperationException.
        return sceneClickType == SceneClickType.CLICK
                ? Arrays.asList(color, number, letter, basics, icon, flickerColor)
                : Arrays.asList(mustColor, mustNumber, mustLetter, mustBasics, mustIcon, mustDialogue, mustOrder);
    }

    public Category getColor() {
        return color;
    }

    public Category getNumber() {
        return number;
    }

    public Category getLetter() {
        return letter;
    }

    public Category getBasics() {
        return basics;
    }

    public Category getIcon() {
        return icon;
    }

    public Category getFlickerColor() {
        return flickerColor;
    }

    public Category getMustColor() {
        return mustColor;
    }

    public Category getMustNumber() {
        return mustNumber;
    }

    public Category getMustLetter() {
        return mustLetter;
    }

    public Category getMustBasics() {
        return mustBasics;
    }

    public Category getMustIcon() {
        return mustIcon;
    }

    public Category getMustDialogue() {
        return mustDialogue;
    }

    public Category getMustOrder() {
        return mustOrder;
    }
}
