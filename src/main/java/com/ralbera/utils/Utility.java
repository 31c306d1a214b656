/*
 * Every read and write fetches the same private preferences file by name, so all screens share one
 * set of keys. Writes use apply(), which updates the in-memory copy at once and saves to disk in
 * the background. A read straight after a write therefore sees the new value.
 */
package com.ralbera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one preferences file.
 */
public class Utility {

    private static final String PREFERENCES = "teacher_app_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored string, or "" when nothing is stored under the key.
     */
    public static String getSharedPreferences(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setSharedPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key) {
        // A missing key reads as false, which the login screen takes as not logged in.
        return preferences(context).getBoolean(key, false);
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void clearSharedPreferences(Context context) {
        // Removes every key, the login flag included.
        preferences(context).edit().clear().apply();
    }
}
