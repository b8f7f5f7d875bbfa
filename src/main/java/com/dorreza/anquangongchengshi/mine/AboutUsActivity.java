/*
 * Shows an "about us" screen with a back button and two rows, each opening a bundled HTML page
 * (user agreement, privacy policy) in WebActivity with a Chinese page title. The overridden hooks
 * supply the layout, a zero action-bar colour and the click wiring, and getData is empty because
 * nothing is loaded.
 */
package com.dorreza.anquangongchengshi.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseActivity;
import com.dorreza.anquangongchengshi.WebActivity;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static launcher, so callers need only a Context; no extras are passed.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView)findViewById(R.id.view_title)).setText("关于我们");
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.set_currency_group).setOnClickListener(this);
        findViewById(R.id.set_network_group).setOnClickListener(this);
    }

    @Override
    protected void getData(int page, boolean isShowLoading) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_back:
                finish();
                break;

            case R.id.set_currency_group:
                WebActivity.actionStartUrl(this, "file:///android_asset/RegistrAgreement.html","用户协议");

                break;
            case R.id.set_network_group:
                WebActivity.actionStartUrl(this, "file:///android_asset/PrivacyPolicy.html","隐私政策");
                break;
        }
    }
}
