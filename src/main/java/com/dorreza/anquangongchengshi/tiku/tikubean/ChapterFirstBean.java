package com.dorreza.anquangongchengshi.tiku.tikubean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 一级章节节点
 * The second-level chapters arrive under the JSON key "child".
 */
public class ChapterFirstBean extends BaseExpandNode {

    private String name;//章节名称
    private List<ChapterSecondBean> child;//二级章节

    public String getName() {
        return name;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return (List<BaseNode>) (List<?>) child;
    }
}
