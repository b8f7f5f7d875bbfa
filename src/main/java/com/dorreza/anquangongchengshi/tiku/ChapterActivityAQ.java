/*
 * Runs a question-practice screen that shows one question per ViewPager page, in one of six modes
 * picked by the PAGE_TYPE extra: chapter practice, random draw, and preview or redo of favourites
 * or of wrong answers. getData reads the extras and requests the first batch through
 * TiKuExamModel. Each response goes through initPage, which builds one fragment per question and
 * appends the question bean to a list kept index-aligned with the fragment list. onPageSelected
 * keeps the header, navigation buttons and favourite icon in step with the current index, shows a
 * login prompt to guests at indices 2 and 4, and on the last page requests more questions or a new
 * random set. Per-chapter answer counts are gathered in static lists through AddQuestionCount and
 * uploaded in onStop for chapter and random modes, and onDestroy resets the three mutable static
 * fields.
 */
package com.dorreza.anquangongchengshi.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.login.event.LoginEvent;
import com.dorreza.anquangongchengshi.main.aqadapter.AqMainPageAdapter;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.tiku.tikubean.AddQuestionCountBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoDataBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.ui.ItemAnalysisFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemCompatibilityFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemComprehensiveFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemDefaultFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemMultipleChoiceFragmentAq;
import com.dorreza.anquangongchengshi.tiku.ui.ItemSingleChoiceFragmentAq;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.AqLogUtils;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题页面
 * 章节专练
 * 随机抽题
 * 错题预览/再做
 * 收藏预览/再做
 */
