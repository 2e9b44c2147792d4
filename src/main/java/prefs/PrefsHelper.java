/*
 * Static facade over one SharedPrefs object; instance must be set before any method here is
 * called.
 */
package prefs;

import app.media.SharedPrefs;

/**
 * Static access to the app's preferences: the folder grants and the time of the last ad.
 */
public class PrefsHelper {

    public static SharedPrefs instance;

    public static SharedPrefs getPrefs() {
        return instance;
    }

    public static void putString(String key, String value) {
        instance.preferences.edit().putString(key, value).apply();
    }

    public static String getLastAdShownTime() {
        // An empty string means no ad time has been saved yet.
        return instance.preferences.getString("last_ad_time", "");
    }

    public static void setLastAdShownTime(String time) {
        // Saved with apply: the write to disk is asynchronous, but the new value reads back at
        // once.
        putString("last_ad_time", time);
    }
}
