package com.cyterix.lib_base_java.util;

public class StrUtil {

    /**
     * Removes one trailing occurrence of last, e.g. ("3,7,", ",") gives "3,7".
     */
    public static String subLastChart(String s, String last) {
        if (s.endsWith(last)) {
            return s.substring(0, s.length() - last.length());
        }
        return s;
    }
}
