/*
 * Shows a bottom-anchored sign-in sheet offering QQ and WeChat login, gated on a consent checkbox
 * the user must tick first. A successful third-party login passes the account's open id, avatar
 * and nickname to HttpVipMethodUtils.userBinder, whose reply arrives in the shared callBack
 * created in onCreate. That callback stores the membership model as the logged-in user, broadcasts
 * a LoginEvent on EventBus and closes the dialog. When setNeedFinish(true) was called, it also
 * finishes the host activity.
 */
package com.talbevia.jieya.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.talbevia.jieya.R;
import com.thl.framework.event.LoginEvent;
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

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class LoginDialog extends Dialog implements View.OnClickListener {

    /**
     * Built in onCreate and shared by both login paths, so a login reply is only handled once the
     * dialog has been created.
     */
    BaseCallBack callBack;
    BaseAppActivity activity;
    ImageView iv_choice;
    /**
     * Starts false, so each new dialog needs an explicit tick before either login button acts.
     */
    boolean isChoice = false;
    boolean needFinish;

    public LoginDialog(BaseAppActivity mActivity) {
        super(mActivity);
        activity = mActivity;
    }

    public LoginDialog setNeedFinish(boolean needFinish) {
        this.needFinish = needFinish;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);

        findViewById(R.id.iv_wx_login).setOnClickListener(this);
        findViewById(R.id.iv_qq_login).setOnClickListener(this);
        findViewById(R.id.tv_private).setOnClickListener(this);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        callBack = new BaseCallBack<BaseVipModel<UserVipModel>>() {
            @Override
            public void success(BaseVipModel<UserVipModel> data) {
                // The user id comes from preferences under "uid_of_login", not from the server
                // reply, and is copied onto the model before it is stored.
                String user_id = PreferenceConfig.getKeyValue("uid_of_login", String.class);
                UserVipModel userVipModel = data.getData();
                userVipModel.setUser_id(user_id);
                FrameApplication.mContext.setLoginIn(userVipModel);
                // Posted after setLoginIn, so subscribers already see the new user.
                EventBus.getDefault().post(new LoginEvent(true));
                dismiss();
                if (needFinish) activity.finish();

            }
        };
        iv_choice = findViewById(R.id.iv_choice);
        showChoiceView();
        // Each tap flips isChoice and redraws the icon to match.
        iv_choice.setOnClickListener(view -> {
            if (isChoice) {
                isChoice = false;
            } else {
                isChoice = true;
            }
            showChoiceView();
        });
        // Full width, content height, pinned to the bottom with a transparent background and the
        // bottom-sheet animation; writing the attributes back makes the size take effect.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_qq_login:
                // Without consent, a toast asks the user to read and agree to the user agreement
                // and privacy policy, and no login starts.
                if (!isChoice) {
                    Toast.makeText(activity, "请阅读并同意用户协议和隐私协议内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                TencentHelper.toTencentlogin(activity, new TencentListener() {
                    @Override
                    public void onLoginSuccess(QQUserInfo qqUserInfo, String openId) {
                        // The QQ open id comes from the callback argument and the avatar from
                        // getFigureurl_qq_1 of the profile; the empty string fills the last text
                        // argument.
                        HttpVipMethodUtils.userBinder("qq", openId, qqUserInfo.getFigureurl_qq_1(), qqUserInfo.getNickname(), "", callBack);

                    }

                    @Override
                    public void onFailed(Exception e) {
                        // On failure only the error message is shown; the dialog stays open for
                        // another try.
                        activity.showToast(e.getMessage(), 0);
                    }
                });
                break;
            case R.id.iv_wx_login:
                if (!isChoice) {
                    Toast.makeText(activity, "请阅读并同意用户协议和隐私协议内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                WechatHelper.toWechatlogin(activity.getFragmentManager(), new WXchatListener() {
                    @Override
                    public void onFailed(Exception e) {
                        activity.showToast(e.getMessage(), 0);
                    }

                    @Override
                    public void onLoginSuccess(WXUserInfo wxUserInfo) {
                        // Same binding as QQ but typed "wx", with open id, avatar and nickname all
                        // taken from the WeChat profile.
                        HttpVipMethodUtils.userBinder("wx", wxUserInfo.getOpenid(), wxUserInfo.getHeadimgurl(), wxUserInfo.getNickname(), "", callBack);
                    }

                });

                break;

            case R.id.tv_private:
                Fhad_WebPageActivity.openActivity(activity, AppConfig.url_private, "隐私协议");
                break;

            case R.id.tv_user_agreement:
                Fhad_WebPageActivity.openActivity(activity, AppConfig.url_agreement, "用户协议");
                break;
        }
    }


    private void showChoiceView() {
        if (isChoice) {
            iv_choice.setBackgroundResource(R.mipmap.icon_choose_pre);
        } else {
            iv_choice.setBackgroundResource(R.mipmap.icon_choose);
        }
    }

}
