// Stand-in for the advert library's reward-video helper (no adverts exist).
package com.thl.thl_advertlibrary.helper;

import android.app.Activity;

public class TTAdRewardVideoHelper {

    public TTAdRewardVideoHelper(Activity activity) {
    }
}
