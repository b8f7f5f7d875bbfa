/*
 * Screen listing two fixed rows, user agreement and privacy policy. Tapping a row opens the
 * matching bundled HTML page in WebViewActivity. It reuses the generic list layout and MineAdapter
 * from the settings screen. Nothing is fetched from the network, so getData stays empty.
 */
package com.dorreza.anquangongchengshi.wode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.WebViewActivity;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.wode.adapter.MineAdapter;
import com.dorreza.anquangongchengshi.wode.bean.MineItemBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 *  关于我们
 */

public class AboutUsActivityAQ extends AQBaseActivity implements View.OnClickListener, OnItemClickListener {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AboutUsActivityAQ.class));
    }

    private MineAdapter mineAdapter;
    private ArrayList<MineItemBean> mineList;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // 标题
        ((TextView) findViewById(R.id.view_title)).setText("关于我们");

        // 返回
        findViewById(R.id.view_back).setOnClickListener(this);

        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // The refresh layout goes through the base class helper with no callback, since the rows
        // here are fixed and never reload.
        initSmartRefreshLayout(this, smartRefreshLayout, false, false, null);

        // 初始化数据
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Row order matters because onItemClick dispatches on position. Row 0 must stay the user
        // agreement and row 1 the privacy policy. The -1 image hides the icon, and no info text is
        // supplied.
        mineList = new ArrayList<>();
        // 添加条目数据
        mineList.add(new MineItemBean(-1, "用户协议", null));
        mineList.add(new MineItemBean(-1, "隐私政策", null));

        mineAdapter = new MineAdapter(mineList);
        recyclerView.setAdapter(mineAdapter);
        // 绑定条目点击事件
        mineAdapter.setOnItemClickListener(this);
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
        if (id == R.id.view_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Positions other than 0 and 1 match no case and do nothing. A row added to the list needs
        // its own case here, at the same index.
        switch (position) {
            case 0:
                WebViewActivity.actionStartUrl(this,"file:///android_asset/RegistrAgreement.html","用户协议");
                break;
            case 1:
                WebViewActivity.actionStartUrl(this,"file:///android_asset/PrivacyPolicy.html","隐私政策");
                break;
        }
    }

}
