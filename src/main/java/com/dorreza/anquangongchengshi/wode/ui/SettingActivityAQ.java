/*
 * Settings screen with three rows (clear cache, about us, delete account) and a sign-out footer
 * button. Rows are built once in initView and bound through MineAdapter. Row taps are routed by
 * title in onItemClick; back and sign-out taps are routed by view id in onClick. Sign-out and
 * account deletion both check login state first and ask for confirmation in a dialog. Deletion
 * then goes through MineModel.cancellation, which clears login and closes this screen only after
 * the server succeeds.
 */
package com.dorreza.anquangongchengshi.wode.ui;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 *  设置
 */

public class SettingActivityAQ extends AQBaseActivity implements View.OnClickListener, OnItemClickListener {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SettingActivityAQ.class));
    }

    private MineAdapter mineAdapter;
    private ArrayList<MineItemBean> mineList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.view_title);
        title.setText("设置");

        // 返回
        findViewById(R.id.view_back).setOnClickListener(this);

        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        initSmartRefreshLayout(this, smartRefreshLayout, false, false, null);

        // 初始化数据
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mineList = new ArrayList<>();
        // 添加条目数据
        mineList.add(new MineItemBean(-1, "清除缓存", AqCacheDataManager.getTotalCacheSize(this)));
        // The about row shows fixed text on its right rather than a computed value.
        mineList.add(new MineItemBean(-1, "关于我们", "1.0.7"));
        mineList.add(new MineItemBean(-1, "注销账户", null));

        mineAdapter = new MineAdapter(mineList);
        recyclerView.setAdapter(mineAdapter);
        // 绑定条目点击事件
        mineAdapter.setOnItemClickListener(this);

        // The footer is inflated with a null parent because the adapter attaches it below all
        // rows. Its button shares onClick with the back arrow.
        View footView = LayoutInflater.from(this).inflate(R.layout.aq_foot_view_sign_out, null,
            false);
        footView.findViewById(R.id.sign_out).setOnClickListener(this);
        mineAdapter.setFooterView(footView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_currency;
    }

    @Override
    protected void getData(int page, boolean isToast) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sign_out) {
            // 退出登录
            if (AqMMKVUtils.isLogin()) {

                AqDialogUtils.currencyDialog(this, "是否退出当前账号？", "取消",
                    R.color.color_666666, "确认", R.color.color_theme, true,
                    new AqDialogUtils.I_CURRENCY_DIALOG() {
                        @Override
                        public void cancel(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void confirm(AlertDialog dialog) {
                            dialog.dismiss();

                            // 退出登录操作
                            AqMMKVUtils.logOut(SettingActivityAQ.this, 1);
                            finish();
                        }
                    });
            } else {
                AqToastUtils.show(this, "当前未登录！");
            }

        } else if (id == R.id.view_back) {
            finish();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Dispatch uses the row title rather than the position, so reordering rows keeps this
        // switch working. The exception is the index-0 size update in the cache case. An unknown
        // title matches no case and does nothing.
        switch (mineList.get(position).getTitle()) {
            case "清除缓存":
                // 清除缓存
                AqCacheDataManager.clearAllCache(this);
                mineList.get(0).setSize(AqCacheDataManager.getTotalCacheSize(this));
                mineAdapter.notifyDataSetChanged();
                AqToastUtils.show(this, "缓存清理完成");
                break;

            case "关于我们":
                // 关于我们
                AboutUsActivityAQ.actionStart(this);
                break;

            case "注销账户":
                if (AqMMKVUtils.isLogin()) {
                    // 左侧按钮为“确认”，对应 cancel 回调
                    AqDialogUtils.currencyDialog(this,"请问是否注销当前账号，注销后，账号将失去全部功能？","确认",R.color.color_666666,"取消",R.color.color_theme,
                        true,new AqDialogUtils.I_CURRENCY_DIALOG() {
                        @Override
                        public void cancel(AlertDialog dialog) {
                            // The deletion request is sent only from this callback. The other
                            // button just closes the dialog and leaves the account as it is.
                            dialog.dismiss();
                            // 注销账号
                            MineModel.cancellation(SettingActivityAQ.this);
                        }

                        @Override
                        public void confirm(AlertDialog dialog) {
                            dialog.dismiss();

                        }
                    });
                } else {
                    AqToastUtils.show(this,"当前账户未登录");
                }
                break;

        }
    }

}
