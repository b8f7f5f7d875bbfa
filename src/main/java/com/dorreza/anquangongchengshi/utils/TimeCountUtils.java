/*
 * Counts down on a TextView used as a get-code button, disabling it and showing the seconds left
 * on each tick, then restoring its label and clickability when the countdown finishes.
 */
package com.dorreza.anquangongchengshi.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCountUtils extends CountDownTimer {
    //总时长
    public static int MILLIS_IN_FUTURE = 60 * 1000;
    //倒计时间隔
    public static int COUNT_DOWN_INTERVAL = 1000;
    private TextView mGetCode;

    public TimeCountUtils(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        mGetCode = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mGetCode.setClickable(false);
        // Integer division drops the fraction, so 59500 ms left shows as 59.
        mGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mGetCode.setText("获取验证码");
        mGetCode.setClickable(true);
    }


}
