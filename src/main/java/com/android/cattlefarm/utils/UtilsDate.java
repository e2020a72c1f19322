/*
 * Formats a Date as year-month-day in the default time zone; a new SimpleDateFormat per call,
 * since instances are not thread-safe.
 */
package com.android.cattlefarm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilsDate {

    //日期转为 yyyy-MM-dd
    public static String getyyyyMMdd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
