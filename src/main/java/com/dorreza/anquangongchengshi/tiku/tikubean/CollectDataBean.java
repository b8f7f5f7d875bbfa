/*
 * Lists counts of favourite or wrong questions grouped by question type; each entry gives a type
 * code, its name and a number.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.util.ArrayList;

/**
 * 收藏/错题 按题型统计
 */
public class CollectDataBean {

    private ArrayList<CollectItemBean> list;

    public ArrayList<CollectItemBean> getList() {
        return list;
    }

    /**
     * Static, so entries can be created without an enclosing CollectDataBean; all three fields are
     * read-only.
     */
    public static class CollectItemBean {
        private String name;//题型名称
        private int num;//题目数量
        private int qtype;//题型

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getQtype() {
            return qtype;
        }
    }
}
