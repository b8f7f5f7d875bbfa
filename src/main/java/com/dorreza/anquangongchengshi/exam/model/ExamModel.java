/*
 * Gathers the app's exam-related server calls as static helpers. Each helper builds one OkGo
 * request, tags it with the caller's Context and hands the parsed reply to a JsonCallback. Most
 * requests are GETs that carry chapter_category plus paging or item ids as query parameters. The
 * answer submission and the question-count upload are POSTs instead. A few helpers supply their
 * own callback and only show a toast or write a log line. initPopupWindow and actionLogin add two
 * small UI flows. The first is a per-question menu that opens a feedback dialog or deletes an
 * error entry through delExamErrorItem. The second is a dialog that leads to the login screen.
 */
package com.dorreza.anquangongchengshi.exam.model;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseBean;
import com.dorreza.anquangongchengshi.exam.ChapterActivity;
import com.dorreza.anquangongchengshi.exam.bean.ChapterBean;
import com.dorreza.anquangongchengshi.exam.bean.ChapterInfoBean;
import com.dorreza.anquangongchengshi.exam.bean.ChapterInfoItemBean;
import com.dorreza.anquangongchengshi.exam.bean.CollectDataBean;
import com.dorreza.anquangongchengshi.exam.bean.ExamPapersListBean;
import com.dorreza.anquangongchengshi.exam.bean.ExamSubmitBean;
import com.dorreza.anquangongchengshi.exam.bean.MockBean;
import com.dorreza.anquangongchengshi.exam.bean.MockInfoBean;
import com.dorreza.anquangongchengshi.exam.bean.TabLayoutBean;
import com.dorreza.anquangongchengshi.http.API;
import com.dorreza.anquangongchengshi.http.JsonCallback;
import com.dorreza.anquangongchengshi.login.UmLoginActivity;
import com.dorreza.anquangongchengshi.utils.DialogUtils;
import com.dorreza.anquangongchengshi.utils.LogUtils;
import com.dorreza.anquangongchengshi.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Holds no state and every member is static, so any screen that has a Context can call these
 * helpers directly.
 */
public class ExamModel {
    /**
     * The request carries one fixed parameter, subject_id 3, and the parsed ChapterBean goes
     * straight to callback.
     */
    public static void getChapterList(Context context, int chapter_category, JsonCallback<ChapterBean> callback) {
        OkGo.<ChapterBean>get(API.CHAPTER_LIST)
                .tag(context)
                .params("subject_id", 3)
                .execute(callback);
    }

    /**
     * Identifies the chapter by the pair chapter_category and ex_chapter_id, and parses the reply
     * into a ChapterInfoBean.
     */
    public static void getChapterInfo(Context context, int chapter_category, int ex_chapter_id, JsonCallback<ChapterInfoBean> callback) {
        OkGo.<ChapterInfoBean>get(API.CHAPTER_ITEM_INFO)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("ex_chapter_id", ex_chapter_id)
                .execute(callback);
    }

    /**
     * page lets the caller fetch successive pages from the same endpoint. The reply has the same
     * ChapterInfoBean shape as getChapterInfo, so one parser serves both.
     */
    public static void chapterRandom(Context context, int chapter_category, int page, int three_chaptercate_id, JsonCallback<ChapterInfoBean> callback) {
        OkGo.<ChapterInfoBean>get(API.CHAPTER_RANDOM)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("page", page)
                .params("three_chaptercate_id", three_chaptercate_id)
                .execute(callback);
    }

    /**
     * The same chapter_category value is sent twice, once under chapter_category and once under
     * pid.
     */
    public static void getTabLayoutData(Context context, int chapter_category, JsonCallback<TabLayoutBean> callback) {
        OkGo.<TabLayoutBean>get(API.GET_TAB_LAYOUT_DATA)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("pid", chapter_category)
                .execute(callback);
    }

    /**
     * Four query parameters select the list: category, paper_type, the three_chapcate_id section
     * and the page number. The reply parses as MockBean.
     */
    public static void getQuestionsList(Context context, int chapter_category, int paper_type, int three_chapcate_id, int page, JsonCallback<MockBean> callback) {
        OkGo.<MockBean>get(API.GET_QUESTIONS_LIST)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("paper_type", paper_type)
                .params("three_chapcate_id", three_chapcate_id)
                .params("page", page)
                .execute(callback);
    }

