package com.pc.android.core.api;

import android.content.Context;

/**
 * Stand-in for the Pingcoo video-ad SDK's entry point (its facade is not in the tree): init is
 * accepted and does nothing.
 */
public class Pingcoo {
    private static final Pingcoo INSTANCE = new Pingcoo();

    public static Pingcoo getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey, String channel, String extra) {
    }
}
