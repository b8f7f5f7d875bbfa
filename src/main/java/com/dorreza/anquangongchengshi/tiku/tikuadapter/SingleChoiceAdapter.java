/*
 * Renders the options of a single-answer question, using the same row layout as the
 * multiple-choice list, and colours each option's badge and text from one shared
 * ChapterInfoItemBean. convert picks a path from the bean's action type, and every path ends in
 * upData. Unlike the multiple-choice version, it compares with equals, so an option matches only
 * when its number is exactly the selected or correct answer string. Practice modes reveal the
 * correct answer as soon as anything is selected, with no confirm step.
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

public class SingleChoiceAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {
    /**
     * Question-level state read on every bind. The reference is stored as given, so updating the
     * bean and rebinding the adapter changes the colours.
     */
    private ChapterInfoItemBean infoItemBean;

    public SingleChoiceAdapter(@Nullable List<ChapterOptionBean> data, ChapterInfoItemBean bean) {
        super(R.layout.aq_item_single_choice, data);
        this.infoItemBean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterOptionBean item) {
        helper.setText(R.id.type_num, item.getItem_number());
        AAExamItemView examItemView = helper.getView(R.id.exam_itemView);
        examItemView.init(item.getItem_metatype(), item.getItem_content());
        // Action types not listed here fall to default and skip upData, so a recycled view keeps
        // the colours it already had.
        switch (infoItemBean.getAction_type()){
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER://章节练习
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN://收藏再做
            case ChapterActivityAQ.ACTION_TYPE_RANDOM://随机练习
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN://错题再做
                actionTypeChapter(helper, item, examItemView);
                break;
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW://收藏预览
            case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW://错题预览
            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS://全部解析
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS://错误解析
                actionTypeCollectPreview(helper, item, examItemView);
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI://模拟考试
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI://历年真题
                actionTypeMoni(helper, item, examItemView);
                break;
            default:
                break;
        }
    }

    /**
     * Exam modes show only the user's pick, in the theme colour, and never show right or wrong. An
     * empty or null selection matches no option, so every option stays in the default style.
     */
    private void actionTypeMoni(BaseViewHolder helper, ChapterOptionBean item, AAExamItemView examItemView) {
        if(item.getItem_number().equals(infoItemBean.getSelector_answer())){
            upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_selector, R.color.color_theme);
        } else {
            upData(helper, examItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
        }
    }

    //收藏预览、错题预览、试卷解析模式设置选择样式
    private void actionTypeCollectPreview(BaseViewHolder helper, ChapterOptionBean item, AAExamItemView examItemView) {
        // Review modes colour the correct option green and every other option red, whatever the
        // user picked.
        if (item.getItem_number().equals(infoItemBean.getAnswer())) {//正确答案
            upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right, R.color.color_00C691);
        } else {
            upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_error, R.color.color_F34548);
        }

    }

    //章节练习模式设置选择样式
    private void actionTypeChapter(BaseViewHolder helper, ChapterOptionBean item, AAExamItemView examItemView) {
        // Worked case: the answer is "B" and the selection is "C". Option C is the pick but not
        // the answer, so it turns red. Option B is not the pick but is the answer, so it turns
        // green. A and D stay default. With no selection, every option is default and the answer
        // stays hidden.
        if (TextUtils.isEmpty(infoItemBean.getSelector_answer())) {// 答案为空未选择项
            upData(helper, examItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
        } else if (item.getItem_number().equals(infoItemBean.getSelector_answer())) {//当前选项为所选答案
            if (item.getItem_number().equals(infoItemBean.getAnswer())) {//正确答案
                upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right, R.color.color_00C691);
            } else {
                upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_error, R.color.color_F34548);
            }
        } else {
            if (item.getItem_number().equals(infoItemBean.getAnswer())) {//正确答案
                upData(helper, examItemView, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right, R.color.color_00C691);
            } else {
                upData(helper, examItemView, R.color.color_333333, R.drawable.aq_bg_exam_item_default, R.color.color_333333);
            }
        }
    }

    /**
     * Applies the badge text colour, badge background and content text colour, in that order. All
     * three are int resource ids, so the argument order at each call site must follow the
     * parameter names.
     */
    private void upData(BaseViewHolder helper, AAExamItemView examItemView, int type_num_textColor, int type_background, int item_contentTextColor) {
        helper.setTextColorRes(R.id.type_num, type_num_textColor);//定义的是tv的id
        helper.setBackgroundResource(R.id.type_num, type_background);//定义的是tv的id
        examItemView.setTextColor(item_contentTextColor);
    }
}
