/*
 * Static helpers that strip emoji code points using EmojiFilterUtil's ranges, strip HTML markup
 * with regular expressions, and compare two lists as multisets.
 */
package com.mivatro.wordshow_app.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 字符串与集合的处理方法
 */
public class MathUtils {

    //去掉字符串里的表情字符
    public static String filterEmoji(String source) {
        StringBuilder sb = new StringBuilder();
        // This is the same code-point walk as containsEmoji, so surrogate pairs are kept or
        // dropped whole.
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (!EmojiFilterUtil.isEmoji(codePoint)) {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    //去掉html标签（连同script、style的内容），只留文字
    public static String delHTMLTag(String htmlStr) {
        // (?is) makes the match case-insensitive and lets . cross newlines. Script and style are
        // removed first so their bodies go with them: "<p>Hi<style>p{}</style></p>" becomes "Hi".
        htmlStr = htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "");
        htmlStr = htmlStr.replaceAll("(?is)<style[^>]*?>.*?</style>", "");
        htmlStr = htmlStr.replaceAll("<[^>]+>", "");
        return htmlStr.trim();
    }

    //两个集合是否相同：个数相同，排序后逐个equals
    public static boolean compare(List a, List b) {
        if (a.size() != b.size()) {
            return false;
        }
        // Sorting copies leaves the callers' lists untouched. The elements must be mutually
        // Comparable, or sort throws.
        List first = new ArrayList(a);
        List second = new ArrayList(b);
        Collections.sort(first);
        Collections.sort(second);
        // Duplicates count, so [a,a,b] and [a,b,b] differ even though their sizes match.
        return first.equals(second);
    }
}
