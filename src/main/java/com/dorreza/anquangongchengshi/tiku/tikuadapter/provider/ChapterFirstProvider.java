/*
 * Binds top-level chapter rows in a node-tree list, showing the chapter name and an arrow icon
 * that reflects whether the node is expanded. A tap asks the owning adapter to toggle the node and
 * passes a payload, and the payload form of convert then redraws only the arrow instead of
 * rebinding the whole row.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter.provider;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.ChapterAdapter;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterFirstBean;

import java.util.List;

//第一层章节节点的布局与展开收起
public class ChapterFirstProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        ChapterFirstBean firstBean = (ChapterFirstBean) data;
        helper.setText(R.id.item_first_title, firstBean.getName());
        setArrowSpin(helper, data, false);
    }
    //这个是局部刷新方法，不会去重新刷新容器（adapter）里面的item，会让当前这个item执行这个方法
    @Override
    public void convert(BaseViewHolder helper, BaseNode data, List<?> payloads) {
        // Only the ChapterAdapter.EXPAND_COLLAPSE_PAYLOAD integer triggers any work. Other
        // payloads are ignored, and the title is never refreshed on a partial update.
        for (Object payload : payloads) {
            if (payload instanceof Integer && (int) payload == ChapterAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                setArrowSpin(helper, data, true);
            }
        }
    }

    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isPlay) {
        ChapterFirstBean firstBean = (ChapterFirstBean) data;
        ImageView arrow = helper.getView(R.id.item_first_image);
        // Expansion state is read at bind time, so the icon is correct after both full and partial
        // binds.
        if (firstBean.isExpanded()) {
            arrow.setImageResource(R.mipmap.ic_chapter);
        } else {
            arrow.setImageResource(R.mipmap.ic_chapter_un);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // The payload is passed along so that the resulting refresh reaches the payload form of
        // convert above.
        getAdapter().expandOrCollapse(position, true, true, ChapterAdapter.EXPAND_COLLAPSE_PAYLOAD);
    }

    @Override
    public int getItemViewType() {
        // View type 1 must differ from the 2 and 3 used by the other providers, so the adapter can
        // route each node to its own provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aq_item_node_chapter_first;
    }
}
