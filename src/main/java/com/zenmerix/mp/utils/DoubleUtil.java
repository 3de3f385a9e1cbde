/*
 * Decimal arithmetic helpers: each operation converts its operands to BigDecimal, computes
 * exactly, then rounds half up to a scale, two places unless one is passed, before returning a
 * double, String or BigDecimal. Double inputs go through String.valueOf so BigDecimal receives the
 * short decimal form, such as 0.1, rather than the exact binary value. The methods are static and
 * keep no state.
 */
package com.zenmerix.mp.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DoubleUtil {
    /**
     * 提供（相对）精确的除法运算。结果精确到小数点以后2位，
     * 舍入方式由roundingMode参数指定。
     *
     * @param v1           被除数
     * @param v2           除数
     * @param roundingMode 舍入方式
     * @return 两个参数的商
     */
    public static BigDecimal divide(double v1, double v2, int roundingMode) {
        // Uses the caller's BigDecimal rounding constant at two places; with ROUND_DOWN, 2/3 gives
        // 0.66, and a zero divisor throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        return b1.divide(b2, 2, roundingMode);
    }

    /**
     * Default number of decimal places for overloads that take no scale.
     */
    public static final int scale = 2;

    // 相加
    public static double add(String d1, String d2) {
        // Half-up rounding: "1.005" plus "0" gives 1.01; text that is not a number throws
        // NumberFormatException.
        return (new BigDecimal(d1)).add(new BigDecimal(d2)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double add(String d1, String d2, int scale) {
        return (new BigDecimal(d1)).add(new BigDecimal(d2)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 相加
    public static double add(double d1, double d2) {

        return (new BigDecimal(String.valueOf(d1))).add(new BigDecimal(String.valueOf(d2))).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 相加
    public static double add(double d1, double d2, int scale) {

        return (new BigDecimal(String.valueOf(d1))).add(new BigDecimal(String.valueOf(d2))).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    // 相加
    public static String addToString(String d1, String d2, int scale) {
        return (new BigDecimal(d1)).add(new BigDecimal(d2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，精确到
     * 小数点以后2位，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double divide(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        // Quotient is rounded to scale places, so 1/3 returns 0.33 and 2/3 returns 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 除法运算：精确到小数点以后2位，以后的数字四舍五入。
     *
     * @param d1 被除数
     * @param d2 除数
     * @return 两个参数的商
     */
    public static double divide(String d1, String d2) {
        return (new BigDecimal(d1)).divide(new BigDecimal(d2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 相加
    public static double add(double... d) {
        // The running sum is rounded after every addition, not once at the end; with no arguments
        // the result is 0.
        double s = 0;
        for (double item : d) {
            s = (new BigDecimal(String.valueOf(s))).add(new BigDecimal(String.valueOf(item))).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return s;
    }

    // 相加
    public static double add(String... d) {
        double s = 0;
        for (String item : d) {
            // Scale is the literal 2 here rather than the scale field.
            s = (new BigDecimal(String.valueOf(s))).add(new BigDecimal(item)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return s;
    }

    // 精确2位
    public static double multiply(double d1, double d2) {
        return (new BigDecimal(String.valueOf(d1))).multiply(new BigDecimal(String.valueOf(d2))).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 精确
    public static double multiply(double d1, double d2, int scale) {
        return (new BigDecimal(String.valueOf(d1))).multiply(new BigDecimal(String.valueOf(d2))).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double multiply(String d1, String d2) {
        return (new BigDecimal(d1)).multiply(new BigDecimal(d2)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double multiply(String d1, String d2, int scale) {
        return (new BigDecimal(d1)).multiply(new BigDecimal(d2)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static BigDecimal multiplyBD(double d1, double d2, int scale) {
        return (new BigDecimal(String.valueOf(d1))).multiply(new BigDecimal(String.valueOf(d2))).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static double parseDouble(String s) {
        // Null or empty text yields 0.0; other non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(s) ? 0.0d : Double.parseDouble(s);
    }

    /**
     * 去除小数末尾多余的0和小数点。
     */
    public static String subZeroAndDot(Object s) {
        String value = String.valueOf(s);
        // Only values with a dot after the first character are trimmed, so "100" keeps its zeros;
        // "1.500" becomes "1.5", and "2.0" becomes "2." then "2".
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");//去掉多余的0
            value = value.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return value;
    }

}
