/*
 * Sends the news-list and article-detail GET requests through OkGo and opens a chosen item in
 * WebViewActivity. getArticle and getArticleInfo tag each request with the given Context and pass
 * the results to the caller's callback. actionMetaTypeArticle uses the item's meta type to choose
 * between fetching details first and opening the list item directly.
 */
package com.dorreza.anquangongchengshi.zixun.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorreza.anquangongchengshi.WebViewActivity;
import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.zixun.bean.ZiXunItemBean;
import com.dorreza.anquangongchengshi.zixun.bean.ZixunBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class ZiXunModel {

    /**
     * @param page        页数
     * @param subject_id  会员课程id，为空时不传
     * @des 获取资讯
     */

    public static void getArticle(Context context, int page, String subject_id, AqJsonCallback<AqBaseResponseBean<ZixunBean>> callback) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Every request asks for a fixed page size of 10, whatever page number is passed.
        params.put("page_size", 10);
        // A null or empty subject_id leaves the parameter out entirely rather than sending a blank
        // value.
        if (!TextUtils.isEmpty(subject_id)) {
            params.put("subject_id", subject_id);
        }
        // Tagging the request with the context lets OkGo cancel all requests under that tag as a
        // group.
        OkGo.<AqBaseResponseBean<ZixunBean>>get(AqAPI.ARTICLE_2)
                .tag(context)
                .params(params)
                .execute(callback);
    }

    /**
     * @param article_id 文章id
     * @des 获取文章详情
     */
    public static void getArticleInfo(Context context, String article_id, AqJsonCallback<AqBaseResponseBean<ZiXunItemBean>> callback) {
        OkGo.<AqBaseResponseBean<ZiXunItemBean>>get(AqAPI.GET_ARTICLE_INFO)
                .tag(context)
                .params("article_id", article_id)
                .execute(callback);
    }

    public static void actionMetaTypeArticle(Context context, ZiXunItemBean bean) {
        switch (bean.getMetatype()) {
            case 1:// 先拉取文章详情再打开
                // The page opens only when the request succeeds, and it shows the server's detail
                // bean instead of the list item.
                getArticleInfo(context, bean.getId(), new AqJsonCallback<AqBaseResponseBean<ZiXunItemBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean<ZiXunItemBean>> response) {
                        WebViewActivity.actionStartBody(context, response.body().getData(),"资讯详情");
                    }
                });
                break;
            case 2:// 直接打开当前条目

                // No network call is made here; the list bean is passed as is.
                WebViewActivity.actionStartBody(context, bean,"资讯详情");

                break;
            default:
                // Any other type only logs an error, and no page opens.
                Log.e("TAG","未知的详情类型type:"+bean.getMetatype());
                break;
        }
    }
}
