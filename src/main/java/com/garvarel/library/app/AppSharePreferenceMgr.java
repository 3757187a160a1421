/*
 * Stores and reads single values in a private SharedPreferences file named by
 * Config.SHARE_PREF_NAME. put chooses the typed setter from the value's runtime class, and get
 * chooses the typed getter from the default's class, so a read must pass a default of the type
 * that was written.
 */
package com.garvarel.library.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvarel.library.Config;

/**
 * Values in the app's one preference file; the default value's type picks the type read.
 */
public class AppSharePreferenceMgr {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Config.SHARE_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Every other type, including Double and null, is stored as its String.valueOf text,
            // so null is saved as "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but get sees the new value at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A default of any other non-String type throws ClassCastException here.
        return sp.getString(key, (String) defaultValue);
    }
}
