package com.tongbingshunag.createpdf.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.util.ArrayList;

public class FileUtils {
    private final Context mContext;

    public FileUtils(Context context) {
        mContext = context;
    }

    /** Whether a file of that name is already in the PDF folder. */
    public boolean isFileExist(String name) {
        return new File(new DirectoryUtils(mContext).getOrCreatePdfDirectory(), name).exists();
    }

    /** The file's name for a file:// or content:// uri, or null when it can't be told. */
    public String getFileName(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return new File(uri.getPath()).getName();
        try (Cursor c = mContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String stripExtension(String name) {
        if (name == null) return null;
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The name, without folder and extension, of the last path in the list. */
    public String getLastFileName(ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) return "";
        return stripExtension(new File(paths.get(paths.size() - 1)).getName());
    }
}
