/*
 * Captures three strings when built and, on each click, passes them with the clicked view to
 * ActivityTask.onDialogAction. The strings are fixed per listener, so a view that needs different
 * text needs a new listener.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

/**
 * Click listener that passes three strings to the activity's dialog action.
 */
final class TaskLabelClickListener implements View.OnClickListener {
    private final ActivityTask task;
    private final String text1;
    private final String text2;
    private final String text3;

    private TaskLabelClickListener(ActivityTask task, String text1, String text2, String text3) {
        this.task = task;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    public static View.OnClickListener create(ActivityTask task, String text1, String text2, String text3) {
        return new TaskLabelClickListener(task, text1, text2, text3);
    }

    private static View.OnClickListener createDefault(ActivityTask task, String text1, String text2, String text3) {
        return new TaskLabelClickListener(task, text1, text2, text3);
    }

    @Override
    public void onClick(View v) {
        // The strings keep the order in which they were given to create; the clicked view is
        // passed last.
        task.onDialogAction(text1, text2, text3, v);
    }
}
