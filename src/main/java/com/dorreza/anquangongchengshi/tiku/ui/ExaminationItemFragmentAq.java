/*
 * Shows a paged two-column grid of exam entries for one page type, chapter category and
 * third-level category id, and opens an entry when it is tapped. newInstance stores the three ids,
 * onCreate reads them back, and initView builds the grid, its adapter and the refresh layout.
 * Refresh, load-more and onResume all go through getData, with mPage holding the last page asked
 * for. getData fetches that page through TiKuExamModel.getQuestionsList and then replaces or
 * extends the shared list. Taps need a login: an entry that is not open goes to the course
 * introduction, and an open one fetches mock info before the exam starts.
 */
package com.dorreza.anquangongchengshi.tiku.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqCourseIntroductionActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqStartTheExamActivityAQ;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExamListAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockInfoBean;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ExaminationItemFragmentAq extends AqBaseFragment implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * The three values are stored in the arguments bundle under the same keys onCreate reads, so
     * they are there again when Android recreates the fragment.
     */
    public static ExaminationItemFragmentAq newInstance(int page_type,int chapter_category,int three_chapcate_id) {
        ExaminationItemFragmentAq fragment = new ExaminationItemFragmentAq();
        Bundle args = new Bundle();
        args.putInt("page_type", page_type);
        args.putInt("chapter_category", chapter_category);
        args.putInt("three_chapcate_id", three_chapcate_id);
        fragment.setArguments(args);
        return fragment;
    }

    private int page_type;
    private int chapter_category;
    private int three_chapcate_id;//	三级分类id

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, all three ids stay 0 and are sent to the server as 0.
        if (getArguments() != null) {
            page_type = getArguments().getInt("page_type");
            chapter_category = getArguments().getInt("chapter_category");
            three_chapcate_id = getArguments().getInt("three_chapcate_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_view_smart_refresh_layout;
    }

    @Override
    protected void initView( Bundle savedInstanceState,  View view) {
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // This fragment is passed as the listener, so its onRefresh and onLoadMore methods drive
        // paging.
        AqInitSmartRefreshLayout(getContext(), smartRefreshLayout, true, true, this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // getData edits this list in place and then notifies the adapter that was built over it.
        mockBeans = new ArrayList<>();
        mockListAdapter = new ExamListAdapter(page_type,mockBeans);
        recyclerView.setAdapter(mockListAdapter);
        mockListAdapter.setEmptyView(R.layout.aq_view_empty);
        mockListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (AqMMKVUtils.isLogin()) {
                    // Only 0 and 1 are handled, so a tap on an entry with any other is_open value
                    // does nothing.
                    switch (mockBeans.get(position).getIs_open()){
                        case 0://0未开通
                            AqCourseIntroductionActivityAQ.actionStart(getActivity(),mockBeans.get(position).getContact_us(),mockBeans.get(position).getCourse_introduction_url());
                            break;
                        case 1://1已开通
                            // The fixed value 43 is sent with the entry id and is then handed on
                            // unchanged to the exam screen.
                            TiKuExamModel.getMockInfoData(getContext(),43,mockBeans.get(position).getId(),new AqJsonCallback<AqBaseResponseBean<MockInfoBean>>(getContext(),true) {
                                @Override
                                public void onSuccess(Response<AqBaseResponseBean<MockInfoBean>> response) {
                                    MockInfoBean mockInfo = response.body().getData();
                                    // A response with no data ends here, and no exam screen opens.
                                    if (mockInfo == null)return;
                                    AqStartTheExamActivityAQ.actionStart(getContext(),page_type,43,mockInfo);
                                }
                            });
                            break;
                    }
                }else {
                    // A user who is not logged in is sent to the login screen no matter what
                    // is_open holds.
                    UmLoginActivityAQ.actionStart(getContext(),0);
                }
            }
        });
    }

    @Override
    protected void getData(int page, boolean isLoad) {
        // Setting mPage here keeps it in step for every caller. The page check in onError then
        // rolls it back only if no newer request has changed it. Example: load-more asks for page
        // 3, a refresh sets mPage to 1, and then page 3 fails; mPage stays 1.
        mPage = page;

        TiKuExamModel.getQuestionsList(getContext(), chapter_category, page_type, three_chapcate_id, page, new AqJsonCallback<AqBaseResponseBean<MockBean>>(getContext(), false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<MockBean>> response) {
                ArrayList<MockBean.MockItemBean> list = response.body().getData().getList();
                // Page 1 replaces the list and every later page adds to it. An empty later page
                // leaves the items as they were.
                if (page == 1) mockBeans.clear();
                mockBeans.addAll(list);
                mockListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<AqBaseResponseBean<MockBean>> response) {
                super.onError(response);
                // A failed page is asked for again by the next load-more.
                if (mPage == page) mPage--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the refresh or load-more
                // indicator always stops.
                finishSmartRefreshLayout(smartRefreshLayout);
            }
        });
    }

    private List<MockBean.MockItemBean> mockBeans;
    private ExamListAdapter mockListAdapter;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, and onError lowers it again if that page fails.
        mPage++;
        getData(mPage, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        getData(mPage, false);
    }
    
    private int mPage = 1;
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so a list that had grown to three pages drops back to
        // page one's items.
        mPage = 1;
        getData(mPage,false);
    }
}
