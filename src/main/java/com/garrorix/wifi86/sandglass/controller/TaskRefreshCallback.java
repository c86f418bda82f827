/*
 * Wraps ActivityTask.refreshOnUi as an Action, so it can be handed to code that runs Actions
 * rather than Runnables. Each run() triggers one refresh.
 */
package com.garrorix.wifi86.sandglass.controller;

import org.brivefen.util.Action;

/**
 * Named callback class for task refresh action.
 */
final class TaskRefreshCallback implements Action {
    private final ActivityTask task;

    private TaskRefreshCallback(ActivityTask task) {
        this.task = task;
    }

    public static Action create(ActivityTask task) {
        return new TaskRefreshCallback(task);
    }

    private static Action createDefault(ActivityTask task) {
        return new TaskRefreshCallback(task);
    }

    @Override
    public void run() {
        task.refreshOnUi();
    }
}
