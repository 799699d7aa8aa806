/*
 * Builds ACTION_VIEW or ACTION_SEND intents for a local file. Each intent carries a content Uri
 * from FileProvider and a read grant, because another app cannot open a plain file path. openFile
 * lets the user choose any app through a chooser. The share methods pin the intent to one package
 * and show a toast when that package has no matching activity.
 */
package com.thl.zipframe.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.thl.utils.FileUtil;

import java.io.File;

/**
 * Opens a file in another app, or sends it to WeChat or QQ, through intents with a FileProvider
 * Uri (authority: the package name + ".fileprovider").
 */
public class ShareUtil {

    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String QZONE = "com.qzone";

    /**
     * Shows a chooser of apps that can view the file. When none can, it shows a short toast and
     * does not throw.
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, file), getMimeType(path));
        // NEW_TASK is needed because context may not be an Activity. The read grant lets the
        // chosen app open the FileProvider Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // The chooser is a separate intent that is the one actually started, so it needs its
            // own NEW_TASK flag.
            context.startActivity(Intent.createChooser(intent, "打开方式").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /** To a WeChat chat. */
    public static void shareFileToWechat(Activity activity, File file) {
        share(activity, file, WECHAT, "微信");
    }

    /** To WeChat Moments. */
    public static void shareFileToWechatZ(Activity activity, File file) {
        share(activity, file, WECHAT, "微信");
    }

    public static void shareFileToQQ(Activity activity, File file) {
        share(activity, file, QQ, "QQ");
    }

    public static void shareFileToQzone(Activity activity, File file) {
        share(activity, file, QZONE, "QQ空间");
    }

    /**
     * setPackage limits the send to the given app. resolveActivity returns null when that app is
     * not installed or cannot take this MIME type, and the user is then told to install it.
     */
    private static void share(Activity activity, File file, String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file.getPath()));
        intent.putExtra(Intent.EXTRA_STREAM, getUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "请先安装" + appName, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException for a file outside the paths
     * configured for this authority.
     */
    private static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static String getMimeType(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getFileSuffix(path));
        return type == null ? "*/*" : type;
    }
}
