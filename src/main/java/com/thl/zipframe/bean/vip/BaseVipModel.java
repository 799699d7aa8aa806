package com.thl.zipframe.bean.vip;

/**
 * Envelope of the VIP backend: {"code":200,"msg":"ok","data":...}; success iff code is 200.
 */
public class BaseVipModel<T> {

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

    public boolean isSuccess() {
        return code == BaseCallBack.SUCCESS_CODE;
    }
}
