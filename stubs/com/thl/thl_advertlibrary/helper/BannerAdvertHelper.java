// Stand-in for the advert library's banner page filler: no adverts exist, so it draws nothing.
package com.thl.thl_advertlibrary.helper;

import androidx.appcompat.app.AppCompatActivity;

import android.view.ViewGroup;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;

public class BannerAdvertHelper {

    public void showAdvertModelItem(AppCompatActivity activity, ViewGroup container, AdvertModel model) {
    }
}
