/*
 * Static wrapper around android.util.Log. Each level has an overload that uses the shared TAG and
 * one that takes an explicit tag, and all overloads do nothing while DEBUG is false. A null
 * message makes o.toString() throw; that exception is caught and passed to printError, which
 * writes it to System.err instead of letting it reach the caller.
 */
package com.cyterix.lib_base_java.util;

import android.util.Log;

import java.io.PrintStream;

/**
 * Log日志输出的快捷类，使用L.e()或L.e("text")就可以了，不用添加TAG了。
 */
public class L {
    /**
     * volatile, so a change made through setDEBUG is seen by logging calls on other threads.
     */
    private static volatile boolean DEBUG = true;//是否输出Log
    /**
     * setTAG replaces this for all later calls that take no tag.
     */
    private static String TAG = "LOG";//log的标识，便于过滤：在控制台的log界面里写log:L或者屏蔽掉一些看的比较麻烦的log：-log:L

    private L() {

    }


    public static void v(Object o) {
        v(TAG,o);
    }

    public static void v(String tag, Object o) {
        if (DEBUG == false) return;
        try {
            Log.v(tag, o.toString());
        } catch(NullPointerException e) {
            printError(e);
        }
    }


    public static void i(Object o) {
        i(TAG,o);
    }
    public static void i(String tag, Object o) {
        if (DEBUG == false) return;
        try {
            Log.i(tag, o.toString());
        } catch(NullPointerException e) {
            printError(e);
        }
    }

    public static void e(Object o) {
        e(TAG,o);
    }
    public static void e(String tag, Object o) {
        if (DEBUG == false) return;
        try {
            Log.e(tag, o.toString());
        } catch(NullPointerException e) {
            printError(e);
        }
    }

    public static void d(Object o) {
        d(TAG,o);
    }
    public static void d(String tag, Object o) {
        if (DEBUG == false) return;
        try {
            Log.d(tag, o.toString());
        } catch(NullPointerException e) {
            printError(e);
        }
    }

    /**
     * Prints the throwable's message and then each stack frame, one per line, to standard error.
     */
    public static void printError(Throwable e) {
        PrintStream er = System.err;
        StackTraceElement[] st = e.getStackTrace();
        er.println("L.e(Object message),object is null:\n" + e.getMessage());
        for (int i = 0, len = st.length; i < len; i++) {
            er.println("\tat " + st[i]);
        }
    }

    public static String getTAG() {
        return TAG;
    }

    public static void setTAG(String tAG) {
        TAG = tAG;
    }

    public static boolean isDEBUG() {
        return DEBUG;
    }

    public static void setDEBUG(boolean dEBUG) {
        DEBUG = dEBUG;
    }


}
