/*
 * Validates user input for phone numbers, passwords and SMS codes against regular expressions, and
 * masks phone numbers for display. Each check method compiles its pattern on every call and
 * requires the whole string to match. On failure it shows errorMsg as a short toast and returns
 * false, so callers only need to stop when they get false.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CheckUtils {

    //手机号验证规则
    public static String PHONE_RULE = "^((13[0-9])|(14[4-9])|(15[0-35-9])|(16[6-7])|(17[0-8])|(18[0-9])|(19[0-26-9]))\\d{8}$";
    //密码验证规则
    /** * 密码长度是6-24，当中包括数字和字母，至少一个字母 */
    public static String PASSWORD_RULE = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{6,24})$";
    /**
     * Checks only the 6 to 24 character length, without the digit and letter lookaheads of
     * PASSWORD_RULE.
     */
    public static String PASSWORD_LENGTH = "(.{6,24})";
    //短信验证码规则，4位
    public static String SMS_CODE_RULE = "(.{4})";
    //手机号隐藏规则
    public static String PHONE_HIDE_RULE = "(\\d{3})\\d{4}(\\d{4})";


    /**
     * 检测手机号
     */
    public static boolean checkPhone(Context context,String phone,String errorMsg) throws PatternSyntaxException {
        // PHONE_RULE accepts exactly 11 digits: a three-digit prefix from the listed ranges
        // followed by eight digits, so 13800001111 matches while a 10-digit input fails; phone
        // must not be null.
        Pattern p = Pattern.compile(PHONE_RULE);
        Matcher m = p.matcher(phone);
        LogUtils.e(CheckUtils.class.getName(), "isPhone: " + m.matches());
        boolean isPhone=m.matches();
        if (isPhone) {
            return true;
        }else {
            ToastUtils.show(context,errorMsg);
            return false;
        }
    }
    /**
     * 检测密码
     */
    public static boolean checkPassword(Context context,String password,String errorMsg) {
        // Both lookaheads in PASSWORD_RULE must hold, so abc123 passes while abcdef or any string
        // over 24 characters fails.
        Pattern p = Pattern.compile(PASSWORD_RULE);
        Matcher m = p.matcher(password);
        LogUtils.e(CheckUtils.class.getName(), "isPassword: " + m.matches());
        boolean isPassword=m.matches();
        if (isPassword) {
            return true;
        }else {
            ToastUtils.show(context,errorMsg);
            return false;
        }

    }
    /**
     * Keeps the first three and last four digits, so 13800001111 becomes 138****1111; null or
     * empty input gives ****, and text without an eleven-digit run is returned unchanged.
     */
    public static String hidePhone(String phone){
        if(TextUtils.isEmpty(phone)){
            return "****";
        }else{
            return phone.replaceAll(PHONE_HIDE_RULE,"$1****$2");
        }
    }
    /**
     * 检测短信验证码
     */
    public static boolean smsCode(Context context,String rule,String code,String errorMsg) {
        // The caller supplies the pattern, e.g. SMS_CODE_RULE, which as a whole-string match
        // accepts exactly four characters of any kind.
        Pattern p = Pattern.compile(rule);
        Matcher m = p.matcher(code);
        LogUtils.e(CheckUtils.class.getName(), "isCode: " + m.matches());
        boolean isCode=m.matches();
        if (isCode) {
            return true;
        }else {
            ToastUtils.show(context,errorMsg);
            return false;
        }

    }


    /**
     * Unlike the check methods, true here means the input failed, i.e. it is null or empty and the
     * toast was shown.
     */
    public static boolean isEmpty(Context context,String input,String errorMsg){
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(context,errorMsg);
            return true;
        }
        return false;
    }




}
