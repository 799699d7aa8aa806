// Stand-in for the in-house QQ helper's callback: every method a no-op that callers override.
package com.thl.tencentutils;

public abstract class TencentListener {
    public void onLoginSuccess(QQUserInfo userInfo, String openId) {
    }

    public void onSuccess(String msg) {
    }

    public void onFailed(Exception e) {
    }
}
