/*
 * Models the study-ranking response: the base response wraps DataBean, whose list holds one
 * SequenceItemBean per ranked user.
 */
package com.dorreza.anquangongchengshi.view.bean;

import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;

import java.util.ArrayList;

/**
 * 学习排行榜
 */
public class SequenceBean extends AqBaseResponseBean<SequenceBean.DataBean> {

    /**
     * Static, so it can serve as the outer class's generic type argument without an outer
     * instance.
     */
    public static class DataBean {
        private ArrayList<SequenceItemBean> list;//排行，按做题数从多到少

        public ArrayList<SequenceItemBean> getList() {
            return list;
        }
    }

    /**
     * A read-only entry; accuracy is an int while study_question_num is a String, so the two are
     * handled differently when shown.
     */
    public static class SequenceItemBean {
        private int rank;//名次
        private String nickname;//昵称
        private int accuracy;//正确率（百分数）
        private String study_question_num;//做题数
        private String avatar;//头像

        public int getRank() {
            return rank;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public String getStudy_question_num() {
            return study_question_num;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
