package com.dorreza.anquangongchengshi.utils;

import android.util.Log;

import com.dorreza.anquangongchengshi.http.AqAPI;

/**
 * All levels are silenced when AqAPI.IS_RELEASE is true. Callers still build the message string
 * either way.
 */
public class AqLogUtils {
    /**
     * Static methods only; no instances.
     */
    private AqLogUtils(){

    }

    /**
     * Send a VERBOSE log message.
     * @param tag Used to identify the source of a log message.  It usually
     *        identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void v(String tag,String msg){
        // The unbraced if guards only the next statement, so a second line added here would run in
        // release builds too.
        if (!AqAPI.IS_RELEASE)
        Log.v(tag,msg);
    }

    /**
     * Send a DEBUG log message.
     * @param tag Used to identify the source of a log message.  It usually
     *        identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void d(String tag,String msg){
        if (!AqAPI.IS_RELEASE)
        Log.d(tag,msg);
    }

    /**
     * Send an INFO log message.
     * @param tag Used to identify the source of a log message.  It usually
     *        identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void i(String tag,String msg){
        if (!AqAPI.IS_RELEASE)
        Log.i(tag,msg);
    }

    /**
     * Send a WARN log message
     * @param tag Used to identify the source of a log message.  It usually
     *        identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void w(String tag,String msg){
        if (!AqAPI.IS_RELEASE)
        Log.w(tag,msg);
    }

    /**
     * Send an ERROR log message.
     * @param tag Used to identify the source of a log message.  It usually
     *        identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void e(String tag,String msg){
        if (!AqAPI.IS_RELEASE)
        Log.e(tag,msg);
    }
}
