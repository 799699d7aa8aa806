/*
 * Runs an abstract splash screen that can ask for consent on first use, then shows one
 * "open"-location advert and finally hands navigation to a subclass. onCreate either goes straight
 * to showAdvert or shows the library agreement dialog, whose confirm path loads the advert through
 * updateAdvert. showAdvert picks a renderer by advert type. Timers, SDK callbacks, the skip
 * button, failures and a null model all call skipOver, which checks the shared flags
 * advertLoading, advertShowing, isActivityState and isSkipIng before posting sureSkip or doSKip.
 * Subclasses supply the views, the use count, the agreement text styling and the navigation
 * targets.
 */
package com.talbevia.jieya.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.talbevia.jieya.R;
import com.thl.thl_advertlibrary.config.TTAdConfigManager;
import com.thl.thl_advertlibrary.network.Fhad_HttpMethodUtils;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.network.bean.Fhad_BaseCallBack;
import com.thl.thl_advertlibrary.network.bean.Fhad_BaseModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;
import com.thl.thl_advertlibrary.utils.Fhad_TimeCount;
import com.thl.thl_advertlibrary.view.CountdownView;

import java.util.List;

import org.litepal.LitePal;

public abstract class Fhad_BaseSplashActivity_Privacy extends AppCompatActivity {
    /**
     * True while an advert is on screen; skipOver navigates on its own only when this is false, so
     * a showing advert blocks automatic skips but not user-requested ones.
     */
    boolean advertShowing = false;
    /**
     * Set in onCreate and cleared only by showAdvert; while true, skipOver ignores every request,
     * which keeps the dialog phase and pending fetches from navigating early.
     */
    boolean advertLoading = false;
    //是否在页面
    boolean isActivityState = false;
    /**
     * Stops a second navigation from being posted while one is already scheduled; the posted
     * runnable resets it after it runs.
     */
    boolean isSkipIng = false;
    //跳转时间
    int skipTime = 0;
    //征求同意弹窗
    private boolean popupShow = true;
    //允许获取权限活动，默认true
    private boolean permission = true;
    //允许获取位置
    private boolean location = true;
    //允许获取设备
    private boolean device = true;
    //允许获取可读写权限
    private boolean storage = true;
    //显示图片控件
    protected RelativeLayout rl_content;
    /**
     * Its click always requests a user skip; for library-drawn adverts it also shows the seconds
     * left, and for type 9 adverts it is hidden.
     */
    protected Button bt_confirm;
    /**
     * Countdown for library-drawn adverts; it is cancelled in onDestroy so its onFinish cannot try
     * to navigate after the activity is gone.
     */
    Fhad_TimeCount mTimeCount;

    private TTAdNative mTTAdNative;

    /**
     * Chooses the navigation target: doSKip when true, sureSkip otherwise. In this class only
     * showAd_disagress sets it.
     */
    boolean isSkip = false;

    /**
     * Below KitKat the window is left unchanged.
     */
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.x开始需要把颜色设置透明，否则导航栏会呈现系统默认的浅灰色
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统导航栏的空间
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4 开始 只能实现透明状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(this);
        initView();
        // Set before a path is chosen so that skipOver ignores any skip request that arrives
        // before showAdvert runs; on the dialog path it stays true until the user confirms.
        advertLoading = true;
        isActivityState = true;

