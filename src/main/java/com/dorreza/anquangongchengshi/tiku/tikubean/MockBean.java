/*
 * Lists papers for mock exams or past papers. Each entry carries a title, a tag, an attempt count
 * and an average score, two flags for whether it was handed in and whether it is open, and a
 * contact field and an introduction-image field.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.util.ArrayList;

/**
 * 试卷列表（模拟考试/历年真题）
 */
public class MockBean {

    private ArrayList<MockItemBean> list;

    public ArrayList<MockItemBean> getList() {
        return list;
    }

    /**
     * Static, so entries exist without an enclosing MockBean; every field has only a getter.
     */
    public static class MockItemBean {
        private int id;//试卷id
        private String papers_title;//试卷名称
        private String tag_name;//标签
        private String count;//已做次数
        private String avg_score;//平均得分
        private int is_finish;//0未交卷
        /**
         * Only 0 and 1 are documented; a field that is never set reads 0, the same as not open.
         */
        private int is_open;//0未开放 1开放
        private String contact_us;//联系电话
        private String course_introduction_url;//课程介绍图片

        public int getId() {
            return id;
        }

        public String getPapers_title() {
            return papers_title;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getCount() {
            return count;
        }

        public String getAvg_score() {
            return avg_score;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public int getIs_open() {
            return is_open;
        }

        public String getContact_us() {
            return contact_us;
        }

        public String getCourse_introduction_url() {
            return course_introduction_url;
        }
    }
}
