/*
 * Tests the app's shared framework under Robolectric: the login state held by the single
 * application object and persisted through LitePal, and the network callback that sorts server
 * replies by their code. The first test calls setLoginIn and setLoginOut on that object in turn
 * and checks the stored user rows after each step. The second starts a local JDK HttpServer,
 * points the request host at it and queues two canned replies that the handler hands out in order.
 * awaitEvents pumps the main looper so that callbacks posted there run while the test thread
 * waits.
 */
package com.talbevia.jieya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.thl.zipframe.FrameApplication;
import com.thl.zipframe.bean.vip.BaseCallBack;
import com.thl.zipframe.bean.vip.BaseVipModel;
import com.thl.zipframe.bean.vip.HttpVipMethodUtils;
import com.thl.zipframe.bean.vip.ShareConfig;
import com.thl.zipframe.bean.vip.UserVipModel;
import com.thl.zipframe.config.PreferenceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /**
     * Gson fills the fields named in the JSON literal, so a test can set status, login_type or
     * nickname without setters.
     */
    private static UserVipModel user(String json) {
        return new Gson().fromJson(json, UserVipModel.class);
    }

    @Test
    public void loginRulesKeepOneSavedUserAndNeverCountSkip() {
        // The static application handle must be the app's own ZipApplication, which Robolectric
        // creates before the test body runs.
        FrameApplication app = ZipApplication.mContext;
        assertTrue(app instanceof ZipApplication);

        // A "skip" login is still saved as a row, but it must not count as logged in.
        app.setLoginIn(user("{\"user_id\":\"7\",\"status\":0,\"login_type\":\"skip\"}"));
        assertFalse(app.isLogin());
        assertEquals(1, LitePal.count(UserVipModel.class));

        // Two logins with the same user_id, one after the other. The table still holds one row
        // carrying the later nickname "b", so each save replaces the earlier user instead of
        // adding a row.
        app.setLoginIn(user("{\"user_id\":\"7\",\"status\":0,\"login_type\":\"wx\",\"nickname\":\"a\"}"));
        app.setLoginIn(user("{\"user_id\":\"7\",\"status\":0,\"login_type\":\"qq\",\"nickname\":\"b\"}"));
        assertTrue(app.isLogin());
        assertEquals(1, LitePal.count(UserVipModel.class));
        assertEquals("b", LitePal.findFirst(UserVipModel.class).getNickname());

        // Logging out must clear both the stored row and the in-memory mUser field.
        app.setLoginOut();
        assertFalse(app.isLogin());
        assertEquals(0, LitePal.count(UserVipModel.class));
        assertNull(app.mUser);
        // the free-use gate unboxes these counters: unset they read 0
        assertEquals(0, (int) PreferenceConfig.getKeyValue("advideo_limit", Integer.class));
    }

    @Test
    public void baseCallBackParsesSuccessAndSendsOtherCodesToOnFailed() throws Exception {
        List<String> answers = new ArrayList<>();
        answers.add("{\"code\":200,\"msg\":\"ok\",\"data\":{\"is_switch\":1,\"title\":\"t\"}}");
        answers.add("{\"code\":401,\"msg\":\"token invalid\",\"data\":null}");
        // Collects each request's token header in arrival order, so the test can check that both
        // calls sent the saved token.
        List<String> tokens = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back from getAddress when the
        // host string is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/api/shareConfig", exchange -> {
            tokens.add(exchange.getRequestHeaders().getFirst("token"));
            // Each request removes the head of the list, so the first call gets the 200 reply and
            // the second the 401. A third request would find the list empty and throw.
            byte[] body = answers.remove(0).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Overwriting the static host field sends getShareConfig to the local server instead
            // of the configured one.
            HttpVipMethodUtils.GENERAL_HOST = "http://localhost:" + server.getAddress().getPort();
            PreferenceConfig.setKeyValue("token_of_login", "tk1");
            List<String> events = new ArrayList<>();
            BaseCallBack<BaseVipModel<ShareConfig>> callBack = new BaseCallBack<BaseVipModel<ShareConfig>>() {
                @Override
                public void success(BaseVipModel<ShareConfig> model) {
                    events.add("success " + model.getData().getIs_switch() + " " + model.getData().getTitle());
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    events.add("onError");
                    // The base handling still runs after the event is logged, so the order of
                    // onError and onFailed shows in the event list.
                    super.onError(call, e, id);
                }

                @Override
                public void onFailed(Exception e) {
                    events.add("onFailed " + e.getMessage());
                }
            };
            HttpVipMethodUtils.getShareConfig(callBack);
            // The test waits for the first reply's single event before sending the second request.
            // The 401 reply must add two events, onError and then onFailed, which brings the total
            // to 3.
            awaitEvents(events, 1);
            HttpVipMethodUtils.getShareConfig(callBack);
            awaitEvents(events, 3);
            // A 200 reply reaches success with the parsed data. A non-200 reply reaches onFailed,
            // carrying the server's msg text as the exception message.
            assertEquals("[success 1 t, onError, onFailed token invalid]", events.toString());
            assertEquals("[tk1, tk1]", tokens.toString());
        } finally {
            // Stops the server even when an assertion fails, without waiting for open exchanges.
            server.stop(0);
        }
    }

    /**
     * Polls for up to 10 s, idling the main looper every 20 ms so that posted callbacks run. On
     * timeout it returns without failing, and the caller's assertEquals then reports the short
     * list.
     */
    private static void awaitEvents(List<String> events, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
