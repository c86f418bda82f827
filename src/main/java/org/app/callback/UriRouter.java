package org.app.callback;

import android.app.Activity;
import android.os.Bundle;

import java.net.URI;

/**
 * canOpen checks a raw String, while the open methods take a parsed URI.
 */
public interface UriRouter {
    void open(Activity activity, URI uri);

    void openForResult(
            Activity activity, URI uri,
            final Bundle args, final int requestCode);

    boolean canOpen(String url);
}
