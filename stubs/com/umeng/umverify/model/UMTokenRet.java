/*
 * Stand-in for UMVerify's com.umeng.umverify.model.UMTokenRet (the one-tap sign-in service is not
 * served here): a result of UMVerifyHelper, parsed from its JSON {"code": ..., "msg": ...,
 * "token": ...}.
 */
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UMTokenRet {

    private String code;
    private String token;

    public static UMTokenRet fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        UMTokenRet ret = new UMTokenRet();
        ret.code = object.optString("code", null);
        ret.token = object.optString("token", null);
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
