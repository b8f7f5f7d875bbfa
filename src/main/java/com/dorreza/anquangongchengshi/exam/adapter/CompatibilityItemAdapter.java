/*
 * Colours the answer labels in one matching question's grid. Each label is compared with
 * selector_answer and answer on the parent QuItemBean passed in, and action_type chooses one of
 * three colour schemes. upData applies a text colour and a background to the label. The parent is
 * read at bind time, so calling notifyDataSetChanged after the parent's selector_answer changes
 * recolours the whole grid.
 */
package com.dorreza.anquangongchengshi.exam.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.exam.ChapterActivity;
import com.dorreza.anquangongchengshi.tiku.AqExamInfoActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.CompatibilityItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.QuItemBean;

import java.util.List;

public class CompatibilityItemAdapter extends BaseQuickAdapter<CompatibilityItemBean, BaseViewHolder> {

    /**
     * The question that owns these labels. It is read, never written, to learn the chosen and
     * correct answers.
     */
    private QuItemBean quItemBean;
    private int action_type;

    public CompatibilityItemAdapter(List<CompatibilityItemBean> data, QuItemBean quItemBean, int action_type) {
        super(R.layout.item_compatibility, data);
        this.quItemBean = quItemBean;
        this.action_type = action_type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompatibilityItemBean bean) {
        helper.setText(R.id.item_qu_number, bean.getType_number());


        // Here error preview uses the practice scheme (it matters only after the parent has copied
        // the user's answer into selector_answer), whereas ComprehensiveItemAdapter2 uses the
        // preview scheme for it. Action types not listed set no colours.
        switch (action_type) {
            case ChapterActivity.ACTION_TYPE_CHAPTER: //章节
            case ChapterActivity.ACTION_TYPE_COLLECT_AGAIN:
            case ChapterActivity.ACTION_TYPE_RANDOM:
            case ChapterActivity.ACTION_TYPE_ERROR_AGAIN:
            case ChapterActivity.ACTION_TYPE_ERROR_PREVIEW:
                actionTypeChapter(helper, bean);
                break;
            case ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW://预览
            case AqExamInfoActivityAQ.EXAM_TYPE_ALL_ANALYSIS:
            case AqExamInfoActivityAQ.EXAM_TYPE_ERROR_ANALYSIS:
                actionTypePreview(helper, bean);
                break;
            case AqExamInfoActivityAQ.EXAM_TYPE_MO_NI://模拟
            case AqExamInfoActivityAQ.EXAM_TYPE_ZHEN_TI:
                actionTypeMoni(helper, bean);
                break;
        }
    }

    /**
     * Exam scheme: only the label equal to the current choice is highlighted, and right or wrong
     * is never shown.
     */
    private void actionTypeMoni(BaseViewHolder helper, CompatibilityItemBean bean) {
        if (bean.getType_number().equals(quItemBean.getSelector_answer())) {
                upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_item_selector);
        } else {
            upData(helper, R.color.color_333333, R.drawable.bg_exam_item_default_2);
        }
    }

    /**
     * Preview scheme: the label equal to the answer gets the right background, and every other
     * label gets the error background. The choice is ignored.
     */
    private void actionTypePreview(BaseViewHolder helper, CompatibilityItemBean bean) {
        if (bean.getType_number().equals(quItemBean.getAnswer())) {
                upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_item_right);
        } else {
                upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_item_error);
        }
    }

    /**
     * Practice scheme. Before a choice, every label is default. After one, say the answer is C and
     * the user picked A: A gets the error style, C gets the right style, and the rest stay
     * default. A correct pick colours just that label as right.
     */
    private void actionTypeChapter(BaseViewHolder helper, CompatibilityItemBean bean) {
        if (TextUtils.isEmpty(quItemBean.getSelector_answer())) {
            //未选择
            upData(helper, R.color.color_333333, R.drawable.bg_exam_item_default_2);
        } else {
            if (bean.getType_number().equals(quItemBean.getSelector_answer())) {
                if (bean.getType_number().equals(quItemBean.getAnswer())) {
                    upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_item_right);
                } else {
                    upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_item_error);
                }
            } else {
                if (bean.getType_number().equals(quItemBean.getAnswer())) {
                    upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_item_right);
                } else {
                    upData(helper, R.color.color_333333, R.drawable.bg_exam_item_default_2);
                }
            }
        }
    }

    /**
     * The color argument is a colour resource id, resolved by setTextColorRes. background is a
     * drawable resource id.
     */
    private void upData(BaseViewHolder helper, int color, int background) {
        helper.setTextColorRes(R.id.item_qu_number, color);
        helper.setBackgroundResource(R.id.item_qu_number, background);
    }
}
