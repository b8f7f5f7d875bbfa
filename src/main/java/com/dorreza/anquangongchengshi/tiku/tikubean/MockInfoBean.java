/*
 * Holds the summary data of one mock paper as a plain serializable bean. It stores the titles,
 * duration, total score, cache file name, chapter category id, a finish flag and a stored answer
 * record. Each field has a matching getter and setter with no checks or derived values.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization. Every field is a
 * primitive or a String except user_answer, so only that field can make serialization fail at
 * runtime.
 */
public class MockInfoBean implements Serializable {

    private int id;
    private String paper_title;
    private String project_title;
    private String subject_title;
    private int time_length;
    private int total_score;
    private String cache_file;
    private int chapter_category_id;
    /**
     * This flag is stored as an int rather than a boolean, so the setter accepts any value and the
     * bean gives no meaning to particular values.
     */
    private int is_finish;    // 标记是否做完提交过
    /**
     * Typed as Object, so any structure can be stored here. Serializing the bean throws at runtime
     * if the held object is not itself serializable.
     */
    private Object user_answer;  // 答案记录

    public Object getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(Object user_answer) {
        this.user_answer = user_answer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPaper_title() {
        return paper_title;
    }

    public void setPaper_title(String paper_title) {
        this.paper_title = paper_title;
    }

    public String getProject_title() {
        return project_title;
    }

    public void setProject_title(String project_title) {
        this.project_title = project_title;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public int getTime_length() {
        return time_length;
    }

    public void setTime_length(int time_length) {
        this.time_length = time_length;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public String getCache_file() {
        return cache_file;
    }

    public void setCache_file(String cache_file) {
        this.cache_file = cache_file;
    }

    public int getChapter_category_id() {
        return chapter_category_id;
    }

    public void setChapter_category_id(int chapter_category_id) {
        this.chapter_category_id = chapter_category_id;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }
}
