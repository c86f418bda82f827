package org.app.callback;

/**
 * Screens that reload on demand. setRefreshing carries the in-progress flag.
 */
public interface Refreshable {
    void refresh();

    void setRefreshing(boolean flag);
}
