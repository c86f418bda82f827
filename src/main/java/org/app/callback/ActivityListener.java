package org.app.callback;

import android.app.Activity;

/**
 * Create and destroy hooks for activities, identified by a name and a description.
 */
public interface ActivityListener {
    String getName();

    void onActivityCreate(Activity activity);

    String getDescription();

    void onActivityDestroy(Activity activity);
}
