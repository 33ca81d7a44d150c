package com.evberex.app.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings and session as strings, all in one preferences file.
 */
public class SharedPreferencesManager {
    private static final String PREFS_NAME = "karry_prefs";
    private final SharedPreferences mPreferences;

    public SharedPreferencesManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored value, or "" when there is none
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
