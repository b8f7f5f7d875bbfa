package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.io.Serializable;

/**
 * 成绩单题型统计
 * id -1 is the header row the report adds itself.
 */
public class QtypeItemBean implements Serializable {

    private int id;//题型
    private String name;//题型名称
    private String true_num;//答对数量
    private String total_num;//题目数量

    public QtypeItemBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTrue_num() {
        return true_num;
    }

    public String getTotal_num() {
        return total_num;
    }
}
