// Stand-in for the host's MediaStore, which Robolectric lacks: the "media" authority's queries run over the files in external storage.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Each query rescans external storage into an in-memory SQLite table (one row per file or folder,
 * with MediaStore's column names) and runs the caller's projection, selection, arguments and order
 * on it. content://media/external/images|audio|video/... see only that media type.
 */
public class MediaStoreStandIn extends ContentProvider {
    // one open table at a time: a provider made again (each test) closes the last one's, which the
    // finalizer would otherwise close on its own thread
    private static SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, _size INTEGER, mime_type TEXT, media_type INTEGER, date_added INTEGER,"
                + " date_modified INTEGER)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        db.delete("files", null, null);
        db.beginTransaction();
        try {
            scan(Environment.getExternalStorageDirectory());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        String where = selection;
        String type = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
        int mediaType = type.equals("images") ? 1 : type.equals("audio") ? 2 : type.equals("video") ? 3 : 0;
        if (mediaType != 0) {
            where = "media_type = " + mediaType + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
        }
        return db.query("files", projection, where, selectionArgs, null, null, sortOrder);
    }

    private void scan(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            // like the real one, it leaves out app-private folders
            if (file.equals(getContext().getExternalCacheDir()) || file.getPath().endsWith("/Android/data")) {
                continue;
            }
            ContentValues values = new ContentValues();
            String name = file.getName();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            values.put("date_added", file.lastModified() / 1000);
            values.put("date_modified", file.lastModified() / 1000);
            if (file.isDirectory()) {
                values.put("_size", 0);
                values.put("media_type", 0);
                db.insert("files", null, values);
                scan(file);
                continue;
            }
            String mime = name.contains(".") ? MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)) : null;
            values.put("_size", file.length());
            values.put("mime_type", mime);
            values.put("media_type", mime == null ? 0 : mime.startsWith("image/") ? 1
                    : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0);
            db.insert("files", null, values);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
