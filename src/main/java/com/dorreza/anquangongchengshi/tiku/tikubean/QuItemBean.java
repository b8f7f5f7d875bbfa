/*
 * Carries one question: its score and content, up to six option slots A to F, an explanation, the
 * correct answer and the user's answer state. getItemList turns the option slots into a list of
 * ChapterOptionBean. It builds that list lazily from option_num and caches it, so the option
 * fields and option_num must be filled before the first call. The other members are plain stored
 * values, apart from two defaults: more_answer starts as an empty list and option_type starts at
 * 1.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.io.Serializable;
import java.util.ArrayList;

public class QuItemBean implements Serializable {

    private int id;

    /**
     * Each content string here is paired with an int metatype. The bean stores both as given and
     * does not interpret the metatype.
     */
    private int qu_score;
    private int qu_metatype;
    private String qu_content;

    /**
     * Options A to F each keep a metatype and content pair. Only the first option_num of them are
     * copied into the list built by getItemList, and later slots are ignored even if they hold
     * content.
     */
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

    /**
     * The explanation keeps the same metatype and content pairing as the question and options. It
     * is not copied into the option list.
     */
    private int an_detail_metatype;
    private String an_detail_content;

    private String answer;//正确答案
    /**
     * Only stored and returned; nothing in this bean builds or reads it.
     */
    private ArrayList<CompatibilityItemBean> itemBeans;
    /**
     * Acts as a cache: null until getItemList first builds it, or until a caller replaces it
     * through setItemList.
     */
    private ArrayList<ChapterOptionBean> itemList;

    /**
     * Starts at 1 rather than 0 for every new instance. The bean itself never reads it.
     */
    private int option_type = 1;
    /**
     * Decides how many option slots getItemList turns into list entries. The effective range is 0
     * to 6.
     */
    private int option_num;//选项数量

    private String user_answer;//用户答案
    private String selector_answer;//兼容字段

    /**
     * Starts false on construction and changes only through setDetermine.
     */
    private boolean isDetermine = false;//用户是否提交

    /**
     * Returns the live list, not a copy, so a caller that adds to it changes this bean's stored
     * multi-select answer.
     */
    public ArrayList<String> getMore_answer() {
        return more_answer;
    }

    public void setMore_answer(ArrayList<String> more_answer) {
        this.more_answer = more_answer;
    }

    /**
     * Initialised to an empty list, so the getter returns null only if setMore_answer was given
     * null.
     */
    private ArrayList<String> more_answer = new ArrayList<>();//用户多选答案

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQu_score() {
        return qu_score;
    }

    public void setQu_score(int qu_score) {
        this.qu_score = qu_score;
    }

    public int getQu_metatype() {
        return qu_metatype;
    }

    public void setQu_metatype(int qu_metatype) {
        this.qu_metatype = qu_metatype;
    }

    public String getQu_content() {
        return qu_content;
    }

    public void setQu_content(String qu_content) {
        this.qu_content = qu_content;
    }

    public int getAn_item_a_metatype() {
        return an_item_a_metatype;
    }

    public void setAn_item_a_metatype(int an_item_a_metatype) {
        this.an_item_a_metatype = an_item_a_metatype;
    }

    public String getAn_item_a_content() {
        return an_item_a_content;
    }

    public void setAn_item_a_content(String an_item_a_content) {
        this.an_item_a_content = an_item_a_content;
    }

    public int getAn_item_b_metatype() {
        return an_item_b_metatype;
    }

    public void setAn_item_b_metatype(int an_item_b_metatype) {
        this.an_item_b_metatype = an_item_b_metatype;
    }

    public String getAn_item_b_content() {
        return an_item_b_content;
    }

    public void setAn_item_b_content(String an_item_b_content) {
        this.an_item_b_content = an_item_b_content;
    }

    public int getAn_item_c_metatype() {
        return an_item_c_metatype;
    }

    public void setAn_item_c_metatype(int an_item_c_metatype) {
        this.an_item_c_metatype = an_item_c_metatype;
    }

    public String getAn_item_c_content() {
        return an_item_c_content;
    }

    public void setAn_item_c_content(String an_item_c_content) {
        this.an_item_c_content = an_item_c_content;
    }

    public int getAn_item_d_metatype() {
        return an_item_d_metatype;
    }

    public void setAn_item_d_metatype(int an_item_d_metatype) {
        this.an_item_d_metatype = an_item_d_metatype;
    }

    public String getAn_item_d_content() {
        return an_item_d_content;
    }

    public void setAn_item_d_content(String an_item_d_content) {
        this.an_item_d_content = an_item_d_content;
    }

    public int getAn_item_e_metatype() {
        return an_item_e_metatype;
    }

    public void setAn_item_e_metatype(int an_item_e_metatype) {
        this.an_item_e_metatype = an_item_e_metatype;
    }

    public String getAn_item_e_content() {
        return an_item_e_content;
    }

    public void setAn_item_e_content(String an_item_e_content) {
        this.an_item_e_content = an_item_e_content;
    }

    public int getAn_item_f_metatype() {
        return an_item_f_metatype;
    }

    public void setAn_item_f_metatype(int an_item_f_metatype) {
        this.an_item_f_metatype = an_item_f_metatype;
    }

    public String getAn_item_f_content() {
        return an_item_f_content;
    }

    public void setAn_item_f_content(String an_item_f_content) {
        this.an_item_f_content = an_item_f_content;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public ArrayList<CompatibilityItemBean> getItemBeans() {
        return itemBeans;
    }

    public void setItemBeans(ArrayList<CompatibilityItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }

    public String getSelector_answer() {
        return selector_answer;
    }

    public void setSelector_answer(String selector_answer) {
        this.selector_answer = selector_answer;
    }

    public int getAn_detail_metatype() {
        return an_detail_metatype;
    }

    public void setAn_detail_metatype(int an_detail_metatype) {
        this.an_detail_metatype = an_detail_metatype;
    }

    public String getAn_detail_content() {
        return an_detail_content;
    }

    public void setAn_detail_content(String an_detail_content) {
        this.an_detail_content = an_detail_content;
    }

    public int getOption_num() {
        return option_num;
    }

    public void setOption_num(int option_num) {
        this.option_num = option_num;
    }

    /**
     * Builds the option list on first use from option_num and the A to F slots, then returns the
     * same cached list on every later call.
     */
    public ArrayList<ChapterOptionBean> getItemList() {
        // The list is built only while the cache is null. Changing option_num or an option field
        // after the first call does not rebuild it, unless setItemList(null) clears the cache
        // first.
        if (itemList == null) {
            itemList = new ArrayList<>();

            // Each check compares option_num - 1 with the number of entries added so far. With
            // option_num 4 the checks pass at sizes 0 to 3, adding A to D, and fail at size 4,
            // skipping E and F. An option_num of 0 or less gives an empty list, and any value
            // above 6 still gives only six entries.
            if (option_num - 1 >= itemList.size()) {
                // Every option receives its letter, its own metatype and content, and the same
                // correct-answer string.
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

    /**
     * Replaces the cached list outright. Passing null makes the next getItemList call rebuild it
     * from the option fields.
     */
    public void setItemList(ArrayList<ChapterOptionBean> itemList) {
        this.itemList = itemList;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public int getOption_type() {
        return option_type;
    }

    public void setOption_type(int option_type) {
        this.option_type = option_type;
    }

    public boolean isDetermine() {
        return isDetermine;
    }

    /**
     * The setter is named setDetermine while the getter is isDetermine, so the bean property is
     * called determine.
     */
    public void setDetermine(boolean determine) {
        isDetermine = determine;
    }
}
