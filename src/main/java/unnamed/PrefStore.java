/*
 * Wraps SharedPreferences with fixed defaults and writes that commit before returning.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * A small wrapper over SharedPreferences that commits at once.
 */
public final class PrefStore {
    private final SharedPreferences prefs;

    public PrefStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key) {
        // A missing key reads as "", so "absent" and "stored empty" look the same.
        return this.prefs.getString(key, "");
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return this.prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // commit writes at once and blocks the calling thread; its success result is not checked.
        this.prefs.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).commit();
    }
}
