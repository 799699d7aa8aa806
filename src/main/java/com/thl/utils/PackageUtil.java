/*
 * Reads this app's package name, version code and version name, and holds the name, package, size
 * and icon shown for one installed app.
 */
package com.thl.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * This app's package facts, and the facts shown for one installed app.
 */
public class PackageUtil {

    /**
     * Holds the display facts of one app; all fields are final and set once in the constructor.
     */
    public static class ApplicationInfo {
        private final String appName;
        private final String packageName;
        private final long appSize;
        private final Drawable image;

        public ApplicationInfo(String appName, String packageName, long appSize, Drawable image) {
            this.appName = appName;
            this.packageName = packageName;
            this.appSize = appSize;
            this.image = image;
        }

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public long getAppSize() {
            return appSize;
        }

        public Drawable getImage() {
            return image;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Empty string when the package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    /**
     * Flags 0 asks for the basic info only; a NameNotFoundException becomes null, which both
     * callers turn into a default.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
