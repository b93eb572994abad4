/*
 * Stores and reads single values in the private "app_config" preferences file through the
 * application context. put chooses the editor method from the value's runtime type and writes in
 * the background with apply. get chooses the getter from the default's type, so a value must be
 * read back with a default of the same type it was stored with.
 */
package com.altabex.txlianlian.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed get/put on the app's default SharedPreferences file; the default value decides the type.
 */
public class SpUtils {

    private static final String FILE_NAME = "app_config";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value == null) editor.remove(key);
        else editor.putString(key, value.toString());
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        // A null default, or one of any other type, reads the key as a String.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
