package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.util.ArrayList;

/**
 * 题目
 * A question holds what a sub-question (QuItemBean) holds: stem, options, answer, analysis and the user's answer;
 * it adds its type, chapters, case and sub-questions. Serializable, because each question page receives it in its
 * arguments.
 */
public class ChapterInfoItemBean extends QuItemBean {

    private int qtype;//题型 1单选 2配伍 3综合分析选择 4多选 5综合分析
    private int is_collect;//1已收藏
    private int chapter_category_id;//三级章节id
    private int two_chaptercate_id;//二级章节id

    private int case_metatype;
    private String case_content;//案例

    private int problem;//问题内容类型
    private String problem_content;//问题

    private ArrayList<QuItemBean> qu_list;//子题

    private int action_type;//页面类型
    /**
     * Starts as an empty list; the multiple-choice page adds and removes letters in it.
     */
    private ArrayList<String> arrayList = new ArrayList<>();//用户多选答案

    public int getQtype() {
        return qtype;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getChapter_category_id() {
        return chapter_category_id;
    }

    public int getTwo_chaptercate_id() {
        return two_chaptercate_id;
    }

    public int getCase_metatype() {
        return case_metatype;
    }

    public String getCase_content() {
        return case_content;
    }

    public int getProblem() {
        return problem;
    }

    public String getProblem_content() {
        return problem_content;
    }

    public ArrayList<QuItemBean> getQu_list() {
        return qu_list;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public ArrayList<String> getArrayList() {
        return arrayList;
    }
}
