/*
 * Static helpers for the "mine" screens. addFeedback checks its input, then shows a loading dialog
 * for one second, reports success and closes the screen without calling any API. cancellation
 * sends a GET to the cancellation endpoint and, on success, logs out and finishes the calling
 * screen. Both cast the Context to Activity, so callers must pass an Activity.
 */
package com.dorreza.anquangongchengshi.mine.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.utils.DialogUtils;
import com.dorreza.anquangongchengshi.utils.MMKVUtils;
import com.dorreza.anquangongchengshi.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 我的api
 */
public class MineModel {
    public static void addFeedback(Context context, String content, String phone) {
        if (TextUtils.isEmpty(content)){
            ToastUtils.show(context, "请输入问题内容");
            return;
        }
        // Length counts UTF-16 chars: 300 is accepted, 301 is rejected.
        if (content.length()>300){
            ToastUtils.show(context, "最多输入300内容");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            ToastUtils.show(context, "联系方式不能为空");
            return;
        }
        AlertDialog loading = DialogUtils.loadingDialog(context);
        loading.show();
       // A Handler built without a Looper uses the calling thread's looper, so this must be called
       // from the main thread, as onClick is.
       new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
               loading.dismiss();
               ToastUtils.show(context, "问题反馈成功！");
               ((Activity)context).finish();

           }
       },1000);

    }

    public static void cancellation(Context context) {
        // tag(context) ties the request to the calling activity so OkGo can cancel it by that tag.
        OkGo.<AqBaseResponseBean>get(AqAPI.CANCELLATION).tag(context).execute(new AqJsonCallback<AqBaseResponseBean>(context,true) {
            @Override
            public void onSuccess(Response<AqBaseResponseBean> response) {
                ToastUtils.show(context, "当前账户已注销！");
                MMKVUtils.logOut(context,1);
                ((Activity)context).finish();

            }
        });
    }
}
