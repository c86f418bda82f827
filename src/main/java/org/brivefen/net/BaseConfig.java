package org.brivefen.net;

import android.content.SharedPreferences;

/**
 * String settings shared by the config classes; KeyValueStore.init sets the preferences.
 */
public class BaseConfig {
    /**
     * Writes asynchronously through apply. KeyValueStore.init must have set prefs before the first
     * call.
     */
    protected static SharedPreferences prefs;

    public static void setConfig(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
