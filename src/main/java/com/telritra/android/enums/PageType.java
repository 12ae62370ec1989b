/*
 * Pairs each page behaviour with its picker label, which getName returns.
 */
package com.telritra.android.enums;

/** How a story's page moves on: turned by the child, or staying until the question is done. */
public enum PageType {
    PAGE_DOWN("翻页"), STAY("不翻页");

    private final String name;

    PageType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
