/*
 * Wraps the question-bank HTTP endpoints named in AqAPI as static OkGo calls, plus two UI helpers.
 * Each request method sets its query or form parameters, tags the request with the caller's
 * Context and hands the response to a callback; most take the caller's AqJsonCallback, while
 * feedback and upDataString supply their own that only toast or log. The class holds no fields, so
 * calls share no state and need no set order. initPopupWindow builds a per-question menu whose
 * buttons open the feedback dialog or call delExamErrorItem, and actionLogin shows a prompt that
 * can open the login screen.
 */
package com.dorreza.anquangongchengshi.tiku.model;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.http.AqAPI;
import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.http.AqJsonCallback;
import com.dorreza.anquangongchengshi.http.Config;
import com.dorreza.anquangongchengshi.login.UmLoginActivityAQ;
import com.dorreza.anquangongchengshi.tiku.ChapterActivityAQ;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoDataBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.CollectDataBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamPapersListBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamSubmitBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ExamSubmitInfoBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.MockInfoBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.TabLayoutBean;
import com.dorreza.anquangongchengshi.utils.AqDialogUtils;
import com.dorreza.anquangongchengshi.utils.AqLogUtils;
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class TiKuExamModel {

    /**
     * 获取章节列表
     */
    public static void getChapterList(Context context, int chapterCategory, AqJsonCallback<AqBaseResponseBean<ChapterBean>> callback) {
        // Each request in this class is tagged with the passed Context, so a screen can cancel all
        // of its pending requests at once through OkGo's tag-based cancel.
        OkGo.<AqBaseResponseBean<ChapterBean>>get(AqAPI.CHAPTER_LIST)
                .tag(context)
                .params("subject_id", Config.PARAMS_SUBJECT_ID)
                .execute(callback);

    }

    /**
     * 章节练习/历年真题/模拟试题
     */
    public static void getChapterInfo(Context context, int chapterCategory, int threeChapcateId, AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>> callback) {
        // The chapter id is sent as ex_chapter_id here, but as three_chaptercate_id in
        // chapterRandom and three_chapcate_id in getQuestionsList, so each key must match its own
        // server route exactly.
        OkGo.<AqBaseResponseBean<ChapterInfoDataBean>>get(AqAPI.CHAPTER_ITEM_INFO)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("ex_chapter_id", threeChapcateId)
                .execute(callback);

    }

    /**
     * 随机模拟
     */
    public static void chapterRandom(Context context, int chapterCategory, int page, int threeChapcateId, AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>> callback) {
        // Unlike getChapterInfo, this also sends a page number, so repeated calls with increasing
        // page values can fetch further results for the same chapter.
        OkGo.<AqBaseResponseBean<ChapterInfoDataBean>>get(AqAPI.CHAPTER_RANDOM)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("page", page)
                .params("three_chaptercate_id", threeChapcateId)
                .execute(callback);

    }

    /**
     * 获取模考大赛Table数据
     */
    public static void getTabLayoutData(Context context, int chapterCategory, AqJsonCallback<AqBaseResponseBean<TabLayoutBean>> callback) {
        // The same chapterCategory value is sent twice, once as chapter_category and once as pid.
        OkGo.<AqBaseResponseBean<TabLayoutBean>>get(AqAPI.GET_TAB_LAYOUT_DATA)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("pid", chapterCategory)
                .execute(callback);

    }

    /**
     * 获取习题列表
     */
    public static void getQuestionsList(Context context, int chapterCategory, int paperType, int threeChapcateId, int page, AqJsonCallback<AqBaseResponseBean<MockBean>> callback) {
        // The paper type, chapter id and page together pick which slice of questions the server
        // returns in the MockBean.
        OkGo.<AqBaseResponseBean<MockBean>>get(AqAPI.GET_QUESTIONS_LIST)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("paper_type", paperType)
                .params("three_chapcate_id", threeChapcateId)
                .params("page", page)
                .execute(callback);

    }

    /**
     * type为1时取消收藏，否则收藏习题
     */
    public static void actonCollect(int type, Context context, int chapterCategory, int exId, int qtype, int threeCategoryId, AqJsonCallback<AqBaseResponseBean> callback) {
        // Only type 1 selects the delete route; any other value, for example 0 or 2, adds the
        // collection, with identical parameters sent either way.
        OkGo.<AqBaseResponseBean>get(type == 1 ? AqAPI.COLLECT_DELETE : AqAPI.COLLECT_ADD)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("ex_id", exId)
                .params("qtype", qtype)
                .params("three_category_id", threeCategoryId)
                .execute(callback);

    }

    /**
     * 反馈错题
     */
    public static void feedback(Context context, int chapterCategory, int exId, int qtype, String content) {
        // No caller callback is taken, so the caller cannot learn whether the report failed; the
        // only visible result is the toast on success.
        OkGo.<AqBaseResponseBean>get(AqAPI.CORRECTION_ADD)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("ex_id", exId)
                .params("qtype", qtype)
                .params("suggest", content)
                .execute(new AqJsonCallback<AqBaseResponseBean>(context, true) {
                    // Only success is overridden, so failure handling is whatever the
                    // AqJsonCallback base class provides.
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean> response) {
                        AqToastUtils.show(context, "问题已反馈！");
                    }
                });

    }

    /**
     * 错题中心数量
     */
    public static void getExamErrorNumData(Context context, int chapterCategory, AqJsonCallback<AqBaseResponseBean<CollectDataBean>> callback) {
        // Returns counts in a CollectDataBean, the same bean type that myCollect uses for the
        // collection counts.
        OkGo.<AqBaseResponseBean<CollectDataBean>>get(AqAPI.EXAM_ERROR_NUMBER)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .execute(callback);

    }

    /**
     * 获取错误列表
     */
    public static void getExamErrorList(Context context, int chapterCategory, int qtype, int page, AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>> callback) {
        // Paged by qtype and page, and parsed into the same ChapterInfoDataBean shape as
        // getCollect and the chapter endpoints, so one question screen can render all of them.
        OkGo.<AqBaseResponseBean<ChapterInfoDataBean>>get(AqAPI.EXAM_ERROR_LIST)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("qtype", qtype)
                .params("page", page)
                .execute(callback);

    }

    /**
     * 删除错题
     */
    public static void delExamErrorItem(Context context, int chapter_category, int twoChapcateId, int qtype, int exId, AqJsonCallback<AqBaseResponseBean> callback) {
        // This is the only request here that sends two_chapcate_id; initPopupWindow fills it from
        // the selected question's item.
        OkGo.<AqBaseResponseBean>get(AqAPI.EXAM_ERROR_DEL)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("two_chapcate_id", twoChapcateId)
                .params("qtype", qtype)
                .params("ex_id", exId)
                .execute(callback);

    }

    /**
     * 我的收藏数量
     */
    public static void myCollect(Context context, int chapterCategory, AqJsonCallback<AqBaseResponseBean<CollectDataBean>> callback) {
        // Counterpart of getExamErrorNumData for collected questions, taking only the chapter
        // category.
        OkGo.<AqBaseResponseBean<CollectDataBean>>get(AqAPI.MY_COLLECT)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .execute(callback);

    }

    /**
     * 获取收藏列表
     */
    public static void getCollect(Context context, int chapterCategory, int qtype, int page, AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>> callback) {
        // Same parameter set and response shape as getExamErrorList, but reads the collection
        // instead of the error list.
        OkGo.<AqBaseResponseBean<ChapterInfoDataBean>>get(AqAPI.COLLECT_DATA)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("qtype", qtype)
                .params("page", page)
                .execute(callback);

    }


    /**
     * 提交试卷
     */
    //chapter_category  paper_id  user_answer  is_finish current_duration
    public static void examSubmit(Context context, int chapterCategory, int paperId, String user_answer, int is_finish, int current_duration, AqJsonCallback<AqBaseResponseBean<ExamSubmitInfoBean>> callback) {
        // The parameters are gathered in one HttpParams and sent by POST, so they travel in the
        // request body instead of the URL, which suits a potentially long user_answer string.
        HttpParams params = new HttpParams();
        params.put("chapter_category", chapterCategory);
        params.put("paper_id", paperId);
        params.put("user_answer", user_answer);
        params.put("is_finish", is_finish);
        params.put("current_duration", current_duration);
        OkGo.<AqBaseResponseBean<ExamSubmitInfoBean>>post(AqAPI.EXAM_SUBMIT)
                .tag(context)
                .params(params)
                .execute(callback);

    }


    /**
     * 获取试卷列表
     */
    public static void examGetPagersList(Context context, int chapterCategory, int page, AqJsonCallback<AqBaseResponseBean<ExamPapersListBean>> callback) {
        // Paged list of papers; page is the only value that varies between successive calls for
        // one category.
        OkGo.<AqBaseResponseBean<ExamPapersListBean>>get(AqAPI.EXAM_PAPERS_LIST)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("page", page)
                .execute(callback);

    }

    /**
     * 获取试卷记录列表
     */
    public static void examGetPagersRecordList(Context context, int chapterCategory, int paperId, int page, AqJsonCallback<AqBaseResponseBean<ExamPapersListBean>> callback) {
        // Uses the same ExamPapersListBean as examGetPagersList, narrowed to one paper's records
        // by paper_id.
        OkGo.<AqBaseResponseBean<ExamPapersListBean>>get(AqAPI.EXAM_PAPERS_RECORD_LIST)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("paper_id", paperId)
                .params("page", page)
                .execute(callback);

    }

    /**
     * 获取试卷详情
     */
    public static void getExamDetail(Context context, int chapterCategory, int id, AqJsonCallback<ExamSubmitBean> callback) {
        // The callback type is ExamSubmitBean itself, not wrapped in AqBaseResponseBean, so the
        // response is parsed at top level unlike the other requests.
        OkGo.<ExamSubmitBean>get(AqAPI.EXAM_PARERS_DETAIL)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("id", id)
                .execute(callback);

    }

    /**
     * 获取模考大赛paperInfo
     */
    public static void getMockInfoData(Context context, int chapterCategory, int paper_id, AqJsonCallback<AqBaseResponseBean<MockInfoBean>> callback) {
        // Fetches paper information for one mock contest paper, identified by paper_id within the
        // chapter category.
        OkGo.<AqBaseResponseBean<MockInfoBean>>get(AqAPI.GET_MOCK_INFO)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("paper_id", paper_id)
                .execute(callback);

    }

    /**
     * 获取模考大赛习题
     */
    public static void getExamInfoList(Context context, String url, AqJsonCallback<AqBaseResponseBean<ChapterInfoDataBean>> callback) {
        // No parameters are added, so the caller must pass a complete URL with any query string
        // already included.
        OkGo.<AqBaseResponseBean<ChapterInfoDataBean>>get(url)
                .tag(context)
                .execute(callback);

    }

    /**
     * 更新题目做题记录
     */
    public static void upDataString(Context context, int chapterCategory, String data) {
        //chapter_category data
        Log.e("TAG", data);
        // Posts the raw data string after logging it; chapter_category and data are the only
        // fields sent.
        OkGo.<AqBaseResponseBean>post(AqAPI.EXAM_ADD_QUESTION_COUNT)
                .tag(context)
                .params("chapter_category", chapterCategory)
                .params("data", data)
                .execute(new AqJsonCallback<AqBaseResponseBean>(context, false) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean> response) {
                        // On success only the server message is logged; nothing is shown to the
                        // user.
                        AqLogUtils.e("TAG", response.body().getMsg());
                    }
                });
    }

    /**
     * @param attchView   弹窗锚点View
     * @param mode        模式(5、6时显示移除错题)
     * @param mChapterInfoItemBeanList 题目列表
     * @param selectedPosition 当前题目位置
     * @param qType       题型
     * @param chapter_category 章节分类
     */
    public static PopupWindow initPopupWindow(Context context, View attchView, int mode
            , List<ChapterInfoItemBean> mChapterInfoItemBeanList, int selectedPosition, int qType, int chapter_category) {

        // Inflated with a null root, so the layout's own root size parameters are not applied and
        // the PopupWindow's WRAP_CONTENT sizes decide the popup's size.
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.aq_view_popup_exam_more, null, false);
        // The last argument makes the popup focusable, so it takes key input such as back while
        // open.
        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is shown before its listeners are set; this works because no click can be
        // handled until the current call returns. The y offset of -30 pixels pulls it up over the
        // anchor.
        mPopupWindow.showAsDropDown(attchView, 0, -30);

        /**纠错*/
        View viewCuoTi = contentView.findViewById(R.id.popup_error_correction);
        /**移除错题*/
        View viewErrorDel = contentView.findViewById(R.id.popup_remove_error);
        // The remove-error entry appears only in the two error-review modes; in every other mode
        // only the correction entry is visible.
        if (mode == ChapterActivityAQ.ACTION_TYPE_ERROR_PREVIEW || mode == ChapterActivityAQ.ACTION_TYPE_ERROR_AGAIN) {
            viewErrorDel.setVisibility(View.VISIBLE);
        } else {
            viewErrorDel.setVisibility(View.GONE);
        }
        // Both listeners dismiss the popup first, so it is closed before a dialog or request
        // follows.
        viewCuoTi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The index is fixed when the popup is built but the list is read at click time,
                // so a popup kept after the user moves to another question still acts on the
                // original position.
                AqDialogUtils.feedBackDialog(context, chapter_category, Integer.valueOf(mChapterInfoItemBeanList.get(selectedPosition).getId()), mChapterInfoItemBeanList.get(selectedPosition).getQtype());

            }
        });
        // Removal passes the qType argument given to this method, while the correction entry uses
        // the item's own getQtype value.
        viewErrorDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The chapter id comes from the selected item's two_chaptercate field, matching
                // the two_chapcate_id parameter of delExamErrorItem.
                TiKuExamModel.delExamErrorItem(context, chapter_category, mChapterInfoItemBeanList.get(selectedPosition).getTwo_chaptercate_id(), qType, Integer.valueOf(mChapterInfoItemBeanList.get(selectedPosition).getId()), new AqJsonCallback<AqBaseResponseBean>(context, false) {
                    @Override
                    public void onSuccess(Response<AqBaseResponseBean> response) {
                        // The server's message is toasted as-is whether or not removal changed
                        // anything; the local question list is not updated here.
                        AqToastUtils.show(context, response.body().getMsg());

                    }
                });

            }
        });
        // Returned so the caller can keep a reference and dismiss the popup later.
        return mPopupWindow;
    }


    //账号操作弹窗
    public static void actionLogin(Context context,String content){
        // Shows the caller's content with a grey cancel button and a theme-colored login button;
        // the boolean argument is passed through to AqDialogUtils unchanged.
        AqDialogUtils.currencyDialog(context, content, "取消", R.color.color_666666,
                "登录", R.color.color_theme, true,
                new AqDialogUtils.I_CURRENCY_DIALOG() {
                    @Override
                    public void cancel(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(AlertDialog dialog) {
                        // The dialog is dismissed before the login screen starts, so it does not
                        // remain on top when the user returns.
                        dialog.dismiss();
                        // Opens the login activity with 0 as its second argument.
                        UmLoginActivityAQ.actionStart(context, 0);
                    }
                });
    }


}
