/*
 * Binds article rows to the item_information layout: the constructor hands the row list to
 * BaseQuickAdapter, which calls convert once per visible row to fill in its title, time and image.
 */
package com.dorreza.anquangongchengshi.information.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.zixun.bean.ZiXunItemBean;
import com.dorreza.anquangongchengshi.utils.AqGlideUtils;

import java.util.List;

/**
 * Binds each ZiXunItemBean to one item_information row: title, creation time and a rounded
 * image.
 */
public class InformationAdapter extends BaseQuickAdapter<ZiXunItemBean, BaseViewHolder> {

    public InformationAdapter(List<ZiXunItemBean> data) {
        super(R.layout.item_information, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZiXunItemBean item) {
        helper.setText(R.id.item_information_title, item.getTitle());
        helper.setText(R.id.item_information_time, item.getCreatetime());
        ImageView imageView = helper.getView(R.id.item_information_image);
        // Loading goes through AqGlideUtils with the adapter's context, and the row's ImageView is
        // passed in as the target; 10 is the rounding argument handed to initRoundedImage.
        AqGlideUtils.initRoundedImage(getContext(), item.getImage(), imageView, 10);
    }
}
