/*
 * Exposes ActivityTask.refreshAdapter as a plain Runnable for APIs that take one, such as posting
 * to a Handler or view. Each run() makes one call.
 */
package com.garrorix.wifi86.sandglass.controller;

/**
 * Runnable that refreshes the task adapter.
 */
final class TaskRefreshRunnable implements Runnable {
    private final ActivityTask task;

    private TaskRefreshRunnable(ActivityTask task) {
        this.task = task;
    }

    public static Runnable create(ActivityTask task) {
        return new TaskRefreshRunnable(task);
    }

    private static Runnable createDefault(ActivityTask task) {
        return new TaskRefreshRunnable(task);
    }

    @Override
    public void run() {
        task.refreshAdapter();
    }
}
