// Stand-in for Vungle's settings file (shared preferences).
package storage;

import android.content.SharedPreferences;

public class SettingsFile {
    private final SharedPreferences.Editor editor;

    public SettingsFile(SharedPreferences preferences) {
        editor = preferences.edit();
    }

    public void put(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void apply() {
        editor.apply();
    }
}
