/*
 * Builds a three-level expandable chapter tree. BaseNodeAdapter calls getItemType for each visible
 * node, and the value it returns (1, 2 or 3) picks which of the three registered providers binds
 * that node. The int given to the constructor reaches only the second-level provider.
 */
package com.dorreza.anquangongchengshi.exam.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.provider.ChapterFirstProvider;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.provider.ChapterSecondProvider;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.provider.ChapterThirdProvider;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterFirstBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterSecondBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterThirdBean;

import java.util.List;

public class ChapterAdapter extends BaseNodeAdapter {
    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;

    public ChapterAdapter(int type) {

        addNodeProvider(new ChapterFirstProvider());
        addNodeProvider(new ChapterSecondProvider(type));
        addNodeProvider(new ChapterThirdProvider());
    }

    /**
     * The returned numbers must equal the item types the providers declare, because the base
     * adapter sends each node to the provider whose type matches. Any node that is not one of the
     * three chapter beans gets -1.
     */
    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> list, int position) {
        BaseNode node = list.get(position);
        if (node instanceof ChapterFirstBean) {
            return 1;
        } else if (node instanceof ChapterSecondBean) {
            return 2;
        } else if (node instanceof ChapterThirdBean) {
            return 3;
        }
        return -1;
    }

}
