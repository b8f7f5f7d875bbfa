/*
 * Produces lowercase 32-character hex MD5 digests of strings, and builds a random nonce by hashing
 * a four-digit random number joined with the current time.
 */
package com.dorreza.anquangongchengshi.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AqMD5Utils {

    public static String getNonceStr(){
        StringBuffer buffer=new StringBuffer();
        // Math.random() in [0,1) maps to [1000,10000), so the cast yields 1000 to 9999.
        int v = (int)((Math.random() * 9 + 1) * 1000);
        buffer.append(v);
        buffer.append(System.currentTimeMillis());
        return parseStrToMd5L32(buffer.toString());
    }

    /**
     * 将指定的字符串使用MD5加密为32位小写
     */
    public static String parseStrToMd5L32(String str){
        // Stays null and is returned as null if the MD5 algorithm is unavailable.
        String reStr = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bytes){
                // Masking turns the signed byte into 0–255. Values below 16 get a leading zero so
                // every byte yields two hex digits: 10 becomes "0a".
                int bt = b&0xff;
                if (bt < 16){
                    stringBuffer.append(0);
                }
                stringBuffer.append(Integer.toHexString(bt));
            }
            reStr = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return reStr;
    }
}
