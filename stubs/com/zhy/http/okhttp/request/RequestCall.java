// Replacement for okhttputils' RequestCall (com.zhy.http.okhttp.request): runs a request, callbacks on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    private Call newCall() {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        return call;
    }

    public Response execute() throws IOException {
        return newCall().execute();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Callback callback) {
        final Callback cb = callback;
        final Handler main = new Handler(Looper.getMainLooper());
        // Posted, so onBefore runs after this returns; okhttputils calls it at once on the
        // caller's thread and takes a null callback, which this one does not check.
        main.post(() -> cb.onBefore(request, id));
        newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(main, cb, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        fail(main, cb, c, new IOException("Canceled!"));
                    } else if (!cb.validateReponse(response, id)) {
                        fail(main, cb, c, new IOException("request failed, response's code is : " + response.code()));
                    } else {
                        final Object result = cb.parseNetworkResponse(response, id);
                        main.post(() -> {
                            cb.onResponse(result, id);
                            cb.onAfter(id);
                        });
                    }
                } catch (Exception e) {
                    fail(main, cb, c, e);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    private void fail(Handler main, Callback<?> cb, Call c, Exception e) {
        main.post(() -> {
            cb.onError(c, e, id);
            cb.onAfter(id);
        });
    }

    public void cancel() {
        if (call != null) call.cancel();
    }
}
