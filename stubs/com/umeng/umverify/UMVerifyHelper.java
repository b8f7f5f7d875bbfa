/*
 * Stand-in for UMVerify's com.umeng.umverify.UMVerifyHelper, Umeng's one-tap sign-in service (not
 * served here, not rebuilt): only the members the app calls.
 *
 * Settings (Java system properties):
 * - umverify.phone: this device's phone number. getLoginToken answers with it; when it is unset or
 *   empty there is no number to sign in with.
 * - umverify.delay: milliseconds between the auth page being shown and the one-tap answer (the
 *   user's tap on the sign-in button); default 0. A larger value keeps the page up, so its custom
 *   buttons can be clicked first (under Robolectric the answer runs once the main looper's clock
 *   passes it).
 *
 * getLoginToken, on the main thread:
 * - number set: shows the auth page, i.e. inflates the registered custom layout
 *   (UMAuthRegisterXmlConfig) with the activity's LayoutInflater, adds it on top of the activity's
 *   content (android.R.id.content) and calls the delegate's onViewCreated(view); so the layout's
 *   buttons are found with activity.findViewById and clicked in the running activity. Then
 *   onTokenSuccess with code "600001" (page shown), and after umverify.delay, if the page is still
 *   up, onTokenSuccess with code "600000" and token "umtoken:" + number.
 * - no number: no page, onTokenFailed with code "600011".
 * quitLoginPage removes the page again (a pending "600000" answer is then dropped).
 * setAuthListener replaces the listener; while none is set, answers are dropped.
 * The SDK info and UMAuthUIConfig are accepted and not used.
 */
package com.umeng.umverify;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {

    private UMTokenResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMAuthRegisterXmlConfig xmlConfig;
    private boolean pageShown;
    private View pageView;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void getLoginToken(final Context context, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                final String phone = System.getProperty("umverify.phone");
                if (phone == null || phone.isEmpty()) {
                    listener.onTokenFailed(result("600011", "获取token失败：未设置本机号码", null));
                    return;
                }
                showLoginPage((Activity) context);
                listener.onTokenSuccess(result("600001", "唤起授权页成功", null));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageShown && listener != null) {
                            listener.onTokenSuccess(result("600000", "获取token成功", "umtoken:" + phone));
                        }
                    }
                }, Long.getLong("umverify.delay", 0L));
            }
        });
    }

    public void quitLoginPage() {
        pageShown = false;
        if (pageView != null && pageView.getParent() != null) {
            ((ViewGroup) pageView.getParent()).removeView(pageView);
        }
        pageView = null;
    }

    private void showLoginPage(Activity activity) {
        quitLoginPage();
        pageShown = true;
        if (xmlConfig == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        pageView = activity.getLayoutInflater().inflate(xmlConfig.getLayoutId(), content, false);
        content.addView(pageView);
        xmlConfig.getDelegate().onViewCreated(pageView);
    }

    private static String result(String code, String msg, String token) {
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("msg", msg);
            if (token != null) object.put("token", token);
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
