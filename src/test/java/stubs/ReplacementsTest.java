package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReplacementsTest {
    static class Rec extends LitePalSupport {
        long id;
        String filePath;
        int fileType;
    }

    private static Rec rec(String path, int type) {
        Rec r = new Rec();
        r.filePath = path;
        r.fileType = type;
        return r;
    }

    @Test
    public void litePalSavesFindsUpdatesAndDeletesByCondition() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        Rec a = rec("/a.zip", 4);
        assertTrue(a.save());
        LitePal.saveAll(Arrays.asList(rec("/b", 7), rec("/c.zip", 4)));
        assertEquals(a.id, a.getBaseObjId());

        List<Rec> zips = LitePal.where("fileType =? ", "4").find(Rec.class);
        assertEquals(Arrays.asList("/a.zip", "/c.zip"), Arrays.asList(zips.get(0).filePath, zips.get(1).filePath));

        Rec renamed = new Rec();                 // only fields off their default are written
        renamed.filePath = "/a2.zip";
        assertEquals(1, renamed.update(a.id));
        Rec back = LitePal.find(Rec.class, a.id);
        assertEquals("/a2.zip", back.filePath);
        assertEquals(4, back.fileType);

        assertEquals(1, back.delete());
        assertNull(LitePal.find(Rec.class, a.id));
        assertEquals(1, LitePal.deleteAll(Rec.class, "fileType = ?", "4"));
        assertEquals(1, LitePal.count(Rec.class));
    }

    @Test
    public void okHttpPostsFormAndReportsOnMainThread() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = ex.getRequestHeaders().getFirst("token") + "|"
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 500 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        List<String> seen = new ArrayList<>();
        StringCallback cb = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                seen.add("error " + id + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onResponse(String response, int id) {
                seen.add(response + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
        try {
            OkHttpUtils.post().url(base + "/ok").addParams("device_id", "d 1").addHeader("token", "t1").build().execute(cb);
            OkHttpUtils.post().url(base + "/fail").id(3).build().execute(cb);
            for (int i = 0; i < 500 && seen.size() < 2; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertTrue(seen.toString(), seen.contains("t1|device_id=d%201true"));
        assertTrue(seen.toString(), seen.contains("error 3true"));
    }
}
