/*
 * Shows the settings list: clear cache with its current size, about us, and account cancellation,
 * plus a footer sign-out button. Row clicks are dispatched by title text, while back and sign-out
 * share onClick. Sign-out and cancellation go ahead only when AqMMKVUtils reports a login, asking
 * for confirmation in a dialog first; otherwise a toast says no one is logged in.
 */
package com.dorreza.anquangongchengshi.wode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.utils.AqCacheDataManager;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.dorreza.anquangongchengshi.wode.adapter.MineAdapter;
import com.dorreza.anquangongchengshi.wode.bean.MineItemBean;
import com.dorreza.anquangongchengshi.wode.model.MineModel;

import java.util.ArrayList;

/**
 * 设置
 */
public class BBBBBBSettingActivityAQ extends AQBaseActivity implements View.OnClickListener, OnItemClickListener {

    private MineAdapter wdAdapter;
    private ArrayList<MineItemBean> mineList;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BBBBBBSettingActivityAQ.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.view_title)).setText("设置");
        findViewById(R.id.view_back).setOnClickListener(this);

        initSmartRefreshLayout(this, findViewById(R.id.smartRefreshLayout),
                false, false, null);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mineList = new ArrayList<>();
        // The cache size is read once here and refreshed only after clearing, so it does not track
        // cache growth while the screen is open.
        mineList.add(new MineItemBean(-1, "清除缓存", AqCacheDataManager.getTotalCacheSize(this)));
        // The "1.0.5" text is a literal shown beside the row.
        mineList.add(new MineItemBean(-1, "关于我们", "1.0.5"));
        mineList.add(new MineItemBean(-1, "注销账户", null));

        recyclerView.setAdapter(wdAdapter = new MineAdapter(mineList));
        wdAdapter.setOnItemClickListener(this);

        // The footer is inflated without a parent, and its sign_out button uses this activity as
        // listener, so onClick handles it.
        View footView = LayoutInflater.from(this).inflate(R.layout.aq_foot_view_sign_out, null, false);
        footView.findViewById(R.id.sign_out).setOnClickListener(this);
        wdAdapter.setFooterView(footView);
    }

    @Override
    protected void getData(int page, boolean isRefresh) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_currency;
    }

    /*******************************按钮监听**********************************/
    @Override
    public void onClick(View v) {
        // view_back closes the screen; sign_out is the footer button set up in initView.
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.sign_out:
                if (AqMMKVUtils.isLogin()) {
                    AqDialogUtils.currencyDialog(this, "是否退出当前账号？", "取消", R.color.color_666666,
                            "确认", R.color.color_theme, true, new AqDialogUtils.I_CURRENCY_DIALOG() {
                                @Override
                                public void cancel(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void confirm(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                    // logOut clears the stored user, posts the login event and
                                    // opens the login screen with type 1. finish then closes
                                    // settings behind it.
                                    AqMMKVUtils.logOut(BBBBBBSettingActivityAQ.this, 1);
                                    finish();
                                }
                            });
                } else {
                    AqToastUtils.show(this, "当前未登录！");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Rows are matched by their title strings, so a title changed in initView must be changed
        // in the matching case, or the click does nothing.
        switch (mineList.get(position).getTitle()) {
            case "清除缓存":
                // The size is re-read after clearing and written into row 0, which assumes 清除缓存
                // stays first in the list. notifyDataSetChanged then redraws the row.
                AqCacheDataManager.clearAllCache(this);
                mineList.get(0).setSize(AqCacheDataManager.getTotalCacheSize(this));
                wdAdapter.notifyDataSetChanged();
                AqToastUtils.show(this, "缓存清理完成");
                break;
            case "关于我们":
                AAAAAboutUsActivityAQ.actionStart(this);
                break;
            case "注销账户":
                if (AqMMKVUtils.isLogin()) {
                    // The left button reads 确认 and is wired to the cancel callback, which
                    // dismisses the dialog and calls MineModel.cancellation. The right button
                    // reads 取消, and its confirm callback only dismisses.
                    AqDialogUtils.currencyDialog(this, "请问是否注销当前账号，注销后，账号将失去全部功能？", "确认", R.color.color_666666,
                            "取消", R.color.color_theme, true, new AqDialogUtils.I_CURRENCY_DIALOG() {
                                @Override
                                public void cancel(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                    MineModel.cancellation(BBBBBBSettingActivityAQ.this);

                                }

                                @Override
                                public void confirm(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                }
                            });
                } else {
                    AqToastUtils.show(this, "当前账户未登录");
                }
                break;
        }
    }
}
