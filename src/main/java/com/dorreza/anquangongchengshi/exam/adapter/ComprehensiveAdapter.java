/*
 * Binds each comprehensive-type question. A row shows a number, the stem in an AAExamContentView,
 * and the bean's option list in a vertical, non-scrolling list served by
 * ComprehensiveItemAdapter2, with an AAExamAnalyzeView footer. The chosen option is stored in the
 * bean's selector_answer. Binding passes that answer to the footer through setSelector with
 * IS_ANALYZE. The tap listener writes selector_answer and then refreshes the options so they
 * recolour.
 */
package com.dorreza.anquangongchengshi.exam.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.exam.ChapterActivity;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.QuItemBean;
import com.dorreza.anquangongchengshi.widgets.AAExamAnalyzeView;
import com.dorreza.anquangongchengshi.widgets.AAExamContentView;

import java.util.ArrayList;
import java.util.List;

public class ComprehensiveAdapter extends BaseQuickAdapter<QuItemBean, BaseViewHolder> {


    /**
     * Shared by all rows. Its action_type drives the bind switch, the tap switch and the option
     * colouring, and its chapter ids are reported when a practice answer is counted.
     */
    private ChapterInfoItemBean infoItemBean;

    public ComprehensiveAdapter(List<QuItemBean> data, ChapterInfoItemBean infoItemBean) {
        super(R.layout.item_comprehensive, data);
        this.infoItemBean = infoItemBean;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuItemBean bean) {

        helper.setText(R.id.type_number, initNum(bean));

        //题干
        AAExamContentView contentView = helper.getView(R.id.exam_content_view);
        contentView.setAnalysisData(bean.getQu_metatype(), bean.getQu_content());


        ArrayList<ChapterOptionBean> itemList = bean.getItemList();
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);


        // Both axes refuse scrolling, so the option list never scrolls within its row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        ComprehensiveItemAdapter2 itemAdapter = new ComprehensiveItemAdapter2(itemList, bean, infoItemBean.getAction_type());
        recyclerView.setAdapter(itemAdapter);

        // Unlike the matching adapter, the footer is attached on every bind and first initialised
        // with the answer and infoItemBean. After that, setSelector updates it with the chosen
        // option.
        AAExamAnalyzeView examAnalyzeView = new AAExamAnalyzeView(getContext(), null);
        examAnalyzeView.init(bean.getAnswer(), infoItemBean);
        itemAdapter.setFooterView(examAnalyzeView);

        //按答题模式设置解析状态
        switch (infoItemBean.getAction_type()) {
            case ChapterActivity.ACTION_TYPE_CHAPTER:
            case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivity.ACTION_TYPE_RANDOM:
            case ChapterActivity.ACTION_TYPE_ERROR_AGAIN:
                if (TextUtils.isEmpty(bean.getSelector_answer())) {
                    //未选择
                } else {
                    //已选择
                    examAnalyzeView.setSelector(bean.getSelector_answer(), ChapterActivity.IS_ANALYZE);
                }
                break;
            case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW://预览
                // This overwrites the bean's stored choice with the correct answer, so later reads
                // treat the question as answered correctly.
                bean.setSelector_answer(bean.getAnswer());
                examAnalyzeView.setSelector(bean.getSelector_answer(), ChapterActivity.IS_ANALYZE);
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI://模拟
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                //无需操作
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                break;
        }


        // Same policy as the matching adapter. In practice modes the first tap is final and is
        // counted through AddQuestionCount. Preview and analysis modes ignore taps. Exam modes
        // replace the choice on each tap.
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                switch (infoItemBean.getAction_type()) {
                    case ChapterActivity.ACTION_TYPE_CHAPTER:
                    case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN:
                    case ChapterActivity.ACTION_TYPE_RANDOM:
                    case ChapterActivity.ACTION_TYPE_ERROR_AGAIN:
                        //章节、顺序、交叉、模式
                        if (TextUtils.isEmpty(bean.getSelector_answer())) {
                            //未选择
                            bean.setSelector_answer(itemAdapter.getData().get(position).getItem_number());
                            examAnalyzeView.setSelector(bean.getSelector_answer(), ChapterActivity.IS_ANALYZE);
                            itemAdapter.notifyDataSetChanged();
                            // The option's item_number is compared with the answer by exact string
                            // equality.
                            ChapterActivity.AddQuestionCount(infoItemBean.getTwo_chaptercate_id(), infoItemBean.getChapter_category_id(), bean.getAnswer().equals(bean.getSelector_answer()) ? true : false);
                        } else {
                            //已选择
                        }
                        break;
                    case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW:
                    case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
                    case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                        //预览
                        //不做此操作
                        break;
                    case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI://模拟
                    case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                        bean.setSelector_answer(itemAdapter.getData().get(position).getItem_number());
                        itemAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });

    }


    /**
     * One-based index of the bean in the data followed by a period, for example "3." for the third
     * question.
     */
    private String initNum(QuItemBean bean) {
        return new StringBuffer().append(getItemPosition(bean) + 1).append(".").toString();
    }
}
