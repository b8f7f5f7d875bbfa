/*
 * Renders category tabs from TabLayoutBean entries: the tab at item_selector gets color_FFA103
 * text at 16sp with its index view shown, and every other tab color_999999 at 14sp with it hidden.
 * setItem_selector moves the selection and rebinds all tabs.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.TabLayoutBean;

import java.util.List;

public class ExaminationTabAdapter extends BaseQuickAdapter<TabLayoutBean.DataInfoBean, BaseViewHolder> {

    /**
     * Selected tab index into the data list; an out-of-range value leaves every tab unselected.
     */
    private int item_selector = 0;

    public ExaminationTabAdapter(List<TabLayoutBean.DataInfoBean> data, int item_selector) {
        super(R.layout.aq_item_exam_ination_tab, data);
        this.item_selector = item_selector;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TabLayoutBean.DataInfoBean item) {

        TextView item_content_tab_title = holder.getView(R.id.item_content_tab_title);
        item_content_tab_title.setText(item.getName());
        // getItemPosition finds the bean in the data list, so beans that compare equal resolve to
        // the first match's index.
        if (getItemPosition(item) == item_selector) {
            upData(holder, R.color.color_FFA103, item_content_tab_title, 16, true);
        } else {
            upData(holder, R.color.color_999999, item_content_tab_title, 14, false);
        }
    }

    private void upData(BaseViewHolder holder, int textColor, TextView item_content_tab_title, float textSize, boolean indexVisible) {
        holder.setTextColorRes(R.id.item_content_tab_title, textColor);
        item_content_tab_title.setTextSize(textSize);
        // Both branches set the index view's visibility, so a recycled row never keeps a stale
        // indicator.
        holder.setVisible(R.id.index, indexVisible);
    }

    /**
     * Rebinds every tab so the old selection loses its highlight and the new one gains it.
     */
    public void setItem_selector(int item_selector) {
        this.item_selector = item_selector;
        notifyDataSetChanged();
    }
}
