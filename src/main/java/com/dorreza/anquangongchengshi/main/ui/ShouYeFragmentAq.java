/*
 * Home-page fragment that shows a three-row RecyclerView whose rows start as placeholders of types
 * 1, 2 and 3 with null data, then fills them from two independent network calls. The index call
 * replaces rows 1 and 2 with countdown and course data, and the picture call replaces row 0 with a
 * banner image list. Both callbacks write into the same mItemList and then call
 * notifyDataSetChanged on the shared adapter, so initView must run before getData.
 */
package com.dorreza.anquangongchengshi.main.ui;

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
import com.dorreza.anquangongchengshi.main.aqmodel.AqMainModel;
import com.dorreza.anquangongchengshi.main.mainbean.ImageBean;
import com.dorreza.anquangongchengshi.main.mainbean.PicBean;
import com.dorreza.anquangongchengshi.zixun.bean.ZixunBean;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShouYeFragmentAq extends AqBaseFragment {

    /**
     * Always holds three rows, indexed 0 to 2; getData only replaces entries with set and never
     * adds or removes, so the adapter's row count stays at three.
     */
    private List<ShouYeItemBean> mItemList;
    private ShouYeAdapter shouYeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.aq_view_smart_refresh_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        AqInitSmartRefreshLayout(getContext(), smartRefreshLayout, false, false, null);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The placeholders must exist before any callback runs, because set(1, ...) on a shorter
        // list would throw IndexOutOfBoundsException.
        mItemList = new ArrayList();
        mItemList.add(new ShouYeItemBean(1, null));
        mItemList.add(new ShouYeItemBean(2, null));
        mItemList.add(new ShouYeItemBean(3, null));
        shouYeAdapter = new ShouYeAdapter(mItemList, getActivity());
        recyclerView.setAdapter(shouYeAdapter);

    }

    @Override
    protected void getData(int page_index, boolean refersh) {
        HomePageModel.getIndex(getContext(), 1, Config.PARAMS_SUBJECT_ID,
                new AqJsonCallback<AqBaseResponseBean<ZixunBean>>(getContext(), false) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<ZixunBean>> response) {
                        // Rows are updated only when body, data and banner are all non-null;
                        // countdown and course may still be null and are stored as they are.
                        if (response.body() != null && response.body().getData() != null && response.body().getData().getBanner() != null) {
                            ZixunBean.CountdownBean countdown = response.body().getData().getCountdown();
                            ArrayList<ZixunBean.CourseBean> courseList = response.body().getData().getCourse();
                            mItemList.set(1, new ShouYeItemBean(2, countdown));
                            mItemList.set(2, new ShouYeItemBean(3, courseList));
                            shouYeAdapter.notifyDataSetChanged();
                        }
                    }
                });
        // This request is independent of the index request, so either callback may finish first;
        // each one writes different indices.
        AqMainModel.getPic(getContext(), 25, new AqJsonCallback<AqBaseResponseBean<PicBean>>(getContext(), false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<PicBean>> response) {
                PicBean data = response.body().getData();
                if (data == null) {
                    return;
                }
                ArrayList<ImageBean> banner = data.getList();
                // A null or empty list leaves row 0 as its placeholder, but the adapter is still
                // notified.
                if (banner != null && banner.size() > 0) {
                    mItemList.set(0, new ShouYeItemBean(1, banner));
                }
                shouYeAdapter.notifyDataSetChanged();
            }
        });
    }


}
