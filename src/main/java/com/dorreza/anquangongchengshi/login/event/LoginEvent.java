/*
 * A LiveEventBus event that carries one login-state code, set at construction and never changed.
 */
package com.dorreza.anquangongchengshi.login.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 登录状态事件 1登录 4退出登录
 */
public class LoginEvent implements LiveEvent {

    private int mType;

    public LoginEvent(int type) {
        this.mType = type;
    }

    public int getmType() {
        return mType;
    }
}
