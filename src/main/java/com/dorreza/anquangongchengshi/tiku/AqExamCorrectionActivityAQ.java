/*
 * Shows the result sheet after an exam is submitted, or a "submitted" placeholder when no result
 * is passed in. actionStart packs the exam type, chapter category and an optional
 * ExamSubmitInfoBean into the Intent, and initView reads them back. With a result, initView fills
 * the header texts and the question-type list, and turns on the three action areas. Those areas
 * open the error or full analysis screen, or ask the server whether the paper can be taken again.
 * Fields set in initView are reused by onClick and actionExamInfo, so both need initView to have
 * run first.
 */
package com.dorreza.anquangongchengshi.tiku;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExamCorrectionAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamSubmitInfoBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockInfoBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.QtypeItemBean;
import com.dorreza.anquangongchengshi.utils.AqLogUtils;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩单界面
 */
public class AqExamCorrectionActivityAQ extends AQBaseActivity implements View.OnClickListener {

    public static final String EXAM_DATA = "EXAM_DATA";
    private ExamSubmitInfoBean infoBean;
    private int pageType;
    private int chapter_category;

    /**
     * When isFinish is true, context must be an Activity, because it is cast to one so the caller
     * can be closed after the new screen starts. A null infoBean is simply not put in the Intent,
     * so the screen opens in its placeholder mode.
     */
    public static void actionStart(Context context, int pageType, int chapter_category, @Nullable ExamSubmitInfoBean infoBean,boolean isFinish) {
        Intent intent = new Intent(context, AqExamCorrectionActivityAQ.class);
        intent.putExtra("EXAM_TYPE", pageType);
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        if (infoBean != null) {
            intent.putExtra(EXAM_DATA, infoBean);
        }
        context.startActivity(intent);
        if (isFinish) ((Activity)context).finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_exam_correction;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Bundle savedInstanceState) {

        findViewById(R.id.view_back).setOnClickListener(this);

        TextView tv_title = findViewById(R.id.view_title);

        // If an extra is missing, its value falls back to -1. These values are only passed on to
        // later screens and requests.
        pageType = getIntent().getIntExtra("EXAM_TYPE", -1);
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY", -1);
        infoBean = (ExamSubmitInfoBean) getIntent().getSerializableExtra(EXAM_DATA);

        AqLogUtils.e("TAG", new Gson().toJson(infoBean));

        TextView exam_title = findViewById(R.id.exam_title);
        TextView exam_ratio = findViewById(R.id.exam_ratio);
        TextView exam_total_count = findViewById(R.id.exam_total_count);
        TextView exam_writed_count = findViewById(R.id.exam_writed_count);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<QtypeItemBean> data = new ArrayList<>();
        ExamCorrectionAdapter adapter = new ExamCorrectionAdapter(data);
        recyclerView.setAdapter(adapter);

        // The adapter shows this view when it has no items. That happens when infoBean is null,
        // because data is then never filled.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.aq_view_empty, null, false);
        ImageView empty_image = emptyView.findViewById(R.id.empty_image);
        TextView empty_message = emptyView.findViewById(R.id.empty_message);
        empty_image.setImageResource(R.mipmap.ic_exam_done);
        empty_message.setText("试卷正在批阅中，请前往做题记录进行查看～");
        adapter.setEmptyView(emptyView);

        if (infoBean != null) {
            ArrayList<QtypeItemBean> list = infoBean.getQtype_list();
            // A QtypeItemBean built with -1 goes in at index 0, ahead of the question types taken
            // from the result. The adapter therefore always sees one more item than getQtype_list
            // holds.
            data.add(0, new QtypeItemBean(-1)); // 添加头部item
            data.addAll(list);
            adapter.setList(data);

            tv_title.setText("成绩单");
            exam_title.setText(infoBean.getPaper_title());
            // Score is divided by total score as floats, then multiplied by 100, and the int cast
            // cuts off the fraction. For example, 45 of 60 gives 0.75, then 75, shown as "75%". 2
            // of 3 gives 66.66…, shown as "66%".
            exam_ratio.setText(String.valueOf((int) ((Float.valueOf(infoBean.getScore()) / Float.valueOf(infoBean.getTotal_score())) * 100)) + "%");
            exam_total_count.setText(infoBean.getTotal_count());
            exam_writed_count.setText(infoBean.getWrited_count());

            // The click listeners are only set up in this branch. So the onClick cases that read
            // infoBean can only run when it is non-null.
            findViewById(R.id.error_group).setOnClickListener(this);
            findViewById(R.id.all_analysis_group).setOnClickListener(this);
            findViewById(R.id.again_make_group).setOnClickListener(this);
        } else {
            tv_title.setText("交卷");
        }

    }

    @Override
    protected void getData(int pageNo, boolean isPull) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.error_group:
                actionExamInfo(AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS);
                break;
            case R.id.all_analysis_group:
                actionExamInfo(AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS);
                break;
            case R.id.again_make_group:
                // The paper's current mock state is fetched for this chapter category and paper
                // id. If the data is null, nothing happens. If is_finish is 0, an unsubmitted
                // attempt still exists, so a toast points to the practice record instead of
                // starting a new exam. Any other value starts the exam with the returned bean.
                TiKuExamModel.getMockInfoData(this, chapter_category, infoBean.getPaper_id(), new AqJsonCallback<AqBaseResponseBean<MockInfoBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<MockInfoBean>> response) {
                        MockInfoBean bean = response.body().getData();
                        if (bean == null) return;
                        if (bean.getIs_finish() == 0) {
                            AqToastUtils.show(AqExamCorrectionActivityAQ.this, "当前试卷有未交卷的记录\n请在【做题记录】中继续做题！");
                        } else {
                            AqStartTheExamActivityAQ.actionStart(AqExamCorrectionActivityAQ.this, pageType, chapter_category, bean);
                        }
                    }
                });
                break;
        }
    }

    /**
     * The MockInfoBean passed on carries only the submitted answers and the cache file from the
     * result. pageTYpe picks error-only or full analysis. Passing false keeps this result screen
     * in the back stack.
     */
    private void actionExamInfo(int pageTYpe) {
        MockInfoBean mockInfoBean = new MockInfoBean();
        mockInfoBean.setUser_answer(infoBean.getUser_answer());
        mockInfoBean.setCache_file(infoBean.getCache_file());
        AqExamInfoActivityAQ.actionStart(this, pageTYpe, chapter_category, mockInfoBean,false);
    }
}
