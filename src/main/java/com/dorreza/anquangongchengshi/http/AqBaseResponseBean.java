package com.dorreza.anquangongchengshi.http;

/**
 * 接口返回的统一格式
 * code 1 is success; AqJsonCallback turns 0 and 401 into errors.
 */
public class AqBaseResponseBean<T> {

    private int code;//状态码
    private String msg;//提示信息
    private T data;//数据

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
