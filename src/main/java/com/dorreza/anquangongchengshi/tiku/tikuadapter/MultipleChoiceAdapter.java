/*
 * Renders the options of a multiple-answer question and styles each option's number badge and
 * content text from the question state held in one ChapterInfoItemBean. convert fills in the
 * number and content, then picks a styling path from the bean's action type: practice modes,
 * review modes or exam modes. The correct and selected answers are strings checked with contains,
 * so an option counts as picked or correct whenever its number appears anywhere inside them. Every
 * styling path ends in upData, which sets all three colour and background resources together.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;
import com.dorreza.anquangongchengshi.widgets.AAExamItemView;

import java.util.List;

public class MultipleChoiceAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {
    /**
     * Question-level state read on every bind: action type, correct answer, selected answer and
     * whether the answer was confirmed. The constructor stores the caller's reference, so changes
     * to the bean take effect on the next rebind.
     */
    private ChapterInfoItemBean infoItemBean;

    public MultipleChoiceAdapter(@Nullable List<ChapterOptionBean> data, ChapterInfoItemBean bean) {
        super(R.layout.aq_item_single_choice, data);
        this.infoItemBean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterOptionBean item) {
        helper.setText(R.id.type_num, item.getItem_number());
        AAExamItemView examItemView = helper.getView(R.id.exam_itemView);
        examItemView.init(item.getItem_metatype(), item.getItem_content());

        // Action types not listed here fall to default and skip upData, so a recycled view keeps
        // whatever colours it already had.
        switch (infoItemBean.getAction_type()){
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_RANDOM:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                actionTypeChapter(helper, item, examItemView);
                break;
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                // Review modes ignore the user's selection: every option inside the correct answer
                // string is shown green, and every other option gets the error style.
                if(infoItemBean.getAnswer().contains(item.getItem_number())){
                    upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right, R.color.color_00C691);
                } else {
                    upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_error, R.color.color_FF5D65);
                }
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                actionTypeMoni(helper, item, examItemView);
                break;
            default:
                break;
        }
    }

    //模拟考试模式设置选择样式
    private void actionTypeMoni(BaseViewHolder helper, ChapterOptionBean item, AAExamItemView examItemView) {
        // Exam modes never reveal correctness. They only mark options whose number occurs in the
        // selection with the theme colour, and an empty selection leaves every option in the
        // default style.
        if (TextUtils.isEmpty(infoItemBean.getSelector_answer())) {// 答案为空未选择项
            upData(helper, examItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
        } else if(infoItemBean.getSelector_answer().contains(item.getItem_number())){
            upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_selector, R.color.color_theme);
        } else {
            upData(helper, examItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
        }
    }

    //章节练习模式设置选择样式
    private void actionTypeChapter(BaseViewHolder helper, ChapterOptionBean item, AAExamItemView examItemView) {
        // Before confirmation this behaves like the exam modes. After confirmation it switches to
        // the review colouring, so the colours change only when isDetermine becomes true and the
        // list is bound again.
        if (infoItemBean.isDetermine()) {//判断是否确认答案，如果确认则显示答案选择状态
            if(infoItemBean.getAnswer().contains(item.getItem_number())){
                upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right, R.color.color_00C691);
            } else {
                upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_error, R.color.color_FF5D65);
            }
        } else {//未确认按钮之前
            if (TextUtils.isEmpty(infoItemBean.getSelector_answer())) {// 答案为空未选择项
                upData(helper, examItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
            } else if (infoItemBean.getSelector_answer().contains(item.getItem_number())) {
                upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_selector, R.color.color_theme);
            } else {
                upData(helper, examItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
            }
        }
    }

    /**
     * Sets the badge text colour, the badge background and the content text colour. The last value
     * is passed unchanged to setTextColor of the content view.
     */
    private void upData(BaseViewHolder helper, AAExamItemView examItemView, int type_num_textColor, int type_background, int item_contentTextColor) {
        helper.setTextColorRes(R.id.type_num, type_num_textColor);//定义的是tv的id
        helper.setBackgroundResource(R.id.type_num, type_background);//定义的是tv的id
        examItemView.setTextColor(item_contentTextColor);
    }

}
