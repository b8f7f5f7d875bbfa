package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.io.Serializable;

/**
 * 配伍题子题的选项按钮
 * Serializable, because QuItemBean holds a list of these.
 */
public class CompatibilityItemBean implements Serializable {

    private String type_number;//选项字母
    private String answer;//正确答案
    private boolean selected;//是否选中

    public CompatibilityItemBean(String type_number, String answer, boolean selected) {
        this.type_number = type_number;
        this.answer = answer;
        this.selected = selected;
    }

    public String getType_number() {
        return type_number;
    }
}
