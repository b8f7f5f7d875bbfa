/*
 * Renders a row of text tabs and enlarges the tab at index item_selector; setItem_selector moves
 * the selection and rebinds all tabs.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;

import java.util.List;

public class ExamTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index into the data list of the selected tab; a value outside the list leaves every tab
     * unselected.
     */
    private int item_selector = 0;


    public ExamTabAdapter(List<String> data, int item_selector) {
        super(R.layout.aq_item_exam_tab, data);
        this.item_selector = item_selector;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {

        TextView item_exam_tab_title = holder.getView(R.id.item_exam_tab_title);
        item_exam_tab_title.setText(item);
        // The row index is found by looking the string up in the data list, so two equal titles
        // both resolve to the first one's index.
        if (getItemPosition(item) == item_selector) {
            // Selected tab: 18sp in color_333333; the others get 14sp in color_E6333333.
            upData(holder, item_exam_tab_title, 18, true, R.color.color_333333);
        } else {
            upData(holder, item_exam_tab_title, 14, false, R.color.color_E6333333);
        }
    }

    private void upData(BaseViewHolder holder, TextView item_exam_tab_title, float textSize, boolean isSelected, int textColor) {
        item_exam_tab_title.setTextSize(textSize);
        holder.setTextColorRes(R.id.item_exam_tab_title, textColor);
    }

    /**
     * The full rebind is needed so the previously selected tab returns to the unselected style.
     */
    public void setItem_selector(int item_selector) {
        this.item_selector = item_selector;
        notifyDataSetChanged();
    }
}
