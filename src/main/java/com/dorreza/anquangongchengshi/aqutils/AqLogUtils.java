/*
 * Wraps android.util.Log so that verbose, debug, info, warning and error messages are written only
 * when AqAPI.IS_RELEASE is false. In a release build every call returns without logging.
 */
package com.dorreza.anquangongchengshi.aqutils;

import com.dorreza.anquangongchengshi.http.AqAPI;

/**
 * 日志管理
 */
public class AqLogUtils {

    /**
     * The constructor is private because the class holds only static helpers and is not meant to
     * be instantiated.
     */
    private AqLogUtils() {

    }

    public static void v(String tag, String msg) {
        if (!AqAPI.IS_RELEASE) {
            android.util.Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (!AqAPI.IS_RELEASE) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (!AqAPI.IS_RELEASE) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (!AqAPI.IS_RELEASE) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (!AqAPI.IS_RELEASE) {
            android.util.Log.e(tag, msg);
        }
    }
}
