package com.garrorix.wifi86.widget;

import android.webkit.ValueCallback;

/**
 * Shared stateless callback; every received value is cast to String and handed to ignoreScript, so
 * a script's result is never run again; a non-string value throws.
 */
final class WebValueCallback implements ValueCallback {
    private static final WebValueCallback instance = new WebValueCallback();

    private WebValueCallback() {
    }

    public static ValueCallback getInstance() {
        return instance;
    }

    @Override
    public void onReceiveValue(Object o) {
        UCWebView.ignoreScript((String) o);
    }
}
