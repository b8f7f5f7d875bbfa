/*
 * Countdown for a get-code button: while running, the TextView is unclickable and shows the
 * seconds left; on finish, its label and clickability are restored.
 */
package com.dorreza.anquangongchengshi.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class AqTimeCountUtils extends CountDownTimer {

    private TextView mGetCode;
    public static int COUNT_DOWN_INTERVAL = 1000;
    public static int MILLIS_IN_FUTURE = 60000;

    public AqTimeCountUtils(long millisInFuture, long countDownInterval, TextView get_code) {
        super(millisInFuture, countDownInterval);
        this.mGetCode = get_code;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mGetCode.setClickable(false);
        // Integer division floors, so 59,999 ms shows 59.
        mGetCode.setText((millisUntilFinished / 1000) + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mGetCode.setText("获取验证码");
        mGetCode.setClickable(true);
    }
}
