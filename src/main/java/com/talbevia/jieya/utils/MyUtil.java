/*
 * Helpers for a borderless, non-cancellable dialog, for dp-to-pixel conversion, and for a request
 * for all-files access whose result comes back under REQUEST_FILE_STORAGE_CODE.
 */
package com.talbevia.jieya.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public class MyUtil {
    public static int REQUEST_FILE_STORAGE_CODE = 111;

    public static AlertDialog getCommonAlertDialog(Context activity, View view){
        AlertDialog mIOSDialog = new AlertDialog.Builder(activity).create();
        // Wraps the custom view in 20 dp of padding on the left and right, with none at top or
        // bottom.
        mIOSDialog.setView(view, dpToPx(activity,20), 0, dpToPx(activity,20), 0);
        Window window = mIOSDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Shifts the window 600 pixels from its gravity position and applies the change to the
        // dialog. With setCancelable(false), back presses and outside taps leave the dialog open.
        lp.y = 600;
        mIOSDialog.onWindowAttributesChanged(lp);
        mIOSDialog.setCancelable(false);
        return mIOSDialog;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources()
                .getDisplayMetrics()
                .density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28.
        return (int)((float)dp * density + 0.5F);
    }

    public static void requestStoragePermission(Activity context) {

        /**
         * 申请所有文件访问权限
         */
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        // Opens the system settings page for this package. The outcome arrives in the activity's
        // onActivityResult with REQUEST_FILE_STORAGE_CODE.
        Uri uri = Uri.parse("package:com.talbevia.jieya");
        intent.setData(uri);
        context.startActivityForResult(intent,REQUEST_FILE_STORAGE_CODE);
    }
}
