/*
 * RecyclerView adapter for article rows: each item's title and creation time are set as text, and
 * its image is loaded through GlideUtils.
 */
package com.dorreza.anquangongchengshi.find.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.zixun.bean.ZiXunItemBean;
import com.dorreza.anquangongchengshi.utils.GlideUtils;

import java.util.List;

/**
 * Binds one ZiXunItemBean per row, using the item_article_list layout.
 */
public class ArticleListAdapter extends BaseQuickAdapter<ZiXunItemBean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's backing data.
     */
    public ArticleListAdapter(List<ZiXunItemBean> articleItemBeans) {
        super(R.layout.item_article_list, articleItemBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZiXunItemBean item) {
        helper.setText(R.id.find_page_title, item.getTitle());
        helper.setText(R.id.find_page_time, item.getCreatetime());
        ImageView imageView = helper.getView(R.id.find_page_image);
        // The adapter's own context is used to load the image into this row's view.
        GlideUtils.intoImageView(getContext(), item.getImage(), imageView);
    }
}
