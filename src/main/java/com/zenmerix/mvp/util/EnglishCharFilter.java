package com.zenmerix.mvp.util;

/**
 * Display length of mixed Chinese / Latin text, where an ASCII character may count as half a
 * Chinese one.
 */
public class EnglishCharFilter {

    /**
     * Length of text; with englishHalf each ASCII character counts 0.5 (rounded up in total),
     * otherwise 1. For example "张三ab" gives 3 with englishHalf and 4 without.
     */
    public static int calculateLength(CharSequence text, boolean englishHalf) {
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += weight(text.charAt(i), englishHalf);
        }
        return (int) Math.ceil(length);
    }

    /**
     * The longest start of text whose length (ASCII counting half) is at most maxLength.
     */
    public static CharSequence getFilter(int maxLength, String text) {
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += weight(text.charAt(i), true);
            if (length > maxLength) {
                return text.substring(0, i);
            }
        }
        return text;
    }

    private static double weight(char c, boolean englishHalf) {
        return c < 128 && englishHalf ? 0.5 : 1;
    }
}
