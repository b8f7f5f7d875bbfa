/*
 * Stores the logged-in user in the default MMKV instance under the LOGIN key. Login state is
 * simply whether that entry decodes to a non-null UserBean.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.login.bean.UserBean;
import com.dorreza.anquangongchengshi.login.event.LoginEvent;
import com.tencent.mmkv.MMKV;

public class AqMMKVUtils {
    public static final String LOGIN = "LOGIN";
    public static final String SUBJECT_ID = "SUBJECT_ID";

    /**
     * 是否已经登录
     */
    public static boolean isLogin() {
        UserBean userBean = getLoginData();
        if (userBean == null) return false;
        return true;
    }

    /**
     * 获取用户信息
     */
    public static UserBean getLoginData() {
        return MMKV.defaultMMKV().decodeParcelable(LOGIN, UserBean.class);
    }

    /**
     * 保存登录信息
     */
    public static void saveLoginData(UserBean userBean) {
        MMKV.defaultMMKV().encode(LOGIN, userBean);
    }

    /**
     * 删除登录信息
     */
    public static void removeLoginData() {
        MMKV.defaultMMKV().remove(LOGIN);
    }

    /**
     * Unlike removeLoginData, this also posts a LoginEvent with code 4 to observers and then opens
     * the login screen with the given type. The entry is removed first, so observers already read
     * the user as logged out.
     */
    public static void logOut(Context context, int type) {
        MMKV.defaultMMKV().remove(LOGIN);
        LiveEventBus.get(LoginEvent.class).post(new LoginEvent(4));
        UmLoginActivityAQ.actionStart(context, type);
    }
}
