/*
 * Keeps the logged-in user as a Parcelable under the LOGIN key of the default MMKV store, and
 * being logged in means that entry decodes to a non-null UserBean. Logging out clears the entry,
 * posts a LoginEvent and opens the login screen. MMKV must be initialised before any of these
 * calls.
 */
package com.dorreza.anquangongchengshi.aqutils;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.login.bean.UserBean;
import com.dorreza.anquangongchengshi.login.event.LoginEvent;
import com.tencent.mmkv.MMKV;

/**
 * 基于MMkv的数据持久化工具
 *
 */
public class AqMMKVUtils {

    /***************************登录**********************************/
    public static final String LOGIN = "LOGIN";

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        return getLoginData() != null;
    }

    /**
     * 获取登录的数据
     */
    public static UserBean getLoginData() {
        return MMKV.defaultMMKV().decodeParcelable(LOGIN, UserBean.class);
    }

    /**
     * 存储登录数据
     */
    public static void saveLoginData(UserBean userBean) {
        MMKV.defaultMMKV().encode(LOGIN, userBean);
    }

    /**
     * 删除 登录数据
     */
    public static void removeLoginData() {
        MMKV.defaultMMKV().remove(LOGIN);
    }

    /**
     * 退出登录
     */
    public static void logOut(Context context, int type) {
        // The entry is removed before the event is posted and before the login screen opens, so
        // isLogin already returns false for anything that reacts to either.
        removeLoginData();
        //发送登录消息
        LiveEventBus.get(LoginEvent.class).post(new LoginEvent(4));
        UmLoginActivityAQ.actionStart(context, type);
    }

    /**
     * --------------------------科目编号------ --------------------------
     */
    public static final String SUBJECT_ID = "SUBJECT_ID";
}
