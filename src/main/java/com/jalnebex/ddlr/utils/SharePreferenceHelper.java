/*
 * Wraps the private preferences file share_data behind a lazily created shared object. The typed
 * getters read straight from SharedPreferences, while put, remove and clear go through one Editor
 * and commit synchronously on every call.
 */
package com.jalnebex.ddlr.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * sharepreference存储工具类
 *
 */

public class SharePreferenceHelper {
    private static SharePreferenceHelper instance;
    public static final String fileName = "share_data";
    private SharedPreferences sharedPreferences;
    /**
     * One Editor is reused for every write. Because each write commits at once, no change is left
     * pending between calls.
     */
    private SharedPreferences.Editor editor;

    public SharePreferenceHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static SharePreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharePreferenceHelper(context);
        }
        return instance;
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    /**
     * A key stored under another type makes these typed getters throw ClassCastException instead
     * of returning the default.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Picks the typed putter by runtime class. Anything else, such as a Double, is stored as its
     * toString text, so 1.5d is saved as the string 1.5 and must be read back with getString. A
     * null object matches no instanceof and fails at toString.
     */
    public void put(String key, Object object) {
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.commit();
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }
}
