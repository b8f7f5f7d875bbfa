/*
 * Collects one chapter-practice tally, giving the second- and third-level chapter, the number of
 * questions done and the number answered wrongly; every value is set through its setter.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

/**
 * 章节做题统计
 * Uploaded as Gson JSON, so the field names are the names the server receives.
 */
public class AddQuestionCountBean {

    /**
     * Both chapter ids are ints here, while ChapterSecondBean keeps its id as a String, so callers
     * convert it before setting.
     */
    private int two_chapcate_id;//二级章节id
    private int three_chapcate_id;//三级章节id
    /**
     * The counts are plain ints, so a count that was never set goes out as 0.
     */
    private int total_count;//做题数量
    private int err_count;//错题数量

    public int getTwo_chapcate_id() {
        return two_chapcate_id;
    }

    public void setTwo_chapcate_id(int two_chapcate_id) {
        this.two_chapcate_id = two_chapcate_id;
    }

    public int getThree_chapcate_id() {
        return three_chapcate_id;
    }

    public void setThree_chapcate_id(int three_chapcate_id) {
        this.three_chapcate_id = three_chapcate_id;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getErr_count() {
        return err_count;
    }

    public void setErr_count(int err_count) {
        this.err_count = err_count;
    }
}
