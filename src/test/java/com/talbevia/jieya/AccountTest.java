/*
 * Robolectric tests of the account, VIP purchase, settings, feedback, contact, share and consent
 * screens. The app's HTTP hosts are pointed at a StandInServer on a free local port. setUp must
 * run before each test so that requests reach that test's server, and tearDown stops the server
 * and drops the in-memory user. Tests click views, then call waitFor to pump the main looper until
 * a condition holds and OkHttp has no call in flight. After that they check both the screen and
 * the server's recorded users, tokens, orders and feedback.
 */
package com.talbevia.jieya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talbevia.jieya.dialog.PayConfigDialog;
import com.talbevia.jieya.dialog.SuccessSuggesttionDialog;
import com.talbevia.jieya.dialog.TestDialog;
import com.talbevia.jieya.ui.ContainerActivity;
import com.talbevia.jieya.ui.LoginActivity;
import com.talbevia.jieya.ui.PayActivity;
import com.talbevia.jieya.ui.SettingActivity;
import com.talbevia.jieya.ui.UserCenterActivity;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.zipframe.FrameApplication;
import com.thl.zipframe.base.BaseContainerActivity;
import com.thl.zipframe.bean.vip.HttpVipMethodUtils;
import com.thl.zipframe.bean.vip.UserVipModel;
import com.thl.zipframe.config.AppConfig;
import com.thl.zipframe.config.PreferenceConfig;
import com.thl.zipframe.utils.HttpMethodUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Account, VIP purchase, settings, feedback, contact and share, run against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        PdfTest.fillNativeConstants();
        waitFor(() -> true); // the app's own start-up requests go to the settings' host first
        // Port 0 lets the server choose any free port; port() reads it back to build the host.
        server = StandInServer.start(0);
        String host = "http://localhost:" + server.port();
        HttpVipMethodUtils.GENERAL_HOST = host;
        // Both hosts are static, so each setUp sets them again for its new port. HttpMethodUtils'
        // host keeps a trailing slash and the other does not.
        HttpMethodUtils.GENERAL_HOST = host + "/";
        AppConfig.url_agreement = host + "/web/agreement.html";
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the user held on FrameApplication.mContext so the next test starts with nobody
        // logged in.
        FrameApplication.mContext.mUser = null;
    }

    /** Runs the main looper until cond holds and no request is in flight. */
    private static void waitFor(BooleanSupplier cond) {
        // Ten-second deadline: a condition that never holds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // quiet is read before the 20 ms idle pass. The loop therefore returns once a pass
            // that began with no running call ends with cond true. With () -> true it only drains
            // in-flight calls and pending main-thread work.
            boolean quiet = OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (quiet && cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                // The short sleep lets OkHttp's threads deliver responses between looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static String pref(String key) {
        return PreferenceConfig.getKeyValue(key, String.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The guest login by device (as after logout), returning the user id the server gave. */
    private static String guestLogin() {
        Robolectric.setupActivity(SettingActivity.class).loginSkip();
        // The guest login is an HTTP round trip, so the uid preference appears only after the
        // response is handled.
        waitFor(() -> pref("uid_of_login") != null);
        return pref("uid_of_login");
    }

    private static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek does not consume the intent but get does, so the next nextStarted call sees the
        // following start.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Ticks the agreement and signs in through LoginActivity's QQ or WeChat row. */
    private static void signIn(int row) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // iv_choice ticks the agreement; without it a login row only shows a toast, as the first
        // test checks.
        login.findViewById(R.id.iv_choice).performClick();
        login.findViewById(row).performClick();
        // Waiting on isFinishing holds the test until LoginActivity closes itself after the
        // sign-in round trip.
        waitFor(login::isFinishing);
    }

    private static Activity container(int tag) {
        Intent intent = new Intent(FrameApplication.mContext, ContainerActivity.class)
                .putExtra(BaseContainerActivity.F_TAG, tag).putExtra(BaseContainerActivity.F_COLOR, -1);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    @Test
    public void signInWithQqAndWechatShowsInUserCentre() {
        // The guest uid is kept because later sign-ins on this device update the same server user,
        // which the users().get(uid) checks show.
        String uid = guestLogin();
        UserCenterActivity centre = Robolectric.setupActivity(UserCenterActivity.class);
        assertEquals("戳我登录", text(centre, R.id.tv_user_name));
        centre.findViewById(R.id.ll_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(centre).getComponent().getClassName());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.ll_login_qq).performClick();
        // Without the agreement tick the click only toasts and the login screen stays open.
        assertEquals("请阅读并同意用户协议和隐私协议内容", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        signIn(R.id.ll_login_qq);
        waitFor(() -> text(centre, R.id.tv_user_name).startsWith("QQ用户"));
        assertEquals("qq", server.users().get(uid).get("login_type"));
        // The nickname the server stored is the one the user centre shows.
        assertEquals(text(centre, R.id.tv_user_name), server.users().get(uid).get("nickname"));
        assertEquals("您暂未开通会员", text(centre, R.id.tv_vip_time));

        signIn(R.id.ll_login_wx);
        waitFor(() -> text(centre, R.id.tv_user_name).startsWith("微信用户"));
        assertEquals("wx", FrameApplication.mContext.mUser.getLogin_type());
        assertEquals("wx", server.users().get(uid).get("login_type"));
    }

    @Test
    public void vipPlansListedAndEveryPaymentStaysUnpaid() {
        guestLogin();
        PayActivity pay = Robolectric.setupActivity(PayActivity.class);
        RecyclerView plans = pay.findViewById(R.id.recycler_view);
        // Waits for all three plans and at least two laid-out rows, because getChildAt(1) is
        // clicked later.
        waitFor(() -> plans.getAdapter().getItemCount() == 3 && plans.getChildCount() > 1);
        assertEquals("月度会员", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("18元", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_title_info)).getText().toString());
        // Checks the six characters starting at index 9 of the service line, where the agreement
        // title sits.
        assertEquals("会员服务协议", text(pay, R.id.tv_vip_service).substring(9, 15));
        // a guest is sent to sign in first
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(pay).getComponent().getClassName());

        signIn(R.id.ll_login_qq);
        pay.findViewById(R.id.btn_pay).performClick();
        // The first payment uses the screen's default type and plan; the server records one order
        // and the app toasts the failure.
        waitFor(() -> server.orders().size() == 1 && "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toast stops the second wait from passing on the first payment's message.
        ShadowToast.reset();
        pay.findViewById(R.id.iv_alipay).performClick();
        plans.getChildAt(1).performClick();
        // Idling applies the plan selection before btn_pay reads it.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> server.orders().size() == 2 && "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        List<Map<String, Object>> orders = server.orders();
        assertEquals("wx", orders.get(0).get("pay_type"));
        // config_id follows the chosen plan: the first row gives "1" and the second "2"; pay_type
        // switches from "wx" to "ali" after iv_alipay.
        assertEquals("1", orders.get(0).get("config_id"));
        assertEquals("ali", orders.get(1).get("pay_type"));
        assertEquals("2", orders.get(1).get("config_id"));
        for (Map<String, Object> order : orders) assertEquals(false, order.get("paid"));
        // Status 2 is the value purchaseGateBranches gives a VIP user, so no order raised the user
        // to VIP.
        assertNotEquals(2, FrameApplication.mContext.mUser.getStatus());
        assertEquals("您暂未开通会员", text(pay, R.id.tv_vip_time));
        assertFalse(pay.isFinishing());
    }

    /** The hidden test login sets a uid and token the server does not know: it is refused, nobody becomes VIP. */
    @Test
    public void hiddenTestLoginIsRefusedByTheServer() {
        PayActivity pay = Robolectric.setupActivity(PayActivity.class);
        waitFor(() -> true);
        // Five clicks on tv_star open TestDialog.
        for (int i = 0; i < 5; i++) pay.findViewById(R.id.tv_star).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TestDialog);
        ((EditText) dialog.findViewById(R.id.et_input_content)).setText("zip2020");
        // A wrong code only toasts; the right one writes the uid preference straight away, as the
        // next lines check.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("错误口令，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_input_content)).setText("zip2021");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("104320", pref("uid_of_login"));
        // After the follow-up requests settle, no login has taken effect and no newer toast has
        // replaced the code error.
        waitFor(() -> true);
        assertFalse(pay.isFinishing());
        assertFalse(FrameApplication.mContext.isLogin());
        assertEquals("错误口令，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsStoredAndEmptyContentRefused() {
        Activity activity = container(BaseContainerActivity.fragment_advice);
        EditText content = activity.findViewById(R.id.et_input_content);
        // An empty field is refused on the device with no request.
        activity.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Blank text passes the local check, but the server refuses it and stores no feedback.
        content.setText("  ");
        activity.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("提交失败"));
        assertEquals("提交失败意见内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback().isEmpty());

        content.setText("解压后中文文件名乱码");
        ((EditText) activity.findViewById(R.id.et_input_mobile)).setText("user@example.com");
        activity.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> server.feedback().size() == 1);
        // feedback() holds the raw JSON bodies, so the body is parsed back to check each field;
        // F_AppName carries the package name.
        Map<?, ?> sent = new Gson().fromJson(server.feedback().get(0), Map.class);
        assertEquals("解压后中文文件名乱码", sent.get("F_Advice"));
        assertEquals("user@example.com", sent.get("F_Email"));
        assertEquals("com.talbevia.jieya", sent.get("F_AppName"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SuccessSuggesttionDialog);
        assertEquals("", content.getText().toString());
    }

    @Test
    public void contactNumberFromTheServer() {
        server.setContactQq("800012345");
        // getContact is called directly, and the wait holds until its response has updated
        // AppConfig.contact_qq.
        HttpVipMethodUtils.getContact();
        waitFor(() -> "800012345".equals(AppConfig.contact_qq));
        Activity activity = container(BaseContainerActivity.fragment_qq);
        assertEquals("QQ：800012345", text(activity, R.id.tv_contact_qq));
        activity.findViewById(R.id.bt_confirm).performClick();
        // The contact button starts an intent whose data carries the number as uin.
        assertTrue(nextStarted(activity).getDataString().contains("uin=800012345"));
    }

    @Test
    public void shareTheAppByQqAndWechat() {
        guestLogin();
        UserCenterActivity centre = Robolectric.setupActivity(UserCenterActivity.class);
        // ll_share is shown only after a server response, so the wait holds until it is visible.
        waitFor(() -> centre.findViewById(R.id.ll_share).getVisibility() == View.VISIBLE);
        String url = "http://localhost:" + server.port() + "/web/share.html";
        int[] rows = {R.id.share_qq, R.id.share_qzone, R.id.share_wechat, R.id.share_wechat_friends};
        for (int row : rows) {
            // The share dialog is opened again for every row. Each choice starts a chooser that
            // wraps the ACTION_SEND intent checked below.
            centre.findViewById(R.id.ll_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
            Intent chooser = nextStarted(centre);
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("解压缩", send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
        }
    }

    @Test
    public void settingsPagesAndUpdateCheck() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("设置", text(settings, R.id.pub_title_title));
        // The logout button stays hidden while nobody is logged in.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_login_out).getVisibility());
        settings.findViewById(R.id.ll_user_agreement).performClick();
        Intent page = nextStarted(settings);
        assertEquals(Fhad_WebPageActivity.class.getName(), page.getComponent().getClassName());
        // The agreement page opens AppConfig.url_agreement, which setUp pointed at the server.
        assertEquals(AppConfig.url_agreement, page.getStringExtra("url"));
        settings.findViewById(R.id.ll_update).performClick();
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        settings.findViewById(R.id.ll_about).performClick();
        Intent about = nextStarted(settings);
        // The about page is requested with F_TAG 1 and is opened here from that same intent.
        assertEquals(1, about.getIntExtra(BaseContainerActivity.F_TAG, 0));
        Activity activity = Robolectric.buildActivity(ContainerActivity.class, about).setup().get();
        assertEquals("关于我们", text(activity, R.id.pub_title_title));
        assertEquals("V1.0", text(activity, R.id.tv_app_version));
    }

    /** Log out (the same device gets its guest account back), then delete the account (a new guest). */
    @Test
    public void logOutAndDeleteAccountGoBackToAGuest() {
        String uid = guestLogin();
        // The guest token is kept to prove later that logout revoked it on the server.
        String token = pref("token_of_login");
        signIn(R.id.ll_login_qq);
        assertTrue(FrameApplication.mContext.isLogin());
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_login_out).getVisibility());
        settings.findViewById(R.id.btn_login_out).performClick();
        // Logout signs in again as a guest, so the wait is for a new non-empty token that differs
        // from the old one.
        waitFor(() -> pref("token_of_login") != null && !pref("token_of_login").isEmpty() && !token.equals(pref("token_of_login")));
        assertFalse(FrameApplication.mContext.isLogin());
        // The same device gets its earlier guest uid back.
        assertEquals(uid, pref("uid_of_login"));
        assertFalse(server.tokens().containsKey(token));
        assertEquals(View.GONE, settings.findViewById(R.id.btn_login_out).getVisibility());

        signIn(R.id.ll_login_wx);
        settings.findViewById(R.id.ll_destroy_user).performClick();
        // The destroy action needs this dialog's confirm before any request is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> pref("uid_of_login") != null && !pref("uid_of_login").isEmpty() && !uid.equals(pref("uid_of_login")));
        assertFalse(server.users().containsKey(uid));
        // The replacement guest is recorded with login_type "skip".
        assertEquals("skip", server.users().get(pref("uid_of_login")).get("login_type"));
        assertFalse(FrameApplication.mContext.isLogin());
    }

    /** Withdrawing consent: the sure button stays locked 10 s, a second dialog, then the app's data is cleared and it exits. */
    @Test
    public void withdrawConsentClearsDataAndExits() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.ll_cancel_secret_privacy).performClick();
        // Idling lets the first dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        TextView sure = first.findViewById(R.id.tv_sure);
        assertFalse(sure.isEnabled());
        assertEquals("确定（9）", sure.getText().toString());
        // Ten seconds of looper time run out the countdown that keeps tv_sure disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(sure.isEnabled());
        sure.performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        SecurityManager old = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager turns the exit into a
        // SecurityException carrying the status. checkPermission allows everything else, and
        // finally restores the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            second.findViewById(R.id.tv_sure).performClick();
            // Reaching fail means the second confirm never tried to exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // Before exiting, the app cleared its user data through ActivityManager, as the shadow
        // records.
        assertTrue(shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
        assertEquals("已清除用户数据", ShadowToast.getTextOfLatestToast());
    }

    /** The purchase gate: VIP (set here by test code alone) passes, free passes count down, then the pay dialog. */
    @Test
    public void purchaseGateBranches() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AtomicInteger passed = new AtomicInteger();
        // With a limit of 0 there are no free passes: show() displays the dialog and does not call
        // the listener.
        PreferenceConfig.setKeyValue("advideo_limit", 0);
        new PayConfigDialog(activity).setListener(passed::incrementAndGet).show();
        assertEquals(0, passed.get());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof PayConfigDialog && shown.isShowing());
        shown.findViewById(R.id.bt_confirm).performClick();
        assertFalse(shown.isShowing());
        // Confirm dismisses the dialog and starts PayActivity.
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PreferenceConfig.setKeyValue("advideo_limit", 2);
        // With limit 2 and count 1, one pass is left: show() calls the listener with no dialog and
        // raises the count to 2.
        PreferenceConfig.setKeyValue("advideo_count", 1);
        ShadowDialog.reset();
        new PayConfigDialog(activity).setListener(passed::incrementAndGet).show();
        assertEquals(1, passed.get());
        assertEquals(2, (int) PreferenceConfig.getKeyValue("advideo_count", Integer.class));
        assertNull(ShadowDialog.getLatestDialog());
        // The count now equals the limit, so the dialog shows and the listener is not called.
        new PayConfigDialog(activity).setListener(passed::incrementAndGet).show();
        assertEquals(1, passed.get());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).performClick();
        // Cancel closes the dialog without starting any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A status 2 user passes without a dialog, and the free-pass count stays at 2.
        FrameApplication.mContext.mUser = new Gson().fromJson("{\"status\":2,\"login_type\":\"qq\"}", UserVipModel.class);
        ShadowDialog.reset();
        new PayConfigDialog(activity).setListener(passed::incrementAndGet).show();
        assertEquals(2, passed.get());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, (int) PreferenceConfig.getKeyValue("advideo_count", Integer.class));
    }
}
