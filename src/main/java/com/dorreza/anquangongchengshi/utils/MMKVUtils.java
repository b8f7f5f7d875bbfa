/*
 * Stores the logged-in user in MMKV's default instance under the LOGIN key, and treats the
 * presence of that entry as the login state. Logging out deletes the entry, posts a logout event
 * and opens the login screen, in that order.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.login.LoginActivity;
import com.dorreza.anquangongchengshi.login.bean.UserBean;
import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    //登录信息
    public static final String LOGIN = "LOGIN";

    /**
     * 通过判断登录信息是否为空来判断是否登录
     */
    public static boolean isLogin() {
        return getLoginData() != null;
    }

    /**
     * 获取登录信息
     */
    public static UserBean getLoginData() {
        // Returns null when no user is stored, which isLogin treats as logged out.
        UserBean user = MMKV.defaultMMKV().decodeParcelable(LOGIN, UserBean.class);
        LogUtils.e("MMKVUtils", "hasLoginData: " + (user != null));
        return user;
    }

    /**
     * 保存登录信息
     */
    public static void saveLoginData(UserBean user) {
        MMKV.defaultMMKV().encode(LOGIN, user);
    }


    /**
     * 退出登录
     *
     * @param context     context
     * @param type type
     */
    public static void logOut(Context context, int type) {
        MMKV.defaultMMKV().remove(LOGIN);
        LiveEventBus.get("LIVE_EVENT_KEY_LOGIN").post("登出");
        LoginActivity.actionStart(context, type);
    }

}