public class ChapterActivityAQ extends AQBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Mode codes carried in PAGE_TYPE. getData branches on them to pick the request, initPage
     * stamps them onto every question bean, and onPageSelected uses them to decide how more
     * questions load. Modes 2 and 5 open with the analysis shown; modes 3 and 6 open with it
     * hidden.
     */
    public static final int ACTION_TYPE_CHAPTER = 1;
    public static final int ACTION_TYPE_COLLECT_PREVIEW = 2;
    public static final int ACTION_TYPE_COLLECT_AGAIN = 3;
    public static final int ACTION_TYPE_RANDOM = 4;
    public static final int ACTION_TYPE_ERROR_PREVIEW = 5;
    public static final int ACTION_TYPE_ERROR_AGAIN = 6;

    private int page_type;//页面类型
    private int chapter_category;//考试类别
    private int three_chaptercate_id;//三级id
    /**
     * Used only as a filter in the favourites and wrong-answer requests, and passed on to the
     * popup menu.
     */
    private int qType;//题型
    /**
     * Expected total in the favourites and wrong-answer modes. It is the progress-bar maximum
     * there, and in wrong-answer mode it also tells paging when to stop.
     */
    private int qs_number;//题目数量
    private AqMainPageAdapter aqMainPageAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Current page index, used to index both fragments and chapterInfoItemBeans. It stays 0 until
     * the first onPageSelected.
     */
    private int selectedPosition = 0;
    private PopupWindow popupWindow;
    private ProgressBar subject_progressBar;
    private ViewPager viewPager;
    private ImageView view_collect;
    /**
     * Static, so it outlives this instance until onDestroy resets it. onclickAnalyze toggles it
     * and posts the new value on the LIVE_EVENT_KEY_ANALYSIS channel.
     */
    public static boolean IS_ANALYZE = false;
    private TextView viewTitle;
    private TextView subject_number, exam_last_question, exam_analysis, exam_next_question, subject_number_all;
    /**
     * Holds the last prompt built in onPageSelected, so the LoginEvent observer in initView can
     * dismiss it once login succeeds.
     */
    private AlertDialog currencyDialog;//登录提示弹窗

    /**
     * AddQuestionCount writes both lists, and entry i of upString is always the JSON of entry i of
     * addQuestionCountBeans. Both are static, so counts gather across instances until onDestroy
     * clears them.
     */
    public static ArrayList<AddQuestionCountBean> addQuestionCountBeans = new ArrayList<>();//各章节做题统计
    public static ArrayList<String> upString = new ArrayList<>();//做题统计的json，用于上传


    /**
     * Used for chapter practice with a CHAPTER_ID. Extras not set here fall back to the defaults
     * in getData, so QS_NUMBER reads as 1 and Q_TYPE reads as 1.
     */
    public static void actionStart(Context context, int page_type, int chapter_category, int chapter_id, String title) {
        Intent intent = new Intent(context, ChapterActivityAQ.class);
        intent.putExtra("PAGE_TYPE", page_type);
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        intent.putExtra("CHAPTER_ID", chapter_id);
        intent.putExtra("CHAPTER_TITLE", title);
        context.startActivity(intent);
    }

    /**
     * Random-draw entry. CHAPTER_ID is not sent, so getData reads it as 0; THREE_CHAPTERCATE_ID is
     * passed on to every chapterRandom request.
     */
    public static void actionStartRandom(Context context, int page_type, int chapter_category, String title, int three_chaptercate_id) {
        Intent intent = new Intent(context, ChapterActivityAQ.class);
        intent.putExtra("PAGE_TYPE", page_type);
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        intent.putExtra("CHAPTER_TITLE", title);
        intent.putExtra("THREE_CHAPTERCATE_ID", three_chaptercate_id);
        context.startActivity(intent);
    }

    /**
     * Entry for the favourites and wrong-answer modes. qs_number becomes the header's denominator,
     * not the number of pages actually loaded.
     */
    public static void actionStartErrorAndCollect(Context context, int page_type, int chapter_category, String title, int qType, int qs_number) {
        Intent intent = new Intent(context, ChapterActivityAQ.class);
        intent.putExtra("PAGE_TYPE", page_type);
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        intent.putExtra("CHAPTER_TITLE", title);
        intent.putExtra("Q_TYPE", qType);
        intent.putExtra("QS_NUMBER", qs_number);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_chapter;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.view_more).setOnClickListener(this);
        viewTitle = findViewById(R.id.view_title);
        view_collect = findViewById(R.id.view_collect);
        view_collect.setOnClickListener(this);
        subject_progressBar = findViewById(R.id.subject_progressBar);
        subject_number = findViewById(R.id.subject_number);
        subject_number_all = findViewById(R.id.subject_number_all);
        exam_last_question = findViewById(R.id.exam_last_question);
        exam_analysis = findViewById(R.id.exam_analysis);
        exam_analysis.setVisibility(View.VISIBLE);
        exam_next_question = findViewById(R.id.exam_next_question);
        exam_last_question.setOnClickListener(this);
        exam_analysis.setOnClickListener(this);
        exam_next_question.setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        // The adapter is created while the fragment list is still empty. initPage later fills that
        // list, and notifyDataSetChanged follows each change. With this behaviour flag only the
        // visible page's fragment reaches the resumed state.
        aqMainPageAdapter = new AqMainPageAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(aqMainPageAdapter);
        viewPager.addOnPageChangeListener(this);

        //登录成功后关闭登录提示弹窗
        LiveEventBus.get(LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                // Only type 1 events dismiss the prompt. The observer is bound to this activity's
                // lifecycle, so it stops receiving events once the activity is destroyed.
                if (loginEvent.getmType() == 1) {
                    if (currencyDialog != null && currencyDialog.isShowing()) {
                        currencyDialog.dismiss();
                    }
                }
            }
        });


    }

    @Override
    protected void getData(int index, boolean pullToRefresh) {
        // Missing extras fall back to defaults: page type 1 (chapter), ids and category 0, qType 1
        // and qs_number 1.
        page_type = getIntent().getIntExtra("PAGE_TYPE", 1);
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY", 0);
        int chapter_id = getIntent().getIntExtra("CHAPTER_ID", 0);
        three_chaptercate_id = getIntent().getIntExtra("THREE_CHAPTERCATE_ID", 0);
        String title = getIntent().getStringExtra("CHAPTER_TITLE");
        viewTitle.setText(title);
        qType = getIntent().getIntExtra("Q_TYPE", 1);
        qs_number = getIntent().getIntExtra("QS_NUMBER", 1);

        // A page_type outside 1 to 6 matches no case, so nothing is requested and the pager stays
        // empty.
        switch (page_type) {
            case ACTION_TYPE_CHAPTER://章节专练
                TiKuExamModel.getChapterInfo(this, chapter_category, chapter_id, new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                        // A missing body, missing data or empty list returns early, so the header
                        // and favourite icon are never set and the pager stays empty.
                        if (response.body() == null || response.body().getData() == null) {
                            return;
                        }
                        List<ChapterInfoItemBean> chapterInfoItemBeans = response.body().getData().getList();
                        if (chapterInfoItemBeans == null || chapterInfoItemBeans.size() == 0) {
                            return;
                        }
                        // Pages must be added before notifyDataSetChanged, or the pager would
                        // redraw with the old count.
                        initPage(chapterInfoItemBeans);
                        aqMainPageAdapter.notifyDataSetChanged();

                        // In chapter mode the header total is the number of pages loaded. For
                        // example, 15 questions give a max of 15 and a label of /15.
                        subject_progressBar.setProgress(1);
                        subject_progressBar.setMax(fragments.size());
                        subject_number.setText(String.valueOf(1));
                        subject_number_all.setText("/" + String.valueOf(fragments.size()));

                        // selectedPosition is still 0 on this first load, so the icon reflects the
                        // first question.
                        initCollect(selectedPosition);
                    }
                });
                break;
            case ACTION_TYPE_COLLECT_PREVIEW://收藏列表预览
            case ACTION_TYPE_COLLECT_AGAIN: //收藏列表再做
                // Preview opens with analysis shown, and redo opens with it hidden. The button
                // text and icon are set to match before any question loads.
                IS_ANALYZE = page_type == ACTION_TYPE_COLLECT_PREVIEW;
                exam_analysis.setText(IS_ANALYZE ? "关闭解析" : "查看解析");
                exam_analysis.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), IS_ANALYZE ? R.mipmap.ic_chapter_answer : R.mipmap.ic_chapter_answer_un, null), null, null);
                // Reset so that the paging in onPageSelected asks for page 2 next.
                mPage = 1;
                TiKuExamModel.getCollect(this, chapter_category, qType, 1, new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                        if (response.body() == null || response.body().getData() == null) {
                            return;
                        }
                        List<ChapterInfoItemBean> chapterInfoItemBeans = response.body().getData().getList();
                        if (chapterInfoItemBeans == null || chapterInfoItemBeans.size() == 0) {
                            return;
                        }
                        initPage(chapterInfoItemBeans);
                        aqMainPageAdapter.notifyDataSetChanged();
                        // The header is set only for the first page. Later pages added through
                        // onPageSelected leave it untouched.
                        if (mPage == 1) {
                            subject_progressBar.setProgress(1);
                            // The max is the expected total, not the loaded count. For example,
                            // with qs_number 35 and 10 loaded, the header reads 1/35 and the bar
                            // moves by one thirty-fifth per question.
                            subject_progressBar.setMax(qs_number);
                            subject_number.setText(String.valueOf(1));
                            subject_number_all.setText("/" + String.valueOf(qs_number));
                            initCollect(selectedPosition);
                        }
                    }
                });
                break;
            case ACTION_TYPE_ERROR_PREVIEW://错题预览
            case ACTION_TYPE_ERROR_AGAIN://错题再做
                // Same set-up as the favourites branch, for the wrong-answer list.
                IS_ANALYZE = page_type == ACTION_TYPE_ERROR_PREVIEW;
                exam_analysis.setText(IS_ANALYZE ? "关闭解析" : "查看解析");
                exam_analysis.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), IS_ANALYZE ? R.mipmap.ic_chapter_answer : R.mipmap.ic_chapter_answer_un, null), null, null);
                mPage = 1;
                TiKuExamModel.getExamErrorList(this, chapter_category, qType, 1, new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                        if (response.body() == null || response.body().getData() == null) {
                            return;
                        }
                        List<ChapterInfoItemBean> chapterInfoItemBeans = response.body().getData().getList();
                        if (chapterInfoItemBeans == null || chapterInfoItemBeans.size() == 0) {
                            return;
                        }
                        initPage(chapterInfoItemBeans);
                        aqMainPageAdapter.notifyDataSetChanged();
                        // As above: only the first-page load sets the header and favourite icon.
                        if (mPage == 1) {
                            subject_progressBar.setProgress(1);
                            subject_progressBar.setMax(qs_number);
                            subject_number.setText(String.valueOf(1));
                            subject_number_all.setText("/" + String.valueOf(qs_number));
                            initCollect(selectedPosition);
                        }
                    }
                });
                break;
            case ACTION_TYPE_RANDOM: //随机抽题
                // The first random request uses the field's initial value, a whole number from 1
                // to 8.
                TiKuExamModel.chapterRandom(this, chapter_category, mRandomPage, three_chaptercate_id, new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                        if (response.body() == null || response.body().getData() == null) {
                            return;
                        }
                        List<ChapterInfoItemBean> chapterInfoItemBeans = response.body().getData().getList();
                        if (chapterInfoItemBeans == null || chapterInfoItemBeans.size() == 0) {
                            return;
                        }
                        //复制最后一题，多出一页作为末页（不计入题数）
                        chapterInfoItemBeans.add(chapterInfoItemBeans.size() - 1, chapterInfoItemBeans.get(chapterInfoItemBeans.size() - 1));

                        // The add above inserts a copy of the last item just before it. With n
                        // items there are then n+1 pages: 20 items become 21 pages, the label
                        // reads /20, and reaching index 20 triggers a new draw. The server's page
                        // index replaces the local one.
                        mRandomPage = response.body().getData().getCurrent_page_index();
                        // Both lists are cleared together before initPage so their indices restart
                        // at 0 and stay aligned.
                        ChapterActivityAQ.this.chapterInfoItemBeans.clear();
                        fragments.clear();
                        initPage(chapterInfoItemBeans);
                        aqMainPageAdapter.notifyDataSetChanged();

                        subject_progressBar.setProgress(1);
                        subject_progressBar.setMax(fragments.size());
                        subject_number.setText(String.valueOf(1));
                        // The extra last page is left out of the count, so the label shows the
                        // real question total.
                        subject_number_all.setText("/" + String.valueOf(fragments.size() - 1));

                        initCollect(selectedPosition);
                    }
                });
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored first, because initCollect, the dialog callbacks and onClick all read the field
        // rather than the parameter.
        selectedPosition = position;

        initCollect(selectedPosition);
        // The Previous button is greyed at index 0 and the Next button at the last index. For
        // example, with 21 pages, index 20 greys Next and index 0 greys Previous.
        initQuestion(selectedPosition, 0, R.mipmap.ic_exam_last_question_un, R.mipmap.ic_exam_last_question, exam_last_question);
        initQuestion(selectedPosition, fragments.size() - 1, R.mipmap.ic_exam_next_question_un, R.mipmap.ic_exam_next_question, exam_next_question);
        subject_progressBar.setProgress(selectedPosition + 1);
        subject_number.setText(String.valueOf(selectedPosition + 1));

        // Guests are stopped at the third and fifth questions (indices 2 and 4). The prompt's
        // cancel text and final argument differ by index: the last argument is true only at index
        // 2.
        if ((selectedPosition == 2 || selectedPosition == 4) && !AqMMKVUtils.isLogin()) {
            currencyDialog = AqDialogUtils.currencyDialog(this, "登录即可解锁全部试题", selectedPosition == 2 ? "继续做题" : "暂不登录", R.color.color_666666, "去登录", R.color.color_theme, selectedPosition == 2, new AqDialogUtils.I_CURRENCY_DIALOG() {
                @Override
                public void cancel(AlertDialog mDialog) {
                    mDialog.dismiss();
                    // At index 4, cancelling closes the screen, so a guest cannot go past that
                    // question.
                    if (selectedPosition == 4) {
                        finish();
                    }
                }

                @Override
                public void confirm(AlertDialog mDialog) {
                    // At index 2 the prompt closes before login opens. At index 4 it stays open,
                    // and the LoginEvent observer in initView closes it when login succeeds.
                    if (selectedPosition == 2) {
                        mDialog.dismiss();
                    }
                    UmLoginActivityAQ.actionStart(ChapterActivityAQ.this, 0);
                }
            });
        }

        // Reaching the last index is the only trigger for loading more. In chapter mode nothing
        // further loads.
        if (selectedPosition == fragments.size() - 1) {//做到了最后一题
            switch (page_type) {
                case ACTION_TYPE_COLLECT_PREVIEW:
                case ACTION_TYPE_COLLECT_AGAIN:
                    // mPage is raised before the request, so the page asked for is the one after
                    // the last one requested.
                    TiKuExamModel.getCollect(this, chapter_category, qType, ++mPage, new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this, false) {
                        @Override
                        public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                            if (response.body() == null || response.body().getData() == null) {
                                return;
                            }
                            List<ChapterInfoItemBean> chapterInfoItemBeans = response.body().getData().getList();
                            if (chapterInfoItemBeans == null || chapterInfoItemBeans.size() == 0) {
                                return;
                            }
                            // New questions are appended without clearing, so the pager grows and
                            // the header set on the first load stays as it was.
                            initPage(chapterInfoItemBeans);
                            aqMainPageAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                            super.onError(response);
                            // A failed page is asked for again when the last page shows again.
                            mPage--;
                        }
                    });
                    break;
                case ACTION_TYPE_ERROR_PREVIEW:
                case ACTION_TYPE_ERROR_AGAIN:
                    // This compares against the loaded-question field, not a response list. For
                    // example, with qs_number 30 and 30 questions loaded, no request is made.
                    if (qs_number == chapterInfoItemBeans.size()) {//数量相等，不继续请求
                        return;
                    }
                    TiKuExamModel.getExamErrorList(this, chapter_category, qType, ++mPage, new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this, false) {
                        @Override
                        public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                            if (response.body() == null || response.body().getData() == null) {
                                return;
                            }
                            List<ChapterInfoItemBean> chapterInfoItemBeans = response.body().getData().getList();
                            if (chapterInfoItemBeans == null || chapterInfoItemBeans.size() == 0) {
                                return;
                            }
                            // Appended as in the favourites case: the pager grows, and the current
                            // page and header are unchanged.
                            initPage(chapterInfoItemBeans);
                            aqMainPageAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                            super.onError(response);
                            // A failed page is asked for again when the last page shows again.
                            mPage--;
                        }
                    });
                    break;
                case ACTION_TYPE_RANDOM:
                    // ++mRandomPage is provisional. The response's current_page_index overwrites it.
                    TiKuExamModel.chapterRandom(this, chapter_category, ++mRandomPage, three_chaptercate_id, new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this, true) {
                        @Override
                        public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                            if (response.body() == null || response.body().getData() == null) {
                                return;
                            }
                            List<ChapterInfoItemBean> chapterInfoItemBeans = response.body().getData().getList();
                            if (chapterInfoItemBeans == null || chapterInfoItemBeans.size() == 0) {
                                return;
                            }
                            // The local page number was raised before the request; the server's
                            // current page index now replaces it.
                            mRandomPage = response.body().getData().getCurrent_page_index();
                            // Both lists are cleared so the new set starts at index 0 and
                            // initCollect indexes the new questions.
                            ChapterActivityAQ.this.chapterInfoItemBeans.clear();
                            fragments.clear();
                            //复制最后一题，多出一页作为末页（不计入题数）
                            chapterInfoItemBeans.add(chapterInfoItemBeans.size() - 1, chapterInfoItemBeans.get(chapterInfoItemBeans.size() - 1));
                            initPage(chapterInfoItemBeans);
                            aqMainPageAdapter.changeId(1);
                            aqMainPageAdapter.notifyDataSetChanged();
                            // The pager is sent back to the first page. selectedPosition is reset
                            // directly, so the favourite icon and later button clicks use index 0
                            // of the new set.
                            viewPager.setCurrentItem(0);
                            selectedPosition = 0;
                            subject_progressBar.setProgress(1);
                            subject_progressBar.setMax(fragments.size());
                            subject_number.setText(String.valueOf(1));
                            // As in getData, the extra last page is left out of the displayed
                            // total.
                            subject_number_all.setText("/" + String.valueOf(fragments.size() - 1));

                            initCollect(selectedPosition);

                            AqToastUtils.show(ChapterActivityAQ.this, "再次为您随机抽取20道练习题");
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Math.random() is in [0,1), so the value is in [1,9) before the cast and 1 to 8 after it. For
     * example, 0.99 * 8 + 1 = 8.92 becomes 8. The field is set at construction, before getData
     * reads it.
     */
    private int mRandomPage = ((int) (Math.random() * 8 + 1));

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Kept at the same length and order as fragments. initPage is the only place that appends to
     * both lists.
     */
    private List<ChapterInfoItemBean> chapterInfoItemBeans = new ArrayList<>();//已加载的题目

    /**
     * Appends to the current lists and does not clear them. Callers that replace the set clear
     * chapterInfoItemBeans and fragments first.
     */
    private void initPage(List<ChapterInfoItemBean> chapterInfoItemBeans) {
        for (ChapterInfoItemBean chapterInfoItemBean : chapterInfoItemBeans) {
            // Stamps the screen's mode onto each bean before it is handed to its fragment.
            chapterInfoItemBean.setAction_type(page_type);

            // Question types 1 to 5 each map to their own fragment. Any other value gets a default
            // fragment.
            switch (chapterInfoItemBean.getQtype()) {
                case 1:
                    fragments.add(ItemSingleChoiceFragmentAq.newInstance(chapterInfoItemBean));
                    break;
                case 2:
                    fragments.add(ItemCompatibilityFragmentAq.newInstance(chapterInfoItemBean));
                    break;
                case 3:
                    fragments.add(ItemComprehensiveFragmentAq.newInstance(chapterInfoItemBean));
                    break;
                case 4:
                    fragments.add(ItemMultipleChoiceFragmentAq.newInstance(chapterInfoItemBean, null));
                    break;
                case 5:
                    fragments.add(ItemAnalysisFragmentAq.newInstance(chapterInfoItemBean));
                    break;
                default:
                    // The default fragment gets no bean, but the bean is still appended below so
                    // the two lists stay aligned.
                    fragments.add(ItemDefaultFragmentAq.newInstance());
                    break;
            }
            // this. selects the field; the bare name here is the parameter being iterated.
            this.chapterInfoItemBeans.add(chapterInfoItemBean);
        }
    }

    /**
     * Expects position to be less than chapterInfoItemBeans.size(). An is_collect of 1 shows the
     * collected icon, and any other value shows the empty one.
     */
    private void initCollect(int position) {
        int resId = chapterInfoItemBeans.get(position).getIs_collect() == 1 ? R.mipmap.ic_chapter_collect : R.mipmap.ic_chapter_collect_un;
        view_collect.setImageResource(resId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.view_more:
                // Nothing is loaded yet, so there is no question for the popup to act on.
                if (chapterInfoItemBeans.size() == 0) {
                    return;
                }
                // The popup is built on every open, so it acts on the question shown now.
                popupWindow = TiKuExamModel.initPopupWindow(this, v, page_type, chapterInfoItemBeans, selectedPosition, qType, chapter_category);
                break;
            case R.id.view_collect://收藏
                onClickCollect();
                break;
            case R.id.exam_last_question:
                // A toast is shown at the first question instead of moving the pager.
                if (selectedPosition == 0) {
                    AqToastUtils.show(this, "第一题");
                    return;
                }
                viewPager.setCurrentItem(selectedPosition - 1);
                break;
            case R.id.exam_analysis://查看解析
                onclickAnalyze();
                break;
            case R.id.exam_next_question:
                // The last index returns silently. Further loading happens only in onPageSelected.
                if (selectedPosition == fragments.size() - 1) {
                    return;
                }
                viewPager.setCurrentItem(selectedPosition + 1);
                break;
        }
    }

    /**
     * 收藏操作
     */
    private void onClickCollect() {
        // This guard stops chapterInfoItemBeans.get below from running on an empty list.
        if (chapterInfoItemBeans.size() == 0) {
            return;
        }
        if (AqMMKVUtils.isLogin()) {
            ChapterInfoItemBean chapterInfoItemBean = chapterInfoItemBeans.get(selectedPosition);
            // The bean and its current flag are captured now, so the flag is flipped on the
            // question that was shown when the tap happened.
            final int is_collect = chapterInfoItemBean.getIs_collect();
            TiKuExamModel.actonCollect(is_collect, this, chapter_category, Integer.valueOf(chapterInfoItemBean.getId()), chapterInfoItemBean.getQtype(), chapterInfoItemBean.getChapter_category_id(), new AqJsonCallback<AqBaseResponseBean>(this, false) {
                @Override
                public void onSuccess(Response<AqBaseResponseBean> response) {
                    // Only a response code of 1 flips the local flag. Any other code leaves the
                    // bean and icon unchanged.
                    if (response.body().getCode() == 1) {
                        chapterInfoItemBean.setIs_collect(is_collect == 1 ? 0 : 1);
                        // The icon is redrawn for whatever index is current when the response
                        // arrives.
                        initCollect(selectedPosition);
                    }
                }
            });
        } else {
            // Guests get a login prompt instead of a favourite request.
            TiKuExamModel.actionLogin(this, "登录即可收藏");
        }
    }

    /**
     * 查看解析
     */
    private void onclickAnalyze() {
        // Guests cannot toggle analysis. In preview modes analysis was already switched on in
        // getData.
        if (AqMMKVUtils.isLogin()) {
            int resId;
            if (IS_ANALYZE) {//关闭解析
                resId = R.mipmap.ic_chapter_answer_un;
                exam_analysis.setText("查看解析");
                IS_ANALYZE = false;
            } else {
                exam_analysis.setText("关闭解析");
                resId = R.mipmap.ic_chapter_answer;
                IS_ANALYZE = true;
            }
            exam_analysis.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), resId, null), null, null);
            // Posts the new flag on the LIVE_EVENT_KEY_ANALYSIS channel, so anything observing
            // that key can show or hide its analysis.
            LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS").post(IS_ANALYZE);
        } else {
            TiKuExamModel.actionLogin(this, "登录即可查看解析");
        }
    }

    /**
     * Shows the disabled icon and grey text when selected equals the boundary index, and the
     * active icon and dark text otherwise. For example, selected 0 and boundary 0 give the
     * disabled look.
     */
    private void initQuestion(int selected, int position, int unResId, int resId, TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), selected == position ? unResId : resId, null), null, null);
        textView.setTextColor(ContextCompat.getColor(this, selected == position ? R.color.color_999999 : R.color.color_333333));
    }


    /**
     * This is the last list page requested in the favourites and wrong-answer modes, or the one
     * before it if that request failed. It starts at 1.
     */
    private int mPage = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static fields outlive this instance, so they are reset here to keep a later screen
        // from starting with this one's analysis state or counts.
        IS_ANALYZE = false;
        if (addQuestionCountBeans != null) {
            addQuestionCountBeans.clear();
        }
        if (upString != null) {
            upString.clear();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Counts are uploaded only in chapter and random modes. Guests and empty lists return
        // without a request.
        if (page_type == ACTION_TYPE_CHAPTER || page_type == ACTION_TYPE_RANDOM) {

            if (!AqMMKVUtils.isLogin()) {
                return;
            }

            if (addQuestionCountBeans.size() == 0) {
                return;
            }

            // The entries are joined with a pipe, for example two chapters give "json1|json2".
            // Nothing is cleared here, so each stop sends everything gathered since onDestroy last
            // cleared the lists.
            TiKuExamModel.upDataString(this, chapter_category, String.join("|", upString));
        }
    }


    /**
     * Records one answered question against the chapter pair (two_chapcate_id, three_chapcate_id),
     * keeping one entry per pair. For example, calls (1,2,true), (1,2,false) and (1,3,true) leave
     * two entries: (1,2) with total 2 and errors 1, and (1,3) with total 1 and errors 0.
     */
    public static void AddQuestionCount(int two_chapcate_id, int three_chapcate_id, boolean isRight) {
        boolean isHave = false;
        // The first answer always creates an entry, with total 1 and errors 0 if right or 1 if
        // wrong.
        if (addQuestionCountBeans.size() == 0) {//第一次做
            AddQuestionCountBean addQuestionCountBean = new AddQuestionCountBean();
            addQuestionCountBean.setTwo_chapcate_id(two_chapcate_id);
            addQuestionCountBean.setThree_chapcate_id(three_chapcate_id);
            addQuestionCountBean.setTotal_count(1);
            addQuestionCountBean.setErr_count(isRight ? 0 : 1);
            addQuestionCountBeans.add(addQuestionCountBean);
            upString.add(new Gson().toJson(addQuestionCountBean));
        } else {
            for (int i = 0; i < addQuestionCountBeans.size(); i++) {
                AddQuestionCountBean addQuestionCountBean = addQuestionCountBeans.get(i);
                // A matching pair updates its existing entry in place instead of adding a new one.
                if (addQuestionCountBean.getTwo_chapcate_id() == two_chapcate_id && addQuestionCountBean.getThree_chapcate_id() == three_chapcate_id) {
                    isHave = true;
                    int total_count = addQuestionCountBean.getTotal_count();
                    int err_count = addQuestionCountBean.getErr_count();
                    addQuestionCountBean.setTotal_count(total_count + 1);
                    addQuestionCountBean.setErr_count(isRight ? 0 : err_count + 1);
                    addQuestionCountBeans.set(i, addQuestionCountBean);
                    // Writes to the same index in upString, which relies on the two lists staying
                    // aligned.
                    upString.set(i, new Gson().toJson(addQuestionCountBean));
                }
            }
            // No entry matched, so a new pair is appended to both lists at the same index.
            if (!isHave) {//新的章节
                AddQuestionCountBean addQuestionCountBean = new AddQuestionCountBean();
                addQuestionCountBean.setTwo_chapcate_id(two_chapcate_id);
                addQuestionCountBean.setThree_chapcate_id(three_chapcate_id);
                addQuestionCountBean.setTotal_count(1);
                addQuestionCountBean.setErr_count(isRight ? 0 : 1);
                addQuestionCountBeans.add(addQuestionCountBean);
                upString.add(new Gson().toJson(addQuestionCountBean));
            }
        }
        // Logs the whole count list as JSON after each update.
        AqLogUtils.e("TAG", new Gson().toJson(addQuestionCountBeans));
    }

}
