package com.thl.zipframe.bean.vip;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the server's JSON envelope into T (the type argument the subclass gives) and hands it
 * to success. A failed request, or an envelope whose code is not 200, ends in onFailed (through
 * onError, so an onError override sees it too) with the server's msg.
 */
public abstract class BaseCallBack<T> extends Callback<T> {

    public static final int SUCCESS_CODE = 200;

    private final Type type;

    public BaseCallBack() {
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : JsonObject.class;
    }

    public abstract void success(T t);

    public void onFailed(Exception e) {
        Log.w("BaseCallBack", "request failed: " + e.getMessage());
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        JsonElement code = envelope.get("code");
        if (code == null || code.isJsonNull() || code.getAsInt() != SUCCESS_CODE) {
            JsonElement msg = envelope.get("msg");
            throw new Exception(msg == null || msg.isJsonNull() ? "服务器返回错误" : msg.getAsString());
        }
        return new Gson().fromJson(envelope, type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailed(e);
    }

    @Override
    public void onResponse(T response, int id) {
        success(response);
    }
}
