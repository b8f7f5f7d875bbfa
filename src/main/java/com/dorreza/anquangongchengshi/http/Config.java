/*
 * Constants shared across the app: answer option letters, LiveEventBus keys, request parameter
 * values and screen request codes.
 */
package com.dorreza.anquangongchengshi.http;

public class Config {

    /**
     * Index 0 maps to A, so the nine letters cover option indexes 0 to 8 only.
     */
    public static final String[] CHAPTER_LETTER = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I"};

    public static final String LIVE_EVENT_KEY_LOGIN = "LIVE_EVENT_KEY_LOGIN";
    public static final String LIVE_EVENT_KEY_SUBJECT = "LIVE_EVENT_KEY_SUBJECT";
    public static final String LIVE_EVENT_KEY_SELECTOR = "LIVE_EVENT_KEY_SELECTOR";
    public static final String LIVE_EVENT_KEY_ANALYSIS = "LIVE_EVENT_KEY_ANALYSIS";

    public static final int PARAMS_SUBJECT_ID = 3;
    /**
     * AqJsonCallback sends this as ostype on every request.
     */
    public static final int PARAMS_OS_TYPE = 2;
    public static final int PARAMS_C_ID = 6;
    public static final String PARAMS_REGISTER = "register";
    public static final String PARAMS_RESET_PWD = "resetpwd";
    public static final String PARAMS_MOBILE_LOGIN = "mobilelogin";

    /**
     * The three codes are distinct, 1001 to 1003, so each can be matched on its own.
     */
    public static final int EDIT_PASSWORD_CODE = 1001;
    public static final int REGISTER_CODE = 1002;
    public static final int FORGET_PASSWORD_CODE = 1003;

}
