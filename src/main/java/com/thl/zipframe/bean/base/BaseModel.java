package com.thl.zipframe.bean.base;

/**
 * Envelope of the older backend: {"code":200,"msg":"ok","data":...}.
 */
public class BaseModel<T> {

    private int code;
    private String msg;
    private T data;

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
