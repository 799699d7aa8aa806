/*
 * Screen where the user picks a VIP plan and pays for it with WeChat or Alipay, and which shows
 * the current account and VIP state. initializeView binds the views and starts getConfigInfo,
 * which fills the radio list with plans. Checking a plan stores it in vipConfig, and the two pay
 * icons set payType. The pay button runs doPay: it creates an order on the server, hands the
 * returned data to the WeChat or Alipay helper, and on success reloads the user's info, stores it
 * as the logged-in user and posts a LoginEvent. initData redraws the header from the application's
 * user, and onEvent reruns it whenever a LoginEvent arrives.
 */
package com.talbevia.jieya.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.talbevia.jieya.R;
import com.talbevia.jieya.ZipApplication;
import com.talbevia.jieya.dialog.PayResultDialog;
import com.talbevia.jieya.dialog.PaySuccessDialog;
import com.talbevia.jieya.dialog.TestDialog;
import com.talbevia.jieya.holder.PayDataHolder;
import com.thl.alipay.AlipayHelper;
import com.thl.alipay.OnAliPayListener;
import com.thl.framework.event.LoginEvent;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerRadioAdapter;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.wechatutils.WXchatListener;
import com.thl.wechatutils.WechatHelper;
import com.thl.wechatutils.bean.WxPayInfo;
import com.thl.zipframe.FrameApplication;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.vip.BaseCallBack;
import com.thl.zipframe.bean.vip.BaseVipModel;
import com.thl.zipframe.bean.vip.HttpVipMethodUtils;
import com.thl.zipframe.bean.vip.UserVipModel;
import com.thl.zipframe.bean.vip.VipConfig;
import com.thl.zipframe.config.AppConfig;
import com.thl.zipframe.config.PreferenceConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseAppActivity {

    /**
     * Values of payType; the same string is sent to the server in payOrder and passed back as the
     * type in OnPayResultListener.onSuccess.
     */
    public static final String TYPE_WECHAT_PAY = "wx";
    public static final String TYPE_ALI_PAY = "ali";
    private String payType;

    /**
     * Starts the screen with no extra, so initParams finds nothing under key_common and vipConfig
     * stays null until a list item reports a check.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView recycler_view;
    private ImageView iv_user_head;
    private TextView tv_user_name, tv_vip_time, tvVipService;
    /**
     * The pattern must match the server's vip_expire_date text, because initData parses that text
     * to get the expiry year.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private RecyclerRadioAdapter adapter;
    private VipConfig vipConfig;

    @Override
    protected void initParams(Intent intent) {
        // A caller may pass a preselected plan here; onItemCheck replaces it with whichever plan
        // the list checks.
        vipConfig = (VipConfig) intent.getSerializableExtra("key_common");
    }


    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_pay;
    }

    @Override
    public void onEvent(LoginEvent event) {
        super.onEvent(event);
        initData();
    }

    /**
     * Reads the views bound in initializeView, so it must run after them. Status 2 shows the
     * expiry text; any other status shows that no membership is open. The login check below runs
     * on its own, separate from the user null check.
     */
    @Override
    public void initData() {
        if (ZipApplication.mContext.mUser != null) {
            if (ZipApplication.mContext.mUser.getStatus() == 2) {
                tv_vip_time.setText("会员到期时间:" + ZipApplication.mContext.mUser.getVip_expire_date());
                try {
                    Date date = format.parse(ZipApplication.mContext.mUser.getVip_expire_date());
                    // Date.getYear() counts from 1900
                    int x = date.getYear() + 1900;
                    int y = Calendar.getInstance().get(Calendar.YEAR);
                    // An expiry more than 50 years past the current year is shown as lifetime
                    // membership: an expiry year 60 ahead gives x - y = 60 and replaces the text,
                    // while one a year ahead gives 1 and keeps the date.
                    if (x - y > 50) {
                        //终身会员
                        tv_vip_time.setText("你已是终身会员");
                    }
                } catch (ParseException e) {
                    // A date that fails to parse keeps the plain expiry text set above.
                    e.printStackTrace();
                }
            } else if (ZipApplication.mContext.mUser.getStatus() == 2) {
                tv_vip_time.setText("会员已过期");
            } else {
                tv_vip_time.setText("您暂未开通会员");
            }
        }
        if (ZipApplication.mContext.isLogin()) {
            // Loads the avatar cropped to a circle, falling back to the default head icon if the
            // load fails.
            Glide.with(iv_user_head).load(ZipApplication.mContext.mUser.getAvatar()).apply(new RequestOptions().error(R.mipmap.icon_gerenzhongxin).circleCrop()).into(iv_user_head);
            tv_user_name.setText(ZipApplication.mContext.mUser.getNickname());
        } else {
            Glide.with(iv_user_head).load(R.mipmap.icon_gerenzhongxin).apply(new RequestOptions().circleCrop()).into(iv_user_head);

            String uid = PreferenceConfig.getKeyValue("uid_of_login", String.class);
            // The stored uid 104320 is the test account set through the star taps; the header
            // names it and the login row is disabled.
            if (!TextUtils.isEmpty(uid) && uid.equals("104320")) {
                tv_user_name.setText("测试账号已登录");
                findViewById(R.id.ll_login).setEnabled(false);
            } else
                tv_user_name.setText("戳我登录");
        }
        setVipServiceText();
    }

    /**
     * Turns characters 8 to 15 of vip_service_text (the end index 16 is exclusive) into a link to
     * the membership agreement page. The string must be at least 16 characters long or setSpan
     * throws IndexOutOfBoundsException, and rewording it needs new indices.
     */
    private void setVipServiceText() {
        Spannable spannable = new SpannableString(getString(R.string.vip_service_text));
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (view instanceof TextView)
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                Fhad_WebPageActivity.openActivity(PayActivity.this, AppConfig.url_vip_service, "会员服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colours and underlines only the spanned range, replacing the default link style.
                ds.setColor(getResources().getColor(R.color.link_color));
                ds.setUnderlineText(true);
            }
        }, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvVipService.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        tvVipService.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initializeView() {

        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);

        tv_vip_time = findViewById(R.id.tv_vip_time);
        iv_user_head = findViewById(R.id.iv_user_head);
        tv_user_name = findViewById(R.id.tv_user_name);
        tvVipService = findViewById(R.id.tv_vip_service);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty; getConfigInfo fills it once the plans arrive.
        adapter = new RecyclerRadioAdapter(this);
        recycler_view.setAdapter(adapter);

        mIvWx = findViewById(R.id.iv_wx);
        mIvWx.setOnClickListener(this);

        mIvAlipay = findViewById(R.id.iv_alipay);
        mIvAlipay.setOnClickListener(this);

        mBtnPay = findViewById(R.id.btn_pay);
        mBtnPay.setOnClickListener(this);

        // WeChat is the default method; showPayView draws the matching checked icon.
        payType = TYPE_WECHAT_PAY;
        showPayView();

        // Test switch: star starts at 1, so four taps raise it to 5, and the fifth and every later
        // tap opens TestDialog. Confirming stores the test uid and a token, then checkToken loads
        // that account.
        findViewById(R.id.tv_star).setOnClickListener(v -> {

            if (star < 5) {
                star++;
            } else if (star == 5) {
                //测试
                new TestDialog(this, () -> {

                    PreferenceConfig.setKeyValue("uid_of_login", "104320");
                    PreferenceConfig.setKeyValue("token_of_login", "YOUR_TEST_TOKEN");
                    checkToken();
                }).show();
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Plans are requested only after the adapter exists, because the callback writes into it.
        getConfigInfo();
    }

    /**
     * Tap counter for the tv_star switch; nothing resets it while the screen is open.
     */
    private int star = 1;

    /**
     * Each plan becomes a PayDataHolder. Tapping a row selects it in the radio adapter, and a
     * check stores that row's plan in vipConfig, which doPay reads. Row 0 is selected once the
     * list is set, and a null or empty list counts as a failure.
     */
    public void getConfigInfo() {
        HttpVipMethodUtils.getConfig(new BaseCallBack<BaseVipModel<List<VipConfig>>>() {


            @Override
            public void success(BaseVipModel<List<VipConfig>> response) {
                if (response.getData() != null && response.getData().size() > 0) {
                    List<RecyclerDataHolder> dataHolderList = new ArrayList<RecyclerDataHolder>();
                    for (VipConfig vipConfig : response.getData()) {

                        PayDataHolder radioConfigDataHolder = new PayDataHolder(vipConfig);
                        radioConfigDataHolder.setItemCallBack(new RecycleItemCallBack<VipConfig>() {
                            @Override
                            public void onItemClick(int position, VipConfig data, int viewID) {
                                adapter.selectPosition(position);
                            }

                            @Override
                            public void onItemCheck(int position, VipConfig data, boolean isCheck) {
                                PayActivity.this.vipConfig = data;
                            }
                        });
                        dataHolderList.add(radioConfigDataHolder);
                    }
                    adapter.setDataHolders(dataHolderList);
                    adapter.selectPosition(0);
                } else {
                    // Sends this case to the network failure handler, so the screen shows the
                    // message and closes.
                    onFailed(new Exception("支付参数获取失败"));
                }
            }

            @Override
            public void onFailed(Exception e) {
                PayActivity.this.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                // With no plans there is nothing to buy, so the screen closes.
                finish();
            }
        });
    }

    private ImageView mIvWx, mIvAlipay;
    private Button mBtnPay;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_alipay) {
            payType = TYPE_ALI_PAY;
            showPayView();
        } else if (v.getId() == R.id.iv_wx) {
            payType = TYPE_WECHAT_PAY;
            showPayView();
        } else if (v.getId() == R.id.btn_pay) {
            // The pay button does not resume after LoginActivity; onEvent only refreshes the
            // header, and the user taps pay again.
            if (!ZipApplication.mContext.isLogin()) {
                //弹出登录窗口
                startActivity(new Intent(PayActivity.this, LoginActivity.class));
            } else {
                doPay();
            }
        }
    }

    /**
     * Returns silently while no plan is chosen. Otherwise asks the server for an order for the
     * plan's config id and payType, always passing 0 as the third argument.
     */
    private void doPay() {
        if (vipConfig == null)
            return;
        HttpVipMethodUtils.payOrder(vipConfig.getConfig_id(), payType, 0, new BaseCallBack<BaseVipModel<Object>>() {
            @Override
            public void success(BaseVipModel<Object> response) {
                try {
                    // Round-trips the untyped data through Gson to get a JSONObject. The order_id
                    // and trade_no reads only check that both keys exist: a missing key throws
                    // JSONException, caught below, and no payment starts.
                    JSONObject data = new JSONObject(new Gson().toJson(response.getData()));
                    data.getString("order_id");
                    data.getString("trade_no");
                    OnPayResultListener onPayResultListener = new OnPayResultListener() {
                        @Override
                        public void onFailed(Exception e) {
                            Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String type, String result) {
                            // After payment the user's info is fetched again from baseInfo, so the
                            // new VIP state is stored.
                            String url = HttpVipMethodUtils.GENERAL_HOST + "/api/baseInfo";
                            HttpVipMethodUtils.addHeaderInfo(OkHttpUtils.post().url(url))
                                    .build().execute(new BaseCallBack<BaseVipModel<UserVipModel>>() {
                                @Override
                                public void success(BaseVipModel<UserVipModel> response) {
                                    String uid = PreferenceConfig.getKeyValue("uid_of_login", String.class);
                                    UserVipModel userVipModel = response.getData();
                                    // Stamps the stored uid onto the model before it becomes the
                                    // logged-in user.
                                    userVipModel.setUser_id(uid);
                                    FrameApplication.mContext.setLoginIn(userVipModel);
                                    EventBus.getDefault().post(new LoginEvent(true));

                                    // The posted LoginEvent lets other screens refresh; this
                                    // screen is also redrawn directly.
                                    PayActivity.this.initData();

                                    // If the user is still not logged in after setLoginIn,
                                    // PaySuccessDialog is shown; otherwise PayResultDialog is
                                    // shown and its doClose closes this screen.
                                    if (!ZipApplication.mContext.isLogin()) {
                                        new PaySuccessDialog(PayActivity.this).show();
                                    } else
                                        new PayResultDialog(PayActivity.this, new PayResultDialog.CommonListener() {
                                            @Override
                                            public void doClose() {
                                                PayActivity.this.finish();
                                            }
                                        }).show();
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    super.onFailed(e);
                                }
                            });
                        }

                    };
                    // WeChat takes the whole order object mapped onto WxPayInfo; Alipay takes only
                    // the link field, passed as the order string.
                    if (TextUtils.equals(payType, TYPE_WECHAT_PAY)) {
                        doPay_weixin(data, onPayResultListener);
                    } else {
                        String link = data.getString("link");
                        doPay_Ali(link, onPayResultListener);

                    }
                } catch (JSONException e) {
                    // A JSON error here ends the flow with only a stack trace and no message to
                    // the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Exception e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * Adapts Alipay's callbacks to OnPayResultListener and reports success with an empty result
     * string.
     */
    private void doPay_Ali(String orderInfo, OnPayResultListener listener) {
        new AlipayHelper(this, new OnAliPayListener() {
            @Override
            public void paySuccess() {
                listener.onSuccess(TYPE_ALI_PAY, "");
            }

            @Override
            public void payFailure(Exception e) {
                listener.onFailed(e);
            }
        }).startAliPay( orderInfo);
    }

    /**
     * Maps the order data onto WxPayInfo by field name with Gson and hands it to the WeChat helper
     * together with the platform FragmentManager; the helper's response string is passed on as the
     * result.
     */
    private void doPay_weixin(JSONObject data, OnPayResultListener listener) throws JSONException {
        Gson gson = new Gson();

        WxPayInfo wxPayBean = gson.fromJson(data.toString(), WxPayInfo.class);
        WechatHelper.toWechatPay(getFragmentManager(), wxPayBean, new WXchatListener() {
            @Override
            public void onSuccess(String response) {
                listener.onSuccess(TYPE_WECHAT_PAY, response);
            }

            @Override
            public void onFailed(Exception e) {
                listener.onFailed(e);
            }
        });
    }

    /**
     * Shared outcome of both pay methods, so doPay writes its refresh logic only once.
     */
    public interface OnPayResultListener {
        void onSuccess(String type, String result);

        void onFailed(Exception e);
    }

    /**
     * Runs after the test dialog stores a uid and token. It loads that account's info from
     * baseInfo, stores it with the stored uid as the logged-in user, posts a LoginEvent and closes
     * the screen.
     */
    final void checkToken() {
        String url = HttpVipMethodUtils.GENERAL_HOST + "/api/baseInfo";
        HttpVipMethodUtils.addHeaderInfo(OkHttpUtils.post().url(url))
                .build().execute(new BaseCallBack<BaseVipModel<UserVipModel>>() {
            @Override
            public void success(BaseVipModel<UserVipModel> response) {
                String uid = PreferenceConfig.getKeyValue("uid_of_login", String.class);
                UserVipModel userVipModel = response.getData();
                userVipModel.setUser_id(uid);
                FrameApplication.mContext.setLoginIn(userVipModel);
                EventBus.getDefault().post(new LoginEvent(true));
                Toast.makeText(PayActivity.this, "你已是会员", Toast.LENGTH_SHORT).show();
                PayActivity.this.finish();
            }

            @Override
            public void onFailed(Exception e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * Shows the chosen method's icon as selected and the other as unselected; a payType other than
     * the two constants leaves both icons as they were.
     */
    private void showPayView() {
        if (payType.equals(TYPE_WECHAT_PAY)) {
            mIvWx.setImageResource(R.mipmap.icon_zhifu_xuanze_pre);
            mIvAlipay.setImageResource(R.mipmap.icon_zhifu_xuanze);
        } else if (payType.equals(TYPE_ALI_PAY)) {
            mIvAlipay.setImageResource(R.mipmap.icon_zhifu_xuanze_pre);
            mIvWx.setImageResource(R.mipmap.icon_zhifu_xuanze);
        }
    }

}
