package com.dorreza.anquangongchengshi.questionbank.model;

import android.content.Context;

import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.questionbank.bean.ChapterBean;
import com.dorreza.anquangongchengshi.questionbank.bean.ChapterInfoBean;
import com.dorreza.anquangongchengshi.questionbank.bean.ChapterTopBean;
import com.lzy.okgo.OkGo;

/**
 * Static wrappers for the chapter requests. Each call is asynchronous and the result is delivered
 * only through the given AqJsonCallback, parsed into that callback's bean type.
 */
public class ChapterModel {

    //章节分类
    public static void getChapterTopData(Context context, AqJsonCallback<ChapterTopBean> jsonCallback) {
       // Tagging with the context lets the caller cancel every request it started with
       // OkGo.getInstance().cancelTag(context).
       OkGo.<ChapterTopBean>get(AqAPI.CHAPTER_TYPE)
               .tag(context)
               .execute(jsonCallback);
    }




    //章节内容
    public static void getChapterList(Context context , int subjectId, AqJsonCallback<ChapterBean> jsonCallback) {
        OkGo.<ChapterBean>get(AqAPI.CHAPTER_LIST)
               .tag(context)
                .params("subject_id", subjectId)
               .execute(jsonCallback);
    }

    //章节题目详情
    public static void getChapterInfo(Context context , String chapterId, AqJsonCallback<ChapterInfoBean> jsonCallback) {
        // The chapter id goes to the server as the "ex_chapter_id" query parameter, unchanged.
        OkGo.<ChapterInfoBean>get(AqAPI.CHAPTER_ITEM_INFO)
               .tag(context)
                .params("ex_chapter_id", chapterId)
               .execute(jsonCallback);
    }



}
