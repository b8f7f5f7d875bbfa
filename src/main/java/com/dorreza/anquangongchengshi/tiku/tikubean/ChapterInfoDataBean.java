/*
 * Holds a batch of questions and a page index; the index is 0 unless something fills it.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.util.List;

/**
 * 题目列表
 */
public class ChapterInfoDataBean {

    private List<ChapterInfoItemBean> list;//题目
    private int current_page_index;//随机抽题当前页

    public List<ChapterInfoItemBean> getList() {
        return list;
    }

    public int getCurrent_page_index() {
        return current_page_index;
    }
}
