/*
 * Keeps the app's folders for archives, unpacked files and downloads under one root in shared
 * storage.
 */
package com.thl.zipframe.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The folders in shared storage where archives, unpacked files and made files go.
 */
public class AppFileConfig {

    /**
     * Null until init runs; new File(null, "zip") would then be the relative path "zip".
     */
    private static File rootFolder;

    /** Creates the folders. */
    public static void init(Context context) {
        rootFolder = new File(Environment.getExternalStorageDirectory(), "jieya");
        // Calling the getters creates the three folders now.
        getZipFolder();
        getUnZipFolder();
        getDownloadFile();
    }

    public static File getZipFolder() {
        return folder("zip");
    }

    public static File getUnZipFolder() {
        return folder("unzip");
    }

    public static File getDownloadFile() {
        return folder("download");
    }

    private static File folder(String name) {
        File folder = new File(rootFolder, name);
        // mkdirs also makes the root; its result is not checked, so the folder may still be
        // missing afterwards.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
