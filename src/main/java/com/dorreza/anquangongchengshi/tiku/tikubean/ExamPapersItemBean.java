/*
 * Holds one practice record as read-only fields; the counts and scores are Strings, so they can be
 * shown as received without any number formatting.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

/**
 * 做题记录（试卷汇总或单次记录）
 */
public class ExamPapersItemBean {

    private int id;//记录id
    private int paper_id;//试卷id
    private String paper_title;//试卷名称
    private String count;//已做次数
    private String avg_score;//平均得分
    private String score;//得分
    private String updatetime;//时间
    /**
     * An int flag where 0 means the paper was not handed in; any other value is not told apart
     * here.
     */
    private int is_finish;//0未交卷

    public int getId() {
        return id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public String getPaper_title() {
        return paper_title;
    }

    public String getCount() {
        return count;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public String getScore() {
        return score;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public int getIs_finish() {
        return is_finish;
    }
}
