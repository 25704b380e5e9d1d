/*
 * Converts between epoch milliseconds and text with a SimpleDateFormat pattern, using the default
 * locale and time zone.
 */
package com.cyterix.lib_base_java.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String long2String(long millis, String pattern) {
        // A new formatter is made on each call, so threads never share one.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Returns 0 when the text does not match the pattern.
     */
    public static long str2Long(String text, String pattern) {
        try {
            // A null text or one that does not match the pattern ends in the catch.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
