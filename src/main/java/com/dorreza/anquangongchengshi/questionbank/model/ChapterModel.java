package com.dorreza.anquangongchengshi.questionbank.model;

import android.content.Context;

import com.dorreza.anquangongchengshi.http.API;
import com.dorreza.anquangongchengshi.http.JsonCallback;
import com.dorreza.anquangongchengshi.questionbank.bean.ChapterBean;
import com.dorreza.anquangongchengshi.questionbank.bean.ChapterInfoBean;
import com.dorreza.anquangongchengshi.questionbank.bean.ChapterTopBean;
import com.lzy.okgo.OkGo;

/**
 * Static wrappers for the chapter requests. Each call is asynchronous and the result is delivered
 * only through the given JsonCallback, parsed into that callback's bean type.
 */
public class ChapterModel {

    //章节分类
    public static void getChapterTopData(Context context, JsonCallback<ChapterTopBean> jsonCallback) {
       // Tagging with the context lets the caller cancel every request it started with
       // OkGo.getInstance().cancelTag(context).
       OkGo.<ChapterTopBean>get(API.CHAPTER_TYPE)
               .tag(context)
               .execute(jsonCallback);
    }




    //章节内容
    public static void getChapterList(Context context , int subjectId, JsonCallback<ChapterBean> jsonCallback) {
        OkGo.<ChapterBean>get(API.CHAPTER_LIST)
               .tag(context)
                .params("subject_id", 3)
               .execute(jsonCallback);
    }

    //章节题目详情
    public static void getChapterInfo(Context context , String chapterId, JsonCallback<ChapterInfoBean> jsonCallback) {
        // The chapter id goes to the server as the "ex_chapter_id" query parameter, unchanged.
        OkGo.<ChapterInfoBean>get(API.CHAPTER_ITEM_INFO)
               .tag(context)
                .params("ex_chapter_id", chapterId)
               .execute(jsonCallback);
    }



}
