/*
 * Converts between millisecond timestamps, strings and Date objects using a pattern supplied by
 * the caller, and builds a fresh SimpleDateFormat on every call.
 */
package com.evberex.app.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

    /**
     * 毫秒转日期
     */
    public static String stampToDate(long s, String format) {
        // The formatter uses the default time zone, so 0 with "yyyy-MM-dd" gives 1969-12-31 in
        // zones west of UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(s);
        return simpleDateFormat.format(date);
    }

    /**
     * 字符串转date
     *
     * @param str    传入的时间
     * @param format 格式
     */
    public static Date stringToDate(String str, String format) {
        // Null or empty input returns null without any parsing.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        Date date = null;

        try {
            date = sdf.parse(str);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
