/*
 * Builds a three-level expandable chapter tree on BaseNodeAdapter. One node provider is registered
 * per tree level, and getItemType maps each node's bean class to a view type so the library routes
 * the node to the matching provider.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.provider.ChapterFirstProvider;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.provider.ChapterSecondProvider;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.provider.ChapterThirdProvider;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterFirstBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterSecondBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterThirdBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ChapterAdapter extends BaseNodeAdapter {

    /**
     * chapter_mode goes only to the second-level provider; the first and third providers are built
     * without arguments.
     */
    public ChapterAdapter(int chapter_mode) {
        addNodeProvider(new ChapterFirstProvider());
        addNodeProvider(new ChapterSecondProvider(chapter_mode));
        addNodeProvider(new ChapterThirdProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> list, int position) {
        BaseNode baseNode = list.get(position);
        if (baseNode instanceof ChapterFirstBean) {
            return 1;
        } else if (baseNode instanceof ChapterSecondBean) {
            return 2;
        } else if (baseNode instanceof ChapterThirdBean) {
            return 3;
        }
        return -1;
    }

    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;
}
