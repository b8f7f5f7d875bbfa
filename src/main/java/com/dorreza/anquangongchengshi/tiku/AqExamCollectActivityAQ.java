/*
 * Lists the user's saved questions for one chapter category, with one row per question type. Each
 * row has a redo button and a review button, and both open ChapterActivityAQ, differing only in
 * the action type passed. actionStart passes the category and initView reads it and sets up the
 * list. onResume calls getData every time the screen becomes visible, and getData reloads the rows
 * from myCollect only when the user is logged in.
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
import com.dorreza.anquangongchengshi.tiku.tikuadapter.CollectAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.CollectDataBean;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class AqExamCollectActivityAQ extends AQBaseActivity implements View.OnClickListener {

    private CollectAdapter collectAdapter;
    /**
     * Comes from the "CHAPTER_CATEGORY" extra and is -1 when that extra is absent. The same value
     * is passed on to every request and every screen opened from here.
     */
    private int chapter_category;

    public static void actionStart(Context context, int chapter_category) {
        Intent intent = new Intent(context, AqExamCollectActivityAQ.class);
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY", -1);

        findViewById(R.id.view_back).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.view_title);
        tvTitle.setText("试题收藏");
        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        // No refresh listener is given here, and reloading happens in onResume instead.
        initSmartRefreshLayout(this, smartRefreshLayout, false, false, null);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<CollectDataBean.CollectItemBean> data = new ArrayList<>();
        collectAdapter = new CollectAdapter(data, 1);
        recyclerView.setAdapter(collectAdapter);
        collectAdapter.setEmptyView(R.layout.aq_view_empty);
        // Only views registered here trigger the child-click listener below.
        collectAdapter.addChildClickViewIds(R.id.collect_again);
        collectAdapter.addChildClickViewIds(R.id.collect_analysis);
        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list set by the
                // last successful load.
                CollectDataBean.CollectItemBean itemBean = collectAdapter.getData().get(position);
                // Rows whose count is 0 stop here with a toast, so ChapterActivityAQ is never
                // opened for a type that has no saved questions.
                if (itemBean.getNum() == 0) {
                    AqToastUtils.show(AqExamCollectActivityAQ.this, "该题型暂无收藏!");
                    return;
                }
                switch (view.getId()) {
                    case R.id.collect_again:
                        // Both branches pass the same category, name, qtype and count. Only the
                        // ACTION_TYPE constant differs.
                        ChapterActivityAQ.actionStartErrorAndCollect(AqExamCollectActivityAQ.this, ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN, chapter_category, itemBean.getName(), itemBean.getQtype(), itemBean.getNum());
                        break;
                    case R.id.collect_analysis:
                        ChapterActivityAQ.actionStartErrorAndCollect(AqExamCollectActivityAQ.this, ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW, chapter_category, itemBean.getName(), itemBean.getQtype(), itemBean.getNum());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_currency;
    }

    @Override
    protected void getData(int page, boolean isShowDialog) {
        // When the user is not logged in, no request is made and the list keeps its current
        // contents, which is the empty view on the first visit.
        if (!AqMMKVUtils.isLogin()) {
            return;
        }
        TiKuExamModel.myCollect(this, chapter_category, new AqJsonCallback<AqBaseResponseBean<CollectDataBean>>(this, false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<CollectDataBean>> response) {
                // A response without data leaves the current rows untouched.
                if (response.body().getData() == null) {
                    return;
                }
                ArrayList<CollectDataBean.CollectItemBean> data = response.body().getData().getList();
                if (data != null) {
                    // setList replaces the rows instead of appending, so repeated loads from
                    // onResume never duplicate them.
                    collectAdapter.setList(data);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from a screen opened here shows freshly
        // fetched counts.
        getData(1, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_back) {
            finish();
        }
    }
}
