/*
 * Shows the summary of one exam paper carried in as a MockInfoBean and starts the exam screen when
 * the button is pressed. initView reads the exam type, category and bean from the intent and fills
 * the title, score and duration fields. onClick refuses to start when the duration is zero.
 * Otherwise it maps the incoming type with getPageType before passing everything on. Nothing is
 * fetched here, so getData is empty.
 */
package com.dorreza.anquangongchengshi.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockInfoBean;
import com.dorreza.anquangongchengshi.tiku.ui.ExaminationFragmentAq;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;

/**
 * 试卷开始考试页面
 */
public class AqStartTheExamActivityAQ extends AQBaseActivity implements View.OnClickListener {

    /**
     * Raw type from the intent; it is only used after getPageType maps it.
     */
    private int pageType;// 页面类型
    public static final String CHAPTER_CATEGORY = "CHAPTER_CATEGORY";
    public static final String MACK_INFO = "MACK_INFO";
    private int chapter_category;
    private MockInfoBean dataBean;

    /**
     * @param context
     * @param exam_type 页面类型
     * @param chapter_category 最上级目录
     * @param mackInfoBean 用于承载考试的额外信息
     */
    public static void actionStart(Context context, int exam_type, int chapter_category, MockInfoBean mackInfoBean) {
        Intent intent = new Intent(context, AqStartTheExamActivityAQ.class);
        // The type key is a literal and must match the one read in initView.
        intent.putExtra("EXAM_TYPE", exam_type);
        intent.putExtra(CHAPTER_CATEGORY, chapter_category);
        intent.putExtra(MACK_INFO, mackInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_start_the_exam;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pageType = getIntent().getIntExtra("EXAM_TYPE",-1);
        chapter_category = getIntent().getIntExtra(CHAPTER_CATEGORY,-1);
        // Read back with getSerializableExtra under the same key. If the extra is missing,
        // dataBean is null: the summary fields stay unfilled and the button does nothing.
        dataBean = (MockInfoBean) getIntent().getSerializableExtra(MACK_INFO);

        TextView view_title = findViewById(R.id.view_title);
        view_title.setText("试题详情");

        TextView paper_title = findViewById(R.id.paper_title);
        TextView project_title = findViewById(R.id.project_title);
        TextView subject_title = findViewById(R.id.subject_title);
        TextView total_score = findViewById(R.id.total_score);
        TextView time_length = findViewById(R.id.time_length);
        Button mack_info_button = findViewById(R.id.mack_info_button);

        if (dataBean != null) {
            paper_title.setText(dataBean.getPaper_title());
            project_title.setText(dataBean.getProject_title());
            subject_title.setText(dataBean.getSubject_title());
            total_score.setText(dataBean.getTotal_score() + "分");
            // Integer division by 60, e.g. 5400 shows 90分钟 and 150 shows 2分钟.
            time_length.setText(dataBean.getTime_length() / 60 + "分钟");
            // The label depends on is_finish: 1 gives 开始做题 and any other value gives 继续做题.
            mack_info_button.setText(dataBean.getIs_finish() == 1? "开始做题" : "继续做题");
        }
        //事件监听
        findViewById(R.id.view_back).setOnClickListener(this);
        mack_info_button.setOnClickListener(this);

    }

    @Override
    protected void getData(int page, boolean showDialog) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mack_info_button) {
            if (dataBean == null) return;
            // A zero duration is treated as a paper that is not open yet, so only a toast is
            // shown.
            if (dataBean.getTime_length() == 0){
                AqToastUtils.show(this,"考试尚未开放，敬请期待！");
                return;
            }
            //开启考试
            AqExamInfoActivityAQ.actionStart(this,getPageType(pageType), chapter_category, dataBean,true);
        } else if (id == R.id.view_back) {
            finish();
        }
    }

    /**
     * Folds two sets of type constants onto AqExamInfoActivityAQ's values. Any other input,
     * including -1 from a missing extra, becomes 0. Java rejects duplicate case labels, so all
     * four constants must differ.
     */
    private int getPageType(int type) {
        int examType;
        switch (type) {
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case ExaminationFragmentAq.EXAMINATION_TYPE_MO_NI:
                examType = AqExamInfoActivityAQ.EXAM_TYPE_MO_NI;
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
            case ExaminationFragmentAq.EXAMINATION_TYPE_ZHEN_TI:
                examType = AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI;
                break;
            default:
                examType = 0;
                break;
        }
        return examType;
    }
}
