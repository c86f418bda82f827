/*
 * Routes sandglass: URIs with host cmd to screens in the app, chosen by the URI's query string.
 */
package com.garrorix.wifi86.sandglass.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrorix.wifi86.sandglass.controller.GameListFragment;
import com.garrorix.wifi86.sandglass.controller.XiuActivity;

import org.brivefen.controller.BaseActivity;
import org.brivefen.net.AppSession;
import org.app.callback.UriRouter;

import java.net.URI;

public class SandGlassUriHandler implements UriRouter {

    @Override
    public boolean canOpen(String scheme) {
        // The match is exact and case-sensitive, so a scheme written as SandGlass is not handled.
        return "sandglass".equals(scheme);
    }

    @Override
    public void open(Activity activity, URI uri) {
        if ("cmd".equals(uri.getHost())) {
            switch (String.valueOf(uri.getQuery())) {
                case "1":
                    // The fragment can only be shown from a BaseActivity; any other activity
                    // ignores query 1.
                    if (activity instanceof BaseActivity) {
                        AppSession.showFragment((BaseActivity) activity, GameListFragment.newInstance(),
                                "game_list");
                    }
                    break;
                case "2":
                    activity.startActivity(new Intent(activity, XiuActivity.class));
                    break;
            }
        }
    }

    @Override
    public void openForResult(Activity activity, URI uri, Bundle b, int requestCode) {

    }
}
