/*
 * Sets app-wide configuration at startup and offers a storage permission check. onCreate copies
 * string resources into static host and url fields of the framework and advert libraries,
 * initializes LitePal, then runs the framework's own start. checkPermission either calls its
 * listener at once or adds a PermissionFragment with no view to the activity. That fragment
 * requests both permissions as soon as it is created, passes a full grant to the same listener,
 * and removes itself when the answer arrives.
 */
package com.talbevia.jieya;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.thl.thl_advertlibrary.config.AdvertConfig;
import com.thl.utils.DeviceUtil;
import com.thl.zipframe.FrameApplication;
import com.thl.zipframe.bean.vip.HttpVipMethodUtils;
import com.thl.zipframe.config.AppConfig;
import com.thl.zipframe.utils.HttpMethodUtils;

import org.litepal.LitePal;

/**
 * The app: reads the server settings, sets up the database, then the framework's start.
 */
public class ZipApplication extends FrameApplication {

    /**
     * Both permissions are checked and requested together, and the listener fires only when every
     * entry is granted.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface PermissionListener {
        void onPermissionGranted();
    }

    /**
     * The static fields are filled before super.onCreate(), so any code the framework's start runs
     * already sees these hosts and urls.
     */
    @Override
    public void onCreate() {
        HttpVipMethodUtils.GENERAL_HOST = getString(R.string.general_host);
        HttpMethodUtils.GENERAL_HOST = getString(R.string.general_host_old);
        AppConfig.url_agreement = getString(R.string.url_agreement);
        AppConfig.url_private = getString(R.string.url_private);
        AppConfig.url_privacy_list = getString(R.string.url_privacy_list);
        AppConfig.url_others_list = getString(R.string.url_others_list);
        AppConfig.url_vip_service = getString(R.string.url_vip_service);
        AdvertConfig.appName = getString(R.string.app_name);
        LitePal.initialize(this);
        super.onCreate();
    }

    /** The id this install logs in with, made once and kept. */
    public static String getCustomDeviceID() {
        return DeviceUtil.getDeviceId(mContext);
    }

    /**
     * Calls listener at once when storage may be read and written; otherwise asks the user and
     * calls it once both are granted.
     */
    public static void checkPermission(Activity activity, PermissionListener listener) {
        // Starts true and ANDs in each check, so a single missing permission makes granted false.
        boolean granted = true;
        for (String permission : STORAGE) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted();
        } else if (activity instanceof FragmentActivity) {
            // Only a FragmentActivity can host the request fragment; for any other activity with a
            // missing permission nothing is requested and the listener is never called.
            PermissionFragment fragment = new PermissionFragment();
            // The listener is handed over by field before the fragment is added, so
            // onRequestPermissionsResult can reach it.
            fragment.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "permission_request").commitAllowingStateLoss();
        }
    }

    /** Asks for the storage permissions on behalf of its activity and receives the answer. */
    public static class PermissionFragment extends Fragment {
        PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The request starts as the fragment is created; request code 1 is not checked when
            // the result comes back.
            requestPermissions(STORAGE, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, as when the request is interrupted, counts as not granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself after every answer, so a later checkPermission adds a
            // fresh one.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // On denial nothing is called; the caller gets no failure callback.
            if (granted && listener != null) {
                listener.onPermissionGranted();
            }
        }
    }
}
