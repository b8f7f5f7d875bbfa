/*
 * Renders one question's option rows, colouring each row's number badge and content by question
 * type and mode. convert fills the badge and the AAExamItemView, then branches on the question's
 * option type: 1 goes to singleChoiceType, 4 to a mode switch inline. Every styling branch ends in
 * upData, which writes badge colour, badge background and content colour together. The shared
 * QuItemBean supplies both the correct answer and the user's selection, so the caller must update
 * it and rebind for colours to change. Single-choice rows compare option numbers with equals, and
 * multi-choice rows use String.contains.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.QuItemBean;
import com.dorreza.anquangongchengshi.widgets.AAExamItemView;

import java.util.List;

/**
 * 练习模式答案适配器
 */
public class ComprehensiveItemAdapter2 extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {

    /**
     * Question whose answer, selection and confirmed flag decide every row's colours; it is read
     * on each bind and never written by this adapter.
     */
    private QuItemBean quItemBean;
    /**
     * Mode code. 1, 3, 4 and 6 go to the Chapter branches, 7 and 8 to the Moni branches, and 2, 5,
     * 9 and 10 compare each row with the answer. Any other value leaves the row's colours untouched.
     */
    private int action_type;

    public ComprehensiveItemAdapter2(List<ChapterOptionBean> data, QuItemBean quItemBean, int action_type) {
        super(R.layout.aq_item_single_choice, data);
        this.quItemBean = quItemBean;
        this.action_type = action_type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChapterOptionBean item) {
        // The badge gets the option number, and the content view is initialised from the item's
        // metatype and content before any colouring is applied.
        holder.setText(R.id.type_num, item.getItem_number());
        AAExamItemView aaExamItemView = holder.getView(R.id.exam_itemView);
        aaExamItemView.init(item.getItem_metatype(), item.getItem_content());
        //根据不同题型格式
        switch (quItemBean.getOption_type()) {
            case 1:      //单选题
                singleChoiceType(holder, item, aaExamItemView);
                break;
            case 4:      //多选题
                // Multi-choice rows pick their style by mode group; a mode outside the three
                // groups sets no colours.
                switch (action_type) {
                    case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
                    case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
                    case ChapterActivityAQ.ACTION_TYPE_RANDOM:
                    case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                        moreActionTypeChapter(holder, item, aaExamItemView);
                        break;
                    case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
                    case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                        moreActionTypeMoni(holder, item, aaExamItemView);
                        break;
                    case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
                    case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
                    case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
                    case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                        // Review modes show the key regardless of the selection: with answer
                        // "ACD", rows A, C and D get the right style and B gets the error style.
                        if (quItemBean.getAnswer().contains(item.getItem_number())) {
                            upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right, R.color.color_00C691);
                        } else {
                            upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_error, R.color.color_FF5D65);
                        }
                        break;
                }
                break;

        }

    }

    /**
     * Practice-mode multi-choice. Once isDetermine is true, each row shows right or wrong by
     * whether the answer contains its number; before that, rows only reflect the current selection
     * and correctness is not shown.
     */
    private void moreActionTypeChapter(BaseViewHolder holder, ChapterOptionBean item, AAExamItemView aaExamItemView) {
        if (quItemBean.isDetermine()) {             //已确认答案
            if (quItemBean.getAnswer().contains(item.getItem_number())) {
                upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right, R.color.color_00C691);
            } else {
                upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_error, R.color.color_FF5D65);
            }
        } else {
            // A null or empty selection means nothing is picked yet, so every row takes the
            // default style and the contains call below never runs on null.
            if (TextUtils.isEmpty(quItemBean.getSelector_answer())) {
                upData(holder, aaExamItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
            } else {
                // Membership is by substring: with selection "AB", rows A and B get the selector
                // style and C and D the default one.
                if (quItemBean.getSelector_answer().contains(item.getItem_number())) {
                    upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_selector, R.color.color_theme);
                } else {
                    upData(holder, aaExamItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
                }

            }
        }
    }

    /**
     * Exam-mode multi-choice, the same logic as the unconfirmed half of moreActionTypeChapter, so
     * the correct answer is never shown in these modes.
     */
    private void moreActionTypeMoni(BaseViewHolder holder, ChapterOptionBean item, AAExamItemView aaExamItemView) {
        if (TextUtils.isEmpty(quItemBean.getSelector_answer())) {
            upData(holder, aaExamItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
        } else {
            if (quItemBean.getSelector_answer().contains(item.getItem_number())) {
                upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_selector, R.color.color_theme);
            } else {
                upData(holder, aaExamItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
            }
        }

    }

    /**
     * Single-choice dispatch over the same three mode groups as the multi-choice switch; any other
     * mode sets no colours.
     */
    private void singleChoiceType(BaseViewHolder holder, ChapterOptionBean item, AAExamItemView aaExamItemView) {
        switch (action_type) {
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_RANDOM:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                actionTypeChapter(holder, item, aaExamItemView);
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                actionTypeMoni(holder, item, aaExamItemView);
                break;
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                actionTypePreview(holder, item, aaExamItemView);
                break;

        }
    }

    /**
     * Only the row whose number equals the selection is highlighted; nothing marks the correct
     * answer.
     */
    private void actionTypeMoni(BaseViewHolder holder, ChapterOptionBean item, AAExamItemView aaExamItemView) {
        if (item.getItem_number().equals(quItemBean.getSelector_answer())) {    //回显选项
            upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_selector, R.color.color_theme);
        } else {
            upData(holder, aaExamItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
        }

    }

    /**
     * The row equal to the answer gets the right style and every other row the error style, so a
     * four-option question shows three error rows whatever was chosen.
     */
    private void actionTypePreview(BaseViewHolder holder, ChapterOptionBean item, AAExamItemView aaExamItemView) {
        if (item.getItem_number().equals(quItemBean.getAnswer())) {    //正确答案
            upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right, R.color.color_00C691);
        } else {
            upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_error, R.color.color_F34548);
        }

    }

    /**
     * Practice single-choice reveals correctness as soon as a selection exists. Example with
     * answer B: choosing A paints A with the error style, B with the right style, and C and D
     * default; choosing B paints only B right.
     */
    private void actionTypeChapter(BaseViewHolder holder, ChapterOptionBean item, AAExamItemView aaExamItemView) {
        if (TextUtils.isEmpty(quItemBean.getSelector_answer())) {    //未做题
            upData(holder, aaExamItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default_2, R.color.color_333333);
        } else {                                                    //已做题
            if (item.getItem_number().equals(quItemBean.getSelector_answer())) {    //回显选项
                if (item.getItem_number().equals(quItemBean.getAnswer())) {          //选择正确
                    upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right, R.color.color_00C691);
                } else {
                    upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_error, R.color.color_F34548);
                }
            } else {                                                //显示正确答案
                if (item.getItem_number().equals(quItemBean.getAnswer())) {
                    upData(holder, aaExamItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right, R.color.color_00C691);
                } else {
                    upData(holder, aaExamItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default_2, R.color.color_333333);
                }
            }
        }
    }

    /**
     * Every styling branch that reaches this sets all three properties, so a recycled row keeps no
     * colour from its previous binding.
     */
    private void upData(BaseViewHolder holder, AAExamItemView aaExamItemView, int type_num_textColor, @DrawableRes int type_background, int item_contentTextColor) {
        holder.setTextColorRes(R.id.type_num, type_num_textColor);
        holder.setBackgroundResource(R.id.type_num, type_background);
        aaExamItemView.setTextColor(item_contentTextColor);
    }

}
