/*
 * Runs a paged question-practice screen. getData reads the launch mode from the Intent extras set
 * by the three actionStart helpers, asks TiKuExamModel for questions, and initPage turns each
 * returned item into a question fragment inside a ViewPager. onPageSelected handles everything
 * after a page change: it updates the collect icon, arrow states and progress counter, shows a
 * login prompt on the third and fifth question for logged-out users, and loads the next batch when
 * the last page shows. fragments and chapterInfoItemBeans stay index-aligned, and selectedPosition
 * is the shared cursor into both. The static answer tally is filled by AddQuestionCount, uploaded
 * in onStop for chapter and random modes, and cleared in onDestroy along with the static analysis
 * flag.
 */
package com.dorreza.anquangongchengshi.exam;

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
import com.dorreza.anquangongchengshi.tiku.tikubean.AddQuestionCountBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoDataBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.exam.fragment.ItemAnalysisFragment;
import com.dorreza.anquangongchengshi.exam.fragment.ItemCompatibilityFragment;
import com.dorreza.anquangongchengshi.exam.fragment.ItemComprehensiveFragment;
import com.dorreza.anquangongchengshi.exam.fragment.ItemDefaultFragment;
import com.dorreza.anquangongchengshi.exam.fragment.ItemMultipleChoiceFragment;
import com.dorreza.anquangongchengshi.exam.fragment.ItemSingleChoiceFragment;
import com.dorreza.anquangongchengshi.tiku.model.TiKuExamModel;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.login.event.LoginEvent;
import com.dorreza.anquangongchengshi.main.aqadapter.AqMainPageAdapter;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.LogUtils;
import com.dorreza.anquangongchengshi.utils.MMKVUtils;
import com.dorreza.anquangongchengshi.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ChapterActivity extends AQBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private TextView viewTitle;
    private ImageView view_collect;
    private ProgressBar subject_progressBar;
    private TextView subject_number;
    private TextView subject_number_all;
    /**
     * exam_last_question and exam_next_question act as the previous and next buttons. initQuestion
     * greys each one out when the pager is at its end.
     */
    private TextView exam_last_question;
    private TextView exam_analysis;
    private TextView exam_next_question;
    private ViewPager viewPager;

    /**
     * The adapter is built over fragments. Every later append to or clear of fragments is followed
     * by notifyDataSetChanged on this adapter.
     */
    private AqMainPageAdapter mainPageAdapter;
    /**
     * Holds one fragment per entry of chapterInfoItemBeans, in the same order, so one index from
     * the pager picks both the page and its data item.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Index of the page on screen. onPageSelected sets it, and a new random batch sets it back to
     * 0. The collect toggle, the popup and both arrow buttons read it.
     */
    private int selectedPosition = 0;
    /**
     * Cached popup for the "more" button. Once built, later clicks only show it again.
     */
    private PopupWindow popupWindow;

    /** 1初训，2复训 */
    private int chapter_category;
    /** 随机抽取对应三级id */
    private int three_chaptercate_id;
    /** 页面类型 */
    private int page_type;
    /** 题型 全部0，单选1，图片单选2，图片多选3，多选4 */
    private int qType;
    /** 题目数量 */
    private int qs_number;
    /**
     * Page number for the collect and error lists. getData resets it to 1, each further request in
     * onPageSelected pre-increments it, and the error callbacks step it back.
     */
    private int mPage=1;
    /**
     * Starts at 0 for the first random request. After each reply it takes the page index the
     * server returns.
     */
    private int mRandomPage=0;//随机抽取页码

    /**1根据节获取习题 2收藏预览 3收藏再做 4随机抽取20道题 5错题预览 6错题再做**/
    public static final int ACTION_TYPE_CHAPTER=1;
    public static final int ACTION_TYPE_COLLECT_PREVIEW=2;
    public static final int ACTION_TYPE_COLLECT_AGAIN=3;
    public static final int ACTION_TYPE_RANDOM=4;
    public static final int ACTION_TYPE_ERROR_PREVIEW=5;
    public static final int ACTION_TYPE_ERROR_AGAIN=6;

    /**
     * Filled only by initPage. Readers index it with selectedPosition, so the size checks in
     * onClick and onClickCollect keep them from running before the first reply.
     */
    private List<ChapterInfoItemBean> chapterInfoItemBeans = new ArrayList<>();//章节习题列表

    /**
     * Login prompt from onPageSelected. It is kept here so the LoginEvent observer can close it
     * after a successful login.
     */
    private AlertDialog currencyDialog;

    /**
     * 答题记录
     * */
    public static ArrayList<AddQuestionCountBean> addQuestionCountBeans=new ArrayList<>();
    /**
     * Holds the JSON form of each tally entry at the same index as addQuestionCountBeans.
     * AddQuestionCount updates both lists together, and onStop joins these strings with "|" for
     * upload. Both lists are static, so they outlive a single screen until onDestroy clears them.
     */
    public static ArrayList<String> upString=new ArrayList<>();
    /** 是否全部解析 */
    public static boolean IS_ANALYZE=false;

    /**
     * 1根据节获取习题
     * @param context
     * @param chapter_category 1初训，2复训
     * @param three_chaptercate_id 节id
     * @param chapter_title 节标题
     **/
    public static void actionStart(Context context,int page_type,int chapter_category,int three_chaptercate_id,String chapter_title){
        // Sets only PAGE_TYPE, CHAPTER_CATEGORY, CHAPTER_ID and CHAPTER_TITLE. getData falls back
        // to its defaults for the other keys: Q_TYPE 1, QS_NUMBER 1 and THREE_CHAPTERCATE_ID 0.
        Intent intent=new Intent(context,ChapterActivity.class);
        intent.putExtra("PAGE_TYPE",page_type);//1根据节获取习题
        intent.putExtra("CHAPTER_CATEGORY",chapter_category);
        intent.putExtra("CHAPTER_ID",three_chaptercate_id);
        intent.putExtra("CHAPTER_TITLE",chapter_title);
        context.startActivity(intent);
    }

    /**
     * 4随机抽取20道题
     * @param page_type 4
     * @param chapter_category 1初训，2复训
     * @param chapter_title 节标题
     * @param three_chaptercate_id 随机抽取对应三级id
     **/
    public static void actionStartRandom(Context context,int page_type,int chapter_category,String chapter_title,int three_chaptercate_id){
        // No CHAPTER_ID is set, so getData reads 0 for it. The random request uses
        // THREE_CHAPTERCATE_ID instead.
        Intent intent=new Intent(context,ChapterActivity.class);
        intent.putExtra("PAGE_TYPE",page_type);
        intent.putExtra("CHAPTER_CATEGORY",chapter_category);
        intent.putExtra("CHAPTER_TITLE",chapter_title);
        intent.putExtra("THREE_CHAPTERCATE_ID",three_chaptercate_id);//随机抽取对应三级id
        context.startActivity(intent);
    }

    /**
     * 5错题预览 6错题再做
     * @param context
     * @param page_type 页面类型 5错题预览 6错题再做
     * @param chapter_category 1初训，2复训
     * @param title 内容标题
     * @param q_type 全部0，单选1，图片单选2，图片多选3，多选4
     * @param qs_number 题目数量
     **/
    public static void actionStartErrorAndCollect(Context context,int page_type,int chapter_category,String title,int q_type,int qs_number){
        // getData reads Q_TYPE and QS_NUMBER in the collect modes (2, 3) as well as the error
        // modes (5, 6). QS_NUMBER becomes the progress maximum in all four modes, and in the error
        // modes it is also the point where paging stops.
        Intent intent=new Intent(context,ChapterActivity.class);
        intent.putExtra("PAGE_TYPE",page_type);
        intent.putExtra("CHAPTER_CATEGORY",chapter_category);
        intent.putExtra("CHAPTER_TITLE",title);
        intent.putExtra("Q_TYPE",q_type);//全部0，单选1，图片单选2，图片多选3，多选4
        intent.putExtra("QS_NUMBER",qs_number);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chapter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.view_more).setOnClickListener(this);
        viewTitle=findViewById(R.id.view_title);
        view_collect=findViewById(R.id.view_collect);
        view_collect.setOnClickListener(this);

        subject_progressBar=findViewById(R.id.subject_progressBar);
        subject_number=findViewById(R.id.subject_number);
        subject_number_all=findViewById(R.id.subject_number_all);
        exam_last_question=findViewById(R.id.exam_last_question);
        exam_analysis=findViewById(R.id.exam_analysis);
        // The analysis toggle is always visible. getData sets its label and icon for each mode,
        // and onclickAnalyze flips them.
        exam_analysis.setVisibility(View.VISIBLE);
        exam_next_question=findViewById(R.id.exam_next_question);
        exam_last_question.setOnClickListener(this);
        exam_analysis.setOnClickListener(this);
        exam_next_question.setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible question fragment reaches
        // the resumed state; neighbouring pages are kept at most started.
        mainPageAdapter = new AqMainPageAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,fragments);
        viewPager.setAdapter(mainPageAdapter);
        // Every page change goes through onPageSelected, including those made by setCurrentItem
        // from the arrow buttons and from a new random batch.
        viewPager.addOnPageChangeListener(this);

        // The subscription is tied to this activity as lifecycle owner. A login-success event
        // (type 1) closes the login prompt if it is still showing, so the user lands back on the
        // question.
        LiveEventBus
                .get(LoginEvent.class)
                .observe(this, new Observer<LoginEvent>() {
                    @Override
                    public void onChanged(LoginEvent loginEvent) {
                        // 1 登录成功
                        if(loginEvent.getmType()==1&&(currencyDialog!=null&&currencyDialog.isShowing())){
                            currencyDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void getData(int pageNumber, boolean is_visible) {


        // Every launch value comes from the Intent, and a default applies to each key the chosen
        // helper did not set. For example, chapter mode leaves qType and qs_number at 1.
        page_type = getIntent().getIntExtra("PAGE_TYPE",1);
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY",0);
        int chapter_id = getIntent().getIntExtra("CHAPTER_ID",0);
        three_chaptercate_id=getIntent().getIntExtra("THREE_CHAPTERCATE_ID",0);
        String chapter_title=getIntent().getStringExtra("CHAPTER_TITLE");
        viewTitle.setText(chapter_title);
        qType=getIntent().getIntExtra("Q_TYPE",1);
        qs_number=getIntent().getIntExtra("QS_NUMBER",1);

        // Each mode sends a different request, but every reply passes the same guard. A null body,
        // null data or empty list returns early and leaves the pager as it was.
        switch (page_type){
            case ACTION_TYPE_CHAPTER://1根据节获取习题
                // Chapter mode gets the whole section in one reply, so the progress maximum and
                // the total come from the fragment count: 15 questions show "1" and "/15".
                // selectedPosition is still 0, so initCollect shows the first question's state.
                TiKuExamModel.getChapterInfo(this
                        , chapter_category
                        , chapter_id
                        , new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this,true) {
                            @Override
                            public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                                if(response.body()==null||response.body().getData()==null){
                                    return;
                                }
                                List<ChapterInfoItemBean> list = response.body().getData().getList();
                                if(list==null||list.size()==0){
                                    return;
                                }
                                initPage(list);
                                mainPageAdapter.notifyDataSetChanged();
                                subject_progressBar.setProgress(1);
                                subject_progressBar.setMax(fragments.size());
                                subject_number.setText(String.valueOf(1));
                                subject_number_all.setText("/"+String.valueOf(fragments.size()));
                                initCollect(selectedPosition);
                            }
                        });
                break;
            case ACTION_TYPE_COLLECT_PREVIEW://收藏预览
            case ACTION_TYPE_COLLECT_AGAIN://收藏再做
                // Preview opens with every analysis shown and the button offering to close it;
                // redo opens with analyses hidden.
                IS_ANALYZE=page_type==ACTION_TYPE_COLLECT_PREVIEW;//收藏习题预览--是否全部解析
                String title=page_type==ACTION_TYPE_COLLECT_PREVIEW?"关闭解析":"查看解析";
                exam_analysis.setText(title);
                int resId=IS_ANALYZE?R.mipmap.icon_chapter_answer:R.mipmap.icon_chapter_answer_un;
                exam_analysis.setCompoundDrawablesWithIntrinsicBounds(null,ResourcesCompat.getDrawable(getResources(), resId, null),null, null);
                // The inline mPage=1 resets the counter inside the argument, so the first collect
                // request always asks for page 1.
                TiKuExamModel.getCollect(this
                        , chapter_category
                        , qType
                        , mPage=1
                        , new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this,true) {
                            @Override
                            public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                                if(response.body()==null||response.body().getData()==null){
                                    return;
                                }
                                List<ChapterInfoItemBean> list = response.body().getData().getList();
                                if(list==null||list.size()==0){
                                    return;
                                }
                                initPage(list);
                                mainPageAdapter.notifyDataSetChanged();
                                // The header is set up only while mPage is still 1. Its maximum is
                                // qs_number from the caller, not the loaded count, because further
                                // pages are appended only when the user reaches the last loaded
                                // page.
                                if(mPage==1){
                                    subject_progressBar.setProgress(1);
                                    subject_progressBar.setMax(qs_number);
                                    subject_number.setText(String.valueOf(1));
                                    subject_number_all.setText("/"+String.valueOf(qs_number));
                                    initCollect(selectedPosition);
                                }
                            }
                        });
                break;
            case ACTION_TYPE_RANDOM://随机抽取20道题
                // The first random request sends the initial mRandomPage of 0.
                TiKuExamModel.chapterRandom(this
                        , chapter_category
                        , mRandomPage
                        , three_chaptercate_id
                        , new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this,true) {
                            @Override
                            public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                                if(response.body()==null||response.body().getData()==null){
                                    return;
                                }
                                List<ChapterInfoItemBean> list = response.body().getData().getList();
                                if(list==null||list.size()==0){
                                    return;
                                }
                                // Inserting a copy of the last item just before it makes the final
                                // question appear twice. For example, 20 items become 21 pages,
                                // with indices 19 and 20 showing the same question. Selecting
                                // index 20 makes onPageSelected fetch the next batch, while the
                                // header shows "/20" from fragments.size()-1.
                                list.add(list.size()-1,list.get(list.size()-1));//末尾多放一道重复题，翻到最后一页时加载下一批

                                // The next random request sends ++mRandomPage, so the page index is
                                // taken from the server's reply instead of being counted locally.
                                mRandomPage=response.body().getData().getCurrent_page_index();

                                // Both lists are cleared together before initPage, so they stay
                                // index-aligned and hold only this batch.
                                chapterInfoItemBeans.clear();
                                fragments.clear();
                                initPage(list);
                                mainPageAdapter.notifyDataSetChanged();

                                subject_progressBar.setProgress(1);
                                subject_progressBar.setMax(fragments.size());
                                subject_number.setText(String.valueOf(1));
                                subject_number_all.setText("/"+String.valueOf(fragments.size()-1));
                                initCollect(selectedPosition);
                            }
                        });
                break;
            case ACTION_TYPE_ERROR_PREVIEW://错题预览
            case ACTION_TYPE_ERROR_AGAIN://错题再做
                // Same label and icon rule as the collect modes: error preview starts with
                // analyses on, error redo with them off.
                IS_ANALYZE=page_type==ACTION_TYPE_ERROR_PREVIEW;//错题预览--是否全部解析
                String analyzeTitle=page_type==ACTION_TYPE_ERROR_PREVIEW?"关闭解析":"查看解析";
                exam_analysis.setText(analyzeTitle);
                int resId2=IS_ANALYZE?R.mipmap.icon_chapter_answer:R.mipmap.icon_chapter_answer_un;
                exam_analysis.setCompoundDrawablesWithIntrinsicBounds(null,ResourcesCompat.getDrawable(getResources(), resId2, null),null, null);
                // As with collects, mPage is reset to 1 inline so the first error request asks for
                // page 1.
                TiKuExamModel.getExamErrorList(this
                        , chapter_category
                        , qType
                        , mPage=1
                        , new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(this,true) {
                            @Override
                            public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                                if(response.body()==null||response.body().getData()==null){
                                    return;
                                }
                                List<ChapterInfoItemBean> list = response.body().getData().getList();
                                if(list==null||list.size()==0){
                                    return;
                                }
                                initPage(list);
                                mainPageAdapter.notifyDataSetChanged();

                                // As in the collect modes, qs_number gives the full total, while
                                // further pages arrive later through onPageSelected.
                                if(mPage==1){
                                    subject_progressBar.setProgress(1);
                                    subject_progressBar.setMax(qs_number);
                                    subject_number.setText(String.valueOf(1));
                                    subject_number_all.setText("/"+String.valueOf(qs_number));
                                    initCollect(selectedPosition);
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_back:
                finish();
                break;
            case R.id.view_more:
                // With no questions loaded there is no item at selectedPosition, so no popup is
                // built.
                if(chapterInfoItemBeans.size()==0){
                    return;
                }
                // The popup is built for the question shown. Later clicks re-show it until
                // onPageSelected drops it, so it always acts on the question shown.
                if(popupWindow==null){
                    popupWindow=TiKuExamModel.initPopupWindow(this
                            ,v
                            ,page_type
                            ,chapterInfoItemBeans
                            ,selectedPosition
                            ,qType
                            ,chapter_category);
                }else{
                    popupWindow.showAsDropDown(v, 0, -30);
                }


                break;
            case R.id.view_collect:
                onClickCollect();
                break;
            case R.id.exam_analysis:
                onclickAnalyze();
                break;
            case R.id.exam_last_question:
                // On the first page a toast is shown instead of moving. Otherwise setCurrentItem
                // fires onPageSelected, which refreshes all page state.
                if(selectedPosition==0){
                    ToastUtils.show(this,"第一题");
                    return;
                }
                    viewPager.setCurrentItem(selectedPosition-1);
                break;
            case R.id.exam_next_question:

                // On the last loaded page nothing happens; in the paged modes, selecting that page
                // has already started the next load.
                if(selectedPosition==fragments.size()-1){
                    return;
                }
                viewPager.setCurrentItem(selectedPosition+1);

                break;
        }
    }



    /**
     * 收藏
     * */
    private void onClickCollect(){
        // There is nothing to collect until the first batch has loaded.
        if(chapterInfoItemBeans.size()==0){
            return;
        }
        if(MMKVUtils.isLogin()){
            // The current flag is sent with the request. When the reply code is 1, the local flag
            // is flipped (0 becomes 1 or 1 becomes 0) and the icon redrawn. initCollect reads
            // selectedPosition when the reply arrives, so it redraws the icon of the page shown at
            // that moment.
            ChapterInfoItemBean chapterInfoItemBean = chapterInfoItemBeans.get(selectedPosition);
            int isCollect = chapterInfoItemBean.getIs_collect();
            TiKuExamModel.actonCollect(isCollect,this,chapter_category,Integer.valueOf(chapterInfoItemBean.getId()),chapterInfoItemBean.getQtype(),chapterInfoItemBean.getChapter_category_id(), new AqJsonCallback<AqBaseResponseBean>(this,false) {
                @Override
                public void onSuccess(Response<AqBaseResponseBean> response) {
                    if(response.body().getCode()==1) {
                        chapterInfoItemBean.setIs_collect(isCollect == 1 ?0:1);
                        initCollect(selectedPosition);
                    }
                }
            });
        }else{
            // A logged-out user is sent to the login flow with a prompt, and nothing is collected.
            TiKuExamModel.actionLogin(this,"登录即可收藏");
        }
    }

    /**
     * 解析
     * */
    private void onclickAnalyze(){
        // Toggles the static flag and swaps the label and icon to match. It then posts the new
        // value on the "LIVE_EVENT_KEY_ANALYSIS" bus key so any observer of that key gets the same
        // state. Logged-out users get a login prompt instead.
        if(MMKVUtils.isLogin()){
            int resId;
            if(IS_ANALYZE){
                resId=R.mipmap.icon_chapter_answer_un;
                exam_analysis.setText("查看解析");
                IS_ANALYZE=false;
            }else{
                exam_analysis.setText("关闭解析");
                resId=R.mipmap.icon_chapter_answer;
                IS_ANALYZE=true;
            }
            exam_analysis.setCompoundDrawablesWithIntrinsicBounds(null,ResourcesCompat.getDrawable(getResources(), resId, null),null, null);
            LiveEventBus.get("LIVE_EVENT_KEY_ANALYSIS").post(IS_ANALYZE);
        }else{
            TiKuExamModel.actionLogin(this,"登录即可查看解析");
        }
    }

    /**
     * Appends and never replaces, so callers that need a fresh set clear both lists first. Each
     * item is stamped with page_type, mapped by qtype to a fragment class (unknown types get a
     * default page), then added to chapterInfoItemBeans, so both lists grow by one per item and
     * stay aligned.
     */
    private void initPage(List<ChapterInfoItemBean> list) {
        for(ChapterInfoItemBean chapterInfoItemBean:list){
            chapterInfoItemBean.setAction_type(page_type);
            switch (chapterInfoItemBean.getQtype()){
                case 1://单选题
                    this.fragments.add(ItemSingleChoiceFragment.newInstance(chapterInfoItemBean));
                    break;
                case 2://图文单选
                    this.fragments.add(ItemCompatibilityFragment.newInstance(chapterInfoItemBean));
                    break;
                case 3://图文多选
                    this.fragments.add(ItemComprehensiveFragment.newInstance(chapterInfoItemBean));
                    break;
                case 4://多选题
                    this.fragments.add(ItemMultipleChoiceFragment.newInstance(chapterInfoItemBean,null));
                    break;
                case 5://分析题
                    this.fragments.add(ItemAnalysisFragment.newInstance(chapterInfoItemBean));
                    break;
                default:
                    this.fragments.add(ItemDefaultFragment.newInstance());
                    break;
            }
            chapterInfoItemBeans.add(chapterInfoItemBean);
        }
    }

    /**
     * Shows the filled icon when is_collect is 1 and the outline icon otherwise. position must be
     * a valid index into chapterInfoItemBeans.
     */
    private void initCollect(int position) {
        boolean  isCollect=chapterInfoItemBeans.get(position).getIs_collect()==1;
        int resId=isCollect?R.mipmap.icon_chapter_collect:R.mipmap.icon_chapter_collect_un;
        view_collect.setImageResource(resId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.selectedPosition = position;
        popupWindow=null;

        initCollect(position);

        // Each arrow is greyed out at its end of the pager: the previous arrow at index 0 and the
        // next arrow at the last index.
        initQuestion(this.selectedPosition,0,R.mipmap.icon_exam_last_question_un,R.mipmap.icon_exam_last_question, exam_last_question);
        initQuestion(this.selectedPosition,fragments.size()-1,R.mipmap.icon_exam_next_question_un,R.mipmap.icon_exam_next_question, exam_next_question);

        // The position is 0-based and the counter 1-based, so page index 4 shows 5.
        subject_progressBar.setProgress(position+1);
        subject_number.setText(String.valueOf(position+1));

        // Logged-out users get a prompt on the third question (index 2) and the fifth (index 4).
        // At index 2, cancel only closes the prompt, and confirm closes it before opening login.
        // At index 4, cancel leaves the screen, and confirm opens login with the prompt still
        // open; the LoginEvent observer then closes it after a successful login.
        if((selectedPosition ==2||selectedPosition ==4)&&!MMKVUtils.isLogin()){//第3题||第5题 登录
            String message="登录即可解锁全部试题";
            String content=selectedPosition == 2?"继续做题":"暂不登录";
            currencyDialog = AqDialogUtils.currencyDialog(this
                    , message
                    , content
                    , R.color.color_666666
                    , "去登录"
                    , R.color.color_theme
                    , selectedPosition == 2
                    , new AqDialogUtils.I_CURRENCY_DIALOG() {
                @Override
                public void cancel(AlertDialog dialog) {
                    dialog.dismiss();
                    if(selectedPosition==4){
                        finish();
                    }
                }

                @Override
                public void confirm(AlertDialog dialog) {
                    if(selectedPosition==2){
                        dialog.dismiss();
                    }
                    UmLoginActivityAQ.actionStart(ChapterActivity.this,0);

                }
            });
        }

        // Reaching the last page starts the next load in the paged modes. Chapter mode has no case
        // here, so it loads nothing more.
        if(this.selectedPosition==fragments.size()-1){
            switch (page_type){
                case ACTION_TYPE_COLLECT_PREVIEW://收藏习题预览
                case ACTION_TYPE_COLLECT_AGAIN://收藏再做
                    // Collect pages are appended after the current ones, so the pager keeps its
                    // position and the new questions follow the one on screen. Paging goes on
                    // until the server returns an empty list.
                    TiKuExamModel.getCollect(this
                            , chapter_category
                            , qType
                            , ++mPage
                            , new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(ChapterActivity.this,false) {
                                @Override
                                public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                                    if(response.body()==null||response.body().getData()==null){
                                        return;
                                    }
                                    List<ChapterInfoItemBean> list = response.body().getData().getList();
                                    if(list==null||list.size()==0){
                                        return;
                                    }
                                    initPage(list);
                                    mainPageAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                                    super.onError(response);
                                    // A failed page is asked for again when the last page shows again.
                                    mPage--;
                                }
                            });
                    break;
                case ACTION_TYPE_RANDOM://随机抽取20道题
                    // Random mode replaces the whole batch. It clears both lists, repeats the
                    // duplicate-last-item step, jumps back to index 0 and resets the header, then
                    // shows a toast saying new questions were drawn.
                    TiKuExamModel.chapterRandom(this
                            , chapter_category
                            , ++mRandomPage
                            , three_chaptercate_id
                            , new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(ChapterActivity.this,true) {
                                @Override
                                public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                                    if(response.body()==null||response.body().getData()==null){
                                        return;
                                    }
                                    List<ChapterInfoItemBean> list = response.body().getData().getList();
                                    if(list==null||list.size()==0){
                                        return;
                                    }
                                    mRandomPage=response.body().getData().getCurrent_page_index();
                                    chapterInfoItemBeans.clear();
                                    fragments.clear();
                                    list.add(list.size()-1,list.get(list.size()-1));//末尾多放一道重复题，翻到最后一页时加载下一批
                                    initPage(list);
                                    mainPageAdapter.changeId(1);
                                    mainPageAdapter.notifyDataSetChanged();
                                    // selectedPosition is set to 0 right after setCurrentItem, so
                                    // initCollect below reads the first item of the new batch.
                                    viewPager.setCurrentItem(0);
                                    selectedPosition=0;

                                    //重置进度
                                    subject_progressBar.setProgress(1);
                                    subject_progressBar.setMax(fragments.size());
                                    subject_number.setText(String.valueOf(1));
                                    subject_number_all.setText("/"+String.valueOf(fragments.size()-1));

                                    initCollect(selectedPosition);
                                    ToastUtils.show(ChapterActivity.this,"再次为您随机抽取20道练习题");
                                }
                            });
                    break;
                case ACTION_TYPE_ERROR_PREVIEW://错题预览
                case ACTION_TYPE_ERROR_AGAIN://错题再做
                    // Error lists stop paging once the loaded count equals qs_number, for example
                    // 30 of 30. Otherwise the next page is requested and appended.
                    if(qs_number==chapterInfoItemBeans.size()){
                        return;
                    }
                    TiKuExamModel.getExamErrorList(this
                            , chapter_category
                            , qType
                            , ++mPage
                            , new AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>>(ChapterActivity.this,false) {
                                @Override
                                public void onSuccess(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                                    if(response.body()==null||response.body().getData()==null){
                                        return;
                                    }
                                    List<ChapterInfoItemBean> list = response.body().getData().getList();
                                    if(list==null||list.size()==0){
                                        return;
                                    }
                                    initPage(list);
                                    mainPageAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Response<AqBaseResponseBean<ChapterInfoDataBean>> response) {
                                    super.onError(response);
                                    // A failed page is asked for again when the last page shows again.
                                    mPage--;
                                }
                            });
                    break;
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initQuestion(int position,int index,int unResId,int resId, TextView textView) {
        // Picks the greyed icon and color_999999 text when position equals the boundary index, and
        // the active icon with color_333333 otherwise.
        int drawableIds=position==index?unResId:resId;
        textView.setCompoundDrawablesWithIntrinsicBounds(null
                ,ResourcesCompat.getDrawable(getResources(), drawableIds, null),null, null);
        textView.setTextColor(ContextCompat.getColor(this,position==index?R.color.color_999999:R.color.color_333333));
    }

    @Override
    protected void onDestroy() {
        // Static state outlives the activity, so it is reset here. The analysis flag returns to
        // false and both tally lists are emptied, so the next practice screen starts a new tally.
        super.onDestroy();
        IS_ANALYZE=false;
        if(addQuestionCountBeans!=null){
            addQuestionCountBeans.clear();
        }
        if(upString!=null){
            upString.clear();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only chapter and random modes upload the tally, and only with a login and at least one
        // entry. The lists are not cleared here, so each onStop sends the running totals since the
        // screen opened; onDestroy empties them.
        if(page_type==ACTION_TYPE_CHAPTER||page_type==ACTION_TYPE_RANDOM){
            /**
             * 1根据节获取习题 4随机抽取20道题
             * 做题数量  上报
             * */

            if(!MMKVUtils.isLogin()){
                return;
            }
            if(addQuestionCountBeans.size()==0){
                return;
            }
            // The payload is the JSON of each tally entry in upString, joined with "|".
            TiKuExamModel.upDataString(this
                    , chapter_category
                    , String.join("|",upString));

        }
    }

    /**
     * 1根据节获取习题 4随机抽取20道题
     * 做题数量 添加到集合
     * */
    public static void AddQuestionCount(int two_chapcate_id,int three_chapcate_id,boolean isRight){



        // Keeps one entry per pair of section ids, counting answers and wrong answers, and mirrors
        // each entry as JSON in upString at the same index. For example, (3, 7, false) on an empty
        // tally adds an entry with total 1 and errors 1. A following (3, 7, true) makes it total
        // 2, errors 1, and (3, 8, true) adds a second entry with total 1, errors 0.
        if(addQuestionCountBeans.size()==0){
            AddQuestionCountBean addQuestionCountBean=new AddQuestionCountBean();
            addQuestionCountBean.setTwo_chapcate_id(two_chapcate_id);
            addQuestionCountBean.setThree_chapcate_id(three_chapcate_id);
            addQuestionCountBean.setTotal_count(1);//设置做题数1
            addQuestionCountBean.setErr_count(isRight?0:1);//设置错题数
            addQuestionCountBeans.add(addQuestionCountBean);
            upString.add(new Gson().toJson(addQuestionCountBean));
        }else{
            /**
             * ture：1-二级||1-三级||2-二级||2-三级  N||Y
             * false：1-二级||1-三级||2-二级||2-三级  N||N
             * */
            boolean isResult=false;
            // Scans every entry for the matching pair. upString.set(i, ...) hits the right string
            // because both lists gained entries in the same order.
            for(int i=0;i<addQuestionCountBeans.size();i++){
                AddQuestionCountBean addQuestionCountBean=addQuestionCountBeans.get(i);
                if(addQuestionCountBean.getTwo_chapcate_id()==two_chapcate_id && addQuestionCountBean.getThree_chapcate_id()==three_chapcate_id){
                    int total_count = addQuestionCountBean.getTotal_count();
                    int err_count = addQuestionCountBean.getErr_count();

                    addQuestionCountBean.setTotal_count(total_count+1);
                    addQuestionCountBean.setErr_count(isRight?err_count:err_count+1);
                    addQuestionCountBeans.set(i,addQuestionCountBean);
                    upString.set(i,new Gson().toJson(addQuestionCountBean));
                    isResult=true;
                }
            }
            // No entry matched the pair, so a new one with a count of 1 is appended to both lists.
            if(!isResult){
                AddQuestionCountBean addQuestionCountBean=new AddQuestionCountBean();
                addQuestionCountBean.setTwo_chapcate_id(two_chapcate_id);
                addQuestionCountBean.setThree_chapcate_id(three_chapcate_id);
                addQuestionCountBean.setTotal_count(1);//设置做题数1
                addQuestionCountBean.setErr_count(isRight?0:1);//设置错题数
                addQuestionCountBeans.add(addQuestionCountBean);
                upString.add(new Gson().toJson(addQuestionCountBean));
            }
        }

        // Logs the whole tally as JSON after each update.
        LogUtils.e("TAG", new Gson().toJson(addQuestionCountBeans));
    }
}
