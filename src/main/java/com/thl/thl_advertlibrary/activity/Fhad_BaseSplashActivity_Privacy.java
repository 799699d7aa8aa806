/*
 * Runs a splash screen that shows a privacy agreement when numberUsed returns 0 and popupShow is
 * set, then shows a launch advert before handing off to the subclass. The advert is either
 * rendered locally on a seven-second timer or loaded from the ad SDK. Confirming the agreement
 * loads an advert from the local store or the network, refusing it calls cancelSkip, and
 * showAd_disagress loads one with isSkip set. Each advert path reaches showAdvert, whose timers
 * and callbacks lead into skipOver. skipOver checks shared flags for foreground state, loading, an
 * advert still on screen and a skip already queued, then calls sureSkip, or doSKip when isSkip is
 * set.
 */
package com.thl.thl_advertlibrary.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.thl.thl_advertlibrary.R;
import com.thl.thl_advertlibrary.config.TTAdConfigManager;
import com.thl.thl_advertlibrary.dialog.AgreementDialog;
import com.thl.thl_advertlibrary.network.Fhad_HttpMethodUtils;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.network.bean.Fhad_BaseCallBack;
import com.thl.thl_advertlibrary.network.bean.Fhad_BaseModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;
import com.thl.thl_advertlibrary.utils.Fhad_TimeCount;
import com.thl.thl_advertlibrary.view.CountdownView;

import java.util.List;

import okhttp3.Call;

import org.litepal.LitePal;

/**
 * Subclasses must assign rl_content and bt_confirm in initView, because showAdvert and skipOver
 * call methods on both without a null check.
 */
public abstract class Fhad_BaseSplashActivity_Privacy extends AppCompatActivity {

    protected RelativeLayout rl_content;
    /**
     * While true, only a delayed skip (isByTime) may leave. Timers and SDK callbacks clear this
     * flag before asking for an immediate skip.
     */
    boolean advertShowing = false;//广告是否正在显示
    /**
     * Set in onCreate and cleared in showAdvert. While it is true, skipOver does nothing, so no
     * skip can fire before an advert has been chosen.
     */
    boolean advertLoading = false;//广告是否还在加载中
    /**
     * Cleared in onPause, onStop and onDestroy. skipOver refuses to navigate while it is false,
     * and onResume retries the skip when it turns true again.
     */
    boolean isActivityState = false;//当前页面是否处于前台（前台：true，后台：false）
    /**
     * Set when a skip is posted and cleared after the posted code runs, so a second request during
     * the delay is dropped.
     */
    boolean isSkipIng = false;//防止重复跳转
    /**
     * Delay in ms for the posted skip: 0 from skipOverImmediately and 500 from skipOverByTime.
     * skipOver reads it when posting, so it must be set first.
     */
    int skipTime = 0;//多加一个跳转时间
    Fhad_TimeCount mTimeCount;//计时器
    protected Button bt_confirm;//跳过控件
    private boolean popupShow = true;//是否会弹框
    //穿山甲配置项
    private boolean permission = true; //权限开关 true 允许 false 禁止
    /**
     * location, device, storage and personal_ads_type are read only when a type-9 advert
     * initialises the SDK in showAdvert, so their setters must run before that, for example in
     * initView.
     */
    private boolean location = true; //位置信息权限 true 允许 false 禁止
    private boolean device = true; //设备信息权限 true 允许 false 禁止
    private boolean storage = true; //存储权限 true 允许 false 禁止
    private int personal_ads_type = 1;//个性化推荐配置
    private TTAdNative mTTAdNative;
    /**
     * Chooses the final hand-off: doSKip when true, sureSkip otherwise. Only showAd_disagress sets
     * it to true.
     */
    boolean isSkip = false;//是否拒绝了隐私政策

    /**
     * A non-zero result bypasses the agreement dialog in onCreate.
     */
    public abstract int numberUsed();

    public abstract void initView();

    public abstract void sureSkip();

    public abstract void cancelSkip();

    public abstract void doSKip();

    /**
     * Subclasses may override this to give AgreementDialog a different layout.
     */
    public int initAgreement() {
        return R.layout.fhad_dialog_agreement_5;
    }

