// Stand-in for the in-house WeChat helper's callback: every method a no-op that callers override.
package com.thl.wechatutils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.thl.wechatutils.bean.WXUserInfo;

public abstract class WXchatListener {
    public void onLoginSuccess(WXUserInfo userInfo) {
    }

    public void onSuccess(String response) {
    }

    public void onFailed(Exception e) {
    }

    public void toShare(IWXAPI api) {
    }
}
