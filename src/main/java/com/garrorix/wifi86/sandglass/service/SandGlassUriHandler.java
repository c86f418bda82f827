package com.garrorix.wifi86.sandglass.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrorix.wifi86.sandglass.controller.GameListFragment;
import com.garrorix.wifi86.sandglass.controller.XiuActivity;

import org.brivefen.controller.BaseActivity;
import org.brivefen.net.AppSession;
import org.brivefen.router.UriHandler;

import java.net.URI;

public class SandGlassUriHandler implements UriHandler {

    @Override
    public boolean accepts(String scheme) {
        return "sandglass".equals(scheme);
    }

    @Override
    public void handle(Activity activity, URI uri) {
        if ("cmd".equals(uri.getHost())) {
            switch (Integer.parseInt(uri.getQuery())) {
                case 1:
                    if (activity instanceof BaseActivity) {
                        AppSession.showFragment((BaseActivity) activity, GameListFragment.newInstance(),
                                "game_list");
                    }
                    break;
                case 2:
                    activity.startActivity(new Intent(activity, XiuActivity.class));
                    break;
            }
        }
    }

    @Override
    public void handle(Activity activity, URI uri, Bundle b, int requestCode) {

    }
}
