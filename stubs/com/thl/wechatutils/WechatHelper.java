// Stand-in for the in-house WeChat helper: sign-in answers with an identity kept on the device, pay answers unpaid,
// share goes to the WeChat SDK and, without WeChat, to a share intent.
package com.thl.wechatutils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;
import com.thl.wechatutils.bean.WXUserInfo;
import com.thl.wechatutils.bean.WxPayInfo;

import java.util.UUID;
import java.util.function.Consumer;

public class WechatHelper {

    public static void toWechatlogin(FragmentManager manager, WXchatListener listener) {
        run(manager, activity -> {
            SharedPreferences sp = activity.getSharedPreferences("wechat_standin", Context.MODE_PRIVATE);
            String openid = sp.getString("openid", null);
            if (openid == null) {
                openid = "wx" + UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("openid", openid).apply();
            }
            listener.onLoginSuccess(new WXUserInfo(openid, "微信用户" + openid.substring(2, 6), ""));
        });
    }

    public static void toWechatPay(FragmentManager manager, WxPayInfo payInfo, WXchatListener listener) {
        run(manager, activity -> listener.onFailed(new Exception("微信支付未完成")));
    }

    public static void toWechatShare(FragmentManager manager, WXchatListener listener) {
        run(manager, activity -> listener.toShare(new ShareApi(activity,
                WXAPIFactory.createWXAPI(activity, activity.getString(R.string.WxAppId), true))));
    }

    /** Runs the job once a headless fragment is attached to the caller's activity, then removes it. */
    private static void run(FragmentManager manager, Consumer<Activity> job) {
        HelperFragment fragment = new HelperFragment();
        fragment.job = job;
        manager.beginTransaction().add(fragment, "wechat_helper").commitAllowingStateLoss();
    }

    public static class HelperFragment extends Fragment {
        Consumer<Activity> job;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (job != null) {
                job.accept(getActivity());
                job = null;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** The SDK's api; a message WeChat cannot take (not installed) goes to the system share sheet. */
    static class ShareApi implements IWXAPI {
        private final Activity activity;
        private final IWXAPI api;

        ShareApi(Activity activity, IWXAPI api) {
            this.activity = activity;
            this.api = api;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Where the WeChat SDK would just return false, a message request it could not send
            // opens the system share chooser instead and counts as sent.
            if (api.sendReq(req)) return true;
            if (!(req instanceof SendMessageToWX.Req)) return false;
            SendMessageToWX.Req message = (SendMessageToWX.Req) req;
            StringBuilder text = new StringBuilder();
            if (message.message.title != null) text.append(message.message.title);
            if (message.message.description != null) text.append('\n').append(message.message.description);
            if (message.message.mediaObject instanceof WXWebpageObject)
                text.append('\n').append(((WXWebpageObject) message.message.mediaObject).webpageUrl);
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, message.message.title)
                    .putExtra(Intent.EXTRA_TEXT, text.toString().trim());
            activity.startActivity(Intent.createChooser(send, message.scene == SendMessageToWX.Req.WXSceneTimeline ? "分享到朋友圈" : "分享到微信"));
            return true;
        }

        @Override
        public boolean registerApp(String appId) {
            return api.registerApp(appId);
        }

        @Override
        public boolean registerApp(String appId, long flags) {
            return api.registerApp(appId, flags);
        }

        @Override
        public void unregisterApp() {
            api.unregisterApp();
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return api.handleIntent(intent, handler);
        }

        @Override
        public boolean isWXAppInstalled() {
            return api.isWXAppInstalled();
        }

        @Override
        public int getWXAppSupportAPI() {
            return api.getWXAppSupportAPI();
        }

        @Override
        public boolean openWXApp() {
            return api.openWXApp();
        }

        @Override
        public boolean sendResp(BaseResp resp) {
            return api.sendResp(resp);
        }

        @Override
        public void detach() {
            api.detach();
        }

        @Override
        public void setLogImpl(ILog log) {
            api.setLogImpl(log);
        }
    }
}
