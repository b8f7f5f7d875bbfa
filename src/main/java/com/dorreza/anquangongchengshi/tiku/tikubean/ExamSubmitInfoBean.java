package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 交卷结果/成绩单
 * Serializable, because the report screen receives it through the Intent. The counts are Strings
 * because they go straight to setText.
 */
public class ExamSubmitInfoBean implements Serializable {

    private int paper_id;//试卷id
    private String paper_title;//试卷名称
    private String score;//得分
    private String total_score;//总分
    private String total_count;//总题数
    private String writed_count;//已答题数
    private ArrayList<QtypeItemBean> qtype_list;//各题型统计
    /**
     * Left untyped, as in MockInfoBean; Gson fills it with a map.
     */
    private Object user_answer;//答案记录
    private String cache_file;//试题地址

    public int getPaper_id() {
        return paper_id;
    }

    public String getPaper_title() {
        return paper_title;
    }

    public String getScore() {
        return score;
    }

    public String getTotal_score() {
        return total_score;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getWrited_count() {
        return writed_count;
    }

    public ArrayList<QtypeItemBean> getQtype_list() {
        return qtype_list;
    }

    public Object getUser_answer() {
        return user_answer;
    }

    public String getCache_file() {
        return cache_file;
    }
}
