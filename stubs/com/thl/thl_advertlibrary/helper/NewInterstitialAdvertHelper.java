// Stand-in for the advert library's interstitial advert: no adverts exist, so a load reports none.
package com.thl.thl_advertlibrary.helper;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class NewInterstitialAdvertHelper {
    private OnAdvertCallback callback;

    public NewInterstitialAdvertHelper(WeakReference<AppCompatActivity> activity, String location) {
    }

    public void setCallback(OnAdvertCallback callback) {
        this.callback = callback;
    }

    public void loadNewInterstitialAd() {
        if (callback != null) {
            callback.onError(-1, "no advert");
        }
    }

    public interface OnAdvertCallback {
        void onDismiss();

        void onError(int code, String msg);
    }
}
