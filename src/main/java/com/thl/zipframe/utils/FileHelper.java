package com.thl.zipframe.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File changes that also tell the media index, reporting back on the main thread.
 */
public class FileHelper {

    public interface OnFileHelperListener {
        void onSuccess();
    }

    /** After oldPath became newPath (renamed or copied): rescans both. */
    public static void updateTwoFile(Context context, String oldPath, String newPath, OnFileHelperListener listener) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{oldPath, newPath}, null, null);
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }

    /** Deletes the files and folders (with all they hold) and their media index rows. */
    public static void deleteMultiFile2(Context context, List<String> paths, OnFileHelperListener listener) {
        Context app = context.getApplicationContext();
        List<String> copy = new ArrayList<>(paths);
        new Thread(() -> {
            for (String path : copy) {
                delete(new File(path));
                try {
                    app.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                            MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                } catch (RuntimeException e) {
                    // no media index to update
                }
            }
            MediaScannerConnection.scanFile(app, copy.toArray(new String[0]), null, null);
            new Handler(Looper.getMainLooper()).post(listener::onSuccess);
        }).start();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
