/*
 * Shows the home page as a single list with three fixed row types: banner, countdown and courses.
 * initView fills the list with empty placeholders so the rows appear at once. getData then fetches
 * the index data and swaps the countdown and course rows for filled ones, leaving the banner row
 * as it is.
 */
package com.dorreza.anquangongchengshi.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.home.adapter.ShouYeAdapter;
import com.dorreza.anquangongchengshi.home.bean.ShouYeItemBean;
import com.dorreza.anquangongchengshi.home.model.HomePageModel;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.http.Config;
import com.dorreza.anquangongchengshi.zixun.bean.ZixunBean;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends AqBaseFragment {


    private ShouYeAdapter homePageAdapter;
    /**
     * Shared by reference with homePageAdapter, so changing it here and then notifying the adapter
     * updates the screen.
     */
    private List<ShouYeItemBean> mItemList;

    @Override
    protected int getLayoutId() {
        return R.layout.view_smart_refresh_layout;
    }


    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        //初始化下拉刷新控件
        AqInitSmartRefreshLayout(getContext(), smartRefreshLayout, false, false, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Creates three placeholders of types 1, 2 and 3 with no data; getData later replaces them
        // by position.
        mItemList = new ArrayList<>();
        mItemList.add(new ShouYeItemBean(1, null));//广告轮播图
        mItemList.add(new ShouYeItemBean(2, null));//倒计时
        mItemList.add(new ShouYeItemBean(3, null));//课程
        homePageAdapter = new ShouYeAdapter(mItemList, getActivity());
        recyclerView.setAdapter(homePageAdapter);
    }

    @Override
    protected void getData(int page, boolean isRefrash) {
        // The page argument is ignored, so page 1 is always requested for the configured subject.
        HomePageModel.getIndex(getContext(), 1, Config.PARAMS_SUBJECT_ID, new AqJsonCallback<AqBaseResponseBean<ZixunBean>>(getContext(), false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<ZixunBean>> response) {
                AqBaseResponseBean<ZixunBean> body = response.body();
                // A missing banner aborts the whole update even though the banner is not used
                // below, so the countdown and course rows then keep their placeholders.
                if (body == null || body.getData() == null || body.getData().getBanner() == null) {
                    return;
                }
                ZixunBean.CountdownBean countdown = body.getData().getCountdown();
                ArrayList<ZixunBean.CourseBean> course = body.getData().getCourse();

                // The indexes and types here must match the placeholder order set up in initView.
                // Row 0 keeps its placeholder: ShouYeAdapter shows the banner from the pictures of
                // position 25 (ImageBean), which this reply does not carry.
                mItemList.set(1, new ShouYeItemBean(2, countdown));
                mItemList.set(2, new ShouYeItemBean(3, course));

                // A full refresh, because the rows were replaced rather than inserted.
                homePageAdapter.notifyDataSetChanged();

            }
        });
    }
}
