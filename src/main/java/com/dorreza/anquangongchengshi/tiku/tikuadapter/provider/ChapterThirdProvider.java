/*
 * Registers the layout and view type 3 for third-level chapter nodes in the chapter tree list,
 * with no click handling.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter.provider;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterThirdBean;

public class ChapterThirdProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // Any node routed to view type 3 must be a ChapterThirdBean, or this cast throws
        // ClassCastException.
        ChapterThirdBean thirdBean = (ChapterThirdBean) data;
    }


    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aq_item_node_third;
    }
}
