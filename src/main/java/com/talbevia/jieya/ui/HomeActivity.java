/*
 * Runs the main screen: four tab buttons in a bottom radio group, each id doubling as the key of a
 * cached fragment shown in fl_content. On start the saved login token is checked with the server,
 * with a device login as fallback, and each of those callbacks then calls addTab, which may add a
 * fifth web tab taken from an "apptab" advert. When the stored agreement flag equals 1, adverts
 * are also loaded: an interstitial or a delayed interaction dialog, a bottom banner, and an exit
 * advert or dialog on back press. A tab id passed in the launch extra "key_common" is selected by
 * initData.
 */
package com.talbevia.jieya.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.sqcat.h5lib.web.TabLoadH5Fragment;

import com.talbevia.jieya.R;
import com.talbevia.jieya.ZipApplication;
import com.talbevia.jieya.bean.GiftConfigModel;
import com.talbevia.jieya.bean.UserrModel;
import com.talbevia.jieya.custom.MultiCheckBox;
import com.talbevia.jieya.custom.MultiRadioGroup;
import com.talbevia.jieya.dialog.CheckServiceHelper;
import com.talbevia.jieya.dialog.ClosedAdvertDialog;
import com.talbevia.jieya.ui.fragment.HomeFragment;
import com.talbevia.jieya.ui.fragment.NewZipFragment;
import com.talbevia.jieya.ui.fragment.PersonFragment;
import com.talbevia.jieya.ui.fragment.UnZipFragment;
import com.talbevia.jieya.ui.fragment.UnZipRecordFragment;
import com.talbevia.jieya.ui.fragment.ZipFragment;
import com.thl.framework.common.FragmentCacheManager;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.dialog.InteractionAdvertDialog;
import com.thl.thl_advertlibrary.helper.InterBannerAdvertHelper;
import com.thl.thl_advertlibrary.helper.NewInterstitialAdvertHelper;
import com.thl.thl_advertlibrary.network.Fhad_HttpMethodUtils;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;
import com.thl.zipframe.FrameApplication;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.vip.BaseCallBack;
import com.thl.zipframe.bean.vip.BaseVipModel;
import com.thl.zipframe.bean.vip.HttpVipMethodUtils;
import com.thl.zipframe.bean.vip.UserVipModel;
import com.thl.zipframe.config.PreferenceConfig;
import com.tino.daily_active.utils.DASPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class HomeActivity extends BaseAppActivity {
    MultiRadioGroup mrgHome;
    FragmentCacheManager fragmentCacheManager;
    /**
     * Tab view id requested by the launch intent; -1 means none, so the files tab picked in
     * initializeView stays selected.
     */
    int id = -1;
    /**
     * Id generated for the optional advert tab; it is both the checked id in the radio group and
     * that tab's fragment cache key.
     */
    int viewId;
    /**
     * Created only when the agreement flag is 1; otherwise it stays null and back press simply
     * finishes.
     */
    ClosedAdvertDialog closedAdvertDialog;
    private RelativeLayout mRlBottom;

    private InterBannerAdvertHelper advertHelper;

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so the timer
     * thread posts 1001 here instead of touching the dialog itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                // Does nothing on the interstitial path, where advDialog is never created, or when
                // the dialog is already up.
                if (advDialog != null && !advDialog.isShowing()) {
                    advDialog.show();
                }
            }
        }
    };

    private InteractionAdvertDialog advDialog;
    private Timer timer;

    /**
     * Callers pass a tab view id such as R.id.mcb_zip as common; initParams reads it back.
     */
    public static void openActivity(Context context, int common) {
        Intent newIntent = new Intent(context, HomeActivity.class);
        newIntent.putExtra("key_common", common);
        context.startActivity(newIntent);
    }

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
        CheckServiceHelper helper = new CheckServiceHelper(this, false);
        helper.start();
        mRlBottom = findViewById(R.id.rl_bottom);
        mrgHome = findViewById(R.id.mrg_main);
        findViewById(R.id.mcb_files).setOnClickListener(this);
        findViewById(R.id.mcb_zip).setOnClickListener(this);
        findViewById(R.id.mcb_unzip).setOnClickListener(this);
        findViewById(R.id.mcb_my).setOnClickListener(this);
        // Each tab button id is registered as the key of its fragment class, so checkItem can
        // switch the checked button and the fragment with one id.
        fragmentCacheManager = new FragmentCacheManager();
        fragmentCacheManager.setUp(this, R.id.fl_content);
        fragmentCacheManager.addFragmentToCache(R.id.mcb_files, HomeFragment.class);
        fragmentCacheManager.addFragmentToCache(R.id.mcb_zip, NewZipFragment.class);
        fragmentCacheManager.addFragmentToCache(R.id.mcb_unzip, UnZipRecordFragment.class);
        fragmentCacheManager.addFragmentToCache(R.id.mcb_my, PersonFragment.class);
        // The manager calls this back to reselect the files tab; when it does so is decided inside
        // FragmentCacheManager.
        fragmentCacheManager.setListener(() -> {
            checkItem(R.id.mcb_files);
        });
        checkItem(R.id.mcb_files);
        // The request is asynchronous, so the advert tab is only added later from its callbacks,
        // after the fixed tabs are set up.
        checkToken();
        // Adverts load only when the stored flag is exactly 1; with the default 0,
        // closedAdvertDialog and advDialog stay null.
        int is_agreement = (int) DASPUtils.get(this, "is_agreement", 0);
        if (is_agreement == 1) {
            Fhad_HttpMethodUtils.updateAdvert(this);
            closedAdvertDialog = new ClosedAdvertDialog(this);

            // A "mainadmulti" advert takes priority and shows an interstitial with no timer
            // started; only without it is the "mainad" dialog created and shown one second later.
            AdvertModel advertModel = AdvertUtils.searchFirstAdvertByLocation("mainadmulti");
            if (advertModel != null) {
                initNewInteractionAdData("mainadmulti");
            } else {
                advDialog = new InteractionAdvertDialog(this, "mainad");
                initAdData();
            }

            initBottomView();
        }
    }

    private void initAdData() {
        // Show the interaction advert dialog once, one second from now
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1001);
                timer.cancel();
            }
        };
        // Each call starts its own Timer thread, which ends after the task. The task only posts
        // message 1001 and leaves the UI work to mHandler.
        timer = new Timer();
        timer.schedule(timerTask, 1000L);

    }

    private void initNewInteractionAdData(String location) {
        NewInterstitialAdvertHelper helper = new NewInterstitialAdvertHelper(new WeakReference<AppCompatActivity>(this), location);
        helper.loadNewInterstitialAd();
    }

    /**
     * Adds a tab only when the first "apptab" advert has type 0; its title and icon come from that
     * advert, and it opens a web fragment built from the advert's params 1 and 3.
     */
    private void addTab() {
        List<AdvertModel> advertModels = AdvertUtils.searchAdvertByLocation("apptab");
        // An empty list leaves the bar with the registered tabs only.
        if (advertModels.size() > 0) {
            AdvertModel advertModel = advertModels.get(0);
            if (advertModel != null && advertModel.getAdvert_type() == 0) {
                // A runtime id cannot clash with ids from the layout.
                viewId = View.generateViewId();
                MultiCheckBox mcbFiles = new MultiCheckBox(this);
                mcbFiles.setCheckedColor(getResources().getColor(R.color.tab_checked_color));
                mcbFiles.setDefaultColor(getResources().getColor(R.color.tab_default_color));
                mcbFiles.setDefaultText(advertModel.getAdvert_title());
                mcbFiles.setIconUrl(advertModel.getAdvert_param_0(), advertModel.getAdvert_param_4());
                mcbFiles.setId(viewId);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                mcbFiles.setLayoutParams(params);
                mcbFiles.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkItem(viewId);
                    }
                });
                // Inserted at child index 4; ViewGroup.addView throws IndexOutOfBoundsException if
                // the group has fewer than four children.
                mrgHome.addView(mcbFiles, 4);

                String weixin = advertModel.getAdvert_param_1();
                String pkName = advertModel.getAdvert_param_3();
                // The uid is read when the tab is built, so on the device-login path it is the uid
                // saved just before addTab.
                Bundle bundle = TabLoadH5Fragment.initBundle(
                        pkName, weixin, "getUserInfoFromAndroid",
                        PreferenceConfig.getKeyValue("uid_of_login", String.class),
                        true);
                fragmentCacheManager.addFragmentToCache(viewId, TabLoadH5Fragment.class, bundle);
            }
        }
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // Stays -1 when the extra is absent.
        id = intent.getIntExtra("key_common", -1);
    }

    @Override
    public void onClick(View v) {
        checkItem(v.getId());
    }

    /**
     * Every tab switch goes through here, so the checked button and the visible fragment always
     * use the same id.
     */
    private void checkItem(int vId) {
        mrgHome.check(vId);
        fragmentCacheManager.setCurrentFragment(vId);
    }


    /**
     * With adverts enabled, back does not leave at once: a "quitmulti" advert finishes the
     * activity when it is dismissed or fails, otherwise the exit dialog is shown, and back
     * finishes only when that dialog is null or already showing.
     */
    @Override
    public void onBackPressed() {
        int is_agreement = (int) DASPUtils.get(this, "is_agreement", 0);
        if (is_agreement == 1) {
            AdvertModel advertModel = AdvertUtils.searchFirstAdvertByLocation("quitmulti");
            if (advertModel != null) {
                NewInterstitialAdvertHelper helper = new NewInterstitialAdvertHelper(new WeakReference<AppCompatActivity>(this), "quitmulti");
                helper.setCallback(new NewInterstitialAdvertHelper.OnAdvertCallback() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        finish();
                    }
                });
                helper.loadNewInterstitialAd();
            } else {
                if (closedAdvertDialog != null && !closedAdvertDialog.isShowing()) {
                    closedAdvertDialog.show();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /** The advert dialog is not shown once the screen is gone. */
    @Override
    protected void onDestroy() {
        // Both steps are needed: the timer task may still be pending, or it may already have put
        // 1001 in the queue.
        if (timer != null) timer.cancel();
        mHandler.removeMessages(1001);
        super.onDestroy();
    }

    /**
     * Selecting the requested tab here overrides the files tab chosen in initializeView; for the
     * unzip and zip ids the static setRightView of the matching fragment class is called as well.
     */
    @Override
    public void initData() {
        getGiftList();
        if (id != -1) {
            checkItem(id);
            if (id == R.id.mcb_unzip) {
                UnZipFragment.setRightView();
            } else if (id == R.id.mcb_zip) {
                ZipFragment.setRightView();
            }
        }
    }

    /**
     * Posts to /api/baseInfo with the header info; success means the stored token is accepted, and
     * any failure falls back to a device login with device_type 1 and the custom device id. Each
     * of the three handlers here ends with addTab.
     */
    private void checkToken() {
        String url = HttpVipMethodUtils.GENERAL_HOST + "/api/baseInfo";  // 检查token
        PostFormBuilder post = OkHttpUtils.post();
        HttpVipMethodUtils.addHeaderInfo(post.url(url)).build()
                .execute(new BaseCallBack<BaseVipModel<UserVipModel>>() {
                    @Override
                    public void success(BaseVipModel<UserVipModel> result) {
                        String uid = PreferenceConfig.getKeyValue("uid_of_login", String.class);
                        UserVipModel userModel = result.getData();
                        // The server profile is tagged with the uid saved at login before it is
                        // stored app-wide through setLoginIn.
                        userModel.setUser_id(uid);
                        FrameApplication.mContext.setLoginIn(userModel);
                        addTab();
                    }

                    @Override
                    public void onFailed(Exception e) {
                        super.onFailed(e);
                        String deviceId = ZipApplication.getCustomDeviceID();
                        String url1 = HttpVipMethodUtils.GENERAL_HOST + "/api/login";
                        PostFormBuilder post = OkHttpUtils.post();
                        HttpVipMethodUtils.addHeaderInfo(post.url(url1)
                                .addParams("device_type", "1")
                                .addParams("device_id", deviceId)).build()
                                .execute(new BaseCallBack<BaseVipModel<UserrModel>>() {
                                    @Override
                                    public void success(BaseVipModel<UserrModel> result) {
                                        UserrModel userrModel = result.getData();
                                        // Token and uid are saved before addTab so the web tab
                                        // bundle picks up the new uid.
                                        PreferenceConfig.setKeyValue("token_of_login",
                                                userrModel.getToken());
                                        PreferenceConfig.setKeyValue("uid_of_login", userrModel.getUser_id());
                                        addTab();
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        super.onError(call, e, id);
                                        addTab();
                                    }
                                });
                    }
                });
    }

    /**
     * Stores the times value of the first gift config under "advideo_limit"; an unsuccessful or
     * empty result leaves the previous value in place.
     */
    public void getGiftList() {
        HttpVipMethodUtils.giftList(new BaseCallBack<BaseVipModel<List<GiftConfigModel>>>() {
            @Override
            public void success(BaseVipModel<List<GiftConfigModel>> result) {
                if (result.isSuccess()) {
                    List<GiftConfigModel> data = result.getData();
                    if (data.size() > 0) {
                        PreferenceConfig.setKeyValue("advideo_limit", data.get(0).getTimes());
                    }
                }
            }
        });
    }


    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_home;
    }

    /**
     * Shows rl_bottom only when a "neirong1" advert exists: the helper loads into that container
     * and initSuccess places the loaded view there; otherwise the container is hidden.
     */
    private void initBottomView() {
        AdvertModel mRootAdvertModel = AdvertUtils.searchFirstAdvertByLocation("neirong1");
        if (mRootAdvertModel != null) {
            mRlBottom.setVisibility(View.VISIBLE);
            advertHelper = new InterBannerAdvertHelper(this, mRootAdvertModel);
            advertHelper.setListener(new InterBannerAdvertHelper.OnIntercrionAdvertListener() {
                @Override
                public void initSuccess(View nativeExpressADView) {
                    advertHelper.showAdvert(mRlBottom, nativeExpressADView);
                }

                @Override
                public void advertClick() {

                }

                @Override
                public void advertDismiss() {

                }
            });
            advertHelper.initAdvert(mRlBottom);
        } else {
            mRlBottom.setVisibility(View.GONE);
        }

    }

}
