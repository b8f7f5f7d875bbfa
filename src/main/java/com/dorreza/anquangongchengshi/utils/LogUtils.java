package com.dorreza.anquangongchengshi.utils;

import android.util.Log;

import com.dorreza.anquangongchengshi.http.AqAPI;

/**
 * All output is dropped when AqAPI.IS_RELEASE is true, but callers still build the message string.
 */
public class LogUtils {

    private LogUtils() {}

    public static void v(String tag, String msg) {
        if (!AqAPI.IS_RELEASE) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (!AqAPI.IS_RELEASE) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (!AqAPI.IS_RELEASE) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (!AqAPI.IS_RELEASE) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (!AqAPI.IS_RELEASE) Log.e(tag, msg);
    }
}
