package org.app.callback;

import android.app.Activity;

/**
 * The top bar's two actions: their labels and what a click on each does.
 */
public interface ActivityListener {
    String getLeftText();

    void onLeftClick(Activity activity);

    String getRightText();

    void onRightClick(Activity activity);
}
