/*
 * Builds the app's dialogs from inflated layouts. A shared setup method sizes and styles the
 * window, and each factory wires its buttons to dismissal, navigation, a network request or a
 * caller-supplied confirm/cancel callback. Every factory casts its Context to AppCompatActivity,
 * so it must be called with such an activity. Every factory except loadingDialog shows the dialog
 * at once. currencyDialog leaves dismissal to its listener, while agreementDialog dismisses before
 * calling it.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.WebViewActivity;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.main.AqMainActivityAQ;
import com.dorreza.anquangongchengshi.main.aqmodel.AqMainModel;
import com.dorreza.anquangongchengshi.main.mainbean.ImageBean;
import com.dorreza.anquangongchengshi.main.mainbean.PicBean;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class AqDialogUtils {

    /**
     * Callback for two-button dialogs; the dialog is handed over so the listener can dismiss it
     * itself.
     */
    public interface I_CURRENCY_DIALOG {
        void cancel(AlertDialog dialog);

        void confirm(AlertDialog dialog);
    }

    /**
     * When isShow is true the dialog is shown before its window is adjusted; otherwise the caller
     * must show it. Width is the screen width times scale, with 0 meaning full width: on a
     * 1080-pixel screen, scale 0.8 gives 864 pixels. Height is left to the layout.
     */
    public static AlertDialog initDialog(AppCompatActivity activity, View layoutView, boolean isShow, int gravity, int resId, float scale, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layoutView);
        AlertDialog dialog = builder.create();
        if (isShow) dialog.show();
        Window window = dialog.getWindow();
        //设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        Display d = activity.getWindowManager().getDefaultDisplay();
        //  获取屏幕尺寸并设置宽度
        Point size = new Point();
        d.getSize(size);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (size.x * (scale == 0 ? 1 : scale));
        dialog.getWindow().setAttributes(p);
        //设置去掉默认背景
        dialog.getWindow().setBackgroundDrawable(null);
        // The last background call wins: the window ends up with resId, or with transparent when
        // resId is 0.
        dialog.getWindow().setBackgroundDrawableResource(resId == 0 ? android.R.color.transparent : resId);
        dialog.setCancelable(isCancelable);
        return dialog;
    }

    /**
     * @Description loading
     */
    public static AlertDialog loadingDialog(Context context) {
        View view = View.inflate(context, R.layout.aq_view_loading, null);
        // Returned unshown, so the caller decides when to show and dismiss it; it is cancelable,
        // so back closes it.
        return initDialog((AppCompatActivity) context, view, false, Gravity.CENTER, 0, 0.8f, true);
    }

    /**
     * @Description 全屏图片
     * imageUrl   图片地址
     */
    public static AlertDialog imagesDialog(Context context, String imageUrl, ArrayList<String> images) {
        View view = View.inflate(context, R.layout.aq_view_dialog_images, null);
        AlertDialog dialog = initDialog((AppCompatActivity) context, view, true, Gravity.CENTER, 0, 1.0f, true);
        //PhotoView 图片处理  支持放大缩小
        PhotoView photoView = view.findViewById(R.id.image);
        //设置图片
        AqGlideUtils.intoImageView(context, imageUrl, photoView);
        // Tapping outside the image bounds closes the viewer, while PhotoView itself handles
        // zooming.
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * cancelColor and confirmColor are color resource ids resolved through ContextCompat. Neither
     * button dismisses the dialog: with a null listener both do nothing, and the dialog can then
     * only be cancelled when isCanCancel is true.
     */
    public static AlertDialog currencyDialog(Context context, String content, String cancel, int cancelColor, String confirm, int confirmColor, boolean isCanCancel, I_CURRENCY_DIALOG listener) {
        View view = View.inflate(context, R.layout.aq_view_dialog_currency, null);
        //Dialog
        AlertDialog dialog = initDialog((AppCompatActivity) context, view, true, Gravity.CENTER, 0, 0.8f, isCanCancel);
        //内容
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        dialog_content.setText(content);
        //确定
        TextView dialog_confirm = view.findViewById(R.id.dialog_confirm);
        dialog_confirm.setTextColor(ContextCompat.getColor(context, confirmColor));
        dialog_confirm.setText(confirm);
        //取消
        TextView dialog_cancel = view.findViewById(R.id.dialog_cancel);
        dialog_cancel.setTextColor(ContextCompat.getColor(context, cancelColor));
        dialog_cancel.setText(cancel);
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.confirm(dialog);
                }
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel(dialog);
                }
            }
        });
        return dialog;
    }


    /**
     * The three ids are passed unchanged to the feedback request together with the typed text.
     */
    public static AlertDialog feedBackDialog(Context context, int chapterCategory, int questionId, int type) {
        View view = View.inflate(context, R.layout.aq_view_dialog_feedback, null);
        //Dialog
        AlertDialog dialog = initDialog((AppCompatActivity) context, view, true, Gravity.CENTER, 0, 0.8f, true);
        EditText dialog_input_content = view.findViewById(R.id.dialog_input_content);
        TextView dialog_number = view.findViewById(R.id.dialog_number);
        dialog_input_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the counter from the full text after each edit, so twelve characters show
            // "12/100".
            @Override
            public void afterTextChanged(Editable s) {
                String input = dialog_input_content.getText().toString();
                dialog_number.setText(input.length() + "/100");
            }
        });


        view.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the dialog open; otherwise the dialog is
                // closed before the feedback request is sent.
                if (TextUtils.isEmpty(dialog_input_content.getText().toString())) {
                    AqToastUtils.show(context, "内容为空！");
                    return;
                }
                dialog.dismiss();
                TiKuExamModel.feedback(context, chapterCategory, questionId, type, dialog_input_content.getText().toString());
            }
        });
        return dialog;
    }

    /**
     * Not cancelable, so the user must press agree or decline. Both dismiss first and then report
     * the choice through the listener. The three document links open WebViewActivity and leave the
     * dialog open behind it.
     */
    public static AlertDialog agreementDialog(Context context, I_CURRENCY_DIALOG listener) {
        View view = View.inflate(context, R.layout.aq_view_dialog_agreement, null);
        //Dialog
        AlertDialog dialog = initDialog((AppCompatActivity) context, view, true, Gravity.CENTER, 0, 0.8f, false);
        //同意并使用
        view.findViewById(R.id.action_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.confirm(dialog);
                }
            }
        });
        //不同意
        view.findViewById(R.id.action_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.cancel(dialog);
                }
            }
        });
        //用户协议
        view.findViewById(R.id.action_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loaded from the app's bundled assets, so it works offline.
                WebViewActivity.actionStartUrl(context, "file:///android_asset/RegistrAgreement.html", "用户协议");
            }
        });
        //隐私政策
        view.findViewById(R.id.action_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.actionStartUrl(context, "file:///android_asset/PrivacyPolicy.html", "隐私政策");
            }
        });
        //友盟SDK隐私政策
        view.findViewById(R.id.action_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // External page, so it needs a network connection.
                WebViewActivity.actionStartUrl(context, "https://www.umeng.com/page/policy", "友盟SDK隐私政策");
            }
        });
        return dialog;
    }

    /**
     * Full-width prompt that back cannot dismiss. Its main button closes it and opens the login
     * screen with type 0; the close button only dismisses.
     */
    public static AlertDialog readPaperDialog(Context context) {
        View view = View.inflate(context, R.layout.aq_view_dialog_read_paper, null);
        //Dialog
        AlertDialog dialog = initDialog((AppCompatActivity) context, view, true, Gravity.CENTER, 0, 1.0f, false);
        view.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UmLoginActivityAQ.actionStart(context, 0);
            }
        });
        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView dialog_image_bg = view.findViewById(R.id.dialog_image_bg);

        // The background is fetched after the dialog is already showing, so it appears later. Only
        // the first list entry is used. Missing data or an empty list leaves the layout's own
        // image.
        AqMainModel.getPic(context, 26, new AqJsonCallback<AqBaseResponseBean<PicBean>>(context, false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<PicBean>> response) {

                PicBean picBean = response.body().getData();

                if (picBean == null) return;

                ArrayList<ImageBean> banner = picBean.getList();

                if (banner != null && banner.size() > 0) {

                    ImageBean imageBean = banner.get(0);

                    AqGlideUtils.intoImageView(context, imageBean.getImage(), dialog_image_bg);
                }
            }
        });
        return dialog;
    }

    /**
     * Requires context to be AqMainActivityAQ, because the button casts it to call scrollTo after
     * dismissing.
     */
    public static AlertDialog readPaperDialog2(Context context) {
        View view = View.inflate(context, R.layout.aq_view_dialog_read_paper2, null);
        //Dialog
        AlertDialog dialog = initDialog((AppCompatActivity) context, view, true, Gravity.CENTER, 0, 1.0f, false);
        view.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((AqMainActivityAQ) context).scrollTo(1, 0);
            }
        });
        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * @Description 底部联系客服
     */
    public static AlertDialog phoneDialog(Context context) {
        // Anchored to the bottom of the screen at 90% of its width.
        View view = View.inflate(context, R.layout.aq_view_dialog_phone, null);
        //Dialog
        AlertDialog dialog = initDialog((AppCompatActivity) context, view, true, Gravity.BOTTOM, 0, 0.9f, true);

        view.findViewById(R.id.dialog_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in. The user places the
                // call, so no call permission is needed here.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "400-000-0000"));
                context.startActivity(intent);
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
