// Replacement for okhttputils' GetBuilder (com.zhy.http.okhttp.builder): a GET with query params.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    protected Request request(Request.Builder b) {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getKey() != null && p.getValue() != null) u.addQueryParameter(p.getKey(), p.getValue());
        }
        return b.url(u.build()).get().build();
    }
}
