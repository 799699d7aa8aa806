// Stand-in for the advert library's interstitial advert dialog: it shows only when an advert exists (none do).
package com.thl.thl_advertlibrary.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.thl.thl_advertlibrary.utils.AdvertUtils;

public class InteractionAdvertDialog extends Dialog {
    private final String location;

    public InteractionAdvertDialog(Activity activity, String location) {
        super(activity);
        this.location = location;
    }

    @Override
    public void show() {
        if (AdvertUtils.searchFirstAdvertByLocation(location) != null) {
            super.show();
        }
    }
}
