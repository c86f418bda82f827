/*
 * Click listener that keeps one TaskItemAdapter, task and type code and, on click, hands them with
 * the clicked view to the adapter's handleClick. The private constructor leaves create as the only
 * way to build one.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.view.View;

import com.garrorix.wifi86.sandglass.model.TaskInfo;

final class TaskItemClickListener implements View.OnClickListener {

    private final TaskItemAdapter adapter;
    private final TaskInfo task;
    private final int taskType;

    private TaskItemClickListener(TaskItemAdapter adapter, TaskInfo task, int taskType) {
        this.adapter = adapter;
        this.task = task;
        this.taskType = taskType;
    }
    @Override public void onClick(View v) {
        adapter.handleClick(task, taskType, v);
    }

    public static View.OnClickListener create(TaskItemAdapter taskAdapter, TaskInfo task, int taskType) {
        return new TaskItemClickListener(taskAdapter, task, taskType);
    }


}
