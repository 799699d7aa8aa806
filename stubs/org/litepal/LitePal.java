// Replacement for LitePal (org.litepal): model classes kept in one Android SQLite database.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Table;

import java.util.Collection;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;

    public static synchronized void initialize(Context c) {
        if (db != null) db.close();
        db = null;
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        if (db == null || !db.isOpen()) db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        return db;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> T findFirst(Class<T> c) {
        return where().findFirst(c);
    }

    public static <T> T findLast(Class<T> c) {
        return where().order("id desc").findFirst(c);
    }

    public static <T> T find(Class<T> c, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(c);
    }

    public static <T> List<T> findAll(Class<T> c, long... ids) {
        if (ids == null || ids.length == 0) return where().order("id").find(c);
        StringBuilder in = new StringBuilder("id IN (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = in.append(")").toString();
        return where(conditions).order("id").find(c);
    }

    public static int count(Class<?> c) {
        return where().count(c);
    }

    public static int delete(Class<?> c, long id) {
        return Table.delete(c, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> c, String... conditions) {
        return Table.delete(c, Table.where(conditions), Table.args(conditions));
    }

    public static synchronized boolean saveAll(Collection<? extends LitePalSupport> models) {
        if (models == null || models.isEmpty()) return true;
        SQLiteDatabase d = Table.db(models.iterator().next().getClass());
        d.beginTransaction();
        try {
            for (LitePalSupport m : models) m.save();
            d.setTransactionSuccessful();
            return true;
        } finally {
            d.endTransaction();
        }
    }
}
