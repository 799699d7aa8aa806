package com.thl.zipframe.utils;

import android.content.Context;

import com.thl.utils.PackageUtil;
import com.thl.zipframe.bean.VersionModel;
import com.thl.zipframe.bean.base.BaseModel;
import com.thl.zipframe.bean.vip.BaseCallBack;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Requests to the older backend (GENERAL_HOST ends with "/", set from the settings resource).
 */
public class HttpMethodUtils {

    public static String GENERAL_HOST = "";

    /** Asks for the newest version of this app. */
    public static void checkVersion(Context context, BaseCallBack<BaseModel<VersionModel>> callBack) {
        OkHttpUtils.post()
                .url(GENERAL_HOST + "LR_WaterMark/AppData/CheckVersion")
                .addParams("packageName", PackageUtil.getPackageName(context))
                .addParams("versionCode", String.valueOf(PackageUtil.getVersionCode(context)))
                .build().execute(callBack);
    }
}
