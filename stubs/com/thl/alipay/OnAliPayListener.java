// Stand-in for the in-house Alipay helper's callback.
package com.thl.alipay;

public interface OnAliPayListener {
    void paySuccess();

    void payFailure(Exception e);
}
