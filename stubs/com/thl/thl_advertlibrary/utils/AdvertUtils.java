// Stand-in for the advert library's advert lookup and display: no adverts exist, searches find none.
package com.thl.thl_advertlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;

import java.util.ArrayList;
import java.util.List;

public class AdvertUtils {

    public static AdvertModel searchFirstAdvertByLocation(String location) {
        return null;
    }

    public static List<AdvertModel> searchAdvertByLocation(String location) {
        return new ArrayList<>();
    }

    public static void showAdvert(Activity activity, AdvertModel model, ViewGroup container) {
    }

    public static void clickAdvert(Activity activity, AdvertModel model) {
    }

    public static void clickAdvert_payh5(Activity activity, AdvertModel model, String uid, String jsMethodName) {
    }

    public static void showAdvertRecord(Context context, AdvertModel model) {
    }
}
