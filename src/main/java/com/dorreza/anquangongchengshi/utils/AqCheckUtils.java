/*
 * Validates form input (phone number, password, SMS code, non-empty text) against regular
 * expressions and masks the middle of a phone number for display. When a check fails it shows a
 * short toast with the caller's message. Each check compiles its pattern on every call and uses a
 * full match, so the whole string must fit the rule, and logs the result through the debug logger.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class AqCheckUtils {
    /**
     * Full match of exactly 11 digits: a three-digit prefix from the listed ranges followed by
     * eight more digits. So "13000000000" passes, while anything starting with "12" or of another
     * length fails.
     */
    public static String PHONE_RULE = "^((13[0-9])|(14[4-9])|(15[0-35-9])|(16[6-7])|(17[0-8])|(18[0-9])|(19[0-26-9]))\\d{8}$";
    /**
     * Not anchored, so replaceAll masks every run of 11 consecutive digits it finds, keeping
     * groups 1 and 3.
     */
    public static String PHONE_HIDE_RULE = "(\\d{3})\\d{4}(\\d{4})";
    public static String PASSWORD_LENGTH = "(.{6,24})";
    //密码(需同时包含数字和字母，长度在6~24之间)
    public static String PASSWORD_RULE = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{6,24})$";
    /**
     * Used with matches(), this accepts exactly four characters of any kind, not only digits.
     */
    public static String SMS_CODE_RULE = "(.{4})";

    /**
     * phone must not be null, since Pattern.matcher rejects null. Unlike the other checks, the
     * toast is skipped when message is null or empty, so callers can validate silently.
     */
    public static boolean checkPhone(Context context, String phone, String message) throws PatternSyntaxException {
        Pattern pattern = Pattern.compile(PHONE_RULE);
        Matcher matcher = pattern.matcher(phone);
        AqLogUtils.e(AqCheckUtils.class.getName(), "isPhone: " + matcher.matches());
        if (matcher.matches()) {
            return true;
        }
        if (!TextUtils.isEmpty(message)) {
            AqToastUtils.show(context, message);
        }
        return false;
    }

    public static boolean isEmpty(Context context, String content, String message) {
        if (TextUtils.isEmpty(content)) {
            AqToastUtils.show(context, message);
            return true;
        }
        return false;
    }

    /**
     * The lookaheads need at least one digit and one ASCII letter anywhere in the string: "abc123"
     * passes, "abcdef" fails, and "abc12" fails on length.
     */
    public static boolean checkPassword(Context context, String password, String message) {
        Pattern pattern = Pattern.compile(PASSWORD_RULE);
        Matcher matcher = pattern.matcher(password);
        AqLogUtils.e(AqCheckUtils.class.getName(), "isPassword: " + matcher.matches());
        if (matcher.matches()) {
            return true;
        }
        AqToastUtils.show(context, message);
        return false;
    }

    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "****";
        }
        // "12345678901" becomes "123****8901"; a string with fewer than 11 consecutive digits
        // comes back unchanged.
        return phone.replaceAll(PHONE_HIDE_RULE, "$1****$2");
    }

    public static boolean smsCode(Context context, String rule, String sms_code, String message) {
            Pattern pattern = Pattern.compile(rule);
            Matcher matcher = pattern.matcher(sms_code);
            AqLogUtils.e(AqCheckUtils.class.getName(), "isCode: " + matcher.matches());
            if (matcher.matches()) {
                return true;
            }
            AqToastUtils.show(context, message);
            return false;
    }
}
