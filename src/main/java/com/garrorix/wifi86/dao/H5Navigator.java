/*
 * Implements the app's navigation and URI-routing hooks. It starts activities after an optional
 * callback fills in the Intent, and sends URLs starting with 'http' to the web-page screens
 * through Navigator. It adds a fragment to the activity's frame layout only when no fragment with
 * the same tag is already present.
 */
package com.garrorix.wifi86.dao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrorix.wifi86.Navigator;
import com.garrorix.wifi86.R;

import org.app.callback.NavigationHandler;
import org.app.callback.UriRouter;
import org.app.fragment.BaseFragment;
import org.brivefen.controller.BaseActivity;
import org.brivefen.util.Callback;

import java.net.URI;

public class H5Navigator implements NavigationHandler, UriRouter {
    public H5Navigator() {
    }

    @Override
    public void startActivity(Activity t, Class clz, Callback<Intent> action) {
        Intent intent = new Intent(t, clz);
        if (action != null) {
            action.accept(intent);
        }

        t.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Activity t, Class clz, Callback<Intent> action, int requestCode) {
        Intent intent = new Intent(t, clz);
        if (action != null) {
            action.accept(intent);
        }

        t.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean canOpen(String url) {
        // A plain prefix test: both http and https pass, as does any text that begins with those
        // letters, and null is rejected.
        return url != null && url.startsWith("http");
    }

    @Override
    public void open(Activity activity, URI url) {
        Navigator.openWebPage(activity, url.toString());
    }

    @Override
    public void openForResult(Activity activity, URI url, Bundle bundle, int requestCode) {
        Navigator.openTaskPage(activity, url.toString(), bundle, requestCode);
    }

    @Override
    public void addFragment(BaseActivity controller, BaseFragment fragment, String tag) {
        // The tag check stops repeated calls from stacking duplicate fragments. The same tag names
        // the back-stack entry, so Back pops this transaction.
        if (!this.isFragmentAdded(controller, tag)) {
            controller.getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment, tag).addToBackStack(tag).commit();
        }

    }

    private boolean isFragmentAdded(BaseActivity controller, @android.support.annotation.NonNull String tag) {
        return controller.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }
}
