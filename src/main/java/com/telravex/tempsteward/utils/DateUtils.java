package com.telravex.tempsteward.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times given in milliseconds are shown in China time (GMT+8): the server's times are, and the
 * connection timer counts up from -8 hours so that it reads 00:00:00 at the start.
 */
public class DateUtils {

    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+08:00");

    /**
     * The current time as "yyyy-MM-dd HH:mm", for display.
     */
    public static String getCurrTime() {
        return getStandardDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", the format the server uses.
     */
    public static String getStandardDate(long time) {
        return getStandardDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getStandardDate(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(CHINA);
        return format.format(new Date(time));
    }

    /**
     * The calendar day of a date chosen in a picker, "yyyy-MM-dd".
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
