/*
 * Login screen that signs the user in through one of two social login helpers, but only after an
 * agreement checkbox is ticked. The checkbox state lives in isChoice and is drawn by
 * showChoiceView; both login buttons stop with a toast asking for acceptance until it is set. A
 * helper success passes the openid, avatar and nickname to userBinder with the shared callBack,
 * which stores the profile, posts a LoginEvent and closes the screen. Helper failures only show
 * the exception message.
 */
package com.talbevia.jieya.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talbevia.jieya.R;
import com.thl.framework.event.LoginEvent;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.tencentutils.QQUserInfo;
import com.thl.tencentutils.TencentHelper;
import com.thl.tencentutils.TencentListener;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.wechatutils.WXchatListener;
import com.thl.wechatutils.WechatHelper;
import com.thl.wechatutils.bean.WXUserInfo;
import com.thl.zipframe.FrameApplication;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.vip.BaseCallBack;
import com.thl.zipframe.bean.vip.BaseVipModel;
import com.thl.zipframe.bean.vip.HttpVipMethodUtils;
import com.thl.zipframe.bean.vip.UserVipModel;
import com.thl.zipframe.config.AppConfig;
import com.thl.zipframe.config.PreferenceConfig;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseAppActivity {

    /**
     * Starts false on each launch; nothing here persists it.
     */
    private boolean isChoice = false;

    private Context mContext;

    private ImageView iv_choice;

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
        mContext = this;
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.tv_user_privacy).setOnClickListener(v -> {
            // Both agreement links open the in-app web page with a fixed title.
            Fhad_WebPageActivity.openActivity(mContext, AppConfig.url_agreement, "用户协议");
        });
        findViewById(R.id.tv_secret_privacy).setOnClickListener(v -> {
            Fhad_WebPageActivity.openActivity(mContext, AppConfig.url_private, "隐私协议");
        });
        findViewById(R.id.ll_login_qq).setOnClickListener(v -> {
            doQqLogin();
        });
        findViewById(R.id.ll_login_wx).setOnClickListener(v -> {
            doWxLogin();
        });
        iv_choice = findViewById(R.id.iv_choice);
        showChoiceView();
        // The icon is not bound to the field, so showChoiceView must follow every change of
        // isChoice.
        iv_choice.setOnClickListener(v -> {
            if (isChoice) {
                isChoice = false;
            } else {
                isChoice = true;
            }
            showChoiceView();
        });
    }

    private void doQqLogin() {
        if (!isChoice) {
            Toast.makeText(mContext, "请阅读并同意用户协议和隐私协议内容", Toast.LENGTH_SHORT).show();
            return;
        }
        TencentHelper.toTencentlogin(this, new TencentListener() {
            @Override
            public void onLoginSuccess(QQUserInfo qqUserInfo, String openId) {
                // Binds the account under channel "qq" with the provider openId, the small avatar
                // URL and an empty last argument; the reply goes to callBack.
                HttpVipMethodUtils.userBinder("qq", openId,
                        qqUserInfo.getFigureurl_qq_1(), qqUserInfo.getNickname(), "", callBack);
            }

            @Override
            public void onFailed(Exception exception) {
                showToast(exception.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }

    private void doWxLogin() {
        if (!isChoice) {
            Toast.makeText(mContext, "请阅读并同意用户协议和隐私协议内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Takes the platform FragmentManager from getFragmentManager, not the support one.
        WechatHelper.toWechatlogin(getFragmentManager(), new WXchatListener() {
            @Override
            public void onFailed(Exception exception) {
                showToast(exception.getMessage(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onLoginSuccess(WXUserInfo bean) {
                // Same binding as the other channel, under "wx" with the avatar URL from the user
                // info.
                HttpVipMethodUtils.userBinder("wx", bean.getOpenid(),
                        bean.getHeadimgurl(), bean.getNickname(), "", callBack);
            }
        });
    }

    /**
     * Shared by both channels: the returned profile is tagged with the uid already in preferences
     * and set as the logged-in user, and LoginEvent(true) is posted to other screens before the
     * activity finishes.
     */
    BaseCallBack callBack = new BaseCallBack<BaseVipModel<UserVipModel>>() {
        @Override
        public void success(BaseVipModel<UserVipModel> result) {
            String uid = PreferenceConfig.getKeyValue("uid_of_login", String.class);

            UserVipModel userVipModel = result.getData();
            userVipModel.setUser_id(uid);
            FrameApplication.mContext.setLoginIn(userVipModel);
            EventBus.getDefault().post(new LoginEvent(true));
            finish();
        }
    };

    /**
     * Maps isChoice to the selected or the plain choose icon.
     */
    private void showChoiceView() {
        if (isChoice) {
            iv_choice.setImageResource(R.mipmap.icon_choose_pre);
        } else {
            iv_choice.setImageResource(R.mipmap.icon_choose);
        }
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_login;
    }
}
