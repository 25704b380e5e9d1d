/*
 * Turns relative paths into full URLs by prefixing the resource or base URL from NetManager. Null
 * or empty input gives "", and any path containing "http" is returned unchanged.
 */
package com.cyterix.lib_base_java.util;

import android.text.TextUtils;

import com.cyterix.lib_base_java.net.NetManager;

/**
 * path转换工具类
 */
public class PathUtil {
    // 转换网络用path
    public static String imgPath(String path) {
        if (path == null || TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.contains("http")) {
            return path;
        }
        return NetManager.getInstance().getResUrl() + path;
    }

    public static String urlPath(String path) {
        if (path == null || TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.contains("http")) {
            return path;
        }
        return NetManager.getInstance().getBaseUrl() + path;
    }

}
