/*
 * Stand-in for UMVerify's com.umeng.umverify.listener.UMTokenResultListener (the one-tap sign-in
 * service is not served here): receives the JSON results of UMVerifyHelper, read with
 * UMTokenRet.fromJson.
 */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
