/*
 * Logs a user in or requests an SMS code through OkGo calls tagged with the calling context.
 * Phone-and-code login first checks input locally, while the token login sends its values as they
 * are. Both logins handle success the same way: they store the returned UserBean through
 * AqMMKVUtils, post a LoginEvent of type 1 on LiveEventBus, then either open the main screen or
 * close the calling screen. AqMainActivityAQ observes that event and reads the stored login data.
 */
package com.dorreza.anquangongchengshi.login.model;

import android.app.Activity;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.http.Config;
import com.dorreza.anquangongchengshi.login.bean.UserBean;
import com.dorreza.anquangongchengshi.login.event.LoginEvent;
import com.dorreza.anquangongchengshi.main.AqMainActivityAQ;
import com.dorreza.anquangongchengshi.utils.AqCheckUtils;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.utils.AqTimeCountUtils;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class LoginModel {
    /**
     * Checks run in order (agreement box, phone, code), and the first one that fails returns
     * before any request is sent. The agreement case shows its own toast; the other two pass their
     * message to AqCheckUtils. type 5 sends the user on to the main screen; any other value closes
     * the current screen.
     */
    public static void login(Context context, final String phone, final String code, boolean isAgreement, final int type){
        if(!isAgreement){
            AqToastUtils.show(context,"请勾选同意《用户协议》和《隐私政策》");
            return;
        }
        if(!AqCheckUtils.checkPhone(context,phone,"手机号输入有误！")){
            return;
        }
        if(!AqCheckUtils.smsCode(context,AqCheckUtils.SMS_CODE_RULE,code,"验证码输入有误！")){
            return;
        }
        // GET with mobile, captcha and subject_id; tagging with the context groups this request
        // under that context in OkGo.
        OkGo.<AqBaseResponseBean<UserBean>>get(AqAPI.MOBILE_LOGIN)
                .tag(context)
                .params("mobile",phone)
                .params("captcha",code)
                .params("subject_id", Config.PARAMS_SUBJECT_ID)
                .execute(new AqJsonCallback<AqBaseResponseBean<UserBean>>(context,true) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<UserBean>> response) {
                        // The data must be saved before the event is posted, because the observer
                        // in AqMainActivityAQ reads getLoginData().getIs_new() when it receives
                        // type 1.
                        AqMMKVUtils.saveLoginData(response.body().getData());
                        LiveEventBus.get(LoginEvent.class).post(new LoginEvent(1));
                        // Both branches end the current screen: actionStart finishes the caller
                        // itself. Both also cast context to Activity, so a non-Activity context
                        // throws ClassCastException here.
                        if(type==5){
                            AqMainActivityAQ.actionStart(context);
                        }else {
                            ((Activity)context).finish();
                        }
                    }
                });
    }

    /**
     * Here code is the picture verification code, checked against the same SMS_CODE_RULE and sent
     * as verification_code with nonce_str.
     */
    public static void sendCode(Context context, String phone, String event, String code, String nonce_str, AqTimeCountUtils aqTimeCountUtils){
        if(!AqCheckUtils.checkPhone(context,phone,"手机号输入有误！")){
            return ;
        }
        if(!AqCheckUtils.smsCode(context,AqCheckUtils.SMS_CODE_RULE,code,"图形验证码输入有误！")){
            return;
        }
        OkGo.<AqBaseResponseBean>post(AqAPI.SMS_CODE)
                .tag(context)
                .params("mobile",phone)
                .params("event",event)
                .params("verification_code",code)
                .params("nonce_str",nonce_str)
                .execute(new AqJsonCallback<AqBaseResponseBean>(context,false) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean> response) {
                        // The countdown starts only after the server accepts the request.
                        aqTimeCountUtils.start();
                    }
                });
    }

    /**
     * No local validation; the token pair is posted as given, and success is handled exactly as in
     * login.
     */
    public static void umengLogin(Context context, String umeng_appkey, String umeng_token, final int type){
        OkGo.<AqBaseResponseBean<UserBean>>post(AqAPI.UMENG_LOGIN)
                .tag(context)
                .params("umeng_appkey",umeng_appkey)
                .params("umeng_token",umeng_token)
                .params("subject_id", Config.PARAMS_SUBJECT_ID)
                .execute(new AqJsonCallback<AqBaseResponseBean<UserBean>>(context,true){
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<UserBean>> response) {
                        AqMMKVUtils.saveLoginData(response.body().getData());
                        LiveEventBus.get(LoginEvent.class).post(new LoginEvent(1));
                        if(type==5){
                            AqMainActivityAQ.actionStart(context);
                        }else {
                            ((Activity)context).finish();
                        }
                    }
                });
    }
}
