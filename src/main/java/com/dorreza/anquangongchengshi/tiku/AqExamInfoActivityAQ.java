/*
 * Runs a timed mock or past-paper exam, or a review of a finished paper, as one ViewPager page per
 * question. initView reads the exam type, category and MockInfoBean from the Intent, so it must
 * run before getData, which loads the question list into chapterInfoItemBeans. initAssignment
 * writes saved answers back onto those questions, keyed "index_N", and initPages then builds one
 * fragment per question in the same order. Page index, selectedPosition, the collect icon, the
 * answer sheet and submission all index that shared list, and examSubmit and getNoAnswerNumber
 * rebuild the same "index_N" numbering from it.
 */
package com.dorreza.anquangongchengshi.tiku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.main.aqadapter.AqMainPageAdapter;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.tiku.tikubean.AnswerBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoDataBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamSubmitInfoBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockInfoBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.QuItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.UpLoadAnswer;
import com.dorreza.anquangongchengshi.tiku.tikubean.UserAnswer;
import com.dorreza.anquangongchengshi.tiku.ui.ItemAnalysisFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemCompatibilityFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemComprehensiveFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemDefaultFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemMultipleChoiceFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemSingleChoiceFragmentAq;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.AqExamTimeCountUtils;
import com.dorreza.anquangongchengshi.utils.AqLogUtils;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the exam timer's finish callback, the click listener for every button, the pager's
 * page listener, and the callback multiple-choice fragments use to move to the next page.
 */
public class AqExamInfoActivityAQ extends AQBaseActivity implements AqExamTimeCountUtils.I_ExamTimeCountUtils, View.OnClickListener, ViewPager.OnPageChangeListener, ItemMultipleChoiceFragmentAq.I_MultipleChoiceFragment {

    /**
     * Intent key for the page type; the four int constants below are the only values initView and
     * getData act on.
     */
    public static final String EXAM_TYPE = "EXAM_TYPE";
    public static final int EXAM_TYPE_MO_NI = 7;
    public static final int EXAM_TYPE_ZHEN_TI = 8;
    public static final int EXAM_TYPE_ALL_ANALYSIS = 9;
    public static final int EXAM_TYPE_ERROR_ANALYSIS = 10;
    private int pageType;//模拟、真题、全部解析、错误解析 7 8 9 10
    /**
     * Passed through unchanged to the collect, feedback and submit calls; it is -1 when the Intent
     * lacks it.
     */
    private int chapter_category;

    /**
     * Comes from the Intent as a Serializable and supplies the time length, cache file, saved
     * answers, finish flag and paper id; getData dereferences it, so it must have been passed.
     */
    private MockInfoBean mackInfoDataBean;
    private TextView subject_number, subject_number_all;
    private ProgressBar subject_progressBar;
    private TextView exam_answer_sheet,exam_last_question, exam_next_question, exam_submit;
    private ImageView view_collect;
    private ViewPager examViewPager;
    private PopupWindow popupWindow;

    /**
     * After initPages, entry i is the page for chapterInfoItemBeans entry i, because every qtype
     * branch adds exactly one fragment.
     */
    private ArrayList<Fragment> fragments;
    private AqMainPageAdapter pageAdapter;

    private AqExamTimeCountUtils timeCountUtils;
    private List<ChapterInfoItemBean> chapterInfoItemBeans = new ArrayList<>();
    /**
     * Cleared and refilled by initAnswerBeans each time the answer sheet opens.
     */
    private ArrayList<AnswerBean> answerBeans = new ArrayList<>();
    /**
     * Set to true by getNoAnswerNumber as soon as any answer is found, and nothing in this class
     * sets it back to false; onBack reads it.
     */
    private boolean is_Done = false;
    /**
     * Index of the page currently shown, updated only in onPageSelected and read by collect,
     * feedback, navigation and the answer sheet.
     */
    private int selectedPosition = 0;

