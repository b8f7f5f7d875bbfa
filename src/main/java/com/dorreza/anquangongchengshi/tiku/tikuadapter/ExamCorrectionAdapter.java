/*
 * Fills a score table by question type, where a row whose id is -1 acts as the header and shows
 * column labels instead of data.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.QtypeItemBean;

import java.util.List;

public class ExamCorrectionAdapter extends BaseQuickAdapter<QtypeItemBean, BaseViewHolder> {

    public ExamCorrectionAdapter(List<QtypeItemBean> data) {
        super(R.layout.aq_item_exam_correction, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QtypeItemBean item) {

        // The -1 sentinel selects the fixed header text, so a header bean's name and counts are
        // never read.
        if (item.getId() == -1) {
            holder.setText(R.id.item_type, "题型");
            holder.setText(R.id.item_true_num, "答对");
            holder.setText(R.id.item_total_num, "总题量");
        } else {
            holder.setText(R.id.item_type, item.getName());
            // Counts get the 题 suffix, so 7 becomes 7题.
            holder.setText(R.id.item_true_num, item.getTrue_num() + "题");
            holder.setText(R.id.item_total_num, item.getTotal_num() + "题");
        }


    }
}
