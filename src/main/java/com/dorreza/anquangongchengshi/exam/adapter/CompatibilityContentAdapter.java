/*
 * Binds each matching-type question. A row holds a numbered stem, a five-column grid of answer
 * labels driven by CompatibilityItemAdapter, and an AAExamAnalyzeView footer with the analysis.
 * The shared infoItemBean supplies three things: the option count, the action type that selects
 * practice, preview, analysis or exam behaviour, and the chapter ids used when an answer is
 * counted. Answer state lives on each QuItemBean, in selector_answer and in the cached label list,
 * so it survives rebinding. isAllSelector scans that same state across all questions.
 */
package com.dorreza.anquangongchengshi.exam.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.exam.ChapterActivity;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.CompatibilityItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.QuItemBean;
import com.dorreza.anquangongchengshi.utils.LogUtils;
import com.dorreza.anquangongchengshi.utils.AqStringUtils;
import com.dorreza.anquangongchengshi.widgets.AAExamAnalyzeView;
import com.dorreza.anquangongchengshi.widgets.AAExamItemView;

import java.util.ArrayList;
import java.util.List;

public class CompatibilityContentAdapter extends BaseQuickAdapter<QuItemBean, BaseViewHolder> {

    /**
     * Shared by every row. option_num sets how many labels each question gets, and action_type
     * controls both binding and tap handling.
     */
    private ChapterInfoItemBean infoItemBean;

    public CompatibilityContentAdapter(List<QuItemBean> data, ChapterInfoItemBean infoItemBean) {
        super(R.layout.item_compatibility_content, data);
        this.infoItemBean = infoItemBean;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuItemBean bean) {
        helper.setText(R.id.type_num, initNum(bean));
        //题干
        AAExamItemView itemView = helper.getView(R.id.exam_itemView);
        itemView.init(bean.getQu_metatype(), bean.getQu_content());

        RecyclerView recyclerView = helper.getView(R.id.item_recyclerView);
        // Scrolling is refused on both axes, so the grid never scrolls inside its row. With 5
        // columns, 7 options fill two rows, 5 then 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);


        // The choice list is built once and stored on the bean, so later binds reuse it. Its
        // length is option_num, with labels from AqStringUtils.initNum for i starting at 0.
        if (bean.getItemBeans() == null) {
            ArrayList<CompatibilityItemBean> itemBeans = new ArrayList<>();

            for (int i = 0; i < infoItemBean.getOption_num(); i++) {
                itemBeans.add(new CompatibilityItemBean(AqStringUtils.initNum(i), bean.getAnswer(), false));
            }
            bean.setItemBeans(itemBeans);
        }

        // A new item adapter and footer are created on each bind. What they show comes only from
        // the bean, so a recycled row cannot carry over another question's state.
        CompatibilityItemAdapter itemAdapter = new CompatibilityItemAdapter(bean.getItemBeans(), bean, infoItemBean.getAction_type());
        recyclerView.setAdapter(itemAdapter);
        AAExamAnalyzeView examAnalyzeView = new AAExamAnalyzeView(getContext(), null);

        // Practice modes add the analysis footer only once an answer exists. The two preview modes
        // first fill selector_answer so that the grid colours against it. The analysis modes show
        // whatever answer was recorded. The exam modes show no footer.
        switch (infoItemBean.getAction_type()) {
            case ChapterActivity.ACTION_TYPE_CHAPTER://章节
            case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivity.ACTION_TYPE_RANDOM:
            case ChapterActivity.ACTION_TYPE_ERROR_AGAIN:
                if (TextUtils.isEmpty(bean.getSelector_answer())) {
                    //未选择
                } else {
                    //已选择
                    examAnalyzeView.initAnswer(bean.getAnswer(), bean.getSelector_answer());
                    itemAdapter.setFooterView(examAnalyzeView);
                }
                break;
            case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW://预览
                // Writes the correct answer into selector_answer on the bean itself, so any later
                // check such as isAllSelector sees this question as answered.
                bean.setSelector_answer(bean.getAnswer());
                examAnalyzeView.initAnswer(bean.getAnswer(), bean.getSelector_answer());
                itemAdapter.setFooterView(examAnalyzeView);
                itemAdapter.notifyDataSetChanged();
                break;
            case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW:
                // Error preview replays the user's stored answer, so the analysis compares it
                // against the correct one.
                bean.setSelector_answer(bean.getUser_answer());
                examAnalyzeView.initAnswer(bean.getAnswer(), bean.getSelector_answer());
                itemAdapter.setFooterView(examAnalyzeView);
                itemAdapter.notifyDataSetChanged();
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                examAnalyzeView.initAnswer(bean.getAnswer(), bean.getSelector_answer());
                itemAdapter.setFooterView(examAnalyzeView);
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI://模拟
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                //未做此操作
                break;
        }

        // In practice modes only the first tap counts. Once selector_answer is set, later taps
        // fall into the empty branch, which locks the answer. Preview and analysis modes ignore
        // taps. Exam modes let the choice change on every tap, with no analysis shown.
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                switch (infoItemBean.getAction_type()) {
                    case ChapterActivity.ACTION_TYPE_CHAPTER://章节
                    case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN:
                    case ChapterActivity.ACTION_TYPE_RANDOM:
                    case ChapterActivity.ACTION_TYPE_ERROR_AGAIN:
                        if (TextUtils.isEmpty(bean.getSelector_answer())) {
                            //未选择
                            bean.setSelector_answer(itemAdapter.getData().get(position).getType_number());
                            examAnalyzeView.initAnswer(bean.getAnswer(), bean.getSelector_answer());
                            itemAdapter.setFooterView(examAnalyzeView);
                            itemAdapter.notifyDataSetChanged();
                            // Correct means the tapped label's string equals the answer string
                            // exactly. The result goes to ChapterActivity together with the
                            // second-level and category chapter ids.
                            ChapterActivity.AddQuestionCount(infoItemBean.getTwo_chaptercate_id(), infoItemBean.getChapter_category_id(), bean.getSelector_answer().equals(bean.getAnswer()) ? true : false);
                        } else {
                            //已选择
                        }
                        break;
                    case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW://预览
                        //不做此操作
                        break;
                    case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW:
                        //不做此操作
                        break;
                    case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
                    case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                        //不做此操作
                        break;
                    case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI://模拟
                    case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                        bean.setSelector_answer(itemAdapter.getData().get(position).getType_number());
                        // Redraws the grid so that the new choice gets the selected style and the
                        // previous choice returns to the default style.
                        itemAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });
    }


    /**
     * Numbers from the question's index in the data, plus one, so the first question reads "1. ".
     * The trailing space differs from ComprehensiveAdapter's "1.".
     */
    private String initNum(QuItemBean itemBean) {
        return new StringBuffer().append(getItemPosition(itemBean) + 1).append(". ").toString();
    }

    /**
     * Returns false at the first question whose selector_answer is null or empty, and logs each
     * answered one before it. An empty list returns true.
     */
    public boolean isAllSelector() {
        for (QuItemBean bean : getData()) {
            if (TextUtils.isEmpty(bean.getSelector_answer()))
                return false;
            else
                LogUtils.e("TAG", "已选：" + bean.getSelector_answer());
        }
        return true;
    }

}
