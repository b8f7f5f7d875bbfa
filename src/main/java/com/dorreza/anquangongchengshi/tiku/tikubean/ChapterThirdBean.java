/*
 * A leaf of the chapter tree; it declares no fields and returns null in place of a child list.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 三级章节节点，没有下级
 */
public class ChapterThirdBean extends BaseNode {

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
