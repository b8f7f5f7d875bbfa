/*
 * Wraps a list of ImageBean entries; the list is null until something fills the field.
 */
package com.dorreza.anquangongchengshi.main.mainbean;

import java.util.ArrayList;

/**
 * 图片列表
 */
public class PicBean {

    private ArrayList<ImageBean> list;

    public ArrayList<ImageBean> getList() {
        return list;
    }
}
