// Stand-in for the in-house QQ helper: sign-in answers with an identity kept on the device, share goes to a share intent.
package com.thl.tencentutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class TencentHelper {

    public static void toTencentlogin(Activity activity, TencentListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("tencent_standin", Context.MODE_PRIVATE);
        String openId = sp.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString("openid", openId).apply();
        }
        QQUserInfo userInfo = new QQUserInfo("QQ用户" + openId.substring(0, 4), "");
        String id = openId;
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoginSuccess(userInfo, id));
    }

    public static void toTencentShare(Activity activity, Bundle params, TencentListener listener) {
        String text = params.getString("summary", "") + "\n" + params.getString("targetUrl", "");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, text.trim());
        activity.startActivity(Intent.createChooser(send, params.getInt("cflag") == 1 ? "分享到QQ空间" : "分享到QQ"));
    }
}
