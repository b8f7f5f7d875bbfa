/*
 * Lists the attempt records for one paper within a chapter category. Each record can either resume
 * an unfinished mock exam or open the answer review of a finished one. Category and paper id
 * arrive as int extras, and getData pages through the records with the shared mPage counter,
 * replacing the list on page 1 and appending after that. onResume resets to page 1 and reloads, so
 * the list picks up attempts finished on screens opened from here. Each row's button first fetches
 * data from the server and only then starts the next screen.
 */
package com.dorreza.anquangongchengshi.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExamPapersRecordAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamPapersItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamPapersListBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamSubmitBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockInfoBean;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 考试记录页面
 */
public class AqExamPapersRecordActivityAQ extends AQBaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private SmartRefreshLayout smartRefreshLayout;
    private int mPage = 1;
    private ArrayList<ExamPapersItemBean> itemList;
    private ExamPapersRecordAdapter recordAdapter;
    private int chapter_category;
    private static final String CHAPTER_CATEGORY = "CHAPTER_CATEGORY";
    private static final String PAPER_ID = "PAPER_ID";
    /**
     * Defaults to -1 when absent; it is sent with every record-list request.
     */
    private int paper_id;//试卷id

    /**
     * Both ids travel as int extras and are read back in initView under the same keys.
     */
    public static void actionStart(Context context, int chapter_category, int paper_id) {
        Intent intent = new Intent(context, AqExamPapersRecordActivityAQ.class);
        intent.putExtra(CHAPTER_CATEGORY, chapter_category);
        intent.putExtra(PAPER_ID, paper_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_currency;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chapter_category = getIntent().getIntExtra(CHAPTER_CATEGORY,-1);
        paper_id = getIntent().getIntExtra(PAPER_ID, -1);
        findViewById(R.id.view_back).setOnClickListener(this);
        TextView view_title = findViewById(R.id.view_title);
        view_title.setText("记录详情");
        //刷新控件
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        initSmartRefreshLayout(this, smartRefreshLayout, true, true, this);
        //列表
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemList = new ArrayList<>();
        recordAdapter = new ExamPapersRecordAdapter(itemList);
        recyclerView.setAdapter(recordAdapter);
        recordAdapter.setEmptyView(R.layout.aq_view_empty);

        //条目按钮被点击
        recordAdapter.addChildClickViewIds(R.id.item_exam_button);
        recordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //0 未完成则继续考试  1 已完成则查看解析
                int is_finish = itemList.get(position).getIs_finish();
                // Only 0 and 1 are handled; any other value makes the tap do nothing.
                if (is_finish == 0){
                    // Resuming requests the mock info by the row's paper id and opens the exam
                    // screen with it. If the data field is null, the user stays on this screen.
                    // The last argument is false here, while the start-exam screen passes true.
                    TiKuExamModel.getMockInfoData(AqExamPapersRecordActivityAQ.this,chapter_category,itemList.get(position).getPaper_id(),
                            new AqJsonCallback<AqBaseResponseBean<MockInfoBean>>(AqExamPapersRecordActivityAQ.this,true) {
                                @Override
                                public void onSuccess(Response<AqBaseResponseBean<MockInfoBean>> response) {
                                    MockInfoBean dataBean = response.body().getData();
                                    if (dataBean == null) return;
                                    AqExamInfoActivityAQ.actionStart(AqExamPapersRecordActivityAQ.this, AqExamInfoActivityAQ.EXAM_TYPE_MO_NI,chapter_category,dataBean,false);
                                }
                            });

                } else if (is_finish == 1) {
                    // Review requests details by the record's own id (getId), not the paper id.
                    // The response data goes straight to the correction screen.
                    TiKuExamModel.getExamDetail(AqExamPapersRecordActivityAQ.this, chapter_category, itemList.get(position).getId(), new AqJsonCallback<ExamSubmitBean>(AqExamPapersRecordActivityAQ.this,true) {
                        @Override
                        public void onSuccess(Response<ExamSubmitBean> response) {
                            //考试结束 进入答案解析页面
                            AqExamCorrectionActivityAQ.actionStart(AqExamPapersRecordActivityAQ.this,AqExamInfoActivityAQ.EXAM_TYPE_MO_NI,chapter_category,response.body().getData(),false);
                        }
                    });

                }
            }
        });

    }

    @Override
    protected void getData(int page, boolean showDialog) {
        // As on the papers list, the request uses mPage and ignores the page argument.
        TiKuExamModel.examGetPagersRecordList(this, chapter_category, paper_id, mPage, new AqJsonCallback<AqBaseResponseBean<ExamPapersListBean>>(this,showDialog) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<ExamPapersListBean>> response) {
                if (response.body().getData() == null) return;
                // Old rows stay visible until page 1 succeeds and are then replaced; later pages
                // append.
                if (mPage == 1) itemList.clear();
                ArrayList<ExamPapersItemBean> list = response.body().getData().getList();
                if (list != null) itemList.addAll(list);
                recordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Each indicator is stopped only if it is running, so nothing is stopped when the
                // load came from onResume without a pull gesture.
                if (smartRefreshLayout != null) {
                    if (smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh();
                    if (smartRefreshLayout.isLoading()) smartRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back) {
            finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so its result is appended.
        mPage++;
        getData(mPage,false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1 so the response replaces the list.
        mPage = 1;
        getData(mPage,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume. This refreshes each record's finish status after
        // returning from the exam or review screen.
        mPage = 1;
            getData(mPage, false);
    }
}
