/*
 * Static network actions for the personal-centre screens: sending feedback and deleting the
 * account. Both use the calling screen as context, and it serves three roles: request tag, toast
 * host and the Activity that is finished on success. Callers must therefore pass an Activity.
 * Feedback input is checked locally before any request is sent.
 */
package com.dorreza.anquangongchengshi.wode.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.utils.AqMMKVUtils;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class MineModel {

    /*
     * 添加反馈
     * @param content     反馈内容
     * @param phone       电话
     * */
    public static void addFeedback(Context context, String content, String phone) {
        // Checks run in this order: empty content, content length, then empty contact. The first
        // one that fails shows a toast and returns without sending a request.
        if (TextUtils.isEmpty(content)) {
            AqToastUtils.show(context,"请输入问题内容");
            return;
        }
        // The limit uses String.length, so a 300-character message passes and a 301-character one
        // is rejected.
        if (content.length() > 300) {
            AqToastUtils.show(context,"最多输入300字内容");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            AqToastUtils.show(context,"联系方式不能为空");
            return;
        }

        OkGo.<AqBaseResponseBean>get(AqAPI.ADD_FEEDBACK)
            .tag(context)
            .params("content", content)
            .params("contact", phone)
            .execute(new AqJsonCallback<AqBaseResponseBean>(context, true) {
                @Override
                public void onSuccess(Response<AqBaseResponseBean> response) {
                    AqToastUtils.show(context,"问题反馈成功！");
                    ((Activity)context).finish();
                }
            });
    }

    /*
     * 注销账户
     * */
    public static void cancellation(Context context) {
        OkGo.<AqBaseResponseBean>get(AqAPI.CANCELLATION)
            .tag(context)
            .execute(new AqJsonCallback<AqBaseResponseBean>(context, true) {
                @Override
                public void onSuccess(Response<AqBaseResponseBean> response) {
                    // This runs only after the server reports success. It calls the same logout
                    // helper, with the same argument, as the sign-out button in settings, then
                    // closes the calling screen.
                    AqMMKVUtils.logOut(context,1);
                    ((Activity)context).finish();
                }
            });
    }

}
