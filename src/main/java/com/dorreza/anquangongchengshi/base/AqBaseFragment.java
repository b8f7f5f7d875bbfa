/*
 * Gives every fragment the same creation order as the activity base class: inflate the layout, run
 * initView on that view, then load page 1 of data. All of this happens before onCreateView
 * returns. The refresh helpers set up a pull-to-refresh layout and close its running animations in
 * the same way as the activity versions.
 */
package com.dorreza.anquangongchengshi.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class AqBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // getView() is still null at this point, so subclasses must look up views through the
        // passed view, not through the fragment.
        initView(savedInstanceState, view);
        // Data loading starts before the view is attached, so getData must not depend on the view
        // being shown.
        getData(1, false);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState, View view);

    protected abstract void getData(int page, boolean isRefresh);


    public void AqInitSmartRefreshLayout(Context context, SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean isLoadMore, OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        smartRefreshLayout.setEnableLoadMore(isLoadMore);
        smartRefreshLayout.setEnableRefresh(isRefresh);

        // A null listener leaves the layout's current listener in place.
        if (onRefreshLoadMoreListener != null)
            smartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }

    public void finishSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        // Only the animation in progress is finished; a null layout is ignored.
        if (smartRefreshLayout == null) return;
        if (smartRefreshLayout.isRefreshing())
            smartRefreshLayout.finishRefresh();
        if (smartRefreshLayout.isLoading())
            smartRefreshLayout.finishLoadMore();
    }
}
