/*
 * Lists the user's saved questions for one chapter category as one row per question type with a
 * count, and opens ChapterActivity to redo or review them. initView reads the category, sets up
 * the refresh layout and a CollectAdapter with an empty view and two child buttons. getData
 * fetches the data through TiKuExamModel.myCollect and replaces the adapter's list. onResume calls
 * getData, so the list is fetched again each time the screen resumes, including after returning
 * from ChapterActivity.
 */
package com.dorreza.anquangongchengshi.exam;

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
import com.dorreza.anquangongchengshi.tiku.tikuadapter.CollectAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.CollectDataBean;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class ExamCollectActivity extends AQBaseActivity implements View.OnClickListener {

    /**
     * -1 when the extra is missing; the value is sent unchanged to the server and to
     * ChapterActivity.
     */
    private int chapter_category;

    public static void actionStart(Context context, int chapter_category) {
        Intent intent = new Intent(context, ExamCollectActivity.class);
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY", -1);

        findViewById(R.id.view_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.view_title)).setText("试题收藏");
        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        initSmartRefreshLayout(this, smartRefreshLayout, false, false, null);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<CollectDataBean.CollectItemBean> beans = new ArrayList<>();
        collectAdapter = new CollectAdapter(beans, 1);
        recyclerView.setAdapter(collectAdapter);
        // Shown while the adapter list is empty, for example before the first response or when the
        // server returns no rows.
        collectAdapter.setEmptyView(R.layout.view_empty);
        // The child click listener only fires for ids registered here, so a new button needs its
        // own addChildClickViewIds call.
        collectAdapter.addChildClickViewIds(R.id.collect_again); //继续做题
        collectAdapter.addChildClickViewIds(R.id.collect_analysis); //分析做题
        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CollectDataBean.CollectItemBean collectItemBean = collectAdapter.getData().get(position);
                // A row with a count of 0 blocks both buttons with a toast before any navigation.
                if (collectItemBean.getNum() == 0) {
                    ToastUtils.show(ExamCollectActivity.this, "该题型暂无收藏!");
                    return;
                }
                switch (view.getId()) {
                    case R.id.collect_again: //继续做题
                        // Both buttons pass the same category, type name, qtype and count; only
                        // the action constant decides between redoing and reviewing.
                        ChapterActivity.actionStartErrorAndCollect(ExamCollectActivity.this, ChapterActivity.ACTION_TYPE_COLLECT_AGAIN, chapter_category, collectItemBean.getName(), collectItemBean.getQtype(), collectItemBean.getNum());
                        break;
                    case R.id.collect_analysis: //分析做题
                        ChapterActivity.actionStartErrorAndCollect(ExamCollectActivity.this, ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW, chapter_category, collectItemBean.getName(), collectItemBean.getQtype(), collectItemBean.getNum());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Assigned in initView and used by getData and the click listener, so initView must run before
     * either of them.
     */
    private CollectAdapter collectAdapter;


    @Override
    protected void getData(int page, boolean isRefresh) {
        TiKuExamModel.myCollect(this, chapter_category, new AqJsonCallback<AqBaseResponseBean<CollectDataBean>>(this, false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<CollectDataBean>> response) {
                // If the data or its list is null, the rows already shown stay as they are.
                CollectDataBean dataBean = response.body().getData();
                if (dataBean == null) return;
                ArrayList<CollectDataBean.CollectItemBean> list = dataBean.getList();
                if (list != null) {
                    // setList replaces the whole content; the page argument is ignored and there
                    // is no paging.
                    collectAdapter.setList(list);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getData runs on every resume, so the counts come from a fresh server response each time
        // the screen comes back.
        getData(1, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
        }
    }
}
