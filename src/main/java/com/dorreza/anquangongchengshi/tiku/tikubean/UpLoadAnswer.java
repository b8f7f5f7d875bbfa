package com.dorreza.anquangongchengshi.tiku.tikubean;

/**
 * 交卷时上传的单题答案
 * Sent as Gson JSON, e.g. {"answer":"A,C"}.
 */
public class UpLoadAnswer {

    private String answer;//所选答案

    public UpLoadAnswer(String answer) {
        this.answer = answer;
    }
}
