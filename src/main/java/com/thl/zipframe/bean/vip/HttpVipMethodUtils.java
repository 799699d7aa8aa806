package com.thl.zipframe.bean.vip;

import com.thl.zipframe.config.AppConfig;
import com.thl.zipframe.config.PreferenceConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

/**
 * Requests to the VIP backend (GENERAL_HOST, set from the settings resource at app start).
 */
public class HttpVipMethodUtils {

    public static String GENERAL_HOST = "";

    /** Adds the stored login token and uid as the token and uid headers. */
    public static PostFormBuilder addHeaderInfo(PostFormBuilder builder) {
        String token = PreferenceConfig.getKeyValue("token_of_login", String.class);
        String uid = PreferenceConfig.getKeyValue("uid_of_login", String.class);
        return builder.addHeader("token", token == null ? "" : token)
                .addHeader("uid", uid == null ? "" : uid);
    }

    private static PostFormBuilder post(String path) {
        return addHeaderInfo(OkHttpUtils.post().url(GENERAL_HOST + path));
    }

    /** Fetches the support QQ number into AppConfig.contact_qq. */
    public static void getContact() {
        post("/api/contact").build().execute(new BaseCallBack<BaseVipModel<Map<String, String>>>() {
            @Override
            public void success(BaseVipModel<Map<String, String>> model) {
                if (model.getData() != null && model.getData().get("qq") != null) {
                    AppConfig.contact_qq = model.getData().get("qq");
                }
            }
        });
    }

    /** Binds a QQ or WeChat (type qq|wx) account to the current user. */
    public static void userBinder(String type, String openId, String avatar, String nickname, String extra,
                                  BaseCallBack callBack) {
        post("/api/userBinder")
                .addParams("type", type)
                .addParams("open_id", openId)
                .addParams("avatar", avatar == null ? "" : avatar)
                .addParams("nickname", nickname == null ? "" : nickname)
                .addParams("extra", extra == null ? "" : extra)
                .build().execute(callBack);
    }

    public static void getConfig(BaseCallBack<BaseVipModel<java.util.List<VipConfig>>> callBack) {
        post("/api/vipConfig").build().execute(callBack);
    }

    /** Asks for an order of the plan, paid by payType (wx|ali). */
    public static void payOrder(String configId, String payType, int extra, BaseCallBack<BaseVipModel<Object>> callBack) {
        post("/api/payOrder")
                .addParams("config_id", configId)
                .addParams("pay_type", payType)
                .addParams("extra", String.valueOf(extra))
                .build().execute(callBack);
    }

    public static void getShareConfig(BaseCallBack<BaseVipModel<ShareConfig>> callBack) {
        post("/api/shareConfig").build().execute(callBack);
    }

    /** The free-use allowance list. */
    public static void giftList(BaseCallBack<?> callBack) {
        post("/api/giftList").build().execute(callBack);
    }
}
