package com.cyterix.lib_base_java.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    /**
     * UTF-8 URL encoding; null gives "".
     */
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Encodes twice, for pages that decode once more themselves.
     */
    public static String encodeTwice(String s) {
        return encode(encode(s));
    }
}
