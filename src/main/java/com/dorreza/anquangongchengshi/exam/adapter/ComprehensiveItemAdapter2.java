/*
 * Styles the option rows of a comprehensive question. Each row shows the option number and its
 * content, then colours them by action type, comparing the option's item_number with the parent
 * QuItemBean's selector_answer and answer. It uses the same three schemes as
 * CompatibilityItemAdapter, but upData also colours the content text, and error preview takes the
 * preview scheme.
 */
package com.dorreza.anquangongchengshi.exam.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.exam.ChapterActivity;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterOptionBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.QuItemBean;
import com.dorreza.anquangongchengshi.widgets.AAExamItemView;

import java.util.List;

public class ComprehensiveItemAdapter2 extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {

    /**
     * The parent question. It is read at every bind, so a notifyDataSetChanged after its
     * selector_answer changes restyles all options.
     */
    private QuItemBean quItemBean;
    private int action_type;

    public ComprehensiveItemAdapter2(List<ChapterOptionBean> data, QuItemBean quItemBean, int action_type) {
        super(R.layout.item_single_choice, data);
        this.quItemBean = quItemBean;
        this.action_type = action_type;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChapterOptionBean bean) {
        TextView typeNumView = helper.getView(R.id.type_num);
        typeNumView.setText(bean.getItem_number());
        //题干
        AAExamItemView itemView = helper.getView(R.id.exam_itemView);
        itemView.init(bean.getItem_metatype(), bean.getItem_content());


        // 1, 3, 4 and 6 get practice styling here. Types not listed set no style.
        switch (action_type) {
            case ChapterActivity.ACTION_TYPE_CHAPTER: //章节
            case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivity.ACTION_TYPE_RANDOM:
            case ChapterActivity.ACTION_TYPE_ERROR_AGAIN: //错题再做
                actionTypeChapter(helper, bean, itemView);
                break;
            case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW://预览
            case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW://错题预览
            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                actionTypePreview(helper, bean, itemView);
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI://模拟考试答题
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                actionTypeMoni(helper, bean, itemView);
                break;
        }
    }

    /**
     * Exam scheme: the chosen option gets the selector background and theme-coloured content. The
     * others use bg_exam_item_default, not the _2 variant used in practice mode.
     */
    private void actionTypeMoni(BaseViewHolder helper, ChapterOptionBean bean, AAExamItemView itemView) {
        if (bean.getItem_number().equals(quItemBean.getSelector_answer())) {
                upData(helper, itemView, R.color.color_FFFFFF, R.drawable.bg_exam_item_selector, R.color.color_theme);
        } else {
            //未选择
            upData(helper, itemView, R.color.color_333333, R.drawable.bg_exam_item_default, R.color.color_333333);
        }
    }

    /**
     * Preview scheme: the option equal to the answer gets a green background and content, and
     * every other option gets the error background with red content, whatever was chosen.
     */
    private void actionTypePreview(BaseViewHolder helper, ChapterOptionBean bean, AAExamItemView itemView) {
        if (bean.getItem_number().equals(quItemBean.getAnswer())) {
            upData(helper, itemView, R.color.color_FFFFFF, R.drawable.bg_exam_item_right, R.color.color_00C691);
        } else {
            upData(helper, itemView, R.color.color_FFFFFF, R.drawable.bg_exam_item_error, R.color.color_F34548);
        }
    }

    /**
     * Practice scheme. Say the answer is B and the pick is D: D is styled as an error, B as right,
     * and the rest default. If no pick exists yet, every option is default.
     */
    private void actionTypeChapter(BaseViewHolder helper, ChapterOptionBean bean, AAExamItemView itemView) {
        if (TextUtils.isEmpty(quItemBean.getSelector_answer())) {
            //未选择
            upData(helper, itemView, R.color.color_333333, R.drawable.bg_exam_item_default_2, R.color.color_333333);
        } else {
            if (bean.getItem_number().equals(quItemBean.getSelector_answer())) {
                if (bean.getItem_number().equals(quItemBean.getAnswer())) {
                    upData(helper, itemView, R.color.color_FFFFFF, R.drawable.bg_exam_item_right, R.color.color_00C691);
                } else {
                    upData(helper, itemView, R.color.color_FFFFFF, R.drawable.bg_exam_item_error, R.color.color_F34548);
                }
            } else {
                if (bean.getItem_number().equals(quItemBean.getAnswer())) {
                    upData(helper, itemView, R.color.color_FFFFFF, R.drawable.bg_exam_item_right, R.color.color_00C691);

                } else {
                    upData(helper, itemView, R.color.color_333333, R.drawable.bg_exam_item_default_2, R.color.color_333333);
                }
            }
        }
    }

    /**
     * textColor colours the number, backgroundRes sets the number's background, and color colours
     * the content text in the item view.
     */
    private void upData(BaseViewHolder helper, AAExamItemView itemView, int textColor, int backgroundRes, int color) {
        helper.setTextColorRes(R.id.type_num, textColor);
        helper.setBackgroundResource(R.id.type_num, backgroundRes);
        itemView.setTextColor(color);
    }



}
