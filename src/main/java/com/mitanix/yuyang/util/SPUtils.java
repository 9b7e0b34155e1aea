/*
 * Stores string values in the private SharedPreferences file spUtils through one shared instance.
 */
package com.mitanix.yuyang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in one SharedPreferences file of the app.
 */
public final class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call through Utils.getApp, so Utils.init must have run first or this
     * throws NullPointerException.
     */
    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // following getString already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
