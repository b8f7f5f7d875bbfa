/*
 * Shows the outcome after an exam is submitted. With a submit-info bean it shows a score card and
 * a per-type list; without one it shows an empty view saying the paper is being graded.
 * actionStart passes the page type, the chapter category and the optional bean, and can finish the
 * caller. From the score card the user opens the error or full analysis in AqExamInfoActivityAQ,
 * or retakes the paper once getMockInfoData confirms there is no unfinished attempt. pageType and
 * chapter_category are only forwarded to the next screens.
 */
package com.dorreza.anquangongchengshi.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExamCorrectionAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamSubmitInfoBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockInfoBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.QtypeItemBean;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.AqStartTheExamActivityAQ;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.utils.LogUtils;
import com.dorreza.anquangongchengshi.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ExamCorrectionActivity extends AQBaseActivity implements View.OnClickListener {
    public static final String EXAM_DATA = "EXAM_DATA";

    /**
     * Null in graded-later mode; the score-card listeners that use it are attached only when it is
     * set.
     */
    private ExamSubmitInfoBean infoBean;
    private int pageType;
    private int chapter_category;


    /**
     * When isExit is true the caller is finished right after this screen starts, so context must
     * then be an Activity, and Back does not return to it.
     */
    public static void actionStart(Context context, int pageType, int chapter_category, ExamSubmitInfoBean infoBean, boolean isExit) {
        Intent intent = new Intent(context, ExamCorrectionActivity.class);
        intent.putExtra("EXAM_TYPE", pageType);
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        // Leaving the bean out selects the 交卷 mode in initView.
        if (infoBean != null) {
            intent.putExtra(EXAM_DATA, infoBean);
        }
        context.startActivity(intent);

        if (isExit) {
            ((Activity) context).finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_correction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        TextView view_title = findViewById(R.id.view_title);

        pageType = getIntent().getIntExtra("EXAM_TYPE", -1);
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY", -1);
        // Read back as Serializable, so the bean is cast straight to ExamSubmitInfoBean.
        infoBean = (ExamSubmitInfoBean) getIntent().getSerializableExtra(EXAM_DATA);
        LogUtils.e("TAG", new Gson().toJson(infoBean));

        TextView exam_title = findViewById(R.id.exam_title);
        TextView exam_ratio = findViewById(R.id.exam_ratio);
        TextView exam_total_count = findViewById(R.id.exam_total_count);
        TextView exam_writed_count = findViewById(R.id.exam_writed_count);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<QtypeItemBean> qtypeItemList = new ArrayList<>();
        ExamCorrectionAdapter examCorrectionAdapter = new ExamCorrectionAdapter(qtypeItemList);
        recyclerView.setAdapter(examCorrectionAdapter);

        // The list stays empty only in the no-bean branch, so this view is what the user sees
        // there.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null, false);
        ImageView image = emptyView.findViewById(R.id.empty_image);
        TextView message = emptyView.findViewById(R.id.empty_message);
        image.setImageResource(R.mipmap.icon_exam_done);
        message.setText("试卷正在批阅中，请前往做题记录进行查看～");
        examCorrectionAdapter.setEmptyView(emptyView);

        if (infoBean != null) {
            ArrayList<QtypeItemBean> qtype_list = infoBean.getQtype_list();
            // A placeholder item with value -1 goes at index 0, ahead of the type rows; for 3
            // types the adapter gets 4 rows.
            qtypeItemList.add(0, new QtypeItemBean(-1));
            // qtype_list must be non-null here, because addAll dereferences it.
            qtypeItemList.addAll(qtype_list);
            examCorrectionAdapter.setList(qtypeItemList);

            view_title.setText("成绩单");
            exam_title.setText(infoBean.getPaper_title());
            // The ratio is score divided by total, times 100, truncated by the int cast: 45 of 60
            // gives 75%, and 59 of 60 gives 98.33, shown as 98%. A total of 0 gives Infinity or
            // NaN, which the cast turns into 2147483647 or 0.
            exam_ratio.setText(String.valueOf((int) ((Float.valueOf(infoBean.getScore()) / Float.valueOf(infoBean.getTotal_score())) * 100)) + "%");
            exam_total_count.setText(infoBean.getTotal_count());
            exam_writed_count.setText(infoBean.getWrited_count());

            // These three listeners exist only in score-card mode, which keeps the uses of
            // infoBean in onClick out of the null case.
            findViewById(R.id.error_group).setOnClickListener(this);
            findViewById(R.id.all_analysis_group).setOnClickListener(this);
            findViewById(R.id.again_make_group).setOnClickListener(this);
        } else {
            view_title.setText("交卷");
        }
    }

    @Override
    protected void getData(int page, boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.error_group:
                //错题解析
                actionExamInfo(AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS);
                break;
            case R.id.all_analysis_group:
                //全部解析
                actionExamInfo(AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS);
                break;
            case R.id.again_make_group:
                //再次做题
                TiKuExamModel.getMockInfoData(this, chapter_category, infoBean.getPaper_id(), new AqJsonCallback<AqBaseResponseBean<MockInfoBean>>(ExamCorrectionActivity.this, false) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<MockInfoBean>> response) {
                        MockInfoBean dataBean = response.body().getData();
                        if (dataBean == null) return;

                        // An is_finish value of 0 means an attempt on this paper is still open, so
                        // a retake is refused; otherwise the exam starts with the freshly fetched
                        // data.
                        if (dataBean.getIs_finish() == 0) {
                            ToastUtils.show(ExamCorrectionActivity.this, "当前试卷有未交卷的记录\n" +
                                    "请在【做题记录】中继续做题！");
                        } else {
                            AqStartTheExamActivityAQ.actionStart(ExamCorrectionActivity.this, pageType, chapter_category, dataBean);
                        }
                    }
                });
                break;
        }
    }

    /**
     * @param type 9=>全部解析 10=>错题解析
     */
    private void actionExamInfo(int type) {
        // A new bean carries only the submitted user answers and the cache file; all its other
        // fields keep their defaults.
        MockInfoBean dataBean = new MockInfoBean();
        dataBean.setUser_answer(infoBean.getUser_answer());
        dataBean.setCache_file(infoBean.getCache_file());
        AqExamInfoActivityAQ.actionStart(this, type, chapter_category, dataBean, false);
    }
}
