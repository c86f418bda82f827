/*
 * Adapts the Uri[] callback from onShowFileChooser to the single-Uri chooser flow. Each received
 * value is cast to Uri and passed to BrowserChromeClient.deliverFileUri.
 */
package com.garrorix.wifi86.dao;

import android.net.Uri;
import android.webkit.ValueCallback;

final class FileChooserCallback implements ValueCallback {
    private final ValueCallback callback;

    private FileChooserCallback(ValueCallback callback) {
        this.callback = callback;
    }

    public static ValueCallback wrap(ValueCallback callback) {
        return new FileChooserCallback(callback);
    }

    @Override
    public void onReceiveValue(Object uri) {
        BrowserChromeClient.deliverFileUri(this.callback, (Uri)uri);
    }
}
