/*
 * Stores and reads strings and booleans in one private preferences file named config, opened from
 * the application context on every call.
 */
package com.rentetor.community.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreUtils {
    private static SharedPreferences getPreferences() {
        return UIUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but a following get already sees the new value
        // in memory.
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }
}
