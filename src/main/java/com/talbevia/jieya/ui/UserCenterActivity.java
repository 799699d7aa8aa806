/*
 * Shows the account screen: membership status, avatar and nickname, the remaining ad-video count,
 * and entry points to pay, log in, settings, contact, feedback and sharing. initializeView binds
 * the views and click handlers. initData then requests the remote share configuration and fills
 * the user section from ZipApplication.mContext.mUser. The share row stays hidden until getShare
 * receives an enabled configuration. That configuration and a downloaded icon bitmap are kept in
 * fields that the QQ and WeChat share methods read later. A LoginEvent re-runs initData, so the
 * screen follows changes in login state.
 */
package com.talbevia.jieya.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talbevia.jieya.R;
import com.talbevia.jieya.ZipApplication;
import com.talbevia.jieya.dialog.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.thl.framework.event.LoginEvent;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.tencentutils.TencentHelper;
import com.thl.tencentutils.TencentListener;
import com.thl.wechatutils.WXchatListener;
import com.thl.wechatutils.WechatHelper;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.vip.BaseCallBack;
import com.thl.zipframe.bean.vip.BaseVipModel;
import com.thl.zipframe.bean.vip.HttpVipMethodUtils;
import com.thl.zipframe.bean.vip.ShareConfig;
import com.thl.zipframe.config.PreferenceConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UserCenterActivity extends BaseAppActivity {

    private TextView tv_vip_time;
    private ImageView iv_user_head;
    private TextView tv_user_name;
    private LinearLayout ll_vip_pay;
    /**
     * Pattern used to parse the user's VIP expiry string in loadData; a string not in this shape
     * throws ParseException, and the screen keeps the raw expiry text already set.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private View view_share;
    private LinearLayout ll_share;
    /**
     * Set by the getShare success callback. The share methods read it without a null check and
     * rely on the share row being visible only while it holds an enabled config.
     */
    private ShareConfig shareConfig;
    /**
     * Thumbnail for WeChat shares: filled from the configured icon URL once Glide delivers it, or
     * with the launcher icon by shareToWechat if nothing has arrived by share time.
     */
    private Bitmap bitmap;
    private TextView tv_count;
    private LinearLayout ll_count;
    private Context mContext;
    private int adVideoLimit;//广告视频次数上限
    private int adVideoCount;//已看广告视频次数

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        mContext = this;
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        tv_vip_time = findViewById(R.id.tv_vip_time);
        iv_user_head = findViewById(R.id.iv_user_head);
        tv_user_name = findViewById(R.id.tv_user_name);
        ll_vip_pay = findViewById(R.id.ll_vip_pay);
        ll_vip_pay.setOnClickListener(view -> {
            PayActivity.openActivity(this);
        });
        view_share = findViewById(R.id.view_share);
        ll_share = findViewById(R.id.ll_share);
        // The share row and its companion view start hidden; getShare reveals them only when the
        // server returns a config whose switch is on.
        ll_share.setVisibility(View.GONE);
        view_share.setVisibility(View.GONE);
        ll_share.setOnClickListener(view -> {
            doShare();
        });
        findViewById(R.id.ll_contact).setOnClickListener(view -> {
            ContainerActivity.openFragment(this, 6, -1);
        });
        findViewById(R.id.ll_feed_back).setOnClickListener(view -> {
            ContainerActivity.openFragment(this, 3, -1);
        });
        // Tapping the login row does nothing once logged in; loadData may also disable the row for
        // the stored test uid.
        findViewById(R.id.ll_login).setOnClickListener(view -> {
            if (!ZipApplication.mContext.isLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
        findViewById(R.id.ll_setting).setOnClickListener(view -> {
            startActivity(new Intent(this, SettingActivity.class));
        });
        ll_count = findViewById(R.id.ll_count);
        tv_count = findViewById(R.id.tv_count);
        // Both values come from preferences; a limit of zero or less hides the counter. Example:
        // limit 5 and count 2 shows "3次", while a count of 5 or more shows "已用完".
        adVideoLimit = PreferenceConfig.getKeyValue("advideo_limit", Integer.class);
        adVideoCount = PreferenceConfig.getKeyValue("advideo_count", Integer.class);
        if (adVideoLimit > 0) {
            ll_count.setVisibility(View.VISIBLE);
            if (adVideoCount < adVideoLimit) {
                tv_count.setText((adVideoLimit - adVideoCount) + "次");
            } else {
                tv_count.setText("已用完");
            }
        } else {
            ll_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The share config is requested before the user section is filled; both are repeated on
        // every login event.
        getShare();
        loadData();
    }

    private void loadData() {
        // Re-enabled on every refresh because the test-uid branch below disables it; without this
        // the row would stay disabled after a real login.
        findViewById(R.id.ll_login).setEnabled(true);
        // Status 2 is the only value treated as an active membership; any other status, or no user
        // object, shows the not-a-member text and the pay row.
        if (ZipApplication.mContext.mUser != null && ZipApplication.mContext.mUser.getStatus() == 2) {
            tv_vip_time.setText("会员到期时间：" + ZipApplication.mContext.mUser.getVip_expire_date());
            ll_vip_pay.setVisibility(View.GONE);
            try {
                // Date.getYear() counts from 1900
                int year = format.parse(ZipApplication.mContext.mUser.getVip_expire_date()).getYear() + 1900;
                int CurrentYear = Calendar.getInstance().get(Calendar.YEAR);
                // An expiry more than 50 years ahead is shown as lifetime membership. For example,
                // an expiry 60 years after the current year gives 60 > 50, while exactly 50 years
                // ahead still shows the date.
                if (year - CurrentYear > 50) {
                    tv_vip_time.setText("你已是终身会员");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            tv_vip_time.setText("您暂未开通会员");
            ll_vip_pay.setVisibility(View.VISIBLE);
        }
        // Avatar and nickname come from mUser only when isLogin() is true. A failed avatar load
        // falls back to the default icon, cropped to a circle like the logged-out image.
        if (ZipApplication.mContext.isLogin()) {
            Glide.with(iv_user_head)
                    .load(ZipApplication.mContext.mUser.getAvatar())
                    .apply(new RequestOptions().error(R.mipmap.icon_gerenzhongxin).circleCrop())
                    .into(iv_user_head);
            tv_user_name.setText(ZipApplication.mContext.mUser.getNickname());
        } else {
            Glide.with(iv_user_head)
                    .load(R.mipmap.icon_gerenzhongxin)
                    .apply(new RequestOptions().circleCrop())
                    .into(iv_user_head);
            // When not logged in, a stored uid_of_login equal to this fixed value shows a fixed
            // label and disables the login row, so tapping it cannot open LoginActivity.
            String uid_of_login = PreferenceConfig.getKeyValue("uid_of_login", String.class);
            if (!TextUtils.isEmpty(uid_of_login) && uid_of_login.equals("104320")) {
                tv_user_name.setText("测试账号已登录");
                findViewById(R.id.ll_login).setEnabled(false);
            } else {
                tv_user_name.setText("戳我登录");
            }
        }
    }

    @Override
    public void onEvent(LoginEvent loginevent) {
        // Any login event refreshes both the share config and the user section through initData.
        super.onEvent(loginevent);
        initData();
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_usercenter;
    }

    /**
     * 获取分享
     */
    public void getShare() {
        // On success the reply's data replaces shareConfig. A null config or an is_switch of 0
        // hides the share row and its companion view again.
        HttpVipMethodUtils.getShareConfig(new BaseCallBack<BaseVipModel<ShareConfig>>() {
            @Override
            public void success(BaseVipModel<ShareConfig> shareConfig) {
                UserCenterActivity.this.shareConfig = shareConfig.getData();
                if (UserCenterActivity.this.shareConfig == null || UserCenterActivity.this.shareConfig.getIs_switch() == 0) {
                    ll_share.setVisibility(View.GONE);
                    view_share.setVisibility(View.GONE);
                } else {
                    // The icon is fetched as a Bitmap into a SimpleTarget so that it can be handed
                    // to WeChat as a thumbnail; the row is shown right away, without waiting for
                    // the image.
                    Glide
                            .with(mContext)
                            .asBitmap()
                            .load(UserCenterActivity.this.shareConfig.getIcon())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    bitmap = resource;
                                }
                            });
                    ll_share.setVisibility(View.VISIBLE);
                    view_share.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 判断显示分享弹窗
     */
    private void doShare() {
        // Maps the dialog's four choices: WeChat chat and moments become scenes 0 and 1, and QQ
        // friends and QZone become flags 2 and 1 for shareToQQ.
        new ShareDialog(this)
                .setListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void shareWx() {
                        shareToWechat(0);
                    }

                    @Override
                    public void shareWxFriends() {
                        shareToWechat(1);
                    }

                    @Override
                    public void shareQQ() {
                        shareToQQ(2);
                    }

                    @Override
                    public void shareQZone() {
                        shareToQQ(1);
                    }
                }).show();
    }

    /**
     * 分享到QQ
     *
     * @param flag 1: QQ空间, 2: QQ好友
     */
    public void shareToQQ(int flag) {
        // Builds the Bundle that TencentHelper sends to QQ from shareConfig's title, description,
        // link and icon URL. req_type is fixed at 1, and cflag carries the destination flag.
        // Success and failure messages are shown as short toasts.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareConfig.getTitle());
        params.putString("summary", shareConfig.getDescription());
        params.putString("targetUrl", shareConfig.getUrl());
        params.putString("imageUrl", shareConfig.getIcon());
        params.putString("appName", getString(R.string.app_name));
        params.putInt("cflag", flag);
        TencentHelper.toTencentShare(this, params, new TencentListener() {
            @Override
            public void onSuccess(String msg) {
                showToast(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailed(Exception e) {
                showToast(e.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 分享到微信
     *
     * @param scene 0/1
     */
    public void shareToWechat(int scene) {
        // WechatHelper supplies the IWXAPI through toShare. The request is a webpage link with a
        // title, description and thumbnail, and scene selects its destination.
        WechatHelper.toWechatShare(getFragmentManager(), new WXchatListener() {
            @Override
            public void onFailed(Exception e) {
                showToast(e.getMessage(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String msg) {
                showToast(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void toShare(IWXAPI api) {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareConfig.getUrl();// url：分享的地址，链接或者网页地址
                WXMediaMessage message = new WXMediaMessage(webpageObject);
                message.title = shareConfig.getTitle();
                message.description = shareConfig.getDescription();
                // Falls back to the launcher icon if the config icon has not arrived. The decoded
                // bitmap is kept in the field, so later shares reuse it.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                }
                message.setThumbImage(bitmap);//设置缩略图
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Every share request carries the same transaction string.
                req.transaction = "supplier";
                req.message = message;
                req.scene = scene;// 0: 聊天, 1:朋友圈
                api.sendReq(req);
            }
        });
    }

}
