// Part of the LitePal replacement (org.litepal): maps a model class onto its SQLite table by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One table per model class (its simple name), a column per stored field, the row id in "id". */
public final class Table {
    private static final List<Class<?>> TYPES = Arrays.asList(int.class, Integer.class, long.class, Long.class,
            boolean.class, Boolean.class, float.class, Float.class, double.class, Double.class, String.class);
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final Set<Class<?>> READY = new HashSet<>();
    private static SQLiteDatabase readyDb;

    private Table() {
    }

    static String name(Class<?> c) {
        return "\"" + c.getSimpleName() + "\"";
    }

    private static boolean isId(Field f) {
        return f.getName().equalsIgnoreCase("id");
    }

    /** The stored fields, the model's own and its superclasses' up to LitePalSupport. */
    static synchronized List<Field> fields(Class<?> c) {
        List<Field> list = FIELDS.get(c);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && TYPES.contains(f.getType())) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            FIELDS.put(c, list);
        }
        return list;
    }

    /** Creates the table on first use and adds a column for each field it lacks. */
    public static synchronized SQLiteDatabase db(Class<?> c) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != readyDb) {
            READY.clear();
            readyDb = db;
        }
        if (READY.add(c)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + name(c) + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> have = new HashSet<>();
            try (Cursor cur = db.rawQuery("PRAGMA table_info(" + name(c) + ")", null)) {
                while (cur.moveToNext()) have.add(cur.getString(1).toLowerCase());
            }
            for (Field f : fields(c)) {
                if (!isId(f) && !have.contains(f.getName().toLowerCase())) {
                    Class<?> t = f.getType();
                    String type = t == String.class ? "TEXT"
                            : (t == float.class || t == Float.class || t == double.class || t == Double.class) ? "REAL"
                            : "INTEGER";
                    db.execSQL("ALTER TABLE " + name(c) + " ADD COLUMN \"" + f.getName() + "\" " + type);
                }
            }
        }
        return db;
    }

    /** The field values; with skipDefaults, only those not at their default (0, false, null). */
    static ContentValues values(Object model, boolean skipDefaults) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                if (isId(f)) continue;
                Object o = f.get(model);
                if (skipDefaults && (o == null || Boolean.FALSE.equals(o)
                        || (o instanceof Number && ((Number) o).doubleValue() == 0))) continue;
                String k = f.getName();
                if (o == null) v.putNull(k);
                else if (o instanceof Boolean) v.put(k, (Boolean) o ? 1 : 0);
                else if (o instanceof Integer) v.put(k, (Integer) o);
                else if (o instanceof Long) v.put(k, (Long) o);
                else if (o instanceof Float) v.put(k, (Float) o);
                else if (o instanceof Double) v.put(k, (Double) o);
                else v.put(k, o.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    static void setId(LitePalSupport model, long id) {
        model.baseObjId = id;
        try {
            for (Field f : fields(model.getClass())) {
                if (isId(f)) {
                    Class<?> t = f.getType();
                    if (t == long.class || t == Long.class) f.set(model, id);
                    else if (t == int.class || t == Integer.class) f.set(model, (int) id);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** conditions[0] is the where clause, the rest are its arguments. */
    public static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static <T> List<T> query(Class<T> c, String where, String[] args, String order, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cur = db(c).query(name(c), null, where, args, null, null, order, limit)) {
            Constructor<T> make = c.getDeclaredConstructor();
            make.setAccessible(true);
            while (cur.moveToNext()) {
                T model = make.newInstance();
                for (Field f : fields(c)) {
                    int i = cur.getColumnIndex(f.getName());
                    if (isId(f) || i < 0 || cur.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == int.class || t == Integer.class) f.set(model, cur.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(model, cur.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(model, cur.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(model, cur.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(model, cur.getDouble(i));
                    else f.set(model, cur.getString(i));
                }
                if (model instanceof LitePalSupport) {
                    setId((LitePalSupport) model, cur.getLong(cur.getColumnIndexOrThrow("id")));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal cannot make " + c.getName(), e);
        }
        return list;
    }

    public static int count(Class<?> c, String where, String[] args) {
        String sql = "SELECT COUNT(*) FROM " + name(c) + (where == null ? "" : " WHERE " + where);
        try (Cursor cur = db(c).rawQuery(sql, args)) {
            return cur.moveToFirst() ? cur.getInt(0) : 0;
        }
    }

    public static int delete(Class<?> c, String where, String[] args) {
        return db(c).delete(name(c), where, args);
    }
}
