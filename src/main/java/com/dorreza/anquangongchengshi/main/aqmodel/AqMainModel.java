/*
 * Static helpers that send OkGo requests tagged with the caller's Context, so requests can be
 * grouped by that tag. getUserData posts to the user endpoint only when AqMMKVUtils reports a
 * login. getPic fetches a picture list and hands the caller's callback straight to OkGo, so the
 * caller does all response handling.
 */
package com.dorreza.anquangongchengshi.main.aqmodel;

import android.content.Context;

import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.main.mainbean.PicBean;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class AqMainModel {

    public static void getUserData(Context mContext) {
        if (!AqMMKVUtils.isLogin()) {
            return;
        }

        OkGo.<AqBaseResponseBean>post(AqAPI.USER)
                .tag(mContext)
                .execute(new AqJsonCallback<AqBaseResponseBean>(mContext, false) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean> response) {

            }
        });
    }

    /**
     * category_id is sent as the "position" query parameter.
     */
    public static void getPic(Context mContext, int category_id, AqJsonCallback<AqBaseResponseBean<PicBean>> callbacks) {
        OkGo.<AqBaseResponseBean<PicBean>>get(AqAPI.PIC_LIST).tag(mContext)
                .params("position", category_id)
                .execute(callbacks);
    }
}
