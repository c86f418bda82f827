/*
 * Turns a click on any view into a call to ActivityTask.onCoinChangeClick, passing the clicked
 * view through unchanged. Instances come only from the static factory, because the constructor is
 * private.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

/**
 * Click listener that forwards clicks to the activity's coin change handler.
 */
final class TaskClickListener implements View.OnClickListener {
    private final ActivityTask task;

    private TaskClickListener(ActivityTask task) {
        this.task = task;
    }

    public static View.OnClickListener create(ActivityTask task) {
        return new TaskClickListener(task);
    }

    private static View.OnClickListener createDefault(ActivityTask task) {
        return new TaskClickListener(task);
    }

    @Override
    public void onClick(View v) {
        task.onCoinChangeClick(v);
    }
}
