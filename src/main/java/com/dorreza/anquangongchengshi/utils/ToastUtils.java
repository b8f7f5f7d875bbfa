/*
 * Shows toasts with short or long duration for the given text.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context,CharSequence text){
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }



}
