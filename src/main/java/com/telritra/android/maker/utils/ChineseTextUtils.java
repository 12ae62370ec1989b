/*
 * Checks whether a piece of text equals one entry in a comma-separated list of accepted strings
 * after normalising both sides. Punctuation and whitespace are removed, Latin letters are
 * lower-cased, and the Chinese digits 一 to 九 become 1 to 9. containsText drives the flow: it
 * strips the list and hands it to splitList, then applies the same three steps to the text. The
 * two numeral converters are also public and usable on their own.
 */
package com.telritra.android.maker.utils;

import java.util.Arrays;
import java.util.List;

/**
 * 中文工具类。
 */
public class ChineseTextUtils {

    private static List<String> splitList(String content) {
        // The full-width comma becomes an ASCII comma, so either separator splits entries.
        content = content.replace("，", ",");
        String[] words = content.split(",");
        // Arrays.asList returns a fixed-size list backed by the array, so set() below works but
        // add or remove would throw.
        List<String> list = Arrays.asList(words);
        // Entries get the same conversion as the text in containsText.
        for (int i = 0; i < list.size(); i++) {
            list.set(i, toArabicNumerals(list.get(i).toLowerCase()));
        }
        return list;
    }

    /**
     * 将中文数字转换为阿拉伯数字
     */
    public static String toArabicNumerals(String src) {
        StringBuffer sb = new StringBuffer(src);
        // Only the single digits 一 to 九 are mapped; 十 and 零 are left as they are, so "十二" becomes
        // "十2".
        String result = sb.toString().replace("一", "1").replace("二", "2").replace("三", "3")
                .replace("四", "4").replace("五", "5").replace("六", "6").replace("七", "7")
                .replace("八", "8").replace("九", "9");
        return result;
    }

    /**
     * 将阿拉伯数字转换为中文数字
     */
    public static String toChineseNumerals(String src) {
        StringBuffer sb = new StringBuffer(src);
        String result = sb.toString().replace("1", "一").replace("2", "二").replace("3", "三")
                .replace("4", "四").replace("5", "五").replace("6", "六").replace("7", "七")
                .replace("8", "八").replace("9", "九");
        return result;
    }

    /**
     * 去除标点符号
     */
    private static String stripPunctuation(String src) {
        StringBuffer sb = new StringBuffer(src);
        String result = sb.toString().replace(".", "").replace("。", "")
                .replace(":", "").replace("：", "").replace(";", "")
                .replace("、", "").replace("!", "").replace("！", "")
                .replace("?", "").replace("？", "").replace("\r", "")
                .replace("\n", "").replace(" ", "").replace("\"", "")
                .replace("“", "").replace("”", "");
        return result;
    }

    /**
     * 比较中文：判断 text 是否为逗号分隔的 strings 中的一项
     */
    public static boolean containsText(String text, String strings) {
        // Two nulls count as a match; exactly one null never does.
        if (text == null && strings == null) {
            return true;
        }
        if (text == null || strings == null) {
            return false;
        }

        // Example: the list "苹果，香蕉。" is stripped to "苹果，香蕉" and split into ["苹果", "香蕉"], and the
        // text "香蕉！" strips to "香蕉", so the result is true.
        strings = stripPunctuation(strings);
        List<String> strList = splitList(strings);

        text = stripPunctuation(text);
        // Same order as splitList: strip, lower-case, then convert numerals, so both sides compare
        // in one normal form.
        text = text.toLowerCase();
        text = toArabicNumerals(text);
        return strList.contains(text);
    }

}
