/*
 * Formats timestamps given in seconds as text, returning an empty string if formatting throws.
 */
package com.android.cattlefarm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
   public static String toYearString(long time){
        // Seconds are converted to milliseconds first, e.g. 60 becomes 60000 ms. The date is
        // formatted in the default time zone.
        return dateToString(new Date(time*1000),"yyyy-MM-dd HH:mm:ss");
    }

    public static String dateToString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String result = "";
        try {
            result = sdf.format(date);
        } catch (Exception e) {

        }
        return result;
    }
}
