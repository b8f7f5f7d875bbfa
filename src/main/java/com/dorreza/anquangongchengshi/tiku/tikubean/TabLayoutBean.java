/*
 * Lists the tabs of a question category, each with an int id and a display name.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.util.ArrayList;

/**
 * 试题大类（Tab）
 */
public class TabLayoutBean {

    private ArrayList<DataInfoBean> list;

    public ArrayList<DataInfoBean> getList() {
        return list;
    }

    /**
     * Static, so entries are created on their own; both fields have getters only.
     */
    public static class DataInfoBean {
        private int id;//三级分类id
        private String name;//名称

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
