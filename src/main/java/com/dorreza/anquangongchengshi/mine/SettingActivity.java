/*
 * Settings screen offering cache clearing, an about page, account cancellation and sign-out. The
 * cache size is read through AqCacheDataManager when the view is built and again after clearing.
 * Cancellation asks for confirmation in a dialog whose buttons call back into this class's cancel
 * and confirm methods; confirming calls MineModel.cancellation, which logs out and finishes this
 * activity once the server succeeds. Sign-out logs out locally and closes the screen, but only
 * when a user is logged in.
 */
package com.dorreza.anquangongchengshi.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseActivity;
import com.dorreza.anquangongchengshi.mine.model.MineModel;
import com.dorreza.anquangongchengshi.utils.AqCacheDataManager;
import com.dorreza.anquangongchengshi.utils.DialogUtils;
import com.dorreza.anquangongchengshi.utils.MMKVUtils;
import com.dorreza.anquangongchengshi.utils.ToastUtils;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener , DialogUtils.I_LoginDialog {
    /**
     * Label showing the cache size, refreshed by showCache.
     */
    private TextView cache;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView)findViewById(R.id.view_title)).setText("设置");
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.clear_cache_group).setOnClickListener(this);
        findViewById(R.id.about_us_group).setOnClickListener(this);
        findViewById(R.id.cancellation_group).setOnClickListener(this);
        findViewById(R.id.sign_out).setOnClickListener(this);
        cache=findViewById(R.id.cache);
        showCache(cache);
    }

    /**
     * Any exception from reading the cache size is printed and swallowed, so the label keeps its
     * previous text.
     */
    private void showCache(TextView cache){
        try {
            cache.setText(AqCacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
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
            case R.id.about_us_group:
                AboutUsActivity.actionStart(this);
                break;
            case R.id.clear_cache_group:
                // The clear runs before the refresh on the next line, so the label shows the size
                // left after clearing.
                AqCacheDataManager.clearAllCache(this);
                showCache(cache);
                ToastUtils.show(this,"缓存清理完成");
                break;
            case R.id.cancellation_group:
                // Cancellation needs a logged-in user; otherwise only a toast appears and no
                // dialog opens.
                if (!MMKVUtils.isLogin()){
                    ToastUtils.show(this,"当前未登录！");
                }else {
                    // Passing this as the listener routes the dialog's two buttons to cancel and
                    // confirm below.
                    DialogUtils.loginDialog(this, "是否注销当前账户！", "再想想", "注销",true,this);

                }

                break;
            case R.id.sign_out:
                if (!MMKVUtils.isLogin()){
                    // When not logged in, sign-out does nothing and the screen stays open.
                    return;
                }
                // Login state is cleared before finishing, so the previous screen resumes as a
                // guest.
                MMKVUtils.logOut(this,1);
               finish();
                break;
        }

    }

    @Override
    public void cancel(AlertDialog alertDialog) {
        alertDialog.dismiss();
    }

    @Override
    public void confirm(AlertDialog alertDialog) {
        // The dialog is closed first; MineModel then finishes this activity only from the success
        // callback, so a failed request leaves settings open.
        alertDialog.dismiss();
        MineModel.cancellation(this);
    }
}
