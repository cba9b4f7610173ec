/*
 * Unit checks of Mivatro_utls.isMobileNO and of emoji detection and removal in EmojiFilterUtil and
 * MathUtils.
 */
package com.mivatro.wordshow_app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 注册/找回密码前的手机号检查，以及评论、话题、案例输入里的表情过滤
 */
public class Mivatro_utlsTest {

    @Test
    public void mobileNumberCheck() {
        Mivatro_utls utls = new Mivatro_utls();
        assertTrue(utls.isMobileNO("13800138000"));
        assertTrue(utls.isMobileNO("19912345678"));
        assertFalse(utls.isMobileNO(""));
        // Rejected because its second digit is 2, while 13 and 19 pass. The next two numbers are
        // one digit short and one digit too long.
        assertFalse(utls.isMobileNO("12800138000"));
        assertFalse(utls.isMobileNO("1380013800"));
        assertFalse(utls.isMobileNO("138001380001"));
        assertFalse(utls.isMobileNO("138-0013-800"));
    }

    @Test
    public void emojiIsFoundAndFiltered() {
        assertFalse(EmojiFilterUtil.containsEmoji("展会门户，音响 LED 123"));
        // Bracketed codes such as [ee_3] count as plain text, while a surrogate pair and a single
        // symbol below the pair range both count as emoji.
        assertFalse(EmojiFilterUtil.containsEmoji("好看[ee_3]"));
        assertTrue(EmojiFilterUtil.containsEmoji("好看\uD83D\uDE00"));
        assertTrue(EmojiFilterUtil.containsEmoji("晴\u2600"));
        // Both the surrogate pair and the symbol with its trailing selector are removed, leaving
        // only the Chinese text.
        assertEquals("新品发布", MathUtils.filterEmoji("新品\uD83D\uDE00发布\u2764\uFE0F"));
    }
}
