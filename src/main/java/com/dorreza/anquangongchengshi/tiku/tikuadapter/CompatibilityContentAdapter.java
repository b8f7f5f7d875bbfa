/*
 * Renders matching-type questions: each row shows a numbered stem and a five-column grid of option
 * labels drawn by CompatibilityItemAdapter, with an analysis footer whose presence depends on the
 * action type in infoItemBean. The grid's option beans are created lazily and stored on the
 * QuItemBean, so selections survive rebinding. Taps write the chosen label into the question's
 * selector_answer. In practice modes that locks the question, shows the analysis and reports the
 * result to ChapterActivityAQ.AddQuestionCount; in exam modes the choice can change freely and
 * nothing is reported. isAllSelector tells callers whether every question has a selection.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.CompatibilityItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.QuItemBean;
import com.dorreza.anquangongchengshi.utils.AqLogUtils;
import com.dorreza.anquangongchengshi.utils.AqStringUtils;
import com.dorreza.anquangongchengshi.widgets.AAExamAnalyzeView;
import com.dorreza.anquangongchengshi.widgets.AAExamItemView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class CompatibilityContentAdapter extends BaseQuickAdapter<QuItemBean, BaseViewHolder> {

    /**
     * Shared by every row. It supplies the option count, the action type that selects display and
     * click behaviour, and the chapter ids used when counting.
     */
    private ChapterInfoItemBean infoItemBean;

    public CompatibilityContentAdapter(List<QuItemBean> data, ChapterInfoItemBean infoItemBean) {
        super(R.layout.aq_item_compatibility_content, data);
        this.infoItemBean = infoItemBean;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull QuItemBean quItemBean) {
        // The number comes from the item's adapter position plus one, followed by a dot and a
        // space; position 0 shows "1. ".
        baseViewHolder.setText(R.id.type_num, initNum(quItemBean));

        AAExamItemView stemView = baseViewHolder.getView(R.id.exam_itemView);//题干
        stemView.init(quItemBean.getQu_metatype(), quItemBean.getQu_content());

        RecyclerView item_recyclerView = baseViewHolder.getView(R.id.item_recyclerView);
        // Scrolling is disabled in both directions so the nested grid lays out at full height
        // inside the outer list instead of scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        item_recyclerView.setLayoutManager(gridLayoutManager);

        // Option beans are built once per question, one for each of option_num. Each is labelled
        // by AqStringUtils.initNum(i), carries the correct answer and starts unselected. Storing
        // the list on the bean lets later binds reuse it; with option_num 0 the grid stays empty.
        if (quItemBean.getItemBeans() == null) {
            ArrayList<CompatibilityItemBean> itemBeans = new ArrayList<>();
            for (int i = 0; i < infoItemBean.getOption_num(); i++) {
                itemBeans.add(new CompatibilityItemBean(AqStringUtils.initNum(i), quItemBean.getAnswer(), false));
            }
            quItemBean.setItemBeans(itemBeans);
        }

        // A new item adapter and analysis view are created on every bind. The click listener below
        // captures both, together with this quItemBean.
        CompatibilityItemAdapter itemAdapter = new CompatibilityItemAdapter(quItemBean.getItemBeans(), quItemBean, infoItemBean.getAction_type());
        item_recyclerView.setAdapter(itemAdapter);

        AAExamAnalyzeView analyzeView = new AAExamAnalyzeView(getContext(), null);
        switch (infoItemBean.getAction_type()) {
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_RANDOM:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                // The footer appears only once a selection exists, so scrolling back to an
                // answered question shows its result again.
                if (!TextUtils.isEmpty(quItemBean.getSelector_answer())) {
                    analyzeView.initAnswer(quItemBean.getAnswer(), quItemBean.getSelector_answer());
                    itemAdapter.setFooterView(analyzeView);
                }
                break;
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
                // A collected-question preview copies the correct answer into selector_answer, so
                // the grid and the analysis both present it as the chosen option.
                quItemBean.setSelector_answer(quItemBean.getAnswer());
                analyzeView.initAnswer(quItemBean.getAnswer(), quItemBean.getSelector_answer());
                itemAdapter.setFooterView(analyzeView);
                itemAdapter.notifyDataSetChanged();
                break;

            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                //模考模式不加载解析

                break;

            case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
                // An error preview restores the user's earlier answer as the selection, so the
                // grid marks it right or wrong against the answer.
                quItemBean.setSelector_answer(quItemBean.getUser_answer());
                analyzeView.initAnswer(quItemBean.getAnswer(), quItemBean.getSelector_answer());
                itemAdapter.setFooterView(analyzeView);
                itemAdapter.notifyDataSetChanged();
                break;

            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                //加载解析
                analyzeView.initAnswer(quItemBean.getAnswer(), quItemBean.getSelector_answer());
                // In analysis modes the footer is attached with whatever selection is stored,
                // including an empty one.
                itemAdapter.setFooterView(analyzeView);

                break;

            default:

                break;
        }

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                switch (infoItemBean.getAction_type()) {
                    case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
                    case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
                    case ChapterActivityAQ.ACTION_TYPE_RANDOM:
                    case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                        // In practice modes the first tap is final: once selector_answer is
                        // non-empty, later taps return early, so each question is counted once.
                        if (!TextUtils.isEmpty(quItemBean.getSelector_answer())) {
                            return;
                        }
                        // position indexes the item adapter's data, and that bean's type_number
                        // becomes the selection.
                        quItemBean.setSelector_answer(itemAdapter.getData().get(position).getType_number());
                        analyzeView.initAnswer(quItemBean.getAnswer(), quItemBean.getSelector_answer());
                        itemAdapter.setFooterView(analyzeView);
                        itemAdapter.notifyDataSetChanged();
                        // Reports the attempt under the two chapter ids from infoItemBean, passing
                        // true only when the chosen label exactly equals the answer string.
                        ChapterActivityAQ.AddQuestionCount(infoItemBean.getTwo_chaptercate_id(), infoItemBean.getChapter_category_id(), quItemBean.getSelector_answer().equals(quItemBean.getAnswer()));
                        break;

                    case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
                    case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                        // Exam modes overwrite the selection on every tap and refresh the grid,
                        // without analysis or counting.
                        quItemBean.setSelector_answer(itemAdapter.getData().get(position).getType_number());
                        itemAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });

    }


    private String initNum(QuItemBean quItemBean) {
        int position = getItemPosition(quItemBean);
        StringBuffer numBuffer = new StringBuffer();
        numBuffer.append(position + 1).append(". ");
        return numBuffer.toString();
    }


    /**
     * Scans the questions in order and returns false at the first one whose selector_answer is
     * null or empty, otherwise true. An empty list returns true. Each answered question before the
     * first gap is logged.
     */
    public boolean isAllSelector() {
        for (QuItemBean bean : getData()) {
            if (TextUtils.isEmpty(bean.getSelector_answer())) {
                return false;
            }
            AqLogUtils.e("TAG", "已选：" + bean.getSelector_answer());
        }
        return true;
    }

}
