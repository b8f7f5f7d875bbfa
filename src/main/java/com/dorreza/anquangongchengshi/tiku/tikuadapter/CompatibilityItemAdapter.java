/*
 * Draws one matching question's option labels as tiles, styling each tile by comparing its label
 * with the parent question's answer and current selection. The action type fixed at construction
 * picks the scheme. Practice modes and error preview reveal right and wrong once something is
 * chosen. Collected preview and analysis modes mark only the answer. Exam modes highlight just the
 * current choice. Each styled path ends in upData, which sets text colour and background together.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.CompatibilityItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.QuItemBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CompatibilityItemAdapter extends BaseQuickAdapter<CompatibilityItemBean, BaseViewHolder> {

    /**
     * The same instance the parent adapter holds. The parent changes selector_answer before
     * calling notifyDataSetChanged; this adapter only reads it.
     */
    private QuItemBean quItemBean;
    private int action_type;//根据不同模式加载不通样式

    public CompatibilityItemAdapter(List<CompatibilityItemBean> data, QuItemBean quItemBean, int action_type) {
        super(R.layout.aq_item_compatibility, data);
        this.quItemBean = quItemBean;
        this.action_type = action_type;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull CompatibilityItemBean compatibilityItemBean) {

        baseViewHolder.setText(R.id.item_qu_number, compatibilityItemBean.getType_number());

        // An action type matching none of these cases leaves the tile's text colour and background
        // as the recycled view had them.
        switch (action_type) {
            case ChapterActivityAQ.ACTION_TYPE_CHAPTER:
            case ChapterActivityAQ.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivityAQ.ACTION_TYPE_RANDOM:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW:
            case ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN:
                actionTypeChapter(baseViewHolder, compatibilityItemBean);
                break;

            case ChapterActivityAQ.ACTION_TYPE_COLLECT_PREVIEW:
            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                actionTypePreview(baseViewHolder, compatibilityItemBean);
                break;

            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI:
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                //模考
                actionTypeMoni(baseViewHolder, compatibilityItemBean);
                break;
        }
    }

    private void actionTypeMoni(@NotNull BaseViewHolder baseViewHolder, @NotNull CompatibilityItemBean compatibilityItemBean) {
        //模考模式仅显示已选项.
        if (compatibilityItemBean.getType_number().equals(quItemBean.getSelector_answer())) {
            upData(baseViewHolder, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_selector);
        } else {
            upData(baseViewHolder, R.color.color_333333, R.drawable.aq_bg_exam_item_default_2);
        }
    }


    private void actionTypePreview(@NotNull BaseViewHolder baseViewHolder, @NotNull CompatibilityItemBean compatibilityItemBean) {

        // The selection is ignored here: the answer tile gets the right background and every other
        // tile gets the error background, all with white text.
        if (compatibilityItemBean.getType_number().equals(quItemBean.getAnswer())) {
            upData(baseViewHolder, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right);
        } else {
            upData(baseViewHolder, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_error);
        }
    }


    private void actionTypeChapter(@NotNull BaseViewHolder baseViewHolder, @NotNull CompatibilityItemBean compatibilityItemBean) {
        // With nothing chosen, every tile shows the default style, so the answer stays hidden.
        if (TextUtils.isEmpty(quItemBean.getSelector_answer())) {
            upData(baseViewHolder, R.color.color_333333, R.drawable.aq_bg_exam_item_default_2);
        } else {
            //已选项
            if (compatibilityItemBean.getType_number().equals(quItemBean.getSelector_answer())) {
                if (compatibilityItemBean.getType_number().equals(quItemBean.getAnswer())) {
                    //正确答案
                    upData(baseViewHolder, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right);
                } else {
                    //错误答案
                    upData(baseViewHolder, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_error);
                }
            } else {
                //非已选项仅显示正确答案
                if (compatibilityItemBean.getType_number().equals(quItemBean.getAnswer())) {
                    upData(baseViewHolder, R.color.color_FFFFFF, R.drawable.aq_bg_exam_item_right);
                } else {
                    upData(baseViewHolder, R.color.color_333333, R.drawable.aq_bg_exam_item_default_2);
                }
            }
        }
    }

    /**
     * textColor is a colour resource id and background is a drawable resource id.
     */
    private void upData(@NotNull BaseViewHolder baseViewHolder, int textColor, int background) {
        baseViewHolder.setTextColorRes(R.id.item_qu_number, textColor);
        baseViewHolder.setBackgroundResource(R.id.item_qu_number, background);
    }

}
