// Stand-in for the in-house Alipay helper: there is no Alipay here, so every order is answered unpaid.
package com.thl.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AlipayHelper {
    private final OnAliPayListener listener;

    public AlipayHelper(Activity activity, OnAliPayListener listener) {
        this.listener = listener;
    }

    public void startAliPay(String orderInfo) {
        new Handler(Looper.getMainLooper()).post(() -> listener.payFailure(new Exception("支付宝支付未完成")));
    }
}
