/*
 * Binds news items to the aq_item_zixun row layout of a BaseQuickAdapter list. It sets the title
 * and creation-time text and loads the item image with rounded corners.
 */
package com.dorreza.anquangongchengshi.aqzixun.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.utils.AqGlideUtils;
import com.dorreza.anquangongchengshi.zixun.bean.ZiXunItemBean;

import java.util.List;

/**
 * 资讯列表的适配器
 */

public class ZiXunAdapter extends BaseQuickAdapter<ZiXunItemBean, BaseViewHolder> {

    public ZiXunAdapter(List<ZiXunItemBean> data) {
        super(R.layout.aq_item_zixun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZiXunItemBean item) {
        helper.setText(R.id.item_information_title, item.getTitle());
        helper.setText(R.id.item_information_time, item.getCreatetime());

        ImageView imageView = helper.getView(R.id.item_information_image);
        // getContext() comes from the RecyclerView the adapter is attached to, which holds
        // whenever convert runs. The corner radius argument is 10.
        AqGlideUtils.initRoundedImage(getContext(), item.getImage(), imageView, 10);

    }
}
