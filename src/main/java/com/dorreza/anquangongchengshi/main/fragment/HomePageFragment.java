package com.dorreza.anquangongchengshi.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseFragment;
import com.dorreza.anquangongchengshi.home.adapter.HomePageAdapter;
import com.dorreza.anquangongchengshi.home.bean.HomePageItemBean;
import com.dorreza.anquangongchengshi.home.model.HomePageModel;
import com.dorreza.anquangongchengshi.http.JsonCallback;
import com.dorreza.anquangongchengshi.information.bean.InformationBean;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home feed with three fixed sections: banner, countdown and courses.
 */
public class HomePageFragment extends BaseFragment {


    private HomePageAdapter homePageAdapter;
    private List<HomePageItemBean> mItemList;

    @Override
    protected int getLayoutId() {
        return R.layout.view_smart_refresh_layout;
    }


    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        //初始化下拉刷新控件
        initSmartRefreshLayout(getContext(), smartRefreshLayout, false, false, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Three placeholder rows with null data make positions 0 to 2 exist before the reply
        // arrives. onSuccess then replaces them by index.
        mItemList = new ArrayList<>();
        mItemList.add(new HomePageItemBean(1, null));//广告轮播图
        mItemList.add(new HomePageItemBean(2, null));//倒计时
        mItemList.add(new HomePageItemBean(3, null));//课程
        homePageAdapter = new HomePageAdapter(mItemList, getActivity());
        recyclerView.setAdapter(homePageAdapter);
    }

    @Override
    protected void getData(int page, boolean isRefrash) {
        HomePageModel.getIndex(getContext(), 1, 3, new JsonCallback<InformationBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<InformationBean> response) {
                InformationBean body = response.body();
                // A missing body, data or banner keeps the placeholders. Countdown and course are
                // not checked and may be passed on as null.
                if (body == null || body.getData() == null || body.getData().getBanner() == null) {
                    return;
                }
                InformationBean.BannerBean banner = body.getData().getBanner();
                InformationBean.CountdownBean countdown = body.getData().getCountdown();
                ArrayList<InformationBean.CourseBean> course = body.getData().getCourse();

                // The indexes and types here must match the placeholder order set up in initView.
                mItemList.set(0, new HomePageItemBean(1, banner));
                mItemList.set(1, new HomePageItemBean(2, countdown));
                mItemList.set(2, new HomePageItemBean(3, course));

                // A full refresh is used because all three rows are replaced at once.
                homePageAdapter.notifyDataSetChanged();

            }
        });
    }
}
