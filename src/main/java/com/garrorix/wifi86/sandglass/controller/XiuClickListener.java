/*
 * Sends each click to XiuActivity.onBackClick along with the clicked view; because the constructor
 * is private, instances come only from create.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class XiuClickListener implements View.OnClickListener {
    private final XiuActivity activity;

    private XiuClickListener(XiuActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(XiuActivity instance) {
        return new XiuClickListener(instance);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
