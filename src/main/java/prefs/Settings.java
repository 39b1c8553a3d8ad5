/*
 * A thin wrapper over SharedPreferences; reads return the given default for keys that are absent.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * The app's stored settings, kept in shared preferences.
 */
public class Settings {
    public final SharedPreferences preferences;

    public Settings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // Each write opens its own editor and calls apply(), which updates memory at once and
        // writes to disk asynchronously, so writes from separate calls are never grouped.
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
