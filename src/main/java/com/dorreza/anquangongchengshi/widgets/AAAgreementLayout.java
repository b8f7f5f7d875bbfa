/*
 * Inflates a row with two clickable views into this layout; a click opens an in-app web page
 * showing a bundled HTML asset, either the registration agreement or the privacy policy, with a
 * matching title.
 */
package com.dorreza.anquangongchengshi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.WebViewActivity;

public class AAAgreementLayout extends RelativeLayout implements View.OnClickListener {

    public AAAgreementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching with true makes the inflated views children of this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.aq_view_ageeement, this, true);
        findViewById(R.id.agreement).setOnClickListener(this);
        findViewById(R.id.policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement://用户协议
                WebViewActivity.actionStartUrl(getContext(), "file:///android_asset/RegistrAgreement.html", "用户协议");
                break;
            case R.id.policy://隐私政策
                WebViewActivity.actionStartUrl(getContext(), "file:///android_asset/PrivacyPolicy.html", "隐私政策");
                break;
        }
    }
}
