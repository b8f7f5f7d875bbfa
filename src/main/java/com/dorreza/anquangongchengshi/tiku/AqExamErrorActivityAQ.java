/*
 * Shows the wrong-answer book as a list with one row per question type, each holding a name, qtype
 * and error count. The rows come from the server through TiKuExamModel. onResume calls getData
 * every time the screen comes to the front, so counts changed on the practice screens show up
 * after returning. Each row's two buttons open ChapterActivityAQ, one to redo that type's wrong
 * questions and one to preview them. Rows with a count of zero stop at a toast instead. Nothing is
 * requested while the user is not logged in.
 */
package com.dorreza.anquangongchengshi.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * 错题本
 */
public class AqExamErrorActivityAQ extends AQBaseActivity implements View.OnClickListener {

    /**
     * This key is shared by actionStart and initView, so the category is written and read under
     * the same name.
     */
    public static final String CHAPTER_CATEGORY = "CHAPTER_CATEGORY";
    private int chapter_category;
    private CollectAdapter collectAdapter;

    public static void actionStart(Context context, int chapter_category) {
        Intent intent = new Intent(context, AqExamErrorActivityAQ.class);
        intent.putExtra(CHAPTER_CATEGORY, chapter_category);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_currency;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // If the extra is missing, the category is -1. It is used both for the request and for the
        // screens opened from each row.
        chapter_category = getIntent().getIntExtra(CHAPTER_CATEGORY, -1);

        findViewById(R.id.view_back).setOnClickListener(this);
        TextView tv_title = findViewById(R.id.view_title);
        tv_title.setText("错题本");

        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        initSmartRefreshLayout(this, smartRefreshLayout, false, false, null);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<CollectDataBean.CollectItemBean> data = new ArrayList<>();
        collectAdapter = new CollectAdapter(data, 2);
        recyclerView.setAdapter(collectAdapter);

        collectAdapter.setEmptyView(R.layout.aq_view_empty);

        // Each button id must be registered here, or taps on that view never reach the child-click
        // listener below.
        collectAdapter.addChildClickViewIds(R.id.collect_again);
        collectAdapter.addChildClickViewIds(R.id.collect_analysis);
        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, which getData replaces on each
                // successful load.
                CollectDataBean.CollectItemBean bean = collectAdapter.getData().get(position);
                // A zero count stops both buttons before the switch, so ChapterActivityAQ is never
                // opened with an empty set.
                if (bean.getNum() == 0) {
                    AqToastUtils.show(AqExamErrorActivityAQ.this, "该题型暂无错题!");
                    return;
                }

                switch (view.getId()) {
                    case R.id.collect_again:
                        ChapterActivityAQ.actionStartErrorAndCollect(AqExamErrorActivityAQ.this, ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN, chapter_category, bean.getName(), bean.getQtype(), bean.getNum());
                        break;
                    case R.id.collect_analysis:
                        ChapterActivityAQ.actionStartErrorAndCollect(AqExamErrorActivityAQ.this, ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW, chapter_category, bean.getName(), bean.getQtype(), bean.getNum());
                        break;
                }
            }
        });
    }

    @Override
    protected void getData(int pageNo, boolean isPull) {
        // When logged out, it returns without a request, and the list keeps whatever it held
        // before.
        if (!AqMMKVUtils.isLogin()) return;

        TiKuExamModel.getExamErrorNumData(this, chapter_category, new AqJsonCallback<AqBaseResponseBean<CollectDataBean>>(this, false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<CollectDataBean>> response) {
                CollectDataBean bean = response.body().getData();
                if (bean == null) return;
                ArrayList<CollectDataBean.CollectItemBean> list = bean.getList();
                // A successful response replaces the whole list. A null data object or null list
                // leaves the rows shown before.
                if (list != null) collectAdapter.setList(list);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is always requested with isPull false. The refresh in onResume is what loads data
        // after initView, and reloads it each time the user comes back.
        getData(1,false);
    }
}
