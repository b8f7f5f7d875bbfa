/*
 * Holds what a news or home response may carry: a news list, a banner value, an exam countdown,
 * course links and a header image. Any field left unfilled stays null.
 */
package com.dorreza.anquangongchengshi.zixun.bean;

import java.util.ArrayList;

/**
 * 资讯列表 / 首页数据
 */
public class ZixunBean {

    private ArrayList<ZiXunItemBean> list;//资讯
    /**
     * Only checked for null, so any JSON value is accepted.
     */
    private Object banner;
    private CountdownBean countdown;//考试倒计时
    private ArrayList<CourseBean> course;//课程
    private String headimg;//资讯页头图

    public ArrayList<ZiXunItemBean> getList() {
        return list;
    }

    public Object getBanner() {
        return banner;
    }

    public CountdownBean getCountdown() {
        return countdown;
    }

    public ArrayList<CourseBean> getCourse() {
        return course;
    }

    public String getHeadimg() {
        return headimg;
    }

    public static class CountdownBean {
        /**
         * An int count of seconds, so 86400 is one day; an int reaches about 68 years before it
         * overflows.
         */
        private int anquan;//距离考试的秒数

        public int getAnquan() {
            return anquan;
        }
    }

    /**
     * A static entry with a title and a page address, both read-only.
     */
    public static class CourseBean {
        private String title;//课程名称
        private String page_url;//课程地址

        public String getTitle() {
            return title;
        }

        public String getPage_url() {
            return page_url;
        }
    }
}
