/*
 * Click listener that keeps one TaskInstallAdapter, task and type code and, on click, hands them
 * with the clicked view to the adapter's handleClick. The constructor is private, so create is the
 * only way to build one.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.view.View;

import com.garrorix.wifi86.sandglass.model.TaskInfo;

final class TaskInstallClickListener implements View.OnClickListener {

    private final TaskInstallAdapter adapter;
    private final TaskInfo task;
    private final int taskType;

    private TaskInstallClickListener(TaskInstallAdapter adapter, TaskInfo task, int taskType) {
        this.adapter = adapter;
        this.task = task;
        this.taskType = taskType;
    }
    @Override public void onClick(View v) {
        adapter.handleClick(task, taskType, v);
    }

    public static View.OnClickListener create(TaskInstallAdapter adapter, TaskInfo task, int taskType) {
        return new TaskInstallClickListener(adapter, task, taskType);
    }


}
