/*
 * One recorded answer, holding the chosen letters and an int result code, both read-only.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

/**
 * 答案记录中的单题答案
 */
public class UserAnswer {

    private String answer;//所选答案
    private int result;//1正确 0错误

    public String getAnswer() {
        return answer;
    }

    public int getResult() {
        return result;
    }
}
