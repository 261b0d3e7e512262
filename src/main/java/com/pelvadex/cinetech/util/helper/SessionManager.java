package com.pelvadex.cinetech.util.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's values in the app's SharedPreferences.
 */
public class SessionManager {
    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void save(String key, Integer value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * An unset key reads as 0, which the screens treat as signed out.
     */
    public Integer getInteger(String key) {
        return preferences.getInt(key, 0);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
