/*
 * Binds each MineItemBean to one row of the aq_item_mine layout: an optional icon, a title and a
 * trailing info text. Activities build the list and hand it to the constructor, and
 * BaseQuickAdapter calls convert for each row it shows.
 */
package com.dorreza.anquangongchengshi.wode.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.wode.bean.MineItemBean;

import java.util.List;

/**
 *  我的Adapter
 */

public class MineAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {

    public MineAdapter(@Nullable List<MineItemBean> data) {
        super(R.layout.aq_item_mine, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineItemBean item) {
        // 条目图片
        ImageView icon  = helper.getView(R.id.item_mine_image);
        int       image = item.getImage();
        // An image value of -1 marks a row with no icon. The view is set to GONE so the title
        // moves left instead of leaving a blank gap.
        if (image == -1) {
            icon.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a recycled view may still be hidden from
            // an earlier -1 row.
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(image);
        }
        // 标题
        helper.setText(R.id.item_mine_title, item.getTitle());
        // 信息
        helper.setText(R.id.item_mine_more, item.getSize());
    }
}
