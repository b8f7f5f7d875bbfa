/*
 * Builds AlertDialogs from inflated layouts: initDialog sets the view, gravity, width as a share
 * of the screen, background and cancelability, and the other factories inflate a specific layout
 * and pass fixed settings to it. Every factory casts its Context to Activity, so it must be called
 * with an Activity. The image and login dialogs are shown at once, while the loading dialog is
 * returned unshown.
 */
package com.dorreza.anquangongchengshi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorreza.anquangongchengshi.R;

import java.util.ArrayList;

public class DialogUtils {

    /**
     * gravity places the window, resId names a background drawable, scale is the width as a
     * fraction of screen width, and cancel controls whether the dialog can be cancelled.
     */
    public static AlertDialog initDialog(Activity activity, View dialogView, boolean isShow,
                                          int gravity, int resId, float scale, boolean cancel) {
        // activity为你要绑定的Activity，dialogView为你写好的布局文件
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // When isShow is false the caller must call show() on the returned dialog itself.
        if (isShow) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // With a 1080 px wide screen, scale 0.8 gives a width of 864 px, and scale 0 or 1 gives
        // the full 1080 px.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 宽度为屏幕宽度乘以比例，比例为0时占满屏幕
        layoutParams.width = (int) (point.x * (scale == 0 ? 1.0 : scale));
        dialog.getWindow().setAttributes(layoutParams);

        // Of the three background calls, the resource set last decides the final background.
        dialog.getWindow().setBackgroundDrawable(null);

        // resId is used as a background drawable resource id. 0 falls back to a transparent
        // background.
        dialog.getWindow().setBackgroundDrawableResource(resId == 0 ?
                android.R.color.transparent : resId);

        // With cancel false, the back key and touches outside the window do not close the dialog.
        dialog.setCancelable(cancel);

        return dialog;
    }

    public static AlertDialog loadingDialog(Context context) {
        View loadView = View.inflate(context, R.layout.view_loading, null);
        // Returns an unshown, non-cancelable dialog at 80% width, so the caller controls when it
        // appears and must dismiss it.
        return initDialog(((Activity) context), loadView, false, Gravity.CENTER, 0, 0.8f, false);
    }

    public static AlertDialog imagesDialog(Context context, String imageUrl, ArrayList<String> imageUrls) {
        View dialogImages = View.inflate(context, R.layout.view_dialog_images, null);
        // Shown immediately at full width and cancelable.
        AlertDialog dialog = initDialog(((Activity) context), dialogImages, true, Gravity.CENTER, 0, 1, true);

        PhotoView photoView = dialogImages.findViewById(R.id.image);
        GlideUtils.intoImageView(context,imageUrl,photoView);

        // Tapping outside the photo's bounds is the in-dialog way to close it.
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * btn1Content labels the cancel button and btn2Content the confirm button.
     */
    public static AlertDialog loginDialog(Context context, String content, String btn1Content, String btn2Content, boolean cancel, final I_LoginDialog loginDialog) {
        View dialogView = View.inflate(context, R.layout.view_dialog_login, null);
        AlertDialog dialog = initDialog(((Activity) context), dialogView, true, Gravity.CENTER, 0, 0.8f, cancel);

        TextView tvContent = dialogView.findViewById(R.id.dialog_login_content);
        final TextView tvCancel = dialogView.findViewById(R.id.dialog_login_cancel);
        final TextView tvYes = dialogView.findViewById(R.id.dialog_login_yes);

        tvCancel.setText(btn1Content);
        tvYes.setText(btn2Content);
        tvContent.setText(content);

        // Neither button dismisses the dialog by itself; the callback receives the dialog and
        // decides, and with a null callback the clicks do nothing.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginDialog != null) {
                    loginDialog.cancel(dialog);
                }
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginDialog != null) {
                    loginDialog.confirm(dialog);
                }
            }
        });

        return dialog;
    }

    /**
     * Click callbacks for loginDialog, each given the dialog so the implementation can dismiss it.
     */
    public interface I_LoginDialog {
        void confirm(AlertDialog dialog);

        void cancel(AlertDialog dialog);
    }
}
