/*
 * Sends one paged GET request for articles to AqAPI.ARTICLE_2 and hands the parsed reply to the
 * caller's callback. A page always asks for 10 items of type 1, and the subject filter is added
 * only when a subject id is given.
 */
package com.dorreza.anquangongchengshi.information.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.zixun.bean.ZixunBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class InformationModel {


    public static void getArticle(Context context, int page, String subjectId, AqJsonCallback<AqBaseResponseBean<ZixunBean>> jsonCallback) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("page_size", 10);
        params.put("type", 1);
        // A null or empty subjectId leaves subject_id out of the query entirely rather than
        // sending an empty value, so the server gets no subject filter.
        if (!TextUtils.isEmpty(subjectId)) {
            params.put("subject_id", subjectId);
        }

        // The request is tagged with the context, so OkGo can cancel every request carrying that
        // tag together; success and failure are both delivered only through jsonCallback.
        OkGo.<AqBaseResponseBean<ZixunBean>>get(AqAPI.ARTICLE_2)
                .tag(context)
                .params(params)
                .execute(jsonCallback);
    }
}
