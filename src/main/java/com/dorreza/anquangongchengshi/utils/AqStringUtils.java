package com.dorreza.anquangongchengshi.utils;

public class AqStringUtils {

    /**
     * @description 选项序号：0 为 "A"，1 为 "B"，依次类推（与答案中的字母相同）
     */
    public static String initNum(int index) {
        return String.valueOf((char) ('A' + index));
    }
}
