/*
 * Runs the first-launch consent screen on top of Fhad_BaseSplashActivity_Privacy by supplying its
 * layout, consent flag and agreement text. The stored "is_agreement" value records consent.
 * Accepting stores 1, starts the analytics SDK and opens HomeActivity. Declining shows a second
 * dialog that either closes the activity or reopens the agreement dialog.
 */
package com.talbevia.jieya.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.dialog.AgainDialog;
import com.talbevia.jieya.splash.Fhad_BaseSplashActivity_Privacy;
import com.thl.thl_advertlibrary.ComplexClickText;
import com.thl.thl_advertlibrary.config.AdvertConfig;
import com.thl.zipframe.config.AppConfig;
import com.tino.daily_active.utils.DASPUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 首屏（隐私协议等）
 */
public class SplashActivity extends Fhad_BaseSplashActivity_Privacy{

    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);
        //公版隐私协议用到的两个布局控件
        rl_content = findViewById(R.id.rl_content);
        bt_confirm = findViewById(R.id.bt_confirm);
    }

    @Override
    public int numberUsed() {//首次安装
        // Reads the flag with 0 as the default, so a fresh install gets 0 and any launch after
        // sureSkip gets 1.
        return (int) DASPUtils.get(SplashActivity.this, "is_agreement", 0);
    }

    @Override
    public void sureSkip() {
        // The flag is written before analytics starts and the screen is left, so the next launch
        // already reads 1.
        DASPUtils.put(SplashActivity.this, "is_agreement", 1);
        agreementConfirm();
        skipMain();
    }

    @Override
    public void cancelSkip() {
        showAgainDialog();
    }

    @Override
    public void doSKip() {
        skipMain();
    }
    //二次弹框
    private void showAgainDialog(){
        AgainDialog againDialog = new AgainDialog(this, new AgainDialog.AgainListener() {
            @Override
            public void doExitApp() {
                finish();
            }

            @Override
            public void doBack() {
                showAgreementDialog();
            }
        });
        againDialog.show();
    }

    /**
     * 初始化隐私政策的跳转链接
     * */
    @Override
    public void initSpannableString(TextView textView, String appName) {
        // The formatted text must contain both 《用户协议》 and 《隐私政策》. Each title is 6 characters
        // including the brackets, which gives the +6 end offsets. A missing title makes indexOf
        // return -1, which is an invalid span start.
        String span = String.format(getString(R.string.fhad_app_agreement_new), AdvertConfig.appName);
        SpannableString spanBuilder = new SpannableString(span);
        //用来定义变色部分
        spanBuilder.setSpan(new ComplexClickText(SplashActivity.this, AppConfig.url_agreement,"用户协议", Color.parseColor("#FF086DFD")), span.indexOf("《用户协议》"), span.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ComplexClickText(SplashActivity.this, AppConfig.url_private,"隐私政策", Color.parseColor("#FF086DFD")), span.indexOf("《隐私政策》"), span.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * 跳转主页
     * */
    public void skipMain() {
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        // Finishing takes the splash off the back stack, so Back from HomeActivity does not return
        // here.
        finish();
    }
    /***************------第三方SDK初始化------******************/
    public void agreementConfirm(){
        //数据统计
        UMConfigure.init(this, 1, null);
        // The session interval set next is 40 * 1000 = 40000 ms, i.e. 40 seconds.
        UMConfigure.setLogEnabled(false);
        //设置间隔最低时间，
        MobclickAgent.setSessionContinueMillis(40 * 1000);
    }
}
