// Stand-in for Pangle's advert manager: its loaders find no adverts.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return (slot, listener, timeout) -> listener.onError(-1, "no advert");
    }
}
