/*
 * Reads and writes the app's settings in one private SharedPreferences file named by
 * AppConfig.appTag. Each getter and setter looks that file up again through prefs instead of
 * holding it. The getters without a default pass 0 or false on to their three-argument forms.
 */
package com.mellavex.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. A missing key reads as false, 0 or the
 * given default.
 */
public class PreferenceStore {

    /**
     * All methods go through here, so every key lives in the one file named by AppConfig.appTag;
     * changing that tag makes all earlier settings read as defaults.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AppConfig.appTag, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply changes the in-memory value at once and writes to disk in the background, so a get
        // right after a put already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * There is no shorter overload here, so callers must always give the value to return for a
     * missing key, and that value may be null.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
