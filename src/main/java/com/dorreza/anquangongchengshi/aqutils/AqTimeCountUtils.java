/*
 * Counts down on a TextView used as the verification-code button. On each tick it disables the
 * button and shows the seconds left; when time runs out it restores the label and makes the button
 * clickable again. The caller must call start().
 */
package com.dorreza.anquangongchengshi.aqutils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的计时器
 */
public class AqTimeCountUtils extends CountDownTimer {

    public static int MILLIS_IN_FUTURE = 60000;        //60秒
    public static int COUNT_DOWN_INTERVAL = 1000;       //每隔1秒
    private TextView mGetCode;

    public AqTimeCountUtils(long millisInFuture, long countDownInterval, TextView getCode) {
        super(millisInFuture, countDownInterval);
        mGetCode = getCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mGetCode.setClickable(false);
        // Integer division truncates, so 59500 ms left shows 59s.
        mGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mGetCode.setText("获取验证码");
        mGetCode.setClickable(true);
    }
}
