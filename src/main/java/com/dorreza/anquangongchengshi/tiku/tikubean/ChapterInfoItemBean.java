package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 题目
 * Serializable, because each question page receives it in its arguments. Every field type is
 * Serializable too.
 */
public class ChapterInfoItemBean implements Serializable {

    private String id;//题目id（数字字符串）
    private int qtype;//题型 1单选 2配伍 3综合分析选择 4多选 5综合分析
    private int is_collect;//1已收藏
    private int chapter_category_id;//三级章节id
    private int two_chaptercate_id;//二级章节id

    private int case_metatype;
    private String case_content;//案例

    private int problem;//问题内容类型
    private String problem_content;//问题

    private int qu_metatype;
    private String qu_content;//题干

    private int an_item_a_metatype;
    private String an_item_a_content;

    private int an_item_b_metatype;
    private String an_item_b_content;

    private int an_item_c_metatype;
    private String an_item_c_content;

    private int an_item_d_metatype;
    private String an_item_d_content;

    private int an_item_e_metatype;
    private String an_item_e_content;

    private int an_item_f_metatype;
    private String an_item_f_content;

    private int option_num;//选项数量

    private int an_detail_metatype;
    private String an_detail_content;//解析

    private String answer;//正确答案
    private String user_answer;//用户答案
    private ArrayList<QuItemBean> qu_list;//子题

    private int action_type;//页面类型
    private String selector_answer;//已选答案
    private boolean isDetermine = false;//用户是否提交
    private ArrayList<ChapterOptionBean> itemList;
    /**
     * Starts as an empty list; the multiple-choice page adds and removes letters in it.
     */
    private ArrayList<String> arrayList = new ArrayList<>();//用户多选答案

    public String getId() {
        return id;
    }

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

    public int getQu_metatype() {
        return qu_metatype;
    }

    public String getQu_content() {
        return qu_content;
    }

    public int getOption_num() {
        return option_num;
    }

    public int getAn_detail_metatype() {
        return an_detail_metatype;
    }

    public String getAn_detail_content() {
        return an_detail_content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getUser_answer() {
        return user_answer;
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

    public String getSelector_answer() {
        return selector_answer;
    }

    public void setSelector_answer(String selector_answer) {
        this.selector_answer = selector_answer;
    }

    public boolean isDetermine() {
        return isDetermine;
    }

    public void setDetermine(boolean determine) {
        isDetermine = determine;
    }

    public ArrayList<String> getArrayList() {
        return arrayList;
    }

    /**
     * Builds the option list once from option_num and the flat a to f fields, as
     * QuItemBean.getItemList does, then caches it. At most six options are built.
     */
    public ArrayList<ChapterOptionBean> getItemList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("A", an_item_a_metatype, an_item_a_content, answer));
            }
            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("B", an_item_b_metatype, an_item_b_content, answer));
            }
            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("C", an_item_c_metatype, an_item_c_content, answer));
            }
            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("D", an_item_d_metatype, an_item_d_content, answer));
            }
            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("E", an_item_e_metatype, an_item_e_content, answer));
            }
            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("F", an_item_f_metatype, an_item_f_content, answer));
            }
        }
        return itemList;
    }
}
