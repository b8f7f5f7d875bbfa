/*
 * Requests one page of articles with an asynchronous OkGo GET to AqAPI.ARTICLE_2 and passes the
 * response to the caller's callback.
 */
package com.dorreza.anquangongchengshi.aqzixun.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.zixun.bean.ZixunBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;

public class ZiXunModel {

    /**
     * 获取文章列表
     */
    public static void getArticle(Context context, int page, String subjectId, AqJsonCallback<AqBaseResponseBean<ZixunBean>> callback) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Pages are fixed at 10 items and type is always 1, so only page and subject_id vary with
        // the arguments.
        params.put("page_size", 10);
        params.put("type", 1);
        // subject_id is left out entirely when it is null or empty.
        if (!TextUtils.isEmpty(subjectId)) {
            params.put("subject_id", subjectId);
        }
        OkGo.<AqBaseResponseBean<ZixunBean>>get(AqAPI.ARTICLE_2)
                .tag(context)
                .params(params)
                .execute(callback);
    }
}
