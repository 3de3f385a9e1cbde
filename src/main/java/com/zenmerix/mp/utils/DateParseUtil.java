package com.zenmerix.mp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the record screen: the picker works in "yyyy-MM-dd HH:mm", the label shows
 * "yyyy年MM月dd日".
 */
public class DateParseUtil {
    private static final String WITH_HOUR = "yyyy-MM-dd HH:mm";
    private static final String NO_HOUR = "yyyy年MM月dd日";

    public static String setFormatDateNoHour(Date date) {
        return new SimpleDateFormat(NO_HOUR, Locale.CHINA).format(date);
    }

    public static String setFormatDateEndWithHour(Date date) {
        return new SimpleDateFormat(WITH_HOUR, Locale.CHINA).format(date);
    }

    /**
     * Text that does not parse gives the current time.
     */
    public static Date getFormatDateWithHour(String text) {
        try {
            return new SimpleDateFormat(WITH_HOUR, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