    public static void setTranslucentStatus(Activity mActivity) {
        // From Lollipop on, content is laid out under a transparent status bar. KitKat only gets
        // the translucent flag, and older releases are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(this);
        // initView must run before anything else here: showAdvert, reached from this method, uses
        // rl_content and bt_confirm, and setters called in initView, such as setPopupShow, must
        // take effect before the check below.
        initView();
        // Blocks skipOver until showAdvert has decided what to show. isActivityState is set here
        // so that the first onResume does not trigger a skip.
        advertLoading = true;
        isActivityState = true;
        // Non-zero, or setPopupShow(false), skips the agreement and shows the cached advert; a null
        // model goes straight on.
        if (numberUsed() != 0 || !popupShow) {
            AdvertModel model = AdvertUtils.searchFirstAdvertByLocation("open");
            showAdvert(model);
        } else {
            showAgreementDialog();
        }
    }

    /**
     * 初始化显示弹窗
     */
    public void showAgreementDialog() {
        // Confirming loads an advert through updateAdvert, cancelling leaves the decision to the
        // subclass through cancelSkip, and span styling is delegated to the abstract
        // initSpannableString.
        AgreementDialog dialog = new AgreementDialog(this, initAgreement(), new AgreementDialog.OnAgreementDialogListener() {
            @Override
            public void onConfirm() {
                updateAdvert();
            }

            @Override
            public void onCancel() {
                cancelSkip();
            }

            @Override
            public void initSpannableString(TextView tv, String str) {
                Fhad_BaseSplashActivity_Privacy.this.initSpannableString(tv, str);
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Fhad_BaseSplashActivity", "onResume:" + isActivityState);
        // This is true only when returning from the background after onPause or onStop. It retries
        // a skip that was refused while the screen was hidden, for example when the seven-second
        // timer finished while another app was on top. If an advert is still showing,
        // skipOver(false) does nothing.
        if (!isActivityState) {
            isActivityState = true;
            skipOverImmediately();
        }

    }

    /**
     * 更新广告
     */
    public void updateAdvert() {
        // Tries the local store first. Only on a miss does it fetch from the network, save every
        // returned advert with LitePal and query the store again, so the same lookup rule picks
        // the advert in both cases.
        AdvertModel model = AdvertUtils.searchFirstAdvertByLocation("open");
        if (model != null) {
            showAdvert(model);
        } else {
            Fhad_HttpMethodUtils.updateAdvert(this, new Fhad_BaseCallBack<Fhad_BaseModel<List<AdvertModel>>>() {
                @Override
                public void success(Fhad_BaseModel<List<AdvertModel>> model) {
                    // A missing or empty list, a failure and an error all end in showAdvert(null),
                    // which moves straight on.
                    if (model.getData() == null || model.getData().isEmpty()) {
                        showAdvert(null);
                    } else {
                        LitePal.saveAll(model.getData());
                        AdvertModel advertModel = AdvertUtils.searchFirstAdvertByLocation("open");
                        showAdvert(advertModel);
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    super.onFailed(e);
                    showAdvert(null);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    showAdvert(null);
                }
            });
        }
    }

    /**
     * 显示广告
     */
    public void showAdvert(final AdvertModel model) {
        // Clearing advertLoading here is what lets skipOver act at all. bt_confirm is bound to the
        // delayed skip, which works even while an advert is showing.
        advertLoading = false;
        bt_confirm.setOnClickListener(v -> skipOverByTime());
        if (model == null) {
            advertShowing = false;
            skipOverImmediately();
        } else {
            if (model.getAdvert_type() == 6) {//广点通
                advertShowing = true;
                showAdGDT(model);
            } else if (model.getAdvert_type() == 9) {//穿山甲
                // The SDK path hides bt_confirm because useCustomCountdownButton adds its own
                // CountdownView. The SDK is initialised with the config fields as they are at this
                // moment.
                bt_confirm.setVisibility(View.GONE);
                advertShowing = true;
                TTAdManager ttAdManager = TTAdConfigManager.init(Fhad_BaseSplashActivity_Privacy.this, model.getAdvert_param_0(),location,device,
                        storage,personal_ads_type);
                mTTAdNative = ttAdManager.createAdNative(Fhad_BaseSplashActivity_Privacy.this);
                showAdChuanshanjia(model);
            } else {//其他（本地）
                advertShowing = true;
                // A local advert gets a seven-second countdown that skips when it ends, and
                // tapping the content opens the advert through AdvertUtils.clickAdvert.
                AdvertUtils.showAdvert(this, model, rl_content);
                startTick(7);//启动定时器
                rl_content.setOnClickListener(v -> AdvertUtils.clickAdvert(Fhad_BaseSplashActivity_Privacy.this, model));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("Fhad_BaseSplashActivity", "onPause");
        isActivityState = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("Fhad_BaseSplashActivity", "onStop");
        isActivityState = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityState = false;
        // Stops the countdown so its callbacks no longer run after the activity is destroyed.
        stopTick();
    }

    /**
     * 销毁定时器
     */
    private void stopTick() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * 启动定时器，参数总时间长度和精度
     *
     * @param time （秒）
     */
    private void startTick(int time) {
        // Fhad_TimeCount receives the total and the step in ms: startTick(7) passes 7000 and 1000.
        mTimeCount = new Fhad_TimeCount(time * 1000, 1000, new Fhad_TimeCount.TimeOutCallback() {
            @Override
            public void onFinish() {
                // advertShowing must be cleared first; otherwise skipOver(false) would refuse to
                // leave.
                advertShowing = false;
                skipOverImmediately();
            }

            @Override
            public void onTick(long time) {
                // Integer division truncates, so 6999 ms remaining shows as 6s.
                long second = time / 1000;
                bt_confirm.setText(second + "s");
            }
        });
        mTimeCount.start();
    }

    /**
     * 立即跳过
     */
    public void skipOverImmediately() {
        // The delay goes into the shared field before skipOver reads it when it posts.
        skipTime = 0;
        skipOver(false);
    }

    /**
     * 等待一段时间跳过（看广告最后几帧）
     */
    public void skipOverByTime() {
        skipTime = 500;
        skipOver(true);
    }

    /**
     * 跳过
     *
     * @param isByTime 是否慢一点跳转
     */
    public void skipOver(boolean isByTime) {
        // Worked case: a local advert is on screen and the user taps bt_confirm. skipOverByTime
        // passes isByTime true, so with the activity in front, loading done and no skip queued,
        // the hand-off is posted 500 ms later even though advertShowing is still true. A
        // skipOverImmediately call in the same state does nothing.
        boolean isEnableSkip = isActivityState && !advertLoading && !isSkipIng;
        if (isEnableSkip) {
            if (!advertShowing || isByTime) {
                isSkipIng = true;
                // Posting on rl_content runs the hand-off on the UI thread after skipTime ms.
                // isSkipIng is cleared afterwards, so another skip can be queued later.
                rl_content.postDelayed(() -> {
                    if(isSkip){
                        doSKip();
                    }else{
                        sureSkip();
                    }
                    isSkipIng = false;
                }, skipTime);
            }
        }
    }


    /**
     * Must be set before onCreate reaches its numberUsed check, for example from initView. false
     * skips the agreement dialog.
     */
    public void setPopupShow(boolean popupShow) {
        this.popupShow = popupShow;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public void setDevice(boolean device) {
        this.device = device;
    }

    public void setStorage(boolean storage) {
        this.storage = storage;
    }

    public int getPersonal_ads_type() {
        return personal_ads_type;
    }

    public void setPersonal_ads_type(int personal_ads_type) {
        this.personal_ads_type = personal_ads_type;
    }

    /**
     * 显示穿山甲广告
     *
     * @param model
     */
    private void showAdChuanshanjia(AdvertModel model) {
        // The code id comes from advert_param_1, while advert_param_0 went to the SDK init in
        // showAdvert. 1080x1920 is the requested image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(model.getAdvert_param_1())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error, a timeout and a null ad each clear advertShowing and skip at once.
                Log.d("Fhad_BaseSplashActivity", "onError");
                advertShowing = false;
                skipOverImmediately();
            }

            @Override
            public void onTimeout() {
                Log.d("Fhad_BaseSplashActivity", "onTimeout");
                advertShowing = false;
                skipOverImmediately();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    Log.d("Fhad_BaseSplashActivity", "onSplashAdLoad");
                    advertShowing = false;
                    skipOverImmediately();
                    return;
                }
                // The SDK view replaces anything already in rl_content.
                View view = ad.getSplashView();
                rl_content.removeAllViews();
                rl_content.addView(view);
                //设置不开启开屏广告倒计时功能以及不显示跳过按钮,使用自定义的倒计时
                ad.setNotAllowSdkCountdown();
                // With the SDK countdown turned off, the overlaid CountdownView decides when this
                // advert ends.
                useCustomCountdownButton(true, ad);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Clicks and impressions are reported through AdvertUtils using the stored
                        // model.
                        AdvertUtils.clickAdvert(Fhad_BaseSplashActivity_Privacy.this, model);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdvertUtils.showAdvertRecord(Fhad_BaseSplashActivity_Privacy.this, model);
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("Fhad_BaseSplashActivity", "onAdSkip");
                        // The SDK's own skip takes the 500 ms delayed path, which is allowed while
                        // advertShowing is still true.
                        skipOverByTime();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("Fhad_BaseSplashActivity", "onAdTimeOver");
                        advertShowing = false;
                        skipOverImmediately();
                    }
                });
            }
        }, 7000);
    }

