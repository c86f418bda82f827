/*
 * Declares the navigation entry points: adding a tagged fragment to a BaseActivity, and starting
 * an activity class with a Callback over its Intent, optionally for a result.
 */
package org.app.callback;

import android.app.Activity;
import android.content.Intent;

import org.brivefen.controller.BaseActivity;
import org.app.fragment.BaseFragment;
import org.brivefen.util.Callback;

public interface NavigationHandler {
    void addFragment(BaseActivity fromActivity, BaseFragment toFragment, String tag);

    void startActivity(Activity activity, Class clazz, Callback<Intent> intent);

    void startActivityForResult(
            Activity activity, Class clazz, Callback<Intent> intent, int requestCode);
}
