/*
 * put picks the typed setter from the runtime type of value and writes with apply; get picks the
 * typed getter from the default's type, so a key must be read with a default of the same type it
 * was written with.
 */
package com.android.cattlefarm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.cattlefarm.app.BaseApplication;

/**
 *  描述 : SharedPreferences 存取，默认文件 cattle_farm；取值类型由默认值的类型决定
 */
public class SPUtils {

    public static final String FILE_NAME = "cattle_farm";

    private static SharedPreferences sp(String file) {
        return BaseApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp(FILE_NAME).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Every other type is stored as its toString text, so a Double 1.5 becomes the string
            // "1.5"; a null value, per SharedPreferences, removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        return get(FILE_NAME, key, defaultValue);
    }

    public static Object get(String file, String key, Object defaultValue) {
        SharedPreferences sp = sp(file);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Null and String defaults land here; a default of any other type fails this cast with
        // ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(String key) {
        sp(FILE_NAME).edit().remove(key).apply();
    }
}
