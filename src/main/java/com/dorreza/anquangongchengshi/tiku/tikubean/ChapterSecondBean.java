package com.dorreza.anquangongchengshi.tiku.tikubean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 二级章节节点
 * The third-level chapters arrive under the JSON key "child".
 */
public class ChapterSecondBean extends BaseExpandNode {

    private String id;//章节id（数字字符串）
    private String name;//章节名称
    private List<ChapterThirdBean> child;//三级章节

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return (List<BaseNode>) (List<?>) child;
    }
}
