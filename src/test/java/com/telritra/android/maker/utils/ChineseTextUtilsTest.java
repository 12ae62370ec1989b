/*
 * Calls ChineseTextUtils.containsText(answer, list) on lists split by full-width or ASCII commas;
 * the cases show that letter case and trailing punctuation such as 。 or ! are ignored.
 */
package com.telritra.android.maker.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Answer matching: an answer matches one whole entry of a comma list, numerals in either form. */
public class ChineseTextUtilsTest {

    @Test
    public void matchesWholeEntriesWithChineseOrArabicNumerals() {
        assertTrue(ChineseTextUtils.containsText("一", "一，二"));
        assertTrue(ChineseTextUtils.containsText("1", "苹果,一。"));
        assertTrue(ChineseTextUtils.containsText("三", "3"));
        assertTrue(ChineseTextUtils.containsText("Apple!", "APPLE,香蕉"));
        // Both characters appear in the list, yet 一二 equals no single entry.
        assertFalse(ChineseTextUtils.containsText("一二", "一,二"));
        assertFalse(ChineseTextUtils.containsText("四", "一，二"));
    }
}
