// Stand-in for the advert library's advert requests: no adverts exist, so every load reports none.
package com.thl.thl_advertlibrary.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.network.bean.Fhad_BaseCallBack;
import com.thl.thl_advertlibrary.network.bean.Fhad_BaseModel;

import java.util.ArrayList;
import java.util.List;

public class Fhad_HttpMethodUtils {

    public static void updateAdvert(Context context) {
    }

    public static void updateAdvert(Context context, Fhad_BaseCallBack<Fhad_BaseModel<List<AdvertModel>>> callBack) {
        answerNone(callBack);
    }

    public static void searchAdvert(Context context, String location, Fhad_BaseCallBack<Fhad_BaseModel<List<AdvertModel>>> callBack) {
        answerNone(callBack);
    }

    private static void answerNone(Fhad_BaseCallBack<Fhad_BaseModel<List<AdvertModel>>> callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.success(new Fhad_BaseModel<>(new ArrayList<>())));
    }
}