    /**
     * 显示广点通广告（直接跳过）
     *
     * @param model
     */
    private void showAdGDT(AdvertModel model) {

        // Type-6 adverts are not rendered. The flag is cleared so that the immediate skip passes
        // skipOver.
        advertShowing = false;
        skipOverImmediately();
    }

    /**
     * 设置开屏广告自定义跳过按钮
     *
     * @param isUseCustomSkipBtn 是否使用自定义跳过按钮
     */
    private void useCustomCountdownButton(boolean isUseCustomSkipBtn, TTSplashAd ad) {
        if (isUseCustomSkipBtn) {
            //关闭SDK自带的倒计时
            ad.setNotAllowSdkCountdown();

            //自定义立即跳过按钮
            CountdownView countdownView = new CountdownView(this);
            // Pinned to the top-right corner of rl_content with 20-pixel margins; these margins
            // are raw pixels, not dp.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = 20;
            params.rightMargin = 20;
            countdownView.setLayoutParams(params);
            countdownView.startCountDown();
            //跳过按钮点击回调
            countdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //倒计时view自行控制点击触发开屏点击
                    ad.startClickEye();
                    advertShowing = false;
                    skipOverImmediately();
                }
            });

            //倒计时view自身倒计时结束时回调
            countdownView.setCountdownListener(new CountdownView.CountdownListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onEnd() {
                    //倒计时结束，触发开屏点击并跳过
                    ad.startClickEye();
                    advertShowing = false;
                    skipOverImmediately();
                }
            });
            if (rl_content != null) {
                rl_content.addView(countdownView);
            }
        }
    }


    public abstract void initSpannableString(TextView tv, String str);

    /**
     * 拒绝隐私政策
     */
    public void showAd_disagress() {
        // isSkip is set before any loading, so whichever path reaches skipOver ends in doSKip
        // rather than sureSkip.
        isSkip = true;
        AdvertModel model = AdvertUtils.searchFirstAdvertByLocation("open");
        if (model == null) {
            Log.e("showAd_disagress","====model is null：");
            Fhad_HttpMethodUtils.searchAdvert(this, "open", new Fhad_BaseCallBack<Fhad_BaseModel<List<AdvertModel>>>() {
                @Override
                public void success(Fhad_BaseModel<List<AdvertModel>> model) {
                    AdvertModel result = null;
                    // Picks the first advert whose is_open is 1. If none matches or the list is
                    // empty, result stays null and showAdvert(null) moves straight on. Unlike
                    // updateAdvert, this path does not save the fetched adverts.
                    if (model.getData() != null && !model.getData().isEmpty()) {
                        for (AdvertModel m :
                                model.getData()) {
                            if (m.getIs_open() == 1) {
                                result = m;
                                break;
                            }
                        }
                    }
                    showAdvert(result);
                }

                @Override
                public void onFailed(Exception e) {
                    super.onFailed(e);
                    showAdvert(null);
                }
            });
        } else {
            Log.e("showAd_disagress","====model not null：");
            showAdvert(model);
        }
    }
}
