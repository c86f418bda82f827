/*
 * Deferred write posted by H5Bridge.postSetValue. When run it calls H5Bridge.setValue, which sends
 * the key to the database or preferences and clears cached patterns for 'txt:expr:' keys.
 */
package com.garrorix.wifi86.dao;

final class SaveValueRunnable implements Runnable {
    private final String key;
    private final String value;

    private SaveValueRunnable(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static Runnable create(String key, String value) {
        return new SaveValueRunnable(key, value);
    }

    @Override
    public void run() {
        H5Bridge.setValue(key, value);
    }
}
