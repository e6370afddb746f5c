/*
 * Wraps one process-wide SharedPreferences in static typed getters and savers, so the reader and
 * the predictors share values without passing a context. setApplicationSharedPreference must run
 * before any other call, since every method dereferences the static field.
 */
package com.brirotro.vdireaderimpl;

import android.content.SharedPreferences;

/**
 * Preference store shared by the reader and the predictors; the reader's constructor sets it.
 */
public class CommonFunction {
    /**
     * Static, so the last instance set replaces any earlier one for all callers.
     */
    private static SharedPreferences preferences;

    public static void setApplicationSharedPreference(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    /**
     * Returns defaultValue when the key is absent; a key stored under another type makes getFloat
     * throw ClassCastException.
     */
    public static float getFloatPreferenceValue(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public static void saveFloatPreferenceValue(String key, float value) {
        // Each save opens its own editor; apply() updates the in-memory map at once and writes to
        // disk in the background, so a following get already sees the value.
        preferences.edit().putFloat(key, value).apply();
    }

    public static int getIntPreferenceValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void saveIntPreferenceValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static long getLongPreferenceValue(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static void saveLongPreferenceValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static boolean getBooleanPreferenceValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void saveBooleanPreferenceValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String getStringPreferenceValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void saveStringPreferenceValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
