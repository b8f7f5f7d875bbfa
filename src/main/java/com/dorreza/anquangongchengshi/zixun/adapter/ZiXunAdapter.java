/*
 * Shows news items as list rows through BaseQuickAdapter. The constructor fixes the aq_item_zixun
 * row layout and the initial data. convert then fills each row's title, creation time and rounded
 * image when the row is bound.
 */
package com.dorreza.anquangongchengshi.zixun.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.utils.AqGlideUtils;
import com.dorreza.anquangongchengshi.zixun.bean.ZiXunItemBean;

import java.util.List;

public class ZiXunAdapter extends BaseQuickAdapter<ZiXunItemBean, BaseViewHolder> {

    public ZiXunAdapter(List<ZiXunItemBean> data) {
        super(R.layout.aq_item_zixun,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZiXunItemBean item) {
        helper.setText(R.id.item_information_title,item.getTitle());
        helper.setText(R.id.item_information_time,item.getCreatetime());
        ImageView iv=helper.getView(R.id.item_information_image);
        // The image loads through AqGlideUtils with a corner value of 10, using the adapter's
        // context.
        AqGlideUtils.initRoundedImage(getContext(),item.getImage(),iv,10);
    }
}
