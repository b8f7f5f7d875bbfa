/*
 * Builds and sends the asynchronous GET requests for the find page: the article list, the index
 * list and the study ranking. Each method fills HttpParams, tags the request with the caller's
 * context so OkGo can cancel it by that tag, and hands the reply to the given callback. That
 * callback also adds the token and the common params.
 */
package com.dorreza.anquangongchengshi.find.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorreza.anquangongchengshi.zixun.bean.ZixunBean;
import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.view.bean.SequenceBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class FindModel {

    public static void getArticle(Context context, int page, String subject_id, AqJsonCallback<AqBaseResponseBean<ZixunBean>> jsonCallback) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Pages are fixed at 10 items, and type 1 is sent only by this article request.
        params.put("page_size", 10);
        params.put("type", 1);
        // A null or empty subject_id is left out of the query rather than sent blank.
        if (!TextUtils.isEmpty(subject_id)) {
            params.put("subject_id", subject_id);
        }
        OkGo.<AqBaseResponseBean<ZixunBean>>get(AqAPI.ARTICLE_2).tag(context).params(params).execute(jsonCallback);
    }

    public static void getIndex(Context context, int page, String subject_id, AqJsonCallback<AqBaseResponseBean<ZixunBean>> jsonCallback) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("page_size", 10);
        if (!TextUtils.isEmpty(subject_id)) {
            params.put("subject_id", subject_id);
        }
        OkGo.<AqBaseResponseBean<ZixunBean>>get(AqAPI.INDEX_2).tag(context).params(params).execute(jsonCallback);
    }

    public static void getStudyRanking(Context context, String subject_id, AqJsonCallback<SequenceBean> jsonCallback) {
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(subject_id)) {
            params.put("subject_id", subject_id);
        }
        // The ranking request takes no paging params, only the optional subject.
        OkGo.<SequenceBean>get(AqAPI.STUDY_RANKING).tag(context).params(params).execute(jsonCallback);
    }
}
