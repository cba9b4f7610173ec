/*
 * Scans a string code point by code point and reports whether any of them falls in a fixed set of
 * ranges and single values. isEmoji is package-private and is shared with MathUtils.filterEmoji.
 */
package com.mivatro.wordshow_app.utils;

/**
 * 表情字符（emoji）检测：评论、话题、签名等输入框不允许输入表情
 */
public class EmojiFilterUtil {

    //是否含有表情字符
    public static boolean containsEmoji(String source) {
        // i advances by the code point's width, so a character above U+FFFF (a surrogate pair of
        // two chars) is tested as one value. An empty string returns false.
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    //表情所在的码段：各类图形符号、杂项符号、装饰符号、变体选择符、私用区（旧式手机表情）
    static boolean isEmoji(int codePoint) {
        // Both ends of every range are inclusive.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xE000 && codePoint <= 0xF8FF)
                || codePoint == 0xFE0F || codePoint == 0x200D || codePoint == 0x20E3
                || codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x3297 || codePoint == 0x3299;
    }
}