    /**
     * type picks the endpoint. A value of 1 calls COLLECT_DELETE, and any other value calls
     * COLLECT_ADD, so 0 and 2 behave alike. qType is sent under the lowercase key qtype.
     */
    public static void actonCollect(int type, Context context, int chapter_category, int ex_id, int qType, JsonCallback<BaseBean> callback) {
        OkGo.<BaseBean>get(type == 1 ? API.COLLECT_DELETE : API.COLLECT_ADD)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("ex_id", ex_id)
                .params("qtype", qType)
                .execute(callback);
    }

    /**
     * The caller gets no callback, because this method builds its own JsonCallback that only shows
     * a toast on success. suggest travels as a GET query parameter, so the user's text ends up in
     * the request URL.
     */
    public static void feedback(Context context, int chapter_category, int ex_id, int qType, String suggest) {
        OkGo.<BaseBean>get(API.CORRECTION_ADD)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("ex_id", ex_id)
                .params("qtype", qType)
                .params("suggest", suggest)
                .execute(new JsonCallback<BaseBean>(context, true) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        ToastUtils.show(context, "问题已反馈！");
                    }
                });
    }

    /**
     * Fetches the error-book figures for one category. It shares CollectDataBean with myCollect,
     * which takes the same single parameter.
     */
    public static void getExamErrorNumData(Context context, int chapter_category, JsonCallback<CollectDataBean> callback) {
        OkGo.<CollectDataBean>get(API.EXAM_ERROR_NUMBER)
                .tag(context)
                .params("chapter_category", chapter_category)
                .execute(callback);
    }

    /**
     * Pages through the error entries of one question type, one page per call.
     */
    public static void getExamErrorList(Context context, int chapter_category, int qType, int page, JsonCallback<ChapterInfoBean> callback) {
        OkGo.<ChapterInfoBean>get(API.EXAM_ERROR_LIST)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("qtype", qType)
                .params("page", page)
                .execute(callback);
    }

    /**
     * All three values, two_chapcate_id, qtype and ex_id, are sent together to name the single
     * entry to delete. initPopupWindow calls this from its remove-error entry.
     */
    public static void delExamErrorItem(Context context, int chapter_category, int two_chapcate_id, int qType, int ex_id, JsonCallback<BaseBean> callback) {
        OkGo.<BaseBean>get(API.EXAM_ERROR_DEL)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("two_chapcate_id", two_chapcate_id)
                .params("qtype", qType)
                .params("ex_id", ex_id)
                .execute(callback);
    }

    public static void myCollect(Context context, int chapter_category, JsonCallback<CollectDataBean> callback) {
        OkGo.<CollectDataBean>get(API.MY_COLLECT)
                .tag(context)
                .params("chapter_category", chapter_category)
                .execute(callback);
    }

    /**
     * Mirrors getExamErrorList on the collection endpoint: same qtype and page parameters, and the
     * same ChapterInfoBean reply.
     */
    public static void getCollect(Context context, int chapter_category, int qType, int page, JsonCallback<ChapterInfoBean> callback) {
        OkGo.<ChapterInfoBean>get(API.COLLECT_DATA)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("qtype", qType)
                .params("page", page)
                .execute(callback);
    }

    public static void examSubmit(Context context, int chapter_category, int paper_id, String user_answer, int is_finish, int current_duration, JsonCallback<ExamSubmitBean> callback) {
        // Unlike the other helpers, this is a POST whose form fields are first gathered in an
        // HttpParams and then attached in one call. user_answer is sent as the caller's
        // already-formatted string, and is_finish and current_duration pass through unchanged.
        HttpParams params = new HttpParams();
        params.put("chapter_category", chapter_category);
        params.put("paper_id", paper_id);
        params.put("user_answer", user_answer);
        params.put("is_finish", is_finish);
        params.put("current_duration", current_duration);
        OkGo.<ExamSubmitBean>post(API.EXAM_SUBMIT)
                .tag(context)
                .params(params)
                .execute(callback);
    }

    public static void examGetPagersList(Context context, int chapter_category, int page, JsonCallback<ExamPapersListBean> callback) {
        OkGo.<ExamPapersListBean>get(API.EXAM_PAPERS_LIST)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("page", page)
                .execute(callback);
    }

    /**
     * paper_id narrows the record list to one paper. Both paper-list calls parse into
     * ExamPapersListBean.
     */
    public static void examGetPagersRecordList(Context context, int chapter_category, int paper_id,int page, JsonCallback<ExamPapersListBean> callback) {
        OkGo.<ExamPapersListBean>get(API.EXAM_PAPERS_RECORD_LIST)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("paper_id", paper_id)
                .params("page", page)
                .execute(callback);
    }

    /**
     * id names one exam record. The reply reuses ExamSubmitBean, the same shape examSubmit
     * returns.
     */
    public static void getExamDetail(Context context, int chapter_category, int id, JsonCallback<ExamSubmitBean> callback) {
        OkGo.<ExamSubmitBean>get(API.EXAM_PARERS_DETAIL)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("id", id)
                .execute(callback);
    }

    public static void getMockInfoData(Context context, int chapter_category, int paper_id, JsonCallback<MockInfoBean> callback) {
        OkGo.<MockInfoBean>get(API.GET_MOCK_INFO)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("paper_id", paper_id)
                .execute(callback);
    }

    /**
     * No parameters are added here, so api must be the complete URL, including any query string.
     */
    public static void getExamInfoList(Context context, String api, JsonCallback<ChapterInfoBean> callback) {
        OkGo.<ChapterInfoBean>get(api)
                .tag(context)
                .execute(callback);
    }

    public static void upDataString(Context context, int chapter_category, String data) {
        // Writes the raw data string to the log before sending it as a POST form field.
        Log.e("TAG", data);
        OkGo.<BaseBean>post(API.EXAM_ADD_QUESTION_COUNT)
                .tag(context)
                .params("chapter_category", chapter_category)
                .params("data", data)
                .execute(new JsonCallback<BaseBean>(context, false) {
                    // The callback only logs the server message, so the caller learns nothing
                    // about the result.
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        LogUtils.e("TAG", response.body().getMsg());
                    }
                });
    }

    /**
     * Inflates the per-question menu and shows it at once below anchorView, shifted 30 pixels up,
     * so the returned window is already visible. A menu entry reads
     * chapterInfoItemBeans.get(selectedPosition) only when it is clicked, so the list must still
     * hold that index at that point.
     */
    public static PopupWindow initPopupWindow(Context context, View anchorView, int page_type, List<ChapterInfoItemBean> chapterInfoItemBeans, int selectedPosition, int qType, int chapter_category) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_popup_exam_more, null);
        // With focusable set to true, the window takes key events, so the back key closes it.
        boolean isFocus = true;
        PopupWindow popup = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                isFocus);
        popup.showAsDropDown(anchorView, 0, -30);
        View popup_error_correction = view.findViewById(R.id.popup_error_correction);
        View popup_remove_error = view.findViewById(R.id.popup_remove_error);
        // The remove-error entry is visible only when page_type is 5 or 6. For every other
        // page_type it is removed from the layout.
        if (page_type == ChapterActivity.ACTION_TYPE_ERROR_PREVIEW | page_type == ChapterActivity.ACTION_TYPE_ERROR_AGAIN) {
            popup_remove_error.setVisibility(View.VISIBLE);
        } else {
            popup_remove_error.setVisibility(View.GONE);
        }
        // Feedback takes the qtype stored on the item itself, while the delete entry below uses
        // the qType argument.
        popup_error_correction.setOnClickListener(v -> {
            popup.dismiss();
            DialogUtils.feedBackDialog(context, chapter_category, Integer.valueOf(chapterInfoItemBeans.get(selectedPosition).getId()), chapterInfoItemBeans.get(selectedPosition).getQtype());
        });
        popup_remove_error.setOnClickListener(v -> {
            popup.dismiss();
            // On success the callback only toasts the server message. The list behind the menu is
            // not touched here, so the removed entry stays on screen.
            delExamErrorItem(context, chapter_category, chapterInfoItemBeans.get(selectedPosition).getTwo_chaptercate_id(), qType, Integer.valueOf(chapterInfoItemBeans.get(selectedPosition).getId()), new JsonCallback<BaseBean>(context, false) {
                @Override
                public void onSuccess(Response<BaseBean> response) {
                    ToastUtils.show(context, response.body().getMsg());
                }
            });
        });

        return popup;
    }

    /**
     * Shows a two-button dialog with msg. The grey cancel button just closes it. The themed login
     * button closes it and then opens UmLoginActivity with 0.
     */
    public static void actionLogin(Context context, String msg) {
        DialogUtils.currencyDialog(context,
                msg,
                "取消",
                R.color.color_666666,
                "登录",
                R.color.color_theme,
                true,
                new DialogUtils.I_CURRENCY_DIALOG() {
                    @Override
                    public void cancel(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(AlertDialog dialog) {
                        dialog.dismiss();
                        UmLoginActivity.actionStart(context, 0);
                    }
                });
    }
}
