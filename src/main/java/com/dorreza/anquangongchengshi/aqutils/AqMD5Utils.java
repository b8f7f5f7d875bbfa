/*
 * Builds lowercase hexadecimal MD5 digests, and a nonce made by hashing a four-digit random number
 * joined with the current time in milliseconds.
 */
package com.dorreza.anquangongchengshi.aqutils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密类
 */
public class AqMD5Utils {

    /**
     * 获取32位强度MD5加密
     */
    public static String getNonceStr() {
        // Math.random() is in [0,1), so the product is in [1000,10000), and the cast gives 1000 to
        // 9999, always four digits.
        int nonce_str = (int) ((Math.random() * 9 + 1) * 1000);
        String time = String.valueOf(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        sb.append(nonce_str).append(time);

        return parseStrToMd5L32(sb.toString());
    }

    /**
     * 32位小写MD5
     */
    public static String parseStrToMd5L32(String str) {
        String reStr = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bytes) {
                // Masking turns a signed byte into 0..255. For example, -1 becomes 255, written
                // ff, and 5 is padded to 05, so each byte gives two digits and the result has 32
                // characters.
                int bt = b & 0xff;
                if (bt < 16) {
                    stringBuffer.append(0);
                }
                stringBuffer.append(Integer.toHexString(bt));
            }
            reStr = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Stays null if the MD5 algorithm is unavailable.
        return reStr;
    }

}
