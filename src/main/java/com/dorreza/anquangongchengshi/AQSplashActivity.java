/*
 * Decides the first screen after launch without inflating a layout, because getLayoutId returns
 * -1. On the first launch the persisted IS_START flag is false, so the agreement dialog is shown.
 * Confirming it initializes analytics, stores the flag and routes the user on. Cancelling closes
 * the app. On later launches the user is routed straight to the main or login screen, depending on
 * the stored login state.
 */
package com.dorreza.anquangongchengshi;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.main.AqMainActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

public class AQSplashActivity extends AQBaseActivity implements AqDialogUtils.I_CURRENCY_DIALOG {
    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        boolean is_start = MMKV.defaultMMKV().getBoolean("IS_START", false);
        if (is_start)
            isLogin();
        else {
            AqDialogUtils.agreementDialog(this, this);
        }
    }

    /**
     * Login state comes from the stored data, not from a network check.
     */
    private void isLogin() {
        if (AqMMKVUtils.isLogin()) {
            AqMainActivityAQ.actionStart(this);
        } else {
            UmLoginActivityAQ.actionStart(this, 5);
        }
    }

    @Override
    protected void getData(int page, boolean isRefresh) {
    }

    @Override
    public void cancel(AlertDialog dialog) {
        // Declining leaves IS_START false, so the agreement dialog appears again on the next
        // launch.
        dialog.dismiss();
        finish();
    }

    @Override
    public void confirm(AlertDialog dialog) {
        dialog.dismiss();
        // Analytics starts only after the user accepts, and before the flag is saved, so it is
        // never initialized on a launch the user declined.
        UMConfigure.init(AQSplashActivity.this, "YOUR_UMENG_APPKEY", "渠道信息", UMConfigure.DEVICE_TYPE_PHONE, "");
        MMKV.defaultMMKV().encode("IS_START", true);
        isLogin();
    }
}
