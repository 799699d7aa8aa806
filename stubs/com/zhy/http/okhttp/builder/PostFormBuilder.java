// Replacement for okhttputils' PostFormBuilder (com.zhy.http.okhttp.builder): a form POST.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    protected Request request(Request.Builder b) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getKey() != null && p.getValue() != null) form.add(p.getKey(), p.getValue());
        }
        return b.url(url).post(form.build()).build();
    }
}
