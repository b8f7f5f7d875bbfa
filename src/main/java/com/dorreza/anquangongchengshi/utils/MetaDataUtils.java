/*
 * Looks up the channel string in the application's manifest meta-data.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads values from the application's meta-data in the manifest.
 */
public class MetaDataUtils {

    /**
     * 获取渠道号（manifest中application的meta-data "UMENG_CHANNEL"），没有时返回空字符串
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString returns null both when the key is absent and when the value is not a
            // String, such as a number; either case falls through to the empty string.
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and the method still returns the empty string.
            e.printStackTrace();
        }
        return "";
    }
}
