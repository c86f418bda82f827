package org.app.callback;

/**
 * Told when the app goes to the background and when it comes back or the user has just logged in.
 */
public interface Refreshable {
    void onBackground();

    void onForeground(boolean justLoggedIn);
}
