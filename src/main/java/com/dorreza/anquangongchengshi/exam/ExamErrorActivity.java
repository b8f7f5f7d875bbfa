/*
 * Shows a wrong-answer book: a list of question types with their error counts for the chapter
 * category passed in the launch intent. Each onResume calls getData, which fetches the counts
 * through TiKuExamModel and replaces the adapter's rows. Tapping an item's redo or analysis button
 * opens ChapterActivity in error-again or error-preview mode with that item's name, qtype and
 * count. If the count is zero, a toast is shown instead.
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

/**
 * 错题本页面
 */
public class ExamErrorActivity extends AQBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key, written by actionStart and read back in initView.
     */
    public static final String CHAPTER_CATEGORY = "CHAPTER_CATEGORY";

    public static void actionStart(Context context, int chapter_category) {
        Intent intent = new Intent(context, ExamErrorActivity.class);
        intent.putExtra(CHAPTER_CATEGORY, chapter_category);
        context.startActivity(intent);
    }

    /**
     * Holds -1 when the extra is absent. It is passed unchanged both to the count request and to
     * ChapterActivity.
     */
    private int chapter_category;
    private CollectAdapter collectAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chapter_category = getIntent().getIntExtra(CHAPTER_CATEGORY, -1);

        findViewById(R.id.view_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.view_title)).setText("错题本");

        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        initSmartRefreshLayout(this, smartRefreshLayout, false, false, null);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<CollectDataBean.CollectItemBean> list = new ArrayList<>();
        // The list starts empty, so the empty view shows until getData delivers rows.
        recyclerView.setAdapter(collectAdapter = new CollectAdapter(list, 2));
        collectAdapter.setEmptyView(R.layout.view_empty);

        //子控件点击
        collectAdapter.addChildClickViewIds(R.id.collect_again);
        // Only these two ids are registered, so the child click listener fires only for them. The
        // switch below handles exactly these two.
        collectAdapter.addChildClickViewIds(R.id.collect_analysis);
        //监听子控件点击事件
        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which setList in getData
                // replaces on each successful fetch.
                CollectDataBean.CollectItemBean collectItemBean = collectAdapter.getData().get(position);

                // A zero count blocks both buttons, so ChapterActivity is never opened for a type
                // with no recorded errors.
                if (collectItemBean.getNum() == 0) {
                    ToastUtils.show(ExamErrorActivity.this, "该题型暂无错题!");
                    return;
                }

                switch (view.getId()) {
                    case R.id.collect_again: {
                        ChapterActivity.actionStartErrorAndCollect(ExamErrorActivity.this, ChapterActivity.ACTION_TYPE_ERROR_AGAIN, chapter_category, collectItemBean.getName(), collectItemBean.getQtype(), collectItemBean.getNum());
                    }
                    break;
                    case R.id.collect_analysis: {
                        ChapterActivity.actionStartErrorAndCollect(ExamErrorActivity.this, ChapterActivity.ACTION_TYPE_ERROR_PREVIEW, chapter_category, collectItemBean.getName(), collectItemBean.getQtype(), collectItemBean.getNum());
                    }
                    break;
                }
            }
        });
    }

    @Override
    protected void getData(int page, boolean refresh) {
        // The page and refresh arguments are ignored, and the whole count list is fetched each
        // time.
        TiKuExamModel.getExamErrorNumData(this, chapter_category, new AqJsonCallback<AqBaseResponseBean<CollectDataBean>>(this, false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<CollectDataBean>> response) {
                CollectDataBean dataBean = response.body().getData();
                // Missing data keeps the rows already shown rather than clearing them.
                if (dataBean == null) {
                    return;
                }

                ArrayList<CollectDataBean.CollectItemBean> list = dataBean.getList();
                if (list != null) {
                    // setList replaces instead of appending, so repeated onResume calls never
                    // duplicate rows.
                    collectAdapter.setList(list);
                }
            }
        });
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // initView does not fetch, so this is also the first load. It runs again after returning
        // from ChapterActivity, which refreshes the counts.
        getData(1, false);
    }

}
