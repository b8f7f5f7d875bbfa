/*
 * Shows short toasts pinned to the top of the screen and long toasts at the system's default
 * position.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class AqToastUtils {
    public static void show(Context context,CharSequence message){
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Zero offsets place the short toast flush at the top edge.
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    public static void showLong(Context context,CharSequence message){
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
    }
}
