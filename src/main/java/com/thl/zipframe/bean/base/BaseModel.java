package com.thl.zipframe.bean.base;

/**
 * Envelope of the older backend: {"code":200,"msg":"ok","data":...}.
 */
public class BaseModel<T> {

    protected int code;
    private T data;

    public T getData() {
        return data;
    }
}
