// Stand-in for the advert library's in-page banner advert: no adverts exist, so none is delivered.
package com.thl.thl_advertlibrary.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;

public class InterBannerAdvertHelper {
    private OnIntercrionAdvertListener listener;

    public InterBannerAdvertHelper(Activity activity, AdvertModel model) {
    }

    public void setListener(OnIntercrionAdvertListener listener) {
        this.listener = listener;
    }

    public void initAdvert(ViewGroup container) {
    }

    public void showAdvert(ViewGroup container, View advertView) {
        container.removeAllViews();
        container.addView(advertView);
    }

    public interface OnIntercrionAdvertListener {
        void initSuccess(View view);

        void advertClick();

        void advertDismiss();
    }
}
