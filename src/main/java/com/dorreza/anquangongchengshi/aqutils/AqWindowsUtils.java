/*
 * Reads the default display's metrics through the WindowManager system service and returns the
 * width or height in pixels.
 */
package com.dorreza.anquangongchengshi.aqutils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 获取手机相关参数的工具类
 */
public class AqWindowsUtils {

    /**
     *
     * @return 当前手机的宽度
     */
    public static int getPhoneWidth(Context context) {
        // context must be non-null. Each call fills a fresh DisplayMetrics, so the values follow
        // the display's current orientation.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }


    /**
     *
     * @return 当前手机的高度
     */
    public static int getPhoneHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }
}
