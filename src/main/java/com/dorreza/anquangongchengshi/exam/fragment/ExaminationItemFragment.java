/*
 * Two-column paged grid of mock exams or past papers for one category and one tab id. getData asks
 * for a page: page 1 replaces mockBeans, and later pages append to it. mPage follows the requested
 * page and steps back when a request fails. onResume and pull-to-refresh reload from page 1, and
 * load-more asks for the next page. Tapping an item needs login. Items with is_open 0 open the
 * course introduction, and items with is_open 1 fetch the mock details and start the exam.
 */
package com.dorreza.anquangongchengshi.exam.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;
import com.dorreza.anquangongchengshi.exam.CourseIntroductionActivity;
import com.dorreza.anquangongchengshi.tiku.AqStartTheExamActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExamListAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockInfoBean;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.utils.MMKVUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ExaminationItemFragment extends AqBaseFragment implements OnRefreshLoadMoreListener {

    /**
     * The adapter holds this same list, so changes here show after a notify call.
     */
    private List<MockBean.MockItemBean> mockBeans;
    private ExamListAdapter mockListAdapter;

    private SmartRefreshLayout smartRefreshLayout;
    private int page_type;//页面类型,具体看ExaminationFragment 1模拟考试 2真题
    private int chapter_category;

    /**
     * Passed unchanged to getQuestionsList to pick which list the server returns.
     */
    private int three_chapcate_id;//具体类别,接口定义的

    public static ExaminationItemFragment newInstance(int page_type, int chapter_category, int three_chapcate_id) {
        ExaminationItemFragment fragment = new ExaminationItemFragment();
        Bundle args = new Bundle();
        args.putInt("page_type", page_type);
        args.putInt("chapter_category", chapter_category);
        args.putInt("three_chapcate_id", three_chapcate_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            page_type = getArguments().getInt("page_type");
            chapter_category = getArguments().getInt("chapter_category");
            three_chapcate_id = getArguments().getInt("three_chapcate_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_smart_refresh_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View mContentView) {

        smartRefreshLayout = mContentView.findViewById(R.id.smartRefreshLayout);
        AqInitSmartRefreshLayout(getContext(), smartRefreshLayout, true, true, this);

        RecyclerView recyclerView = mContentView.findViewById(R.id.recyclerView);
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The list is created here and handed to the adapter in the same step, so both share one
        // object.
        recyclerView.setAdapter(mockListAdapter = new ExamListAdapter(page_type, (mockBeans = new ArrayList<>())));
        mockListAdapter.setEmptyView(R.layout.view_empty);
        mockListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // A logged-out tap only opens login; the item is not opened.
                if (!MMKVUtils.isLogin()) {//登录
                    UmLoginActivityAQ.actionStart(getContext(),0);
                    return;

                }

                // Is_open values other than 0 and 1 make the tap do nothing.
                switch (mockBeans.get(position).getIs_open()) {
                    case 0: {
                        //跳转课程介绍
                        CourseIntroductionActivity.actionStart(getActivity(), mockBeans.get(position).getContact_us(),
                                mockBeans.get(position).getCourse_introduction_url());

                    } break;
                    case 1: {
                        // The same constant 43 is passed both to this request and to the exam
                        // screen, together with the item id.
                        TiKuExamModel.getMockInfoData(getContext(), 43, mockBeans.get(position).getId(),
                                new AqJsonCallback<AqBaseResponseBean<MockInfoBean>>(getContext(),true) {
                                    @Override
                                    public void onSuccess(Response<AqBaseResponseBean<MockInfoBean>> response) {
                                        MockInfoBean dataBean = response.body().getData();
                                        // Without detail data the exam screen is not started.
                                        if (dataBean == null) return;
                                        AqStartTheExamActivityAQ.actionStart(ExaminationItemFragment.this.getContext(),page_type,43,dataBean);
                                    }
                                });
                    }

                }


            }
        });

    }

    /**
     * Page of the latest request, or the one before it if that request failed. Page 1 replaces the
     * list, and later pages append to it.
     */
    private int mPage = 1;

    @Override
    protected void getData(int page,boolean isRefresh) {


        // onSuccess reads the page this request asked for, so a late reply to an older request
        // still replaces or appends as its own page.
        TiKuExamModel.getQuestionsList(getContext(), chapter_category, page_type, three_chapcate_id, mPage = page,
                new AqJsonCallback<AqBaseResponseBean<MockBean>>(getContext(),false) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<MockBean>> response) {
                        // Page is this call's own argument, captured by the callback, not the
                        // current mPage.
                        ArrayList<MockBean.MockItemBean> list = response.body().getData().getList();
                        // For example, a refresh sends page 1 and the list is replaced, while a
                        // load-more for page 3 appends to it.
                        if (page == 1) mockBeans.clear();
                        mockBeans.addAll(list);
                        // The whole grid is redrawn, since items may have been cleared as well as
                        // added.
                        mockListAdapter.notifyDataSetChanged();
                    }

                    // Example: mPage is 3 and page 3 fails, so mPage becomes 2 and the next
                    // load-more asks for 3 again. If a refresh has meanwhile set mPage to 1, the
                    // check fails and mPage stays 1.
                    @Override
                    public void onError(Response<AqBaseResponseBean<MockBean>> response) {
                        super.onError(response);
                        // A failed page is asked for again by the next load-more.
                        if (mPage == page) mPage--;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the refresh or load-more indicator
                        // is always stopped.
                        finishSmartRefreshLayout(smartRefreshLayout);
                    }
                });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment: from mPage 1 this requests page 2 and leaves mPage at 2.
        getData(++mPage,false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting mPage to 1 makes the next load-more ask for page 2 again.
        getData(mPage = 1,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so the list is refreshed when the user comes back from
        // an exam or the pager makes this page current.
        getData(mPage = 1,false);
    }
}
