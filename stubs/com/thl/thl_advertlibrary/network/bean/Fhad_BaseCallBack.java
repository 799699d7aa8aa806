// Stand-in for the advert library's request callback: success, or a failure/error.
package com.thl.thl_advertlibrary.network.bean;

import okhttp3.Call;

public abstract class Fhad_BaseCallBack<T> {
    public abstract void success(T response);

    public void onFailed(Exception e) {
    }

    public void onError(Call call, Exception e, int id) {
        onFailed(e);
    }
}
