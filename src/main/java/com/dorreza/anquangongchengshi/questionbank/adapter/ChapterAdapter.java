/*
 * Binds a flat list of first-level chapters to BaseQuickAdapter rows, inflating one item layout
 * per row.
 */
package com.dorreza.anquangongchengshi.questionbank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterFirstBean;

/**
 * 章节列表：每行一个一级章节的名称
 */
public class ChapterAdapter extends BaseQuickAdapter<ChapterFirstBean, BaseViewHolder> {

    public ChapterAdapter() {
        // Every row uses the same layout, so the adapter has a single view type.
        super(R.layout.aq_item_node_chapter_first);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterFirstBean item) {
        // Only the name is bound; the second-level chapters under each item are not shown here.
        helper.setText(R.id.item_first_title, item.getName());
    }
}
