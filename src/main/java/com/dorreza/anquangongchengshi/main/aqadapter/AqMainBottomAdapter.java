/*
 * Binds the bottom tab bar. Each item shows its selected or unselected icon and title colour
 * depending on whether its position equals selectedPosition, and setSelector moves that marker and
 * redraws the bar.
 */
package com.dorreza.anquangongchengshi.main.aqadapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.main.mainbean.ZhuYeBean;

import java.util.List;

public class AqMainBottomAdapter extends BaseQuickAdapter<ZhuYeBean, BaseViewHolder> {
    private  int selectedPosition=0;

    public AqMainBottomAdapter(@Nullable List<ZhuYeBean> data, int selector) {
        super(R.layout.aq_item_main_bottom_tab, data);
        selectedPosition=selector;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ZhuYeBean item) {
        // The position comes from the item's index in the adapter data, which makes it the
        // comparison key for the selection.
        int position=getItemPosition(item);
        helper.setText(R.id.item_main_bottom_tab_title,item.getTab_title());
        helper.setImageResource(R.id.item_main_bottom_tab_image,selectedPosition==position?item.getTap_image():item.getTap_image_un_select());
        // Beans hold colour resource ids, so they are resolved to colour values through
        // ContextCompat before use.
        helper.setTextColor(R.id.item_main_bottom_tab_title,ContextCompat.getColor(getContext(),selectedPosition==position?item.getTab_title_color():item.getTab_title_color_un_select()));
    }

    public void setSelector(int selector){
        // Skips the redraw when unchanged; otherwise notifyDataSetChanged rebinds every item so
        // both the old and new tab repaint.
        if(selector!=selectedPosition){
            selectedPosition=selector;
            notifyDataSetChanged();
        }
    }
}
