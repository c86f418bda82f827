package org.app.callback;

import android.app.Activity;
import android.os.Bundle;

import java.net.URI;

/**
 * canOpen is given the scheme alone, while the open methods take the parsed URI.
 */
public interface UriRouter {
    void open(Activity activity, URI uri);

    void openForResult(
            Activity activity, URI uri,
            final Bundle args, final int requestCode);

    boolean canOpen(String scheme);
}
