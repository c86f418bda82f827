/*
 * Click listener whose action, url and package name are fixed at creation; every click calls
 * handleDialogAction on its ActivityTaskNew with those three values and the clicked view, so each
 * target needs its own instance.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskUrlClickForwarder implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private final String action;
    private final String url;
    private final String packageName;

    private TaskUrlClickForwarder(ActivityTaskNew value, String action, String url, String packageName) {
        this.owner = value;
        this.action = action;
        this.url = url;
        this.packageName = packageName;
    }

    public static View.OnClickListener create(ActivityTaskNew value, String action, String url, String packageName) {
        return new TaskUrlClickForwarder(value, action, url, packageName);
    }

    @Override
    public void onClick(View view) {
        owner.handleDialogAction(action, url, packageName, view);
    }
}
