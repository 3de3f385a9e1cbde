/*
 * Converts between an integer age code and Chinese display text. The code's thousands part holds
 * months and the remainder below 1000 holds years. The convert methods decode a code and toAge and
 * toAgeFromArr build one, so a change to the encoding must be made on both sides.
 */
package com.zenmerix.im.util;

import android.text.TextUtils;

public class AgeUtil {

    /**
     * 年龄转换规则
     *
     * @param ageCode 年龄编码（千位以上为月数，千以内为岁数）
     */
    public static String convertAge(int ageCode) {
        // Integer division and modulo split the code: 1001 gives "1岁1个月", 3000 gives "3个月" and 5
        // gives "5岁".
        int months = ageCode / 1000;
        int years = ageCode % 1000;

        if (months > 0) {
            if(years >= 1) {
                return (years + "岁" + months + "个月");
            }
            return (months + "个月");
        }
        // A negative code above -1000 leaves months at 0 and years negative, so it falls through
        // to the empty string.
        if (years >= 0) {
            return  years + "岁";
        }
        return "";
    }

    /**
     * 年龄转换规则
     *
     * @param ageCode 年龄编码
     */
    public static String convertAge(String ageCode) {
        if(TextUtils.isEmpty(ageCode)){
            return "";
        }
        return convertAge(Integer.parseInt(ageCode));
    }

    /**
     * 年龄转换规则
     *     1001:1岁1个月  千位以上代表月份
     * @param ageCode 年龄编码
     * @return 1岁1月
     */
    public static String convertAgeCopy(String ageCode) {
        if(TextUtils.isEmpty(ageCode)){
            return "";
        }
        int age = Integer.parseInt(ageCode);
        int months = age / 1000;
        int years = age % 1000;

        if (months > 0) {
            if(years >= 1) {
                // Unlike convertAge, the combined form here uses "月" rather than "个月", and
                // negative years are not filtered out.
                return (years + "岁" + months + "月");
            }
            return (months + "个月");
        }
        return years + "岁";
    }

    /**
     * 年龄转换规则
     *
     * @param ageCode 年龄编码
     * @return int[岁数, 月数]
     */
    public static int[] convertAgeToArr(String ageCode) {
        if(TextUtils.isEmpty(ageCode)){
            return new int[2];
        }
        int age = Integer.parseInt(ageCode);
        int m = age / 1000;
        int y = age % 1000;
        // The order is years then months, the reverse of how the code stores them; empty input
        // yields {0, 0}.
        return new int[]{y, m};
    }

    /**
     * 生成年龄的规则
     *
     * @param age str年龄
     */
    public static String toAge(String age) {
        if (TextUtils.isEmpty(age)) {
            return "0";
        }
        int ageCode = 0;
        if (age.contains("岁半")) {
            ageCode = Integer.parseInt(age.split("岁半")[0]);
            // "1岁半" parses 1 and adds 6000, encoding one year and six months.
            ageCode += 6000;
        } else if (age.contains("月")) {
            ageCode = Integer.parseInt(age.split("月")[0]);
            // The leading number moves into the months part, so "3月" becomes 3000.
            ageCode *= 1000;

        } else {
            int year = Integer.parseInt(age.split("岁")[0]);
            ageCode = year;
        }

        return String.valueOf(ageCode);
    }

    /**
     * 生成Age str年龄
     *
     * @param year  岁数
     * @param month 月份
     * @return 岁数+月份---》1001格式
     */
    public static String toAgeFromArr(int year, int month) {
        // Inverse of convertAgeToArr: year 1 and month 1 give "1001"; a year of 1000 or more would
        // spill into the months part when decoded.
        return String.valueOf(year + month * 1000);
    }


}
