/*
 * Pairs the two scoring modes, SENTENCE and WORD, with labels that getName returns.
 */
package com.telritra.android.enums;

/** How a spoken answer is scored. */
public enum ScoreType {
    SENTENCE("整句评分"), WORD("逐词评分");

    private final String name;

    ScoreType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
