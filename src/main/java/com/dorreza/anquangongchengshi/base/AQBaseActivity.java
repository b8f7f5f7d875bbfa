/*
 * Gives every activity a fixed start-up order: status bar styling, then the layout, then initView,
 * then a first getData call for page 1. It also pins the font scale to 1 on newer Android
 * versions, and asks for user data on every resume. The refresh helpers give pull-to-refresh lists
 * a shared header and footer setup, and stop whichever animation is running.
 */
package com.dorreza.anquangongchengshi.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.main.aqmodel.AqMainModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class AQBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // A layout id of -1 skips setContentView, so a screen can work without its own layout, as
        // the splash screen does.
        if (-1 != getLayoutId())
            setContentView(getLayoutId());
        initView(savedInstanceState);
        // The first load always asks for page 1 with isRefresh false, after initView, so views
        // found there can be used in getData.
        getData(1, false);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void getData(int page, boolean isRefresh);

    private void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_00000000).statusBarDarkFont(true).navigationBarColor(R.color.color_FFFAFA).init();
    }

    public void initSmartRefreshLayout(Context context, SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean isLoadMore, OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        smartRefreshLayout.setEnableLoadMore(isLoadMore);
        smartRefreshLayout.setEnableRefresh(isRefresh);

        // A null listener keeps any listener already set on the layout.
        if (onRefreshLoadMoreListener != null)
            smartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }

    public void finishSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        // Each animation is finished only if running, so calling this after any request outcome is
        // harmless.
        if (smartRefreshLayout == null) return;
        if (smartRefreshLayout.isRefreshing())
            smartRefreshLayout.finishRefresh();
        if (smartRefreshLayout.isLoading())
            smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume of every subclass, including returns from other screens, not only
        // on first creation.
        AqMainModel.getUserData(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // On API levels above N, the font scale is forced to 1, so the system font-size setting
        // does not resize text. Older versions keep the user's scale.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = 1;
            Context context = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }
}
