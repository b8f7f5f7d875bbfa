/*
 * Wraps the first-level chapter list; each first-level entry carries its own second-level
 * children.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.util.List;

/**
 * 章节列表
 */
public class ChapterBean {

    private List<ChapterFirstBean> list;//一级章节

    public List<ChapterFirstBean> getList() {
        return list;
    }
}
