/*
 * Click listener that keeps one TaskAdapter, task and type code and, on click, hands them with the
 * clicked view to the adapter's handleClick. The constructor is private, so create is the only way
 * to build one.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.view.View;

import com.garrorix.wifi86.sandglass.model.TaskInfo;

final class TaskListClickListener implements View.OnClickListener {

    private final TaskAdapter adapter;
    private final TaskInfo task;
    private final int taskType;

    private TaskListClickListener(TaskAdapter adapter, TaskInfo task, int taskType) {
        this.adapter = adapter;
        this.task = task;
        this.taskType = taskType;
    }
    @Override public void onClick(View v) {
        adapter.handleClick(task, taskType, v);
    }

    public static View.OnClickListener create(TaskAdapter taskAdapter, TaskInfo task, int taskType) {
        return new TaskListClickListener(taskAdapter, task, taskType);
    }

}
