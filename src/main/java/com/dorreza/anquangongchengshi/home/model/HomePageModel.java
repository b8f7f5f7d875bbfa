/*
 * Sends the home-page request, a GET to AqAPI.INDEX_2 with the page, a page size of 10 and the
 * subject id, and hands the parsed response to the caller's callback.
 */
package com.dorreza.anquangongchengshi.home.model;

import android.content.Context;

import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.zixun.bean.ZixunBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class HomePageModel {

    /**
     * @param page       页数
     * @param subject_id 会员课程id
     * @des 获取首页数据（倒计时、课程）
     */
    public static void getIndex(Context context, int page, int subject_id, AqJsonCallback<AqBaseResponseBean<ZixunBean>> callback) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // The page size is fixed, so callers move through the results only by page.
        params.put("page_size", 10);
        params.put("subject_id", subject_id);
        // The context tag lets OkGo cancel this request by that tag.
        OkGo.<AqBaseResponseBean<ZixunBean>>get(AqAPI.INDEX_2)
                .tag(context)
                .params(params)
                .execute(callback);
    }
}
