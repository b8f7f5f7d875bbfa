/*
 * Binds each MainBottomBean to a tab item and highlights exactly one position. convert picks the
 * selected or unselected icon and title color by comparing the item's layout position with
 * selectedPosition.
 */
package com.dorreza.anquangongchengshi.main.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.main.bean.MainBottomBean;

import java.util.List;

/**
 * 主页底部tab
 */
public class MainBottomAdapter extends BaseQuickAdapter<MainBottomBean, BaseViewHolder> {

    /**
     * Starting at 0 means the first tab draws as selected before any setSelector call.
     */
    private int selectedPosition = 0;

    public MainBottomAdapter(List<MainBottomBean> data) {
        super(R.layout.item_main_bottom_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainBottomBean item) {
        // The item's layout position is compared with selectedPosition to choose between the selected
        // and unselected icon and color.
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.item_main_bottom_tab_title, item.getTab_title());
        helper.setImageResource(R.id.item_main_bottom_tab_image, (selectedPosition == layoutPosition) ? item.getTap_image() : item.getTap_image_un_select());
        // ContextCompat.getColor resolves a color resource id, so the bean's color fields must
        // hold R.color ids rather than ARGB values.
        helper.setTextColor(R.id.item_main_bottom_tab_title, ContextCompat.getColor(getContext(), (selectedPosition == layoutPosition) ? item.getTab_title_color() : item.getTab_title_color_un_select()));
    }

    /**
     * Every item is redrawn only when the position changes; a value outside the list is still
     * stored and leaves no tab highlighted.
     */
    public void setSelector(int selector) {
        if (selector != selectedPosition) {
            selectedPosition = selector;
            notifyDataSetChanged();
        }
    }
}
