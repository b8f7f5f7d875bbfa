/*
 * Draws one answer-sheet cell as a 1-based number whose background and text colour reflect three
 * states checked in order: isPosition set, a selection present, or no selection.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.AnswerBean;

import java.util.List;

public class ExamAnswerSheetItemAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {


    public ExamAnswerSheetItemAdapter(List<AnswerBean> data) {
        super(R.layout.aq_item_exam_answer_sheet_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AnswerBean item) {
        // show_position is zero-based, so 0 displays as 1.
        holder.setText(R.id.item_exam_info, String.valueOf(item.getShow_position() + 1));

        String selector_answer = item.getSelector_answer();

        // isPosition wins: such a cell gets the filled cccccc oval even if it also has a
        // selection.
        if (item.isPosition()) {
            refreshData(holder, R.drawable.aq_bg_exam_oval_cccccc, R.color.color_FFFFFF);
        } else {
            // Null and empty selections both count as unanswered.
            if (TextUtils.isEmpty(selector_answer)) {
                refreshData(holder, R.drawable.aq_bg_exam_oval_stroke_aaaaaa, R.color.color_666666);
            } else {
                refreshData(holder, R.drawable.aq_bg_exam_oval_stroke_3e7eff, R.color.color_theme);
            }
        }
    }

    private void refreshData(BaseViewHolder holder, @DrawableRes int background, int textColor) {
        holder.setBackgroundResource(R.id.item_exam_info, background);
        holder.setTextColorRes(R.id.item_exam_info, textColor);

    }
}
