package com.dorreza.anquangongchengshi.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页条目
 * itemType 1 banner images, 2 countdown, 3 courses; obj holds the matching data or null.
 */
public class ShouYeItemBean implements MultiItemEntity {

    private int itemType;
    private Object obj;

    public ShouYeItemBean(int itemType, Object obj) {
        this.itemType = itemType;
        this.obj = obj;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getObj() {
        return obj;
    }
}
