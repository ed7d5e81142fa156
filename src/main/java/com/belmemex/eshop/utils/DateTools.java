/*
 * Parses dates and splits a countdown in milliseconds into two-digit hour, minute and second
 * strings.
 */
package com.belmemex.eshop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与倒计时
 */
public class DateTools {

    /**
     * 按格式解析日期，失败返回 null
     */
    public static Date stringToDate(String date, String pattern) {
        try {
            // A null date string surfaces as NullPointerException and is mapped to null, the same
            // as a parse failure.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * 当前时间（秒）
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 倒计时（毫秒）的小时部分，两位
     */
    public static String getTimeRemain_hours(int millis) {
        // For example, 3,725,000 ms gives "01" here, with "02" for minutes and "05" for seconds;
        // 100 hours or more gives three digits.
        return pad(millis / 1000 / 3600);
    }

    /**
     * 倒计时（毫秒）的分钟部分，两位
     */
    public static String getTimeRemain_minutes(int millis) {
        return pad(millis / 1000 % 3600 / 60);
    }

    /**
     * 倒计时（毫秒）的秒部分，两位
     */
    public static String getTimeRemain_seconds(int millis) {
        return pad(millis / 1000 % 60);
    }

    private static String pad(int value) {
        // Negative values fall into the under-10 branch and are clamped, so they print as "00".
        return value < 10 ? "0" + Math.max(value, 0) : String.valueOf(value);
    }
}
