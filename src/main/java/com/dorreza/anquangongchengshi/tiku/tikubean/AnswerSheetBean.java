package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.util.ArrayList;

/**
 * 答题卡分组（按题型）
 */
public class AnswerSheetBean {

    private int type;//题型
    private String item_title;//分组标题
    /**
     * Starts as an empty list, so callers can add to it right after construction.
     */
    private ArrayList<AnswerBean> items = new ArrayList<>();

    public AnswerSheetBean(int type, String item_title) {
        this.type = type;
        this.item_title = item_title;
    }

    public String getItem_title() {
        return item_title;
    }

    public ArrayList<AnswerBean> getItems() {
        return items;
    }
}
