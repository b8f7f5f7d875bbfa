/*
 * Shows an About Us list with two rows that open the bundled user agreement and privacy policy
 * pages in WebViewActivity. The rows are built locally in initView and handed to a MineAdapter.
 * Item clicks are mapped by position, so the list order and the position cases must stay in step.
 */
package com.dorreza.anquangongchengshi.wode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.anquangongchengshi.WebViewActivity;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.wode.adapter.MineAdapter;
import com.dorreza.anquangongchengshi.wode.bean.MineItemBean;

import java.util.ArrayList;

/**
 * 关于我们
 */
public class AAAAAboutUsActivityAQ extends AQBaseActivity implements View.OnClickListener, OnItemClickListener {

    private MineAdapter wdAdapter;
    private ArrayList<MineItemBean> mineList;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AAAAAboutUsActivityAQ.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.view_title)).setText("关于我们");
        findViewById(R.id.view_back).setOnClickListener(this);

        // Set up through the base class with both flags false and a null listener. The rows never
        // come from getData, which is empty.
        initSmartRefreshLayout(this, findViewById(R.id.smartRefreshLayout),
                false, false, null);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mineList = new ArrayList<>();
        // These two rows are positions 0 and 1 in onItemClick; adding a row above them would shift
        // which page each one opens.
        mineList.add(new MineItemBean(-1, "用户协议", null));
        mineList.add(new MineItemBean(-1, "隐私政策", null));

        recyclerView.setAdapter(wdAdapter = new MineAdapter(mineList));
        wdAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void getData(int page, boolean isRefresh) {

    }

    @Override
    protected int getLayoutId() {
        // Shares the aq_activity_currency layout with the settings screen, which supplies the
        // title bar, refresh layout and RecyclerView ids used in initView.
        return R.layout.aq_activity_currency;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (position) {
            case 0:
                WebViewActivity.actionStartUrl(AAAAAboutUsActivityAQ.this,
                        "file:///android_asset/RegistrAgreement.html", "用户协议");
                break;
            case 1:
                WebViewActivity.actionStartUrl(AAAAAboutUsActivityAQ.this,
                        "file:///android_asset/PrivacyPolicy.html", "隐私政策");
                break;

        }
    }
}
