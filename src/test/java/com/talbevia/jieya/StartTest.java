package com.talbevia.jieya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talbevia.jieya.dialog.AgainDialog;
import com.talbevia.jieya.dialog.CheckServiceHelper;
import com.talbevia.jieya.dialog.ClosedAdvertDialog;
import com.talbevia.jieya.dialog.DownloadDialog;
import com.talbevia.jieya.ui.HomeActivity;
import com.talbevia.jieya.ui.SplashActivity;
import com.talbevia.jieya.ui.fragment.HomeFragment;
import com.talbevia.jieya.ui.fragment.NewZipFragment;
import com.talbevia.jieya.ui.fragment.PersonFragment;
import com.talbevia.jieya.ui.fragment.UnZipRecordFragment;
import com.thl.thl_advertlibrary.ComplexClickText;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.thl_advertlibrary.dialog.AgreementDialog;
import com.thl.zipframe.bean.vip.HttpVipMethodUtils;
import com.thl.zipframe.config.AppConfig;
import com.thl.zipframe.config.PreferenceConfig;
import com.thl.zipframe.utils.HttpMethodUtils;
import com.tino.daily_active.utils.DASPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import host.MediaStoreStandIn;
import server.StandInServer;

/** Start, consent, home tabs, guest login and update check, through SplashActivity and HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        PdfTest.fillNativeConstants();
        // Port 0 is passed, and the port actually in use is read back through port() for the two
        // host strings below.
        server = StandInServer.start(0);
        // The VIP client's host is set without a trailing slash and the other client's host with
        // one; each keeps the form its client is given here.
        HttpVipMethodUtils.GENERAL_HOST = "http://localhost:" + server.port();
        HttpMethodUtils.GENERAL_HOST = "http://localhost:" + server.port() + "/";
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next setUp can start its own.
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of about 50 ms each gives a wait of roughly 5 s.
        waitFor(done, 100);
    }

    private static void waitFor(BooleanSupplier done, int rounds) throws InterruptedException {
        // Each round lets queued main-thread work run, then sleeps so background network threads
        // can post their results. The loop ends early once done is true. Running out of rounds
        // does not fail the test; the assertion that follows does.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle after the loop, so work posted during the last sleep, or just as done
        // turned true, still runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle() throws InterruptedException {
        // The condition is never true, so all 15 rounds always run, about 750 ms of sleeping plus
        // the idles.
        waitFor(() -> false, 15);
    }

    @Test
    public void firstStartAsksConsentAndAgreeingOpensHomeThenSecondStartGoesStraightOn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On a first launch the splash shows the consent dialog straight away; later launches,
        // checked further down, do not.
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        TextView text = dialog.findViewById(R.id.fhad_tv_agreement);
        assertTrue(text.getText().toString().contains("欢迎使用解压缩"));
        ComplexClickText[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ComplexClickText.class);
        // The agreement text carries exactly two clickable spans. The second one, links[1], is the
        // one checked to open the page titled as the private-policy page with
        // AppConfig.url_private.
        assertEquals(2, links.length);
        links[1].onClick(text);
        // This takes the web page's intent off the queue, so the HomeActivity check at 235 sees
        // the start that follows agreeing.
        Intent page = shadowOf(app).getNextStartedActivity();
        Fhad_WebPageActivity web = Robolectric.buildActivity(Fhad_WebPageActivity.class, page).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.fhad_tv_title)).getText().toString());
        assertEquals(AppConfig.url_private, shadowOf((WebView) web.findViewById(R.id.fhad_web_view)).getLastLoadedUrl());

        dialog.findViewById(R.id.fhad_tv_agree).performClick();
        settle();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Agreeing stores is_agreement as 1; the refusal test checks that the same key stays 0.
        assertEquals(1, DASPUtils.get(app, "is_agreement", 0));

        // Counting shown dialogs before and after a second launch proves that no new consent
        // dialog appears once consent is stored.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingShowsAgainDialogWhichGoesBackOrExits() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Refusing the first time shows AgainDialog; its back button returns to the consent
        // dialog, and its exit button finishes the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.fhad_tv_dis_agree).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof AgainDialog && again.isShowing());
        again.findViewById(R.id.tv_back).performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof AgreementDialog && consent.isShowing());
        consent.findViewById(R.id.fhad_tv_dis_agree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        settle();
        assertTrue(splash.isFinishing());
        // Exiting starts no activity at all, so the queue is empty.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, DASPUtils.get(app, "is_agreement", 0));
    }

    private Fragment shown(HomeActivity home) {
        // Returns the first visible fragment in the manager's list, or null. This relies on only
        // one tab fragment being visible at a time.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeTabsSwitchFragmentsAndBackAsksBeforeExit() throws Exception {
        // Stores consent as already given, as a past agreement would leave it, before HomeActivity
        // is built directly.
        DASPUtils.put(app, "is_agreement", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertTrue(shown(home) instanceof HomeFragment);
        home.findViewById(R.id.mcb_zip).performClick();
        assertTrue(shown(home) instanceof NewZipFragment);
        home.findViewById(R.id.mcb_unzip).performClick();
        assertTrue(shown(home) instanceof UnZipRecordFragment);
        home.findViewById(R.id.mcb_my).performClick();
        assertTrue(shown(home) instanceof PersonFragment);
        assertTrue(((android.widget.Checkable) home.findViewById(R.id.mcb_my)).isChecked());

        // openActivity with a tab id starts a new HomeActivity. Building it from that intent shows
        // that the id selects which tab opens.
        HomeActivity.openActivity(home, R.id.mcb_unzip);
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(shown(opened) instanceof UnZipRecordFragment);

        // Back on home does not finish at once: it shows ClosedAdvertDialog, and only its tv_sure
        // button finishes the activity.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ClosedAdvertDialog && exit.isShowing());
        exit.findViewById(R.id.tv_sure).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void refusedTokenFallsBackToDeviceLoginAndStoresGiftLimit() throws Exception {
        // A token the server never issued, plus a nonzero ad-video limit, so both a fallback login
        // and a reset of the limit can be seen.
        PreferenceConfig.setKeyValue("token_of_login", "stale");
        PreferenceConfig.setKeyValue("advideo_limit", 5);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until the token stored in preferences is a key of server.tokens(), meaning the app
        // logged in again and saved what it got.
        waitFor(() -> server.tokens().containsKey(PreferenceConfig.getKeyValue("token_of_login", String.class)));
        String token = PreferenceConfig.getKeyValue("token_of_login", String.class);
        assertEquals(server.tokens().get(token), PreferenceConfig.getKeyValue("uid_of_login", String.class));
        // After the device login the stored limit is 0 rather than the 5 set above.
        assertEquals(0, (int) PreferenceConfig.getKeyValue("advideo_limit", Integer.class));

        // the next start's token is accepted: the same user is loaded, no new one is made
        assertNull(ZipApplication.mContext.mUser);
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> ZipApplication.mContext.mUser != null);
        assertEquals(server.tokens().get(token), ZipApplication.mContext.mUser.getUser_id());
        assertEquals("skip", ZipApplication.mContext.mUser.getLogin_type());
        assertEquals(token, PreferenceConfig.getKeyValue("token_of_login", String.class));
    }

    @Test
    public void updateCheckOffersNewerVersionElseSaysLatestOnlyWhenAsked() throws Exception {
        // Write permission is granted first, because the update test downloads the APK into
        // external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The server now offers a version whose name, 1.1, is expected in the dialog text below.
        server.setVersion(2, "1.1", 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof DownloadDialog && update.isShowing());
        assertEquals("新版本：1.1", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        update.findViewById(R.id.tv_update).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is found in the app's download folder under the last segment of the
        // install intent's URI, then compared byte for byte with what the server served.
        File apk = new File(com.thl.zipframe.config.AppFileConfig.getDownloadFile(), install.getData().getLastPathSegment());
        assertTrue(java.util.Arrays.equals(server.download(), java.nio.file.Files.readAllBytes(apk.toPath())));

        server.setVersion(1, "1.0", 0);
        // Clears earlier toasts so that the null check that follows only reflects this check.
        ShadowToast.reset();
        // With false as the second argument, a check that finds the current version is already
        // latest shows no toast; with true, at 339, it shows the already-latest message.
        new CheckServiceHelper(home, false).start();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        new CheckServiceHelper(home, true).start();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // a silent check that can't reach the server says nothing either; an asked one says it failed
        server.stop();
        ShadowToast.reset();
        new CheckServiceHelper(home, false).start();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        new CheckServiceHelper(home, true).start();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentFilesListNewestFirstFromMediaStore() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        String[] names = {"old.txt", "mid.pdf", "new.zip"};
        for (int i = 0; i < names.length; i++) {
            File f = new File(root, names[i]);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(names[i].getBytes());
            }
            // Times are offset by 100000 ms per index, so old.txt gets now+100 s, mid.pdf now+200
            // s and new.zip now+300 s, which makes new.zip the newest.
            f.setLastModified(System.currentTimeMillis() + (i + 1) * 100_000L);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        androidx.recyclerview.widget.RecyclerView recent = home.findViewById(R.id.rv_recent);
        assertEquals(3, recent.getAdapter().getItemCount());
        // The first laid-out child of the recent list is expected to be new.zip, the newest file.
        TextView first = recent.getChildAt(0).findViewById(R.id.tv_file_name);
        assertEquals("new.zip", first.getText().toString());
    }
}
