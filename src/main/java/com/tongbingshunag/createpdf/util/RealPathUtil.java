package com.tongbingshunag.createpdf.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class RealPathUtil {
    private static final RealPathUtil INSTANCE = new RealPathUtil();

    public static RealPathUtil getInstance() {
        return INSTANCE;
    }

    /** The absolute path behind a file:// uri, or the data column of a content:// uri; null if none. */
    public String getRealPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
