/*
 * Fetches the user's profile with a POST to AqAPI.USER, only when MMKVUtils reports a login. The
 * request is tagged with the context, which OkGo can use to cancel it, and the success callback
 * leaves the body unused.
 */
package com.dorreza.anquangongchengshi.main.Model;

import android.content.Context;

import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.utils.MMKVUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 主界面相关
 */
public class MainModel {

    /**
     * 获取用户个人资料
     */
    public static void getUserData(Context context) {
        if (!MMKVUtils.isLogin()) return;
        OkGo.<AqBaseResponseBean>post(AqAPI.USER)
                .tag(context).execute(new AqJsonCallback<AqBaseResponseBean>(context, false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean> response) {
            }
        });
    }
}
