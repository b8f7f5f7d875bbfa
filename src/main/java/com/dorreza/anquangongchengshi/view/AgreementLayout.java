/*
 * Inflates a layout with two tappable items and registers itself as their click listener in the
 * constructor, so no setup call is needed; each tap opens WebActivity on a bundled asset HTML page
 * with a label.
 */
package com.dorreza.anquangongchengshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.WebActivity;

public class AgreementLayout extends RelativeLayout implements View.OnClickListener {
    public AgreementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ageeement, this, true);
        findViewById(R.id.agreement).setOnClickListener(this);
        findViewById(R.id.policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.agreement:
                WebActivity.actionStartUrl(getContext(), "file:///android_asset/RegistrAgreement.html","用户协议");
                break;
            case R.id.policy:
                WebActivity.actionStartUrl(getContext(), "file:///android_asset/PrivacyPolicy.html","隐私政策");
                break;
        }
    }
}