    /**
     * When isFinish is true the context is cast to Activity and finished, so callers passing true
     * must pass an Activity.
     */
    public static void actionStart(Context context, int pageType, int chapter_category, MockInfoBean mackInfoDataBean,boolean isFinish) {
        Intent intent = new Intent(context, AqExamInfoActivityAQ.class);
        intent.putExtra(EXAM_TYPE, pageType);
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        intent.putExtra("MACK_INFO", mackInfoDataBean);
        context.startActivity(intent);
        if (isFinish)((Activity)context).finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_exam_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives -1, which matches no case below, so no timer is created and the
        // title and timer views keep their layout defaults.
        pageType = getIntent().getIntExtra(EXAM_TYPE, -1);
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY", -1);
        mackInfoDataBean = (MockInfoBean) getIntent().getSerializableExtra("MACK_INFO");
        findViewById(R.id.view_back).setOnClickListener(this);

        TextView view_title = findViewById(R.id.view_title);
        View exam_time_group = findViewById(R.id.exam_time_group);
        TextView exam_time = findViewById(R.id.exam_time);
        findViewById(R.id.view_more).setOnClickListener(this);
        view_collect = findViewById(R.id.view_collect);
        view_collect.setOnClickListener(this);
        subject_number = findViewById(R.id.subject_number);
        subject_number_all = findViewById(R.id.subject_number_all);
        subject_progressBar = findViewById(R.id.subject_progressBar);
        exam_last_question = findViewById(R.id.exam_last_question);
        exam_submit = findViewById(R.id.exam_submit);
        // Submit and answer sheet are shown here first; the analysis cases below hide submit
        // again.
        exam_submit.setVisibility(View.VISIBLE);
        exam_answer_sheet = findViewById(R.id.exam_answer_sheet);
        exam_answer_sheet.setVisibility(View.VISIBLE);
        exam_next_question = findViewById(R.id.exam_next_question);
        exam_last_question.setOnClickListener(this);
        exam_submit.setOnClickListener(this);
        exam_answer_sheet.setOnClickListener(this);
        exam_next_question.setOnClickListener(this);
        examViewPager = findViewById(R.id.exam_view_pager);
        fragments = new ArrayList<>();
        // With this behaviour only the visible fragment is moved to the resumed state; the adapter
        // shares the fragments list that initPages fills later.
        pageAdapter = new AqMainPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        examViewPager.setAdapter(pageAdapter);
        examViewPager.addOnPageChangeListener(this);

        switch (pageType) {
            case EXAM_TYPE_MO_NI:
            case EXAM_TYPE_ZHEN_TI:
                view_title.setVisibility(View.GONE);
                exam_time_group.setVisibility(View.VISIBLE);

                // The total duration is time_length multiplied by EXAM_TIME_SECOND, and the
                // interval is one EXAM_TIME_SECOND, so a time_length of 90 gives a total of 90
                // intervals, with the remaining time shown in exam_time.
                timeCountUtils = new AqExamTimeCountUtils(
                        mackInfoDataBean.getTime_length() * AqExamTimeCountUtils.EXAM_TIME_SECOND,
                        AqExamTimeCountUtils.EXAM_TIME_SECOND,
                        exam_time,
                        this);
                timeCountUtils.start();
                break;
            case EXAM_TYPE_ALL_ANALYSIS:
                //解析
                initSubject(view_title, exam_time_group, "全部解析");
                exam_submit.setVisibility(View.GONE);
                break;
            case EXAM_TYPE_ERROR_ANALYSIS:
                //错误解析
                initSubject(view_title, exam_time_group, "错误解析");
                exam_submit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Switches the header from the timer to a fixed title for the two analysis modes.
     */
    private void initSubject(TextView view_title, View exam_time_group, String name) {
        exam_time_group.setVisibility(View.GONE);
        view_title.setVisibility(View.VISIBLE);
        view_title.setText(name);
        exam_submit.setClickable(false);
    }

    @Override
    protected void getData(int page, boolean isRefresh) {
        // Each early return below leaves the pager with no pages and no counter text, since
        // initPages is then never reached.
        TiKuExamModel.getExamInfoList(AqExamInfoActivityAQ.this, mackInfoDataBean.getCache_file(), new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this, true) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                if (response.body() == null) return;
                if (response.body().getData() == null) return;
                List<ChapterInfoItemBean> chapterInfoItemBeanList = response.body().getData().getList();
                if (chapterInfoItemBeanList == null || chapterInfoItemBeanList.size() == 0)
                    return;
                chapterInfoItemBeans.addAll(chapterInfoItemBeanList);
                switch (pageType) {
                    case EXAM_TYPE_MO_NI:
                    case EXAM_TYPE_ZHEN_TI:
                        // An unfinished paper (is_finish 0) first gets its saved answers restored;
                        // a finished one gets its pages built without them.
                        if (mackInfoDataBean.getIs_finish() == 0) {
                            initAssignment();
                        } else {
                            initPages();
                        }
                        break;
                    case EXAM_TYPE_ALL_ANALYSIS:
                    case EXAM_TYPE_ERROR_ANALYSIS:
                        // Both analysis modes need saved answers, for the review itself and, in
                        // error analysis, to drop the questions answered correctly.
                        initAssignment();
                        break;
                }
            }
        });
    }

    /**
     * 答题
     */
    private void initAssignment() {
        Object userAnswerObj = mackInfoDataBean.getUser_answer();
        // The saved answers arrive as an untyped object, so they go out to JSON and back in as an
        // ordered map of "index_N" to UserAnswer.
        Type userAnswerType = new TypeToken<LinkedHashMap<String, UserAnswer>>() {
        }.getType();
        Map<String, UserAnswer> answerMap = new Gson().fromJson(new Gson().toJson(userAnswerObj), userAnswerType);
        // Numbers the answerable units in order: each sub-question of a type 2 or 3 item takes one
        // number, type 5 takes none, and any other item takes one. A single choice, a combined
        // item with 3 sub-questions, then a multiple choice give index_1, index_2 to index_4, and
        // index_5.
        int id = 1;
        List<ChapterInfoItemBean> correctAnswer = new ArrayList<>();
        for (int i = 0; i < chapterInfoItemBeans.size(); i++) {
            ChapterInfoItemBean itemBean = chapterInfoItemBeans.get(i);
            switch (itemBean.getQtype()) {
                case 2://组合
                case 3://复合
                    // Only a sub-answer with result 0 clears this, so a combined item counts as
                    // correct unless one of its saved sub-answers was wrong.
                    boolean isCorrect = true;
                    ArrayList<QuItemBean> qu_list = itemBean.getQu_list();
                    for (int j = 0; j < qu_list.size(); j++) {
                        QuItemBean quItemBean = qu_list.get(j);
                        if (answerMap.containsKey("index_" + id)) {
                            if (answerMap.get("index_" + id).getResult() == 0)//判断是否答对
                                isCorrect = false;
                            quItemBean.setSelector_answer(answerMap.get("index_" + id).getAnswer());
                            // A multiple-choice answer also fills the list that a later tap edits.
                            if (!TextUtils.isEmpty(quItemBean.getSelector_answer()))
                                Collections.addAll(quItemBean.getMore_answer(), quItemBean.getSelector_answer().split(","));
                        }
                        id++;
                    }
                    if (isCorrect) {//如果是全答对的
                        correctAnswer.add(itemBean);
                    }
                    break;
                case 5:
                    break;
                default:
                    if (answerMap.containsKey("index_" + id)) {
                        // Only result 1 marks the item correct, so an unanswered item stays in the
                        // error-analysis list.
                        if (1 == answerMap.get("index_" + id).getResult()) {
                            correctAnswer.add(itemBean);
                        }
                        itemBean.setSelector_answer(answerMap.get("index_" + id).getAnswer());
                        if (!TextUtils.isEmpty(itemBean.getSelector_answer()))
                            Collections.addAll(itemBean.getArrayList(), itemBean.getSelector_answer().split(","));
                    }
                    id += 1;
                    break;
            }
        }
        // correctAnswer holds the same object references, so removeAll takes exactly those items
        // out before pages are built.
        if (pageType == EXAM_TYPE_ERROR_ANALYSIS)//错题解析
            chapterInfoItemBeans.removeAll(correctAnswer);
        initPages();
    }

    private void initPages() {
        for (int i = 0; i < chapterInfoItemBeans.size(); i++) {
            ChapterInfoItemBean infoItemBean = chapterInfoItemBeans.get(i);
            // Each item carries the page type, so every fragment can tell answering from review.
            infoItemBean.setAction_type(pageType);
            switch (infoItemBean.getQtype()) {
                case 1:
                    fragments.add(ItemSingleChoiceFragmentAq.newInstance(infoItemBean));//单选
                    break;
                case 2:
                    fragments.add(ItemCompatibilityFragmentAq.newInstance(infoItemBean));//组合
                    break;
                case 3:
                    fragments.add(ItemComprehensiveFragmentAq.newInstance(infoItemBean));//综合
                    break;
                case 4:
                    // This activity is handed in so the fragment can call nextPosition to advance.
                    fragments.add(ItemMultipleChoiceFragmentAq.newInstance(infoItemBean, this));//多选
                    break;
                case 5:
                    fragments.add(ItemAnalysisFragmentAq.newInstance(infoItemBean));//解析
                    break;
                default:
                    fragments.add(ItemDefaultFragmentAq.newInstance());
                    break;
            }
        }
        // The adapter reads the fragments list it was given, so it has to be told once all pages
        // are added.
        pageAdapter.notifyDataSetChanged();

        initSubjectAndProgressBar();
    }

    private void initSubjectAndProgressBar() {
        // onPageSelected does not fire for the initial page, so the first page's collect icon,
        // counter and progress are set here. Error analysis of a paper answered all right has no
        // question, so no icon.
        if (chapterInfoItemBeans.size() > 0) upDataCollect(0);
        subject_progressBar.setProgress(1);
        subject_progressBar.setMax(fragments.size());
        subject_number.setText(String.valueOf(1));
        // With 50 pages the counter shows "1" and "/50" and the bar is at 1 of 50.
        subject_number_all.setText("/" + String.valueOf(fragments.size()));
    }

    @Override
    public void onTimeFinish() {
        //答题结束 提交试卷 交卷
        examSubmit(1);//直接交卷
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountUtils != null) {
            timeCountUtils.cancel();
            timeCountUtils = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back://返回
                onBack();
                break;
            case R.id.view_collect://收藏
                if (chapterInfoItemBeans.size() == 0)
                    return;
                ChapterInfoItemBean infoItemBean = chapterInfoItemBeans.get(selectedPosition);
                int is_collect = infoItemBean.getIs_collect();
                // The current collect state is sent and, only on response code 1, flipped locally:
                // 1 becomes 0 and 0 becomes 1, and the icon is redrawn for the page still
                // selected.
                TiKuExamModel.actonCollect(is_collect, this, chapter_category, Integer.valueOf(infoItemBean.getId()), infoItemBean.getQtype(), infoItemBean.getChapter_category_id(), new AqJsonCallback<AqBaseResponseBean>(this, false) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean> response) {
                        if (response.body().getCode() == 1) {//收藏成功
                            infoItemBean.setIs_collect(is_collect == 1 ? 0 : 1);
                            upDataCollect(selectedPosition);
                        }
                    }
                });
                break;
            case R.id.view_more://更多
                if (chapterInfoItemBeans.size() == 0)
                    return;
                // The popup is built on the first tap, and initPopupWindow shows it itself; later
                // taps only show the existing one.
                if (popupWindow == null)
                    initPopupWindow(v);
                else
                    popupWindow.showAsDropDown(v, 0, -50);
                break;
            case R.id.exam_last_question://上一题
                examLastOrNextQuestion(0, "第一题", selectedPosition - 1);
                break;
            case R.id.exam_submit://交卷
                // getNoAnswerNumber counts the unanswered questions and also sets is_Done as it
                // goes; a count of 0 submits at once without the dialog.
                if (getNoAnswerNumber() != 0)
                    AqDialogUtils.currencyDialog(this, "您还有" + getNoAnswerNumber() + "道题没做，确认交卷？", "取消", R.color.color_3E7EFF, "确定", R.color.color_theme, true, new AqDialogUtils.I_CURRENCY_DIALOG() {
                        @Override
                        public void cancel(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void confirm(AlertDialog dialog) {
                            dialog.dismiss();
                            examSubmit(1);//确定交卷
                        }
                    });
                else
                    examSubmit(1);//直接交卷
                break;
            case R.id.exam_answer_sheet://答题卡
                // answerBeans is rebuilt from the current selections before being handed to the
                // answer sheet.
                initAnswerBeans();//初始化数据
                AqExamAnswerSheetActivityAQ.actionStart(this, answerBeans);//进入答题卡
                break;
            case R.id.exam_next_question://下一题
                // The boundary is the last page index, so on the last page only the toast shows.
                examLastOrNextQuestion(fragments.size() - 1, "最后一题！", selectedPosition + 1);
                break;
        }
    }

    private void initPopupWindow(View v) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View moreView = layoutInflater.inflate(R.layout.aq_view_popup_exam_more, null, false);
        // The final true makes the popup focusable; it is placed under the more button, shifted up
        // by 50 pixels.
        popupWindow = new PopupWindow(moreView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.showAsDropDown(v, 0, -50);
        moreView.findViewById(R.id.popup_error_correction).setOnClickListener(new View.OnClickListener() {//纠错
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Feedback goes for the question on the current page, using its id parsed as an
                // Integer and its qtype.
                AqDialogUtils.feedBackDialog(AqExamInfoActivityAQ.this, chapter_category, Integer.valueOf(chapterInfoItemBeans.get(selectedPosition).getId()), chapterInfoItemBeans.get(selectedPosition).getQtype());
            }
        });
        moreView.findViewById(R.id.popup_remove_error).setOnClickListener(new View.OnClickListener() {//移除错题
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 提交试卷
     *
     * @param isFinish 是否结束答题 0 保存答题进度（退出规则）  1 答题完成
     */
    private void examSubmit(int isFinish) {
        // Rebuilds the same "index_N" numbering as initAssignment, so each numbered answer goes
        // back under the key it was loaded from; unanswered units are sent as "" and type 5 items
        // get no key.
        Map<String, UpLoadAnswer> answerMap = new LinkedHashMap<>();
        int id = 1;
        for (int i = 0; i < chapterInfoItemBeans.size(); i++) {
            ChapterInfoItemBean itemBean = chapterInfoItemBeans.get(i);
            switch (itemBean.getQtype()) {
                case 2://组合
                case 3://复合
                    ArrayList<QuItemBean> qu_list = itemBean.getQu_list();
                    for (int j = 0; j < qu_list.size(); j++) {
                        QuItemBean quItemBean = qu_list.get(j);
                        answerMap.put("index_" + id, new UpLoadAnswer(TextUtils.isEmpty(quItemBean.getSelector_answer()) ? "" : quItemBean.getSelector_answer()));
                        id += 1;
                    }
                    break;
                case 5:
                    break;
                default:
                    answerMap.put("index_" + id, new UpLoadAnswer(TextUtils.isEmpty(itemBean.getSelector_answer()) ? "" : itemBean.getSelector_answer()));
                    id += 1;
                    break;
            }
        }
        AqLogUtils.e("TAG 答题卡：", new Gson().toJson(answerMap));
        // getTimeDifference reports the time used, from the timer created in initView for types 7
        // and 8.
        int durationTime = timeCountUtils.getTimeDifference();//消耗时间

        TiKuExamModel.examSubmit(this, chapter_category, mackInfoDataBean.getId(),
                new Gson().toJson(answerMap), isFinish, durationTime, new AqJsonCallback<AqBaseResponseBean<ExamSubmitInfoBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<ExamSubmitInfoBean>> response) {
                        AqBaseResponseBean<ExamSubmitInfoBean> bean = response.body();
                        AqToastUtils.show(AqExamInfoActivityAQ.this, bean.getMsg());
                        // A finished paper opens the correction screen with the returned data and
                        // closes this one; a saved paper only closes this screen.
                        if (isFinish == 1) {//答题结束，进入试卷详情
                            AqExamCorrectionActivityAQ.actionStart(AqExamInfoActivityAQ.this, pageType, chapter_category, bean.getData(), true);
                        } else {//保存答题记录
                            finish();
                        }
                    }
                });
    }

    /**
     * 初始化答题卡数据
     */
    private void initAnswerBeans() {
        // Builds one sheet entry per answerable unit, each carrying its page index i, whether that
        // page is selected, its qtype, the correct answer and the chosen one. A combined item on
        // page 2 with 3 sub-questions adds three entries all pointing at page 2; type 5 items fall
        // into default and get one entry.
        answerBeans.clear();
        for (int i = 0; i < chapterInfoItemBeans.size(); i++) {
            ChapterInfoItemBean itemBean = chapterInfoItemBeans.get(i);
            switch (itemBean.getQtype()) {
                case 2://组合
                case 3://复合
                    ArrayList<QuItemBean> qu_list = itemBean.getQu_list();
                    for (int j = 0; j < qu_list.size(); j++) {
                        QuItemBean quItemBean = qu_list.get(j);
                        answerBeans.add(new AnswerBean(i == selectedPosition, i, itemBean.getQtype(), quItemBean.getAnswer(), quItemBean.getSelector_answer()));
                    }
                    break;
                default:
                    answerBeans.add(new AnswerBean(i == selectedPosition, i, itemBean.getQtype(), itemBean.getAnswer(), itemBean.getSelector_answer()));
                    break;
            }
        }
    }

    /**
     * 计算未答题数目
     */
    private int getNoAnswerNumber() {
        // Both counters start at 1, so the result is units minus answered: 4 numbered units with 3
        // answered end at id 5 and no_answer 4, giving 1.
        int id = 1;
        int no_answer = 1;
        for (int i = 0; i < chapterInfoItemBeans.size(); i++) {
            ChapterInfoItemBean itemBean = chapterInfoItemBeans.get(i);
            switch (itemBean.getQtype()) {
                case 2://组合
                case 3://复合
                    ArrayList<QuItemBean> qu_list = itemBean.getQu_list();
                    for (int j = 0; j < qu_list.size(); j++) {
                        QuItemBean quItemBean = qu_list.get(j);
                        if (!TextUtils.isEmpty(quItemBean.getSelector_answer())) {
                            no_answer += 1;
                            // Any answered unit marks the paper as started, which onBack uses to
                            // decide whether to ask before leaving.
                            is_Done = true;
                        }
                        id += 1;
                    }
                    break;
                case 5:
                    break;
                default:
                    if (!TextUtils.isEmpty(itemBean.getSelector_answer())) {
                        no_answer += 1;
                        is_Done = true;
                    }
                    id += 1;
                    break;
            }
        }
        return id - no_answer;
    }

    /**
     * 上一题 下一题点击
     */
    private void examLastOrNextQuestion(int boundary, String toast, int position) {
        // boundary is the end page's index (0 or last page); at the boundary only the toast shows
        // and the page does not move. With 10 pages the boundary for next is 9.
        if (selectedPosition == boundary)
            AqToastUtils.show(this, toast);
        else
            examViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        upDataCollect(position);
        // Greys the previous button on page 0 and the next button on the last page, and restores
        // both elsewhere.
        upDataNextAndLastQuestion(position, 0, R.mipmap.ic_exam_last_question_un, R.mipmap.ic_exam_last_question, exam_last_question);
        upDataNextAndLastQuestion(position, fragments.size() - 1, R.mipmap.ic_exam_next_question_un, R.mipmap.ic_exam_next_question, exam_next_question);
        subject_number.setText(String.valueOf(position + 1));
        subject_progressBar.setProgress(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 物理返回 点击返回按钮
     */
    private void onBack() {
        // For mock and past papers, onBack finishes at once only when nothing has been answered.
        // Otherwise the dialog's first button submits as finished and its second saves progress
        // with isFinish 0. Analysis modes just close.
        switch (pageType) {
            case EXAM_TYPE_MO_NI:
            case EXAM_TYPE_ZHEN_TI:
                // Called only for its side effect of setting is_Done; the count it returns is not
                // used here.
                getNoAnswerNumber();
                if (!is_Done) {
                    finish();
                } else {
                    AqDialogUtils.currencyDialog(AqExamInfoActivityAQ.this, "该试卷暂未做完，请问是否退出", "交卷", R.color.color_theme, "保存进度", R.color.color_666666, true, new AqDialogUtils.I_CURRENCY_DIALOG() {
                        @Override
                        public void cancel(AlertDialog dialog) {
                            dialog.dismiss();
                            examSubmit(1);//确定交卷
                        }

                        @Override
                        public void confirm(AlertDialog dialog) {
                            dialog.dismiss();
                            examSubmit(0);//保存答题进度
                        }
                    });
                }
                break;
            case EXAM_TYPE_ALL_ANALYSIS:
            case EXAM_TYPE_ERROR_ANALYSIS:
                finish();
                break;
        }
    }

    /**
     * 更新“下一题” “上一题” 的背景图和文字颜色
     */
    private void upDataNextAndLastQuestion(int position, int boundary, int unResId, int resId, TextView view) {
        // drawableResId holds whichever drawable is chosen: resId normally, unResId with grey text
        // color_999999 when position is the boundary.
        int drawableResId = resId;
        int colorResId = R.color.color_333333;
        if (position == boundary) {
            drawableResId = unResId;
            colorResId = R.color.color_999999;
        }
        view.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), drawableResId, null), null, null);
        view.setTextColor(ContextCompat.getColor(this, colorResId));
    }

    /**
     * 收藏
     */
    private void upDataCollect(int position) {
        // position must be a valid index into chapterInfoItemBeans; the icon shows whether that
        // question is collected (is_collect 1).
        int resId = chapterInfoItemBeans.get(position).getIs_collect() == 1 ? R.mipmap.ic_chapter_collect : R.mipmap.ic_chapter_collect_un;
        view_collect.setImageResource(resId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1002:
                int position = data.getIntExtra("ANSWER_POSITION", -1);
                if (position != -1)
                    examViewPager.setCurrentItem(position);
                break;
        }
    }

    @Override
    public void nextPosition() {
        //多选题
        examLastOrNextQuestion(fragments.size() - 1, "最后一题！", selectedPosition + 1);
    }

}
