/*
 * Stores and reads typed app settings in one private SharedPreferences file that a static field
 * holds. init must run before any other call, or the field is still null and every read or write
 * throws a NullPointerException. Readers pick the SharedPreferences getter from the requested
 * class, and the writer picks the putter from the runtime type of the value.
 */
package com.thl.zipframe.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings and login keys in SharedPreferences. A missing number reads as 0, a missing
 * boolean as false, a missing String as null.
 */
public class PreferenceConfig {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("preference_config", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getKeyValue(String key, Class<T> clazz) {
        // Builds the zero default that suits the requested type, so an unset number reads as 0
        // rather than null. For String and every other class the default stays null.
        Object def = null;
        if (clazz == Integer.class) {
            def = 0;
        } else if (clazz == Long.class) {
            def = 0L;
        } else if (clazz == Float.class) {
            def = 0f;
        } else if (clazz == Boolean.class) {
            def = false;
        }
        return getKeyValue(key, clazz, (T) def);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getKeyValue(String key, Class<T> clazz, T def) {
        // The contains check comes first, so the caller's default is returned only when the key is
        // absent. The 0, 0L, 0f and false passed to the getters below are never used.
        if (!preferences.contains(key)) {
            return def;
        }
        Object value;
        if (clazz == Integer.class) {
            value = preferences.getInt(key, 0);
        } else if (clazz == Long.class) {
            value = preferences.getLong(key, 0L);
        } else if (clazz == Float.class) {
            value = preferences.getFloat(key, 0f);
        } else if (clazz == Boolean.class) {
            value = preferences.getBoolean(key, false);
        } else {
            // Any class not listed is read as a String. A key stored as an Integer but read with
            // String.class makes SharedPreferences throw ClassCastException.
            value = preferences.getString(key, null);
        }
        return (T) value;
    }

    public static void setKeyValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        editor.apply();
    }
}
