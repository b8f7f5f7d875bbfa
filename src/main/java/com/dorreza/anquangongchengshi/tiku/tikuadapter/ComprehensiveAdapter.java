/*
 * Renders comprehensive questions: each row pairs a stem view with a nested option list from
 * ComprehensiveItemAdapter2 and a footer holding a confirm button and an analysis view.
 * option_type sets the interaction. Type 1 is single choice, where the first tap is final in
 * practice modes. Type 4 is multiple choice, where taps toggle entries in the question's
 * more_answer list until confirming marks it determined. The action type in infoItemBean decides
 * whether the button shows, whether previews pre-fill the answer, and whether results go to
 * ChapterActivityAQ.AddQuestionCount. State lives on the QuItemBean, so rebuilt views reflect
 * earlier taps.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.QuItemBean;
import com.dorreza.anquangongchengshi.utils.AqLogUtils;
import com.dorreza.anquangongchengshi.widgets.AAExamAnalyzeView;
import com.dorreza.anquangongchengshi.widgets.AAExamContentView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComprehensiveAdapter extends BaseQuickAdapter<QuItemBean, BaseViewHolder> {


    /**
     * Shared by all rows. Its action type is read on every bind and every tap, and its chapter ids
     * are used when counting.
     */
    private ChapterInfoItemBean infoItemBean;

    public ComprehensiveAdapter(List<QuItemBean> data, ChapterInfoItemBean infoItemBean) {
        super(R.layout.aq_item_comprehensive, data);
        this.infoItemBean = infoItemBean;
    }


    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, QuItemBean quItemBean) {
        baseViewHolder.setText(R.id.type_number, initNum(quItemBean));
        AAExamContentView exam_content_view = baseViewHolder.getView(R.id.exam_content_view);//题干
        exam_content_view.setAnalysisData(quItemBean.getQu_metatype(), quItemBean.getQu_content());
        // Passed straight to the option adapter, so the option rows and their order come from the
        // question bean.
        ArrayList<ChapterOptionBean> itemList = quItemBean.getItemList();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The option adapter, footer and listeners are recreated on every bind, each capturing the
        // current quItemBean.
        ComprehensiveItemAdapter2 itemAdapter2 = new ComprehensiveItemAdapter2(itemList, quItemBean, infoItemBean.getAction_type());
        recyclerView.setAdapter(itemAdapter2);

        // Inflated without a parent so the option adapter can take it as its footer view.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.aq_foot_view_multiple_choice, null, false);
        TextView determine_button = footView.findViewById(R.id.determine_button);
        AAExamAnalyzeView exam_analysis = footView.findViewById(R.id.exam_analysis);
        // The analysis view gets the correct answer first; the selection is pushed into it later
        // via setSelector.
        exam_analysis.init(quItemBean.getAnswer(), infoItemBean);

        // Confirming marks the question determined, hides the button and shows analysis for a
        // non-empty selection. It then refreshes the options and counts the attempt with an exact
        // string comparison. The sorted join in moreItemClick makes the same set of choices always
        // give the same string. Confirming with nothing selected still counts the attempt.
        determine_button.setOnClickListener(v -> {
            quItemBean.setDetermine(true);
            determine_button.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(quItemBean.getSelector_answer())) {
                exam_analysis.setSelector(quItemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
            }
            itemAdapter2.notifyDataSetChanged();
            ChapterActivityAQ.AddQuestionCount(infoItemBean.getTwo_chaptercate_id(), infoItemBean.getChapter_category_id(), quItemBean.getAnswer().equals(quItemBean.getSelector_answer()));
        });
        // The footer is attached before the switch, so the switch below only adjusts the button's
        // visibility and the analysis state.
        itemAdapter2.setFooterView(footView);

        switch (infoItemBean.getAction_type()) {
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_RANDOM:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                // Single choice never shows the button. Multiple choice shows it until the
                // question is determined, so revisiting a confirmed question keeps it hidden.
                // Other option types keep the layout's default visibility.
                switch (quItemBean.getOption_type()) {
                    case 1:
                        determine_button.setVisibility(View.GONE);
                        break;
                    case 4:
                        if (quItemBean.isDetermine()) {
                            determine_button.setVisibility(View.GONE);
                        } else {
                            determine_button.setVisibility(View.VISIBLE);
                        }
                        break;
                }

                // Re-applies any stored selection to the analysis view on rebind. For multiple
                // choice this includes toggles made before confirming.
                if (!TextUtils.isEmpty(quItemBean.getSelector_answer())) {
                    exam_analysis.setSelector(quItemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
                }
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                // Exam modes hide the button: multiple-choice toggles are kept without confirming,
                // and nothing is counted.
                determine_button.setVisibility(View.GONE);
                break;

            case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
                switch (quItemBean.getOption_type()) {
                    case 1:

                        // Previews copy the correct answer into the selection, so the options and
                        // analysis show it as chosen.
                        quItemBean.setSelector_answer(quItemBean.getAnswer());
                        exam_analysis.setSelector(quItemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
                        break;
                    case 4:
                        //多选已判定并直接显示解析
                        quItemBean.setDetermine(true);
                        determine_button.setVisibility(View.GONE);
                        quItemBean.setSelector_answer(quItemBean.getAnswer());
                        exam_analysis.setSelector(quItemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
                        break;
                }

                break;


            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                //已选状态
                switch (quItemBean.getOption_type()) {
                    case 1:
                        determine_button.setVisibility(View.GONE);
                        break;
                    case 4:
                        // Analysis modes mark multiple choice as determined so taps in
                        // practice-mode logic would be ignored. The stored selection is shown with
                        // the flag forced to true rather than IS_ANALYZE.
                        quItemBean.setDetermine(true);
                        determine_button.setVisibility(View.GONE);
                        break;
                }

                if (!TextUtils.isEmpty(quItemBean.getSelector_answer())) {
                    exam_analysis.setSelector(quItemBean.getSelector_answer(), true);
                }
                break;

        }

        // Taps dispatch on option_type. Types other than 1 and 4 ignore taps.
        itemAdapter2.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            switch (quItemBean.getOption_type()) {
                case 1:
                    singleChoiceType(position, quItemBean, itemAdapter2, exam_analysis);
                    break;
                case 4:
                    multipleChoiceType(position, quItemBean, itemAdapter2);
                    break;
            }
        });
    }

    /**
     * In types 1/3/4/6, taps stop once the question is determined. Until then, toggles only change
     * the selection; the confirm button counts the answer once. Types 7/8 toggle freely and never
     * count.
     */
    private void multipleChoiceType(int position, QuItemBean quItemBean, ComprehensiveItemAdapter2 itemAdapter2) {
        // Preview and analysis action types match no case, so taps there change nothing.
        switch (infoItemBean.getAction_type()) {
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_RANDOM:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:

                if (quItemBean.isDetermine()) {
                    return;
                }
                moreItemClick(position, quItemBean, itemAdapter2);
                break;

            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                moreItemClick(position, quItemBean, itemAdapter2);
                break;

        }
    }

    private void moreItemClick(int position, QuItemBean quItemBean, ComprehensiveItemAdapter2 itemAdapter2) {
        // more_answer is changed in place on the question, so the toggled set persists across
        // rebinds. Tapping an item that is already chosen removes it.
        ArrayList<String> more_answer = quItemBean.getMore_answer();
        if (more_answer.contains(itemAdapter2.getData().get(position).getItem_number())) {
            more_answer.remove(itemAdapter2.getData().get(position).getItem_number());
        } else {
            more_answer.add(itemAdapter2.getData().get(position).getItem_number());
        }

        // Sorting before joining makes selector_answer independent of tap order: tapping "C" then
        // "A" gives "A,C", the same as tapping "A" then "C".
        Collections.sort(more_answer);
        AqLogUtils.e("TAG", new Gson().toJson(more_answer));
        // Removing the last chosen item leaves an empty string, which the practice-mode checks
        // treat as unanswered.
        quItemBean.setSelector_answer(String.join(",", more_answer));
        AqLogUtils.e("TAG", new Gson().toJson(quItemBean.getSelector_answer()));
        itemAdapter2.notifyDataSetChanged();
    }

    private void singleChoiceType(int position, QuItemBean quItemBean, ComprehensiveItemAdapter2 itemAdapter2, AAExamAnalyzeView exam_analysis) {
        switch (infoItemBean.getAction_type()) {
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_RANDOM:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                // In practice modes the first tap is final: later taps return early, so the
                // attempt is counted only once.
                if (!TextUtils.isEmpty(quItemBean.getSelector_answer())) {
                    return;
                }
                quItemBean.setSelector_answer(itemAdapter2.getData().get(position).getItem_number());
                // The analysis is updated before the option list refreshes. The attempt is then
                // reported as whether the answer equals the chosen item number.
                exam_analysis.setSelector(quItemBean.getSelector_answer(), ChapterActivityAQ.IS_ANALYZE);
                itemAdapter2.notifyDataSetChanged();
                ChapterActivityAQ.AddQuestionCount(infoItemBean.getTwo_chaptercate_id(), infoItemBean.getChapter_category_id(), quItemBean.getAnswer().equals(quItemBean.getSelector_answer()));
                break;

            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                // Exam modes replace the selection on every tap, with no analysis and no counting.
                quItemBean.setSelector_answer(itemAdapter2.getData().get(position).getItem_number());
                itemAdapter2.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Same numbering as in CompatibilityContentAdapter, except there is no space after the dot.
     */
    private String initNum(QuItemBean quItemBean) {
        int position = getItemPosition(quItemBean);
        StringBuffer numBuffer = new StringBuffer();
        numBuffer.append(position + 1).append(".");
        return numBuffer.toString();
    }


}
