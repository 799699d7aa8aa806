/*
 * Settings screen that opens agreement and policy pages, starts an update check, wipes local app
 * data, and logs out of or deletes the account. Every row and the logout button use this activity
 * as their click listener, and onClick dispatches by view id. Logout and deletion each call the
 * server, then clear the local login and the stored uid and token. loginSkip then signs in again
 * by device id and posts a LoginEvent, and onEvent reruns initData to show or hide the logout and
 * delete controls.
 */
package com.talbevia.jieya.ui;

import android.app.ActivityManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talbevia.jieya.R;
import com.talbevia.jieya.ZipApplication;
import com.talbevia.jieya.dialog.AgainCancelPrivacyDialog;
import com.talbevia.jieya.dialog.CancelPrivacyDialog;
import com.talbevia.jieya.dialog.CheckServiceHelper;
import com.talbevia.jieya.dialog.DestroyUserDialog;
import com.thl.framework.event.LoginEvent;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.utils.DeviceUtil;
import com.thl.utils.PackageUtil;
import com.thl.zipframe.FrameApplication;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.vip.BaseCallBack;
import com.thl.zipframe.bean.vip.BaseVipModel;
import com.thl.zipframe.bean.vip.HttpVipMethodUtils;
import com.thl.zipframe.bean.vip.UserVipModel;
import com.thl.zipframe.config.AppConfig;
import com.thl.zipframe.config.PreferenceConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseAppActivity {
    private Button btn_login_out;
    private LinearLayout ll_destroy_user;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initializeView() {
        super.initPubTitleBar("设置", true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.ll_user_agreement).setOnClickListener(this);
        findViewById(R.id.ll_private).setOnClickListener(this);
        findViewById(R.id.ll_privacy_list).setOnClickListener(this);
        findViewById(R.id.ll_others_list).setOnClickListener(this);
        findViewById(R.id.ll_update).setOnClickListener(this);
        findViewById(R.id.ll_cancel_secret_privacy).setOnClickListener(this);
        btn_login_out = findViewById(R.id.btn_login_out);
        ll_destroy_user = findViewById(R.id.ll_destroy_user);
        btn_login_out.setOnClickListener(this);
        ll_destroy_user.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Wiping data needs two confirmations: the second dialog opens only from the first
            // one's doSure.
            case R.id.ll_cancel_secret_privacy:
                new CancelPrivacyDialog(this, new CancelPrivacyDialog.CancelPrivacyListener() {
                    @Override
                    public void doSure() {
                        new AgainCancelPrivacyDialog(SettingActivity.this, new AgainCancelPrivacyDialog.AgainCancelPrivacyListener() {
                            @Override
                            public void doSure() {
                                doCancelPrivacy();

                            }
                        }).show();
                    }
                }).show();
                break;
            case R.id.ll_about:
                ContainerActivity.openFragment(this, 1, -1);
                break;
            case R.id.ll_user_agreement:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_agreement, "用户协议");
                break;
            case R.id.ll_private:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_private, "隐私政策");
                break;
            case R.id.ll_privacy_list:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_privacy_list, "个人信息收集清单");
                break;
            case R.id.ll_others_list:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_others_list, "第三方共享清单");
                break;
            case R.id.ll_update:
                new CheckServiceHelper(this, true).start();
                break;
            case R.id.btn_login_out:
                loginOut();
                break;
            case R.id.ll_destroy_user:
                // Deletion runs only after DestroyUserDialog reports confirmation.
                DestroyUserDialog dialog = new DestroyUserDialog(this, new DestroyUserDialog.DestroyUserListener() {
                    @Override
                    public void doDestroyUser() {
                        destroyUser();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Asks the system to clear all of this app's data. When that returns false, only a log entry
     * is written; when it returns true, a toast is shown and the process exits.
     */
    private void doCancelPrivacy() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        boolean b = am.clearApplicationUserData();
        Log.i("xxx", "Couldnt clear application user data res:" + b);
        if (!b) {
            Log.i("xxx", "Couldnt clear application user data for package:" + PackageUtil.getPackageName(this));
        } else {
            Toast.makeText(this, "已清除用户数据", Toast.LENGTH_SHORT).show();
            System.exit(0);
        }
    }

    /**
     * Deletes the account on the server through /api/cancel. Only success is handled here: a
     * failure goes to BaseCallBack's own onFailed and leaves the local login in place.
     */
    public void destroyUser() {
        String url = HttpVipMethodUtils.GENERAL_HOST + "/api/cancel";
        HttpVipMethodUtils.addHeaderInfo(OkHttpUtils.post().url(url))
                .build().execute(new BaseCallBack<BaseVipModel<Object>>() {
            @Override
            public void success(BaseVipModel<Object> response) {
                FrameApplication.mContext.setLoginOut();
                // Blank values also fail the test uid check in initData, so only isLogin decides
                // what is shown after this.
                PreferenceConfig.setKeyValue("uid_of_login", "");
                PreferenceConfig.setKeyValue("token_of_login", "");
                loginSkip();
            }
        });
    }

    /**
     * Same sequence as destroyUser, sent to /api/logout instead.
     */
    public void loginOut() {
        String url = HttpVipMethodUtils.GENERAL_HOST + "/api/logout";
        HttpVipMethodUtils.addHeaderInfo(OkHttpUtils.post().url(url))
                .build().execute(new BaseCallBack<BaseVipModel<UserVipModel>>() {
            @Override
            public void success(BaseVipModel<UserVipModel> response) {
                FrameApplication.mContext.setLoginOut();
                PreferenceConfig.setKeyValue("uid_of_login", "");
                PreferenceConfig.setKeyValue("token_of_login", "");
                loginSkip();
            }
        });
    }

    /**
     * Signs in with a device id instead of an account. When the device id is empty it uses a
     * random number's text, such as "0.4271...", and sends it with device_type 1.
     */
    public void loginSkip() {
        String imei = DeviceUtil.getDeviceId(this);
        if (TextUtils.isEmpty(imei)) {
            imei = "" + Math.random();
        }
        String url = HttpVipMethodUtils.GENERAL_HOST + "/api/login";
        HttpVipMethodUtils.addHeaderInfo(OkHttpUtils.post().url(url)
                .addParams("device_type", "1")
                .addParams("device_id", imei))
                .build().execute(new BaseCallBack<BaseVipModel<Object>>() {
            @Override
            public void success(BaseVipModel<Object> response) {
                try {
                    // Parses the data's text as JSON. The token is stored before user_id is read,
                    // so a missing user_id leaves the new token next to the old blank uid; the
                    // JSONException is only printed, and no LoginEvent is posted.
                    JSONObject jsonObject = new JSONObject(response.getData().toString());
                    PreferenceConfig.setKeyValue("token_of_login", jsonObject.getString("token"));
                    PreferenceConfig.setKeyValue("uid_of_login", jsonObject.getString("user_id"));
                    EventBus.getDefault().post(new LoginEvent(false));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Logout and delete are shown for a logged-in user and for the stored test uid 104320, and
        // hidden otherwise.
        if (ZipApplication.mContext.isLogin()) {
            btn_login_out.setVisibility(View.VISIBLE);
            ll_destroy_user.setVisibility(View.VISIBLE);
        } else {
            String uid = PreferenceConfig.getKeyValue("uid_of_login", String.class);
            if (!TextUtils.isEmpty(uid) && uid.equals("104320")) {
                btn_login_out.setVisibility(View.VISIBLE);
                ll_destroy_user.setVisibility(View.VISIBLE);
            } else {
                btn_login_out.setVisibility(View.GONE);
                ll_destroy_user.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEvent(LoginEvent event) {
        super.onEvent(event);
        initData();
    }
}
