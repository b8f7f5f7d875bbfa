/*
 * Stand-in for Umeng's analytics setup, com.umeng.commonsdk.UMConfigure (not served here): only the
 * members the app calls, doing nothing, so the code runs without the analytics service.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
