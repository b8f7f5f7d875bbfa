/*
 * Reads the default display's width and height in pixels from WindowManager metrics.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AqWindowsUtils {
    /**
     * Values follow the current orientation, so width and height swap when the device rotates.
     */
    public static int getPhoneWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
