package com.zenmerix.im.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The age code that patient rows show: thousands are months, the rest years. */
public class AgeUtilTest {

    @Test
    public void convertsAgeCodes() {
        assertEquals("2岁3个月", AgeUtil.convertAge(3002));
        assertEquals("5个月", AgeUtil.convertAge(5000));
        assertEquals("2岁", AgeUtil.convertAge("2"));
        assertEquals("", AgeUtil.convertAge(""));
        assertEquals("", AgeUtil.convertAge(-1));
    }
}
