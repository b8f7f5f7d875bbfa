/*
 * Loads a server image, keyed by a phone number and a fresh nonce, into a rounded ImageView and
 * exposes that nonce through getNonceStr.
 */
package com.dorreza.anquangongchengshi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.utils.AqCheckUtils;
import com.dorreza.anquangongchengshi.utils.AqGlideUtils;
import com.dorreza.anquangongchengshi.utils.AqMD5Utils;

public class AAImageCodeView extends FrameLayout {
    private ImageView view_image_code;
    private View view_image_bg;
    private String nonceStr ;

    /**
     * Null until setImagePath passes the phone check; after that it holds the nonce of the latest
     * request.
     */
    public String getNonceStr() {
        return nonceStr;
    }

    public AAImageCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.aq_view_image_code, this, true);
        view_image_code = findViewById(R.id.view_image_code);
        view_image_bg = findViewById(R.id.view_image_bg);
    }

    public void setImagePath(String phone) {
        // An invalid phone leaves the nonce, the image and the background view unchanged.
        if (!AqCheckUtils.checkPhone(getContext(), phone, "手机号输入有误！")) {
            return;
        }
        nonceStr= AqMD5Utils.getNonceStr();

        StringBuffer buffer = new StringBuffer();
        // The nonce is appended right after the base constant, giving
        // <base><nonce>&mobile=<phone>&w=50&h=30.
        buffer.append(AqAPI.GET_IMAGE_CODE).append(nonceStr);
        buffer.append("&mobile=").append(phone);
        buffer.append("&w=50&h=30");
        AqGlideUtils.initRoundedImage(getContext(), buffer.toString(), view_image_code, 5);


        // The background view is hidden once a load starts, and this class never shows it again.
        view_image_bg.setVisibility(View.GONE);
    }
}
