/*
 * Counts down an exam, showing the remaining time as hours, minutes and seconds in a TextView. It
 * calls the listener when time runs out and reports how many seconds have been used. Each tick
 * stores the remaining time so getTimeDifference can compare it with the starting duration.
 */
package com.dorreza.anquangongchengshi.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/*
 * 功能：考试倒计时
 */
public class AqExamTimeCountUtils extends CountDownTimer {
    /**
     * Millisecond lengths of a day, hour, minute and second, used to split the remaining time.
     */
    public static final int EXAM_TIME_DAY = 86400000;
    public static final int EXAM_TIME_HOUR = 3600000;
    public static final int EXAM_TIME_MINUTE = 60000;
    public static final int EXAM_TIME_SECOND = 1000;
    private TextView exam_time;
    private long current = 0;//当前剩余时间
    private long total_duration = 0;//总倒计时
    private I_ExamTimeCountUtils iExamTimeCountUtils;

    public interface I_ExamTimeCountUtils {
        void onTimeFinish();
    }

    public AqExamTimeCountUtils(long millisInFuture, long countDownInterval, TextView exam_time, I_ExamTimeCountUtils iExamTimeCountUtils) {
        super(millisInFuture, countDownInterval);
        this.total_duration = millisInFuture;
        this.exam_time = exam_time;
        this.iExamTimeCountUtils = iExamTimeCountUtils;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // For example, 3,725,000 ms gives 1 h, 2 min and 5 s, shown as "1:2:5". Whole days are
        // subtracted before the hour count but not displayed, and fields are not zero-padded.
        current = millisUntilFinished;
        long day = millisUntilFinished / EXAM_TIME_DAY;
        long other = day * EXAM_TIME_DAY;
        long hour = (millisUntilFinished - other) / EXAM_TIME_HOUR;
        long minute = ((millisUntilFinished - other) - (hour * EXAM_TIME_HOUR)) / EXAM_TIME_MINUTE;
        long second = ((millisUntilFinished - other) - (hour * EXAM_TIME_HOUR) - (minute * EXAM_TIME_MINUTE)) / EXAM_TIME_SECOND;
        exam_time.setText(hour + ":" + minute + ":" + second);
    }

    @Override
    public void onFinish() {
        if (iExamTimeCountUtils != null) {
            iExamTimeCountUtils.onTimeFinish();
        }
    }

    /**
     * 用时秒数
     */
    public int getTimeDifference() {
        // Before any tick current is 0, so this returns the full duration. Afterwards it measures
        // up to the last tick: 5,400,000 total with 5,340,000 left gives 60.
        return (int) ((total_duration - current) / EXAM_TIME_SECOND);
    }
}
