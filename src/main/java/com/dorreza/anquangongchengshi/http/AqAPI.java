/*
 * Holds the server endpoint URLs as static strings, each built at class initialization by
 * appending a relative path to BASE_URL. Callers pass them to OkGo requests; HomePageModel, for
 * example, sends INDEX_2 with page, page_size and subject_id.
 */
package com.dorreza.anquangongchengshi.http;

/**
 * The backend's addresses. BASE_URL is a setting: the system property "aq.base_url" points the app at
 * a server; without it the app talks to this machine.
 */
public class AqAPI {

    public static final boolean IS_RELEASE = false;

    /**
     * The property is read once, when AqAPI is first loaded. Every constant below is built from
     * that value at the same moment, so the property must be set before any of them is touched,
     * and later changes have no effect. The base must end in "/", because each path is appended
     * with no separator: a base of "host" without a slash gives "hostapi/user/index".
     */
    public static final String BASE_URL = System.getProperty("aq.base_url", "http://localhost:8080/");

    public static final String USER = BASE_URL + "api/user/index";
    public static final String PIC_LIST = BASE_URL + "api/index/pic";
    /**
     * Used by HomePageModel.getIndex, which adds page, page_size 10 and subject_id as query
     * parameters.
     */
    public static final String INDEX_2 = BASE_URL + "api/index/home";
    public static final String STUDY_RANKING = BASE_URL + "api/study/ranking";

    public static final String CHAPTER_LIST = BASE_URL + "api/chapter/list";
    public static final String CHAPTER_TYPE = BASE_URL + "api/chapter/type";
    public static final String CHAPTER_ITEM_INFO = BASE_URL + "api/chapter/questions";
    public static final String CHAPTER_RANDOM = BASE_URL + "api/chapter/random";
    public static final String EXAM_ADD_QUESTION_COUNT = BASE_URL + "api/chapter/add_count";

    public static final String GET_TAB_LAYOUT_DATA = BASE_URL + "api/exam/tabs";
    public static final String GET_QUESTIONS_LIST = BASE_URL + "api/exam/papers";
    public static final String GET_MOCK_INFO = BASE_URL + "api/exam/mock_info";
    public static final String EXAM_SUBMIT = BASE_URL + "api/exam/submit";
    public static final String EXAM_PAPERS_LIST = BASE_URL + "api/exam/records";
    public static final String EXAM_PAPERS_RECORD_LIST = BASE_URL + "api/exam/record_list";
    public static final String EXAM_PARERS_DETAIL = BASE_URL + "api/exam/record_detail";

    public static final String COLLECT_ADD = BASE_URL + "api/collect/add";
    public static final String COLLECT_DELETE = BASE_URL + "api/collect/delete";
    public static final String MY_COLLECT = BASE_URL + "api/collect/count";
    public static final String COLLECT_DATA = BASE_URL + "api/collect/list";

    public static final String EXAM_ERROR_NUMBER = BASE_URL + "api/error/count";
    public static final String EXAM_ERROR_LIST = BASE_URL + "api/error/list";
    public static final String EXAM_ERROR_DEL = BASE_URL + "api/error/delete";
    public static final String CORRECTION_ADD = BASE_URL + "api/correction/add";

    public static final String ARTICLE_2 = BASE_URL + "api/article/list";
    public static final String GET_ARTICLE_INFO = BASE_URL + "api/article/info";

    public static final String MOBILE_LOGIN = BASE_URL + "api/login/mobile";
    public static final String UMENG_LOGIN = BASE_URL + "api/login/umeng";
    public static final String SMS_CODE = BASE_URL + "api/sms/send";
    /**
     * Ends in "nonce_str=", so the caller appends the nonce value directly to form a complete
     * query string.
     */
    public static final String GET_IMAGE_CODE = BASE_URL + "api/captcha?nonce_str=";
    public static final String ADD_FEEDBACK = BASE_URL + "api/feedback/add";
    public static final String CANCELLATION = BASE_URL + "api/user/cancellation";
}