        // Zero means first use. The consent dialog comes first, unless setPopupShow(false) turned it
        // off, and the advert loads only after a choice.
        if (numberUsed() != 0 || !popupShow) {
            AdvertModel advertModel = AdvertUtils.searchFirstAdvertByLocation("open");
            showAdvert(advertModel);
        } else {
            showAgreementDialog();
        }
    }

    /**
     * The subclass reports how often the app has been used; only zero versus non-zero matters
     * here.
     */
    public abstract int numberUsed();

    /**
     * Runs before any advert code, so it must assign rl_content and bt_confirm, which showAdvert
     * and skipOver dereference.
     */
    public abstract void initView();

    public void showAgreementDialog() {
        // Uses the advert library's agreement dialog rather than the AgreementDialog in this
        // package, and passes the layout from initAgreement. Confirm loads the advert, cancel is
        // left to the subclass, and text styling goes to the abstract initSpannableString.
        com.thl.thl_advertlibrary.dialog.AgreementDialog dialog = new com.thl.thl_advertlibrary.dialog.AgreementDialog(this, initAgreement(),
                new com.thl.thl_advertlibrary.dialog.AgreementDialog.OnAgreementDialogListener() {
                    @Override
                    public void onConfirm() {
                        updateAdvert();
                    }

                    @Override
                    public void onCancel() {
                        // advertLoading is still true at this point, so skipOver keeps ignoring
                        // requests unless cancelSkip navigates by its own means.
                        cancelSkip();
                    }

                    @Override
                    public void initSpannableString(TextView tv, String string) {
                        Fhad_BaseSplashActivity_Privacy.this.initSpannableString(tv, string);
                    }
                });
        dialog.show();
    }

    public abstract void cancelSkip();

    /**
     * Subclasses can override this to supply a different dialog layout.
     */
    public int initAgreement() {
        return R.layout.fhad_dialog_agreement;
    }

    public abstract void initSpannableString(TextView tv, String string);

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Fhad_BaseSplashActivity", "onResume:" + isActivityState);
        // isActivityState is false only after onPause, onStop or onDestroy, so this branch runs
        // when the screen comes back. It marks the screen active again and retries an automatic
        // skip that was blocked while away, which still proceeds only if nothing is showing or
        // loading.
        if (!isActivityState) {
            isActivityState = true;
            skipOverImmediately();
        }
    }

    public void updateAdvert() {
        // Uses the locally stored advert when there is one; otherwise it fetches the list from the
        // server before showing anything.
        AdvertModel model = AdvertUtils.searchFirstAdvertByLocation("open");
        if (model != null) {
            //直接显示
            showAdvert(model);
        } else {
            //没有数据 再去更新
            Fhad_HttpMethodUtils.updateAdvert(this, new Fhad_BaseCallBack<Fhad_BaseModel<List<AdvertModel>>>() {
                @Override
                public void success(Fhad_BaseModel<List<AdvertModel>> response) {
                    // The stored adverts are replaced wholesale. Old rows are deleted even when
                    // the response is empty; the lookup below then finds nothing, and
                    // showAdvert(null) skips at once.
                    LitePal.deleteAll(AdvertModel.class);
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        LitePal.saveAll(response.getData());
                    }
                    AdvertModel advertModel = AdvertUtils.searchFirstAdvertByLocation("open");
                    showAdvert(advertModel);
                }

                @Override
                public void onFailed(Exception e) {
                    super.onFailed(e);
                    // A failed fetch ends like a missing advert: navigation goes ahead without
                    // showing anything.
                    showAdvert(null);
                }
            });
        }
    }

    /**
     * 显示广告
     */
    public void showAdvert(AdvertModel model) {
        // Clearing this first unblocks skipOver for every path below, including the null-model
        // one.
        advertLoading = false;

        // Set before the type check, so in every case the button requests a user skip: an 800 ms
        // delay, allowed even while the advert shows.
        bt_confirm.setOnClickListener(v -> skipOverByTime());
        if (model != null) {
            // Type 6 goes to showAdGDT, which clears advertShowing and skips straight away.
            if (model.getAdvert_type() == 6) {
                advertShowing = true;
                showAdGDT(model);
            } else if (model.getAdvert_type() == 9) {
                // The SDK path brings its own countdown view, so the shared button is hidden.
                // advert_param_0 and the four permission flags configure the SDK, and
                // advert_param_1 later selects the slot.
                bt_confirm.setVisibility(View.GONE);
                advertShowing = true;
                //获取TTAdManager对象
                mTTAdNative = TTAdConfigManager.init(this, model.getAdvert_param_0(), permission, location, device, storage).createAdNative(this);
                showAdChuanshanjia(model);
            } else {
                advertShowing = true;
                // Any other type is drawn by the library into rl_content and ended by a 7-second
                // timer; tapping the content reports a click.
                AdvertUtils.showAdvert(this, model, rl_content);
                startTick(7);
                rl_content.setOnClickListener(v -> {
                    AdvertUtils.clickAdvert(Fhad_BaseSplashActivity_Privacy.this, model);
                });
            }
        } else {
            advertShowing = false;
            skipOverImmediately();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("Fhad_BaseSplashActivity", "onPause");
        // Marks the screen as away, so skipOver holds navigation until onResume turns it back on.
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
        stopTick();
    }

    /**
     * 停止倒计时
     */
    private void stopTick() {
        if (null != mTimeCount) {
            mTimeCount.cancel();
        }
    }

    /**
     * 开始倒计时
     */
    private void startTick(int num) {
        // Runs for num seconds in 1-second steps, so 7 gives 7000 ms. onTick shows whole seconds
        // left, truncated, so 6400 ms shows "6s"; onFinish clears advertShowing so that the
        // immediate skip is allowed.
        mTimeCount = new Fhad_TimeCount(num * 1000, 1000L, new Fhad_TimeCount.TimeOutCallback() {
            @Override
            public void onFinish() {
                advertShowing = false;
                skipOverImmediately();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long n = millisUntilFinished / 1000;
                bt_confirm.setText(n + "s");
            }
        });
        mTimeCount.start();
    }

    public void skipOverImmediately() {
        // No delay and not user-initiated, so it navigates only when no advert is showing.
        skipTime = 0;
        skipOver(false);
    }

    public void skipOverByTime() {
        // An 800 ms delay with bySelf true, so it navigates even while an advert is still on
        // screen.
        skipTime = 800;
        skipOver(true);
    }

    public void skipOver(boolean bySelf) {
        // Worked case: with the screen active, nothing loading and no skip pending,
        // skipOverImmediately during an advert does nothing, while skipOverByTime posts navigation
        // after 800 ms. If any of the three conditions fails, both calls are dropped rather than
        // queued.
        boolean bl = isActivityState && !advertLoading && !isSkipIng;
        if (bl) {
            if (!advertShowing || bySelf) {
                //跳转到主页面
                isSkipIng = true;
                // rl_content only supplies the main-thread handler for the delay; isSkipIng is
                // cleared once the subclass navigation call returns.
                rl_content.postDelayed(() -> {
                    if (isSkip) {
                        doSKip();
                    } else {
                        sureSkip();
                    }
                    isSkipIng = false;
                }, skipTime);
            }
        }
    }

    public abstract void sureSkip();

    public abstract void doSKip();

    /**
     * Read only in onCreate, so it must be set before that check, for example from initView.
     */
    public void setPopupShow(boolean popupShow) {
        this.popupShow = popupShow;
    }

    /**
     * This flag and the next three are read only when a type 9 advert sets up the SDK in
     * showAdvert.
     */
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

    private void showAdChuanshanjia(AdvertModel model) {
        // Requests a splash sized 1080 x 1920 with deep links allowed; 7000 is passed to
        // loadSplashAd as the load timeout in milliseconds.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(model.getAdvert_param_1())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load error, a timeout or a null ad each clears advertShowing and navigates at
                // once.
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
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    Log.d("Fhad_BaseSplashActivity", "onSplashAdLoad");
                    advertShowing = false;
                    skipOverImmediately();
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // Old content is removed before the SDK view is added, and the countdown view is
                // added after it, so the countdown sits on top.
                rl_content.removeAllViews();
                //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                rl_content.addView(view);
                //设置不开启开屏广告倒计时功能以及不显示跳过按钮,如果这么设置，您需要自定义倒计时逻辑
                ttSplashAd.setNotAllowSdkCountdown();

                // Always passes true, so the custom countdown is always attached.
                useCustomCountdownButton(true, ttSplashAd);

                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        AdvertUtils.clickAdvert(Fhad_BaseSplashActivity_Privacy.this, model);
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        AdvertUtils.showAdvertRecord(Fhad_BaseSplashActivity_Privacy.this, model);
                    }

                    // A skip from the SDK counts as a user skip: an 800 ms delay, allowed while
                    // the advert is showing.
                    @Override
                    public void onAdSkip() {
                        Log.d("Fhad_BaseSplashActivity", "onAdSkip");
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

    private void showAdGDT(AdvertModel model) {
        advertShowing = false;
        skipOverImmediately();
    }

    /**
     * Does nothing when isExpress is false. Otherwise it places a CountdownView at the top right
     * with 20 px margins; tapping it or letting it run out calls startClickEye on the ad, clears
     * advertShowing and skips immediately.
     */
    private void useCustomCountdownButton(boolean isExpress, final com.bytedance.sdk.openadsdk.TTSplashAd ad) {

        if (isExpress) {
            ad.setNotAllowSdkCountdown();
            CountdownView countdownView = new CountdownView(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.topMargin = 20;
            lp.rightMargin = 20;
            countdownView.setLayoutParams(lp);
            countdownView.startCountDown();
            countdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.startClickEye();
                    advertShowing = false;
                    skipOverImmediately();
                }
            });
            countdownView.setCountdownListener(new CountdownView.CountdownListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onEnd() {
                    ad.startClickEye();
                    advertShowing = false;
                    skipOverImmediately();
                }

                @Override
                public void onPause() {

                }
            });
            if (rl_content != null) {
                rl_content.addView(countdownView);
            }
        }
    }

    /**
     * 调用接口 获取广告
     */
    public void showAd_disagress() {
        //不同意权限
        isSkip = true;
        // isSkip is set first so that whichever path shows the advert, navigation ends in doSKip.
        AdvertModel model = AdvertUtils.searchFirstAdvertByLocation("open");
        if (model == null) {
            Log.e("showAd_disagress", "====model is null：");
            // Unlike updateAdvert, this fetch stores nothing locally. It takes the first returned
            // advert with is_open equal to 1; if there is none, the advert is null and the screen
            // skips at once.
            Fhad_HttpMethodUtils.searchAdvert(this, "open", new Fhad_BaseCallBack<Fhad_BaseModel<List<AdvertModel>>>() {
                @Override
                public void success(Fhad_BaseModel<List<AdvertModel>> response) {
                    AdvertModel advertModel = null;
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        for (AdvertModel model : response.getData()) {
                            if (model.getIs_open() == 1) {
                                advertModel = model;
                                break;
                            }
                        }
                    }
                    showAdvert(advertModel);
                }

                @Override
                public void onFailed(Exception e) {
                    super.onFailed(e);
                    showAdvert(null);
                }
            });
        } else {
            Log.e("showAd_disagress", "====model not null：");
            showAdvert(model);
        }
    }

}
