package com.garrorix.wifi86.yoda.data;

import android.app.Activity;
import android.os.Bundle;

import com.garrorix.wifi86.yoda.list.ProgramListFragment;

import org.app.callback.UriRouter;
import org.brivefen.controller.BaseActivity;
import org.brivefen.net.AppSession;

import java.net.URI;

/**
 * Opens yoda:// links: yoda://cmd?1 shows the program list in the current screen.
 */
public class YodaSchemeHandler implements UriRouter {

    @Override
    public boolean canOpen(String scheme) {
        // The comparison is case-sensitive, so only the exact scheme yoda is taken.
        return "yoda".equals(scheme);
    }

    @Override
    public void open(Activity activity, URI uri) {
        if ("cmd".equals(uri.getHost())) {
            // The query must be a bare number. A missing query, or text such as a=1, throws
            // NumberFormatException here.
            switch (Integer.parseInt(uri.getQuery())) {
                case 1:
                    // The fragment needs a BaseActivity. Any other activity opens nothing.
                    if (activity instanceof BaseActivity) {
                        AppSession.showFragment((BaseActivity) activity, ProgramListFragment.newInstance(),
                                ProgramListFragment.PROGRAM_LIST_KEY);
                    }
                    break;
            }
        }
    }

    @Override
    public void openForResult(Activity activity, URI uri, Bundle args, int requestCode) {
    }
}
