package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.io.Serializable;

/**
 * 选项
 * Serializable, because it is held inside the Serializable question beans.
 */
public class ChapterOptionBean implements Serializable {

    private String item_number;//选项字母
    private int item_metatype;//内容类型 3图片
    private String item_content;//选项内容
    private String answer;//正确答案

    public ChapterOptionBean(String item_number, int item_metatype, String item_content, String answer) {
        this.item_number = item_number;
        this.item_metatype = item_metatype;
        this.item_content = item_content;
        this.answer = answer;
    }

    public String getItem_number() {
        return item_number;
    }

    public int getItem_metatype() {
        return item_metatype;
    }

    public String getItem_content() {
        return item_content;
    }
}
