/*
 * AgeStringUtil.getAge padding: one digit gets a space on each side, two digits get one trailing
 * space, and empty becomes five spaces.
 */
package com.mivatro.wordshow_app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** 资料页年龄显示的补齐规则 */
public class AgeStringUtilTest {
    @Test
    public void padsAgeToTwoCharactersAndBlankForEmpty() {
        assertEquals(" 7 ", AgeStringUtil.getAge("7"));
        assertEquals("35 ", AgeStringUtil.getAge("35"));
        assertEquals("     ", AgeStringUtil.getAge(""));
    }
}
