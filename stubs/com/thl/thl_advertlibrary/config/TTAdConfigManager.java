// Stand-in for the advert library's Pangle set-up: the manager it returns loads no adverts.
package com.thl.thl_advertlibrary.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdConfigManager {

    public static TTAdManager init(Context context, String appId, boolean permission, boolean location, boolean device, boolean storage) {
        return new TTAdManager();
    }

    public static TTAdManager init(Context context, String appId, boolean location, boolean device, boolean storage, int personalAdsType) {
        return new TTAdManager();
    }
}
