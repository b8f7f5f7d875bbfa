/*
 * Binds second-level chapter rows. On a tap, it both toggles the node in the tree and opens the
 * chapter practice screen for that chapter.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterSecondBean;

//第二层章节节点，点击后进入章节练习
public class ChapterSecondProvider extends BaseNodeProvider {
    /**
     * Set once per provider and passed unchanged to every practice screen started from a tap.
     */
    private int chapter_category;//定义章节类别
    public ChapterSecondProvider(int chapter_category) {
        this.chapter_category = chapter_category;
    }
    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        ChapterSecondBean secondBean = (ChapterSecondBean) data;
        helper.setText(R.id.item_second_title, secondBean.getName());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        final ChapterSecondBean chapterSecondBean = (ChapterSecondBean) data;
        //已展开则收起，否则展开并收起其他项
        if (chapterSecondBean.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            // Expanding this node also asks the adapter to collapse the other open nodes.
            getAdapter().expandAndCollapseOther(position);
        }
        String chapter_id = chapterSecondBean.getId();
        String chapter_name = chapterSecondBean.getName();
        // The practice screen opens on every tap, whether the node was just expanded or collapsed.
        // The id string is parsed to an int here, so a non-numeric id throws
        // NumberFormatException.
        ChapterActivityAQ.actionStart(getContext(), ChapterActivityAQ.ACTION_TYPE_CHAPTER, chapter_category,
                Integer.valueOf(chapter_id), chapter_name);
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aq_item_node_chapter_second;
    }
}
