/*
 * Shows a paged list of exam papers for one chapter category. Tapping a row's button opens the
 * record screen for that paper. Pull-to-refresh and load-more both set the shared page counter
 * mPage and then call getData. getData requests that page, then either replaces the list (page 1)
 * or appends to it, and notifies the adapter. itemList is created once in initView and handed to
 * the adapter, so later code changes it in place rather than replacing it.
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
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExamPapersAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamPapersItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamPapersListBean;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 试卷列表页面
 */
public class AqExamPapersActivityAQ extends AQBaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * Kept as a field so the request callback can end its refresh or load-more animation.
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number sent with each request; 1 means the list is replaced, and higher values append
     * to it.
     */
    private int mPage = 1;
    private ArrayList<ExamPapersItemBean> itemList;
    private ExamPapersAdapter adapter;
    private int chapter_category;
    private static final String CHAPTER_CATEGORY = "CHAPTER_CATEGORY";

    /**
     * The category travels as an int extra under CHAPTER_CATEGORY and is read back in initView.
     */
    public static void actionStart(Context context, int chapter_category) {
        Intent intent = new Intent(context, AqExamPapersActivityAQ.class);
        intent.putExtra(CHAPTER_CATEGORY, chapter_category);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_currency;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to -1 when the starter passed no category.
        chapter_category = getIntent().getIntExtra(CHAPTER_CATEGORY,-1);
        findViewById(R.id.view_back).setOnClickListener(this);
        TextView view_title = findViewById(R.id.view_title);
        view_title.setText("做题记录");

        //刷新控件
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        initSmartRefreshLayout(this, smartRefreshLayout, true, true, this);
        //列表
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemList = new ArrayList<>();
        // The adapter holds this same list, so rows change by adding to or clearing itemList and
        // then calling notifyDataSetChanged.
        adapter = new ExamPapersAdapter(itemList);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.aq_view_empty);

        //条目按钮被点击
        adapter.addChildClickViewIds(R.id.item_exam_button);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes itemList directly, so the tapped row's paper id is passed on
                // together with this screen's category.
                AqExamPapersRecordActivityAQ.actionStart(AqExamPapersActivityAQ.this, chapter_category,itemList.get(position).getPaper_id());
            }
        });
    }

    @Override
    protected void getData(int page, boolean showDialog) {
        // Without a login no request is sent and the list is left unchanged.
        if (!AqMMKVUtils.isLogin()) return;

        // The request sends the field mPage, not the page argument; showDialog is only passed
        // through to the callback.
        TiKuExamModel.examGetPagersList(this, chapter_category, mPage, new AqJsonCallback<AqBaseResponseBean<ExamPapersListBean>>(this,showDialog) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<ExamPapersListBean>> response) {
                if (response.body().getData() == null) return;
                // The clear happens only after a successful response, so the old rows stay on
                // screen while page 1 loads. Later pages are appended, e.g. page 2 rows follow the
                // page-1 rows.
                if (mPage == 1) itemList.clear();
                ArrayList<ExamPapersItemBean> list = response.body().getData().getList();
                if (list != null) itemList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more indicator once the request completes, whether or
                // not data arrived.
                finishSmartRefreshLayout(smartRefreshLayout);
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
        // Advanced before the request, so the response is appended after the current rows.
        mPage++;
        getData(mPage,false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next successful response replace the whole list.
        mPage = 1;
        getData(mPage,false);
    }
}
