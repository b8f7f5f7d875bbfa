/*
 * Shows short toasts at the top of the screen and long toasts at the default position.
 */
package com.dorreza.anquangongchengshi.aqutils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast提示工具类
 */
public class AqToastUtils {
    /**
     * 显示Toast
     */
    public static void show(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Zero x and y offsets pin the short toast to the top edge.
        toast.setGravity(Gravity.TOP,0,0);
        toast.show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
